/*
 * Shows one tab of a news item's comments, hot for tab 0 and newest for tab 1, with paging and
 * voting. onViewCreated reads the tab and news ID from its arguments, sets up a vertical
 * RecyclerView with a CommentListAdapter, and loads the first page. A scroll listener loads
 * another page whenever a scroll-state change finds the last item in view. loadPage passes the
 * paging values to a PageLoader and sends the results to its handlers. Vote clicks go through
 * CommentModel and are mapped with the comment's tid and a vote kind: 1 for good, 2 for bad.
 */
package com.github.alravan.CnbetaReader.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.dao.VoteDao;
import com.github.alravan.CnbetaReader.models.CommentModel;
import com.github.alravan.CnbetaReader.models.pojo.Comment;
import com.github.alravan.CnbetaReader.views.adapters.CommentListAdapter;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Objects;

import unnamed.BadVoteErrorConsumer;
import unnamed.BadVoteSuccessConsumer;
import unnamed.CommentCountConsumer;
import unnamed.CommentPageConsumer;
import unnamed.GoodVoteErrorConsumer;
import unnamed.GoodVoteSuccessConsumer;
import unnamed.HotCommentLoader;
import unnamed.NewestCommentLoader;
import unnamed.PageCompleteAction;
import unnamed.VoteResultMapper;

public class CommentListFragment extends BaseFragment implements CommentListAdapter.OnVoteListener {

    public long newsId;
    public CommentListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Refreshed from the layout manager on each scroll-state change: childCount is the number of
     * rows laid out and itemCount the number of adapter items.
     */
    public int childCount, itemCount;
    public CommentDao commentDao;
    public VoteDao voteDao;
    public CommentModel commentModel;
    /**
     * Created in onViewCreated with the default page size; every loadPage call reads its current
     * page and page size.
     */
    public Paging paging;
    /**
     * Static, so one value is shared by every instance; it is set only through setUserId.
     */
    public static String userId;

    /**
     * Stores type and newsId under "tabIndex" and "newsId", the keys onViewCreated reads; type
     * must be 0 or 1, or the loader selection throws.
     */
    public static CommentListFragment newInstance(int type, long newsId) {

        CommentListFragment commentListFragment = new CommentListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", type);
        bundle.putLong("newsId", newsId);

        commentListFragment.setArguments(bundle);

        return commentListFragment;
    }

    public static void setUserId(String userId) {
        CommentListFragment.userId = userId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.comment_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        BaseBundle bundle = getArguments();
        // Fails fast with NullPointerException when no arguments were set, since the tab index and
        // news ID come only from them.
        Objects.requireNonNull(bundle);

        // get tab index
        final int tabIndex = bundle.getInt("tabIndex");
        this.newsId = bundle.getLong("newsId");

        commentDao = CommentDao.getInstance();
        voteDao = VoteDao.getInstance();
        commentModel = CommentModel.getInstance();


        paging = new Paging(Paging.DEFAULT_PER_PAGE);

        final RecyclerView recyclerView = requireView().findViewById(R.id.cardList);

        // init the adapter
        adapter = new CommentListAdapter(requireActivity().getApplicationContext(), this);

        // The adapter was given this fragment as its vote listener, so its vote buttons call
        // onVoteGoodBtnClick and onVoteBadBtnClick.
        recyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                childCount = layoutManager.getChildCount();
                itemCount = layoutManager.getItemCount();

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Example: with 5 rows laid out, the first visible at position 14 and 20 items, 5
                // + 14 = 19 < 20, so the end is not reached and nothing loads; with the first
                // visible at 15, 20 is not below 20 and a page is requested.
                if (childCount + firstVisibleItemPosition < itemCount) {
                    //这时认为没有滚动到最后一个Item
                    return;
                }

                //代码执行到这里，说明滚动到了最后一个Item
                Log.v("CommentListFragment", "Last Item Wow !");

                // A new loader is built on each trigger; a tabIndex other than 0 or 1 leaves it
                // null, and requireNonNull then throws.
                PageLoader pageLoader = null;

                switch (tabIndex) {
                    case 0:
                        pageLoader = new HotCommentLoader(CommentListFragment.this);
                        break;
                    case 1:
                        pageLoader = new NewestCommentLoader(CommentListFragment.this);
                        break;
                }

                // Runs on every scroll-state change while the end is in view, so repeated state
                // changes at the bottom each call loadPage again.
                loadPage(newsId, Objects.requireNonNull(pageLoader));
            }
        });

        // The first load uses the same tab-to-loader mapping as the scroll listener.
        PageLoader pageLoader = null;

        switch (tabIndex) {
            case 0:
                pageLoader = new HotCommentLoader(this);
                break;
            case 1:
                pageLoader = new NewestCommentLoader(this);
                break;
        }

        loadPage(newsId, Objects.requireNonNull(pageLoader));
    }

    public final void loadPage(long newsId, PageLoader pageLoader) {
        // The page number and size are read from paging at call time, and each of the three
        // handlers is given this fragment.
        pageLoader.load(newsId, paging.getCurrentPage(), paging.getPerPage())
                .subscribe(new CommentCountConsumer(this, 0)
                        , new CommentPageConsumer(this, 1)
                        , new PageCompleteAction(this));
    }

    @Override
    public void onVoteBadBtnClick(View view, View btnContainer, Comment comment) {
        // Sends the bad vote for this comment's sid and tid; the value 2 here, against 1 in
        // onVoteGoodBtnClick, tells the mapper which kind of vote it handles.
        commentModel.voteBad(comment.getSid(), comment.getTid())
                .flatMap(new VoteResultMapper(this
                        , comment.getTid()
                        , 2
                ))
                .subscribe(new BadVoteSuccessConsumer(this
                                , comment)
                        , new BadVoteErrorConsumer());
    }

    @Override
    public void onVoteGoodBtnClick(View view, View btnContainer, Comment comment) {

        // Same flow as the bad vote, with kind 1 and the good-vote success and error handlers.
        commentModel.voteGood(comment.getSid(), comment.getTid())
                .flatMap(new VoteResultMapper(this
                        , comment.getTid()
                        , 1
                ))
                .subscribe(new GoodVoteSuccessConsumer(this
                                , comment
                        )
                        , new GoodVoteErrorConsumer());
    }

    /**
     * Strategy for fetching one page of comments for a news ID; HotCommentLoader and
     * NewestCommentLoader are chosen by tab index.
     */
    public interface PageLoader {
        Observable<List<Comment>> load(long newsId, int pageIndex, int perPage);
    }
}
