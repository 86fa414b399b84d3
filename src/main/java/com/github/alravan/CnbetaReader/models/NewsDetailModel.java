package com.github.alravan.CnbetaReader.models;

import com.github.alravan.CnbetaReader.network.CnbetaApi;

import io.reactivex.rxjava3.core.Observable;

public class NewsDetailModel {
    public static NewsDetailModel instance;

    public final CnbetaApi api;

    public NewsDetailModel(){
        api = CnbetaApi.getInstance();
    }

    /**
     * Lazy singleton with no locking; two threads calling at once may each build an instance.
     */
    public static NewsDetailModel getInstance() {
        if (instance == null) {
            instance = new NewsDetailModel();
        }
        return instance;
    }

    /**
     * Passes straight through to the API, which is the only place the type and sid are used.
     */
    public Observable<String> getNewsDetailById(String type, long sid) {
        return api.getNewsDetailById(type, sid);
    }
}
