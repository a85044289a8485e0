/*
 * Serves a fixed list of fragments to a ViewPager. Each tab is titled from the class of the
 * fragment at that position, not from the position itself, so the titles stay correct when the
 * list leaves a page out. Fragments of any other class get the "other" title.
 */
package com.garsavan.spap.ui.message.chat.queryfile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.ui.message.chat.queryfile.email.QueryEmailFragment;
import com.garsavan.spap.ui.message.chat.queryfile.file.QueryFileFragment;
import com.garsavan.spap.ui.message.chat.queryfile.pv.QueryPVFragment;

import java.util.List;

/**
 * Pages of a chat's files: pictures and videos, files, mails, others. A tab's title follows its fragment's
 * kind, since the mail page is left out for some chats.
 */
public class QueryMessageFilePagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed in, not copied; getCount and getItem read it directly, so a change in its
     * size must be followed by notifyDataSetChanged.
     */
    private final List<BaseFragment> mFragments;
    private final Context mContext;

    public QueryMessageFilePagerAdapter(List<BaseFragment> fragments, FragmentManager fm, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with the mail page left out, the list [pictures and videos, files, others]
        // gives position 2 the "other" title rather than "mail".
        Fragment fragment = mFragments.get(position);
        if (fragment instanceof QueryPVFragment) {
            return mContext.getString(R.string.query_file_tab_media);
        } else if (fragment instanceof QueryFileFragment) {
            return mContext.getString(R.string.file);
        } else if (fragment instanceof QueryEmailFragment) {
            return mContext.getString(R.string.query_file_tab_mail);
        }
        // Any fragment that is not one of the three classes above falls through to this title.
        return mContext.getString(R.string.query_file_tab_other);
    }
}
