/*
 * Exercises the news, comment, news attribute and vote DAOs under Robolectric against a database
 * that TestEnv resets before each test. Each test writes rows through a DAO, then reads them back
 * with blockingFirst to check counts, paging, replacement and reads by id.
 */
package com.github.alravan.CnbetaReader.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.alravan.CnbetaReader.TestEnv;
import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.models.pojo.Label;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HotCommentLoader;
import unnamed.NewestCommentLoader;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * TestEnv drops the DAO singletons, so each test starts with its own database.
     */
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    /**
     * Builds a News whose input time is sid seconds and whose label type is "c" plus the sid, so a
     * read-back can be checked against the sid.
     */
    private static News news(int sid, String title) {
        News n = new News();
        n.setSid(sid);
        n.setTitle(title);
        n.setAid("a");
        n.setHometext("h");
        n.setInputtime(new Date(sid * 1000L));
        Label label = new Label();
        label.setNewsType("c" + sid);
        n.setLabel(label);
        return n;
    }

    /**
     * Builds a comment on news sid whose date is the given number of minutes after the epoch.
     */
    private static Comment comment(int tid, int sid, long minute, boolean hot) {
        Comment c = new Comment();
        c.setTid(tid);
        c.setSid(sid);
        c.setDate(new Date(minute * 60000));
        c.setIsHot(hot);
        return c;
    }

    @Test
    public void newsStoredAndReadByPageAndId() {
        NewsDao dao = NewsDao.getInstance();
        // The bulk insert emits the list size, so three news give 3.
        assertEquals(3L, (long) dao.bulkInsert(Arrays.asList(news(1, "x"), news(3, "x"), news(2, "x"))).blockingFirst());
        // Storing sid 2 again replaces the existing row, so it emits 1 and the count stays at 3.
        assertEquals(1L, (long) dao.bulkInsert(Arrays.asList(news(2, "new"))).blockingFirst());
        assertEquals(3L, (long) dao.countNews().blockingFirst());
        assertEquals(3L, (long) dao.getMaximumNewsId().blockingFirst());
        // The first page of two holds sids 3 then 2, newest first, and the second page holds only
        // sid 1.
        assertEquals(Arrays.asList(news(3, ""), news(2, "")), dao.list(2, 1).blockingFirst());
        assertEquals(Arrays.asList(news(1, "")), dao.list(2, 2).blockingFirst());
        // Reading sid 2 returns the replacing row, so its title is "new".
        News read = dao.getNewsById(2).blockingFirst();
        assertEquals("new", read.getTitle());
        assertEquals("c2", read.getLabel().getNewsType());
        // An input time of 2 seconds comes back as 2000 milliseconds.
        assertEquals(2000L, read.getInputtime().getTime());
    }

    @Test
    public void commentNumSetAndRead() {
        NewsDao dao = NewsDao.getInstance();
        dao.bulkInsert(Arrays.asList(news(5, "x"), news(6, "x"))).blockingFirst();
        // Updating the comment number of one stored news emits 1.
        assertEquals(1, (int) dao.updateCommentNum(5, 42).blockingFirst());
        assertEquals(42L, (long) dao.getCommentNum(5).blockingFirst());
        // A news whose comment number was never set reads back as 0.
        assertEquals(0L, (long) dao.getCommentNum(6).blockingFirst());
    }

    @Test
    public void commentsStoredOnceAndReadByPageAndHotWithVote() {
        // The stored votes are matched against this user id when comments are read.
        CommentListFragment.userId = "u";
        CommentDao dao = CommentDao.getInstance();
        Map<Integer, Comment> other = new HashMap<>();
        // A comment on another news, sid 8, checks that the counts for sid 7 leave it out.
        other.put(9, comment(9, 8, 5, true));
        assertEquals(1L, (long) dao.bulkInsert(other).blockingFirst());
        Map<Integer, Comment> map = new HashMap<>();
        map.put(1, comment(1, 7, 1, false));
        map.put(2, comment(2, 7, 2, true));
        map.put(3, comment(3, 7, 2, true));
        map.get(2).setParentIdList(Arrays.asList(1, 3));
        // Comment 2 lists comments 1 and 3 as its parents.
        assertEquals(3L, (long) dao.bulkInsert(map).blockingFirst());
        map.get(3).setScore(9);
        // Storing the same three tids again emits 3 while the count stays 3, and comment 3's new
        // score of 9 is read back below.
        assertEquals(3L, (long) dao.bulkInsert(map).blockingFirst());
        assertEquals(3L, (long) dao.countComments(7).blockingFirst());
        // Only comments 2 and 3 are marked hot.
        assertEquals(2L, (long) dao.countHotComments(7).blockingFirst());

        assertEquals(1L, (long) VoteDao.getInstance().insertVote("u", 2, 1).blockingFirst());
        // A vote from another user should not show up as the vote of user "u".
        VoteDao.getInstance().insertVote("x", 3, 2).blockingFirst();
        // Page 1 of the newest comments, two per page, returns tid 3 then tid 2.
        List<Comment> page = dao.list(NewestCommentLoader.SQL, 7, 1, 2).blockingFirst();
        assertEquals(3, page.get(0).getTid());
        assertEquals(9, page.get(0).getScore());
        // Comment 3 only has a vote from user "x", so user "u" sees 0 here.
        assertEquals(0, page.get(0).getVote());
        assertNull(page.get(0).getParentIdList());
        assertEquals(2, page.get(1).getTid());
        // Comment 2 carries the vote 1 that user "u" cast above.
        assertEquals(1, page.get(1).getVote());
        assertEquals(Arrays.asList(1, 3), page.get(1).getParentIdList());
        // Page 2 of two per page holds the remaining comment, tid 1.
        assertEquals(1, dao.list(NewestCommentLoader.SQL, 7, 2, 2).blockingFirst().get(0).getTid());
        // Both hot comments fit on one page of 20, and only the second one carries the vote of
        // user "u".
        List<Comment> hot = dao.listHotComments(HotCommentLoader.SQL, 7, 1, 20).blockingFirst();
        assertEquals(2, hot.size());
        assertEquals(0, hot.get(0).getVote());
        assertEquals(1, hot.get(1).getVote());
    }

    @Test
    public void attrStoredWithToken() {
        NewsAttrDao dao = NewsAttrDao.getInstance();
        // insertAttr emits the sid, which is 4 here.
        assertEquals(4L, (long) dao.insertAttr(4, "s", "c", "t").blockingFirst());
        // A second write for sid 4 replaces the SN and token, and the read below returns the new
        // values.
        dao.insertAttr(4, "sn", "c", "token").blockingFirst();
        NewsAttr attr = dao.getAttr(4).blockingFirst();
        assertEquals(4, attr.getSid());
        assertEquals("sn", attr.getSn());
        assertEquals("token", attr.getToken());
        // No row is stored for sid 5, so getAttr completes without an item and the count is 0.
        assertEquals(0L, (long) dao.getAttr(5).count().blockingGet());
    }
}
