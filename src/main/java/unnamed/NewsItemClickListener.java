/*
 * Forwards a row tap to the adapter's item handler together with the row's current position.
 */
package unnamed;

import android.view.View;
import com.github.alravan.CnbetaReader.views.adapters.NewsListAdapter;

/** A tapped news row: remembers its position and calls the item handler. */
public final class NewsItemClickListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final NewsListAdapter.ViewHolder holder;

    public NewsItemClickListener(NewsListAdapter adapter, NewsListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it matches where the row is now; RecyclerView
        // returns -1 (NO_POSITION) when the holder is no longer bound.
        adapter.lastClickPosition = holder.getBindingAdapterPosition();
        adapter.itemClickListener.onItemClick(view, adapter.lastClickPosition);
    }
}
