/*
 * Sends a tap on the support button to the adapter's vote listener when the comment has no vote
 * yet, and shows the given toast otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.views.adapters.CommentListAdapter;

/** A tap on the support button: votes on a comment not yet voted, else shows the already-voted toast. */
public final class VoteGoodClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    /**
     * vote is captured when the listener is built, so a vote made afterwards is not seen until the
     * row is bound again.
     */
    public final int vote;
    public final CommentListAdapter.ViewHolder holder;
    public final Comment comment;
    public final Toast toast;

    public VoteGoodClickListener(CommentListAdapter adapter, int vote, CommentListAdapter.ViewHolder holder, Comment comment, Toast toast) {
        this.adapter = adapter;
        this.vote = vote;
        this.holder = holder;
        this.comment = comment;
        this.toast = toast;
    }

    @Override
    public void onClick(View view) {
        // A vote of 0 or less counts as not yet voted; any positive value shows the toast.
        if (vote <= 0) {
            // The tapped view, the holder's vReason view and the comment are passed on.
            adapter.onVoteListener.onVoteGoodBtnClick(view, holder.vReason, comment);
        } else {
            toast.show();
        }
    }
}
