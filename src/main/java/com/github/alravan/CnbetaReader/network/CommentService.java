package com.github.alravan.CnbetaReader.network;

import com.github.alravan.CnbetaReader.models.pojo.CommentResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/***
 * 评论列表API
 */
public interface CommentService {

    /**
     * The XMLHttpRequest header marks this as an AJAX call.
     */
    @Headers({"X-Requested-With: XMLHttpRequest"})
    @GET("/comment/read")
    Observable<CommentResult> list(@Query("csrf_token") String csrfToken, @Query("op") String op, @Query("ogtype") String ogtype);
}
