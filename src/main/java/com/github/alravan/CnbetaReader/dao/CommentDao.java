package com.github.alravan.CnbetaReader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.dao.tables.CommentTable;
import com.github.alravan.CnbetaReader.dao.utils.CnbetaDatabaseHelper;
import com.github.alravan.CnbetaReader.models.pojo.Comment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.CommentBulkInsertTask;
import unnamed.CommentCountTask;
import unnamed.CommentListTask;
import unnamed.HotCommentCountTask;
import unnamed.HotCommentListTask;

/**
 * 评论的Dao
 */
public class CommentDao {
    /**
     * This is a lazy singleton with no synchronization, so only single-threaded first access is
     * guarded. Every construction replaces the shared static dbHelper.
     */
    public static CommentDao instance;
    public static CnbetaDatabaseHelper dbHelper;

    /**
     * Needs MyApplication.onCreate to have run already, otherwise the context passed is null.
     */
    public CommentDao() {
        dbHelper = new CnbetaDatabaseHelper(MyApplication.getAppContext());
    }

    /**
     * 单例模式
     * 获取Comment表Dao的单例对象
     *
     * @return CommentDao单例对象
     */
    public static CommentDao getInstance() {
        if (instance == null) {
            instance = new CommentDao();
        }

        return instance;
    }

    /**
     * 将List中的long数值取出放入StringBuilder并用逗号分隔
     *
     * @param values 包含long数值的List
     * @return 用逗号分开的long数值字符串
     */
    public static String joinWithCommas(List<Long> values) {
        int len = values.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(values.get(i));
        }

        return builder.toString();
    }

    /**
     * 从数据库中读取Comment列表
     *
     * @param userId 用户id，sqlite语句的第一个参数
     * @param sql sqlite语句
     * @param sid    news id
     * @param page   该新闻查询的Comment的页码
     * @param perPage 该新闻一页的Comment数量
     * @return 包含评论对象的List
     */
    public static ArrayList<Comment> queryComments(final String userId, final String sql, final long sid
            , final int page, final int perPage) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The four bind arguments fill the placeholders in the order userId, sid, limit, offset.
        // The row offset is (page - 1) * perPage, so page 3 with 20 per page skips 40 rows. Page is
        // therefore 1-based; page 0 gives a negative skip.
        Cursor cursor = db.rawQuery(sql, new String[]{userId, Long.toString(sid)
                , Integer.toString(perPage), Integer.toString((page - 1) * perPage)});
        ArrayList<Comment> comments = new ArrayList<>(cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                Comment comment = new Comment();
                comment.setTid(cursor.getInt(cursor.getColumnIndex(CommentTable.KEY_TID)));
                comment.setSid(cursor.getInt(cursor.getColumnIndex(CommentTable.KEY_SID)));
                comment.setPid(cursor.getInt(cursor.getColumnIndex(CommentTable.KEY_PID)));
                comment.setComment(cursor.getString(cursor.getColumnIndex(CommentTable.KEY_COMMENT)));
                comment.setDate(new Date(cursor.getLong(cursor.getColumnIndex(CommentTable.KEY_DATE))));
                comment.setHost_name(cursor.getString(cursor.getColumnIndex(CommentTable.KEY_HOST_NAME)));
                comment.setName(cursor.getString(cursor.getColumnIndex(CommentTable.KEY_NAME)));
                comment.setReason(cursor.getInt(cursor.getColumnIndex(CommentTable.KEY_REASON)));
                comment.setScore(cursor.getInt(cursor.getColumnIndex(CommentTable.KEY_SCORE)));
                // 从一个String分割出数个Integer，注意对纯String进行split会产生一个长度为1的空字符串数组
                String parentIdStr = cursor.getString(cursor.getColumnIndex(CommentTable.KEY_PARENT_ID_LIST));
                // A null or empty column leaves parentIdList unset, because splitting "" would
                // give one empty token and Integer.valueOf would throw. Any non-numeric token
                // still throws NumberFormatException.
                if (parentIdStr != null && !parentIdStr.isEmpty()) {
                    String[] parentIdArr = parentIdStr.split(",");
                    List<Integer> parentList = new ArrayList<>(parentIdArr.length);
                    for (String id : parentIdArr) {
                        parentList.add(Integer.valueOf(id));
                    }
                    comment.setParentIdList(parentList);
                }
                // Stored as an integer; only the value 1 counts as hot.
                comment.setIsHot(cursor.getInt(cursor.getColumnIndex(CommentTable.KEY_IS_HOT)) == 1);
                // "vote" is not a comment-table column; the given SQL must select it, for example
                // from a join with the vote table, or getColumnIndex returns -1.
                comment.setVote(cursor.getInt(cursor.getColumnIndex("vote")));

                comments.add(comment);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The database is closed after every query, so callers must not keep their own handle from
        // this helper open across this call.
        db.close();
        return comments;
    }

    /**
     * 批量插入评论
     *
     * @param comments Comment list
     * @return 单个新闻下Comment的数量
     */
    public Observable<Long> bulkInsert(final Map<Integer, Comment> comments) {
        // The writable database is opened at call time, not at subscription time, so the database
        // is opened even if the Observable is never subscribed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return Observable.create(new CommentBulkInsertTask(this, db, comments));
    }

    /**
     * 获取 CommentId 是否存在的查询语句（含接受参数)
     *
     * @return sqlite语句，接受2个参数：（1）newsId（2）CommentId
     */
    public String getCheckCommentExistsSql() {
        return new StringBuilder()
                .append("SELECT COUNT (").append(CommentTable.KEY_TID)
                .append(") FROM ").append(CommentTable.TABLE_NAME)
                .append(" WHERE ").append(CommentTable.KEY_SID).append(" = ?")
                .append(" AND ").append(CommentTable.KEY_TID).append(" = ?")
                .toString();
    }

    /**
     * 查询该新闻这一页的评论
     *
     * @param sql sqlite statement with the placeholders queryComments binds
     * @param sid    news id
     * @param page   该新闻查询的Comment的页码
     * @param perPage 该新闻一页的Comment数量
     * @return 该新闻这一页的Comments
     */
    public Observable<List<Comment>> list(final String sql, final long sid
            , final int page, final int perPage) {
        return Observable.create(new CommentListTask(this, sql, sid, page, perPage));
    }

    /**
     * 获取该新闻的comment数量
     *
     * @param sid news id
     * @return count of comments
     */
    public Observable<Long> countComments(final long sid) {
        return Observable.create(new CommentCountTask(sid));
    }

    /**
     * 获取该新闻的hotComment数量
     *
     * @param sid news id
     * @return count of hotComments
     */
    public Observable<Long> countHotComments(final long sid) {
        return Observable.create(new HotCommentCountTask(sid));
    }

    /**
     * 查询该新闻这一页的热门评论
     *
     * @param sql sqlite statement with the placeholders queryComments binds
     * @param sid    该新闻的sid
     * @param page   该新闻查询的Comment的页码
     * @param perPage 该新闻一页的Comment数量
     * @return 该新闻这一页的热门Comments
     */
    public Observable<List<Comment>> listHotComments(final String sql
            , final long sid, final int page, final int perPage) {
        return Observable.create(new HotCommentListTask(this, sql, sid, page, perPage));
    }
}
