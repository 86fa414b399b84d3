package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import io.reactivex.rxjava3.functions.Consumer;

/** A failed load: stops loading and the spinner, and shows the failed panel with the error's message. */
public final class NewsErrorConsumer implements Consumer<Throwable> {
    public final NewsFragment fragment;

    public NewsErrorConsumer(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable value) {
        // Cleared so a scroll or a retry can start a load again. The page is not advanced, so the
        // retry fetches the same page.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        fragment.showLoadFailedView(value.getMessage());
    }
}
