/*
 * Posts a comment vote as a form, where op carries the attitude, sid the story and tid the
 * comment, with the XMLHttpRequest header added.
 */
package com.github.alravan.CnbetaReader.network;

import com.github.alravan.CnbetaReader.models.pojo.CommentVoteResult;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/***
 * 投票API
 */
public interface VoteService {

    @FormUrlEncoded
    @Headers({"X-Requested-With: XMLHttpRequest"})
    @POST("/comment")
    Observable<CommentVoteResult> vote(@Field("csrf_token") String csrfToken, @Field("op") String op, @Field("sid") long sourceId, @Field("tid") long commentId);
}
