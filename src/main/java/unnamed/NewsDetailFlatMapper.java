package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/** Reads a stored news back from the news table by its sid. */
public final class NewsDetailFlatMapper implements Function<Long, ObservableSource<News>> {
    public final NewsFragment fragment;

    public NewsDetailFlatMapper(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<News> apply(Long value) {
        // value is one sid emitted by NewsIdFlatMapper. A sid with no row gives an empty source,
        // so nothing is added for it.
        return fragment.dao.getNewsById(value);
    }
}
