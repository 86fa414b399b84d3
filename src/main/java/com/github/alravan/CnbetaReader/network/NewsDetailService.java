/*
 * Fetches an article page as text; type "tech" and newsId 42 request /articles/tech/42.htm.
 */
package com.github.alravan.CnbetaReader.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/***
 * 新闻详情API
 */
public interface NewsDetailService {

    @GET("/articles/{type}/{newsId}.htm")
    Call<String> getNewsDetailById(@Path("type") String type, @Path("newsId") long newsId);

}
