/*
 * Checks the main news list: the first page, paging on scroll, refreshing, the overlay kept beside
 * a remade view, and recovery once an unreachable site answers. It also covers taps that open an
 * article or its comments, the comment count on return, and the menu. start builds the activity,
 * so each test calls it after any change to site.url. page fetches the expected news straight from
 * NewsModel, and the adapter's items are compared with it as strings.
 */
package com.github.alravan.CnbetaReader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.TestEnv;
import com.github.alravan.CnbetaReader.activity.AboutActivity;
import com.github.alravan.CnbetaReader.activity.MainActivity;
import com.github.alravan.CnbetaReader.activity.NewsDetailActivity;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.models.NewsModel;
import com.github.alravan.CnbetaReader.models.pojo.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import standin.NewsSite;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    ActivityController<MainActivity> controller;
    /**
     * The NewsFragment found in fragmentContainer, set by start.
     */
    NewsFragment fragment;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        fragment = (NewsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<News> page(int n) {
        // Blocks until the model emits its first list for page n.
        return NewsModel.getInstance().getNewsList(n).blockingFirst();
    }

    String text(int row, int id) {
        // row counts the views currently laid out, not adapter positions.
        return ((TextView) fragment.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pagesAndRefreshes() {
        start();
        List<News> first = page(1);
        assertEquals(first.toString(), fragment.adapter.items.toString());
        assertEquals(first.get(0).getTitle(), text(0, R.id.txtTitle));
        assertEquals(View.VISIBLE, fragment.requireView().getVisibility());

        // A scroll far past the end reaches the last row, and page 2 must then be appended after
        // page 1.
        fragment.recyclerView.scrollBy(0, 100000);
        List<News> both = new ArrayList<>(first);
        both.addAll(page(2));
        assertEquals(both.toString(), fragment.adapter.items.toString());
        fragment.recyclerView.scrollBy(0, 100000);
        // A second scroll brings the appended rows on screen; the last laid-out row must show the
        // last news.
        assertEquals(both.get(both.size() - 1).getTitle(), text(fragment.recyclerView.getChildCount() - 1, R.id.txtTitle));

        fragment.refreshLayout.setRefreshing(true);
        // onRefresh is called directly, with the spinner turned on as a swipe would do; afterwards
        // the list must hold page 1 alone and the spinner must be off.
        fragment.onRefresh();
        idle();
        assertEquals(first.toString(), fragment.adapter.items.toString());
        assertFalse(fragment.refreshLayout.isRefreshing());

        // A view made anew keeps one overlay beside it, not the old one too.
        FragmentManager fm = controller.get().getSupportFragmentManager();
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        idle();
        // The container then has two children, the fragment's view and a single overlay.
        assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.fragmentContainer)).getChildCount());
    }

    @Test
    public void retriesOnceSiteAnswers() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        // The port is bound and released at once, so site.url points where nothing listens and the
        // first load fails.
        socket.close();
        System.setProperty("site.url", "http://127.0.0.1:" + port);
        start();
        assertEquals(View.VISIBLE, fragment.loadFailedLayout.getVisibility());
        // The error text must name the port that could not be reached.
        assertTrue(fragment.errorText.getText().toString().contains("" + port));
        assertFalse(fragment.loading);

        // The site starts on that same port, so the retry reaches it without site.url changing.
        NewsSite site = NewsSite.start(port);
        String first = page(1).toString();
        fragment.loadingLayout.findViewById(R.id.btnRefresh).performClick();
        idle();
        // The site is stopped only after idle, once the retry's load is done.
        site.stop();
        assertEquals(View.GONE, fragment.loadFailedLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().getVisibility());
        assertEquals(first, fragment.adapter.items.toString());
    }

    @Test
    public void tapsAndCommentCountOnReturn() {
        start();
        News news = fragment.adapter.getItem(0);
        fragment.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(news.getTitle(), next.<News>getParcelableExtra("news").getTitle());

        // Stores 99 as the first news's comment count; subscribe makes the update run.
        NewsDao.getInstance().updateCommentNum(news.getSid(), 99).subscribe();
        controller.pause().resume();
        idle();
        assertEquals("查看评论 99", text(0, R.id.btnNumComments));

        fragment.recyclerView.getChildAt(1).findViewById(R.id.btnNumComments).performClick();
        next = shadowOf(controller.get()).getNextStartedActivity();
        // The comment button sends the article screen a go-to-comments flag and records its row in
        // lastClickPosition.
        assertTrue(next.getBooleanExtra("isGoToComment", false));
        assertEquals(fragment.adapter.getItem(1).getTitle(), next.<News>getParcelableExtra("news").getTitle());
        assertEquals(1, fragment.adapter.lastClickPosition);
    }

    @Test
    public void menuOpensAboutAndRate() {
        start();
        shadowOf(controller.get()).clickMenuItem(R.id.action_about);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        // The about screen shows version 2.6, and home finishes it.
        assertEquals("版本 2.6", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        shadowOf(controller.get()).clickMenuItem(R.id.action_rate);
        // Rating opens the store page for the app's package id.
        assertEquals("market://details?id=com.github.alravan.CnbetaReader",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }
}
