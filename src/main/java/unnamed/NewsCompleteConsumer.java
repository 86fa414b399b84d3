package unnamed;

import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import io.reactivex.rxjava3.functions.Action;

/** A finished load: shows the list with its new items, stops the spinner and moves to the next page. */
public final class NewsCompleteConsumer implements Action {
    public final NewsFragment fragment;

    public NewsCompleteConsumer(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showLoadSuccessView();
        fragment.refreshLayout.setRefreshing(false);
        // Cleared so that ScrollChangeListener can start the next load.
        fragment.loading = false;
        // Advances only on success, so a failed load asks for the same page again.
        fragment.paging.nextPage();
        // Redraws every row once, after all the news of this load were added.
        fragment.adapter.notifyDataSetChanged();
    }
}
