/*
 * Last step of the comment load: it finds the pager and tab strip in the fragment's view and keeps
 * them on the fragment. It then wires a tab adapter for the news with the fragment as page
 * listener, and switches to the loaded view.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.fragments.CommentFragment;
import com.github.alravan.CnbetaReader.views.adapters.TabPagerAdapter;

import io.reactivex.rxjava3.functions.Action;

/** Once the comments are stored, sets up the hottest/newest tabs and hides the loading view. */
public final class CommentCompleteAction implements Action {
    public final CommentFragment fragment;

    public CommentCompleteAction(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // requireView throws if the fragment's view is gone, so this must run while the view still
        // exists.
        ViewPager viewPager = fragment.requireView().findViewById(R.id.viewPager);
        fragment.viewPager = viewPager;
        fragment.tabLayout = fragment.requireView().findViewById(R.id.tabLayout);
        viewPager.setAdapter(new TabPagerAdapter(fragment.getChildFragmentManager(), fragment.news.getSid(), fragment.requireContext()));
        viewPager.addOnPageChangeListener(fragment);
        fragment.tabLayout.setCustomTabView(R.layout.tab_indicator, R.id.text1);
        fragment.tabLayout.setViewPager(viewPager);
        fragment.showLoadSuccessView();
    }
}
