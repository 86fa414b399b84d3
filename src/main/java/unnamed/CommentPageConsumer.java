package unnamed;

import android.widget.Toast;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 0: CommentFragment's count of news rows updated once the comments are stored; nothing to do.
 * 1: a page of a comment tab failed to load from the database; a toast says so.
 */
public final class CommentPageConsumer implements Consumer<Object> {
    public final Object fragment;
    public final int id;

    public CommentPageConsumer(Object fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        switch (id) {
            case 0:
                // The update count is ignored.
                break;
            case 1:
                // requireContext throws if the fragment is already detached.
                Toast.makeText(((CommentListFragment) fragment).requireContext(), "评论加载失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
