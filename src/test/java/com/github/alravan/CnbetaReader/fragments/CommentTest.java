/*
 * Follows the comment screen as a user reaches it and checks the hot and newest tabs, paging,
 * votes, recovery from a failed load and the count shown back in the news list. Each test starts
 * its own site on a free port and sets site.url to it before MainActivity is built, so the votes
 * and data changes a test makes reach only that site; tearDown stops it. The helpers chain:
 * article taps a row and builds the article screen, comments taps its button and builds
 * CommentActivity, and tab picks a child fragment. Each helper idles the main looper so that loads
 * finish before anything is checked.
 */
package com.github.alravan.CnbetaReader.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.TestEnv;
import com.github.alravan.CnbetaReader.activity.CommentActivity;
import com.github.alravan.CnbetaReader.activity.MainActivity;
import com.github.alravan.CnbetaReader.activity.NewsDetailActivity;
import com.github.alravan.CnbetaReader.dao.VoteDao;
import com.github.alravan.CnbetaReader.models.pojo.Comment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.NewsSite;

/** The comment screen, reached as a user does: news list, article, its comment button. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    /** A site of this test's own, since the tests change its data and votes. */
    NewsSite site;
    /**
     * Kept as a controller so a test can pause and resume the list.
     */
    ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        site = NewsSite.start(0);
        // Set before MainActivity is built so that its first load goes to this test's site.
        System.setProperty("site.url", site.url());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    @After
    public void tearDown() {
        site.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a news row and opens its article. */
    NewsDetailActivity article(int row) {
        RecyclerView list = main.get().findViewById(R.id.cardList);
        // Rows that are not laid out give a null holder, so row must be visible.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    /** Taps the article's comment button and opens the comment screen. */
    static CommentFragment comments(NewsDetailActivity a) {
        a.findViewById(R.id.fab).performClick();
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        // The comment screen's fragment sits in fragmentContainer; its tabs are its child
        // fragments.
        return (CommentFragment) c.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static CommentListFragment tab(CommentFragment f, int i) {
        // Relies on the child fragment manager listing the tab fragments in page order, 0 for hot
        // and 1 for newest.
        return (CommentListFragment) f.getChildFragmentManager().getFragments().get(i);
    }

    static String text(RecyclerView list, int row, int id) {
        // row counts the views currently laid out in the RecyclerView, not adapter positions.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static String tids(CommentListFragment f) {
        StringBuilder s = new StringBuilder();
        // Each tid is followed by h if the comment is hot, then a space: 140009 (hot) and 140001
        // give "140009h 140001 ", trailing space included in what tests compare.
        for (Comment c : f.adapter.items) s.append(c.getTid()).append(c.getIsHot() ? "h " : " ");
        return s.toString();
    }

    @Test
    public void tabsListStoredCommentsPageByPage() {
        CommentFragment f = comments(article(0));
        ViewGroup strip = (ViewGroup) f.tabLayout.getChildAt(0);
        // Two tabs, hot first.
        assertEquals(2, strip.getChildCount());
        assertEquals("最热", ((TextView) strip.getChildAt(0)).getText().toString());
        strip.getChildAt(1).performClick();
        assertEquals(1, f.viewPager.getCurrentItem());
        assertEquals(View.GONE, f.progressBar.getVisibility());

        // The hot tab holds only the three hot comments, newest tid first.
        assertEquals("140009h 140005h 140002h ", tids(tab(f, 0)));
        CommentListFragment newest = tab(f, 1);
        // The newest tab shows a first page of 20 of news 1014's 22 comments, newest tid first.
        assertEquals(20, newest.adapter.items.size());
        assertTrue(tids(newest).startsWith("140022 140021 140020 140019 "));
        RecyclerView list = newest.requireView().findViewById(R.id.cardList);
        assertEquals("第一次见", text(list, 0, R.id.txtComment));

        list.scrollToPosition(19);
        idle();
        list.smoothScrollBy(0, 10);
        idle();
        // Scrolling to the 20th row and a little past it loads the rest, so the two oldest, 140002
        // and 140001, are appended and the list reaches 22.
        assertEquals(22, newest.adapter.items.size());
        assertTrue(tids(newest).endsWith(" 140002h 140001 "));
    }

    @Test
    public void recreatedScreenKeepsUpArrowAndComments() {
        NewsDetailActivity a = article(0);
        a.findViewById(R.id.fab).performClick();
        ActivityController<CommentActivity> c = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        idle();
        // A process restarted in the background has lost the static user id.
        CommentListFragment.setUserId(null);
        // Recreation rebuilds the screen from saved state, and the hot tab must still list the
        // same comments even though the static user id is gone.
        c.recreate();
        idle();
        CommentFragment f = (CommentFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("140009h 140005h 140002h ", tids(tab(f, 0)));
        Toolbar toolbar = c.get().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up button is found by type among the toolbar's children.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void votesCountOnceAndRefusedOnesStoreNothing() {
        CommentListFragment newest = tab(comments(article(0)), 1);
        RecyclerView list = newest.requireView().findViewById(R.id.cardList);
        // These are the site's live comment nodes for 1014, which its vote handler edits in place,
        // so the asserts see the counts the site holds.
        ObjectNode store = (ObjectNode) site.find("1014").get("store");
        list.getChildAt(0).findViewById(R.id.btnScore).performClick();
        list.getChildAt(1).findViewById(R.id.btnReason).performClick();
        idle();
        // One vote each: 140022's support goes from 8 to 9 and 140021's against from 2 to 3, both
        // on the buttons and in the store.
        assertEquals("赞同 9", text(list, 0, R.id.btnScore));
        assertEquals("反对 3", text(list, 1, R.id.btnReason));
        assertEquals(9, store.get("140022").get("score").asInt());
        assertEquals(3, store.get("140021").get("reason").asInt());

        list.getChildAt(0).findViewById(R.id.btnScore).performClick();
        list.getChildAt(1).findViewById(R.id.btnScore).performClick();
        // A second vote on a comment already voted, of either kind, is refused with a toast and
        // changes no count; 140021's score stays 5 although it had only been voted against.
        assertEquals("您已经投过票了!", ShadowToast.getTextOfLatestToast());
        assertEquals(9, store.get("140022").get("score").asInt());
        assertEquals(5, store.get("140021").get("score").asInt());

        // With vtoken changed, the site rejects every vote on 1014, because it compares vtoken
        // with the csrf_token the vote sends.
        site.find("1014").put("vtoken", "refused");
        list.getChildAt(2).findViewById(R.id.btnScore).performClick();
        assertEquals("赞同失败", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).findViewById(R.id.btnReason).performClick();
        assertEquals("反对失败", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("赞同 2", text(list, 2, R.id.btnScore));
        // A refused vote leaves the button at its count of 2 and adds no row, so table_vote still
        // holds only the two accepted votes.
        assertEquals(2, DatabaseUtils.queryNumEntries(VoteDao.dbHelper.getReadableDatabase(), "table_vote"));
    }

    @Test
    public void failedLoadShowsPanelAndRetryLoads() {
        NewsDetailActivity a = article(1);
        ObjectNode news = site.find("1013");
        String token = news.get("token").asText();
        // The article was loaded before this change, so the comment read now sends a token the
        // site no longer accepts and fails; the pager is never made.
        news.put("token", "changed");
        CommentFragment f = comments(a);
        assertEquals(View.VISIBLE, f.loadFailedLayout.getVisibility());
        assertNull(f.viewPager);

        news.put("token", token);
        f.loadingLayout.findViewById(R.id.btnRefresh).performClick();
        idle();
        assertEquals(View.GONE, f.loadFailedLayout.getVisibility());
        assertEquals(View.VISIBLE, f.requireView().getVisibility());
        // With the token restored, the retry succeeds; news 1013 has one hot comment, 130002.
        assertEquals("130002h ", tids(tab(f, 0)));
    }

    @Test
    public void listShowsStoredCountOnReturn() {
        ObjectNode store = (ObjectNode) site.find("1013").get("store");
        // A copy of 130003 is stored under tid 130004, so the site now reports four comments for
        // 1013.
        store.set("130004", ((ObjectNode) store.get("130003").deepCopy()).put("tid", 130004));
        comments(article(1));
        // Pausing and resuming the list makes it show the comment count stored when the comments
        // were read.
        main.pause().resume();
        idle();
        RecyclerView list = main.get().findViewById(R.id.cardList);
        assertEquals("查看评论 4", text(list, 1, R.id.btnNumComments));
    }
}
