package unnamed;

import com.github.alravan.CnbetaReader.fragments.CommentListFragment;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import io.reactivex.rxjava3.functions.Consumer;

/** After a stored support vote, counts it on the comment, marks it voted and shows the row again. */
public final class GoodVoteSuccessConsumer implements Consumer<Long> {
    public final CommentListFragment fragment;
    public final Comment comment;

    public GoodVoteSuccessConsumer(CommentListFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void accept(Long value) {
        // The emitted value is unused; only success matters. Vote 1 marks a support vote.
        comment.increaseScore();
        comment.setVote(1);
        // Redraws the whole list, not just this row.
        fragment.adapter.notifyDataSetChanged();
    }
}
