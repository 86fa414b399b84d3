package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentFragment;
import io.reactivex.rxjava3.functions.Action;

/** Once the attr is read, loads the news' comments with its SN. */
public final class AttrCompleteAction implements Action {
    public final CommentFragment fragment;

    public AttrCompleteAction(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This relies on AttrSuccessConsumer having stored newsAttr before completion; a read that
        // completes without an item leaves newsAttr as it was.
        fragment.loadComments(fragment.news.getSid(), fragment.newsAttr.getSn());
    }
}
