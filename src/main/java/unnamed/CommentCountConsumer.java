package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.fragments.NewsFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * 0: a page of comments read from the database goes into CommentListFragment's adapter and shows.
 * 1: the comment count read from the news table updates NewsFragment's last opened item.
 */
public final class CommentCountConsumer implements Consumer<Object> {
    public final Object fragment;
    public final int id;

    public CommentCountConsumer(Object fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        // The id decides the cast. A value of the wrong type for the id throws ClassCastException,
        // and an unknown id does nothing.
        switch (id) {
            case 0:
                CommentListFragment listFragment = (CommentListFragment) fragment;
                for (Comment comment : (List<Comment>) value) {
                    listFragment.adapter.addItem(comment);
                }
                // The list is redrawn once after the whole page is added, not once per comment.
                listFragment.adapter.notifyDataSetChanged();
                break;
            case 1:
                ((NewsFragment) fragment).adapter.updateCommentNum(((Long) value).intValue());
                break;
        }
    }
}
