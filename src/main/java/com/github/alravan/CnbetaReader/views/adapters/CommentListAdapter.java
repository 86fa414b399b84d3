/*
 * Shows comments in a RecyclerView: each row gets the text, a relative date, the host name with
 * "网友" appended, and two buttons labelled with the support and against counts. Vote clicks go to
 * VoteGoodClickListener and VoteBadClickListener, which receive the adapter, the holder, the
 * comment, its vote value and a prepared toast saying a vote was already cast. Comments are
 * appended through addItem or the public items list, and the caller has to notify the adapter
 * itself.
 */
package com.github.alravan.CnbetaReader.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.util.ArrayList;

import unnamed.VoteBadClickListener;
import unnamed.VoteGoodClickListener;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    public static final int defaultViewType = 0;
    static {
        IconDrawable goodIcon = new IconDrawable(MyApplication.getAppContext(), FontAwesomeIcons.fa_thumbs_up).colorRes(R.color.textColorSecondary).sizeRes(R.dimen.small_icon);
        IconDrawable badIcon = new IconDrawable(MyApplication.getAppContext(), FontAwesomeIcons.fa_thumbs_down).colorRes(R.color.textColorSecondary).sizeRes(R.dimen.small_icon);
        IconDrawable highlightGoodIcon = new IconDrawable(MyApplication.getAppContext(), FontAwesomeIcons.fa_thumbs_up).colorRes(R.color.textColorPrimary).sizeRes(R.dimen.small_icon);
        IconDrawable highlightBadIcon = new IconDrawable(MyApplication.getAppContext(), FontAwesomeIcons.fa_thumbs_down).colorRes(R.color.textColorPrimary).sizeRes(R.dimen.small_icon);
    }

    /**
     * Backs every position; addItem appends without notifying, so the caller must trigger the
     * refresh.
     */
    public final ArrayList<Comment> items = new ArrayList<>();
    public final OnVoteListener onVoteListener;
    /**
     * Used to build the already-voted toast on each bind.
     */
    public final Context context;

    public CommentListAdapter(final Context context, OnVoteListener onVoteListener) {
        this.onVoteListener = onVoteListener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Comment comment = items.get(position);
        holder.vComment.setText(comment.getComment());
        final long now = System.currentTimeMillis();
        // Shown relative to now, with minutes as the finest unit.
        holder.vCommentDate.setText(DateUtils.getRelativeTimeSpanString(comment.getDate().getTime(), now, DateUtils.MINUTE_IN_MILLIS));
        holder.vAuthor.setText(comment.getHost_name() + "网友");
        // The vote value is read once per bind, so the listeners see it as it was at bind time;
        // both listeners are replaced on every bind because holders are recycled.
        final int vote = comment.getVote();
        Toast hadVoteToast = Toast.makeText(context, "您已经投过票了!", Toast.LENGTH_SHORT);
        holder.vScore.setOnClickListener(new VoteGoodClickListener(this, vote, holder, comment, hadVoteToast));
        holder.vReason.setOnClickListener(new VoteBadClickListener(this, vote, holder, comment, hadVoteToast));

        // The count is parsed as HTML, so any markup in it is rendered rather than shown as text.
        holder.vScore.setText(Html.fromHtml("赞同 " + comment.getScore(), Html.FROM_HTML_MODE_LEGACY));
        holder.vReason.setText(Html.fromHtml("反对 " + comment.getReason(), Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(@NonNull Comment item) {
        items.add(item);
    }

    /**
     * Each callback gets the clicked button and the opposite one: a support click passes the
     * against button, and the reverse.
     */
    public interface OnVoteListener {
        void onVoteGoodBtnClick(View v, View vReason, Comment comment);

        void onVoteBadBtnClick(View v, View vScore, Comment comment);
    }

    /**
     * Looks up the comment_item views once per inflated row so that binds can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView vComment;

        public TextView vAuthor;
        public Button vScore;
        public Button vReason;
        public TextView vCommentDate;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vComment = itemView.findViewById(R.id.txtComment);
            vAuthor = itemView.findViewById(R.id.txtAuthor);
            vScore = itemView.findViewById(R.id.btnScore);
            vReason = itemView.findViewById(R.id.btnReason);
            vCommentDate = itemView.findViewById(R.id.txtCommentDate);

        }
    }
}
