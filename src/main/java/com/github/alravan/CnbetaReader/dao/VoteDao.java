/*
 * Lazily created singleton that stores a user's vote on a comment. insertVote wraps a
 * VoteInsertTask in an Observable, so the insert happens on subscription. The constructor replaces
 * the shared static database helper, built from MyApplication's Context.
 */
package com.github.alravan.CnbetaReader.dao;

import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.dao.utils.CnbetaDatabaseHelper;

import io.reactivex.rxjava3.core.Observable;

import unnamed.VoteInsertTask;

public class VoteDao {
    public static CnbetaDatabaseHelper dbHelper;
    public static VoteDao instance;

    /**
     * 单例模式
     * 获取VoteDao的单例对象
     *
     * @return VoteDao 单例对象
     */
    public static VoteDao getInstance() {
        if (instance == null) {
            instance = new VoteDao();
        }
        return instance;
    }

    public VoteDao() {
        dbHelper = new CnbetaDatabaseHelper(MyApplication.getAppContext());
    }

    /**
     * 插入vote
     *
     * @param userId 用户id
     * @param tid    评论id
     * @param vote   态度
     * @return 成功则返回插入的行数，失败则返回-1
     */
    public Observable<Long> insertVote(String userId, int tid, int vote) {
        return Observable.create(new VoteInsertTask(userId, tid, vote));
    }
}
