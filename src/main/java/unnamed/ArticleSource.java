package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsDetailFragment;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emits the article page of the fragment's news, fetched through its NewsDetailModel with the news
 * type as route.
 */
public final class ArticleSource implements ObservableOnSubscribe<String> {
    public final NewsDetailFragment fragment;
    public final long newsId;

    public ArticleSource(NewsDetailFragment fragment, long newsId) {
        this.fragment = fragment;
        this.newsId = newsId;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        // Each subscription fetches the page again. The fetch's items, error and completion are
        // passed straight to the emitter.
        fragment.model.getNewsDetailById(fragment.news.getLabel().getNewsType(), newsId)
                .subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
    }
}
