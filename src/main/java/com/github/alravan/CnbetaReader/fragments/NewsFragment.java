/*
 * Shows the news list in a vertical RecyclerView with pull-to-refresh, fetching pages of 40
 * through loadNews. loadNews marks the fragment as loading and asks the model for the current
 * page. The result passes through two flatMap stages into list, error and completion consumers,
 * all of which receive this fragment. Tapping an item opens the detail screen for that News, and
 * tapping its comment button opens the same screen with isGoToComment set; on resume the comment
 * count of the last tapped News is fetched again.
 */
package com.github.alravan.CnbetaReader.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.activity.AboutActivity;
import com.github.alravan.CnbetaReader.activity.NewsDetailActivity;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.models.NewsModel;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.views.adapters.NewsListAdapter;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import org.codechimp.apprater.AppRater;

import unnamed.CommentCountConsumer;
import unnamed.NewsCompleteConsumer;
import unnamed.NewsDetailFlatMapper;
import unnamed.NewsErrorConsumer;
import unnamed.NewsIdFlatMapper;
import unnamed.NewsListConsumer;
import unnamed.ScrollChangeListener;

public class NewsFragment extends LoadingFragment implements LoadingFragment.OnReloadListener, SwipeRefreshLayout.OnRefreshListener, NewsListAdapter.OnItemClickListener, NewsListAdapter.OnCommentBtnClickListener {
    public static final int initialIndex = 0;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;

    public NewsListAdapter adapter;

    public boolean loading;

    public LinearLayoutManager layoutManager;

    public int scrollOffset;

    public int scrollY;

    public NewsModel model;

    public Paging paging;

    public NewsDao dao;


    public NewsFragment() {
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    /**
     * Packs the News, with isGoToComment true, under the key names that NewsDetailFragment reads
     * from its arguments.
     */
    @Override
    public void onCommentBtnClick(News news) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("news", news);
        bundle.putBoolean("isGoToComment", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        model = NewsModel.getInstance();
        dao = NewsDao.getInstance();
        // One Paging object per fragment, with 40 items per page, starting at page 1. It holds the
        // page that loadNews requests.
        paging = new Paging(40);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        requireActivity().getMenuInflater().inflate(R.menu.menu_news_fragment, menu);
        MenuItem goToTopBtn = menu.findItem(R.id.action_go_to_top);
        // The go-to-top icon is drawn from a font icon at action bar size, in the primary text
        // colour.
        goToTopBtn.setIcon(new IconDrawable(getContext(), FontAwesomeIcons.fa_arrow_up)
                .colorRes(R.color.textColorPrimary).actionBarSize());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.news_fragment, container, false);
    }

    @Override
    public void onItemClick(View view, int i) {
        // Position i indexes the adapter's items. Only the news key is set here, so isGoToComment
        // is left absent.
        News news = adapter.getItem(i);
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewsDetailActivity.class);
        intent.putExtra("news", news);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_about) {
            Intent intent = new Intent(getActivity(), AboutActivity.class);
            startActivity(intent);
        } else if (itemId == R.id.action_rate) {
            AppRater.rateNow(getActivity());
        } else if (itemId == R.id.action_go_to_top) {
            recyclerView.smoothScrollToPosition(0);
        }
        // Returns true for every item, including items not matched above, so the menu event is
        // always reported as handled here.
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is ignored while a load is under way. Otherwise paging goes back to page
        // 1, so the refresh fetches the first page again.
        if (!loading) {
            paging.firstPage();
            loadNews();
        }
    }

    @Override
    public void onReloading() {
        // Unlike onRefresh, this keeps the current page, so a retry requests the same page again.
        loadNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is created in onViewCreated, which the fragment lifecycle runs before onResume.
        // When no item has been tapped yet, nothing is requested.
        News lastClickNews = adapter.getLastClickNews();
        if (lastClickNews != null) {
            dao.getCommentNum(lastClickNews.getSid()).subscribe(new CommentCountConsumer(this, 1));
        }
    }

    /**
     * View.setOnScrollChangeListener needs API 23, which is why this method carries that API
     * requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

         /*
            绑定下拉刷新RecyclerView
         */
        recyclerView = requireView().findViewById(R.id.cardList);
        // 绑定Adapter
        adapter = new NewsListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // 使用linearLayoutManager
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollChangeListener(new ScrollChangeListener(this));
        // 绑定下拉刷新事件监听器
        refreshLayout = requireView().findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // The full loading view is shown only for this first request; later reloads by pull go
        // through onRefresh.
        showLoadingView();
        // 首次加载加载新闻
        loadNews();
    }

    public final void loadNews() {
        // loading is set before the request so that onRefresh skips overlapping refreshes. The
        // pipeline stages and consumers all receive this fragment, through which they can reach
        // its fields.
        loading = true;
        model.getNewsList(paging.getCurrentPage())
                .flatMap(new NewsIdFlatMapper(this))
                .flatMap(new NewsDetailFlatMapper(this))
                .subscribe(new NewsListConsumer(this), new NewsErrorConsumer(this), new NewsCompleteConsumer(this));
    }


}
