/*
 * One step of the article load: it parses the fetched page with Jsoup, pulls SN and token out of
 * its scripts, formats the article HTML, and stores the attribute row. Only after that does it
 * pass the HTML downstream.
 */
package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsDetailFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Turns the article page into the formatted article HTML, after storing the page's SN and TOKEN
 * with the news id and type.
 */
public final class ArticleFlatMapper implements Function<String, ObservableSource<String>> {
    public final long newsId;
    public final NewsDetailFragment fragment;
    public final String newsType;

    public ArticleFlatMapper(long newsId, NewsDetailFragment fragment, String newsType) {
        this.newsId = newsId;
        this.fragment = fragment;
        this.newsType = newsType;
    }

    @Override
    public ObservableSource<String> apply(String page) throws Throwable {
        Document doc = Jsoup.parse(page);
        String sn = NewsDetailFragment.findScriptValue(doc, NewsDetailFragment.snPattern, true);
        String token = NewsDetailFragment.findScriptValue(doc, NewsDetailFragment.tokenPattern, true);
        String html = NewsDetailFragment.ArticleFormatter.formatArticle(doc);
        // ignoreElements drops the insert's items and andThen waits for it to complete, so the
        // HTML is emitted only once the row is stored. If the insert errors, the stream ends with
        // that error and no HTML.
        return fragment.attrDao.insertAttr(newsId, sn, newsType, token)
                .ignoreElements().andThen(Observable.just(html));
    }
}
