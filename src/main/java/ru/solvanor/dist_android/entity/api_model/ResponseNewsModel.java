package ru.solvanor.dist_android.entity.api_model;

import java.util.ArrayList;

import ru.solvanor.dist_android.entity.news_model.NewsModel;

/**
 * A page of the news list: how many items there are in all, the URLs of the next and previous pages
 * (null at either end) and this page's items.
 */
public class ResponseNewsModel {

    private int count;
    private String next;
    private String previous;
    private ArrayList<NewsModel> results;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public ArrayList<NewsModel> getResults() {
        return results;
    }
}
