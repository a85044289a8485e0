/*
 * Shows a chat's audio/video, file, email and other attachments as tabs over a swipeable pager,
 * and toggles a multi-select mode for the page in view. initView reads the chat id and type from
 * the launch bundle, then builds the page fragments, whose order sets the tab order; the page
 * listener keeps mPosition on the page shown. The toolbar select button and the public Success
 * method both change the mode and pass it to the fragment at mPosition, while tabs, paging and the
 * search bar are locked or restored to match. The search bar opens SearchFileActivity for the same
 * chat.
 */
package com.garsavan.spap.ui.message.chat.queryfile.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsavan.cubeware.manager.SystemMessageManage;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.ui.message.chat.queryfile.adapter.QueryMessageFilePagerAdapter;
import com.garsavan.spap.ui.message.chat.queryfile.email.QueryEmailFragment;
import com.garsavan.spap.ui.message.chat.queryfile.file.QueryFileFragment;
import com.garsavan.spap.ui.message.chat.queryfile.other.QueryOtherFragment;
import com.garsavan.spap.ui.message.chat.queryfile.pv.QueryPVFragment;
import com.garsavan.spap.ui.message.chat.queryfile.search.SearchFileActivity;
import com.garsavan.spap.widget.CustomViewPager;

import java.util.ArrayList;

public class QueryMessageFileActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private TextView mSelectTv;
    private TabLayout mTablayout;
    private CustomViewPager mPager;
    private ArrayList<BaseFragment> fragments;
    /**
     * Index into fragments of the page now shown; it starts at 0, the first page, and is updated
     * by onPageSelected.
     */
    public int mPosition;//当前再哪一个页面
    /**
     * Whether the current page is in multi-select mode; each change is handed to that page's
     * fragment through setFragments.
     */
    private boolean mIsMultiSelect = false;//是否是多选
    private LinearLayout mSearch_ll;
    private String mChatId;

    /**
     * Launches the screen; the extras go into a nested bundle under "data", with the chat type
     * under "apiKey", which are the keys getArguments reads back.
     */
    public static void start(Context context, String chatId,int apiKey) {
        Intent intent = new Intent(context, QueryMessageFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putInt("apiKey",apiKey);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    private int mChatType;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_file_query;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before addFragments, since every fragment is built with mChatId and mChatType.
        getArguments();
        mBackIv = (ImageView) findViewById(R.id.toolbar_back);
        mSelectTv = (TextView) findViewById(R.id.toolbar_select_tv);
        mTablayout = (TabLayout) findViewById(R.id.query_file_tab_layout);
        mPager = (CustomViewPager) findViewById(R.id.fragment_view_pager);
        mSearch_ll = (LinearLayout) findViewById(R.id.search_ll);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addFragments();
    }

    private void addFragments() {
        // Read before the adapter is set so the pager returns to this item afterwards instead of
        // to page 0.
        int currentItem = mPager.getCurrentItem();
        fragments = new ArrayList<>();
        fragments.add(QueryPVFragment.newInstance(mChatId, mChatType, mIsMultiSelect));//音频和视频
        fragments.add(QueryFileFragment.newInstance(mChatId, mChatType));
        // The assistant session gets no email tab, so it has three pages instead of four and later
        // indices shift down by one, e.g. the other page is index 2 instead of 3.
        if(!(SystemMessageManage.SystemSession.SPAP_ASSISTANT.getSessionId().equals(mChatId))){
             fragments.add(QueryEmailFragment.newInstance(mChatId, mChatType));
        }
        fragments.add(QueryOtherFragment.newInstance(mChatId, mChatType));

        QueryMessageFilePagerAdapter adapter = new QueryMessageFilePagerAdapter(fragments, getSupportFragmentManager(), this);
        mPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set first.
        mTablayout.setupWithViewPager(mPager);
        mPager.setCurrentItem(currentItem);//防止queryfragment切换时重新回到第一页
        // A limit of 3 keeps every one of the at most four pages alive while the user swipes
        // between them.
        mPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mSelectTv.setOnClickListener(this);
        mSearch_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_select_tv:
                // Flipped first because setFragments passes the new mIsMultiSelect to the
                // fragment; true marks the change as coming from the toolbar button.
                mIsMultiSelect = !mIsMultiSelect;
                setFragments(mPosition, true);
                mSelectTv.setText(mIsMultiSelect ? getResources().getString(R.string.cancel) : getResources()
                        .getString(R.string.select));
                if (!mIsMultiSelect) {
                    mSearch_ll.setVisibility(View.VISIBLE);
                    setTabLyoutClickable(mTablayout, true);
                    mPager.setPagingEnabled(true);
                } else {
                    setTabLyoutClickable(mTablayout, false);
                    mPager.setPagingEnabled(false);
                    mSearch_ll.setVisibility(View.GONE);
                }
                break;
            case R.id.search_ll:
                SearchFileActivity.start(this, mChatId, mChatType);
                break;
        }

    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mChatId = bundle.getString("chat_id");
        mChatType = bundle.getInt("apiKey");
    }

    /*
     * 设置Tab状态（是否允许移动）
     */
    private void setTabLyoutClickable(TabLayout tabLayout, boolean isClickable) {
        // Relies on the TabLayout's first child being the LinearLayout strip that holds one view
        // per tab; each of those views is made clickable or not in turn.
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(isClickable);
            }
        }
    }

    /**
     * Leaves multi-select and restores tabs, paging and search like a second toolbar tap, but
     * passes false as isHeadClick to the fragment.
     */
    public void Success() {
        mIsMultiSelect = false;
        setFragments(mPosition, false);
        mSelectTv.setText(getResources().getString(R.string.select));
        mSearch_ll.setVisibility(View.VISIBLE);
        setTabLyoutClickable(mTablayout, true);
        mPager.setPagingEnabled(true);
    }

    /**
     * position indexes fragments directly, so it must be below the list size, which is three or
     * four depending on the chat.
     */
    public void setFragments(int position, boolean isHeadClick) {
        BaseFragment baseFragment = fragments.get(position);
        baseFragment.setSelect(mIsMultiSelect, isHeadClick);
    }
}
