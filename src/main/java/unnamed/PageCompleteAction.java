package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import io.reactivex.rxjava3.functions.Action;

/** After a page of a comment tab has loaded, moves its paging to the next page. */
public final class PageCompleteAction implements Action {
    public final CommentListFragment fragment;

    public PageCompleteAction(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs only after the page completes, so the next request asks for the page after it.
        fragment.paging.nextPage();
    }
}
