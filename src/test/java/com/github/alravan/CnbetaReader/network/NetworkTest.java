/*
 * Exercises the API and model layer directly against the site TestEnv sets up, without any screen.
 * It covers list mapping and paging, the CSRF token and cookie, reading comments with the sn and
 * token scraped from an article page, and voting. Every call blocks on its first emission, so each
 * request finishes before the assertions that follow it.
 */
package com.github.alravan.CnbetaReader.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.github.alravan.CnbetaReader.TestEnv;
import com.github.alravan.CnbetaReader.fragments.NewsDetailFragment;
import com.github.alravan.CnbetaReader.models.CommentModel;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.models.pojo.News;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import standin.NewsSite;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
    }

    /** Reads the article's comments with the SN and TOKEN of its page, as the app does. */
    static Map<Integer, Comment> comments(String type, int sid) {
        // The token and sn are read from the article page's script with the patterns the article
        // fragment uses, then passed to getCommentList in the order token, sid, sn.
        Document page = Jsoup.parse(CnbetaApi.getInstance().getNewsDetailById(type, sid).blockingFirst());
        return CommentModel.getInstance().getCommentList(
                NewsDetailFragment.findScriptValue(page, NewsDetailFragment.tokenPattern, false), sid,
                NewsDetailFragment.findScriptValue(page, NewsDetailFragment.snPattern, false)).blockingFirst();
    }

    @Test
    public void newsPagesMapToNews() {
        List<News> page = CnbetaApi.getInstance().getNewsList(1).blockingFirst();
        // A page holds 10 news; page 1 starts at 1014 and page 2 at 1004.
        assertEquals(10, page.size());
        News first = page.get(0);
        assertEquals(1014, first.getSid());
        assertEquals(22, first.getComments());
        assertEquals("tech", first.getLabel().getNewsType());
        assertEquals("厂商今天发布了新款手机。", first.getHometext());
        assertEquals(1004, CnbetaApi.getInstance().getNewsList(2).blockingFirst().get(0).getSid());
        List<News> newer = CnbetaApi.getInstance().getNewsListById(1012).blockingFirst();
        // Only the two news newer than 1012 come back, with 1013 second.
        assertEquals(2, newer.size());
        assertEquals(1013, newer.get(1).getSid());
    }

    @Test
    public void csrfTokenArrives() throws Exception {
        CnbetaApi.getInstance();
        // The token arrives some time after the API is first built, so this polls for up to 100 ×
        // 50 ms, that is 5 s.
        for (int i = 0; i < 100 && CnbetaApi.csrfToken == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(TestEnv.site.csrf, CnbetaApi.csrfToken);
        // A 503 answer must leave the token as it was.
        new CsrfCallback().onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        assertEquals(TestEnv.site.csrf, CnbetaApi.csrfToken);

        // A site that renews the cookie: only its new value goes back, without its attributes.
        NewsSite renewing = NewsSite.start(0);
        List<String> sent = new ArrayList<>();
        // A network interceptor sees the Cookie headers exactly as they go out.
        OkHttpClient client = CnbetaApi.clientBuilder.build().newBuilder().addNetworkInterceptor(chain -> {
            sent.addAll(chain.request().headers("Cookie"));
            return chain.proceed(chain.request());
        }).build();
        for (int i = 0; i < 2; i++) {
            // The first call gets the cookie from the site's home page and the second sends it
            // back; clearing sent each time keeps only the second call's headers.
            sent.clear();
            client.newCall(new Request.Builder().url(renewing.url()).build()).execute().close();
        }
        renewing.stop();
        // Exactly one header must go out, holding just name and value, with no Path attribute.
        assertEquals(List.of("csrf=" + renewing.csrf), sent);
    }

    @Test
    public void commentsOnlyWithTheArticlesToken() {
        Map<Integer, Comment> comments = comments("tech", 1014);
        assertEquals(22, comments.size());
        assertEquals(3, comments.values().stream().filter(Comment::getIsHot).count());
        assertTrue(comments.get(140002).getIsHot());
        CommentModel model = CommentModel.getInstance();
        // A successful read leaves the comment state at 1.
        assertEquals(1, model.getCommentState());
        // A wrong token gets the site's error answer, which must surface as a RuntimeException; an
        // unknown sid gets a 404 HttpException.
        assertThrows(RuntimeException.class, () -> model.getCommentList("wrong", 1014, "x").blockingFirst());
        assertThrows(HttpException.class, () -> CnbetaApi.getInstance().getNewsDetailById("tech", 9999).blockingFirst());
    }

    @Test
    public void voteIsCounted() {
        int before = comments("game", 1011).get(110002).getScore();
        assertTrue(CommentModel.getInstance().voteGood(1011, 110002).blockingFirst());
        // One support vote must raise 110002's score by exactly one.
        assertEquals(before + 1, comments("game", 1011).get(110002).getScore());
    }
}
