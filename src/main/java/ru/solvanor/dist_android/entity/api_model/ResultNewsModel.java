/*
 * Package-private wrapper that carries one NewsModel under the field name results, with a getter
 * and setter.
 */
package ru.solvanor.dist_android.entity.api_model;

import ru.solvanor.dist_android.entity.news_model.NewsModel;

class ResultNewsModel {
    private NewsModel results;

    public NewsModel getResults ()
    {
        return results;
    }

    public void setResults (NewsModel results)
    {
        this.results = results;
    }

}
