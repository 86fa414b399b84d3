/*
 * Drives the article screen through the app's own UI under Robolectric. Each test builds the news
 * list, taps a row or its comment button, and builds NewsDetailActivity from the intent the list
 * queued. It then checks the HTML handed to the WebView, the stored article attributes and where
 * the screen's buttons lead. TestEnv.setUp must run before any activity is built. Every start or
 * click is followed by idle, and assertions run only after the main looper's pending tasks have
 * run.
 */
package com.github.alravan.CnbetaReader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.TestEnv;
import com.github.alravan.CnbetaReader.activity.CommentActivity;
import com.github.alravan.CnbetaReader.activity.MainActivity;
import com.github.alravan.CnbetaReader.activity.NewsDetailActivity;
import com.github.alravan.CnbetaReader.dao.NewsAttrDao;
import com.github.alravan.CnbetaReader.models.pojo.Label;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;
import com.github.alravan.CnbetaReader.views.adapters.NewsListAdapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * Built afresh by setUp for each test, so its list and its queue of started intents belong to
     * that test alone.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // setup() takes the activity through create, start and resume, and idle then lets the
        // first page reach the RecyclerView before any test taps a row.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the news list (or its comment button) and opens the article screen it asks for. */
    ActivityController<NewsDetailActivity> tap(int row, boolean commentButton) {
        RecyclerView list = main.findViewById(R.id.cardList);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so row must
        // be among those visible after the first page; the tests use rows 0 to 2.
        NewsListAdapter.ViewHolder holder = (NewsListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(row);
        (commentButton ? holder.vNumComments : holder.itemView).performClick();
        // getNextStartedActivity removes the intent the click queued, and that intent, with its
        // news extra, is what the article screen is built from.
        return open(shadowOf(main).getNextStartedActivity());
    }

    static ActivityController<NewsDetailActivity> open(Intent intent) {
        // The controller is returned rather than the activity, so a test can recreate the screen
        // later.
        ActivityController<NewsDetailActivity> c = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        idle();
        return c;
    }

    static String page(NewsDetailActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    static int sidOfStarted(NewsDetailActivity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Fails unless the queued intent targets CommentActivity; with no intent queued,
        // getComponent throws instead.
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        return ((News) intent.getParcelableExtra("news")).getSid();
    }

    @Test
    public void articleShowsFormattedAndKeepsItsAttrs() throws Exception {
        // Row 1 is news 1013, as the sid checks further down confirm.
        NewsDetailActivity a = tap(1, false).get();
        String html = page(a);
        assertTrue(html.contains("<h1 class='news-title'>火箭回收视频</h1>"));
        assertTrue(html.contains("2024-05-13 18:30 星期一"));
        assertTrue(html.contains("一段火箭回收的视频") && html.contains("回收过程顺利"));
        assertTrue(html.contains("<video src=\"/media/1013.mp4\" controls width=\"100%\">"));
        // The page's scripts and ad text must not reach the shown HTML.
        assertFalse(html.contains("<script") || html.contains("广告"));
        Elements sheets = Jsoup.parse(html).select("link[rel=stylesheet]");
        assertEquals(3, sheets.size());
        for (Element sheet : sheets) {
            // open throws if no asset exists at the stylesheet's path under android_asset, so each
            // of the three links must point at a real file.
            a.getAssets().open(sheet.attr("href").replace("file:///android_asset/", "")).close();
        }
        JsonNode n = TestEnv.site.find("1013");
        // The sn and token scraped from the article page must be stored under sid 1013; they are
        // compared with the values the site generated at this run's start.
        NewsAttr attr = NewsAttrDao.getInstance().getAttr(1013).blockingFirst();
        assertEquals(n.get("sn").asText(), attr.getSn());
        assertEquals(n.get("token").asText(), attr.getToken());
        // Opening an article from the row itself must not go straight on to comments.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.fab).performClick();
        assertEquals(1013, sidOfStarted(a));

        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up button is found by type among the toolbar's children; clicking it must finish
            // the activity.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void articleWithoutCommentsHasNoButton() {
        NewsDetailActivity a = tap(2, false).get();
        assertTrue(page(a).contains("该星系距离地球很远"));
        // The button is absent from the view tree, not merely hidden.
        assertNull(a.findViewById(R.id.fab));
    }

    @Test
    public void listCommentButtonGoesOnToCommentsOnce() {
        // Row 0 is news 1014; its comment button asks the article screen to go straight on to that
        // news's comments.
        ActivityController<NewsDetailActivity> c = tap(0, true);
        assertEquals(1014, sidOfStarted(c.get()));
        // After recreation no second comment screen may be started, so the go-to-comments request
        // acts only once.
        c.recreate();
        idle();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void missingArticleShowsFailedPanelAndRetryLoads() {
        News news = new News();
        news.setSid(999);
        news.setLabel(new Label());
        news.getLabel().setNewsType("tech");
        // Sid 999 has no article on the site, so the load fails with 404 and the failed panel must
        // say so.
        NewsDetailActivity a = open(new Intent(main, NewsDetailActivity.class).putExtra("news", news)).get();
        View failed = a.findViewById(R.id.loadFailedLayout);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertTrue(((TextView) a.findViewById(R.id.txtLoadFailed)).getText().toString().contains("404"));

        ((NewsDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).news.setSid(1001);
        a.findViewById(R.id.btnRefresh).performClick();
        idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(page(a).contains("感谢所有贡献者"));
    }
}
