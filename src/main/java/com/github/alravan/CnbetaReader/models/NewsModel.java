/*
 * Lazily created single instance that forwards news list requests to the shared API client, either
 * by page number or by sid. Both methods return the API's observable unchanged.
 */
package com.github.alravan.CnbetaReader.models;

import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.network.CnbetaApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class NewsModel {
    public static NewsModel instance;
    public final CnbetaApi api ;

    public NewsModel() {
        api = CnbetaApi.getInstance();
    }

    public static NewsModel getInstance() {
        if (instance == null) {
            instance = new NewsModel();
        }
        return instance;
    }

    public Observable<List<News>> getNewsList(int page) {
        return api.getNewsList(page);
    }

    public Observable<List<News>> getNewsListById(long sid) {
        return api.getNewsListById(sid);
    }
}
