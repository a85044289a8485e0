/*
 * Shows a two-tab search screen for adding contacts, with friend search on the first tab and group
 * search on the second. initView binds the back button, tab strip and pager, then initData builds
 * the fragment list, attaches it through SearchContactsPagerAdapter and links the tabs to the
 * pager, so the views must be bound before the adapter is set. The adapter hides pages instead of
 * destroying them, and onDestroy tears down the location helper when the screen closes.
 */
package com.garsavan.spap.ui.contact.add;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsavan.cubeware.utils.ReflexUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.ui.contact.add.friend.SearchFriendFragment;
import com.garsavan.spap.ui.contact.add.group.SearchGroupFragment;
import com.garsavan.spap.utils.GaoDeLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class AddContactActivity extends BaseActivity {
    private ViewPager mSearchViewPager;
    private TabLayout mTabLayout;
    public static void start(Context context) {
        Intent intent = new Intent(context, AddContactActivity.class);
        // With CLEAR_TOP, if this activity already sits in the target task, the activities above
        // it are cleared so the existing instance comes forward instead of a second copy stacking
        // on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView backIv=(ImageView)findViewById(R.id.title_back);
        mTabLayout=findViewById(R.id.search_tab_layout);
        mSearchViewPager=findViewById(R.id.search_view_pager);
        backIv.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        // List order fixes the tab order, and it must match the positions getPageTitle maps to
        // titles.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new SearchFriendFragment());
        fragments.add(new SearchGroupFragment());
        SearchContactsPagerAdapter adapter = new SearchContactsPagerAdapter(fragments, getSupportFragmentManager(), this);
        mSearchViewPager.setAdapter(adapter);
        // The tabs take their labels from the adapter's getPageTitle, so the adapter must be set
        // on the pager first.
        mTabLayout.setupWithViewPager(mSearchViewPager);
        mSearchViewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments created at all times, so swiping
        // between them does not reach destroyItem.
        mSearchViewPager.setOffscreenPageLimit(2);
        ReflexUtil.reflex(mTabLayout,73,73);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_contact_group;
    }

    private class SearchContactsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private Context mContext;
        private FragmentManager fragmentManager;

        SearchContactsPagerAdapter(List<Fragment> fragments, FragmentManager fm, Context context) {
            super(fm);
            mFragments = fragments;
            mContext = context;
            fragmentManager = fm;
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
            // Only positions 0 and 1 occur with the two fragments given; any other position falls
            // back to the friend title.
            switch (position) {
                case 0:
                    return mContext.getString(R.string.look_friend);
                case 1:
                    return mContext.getString(R.string.look_group);
                default:
                    return mContext.getString(R.string.look_friend);
            }
        }

        /**
         * 显示，否则会隐藏
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * 只隐藏 Fragment，不销毁
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The super call is skipped, so the fragment stays attached to the FragmentManager and
            // keeps its state; instantiateItem later gets it back from super and shows it again.
            Fragment fragment = mFragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
    }
    @Override
    public void onDestroy() {
        // The callback is empty; the instance is fetched only so that destroyLocation runs before
        // the activity is destroyed.
        GaoDeLocationUtils.getInstance(getApplicationContext(), new GaoDeLocationUtils.LocationCallback() {
            @Override
            public void onSuccess(Location location) {

            }
        }).destroyLocation();
        super.onDestroy();
    }
}
