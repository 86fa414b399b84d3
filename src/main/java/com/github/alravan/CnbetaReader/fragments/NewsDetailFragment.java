/*
 * Shows one news article in a web view. The fragment reads a News and a go-to-comment flag from
 * its arguments and configures the web view. It then runs a reactive pipeline built from the
 * article's type and id, and shows a loading view until the pipeline completes. A floating comment
 * button opens the comment screen for the same News; it hides or shows as the user scrolls up or
 * down, and is removed when the article has no comments. The nested formatter turns a parsed
 * article page into a standalone HTML document styled by the app's own asset stylesheets, and
 * findScriptValue pulls single values out of inline scripts.
 */
package com.github.alravan.CnbetaReader.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.activity.CommentActivity;
import com.github.alravan.CnbetaReader.dao.NewsAttrDao;
import com.github.alravan.CnbetaReader.models.NewsDetailModel;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.melnykov.fab.FloatingActionButton;

import io.reactivex.rxjava3.core.Observable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.ArticleFlatMapper;
import unnamed.ArticleSource;
import unnamed.ArticleSuccessConsumer;
import unnamed.ErrorConsumer;
import unnamed.VideoElementConsumer;

public class NewsDetailFragment extends LoadingFragment implements LoadingFragment.OnReloadListener, View.OnClickListener, ObservableScrollViewCallbacks {

    /**
     * Each pattern captures the word characters after a label and a colon, allowing spaces and an
     * opening quote between them; for script text SN: 'a1b2' the captured group is a1b2.
     */
    public static final Pattern snPattern = Pattern.compile("SN\\s*:\\s*['\"]?(\\w+)");
    public static final Pattern tokenPattern = Pattern.compile("TOKEN\\s*:\\s*['\"]?(\\w+)");
    public News news;
    public FloatingActionButton commentFab;
    /**
     * This is built once when the class loads, so MyApplication's context must already be
     * available before this fragment class is first touched.
     */
    public static final IconDrawable commentIcon = new IconDrawable(MyApplication.getAppContext(), FontAwesomeIcons.fa_comment).colorRes(R.color.textColorSecondary).sizeRes(R.dimen.small_icon);
    public boolean goToComment;
    public ObservableWebView webView;
    public NewsDetailModel model;
    public ArticleFormatter formatter;
    public NewsAttrDao attrDao;

    public NewsDetailFragment() {
    }

    /**
     * The arguments are stored under the keys news and isGoToComment, which onViewCreated reads
     * back. A fragment created any other way has no bundle, and onViewCreated fails at its
     * non-null check.
     */
    public static NewsDetailFragment newInstance(News news, boolean goToComment) {
        NewsDetailFragment f = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("news", news);
        args.putBoolean("isGoToComment", goToComment);
        f.setArguments(args);
        return f;
    }

    /**
     * Scans script elements in document order, or from last to first when reverseScriptList is
     * true. It returns the trimmed first capture group of the first script whose HTML contains a
     * match, and returns null when no script matches, including when the document has no scripts.
     */
    public static String findScriptValue(Document doc, Pattern pattern, boolean reverseScriptList) {
        Elements scripts = doc.select("script");
        int count = scripts.size();
        for (int i = 0; i < count; i++) {
            Element script = scripts.get(reverseScriptList ? count - i - 1 : i);
            Matcher matcher = pattern.matcher(script.html());
            if (matcher.find()) return Objects.requireNonNull(matcher.group(1)).trim();
        }
        return null;
    }

    /**
     * Hands the whole News to the comment screen under the same news key used by the fragment
     * arguments.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CommentActivity.class);
        intent.putExtra("news", news);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = NewsDetailModel.getInstance();
        // Creates the shared formatter lazily, so every instance of this fragment reuses one
        // object.
        if (ArticleFormatter.instance == null) {
            ArticleFormatter.instance = new ArticleFormatter();
        }
        formatter = ArticleFormatter.instance;
        attrDao = NewsAttrDao.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.news_detail_fragment, container, false);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onReloading() {
        updateWebview(news.getLabel().getNewsType(), news.getSid());
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Hides the button when the gesture ends in the UP state and shows it on DOWN. Visibility
        // is checked first, so a call only changes a button that is in the other state. STOP and
        // any other state leave it as it is.
        if (scrollState == ScrollState.UP) {
            if (commentFab.isVisible()) {
                commentFab.hide();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!commentFab.isVisible()) {
                commentFab.show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = requireView().findViewById(R.id.webview);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // With scripts off the page shows only its static HTML. The cache mode makes the view use
        // any cached copy of a resource, even a stale one, before going to the network, and mixed
        // content lets plain-http resources load inside secure pages.
        mWebSettings.setJavaScriptEnabled(false);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        webView.setBackgroundColor(requireContext().getColor(R.color.colorAccent));
        webView.setScrollViewCallbacks(this);
        // Algorithmic darkening is requested only when the system is in night mode and the
        // installed WebView supports the feature; otherwise the page keeps its own colours.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
            }
        }

        // The arguments must come from newInstance. news has to be read before updateWebview
        // below, which takes its type and id.
        Bundle bundle = getArguments();
        Objects.requireNonNull(bundle);
        news = bundle.getParcelable("news");
        goToComment = bundle.getBoolean("isGoToComment");

        updateWebview(news.getLabel().getNewsType(), news.getSid());

        commentFab = requireView().findViewById(R.id.fab);
        commentFab.setImageDrawable(commentIcon);
        commentFab.setOnClickListener(this);

        // With zero comments the button is detached from its parent view, so no comment button
        // appears for this article.
        if (news.getComments() == 0) {
            ((ViewManager) commentFab.getParent()).removeView(commentFab);
        }
    }

    /**
     * Switches to the loading view, then builds the pipeline from the article id and type, with
     * this fragment passed to the stages. The success and error consumers also receive the
     * fragment, and completion switches to the loaded view. onReloading calls this again with the
     * same News to retry.
     */
    public void updateWebview(String newsType, long newsId) {
        showLoadingView();
        Observable.create(new ArticleSource(this, newsId))
                .flatMap(new ArticleFlatMapper(newsId, this, newsType))
                .subscribe(new ArticleSuccessConsumer(this), new ErrorConsumer(this, 1), this::showLoadSuccessView);
    }


    /**
     * Holder for the article formatting. Its shared instance is created by onCreate and reused
     * across fragments.
     */
    public static final class ArticleFormatter {

        public static ArticleFormatter instance;

        /**
         * 格式化文章
         *
         * @param articleDoc 文章dom
         * @return 格式化后的文章
         */
        public static String formatArticle(Document articleDoc) throws ParseException {
            // The source date text must match the first pattern (year 年, month 月, day 日, then
            // hour:minute), or parse throws ParseException. The date is then re-rendered as
            // year-month-day hour:minute followed by the weekday name in the given locale.
            final DateFormat sdfYYMDHMS = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", new Locale("zh", "ZH"));
            final DateFormat sdfYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm EEEE", new Locale("zh", "ZH"));
            sdfYMDHMS.setTimeZone(TimeZone.getDefault());
            String title = articleDoc.select(".cnbeta-article h1").text();
            // The first span under the article block is taken as the date, and the first body
            // block as the content. If either of these, or the body's summary, is missing, first()
            // returns null and the method fails with a NullPointerException.
            String dateStr = articleDoc.select(".cnbeta-article span").first().text();
            Date date = sdfYYMDHMS.parse(dateStr);
            Element element = articleDoc.select(".cnbeta-article-body").first();
            element.select(".article-summary").first().attr("class", "introduction-container");
            // Every video element in the document, including those inside the body, goes to the
            // video consumer before the unwanted blocks are removed.
            articleDoc.select("video").forEach(new VideoElementConsumer());
            // Drops scripts, styles, links, embeds, iframes, objects and the navigation, sharing,
            // ranking, comment and other page-chrome blocks from the body. This leaves only the
            // article content for the output, and none of these tags run or load there.
            Elements newElements = element.select("script,style,link,.article-share-code,.nav-item,.topSearchBox,#rank_box,.pageFooter,#abd-ad-div,#upcoming_box,.cnbeta-article-comments-wrapper,.cnbeta-article-comments,embed, iframe, object, .article-global, .tac, .article-share-code,.article-topic,.hotinfo,.cnbeta-home-hot-comments");
            newElements.remove();
            Elements qmConBody = element.children();
            // Calling select on the children matches the children themselves and all their
            // descendants that carry a style attribute. Inline styles are therefore removed
            // everywhere under the body, and the bundled stylesheets decide the look.
            Elements newStyle = qmConBody.select("*[style]");
            for (Element ele : newStyle) {
                ele.removeAttr("style");
            }
            // Every image loses its original classes and gets img-responsive instead.
            element.select("img").removeAttr("class").addClass("img-responsive");
            // Builds a full page: a viewport fixed at scale 1 with zoom turned off, and three
            // stylesheets loaded from the app's assets by file URL. A header with the title and
            // the reformatted date follows, then the cleaned body's inner HTML.
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html lang=\"en\"><head><meta name=\"viewport\" content=\"initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"><link href=\"file:///android_asset/css/normalize.css\" rel=\"stylesheet\"><link href=\"file:///android_asset/css/skeleton.css\" rel=\"stylesheet\"><link href=\"file:///android_asset/css/readable.css\" rel=\"stylesheet\"></head>");
            html.append("<body><div class='news'><header class='news-header'><h1 class='news-title'>").append(title).append("</h1><div class=\"news-date\">");
            html.append(sdfYMDHMS.format(Objects.requireNonNull(date))).append("</div></header>");
            html.append(element.html());
            html.append("</div></body></html>");
            return html.toString();
        }

    }
}
