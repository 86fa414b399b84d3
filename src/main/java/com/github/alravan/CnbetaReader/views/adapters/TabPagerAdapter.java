/*
 * Supplies two comment tabs for one story, titled from the hottest and newest string resources;
 * each page is a CommentListFragment built from its tab position and the story id.
 */
package com.github.alravan.CnbetaReader.views.adapters;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.github.alravan.CnbetaReader.R;
import com.github.alravan.CnbetaReader.fragments.CommentListFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public final long sourceId;
    public String[] titles = null;

    public TabPagerAdapter(FragmentManager fragmentManager, long newsId, Context context) {
        super(fragmentManager);
        Resources resources = context.getResources();
        titles = new String[] {resources.getString(R.string.tab_hottest), resources.getString(R.string.tab_newest)};
        this.sourceId = newsId;
    }

    @Override
    public int getCount() {
        // 2, as the constructor fills the array.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the hottest tab and 1 the newest; the pager calls this only when it holds
        // no fragment for that position yet.
        return CommentListFragment.newInstance(position, this.sourceId);
    }
}
