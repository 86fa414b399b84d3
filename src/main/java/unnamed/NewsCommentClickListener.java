package unnamed;

import android.view.View;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.views.adapters.NewsListAdapter;

/** A tapped comment button: remembers the row's position and calls the comment handler with its news. */
public final class NewsCommentClickListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final NewsListAdapter.ViewHolder holder;
    public final News news;

    public NewsCommentClickListener(NewsListAdapter adapter, NewsListAdapter.ViewHolder holder, News news) {
        this.adapter = adapter;
        this.holder = holder;
        this.news = news;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so the position is still right after rows shift. It is -1
        // (NO_POSITION) if the holder is no longer bound.
        adapter.lastClickPosition = holder.getBindingAdapterPosition();
        // The news captured when the listener was made.
        adapter.commentBtnClickListener.onCommentBtnClick(news);
    }
}
