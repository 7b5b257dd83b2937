/*
 * Fetches one news item by id through App.getNewsApi and reports the outcome to a NewsDetailView.
 * The view shows loading when the request is subscribed and hides it when the request terminates.
 * A result goes to displayNews, and a failure's message goes to errorResponse.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news_detail;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.news_model.NewsModel;

class NewsDetailPresenter {

    private NewsDetailView newsView;

    public NewsDetailPresenter(NewsDetailView newsView){
        this.newsView = newsView;
    }

    public void getNews(Long newsId){
        App.getNewsApi()
                .getSelectedNewsPage(newsId)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(disposable -> newsView.showLoading())
                .doOnTerminate(() -> newsView.hideLoading())
                .subscribe(newsModel -> reportResponse(newsModel),
                        throwable -> error(throwable));
    }

    private void reportResponse(NewsModel newsModel){
        newsView.displayNews(newsModel);
    }

    private void error(Throwable throwable){
        newsView.errorResponse(throwable.getMessage());
    }

}
