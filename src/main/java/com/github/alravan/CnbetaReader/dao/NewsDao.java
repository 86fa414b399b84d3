/*
 * Reads and writes cached news rows in SQLite through one shared CnbetaDatabaseHelper. Most
 * methods return Observables created from task objects, so their database work runs only on
 * subscription. bulkInsert opens the writable database at call time, and clearNews deletes
 * synchronously. fromCursor maps one row to a News. getInstance lazily builds the single instance,
 * whose constructor creates the helper from MyApplication's Context, so the application's onCreate
 * must have run first.
 */
package com.github.alravan.CnbetaReader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.dao.tables.NewsTable;
import com.github.alravan.CnbetaReader.dao.utils.CnbetaDatabaseHelper;
import com.github.alravan.CnbetaReader.models.pojo.Label;
import com.github.alravan.CnbetaReader.models.pojo.News;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;
import java.util.List;

import unnamed.CommentNumQueryTask;
import unnamed.CommentNumUpdateTask;
import unnamed.MaxNewsIdTask;
import unnamed.NewsBulkInsertTask;
import unnamed.NewsByIdTask;
import unnamed.NewsCountTask;
import unnamed.NewsListTask;

/**
 * 新闻的Dao
 * 是一个单例
 */
public class NewsDao {
    /**
     * This field is static, but every NewsDao constructor call replaces it, so constructing
     * another instance swaps the helper for all code that reads it.
     */
    public static CnbetaDatabaseHelper dbHelper;
    /**
     * getInstance sets this on first call and returns it afterwards.
     */
    public static NewsDao instance;

    /**
     * constructor，并加载MyApp的AppContext
     */
    public NewsDao() {
        dbHelper = new CnbetaDatabaseHelper(MyApplication.getAppContext());
    }

    /**
     * Cursor中解析News
     *
     * @param cursor Cursor
     * @return News
     */
    public static News fromCursor(Cursor cursor) {
        // Reads only the cursor's current row and never moves the cursor, so the caller positions
        // it and closes it. getColumnIndexOrThrow throws IllegalArgumentException if the query did
        // not select any one of these columns.
        News news = new News();
        news.setSid(cursor.getInt(cursor.getColumnIndexOrThrow(NewsTable.KEY_SID)));
        news.setTopic(cursor.getInt(cursor.getColumnIndexOrThrow(NewsTable.KEY_TOPIC)));
        news.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(NewsTable.KEY_TITLE)));
        news.setAid(cursor.getString(cursor.getColumnIndexOrThrow(NewsTable.KEY_AID)));
        news.setHometext(cursor.getString(cursor.getColumnIndexOrThrow(NewsTable.KEY_HOMETEXT)));
        news.setComments(cursor.getInt(cursor.getColumnIndexOrThrow(NewsTable.KEY_COMMENTS)));
        news.setCounter(cursor.getInt(cursor.getColumnIndexOrThrow(NewsTable.KEY_COUNTER)));
        news.setGood(cursor.getInt(cursor.getColumnIndexOrThrow(NewsTable.KEY_GOOD)));
        news.setBad(cursor.getInt(cursor.getColumnIndexOrThrow(NewsTable.KEY_BAD)));
        // The column holds epoch milliseconds, which new Date(long) turns back into a timestamp.
        news.setInputtime(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(NewsTable.KEY_INPUTTIME))));
        news.setSn(cursor.getString(cursor.getColumnIndexOrThrow(NewsTable.KEY_SN)));
        // Only the news type is filled into the Label; its other fields keep their defaults.
        Label label = new Label();
        label.setNewsType(cursor.getString(cursor.getColumnIndexOrThrow(NewsTable.KEY_TYPE)));
        news.setLabel(label);
        return news;
    }

    /**
     * 单例模式
     * 获取newsDao的单例对象
     *
     * @return newsDao的单例对象
     */
    public static NewsDao getInstance() {
        if (instance == null) {
            instance = new NewsDao();
        }

        return instance;
    }

    /**
     * 插入一个新闻列表
     *
     * @param newses 新闻列表
     * @return 成功返回新闻列表的长度，失败返回-1
     */
    public Observable<Long> bulkInsert(final List<News> newses) {
        // The database is opened now, at call time rather than at subscription, and handed to the
        // task.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return Observable.create(new NewsBulkInsertTask(db, newses));
    }

    public Observable<Long> getCommentNum(long sid) {
        return Observable.create(new CommentNumQueryTask(sid));
    }

    /**
     * 查询最大的新闻id
     *
     * @return 最大新闻id
     */
    public Observable<Long> getMaximumNewsId() {
        return Observable.create(new MaxNewsIdTask());
    }

    /**
     * 查询sid为此新闻id的新闻对象
     *
     * @param sid 新闻id
     * @return <code>sid</code>id的新闻
     */
    public Observable<News> getNewsById(long sid) {
        return Observable.create(new NewsByIdTask(this, sid));
    }

    /**
     * 读取新闻list
     *
     * @param perPage 每页显示 news数目
     * @param page   页码
     * @return 该页码页号的新闻列表
     */
    public Observable<List<News>> list(int perPage, int page) {
        // The arguments are reordered here: this method takes (perPage, page) but the task is
        // built with (page, perPage).
        return Observable.create(new NewsListTask(this, page, perPage));
    }

    /**
     * 清空News表的内容
     */
    public void clearNews() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A null where-clause deletes every row of the news table on the calling thread, and the
        // deleted-row count is discarded.
        db.delete(NewsTable.TABLE_NAME, null, null);
    }

    /**
     * 获取新闻的条数
     *
     * @return 未指定条件的新闻数目
     */
    public Observable<Long> countNews() {
        return Observable.create(new NewsCountTask());
    }

    /**
     * 更新评论数
     *
     * @param sid         该新闻id
     * @param commentsNum 评论数
     * @return 更新的行数
     */
    public Observable<Integer> updateCommentNum(long sid, long commentsNum) {
        // The task receives (commentsNum, sid), the reverse of this method's parameter order.
        return Observable.create(new CommentNumUpdateTask(commentsNum, sid));
    }
}
