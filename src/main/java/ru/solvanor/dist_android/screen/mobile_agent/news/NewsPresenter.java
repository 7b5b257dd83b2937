/*
 * Fetches news for a NewsView. Each getNews call subscribes once, shows loading on subscribe and
 * hides it when the stream completes or fails. It then forwards either the response to displayNews
 * or the throwable's message to errorResponse.
 */
package ru.solvanor.dist_android.screen.mobile_agent.news;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.api.AsyncTransforme;
import ru.solvanor.dist_android.entity.api_model.ResponseNewsModel;

class NewsPresenter {
    private NewsView newsView;

    public NewsPresenter(NewsView newsView) {
        this.newsView = newsView;
    }

    public void getNews(int pageSize) {
        App.getNewsApi().getNews(pageSize)
                .compose(new AsyncTransforme<>())
                .doOnSubscribe(d -> newsView.showLoading())
                .doOnTerminate(() -> newsView.hideLoading())
                .subscribe(r -> reportResponse(r),
                        t -> error(t));
    }

    private void reportResponse(ResponseNewsModel news) {
        newsView.displayNews(news);
    }

    /**
     * Only the message is passed on, and it can be null.
     */
    private void error(Throwable throwable) {
        newsView.errorResponse(throwable.getMessage());
    }
}
