/*
 * Feeds the news list to a RecyclerView: each row shows the title, the posting time relative to
 * now, and a comment button only when the story has comments. Row and comment clicks go to
 * NewsItemClickListener and NewsCommentClickListener, which receive this adapter and the holder.
 * lastClickPosition marks the row whose comment count updateCommentNum may later write back;
 * within this class it is only reset to -1. addItem and clear change the list without notifying
 * the view.
 */
package com.github.alravan.CnbetaReader.views.adapters;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alravan.CnbetaReader.MyApplication;
import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.NewsCommentClickListener;
import unnamed.NewsItemClickListener;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {
    public static final int defaultViewType = 0;
    static {
        new IconDrawable(MyApplication.getAppContext(), FontAwesomeIcons.fa_comment).colorRes(R.color.textColorSecondary).sizeRes(R.dimen.small_icon);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("zh", "ZH"));
        // 使用系统默认时区
        Log.d("NewsListAdapter", "default timeZone === " + TimeZone.getDefault());
        timeFormat.setTimeZone(TimeZone.getDefault());
    }

    /**
     * 40 is only the starting capacity; the list grows past it.
     */
    public final ArrayList<News> items = new ArrayList<>(40);

    public final OnItemClickListener itemClickListener;
    public final OnCommentBtnClickListener commentBtnClickListener;

    /**
     * -1 means no row is recorded, and getLastClickNews then returns null.
     */
    public int lastClickPosition = -1;

    public NewsListAdapter(@NonNull OnItemClickListener itemClickListener, @NonNull final OnCommentBtnClickListener commentBtnClickListener) {
        this.itemClickListener = itemClickListener;
        this.commentBtnClickListener = commentBtnClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final News news = items.get(position);

        holder.vTitle.setText(news.getTitle());
        final int numComments = news.getComments();
        // A zero or negative count hides the button; the else branch is needed because a recycled
        // holder may still show the previous story's button.
        if (numComments > 0) {
            holder.vNumComments.setVisibility(View.VISIBLE);
            holder.vNumComments.setText(Html.fromHtml("查看评论 " + numComments, Html.FROM_HTML_MODE_LEGACY));
            // Set only when the button is visible, since a hidden button cannot be clicked.
            holder.vNumComments.setOnClickListener(new NewsCommentClickListener(this, holder, news));
        }else{
            holder.vNumComments.setVisibility(View.GONE);
        }
        final long now = System.currentTimeMillis();
        holder.vDatePosted.setText(DateUtils.getRelativeTimeSpanString(news.getInputtime().getTime(), now, DateUtils.MINUTE_IN_MILLIS));
        // The listener is given the holder rather than a fixed position.
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, holder));
    }

    /**
     * Only this method locks the adapter; clear and the readers do not.
     */
    public synchronized void addItem(@NonNull News item) {
        items.add(item);
    }

    public void clear(){
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public News getItem(int position) {
        return items.get(position);
    }

    public News getLastClickNews(){
        // Guards against -1 and against a stale position past the end, such as after clear.
        if (lastClickPosition >= 0 && lastClickPosition < items.size()) {
            return items.get(lastClickPosition);
        }else{
            return null;
        }
    }

    /**
     * Example: the recorded story shows 5 comments and 7 arrives, so the count becomes 7, every
     * row rebinds and the record resets to -1; if 5 arrives, nothing changes and the record stays.
     */
    public void updateCommentNum(int commentNum) {
        News last = getLastClickNews();
        if (last == null) return;
        if (last.getComments() != commentNum) {
            last.setComments(commentNum);
            notifyDataSetChanged();
            lastClickPosition = -1;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnCommentBtnClickListener {
        void onCommentBtnClick(final News news);
    }

    /**
     * Looks up the news_item views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView vTitle;
        public TextView vDatePosted;
        public Button vNumComments;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vTitle = itemView.findViewById(R.id.txtTitle);
            vDatePosted = itemView.findViewById(R.id.txtDatePosted);
            vNumComments = itemView.findViewById(R.id.btnNumComments);
        }
    }
}
