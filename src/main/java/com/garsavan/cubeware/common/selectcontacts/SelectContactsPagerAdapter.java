/*
 * Serves the fixed fragment list to the contact picker's ViewPager and labels pages 0-2 as recent,
 * friends and groups. When a page is created its fragment is shown, and when it leaves the pager
 * the fragment is hidden instead of removed, so it stays in the FragmentManager.
 */
package com.garsavan.cubeware.common.selectcontacts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garsavan.cubeware.R;

import java.util.List;

public class SelectContactsPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragments;
    private FragmentManager fragmentManager;

    public SelectContactsPagerAdapter(List<Fragment> fragments, FragmentManager fm, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.mContext = context;
        this.fragmentManager = fm;
    }

    public Fragment getItem(int position) {
        return this.mFragments.get(position);
    }

    public int getCount() {
        return this.mFragments.size();
    }

    /**
     * Titles are tied to position, so they assume the recent, friend and group order set up in
     * SelectContactsActivity.initData. Any other position falls back to the recent title.
     */
    public CharSequence getPageTitle(int position) {
        String title;
        switch(position) {
            case 0:
                title = this.mContext.getString(R.string.recent);
                break;
            case 1:
                title = this.mContext.getString(R.string.friend);
                break;
            case 2:
                title = this.mContext.getString(R.string.groups);
                break;
            default:
                title = this.mContext.getString(R.string.recent);
        }

        return title;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        this.fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    /**
     * Overrides the default destroy and does not call super, so the fragment is hidden but kept
     * attached. That keeps its state for when instantiateItem shows it again.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = this.mFragments.get(position);
        this.fragmentManager.beginTransaction().hide(fragment).commit();
    }
}
