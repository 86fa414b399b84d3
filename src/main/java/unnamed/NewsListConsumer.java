/*
 * Receives News items one by one from a stream and appends each to the fragment's adapter.
 */
package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import com.github.alravan.CnbetaReader.models.pojo.News;
import io.reactivex.rxjava3.functions.Consumer;

/** Adds each loaded news to the list's adapter. */
public final class NewsListConsumer implements Consumer<News> {
    public final NewsFragment fragment;

    public NewsListConsumer(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(News value) {
        // Only the item is added; refreshing the list is left to whoever handles completion.
        fragment.adapter.addItem(value);
    }
}
