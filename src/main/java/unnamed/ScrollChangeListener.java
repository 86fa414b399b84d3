package unnamed;

import android.view.View;
import com.github.alravan.CnbetaReader.fragments.NewsFragment;

/** Loads the next page when the list's last item shows and nothing is loading. */
public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final NewsFragment fragment;

    public ScrollChangeListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The loading flag keeps repeated scroll events from starting overlapping loads. With an
        // empty adapter both sides are -1, so a load starts.
        if (!fragment.loading && fragment.layoutManager.findLastVisibleItemPosition() == fragment.adapter.getItemCount() - 1) {
            fragment.loadNews();
        }
    }
}
