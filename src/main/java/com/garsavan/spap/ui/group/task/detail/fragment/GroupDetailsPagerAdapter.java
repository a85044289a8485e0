/*
 * Pairs a list of fragments with a list of tab titles by position for a ViewPager; a title can be
 * replaced later, which triggers a redraw.
 */
package com.garsavan.spap.ui.group.task.detail.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器
 */
public class GroupDetailsPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public GroupDetailsPagerAdapter(FragmentManager fm, List<String> mTitles, List<Fragment> contracts) {
        super(fm);
        this.mFragmentList = contracts;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // With no fragments this returns null and getCount reports 0; otherwise position must be
        // within the list's range.
        if (mFragmentList.size() != 0) {
            return mFragmentList.get(position);
        } else {
            return null;
        }
    }


    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so a non-empty title list must
        // be at least as long as the fragment list.
        if (mTitles.size() != 0) {
            return mTitles.get(position);
        } else {
            return "";
        }
    }

    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored without error; notifyDataSetChanged lets the attached
        // tabs read the new title.
        if (position >= 0 && position < mTitles.size()) {
            mTitles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
