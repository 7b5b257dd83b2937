/*
 * NewsDetailActivity implements this contract for NewsDetailPresenter; showLoading, hideLoading
 * and errorResponse come from LoadingView.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news_detail;

import ru.solvanor.dist_android.entity.LoadingView;
import ru.solvanor.dist_android.entity.news_model.NewsModel;

interface NewsDetailView extends LoadingView {

    void initView();
    void displayNews(NewsModel newsModel);
    void showErrorMessage(String message);

}
