/*
 * Shows a news item's comments behind the loading overlay it inherits. On view creation it reads
 * the News from its arguments and fetches that item's attributes, sending the result, any error
 * and completion to the attribute handlers. loadComments requests the comment list using the token
 * held in newsAttr, flat-maps it through CommentListFlatMapper, and delivers it to
 * CommentPageConsumer. Both loadComments and onReloading dereference newsAttr, so it must be
 * non-null before either runs.
 */
package com.github.alravan.CnbetaReader.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.dao.CommentDao;
import com.github.alravan.CnbetaReader.dao.NewsAttrDao;
import com.github.alravan.CnbetaReader.dao.NewsDao;
import com.github.alravan.CnbetaReader.models.CommentModel;
import com.github.alravan.CnbetaReader.models.pojo.News;
import com.github.alravan.CnbetaReader.models.pojo.NewsAttr;
import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;

import unnamed.AttrCompleteAction;
import unnamed.AttrErrorConsumer;
import unnamed.AttrSuccessConsumer;
import unnamed.CommentCompleteAction;
import unnamed.CommentErrorConsumer;
import unnamed.CommentListFlatMapper;
import unnamed.CommentPageConsumer;

public class CommentFragment extends LoadingFragment implements ViewPager.OnPageChangeListener, LoadingFragment.OnReloadListener {


    /**
     * Page index given to CommentPageConsumer each time comments are loaded.
     */
    public static final int DEFAULT_PAGE = 0;
    public News news;
    public CommentDao commentDao;
    public NewsDao newsDao;
    public NewsAttrDao newsAttrDao;
    public CommentModel commentModel;
    public NewsAttr newsAttr;

    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;

    /**
     * The News goes into the arguments bundle under "news", the same key onViewCreated reads, so
     * it is restored when the fragment is recreated.
     */
    public static CommentFragment newInstance(News news) {

        CommentFragment commentFragment = new CommentFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("news", news);
        commentFragment.setArguments(bundle);

        return commentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The super call adds the loading overlay to container; its null return is ignored and
        // this fragment's own layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.comment_fragment, container, false);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageIndex) {
    }

    @Override
    public void onReloading() {
        // Reloads with the current news sid and the sn from the fetched attributes, so it throws
        // if newsAttr has not been set yet.
        loadComments(news.getSid(), newsAttr.getSn());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, for example by bypassing newInstance.
        news = requireArguments().getParcelable("news");

        commentDao = CommentDao.getInstance();
        newsDao = NewsDao.getInstance();
        newsAttrDao = NewsAttrDao.getInstance();
        commentModel = CommentModel.getInstance();

        // The success and completion handlers receive this fragment, so they can act on it once
        // the attributes arrive.
        newsAttrDao.getAttr(news.getSid())
                .subscribe(new AttrSuccessConsumer(this)// onNext
                        , new AttrErrorConsumer()
                        , new AttrCompleteAction(this));
    }

    public final void loadComments(long sid, String sn) {
        // Hides the sibling content and shows the progress bar before the request starts, so the
        // result handlers decide which view comes next.
        showLoadingView();
        commentModel.getCommentList(newsAttr.getToken(), sid, sn)
                .flatMap(new CommentListFlatMapper(this, sid))
                .subscribe(new CommentPageConsumer(this, DEFAULT_PAGE)
                        , new CommentErrorConsumer(this)
                        , new CommentCompleteAction(this));
    }

}
