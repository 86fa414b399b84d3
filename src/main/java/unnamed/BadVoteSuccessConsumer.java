package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.functions.Consumer;

/** After a stored against vote, counts it on the comment, marks it voted and shows the row again. */
public final class BadVoteSuccessConsumer implements Consumer<Long> {
    public final CommentListFragment fragment;
    public final Comment comment;

    public BadVoteSuccessConsumer(CommentListFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void accept(Long value) {
        // The emitted value is unused; only success matters. Vote 2 marks an against vote.
        comment.increaseReason();
        comment.setVote(2);
        // Redraws the whole list, not just this row.
        fragment.adapter.notifyDataSetChanged();
    }
}
