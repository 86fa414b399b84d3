package com.github.alravan.CnbetaReader;

import android.provider.Settings;

import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.dao.NewsAttrDao;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.dao.VoteDao;
import com.github.alravan.CnbetaReader.models.CommentModel;
import com.github.alravan.CnbetaReader.models.NewsDetailModel;
import com.github.alravan.CnbetaReader.models.NewsModel;
import com.github.alravan.CnbetaReader.network.CnbetaApi;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.NewsSite;

/**
 * Shared test setup: one stand-in site for the whole run, its address as the app's site setting,
 * a device id for the comment screen, and the app's singletons dropped so that each test gets
 * its own database and a client for the current address.
 */
public final class TestEnv {
    public static NewsSite site;

    public static NewsSite setUp() throws IOException {
        // The site starts only on the first call and is kept in a static, so every test in the run
        // shares it.
        if (site == null) {
            site = NewsSite.start(0);
        }
        // Set on every call, before the singletons are dropped, so the rebuilt client reads this
        // address.
        System.setProperty("site.url", site.url());
        // Nulled so that the next getInstance() builds each one again against this test's
        // application.
        CnbetaApi.instance = null;
        NewsModel.instance = null;
        NewsDetailModel.instance = null;
        CommentModel.instance = null;
        NewsDao.instance = null;
        CommentDao.instance = null;
        NewsAttrDao.instance = null;
        VoteDao.instance = null;
        // A fixed ANDROID_ID gives the comment screen the same device id in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "tester");
        return site;
    }
}
