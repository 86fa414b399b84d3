package com.github.alravan.CnbetaReader.dao;

import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.dao.utils.CnbetaDatabaseHelper;
import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;

import io.reactivex.rxjava3.core.Observable;

import unnamed.NewsAttrGetTask;
import unnamed.NewsAttrInsertTask;

/**
 * 新闻属性
 */
public class NewsAttrDao {
    public static CnbetaDatabaseHelper dbHelper;
    public static NewsAttrDao instance;

    /**
     * 查询该新闻的属性
     *
     * @param sid 新闻id
     * @return 该新闻的属性
     */
    public Observable<NewsAttr> getAttr(long sid) {
        return Observable.create(new NewsAttrGetTask(sid));

    }

    /**
     * 单例模式
     * 获取NewsAttrDao的单例对象
     *
     * @return NewsAttrDao 单例对象
     */
    public static NewsAttrDao getInstance() {
        // This is an unsynchronized lazy singleton. Constructing another instance replaces the
        // static dbHelper.
        if (instance == null) {
            instance = new NewsAttrDao();
        }
        return instance;
    }

    /**
     * Depends on MyApplication having already set the app context.
     */
    public NewsAttrDao() {
        dbHelper = new CnbetaDatabaseHelper(MyApplication.getAppContext());
    }

    /**
     * 插入新闻属性
     *
     * @param sid       news id
     * @param sn        MD5 value
     * @param newsClass news class
     * @param token     该新闻的TOKEN，读取评论时使用
     * @return 成功返回插入的行的newsId，失败返回-1
     */
    public Observable<Long> insertAttr(long sid, String sn, String newsClass, String token) {
        return Observable.create(
                new NewsAttrInsertTask(sid, sn, newsClass, token));
    }
}
