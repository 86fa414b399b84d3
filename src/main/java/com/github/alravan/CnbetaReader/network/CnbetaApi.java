/*
 * Talks to the news site over HTTP through Retrofit services that all share one static
 * OkHttpClient.Builder, whose interceptors add headers, send the stored cookies and record cookies
 * from each response. Loading the class starts an asynchronous fetch of the home page, and
 * CsrfCallback copies its CSRF values into the static fields that later list calls read. Instance
 * methods wrap the service calls as Observables and map the raw results into news, comment or
 * Boolean values. Voting depends on call order: getCommentList sets voteServiceReady, and vote
 * builds a VoteService only while that flag is set.
 */
package com.github.alravan.CnbetaReader.network;

import com.github.alravan.CnbetaReader.models.pojo.CommentResult;
import com.github.alravan.CnbetaReader.models.pojo.News;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.HeaderInterceptor;
import unnamed.NewsDetailSubscribe;
import unnamed.NewsListMapper;
import unnamed.UpdateNewsMapper;
import unnamed.VoteRequestInterceptor;
import unnamed.VoteResultMapper;

public class CnbetaApi {
    /**
     * The name=value pair of each cookie that a response set, by its name, so a renewed cookie
     * replaces the old one; concurrent, as requests run on several threads.
     */
    public static final ConcurrentHashMap<String, String> cookies = new ConcurrentHashMap<>();
    /**
     * Filled by CsrfCallback from the home page's csrf-param meta tag; null until that request
     * answers.
     */
    public static String csrfParam;
    /**
     * Filled from the csrf-token meta tag; getNewsList sends it as _csrf, and while it is still
     * null Retrofit leaves that parameter out of the query.
     */
    public static String csrfToken;
    /**
     * Each createRetrofit call builds a client from the interceptors present at that moment, so an
     * interceptor added later reaches only Retrofits created afterwards.
     */
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    static {
        clientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(6000, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order added: headers first, then the stored cookies
        // are attached, and the save step, innermost of the three, sees the server's Set-Cookie
        // headers.
        clientBuilder.addInterceptor(new HeaderInterceptor());
        clientBuilder.addInterceptor(new CookieAttachInterceptor());
        clientBuilder.addInterceptor(new CookieSaveInterceptor());
    }
    public final NewsService newsService;
    public final NewsDetailService newsDetailService;
    public final CommentService commentService;
    public VoteService voteService;
    /**
     * Set by getCommentList; while it is true, each vote call builds a new voteService.
     */
    public boolean voteServiceReady;

    static {
        final CsrfService service = createRetrofit(ScalarsConverterFactory.create()).create(CsrfService.class);
        // 获取_csrfToken初始化
        Observable.create(emitter -> service.getCsrf().enqueue(new CsrfCallback())).subscribe();
    }

    public CnbetaApi() {
        // JSON bodies go through Jackson, while the article page is taken as a raw string for
        // NewsDetailSubscribe.
        final Retrofit jsonRetrofit = createRetrofit(JacksonConverterFactory.create());
        final Retrofit stringRetrofit = createRetrofit(ScalarsConverterFactory.create());

        newsService = jsonRetrofit.create(NewsService.class);
        newsDetailService = stringRetrofit.create(NewsDetailService.class);
        commentService = jsonRetrofit.create(CommentService.class);
    }

    public static CnbetaApi instance;

    /**
     * The base URL comes from the site.url system property when it is set. The synchronous adapter
     * runs each HTTP call on the thread that subscribes.
     */
    public static Retrofit createRetrofit(Converter.Factory factory) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("site.url", "https://www.cnbeta.com.tw"))
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .addConverterFactory(factory)
                .build();
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CnbetaApi getInstance() {
        if (instance == null) {
            instance = new CnbetaApi();
        }
        return instance;
    }

    public Observable<List<News>> getNewsList(int page) {
        // The _ parameter carries the current time in epoch milliseconds.
        return newsService.list("all", page, new Date().getTime(), csrfToken).map(new NewsListMapper());
    }

    /***
     * 加载更多新闻
     * @param maxNewsId 新闻id
     * @return 新闻列表
     */
    public Observable<List<News>> getNewsListById(final long maxNewsId) {
        return newsService.listById("realtime", maxNewsId)
                .map(new UpdateNewsMapper());
    }

    @SuppressWarnings("SameParameterValue")
    public Observable<String> getNewsDetailById(String routePath, long newsId) {
        return Observable.create(new NewsDetailSubscribe(this, routePath, newsId));
    }

    /**
     * While voteServiceReady holds, each call adds a new VoteRequestInterceptor with this token to
     * the shared builder and builds a fresh VoteService from it; otherwise the VoteService built
     * last is reused.
     */
    public final Observable<Boolean> vote(String csrfToken, final String attitude, long sourceId, long commentId) {
        if (voteServiceReady) {
            VoteRequestInterceptor interceptor = new VoteRequestInterceptor(csrfToken);
            clientBuilder.addInterceptor(interceptor);
            voteService = createRetrofit(JacksonConverterFactory.create()).create(VoteService.class);
        }
        return voteService.vote(csrfToken, attitude, sourceId, commentId).map(new VoteResultMapper());
    }

    public Observable<Boolean> voteGood(String csrfToken, long sourceId, long commentId) {
        return vote(csrfToken, "support", sourceId, commentId);
    }

    public Observable<Boolean> voteBad(String csrfToken, long sourceId, long commentId) {
        return vote(csrfToken, "against", sourceId, commentId);
    }

    public Observable<CommentResult> getCommentList(String csrfToken, long sourceId, String sn) {
        // Example: sourceId 123 and sn "ab12" give op "1,123,ab12".
        final String op = "1," + sourceId + "," + sn;
        // Arms vote to build its VoteService on the next call.
        voteServiceReady = true;
        return commentService.list(csrfToken, op, "comment");
    }

    /**
     * Each stored name=value pair goes out as its own Cookie header; with no cookies stored the
     * request is sent unchanged.
     */
    public static final class CookieAttachInterceptor implements Interceptor {
        @Override
        public final Response intercept(final Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            for (String cookie : cookies.values()) {
                builder.addHeader("Cookie", cookie);
            }
            return chain.proceed(builder.build());
        }
    }

    public static final class CookieSaveInterceptor implements Interceptor {
        @Override
        public final Response intercept(final Chain chain) throws IOException {
            // The request goes on first so that the Set-Cookie headers of its response can be
            // read.
            Response response = chain.proceed(chain.request());
            // Only the name=value pair before the attributes is kept.
            if (!response.headers("Set-Cookie").isEmpty()) {
                for (final String cookie : response.headers("Set-Cookie")) {
                    // Example: "sid=abc; path=/" gives pair "sid=abc", stored under key "sid"; a
                    // value with no "=" is keyed by the whole pair.
                    final String pair = cookie.split(";", 2)[0].trim();
                    cookies.put(pair.split("=", 2)[0], pair);
                }
            }
            return response;
        }
    }

}
