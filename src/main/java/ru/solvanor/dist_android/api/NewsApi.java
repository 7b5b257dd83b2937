/*
 * News endpoints whose absolute paths start at the host root, ignoring any path in the base URL;
 * one fetches a list sized by page_size, and the other fetches one item by its page path value.
 */
package ru.solvanor.dist_android.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.solvanor.dist_android.entity.api_model.ResponseNewsModel;
import ru.solvanor.dist_android.entity.news_model.NewsModel;

public interface NewsApi {
    @GET("/testing/api/news/")
    Observable<ResponseNewsModel> getNews(@Query("page_size") int pageSize);

    @GET("/testing/api/news/{page}/")
    Observable<NewsModel> getSelectedNewsPage(@Path("page") Long page);
}
