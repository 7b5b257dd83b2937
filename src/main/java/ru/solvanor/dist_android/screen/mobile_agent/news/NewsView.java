/*
 * Callbacks NewsPresenter uses to report loading state, fetched news and errors back.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.api_model.ResponseNewsModel;

interface NewsView extends LoadingView {
    void initView();

    void displayNews(ResponseNewsModel news);

    void showErrorMessage(String e);
}
