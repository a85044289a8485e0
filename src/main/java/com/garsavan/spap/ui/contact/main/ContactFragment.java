/*
 * Builds the contact screen as two tabs, friends and groups, on a ViewPager. initView creates both
 * pages and their titles in matching order. The pages are served from a fixed array by a
 * child-fragment adapter. The TabLayout is then tied to the pager.
 */
package com.garsavan.spap.ui.contact.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.ui.contact.friend.FriendListFragment;
import com.garsavan.spap.ui.contact.group.GroupListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Contact main screen: the friend list and the group list, one tab each.
 */
public class ContactFragment extends BaseFragment<ContactPresenter> implements ContactContract.View {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter(getContext(), this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_contact_main;
    }

    @Override
    protected void initView() {
        mTabLayout = mRootView.findViewById(R.id.contact_tab_layout);
        mViewPager = mRootView.findViewById(R.id.contact_view_pager);
        // Index 0 of pages goes with index 0 of titles, so both arrays must keep the same order
        // and length.
        final Fragment[] pages = {new FriendListFragment(), new GroupListFragment()};
        final String[] titles = {getString(R.string.contacts), getString(R.string.chat_group)};
        // The child fragment manager makes the pages belong to this fragment, so they are kept and
        // removed along with it.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Creates one tab per page from getPageTitle and keeps the selected tab and the visible
        // page in step both ways.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(android.view.View v) {
    }
}
