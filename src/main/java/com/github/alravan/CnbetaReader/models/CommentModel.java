/*
 * Wraps the shared API client for reading and voting on comments, with one instance created lazily
 * by getInstance. getCommentList passes the API's response through CommentListMapper, which is
 * given this model. commentResult starts null, and getCommentState, voteGood and voteBad all read
 * it, so it must be assigned before any of them runs. Both vote methods send the token stored in
 * commentResult.
 */
package com.github.alravan.CnbetaReader.models;

import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.models.pojo.CommentResult;
import com.github.alravan.CnbetaReader.network.CnbetaApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import unnamed.CommentListMapper;

public class CommentModel {
    public static CommentModel instance;

    public final CnbetaApi api;
    public CommentResult.Result commentResult;

    public CommentModel() {
        api = CnbetaApi.getInstance();
    }

    public static CommentModel getInstance() {
        if (instance == null) {
            instance = new CommentModel();
        }
        return instance;
    }

    public Observable<Map<Integer, Comment>> getCommentList(String token, long sid, String sn) {
        return api.getCommentList(token, sid, sn).flatMap(new CommentListMapper(this));
    }

    public int getCommentState() {
        return commentResult.open;
    }

    public Observable<Boolean> voteGood(long sid, long tid) {
        return api.voteGood(commentResult.token, sid, tid);
    }

    public Observable<Boolean> voteBad(long sid, long tid) {
        return api.voteBad(commentResult.token, sid, tid);
    }

}
