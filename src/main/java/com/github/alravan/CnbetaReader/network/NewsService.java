/*
 * Declares two JSON list endpoints: /home/more pages through the news by page number, and /more
 * fetches realtime items relative to a story id sent as sid.
 */
package com.github.alravan.CnbetaReader.network;

import com.github.alravan.CnbetaReader.models.pojo.NewsResult;
import com.github.alravan.CnbetaReader.models.pojo.UpdateNewsResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/***
 * 新闻列表API
 */
public interface NewsService {

    @GET("/home/more")
    Observable<NewsResult> list(@Query("type") String type, @Query("page") int page, @Query("_") long timestamp, @Query("_csrf") String csrf);

    @GET("/more")
    Observable<UpdateNewsResult> listById(@Query("type") String type, @Query("sid") long sid);

}
