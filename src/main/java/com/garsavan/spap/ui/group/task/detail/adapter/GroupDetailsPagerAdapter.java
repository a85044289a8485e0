/*
 * Supplies a view pager with a fixed list of fragments and matching tab titles, both read by the
 * same position. Titles can be replaced one at a time through setPageTitle, which notifies the
 * pager so the tab label redraws.
 */
package com.garsavan.spap.ui.group.task.detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GroupDetailsPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> mFragmentList;
    private List<String> mTitles;

    public GroupDetailsPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list yields null instead of throwing on get(position).
        return mFragmentList.size() == 0 ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.size() == 0 ? "" : mTitles.get(position);
    }

    /**
     * An index outside the title list is ignored, with no error and no refresh.
     */
    public void setPageTitle(int index, String title) {
        if (index >= 0 && index < mTitles.size()) {
            mTitles.set(index, title);
            notifyDataSetChanged();
        }
    }
}
