package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores a fetched page in the news table and emits the sid of each of its news; page 1 first
 * empties the list, so a refresh replaces it.
 */
public final class NewsIdFlatMapper implements Function<List<News>, ObservableSource<Long>> {
    public final NewsFragment fragment;

    public NewsIdFlatMapper(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<Long> apply(List<News> value) {
        // Page 1 is a first load or a refresh. Clearing here makes the list show only the news
        // that follow.
        if (fragment.paging.getCurrentPage() == 1) {
            fragment.adapter.clear();
        }
        // The sids are taken from the fetched page, so they keep the site's order, not the
        // table's.
        List<Long> ids = new ArrayList<>();
        for (News news : value) {
            ids.add((long) news.getSid());
        }
        // ignoreElements drops the insert's count. The sids are emitted only after the insert
        // completes, so every lookup finds its row; a -1 result still lets them through.
        return fragment.dao.bulkInsert(value).ignoreElements().andThen(Observable.fromIterable(ids));
    }
}
