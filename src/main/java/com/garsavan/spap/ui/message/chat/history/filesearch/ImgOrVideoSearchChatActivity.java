/*
 * Hosts a pager of image and video results for one chat, with a toolbar toggle for multi-select.
 * Launch arguments are read in initView before the single QueryPVFragment is created. The select
 * button flips mIsMultiSelect, pushes the new state to the fragment at mPosition and locks paging
 * while multi-select is on. Success returns everything to the normal state. An event from
 * RxManager shows or hides the select button depending on the item count it carries.
 */
package com.garsavan.spap.ui.message.chat.history.filesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BaseFragment;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.ui.message.chat.queryfile.adapter.QueryMessageFilePagerAdapter;
import com.garsavan.spap.ui.message.chat.queryfile.pv.QueryPVFragment;
import com.garsavan.spap.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * @Description: 图片/视频搜索
 */

public class ImgOrVideoSearchChatActivity extends BaseActivity {
    //顶部
    private ImageView mBackIv;
    /**
     * Its label reads cancel while multi-select is on and select otherwise.
     */
    private TextView mSelectTv;
    //底部
    private CustomViewPager mPager;

    private String mChatId;
    private int mChatType;

    /**
     * This is the activity's copy of the selection mode; setFragments passes it to the fragment on
     * every change.
     */
    private boolean mIsMultiSelect = false;

    private ArrayList<BaseFragment> fragments;
    /**
     * Index into fragments used by setFragments. With only one fragment added, 0 is the only valid
     * value.
     */
    public int mPosition = 0;

    public static void start(Context context, String chatId, int chatType) {
        Intent intent = new Intent(context, ImgOrVideoSearchChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putInt("apiKey", chatType);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_img_or_video_search_chat;
    }

    @Override
    protected void initData() {
    }

    /**
     * 获取传递过来的参数
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        this.mChatId = bundle.getString("chat_id");
        this.mChatType = bundle.getInt("apiKey");
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();
        //顶部
        mBackIv = (ImageView) findViewById(R.id.toolbar_back);
        mSelectTv = (TextView) findViewById(R.id.toolbar_select_tv);
        //底部
        mPager = (CustomViewPager) findViewById(R.id.fragment_view_pager);

        addFragments();
    }

    /**
     * 添加Fragment
     */
    private void addFragments() {
        fragments = new ArrayList<>();
        // The fragment starts in whatever mode mIsMultiSelect holds at creation, which is false on
        // first launch.
        QueryPVFragment fragment = QueryPVFragment.newInstance(mChatId, mChatType, mIsMultiSelect);
        fragments.add(fragment);
        QueryMessageFilePagerAdapter adapter = new QueryMessageFilePagerAdapter(fragments, getSupportFragmentManager(), ImgOrVideoSearchChatActivity.this);
        mPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mSelectTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_select_tv:
                // The mode is flipped first, so setFragments sends the new value. Its true
                // argument marks a toggle, whereas Success passes false.
                mIsMultiSelect = !mIsMultiSelect;
                setFragments(mPosition, true);
                mSelectTv.setText(mIsMultiSelect ? getResources().getString(R.string.cancel) : getResources().getString(R.string.select));
                //多选时禁止左右滑动
                if (!mIsMultiSelect) {
                    // Paging is turned back on only when leaving multi-select, which keeps
                    // selections tied to the current page.
                    mPager.setPagingEnabled(true);
                } else {
                    mPager.setPagingEnabled(false);
                }
                break;
        }
    }

    /**
     * 退出多选状态
     */
    public void Success() {
        // Public so callers outside the toolbar can leave multi-select. It resets the mode, label
        // and paging together.
        mIsMultiSelect = false;
        setFragments(mPosition, false);
        mSelectTv.setText(getResources().getString(R.string.select));
        //恢复左右滑动
        mPager.setPagingEnabled(true);
    }

    /*
     * 设置状态
     */
    public void setFragments(int pager, boolean isMultiSelect) {
        // The cast assumes the entry at this index is a QueryPVFragment. An index outside the list
        // fails here.
        QueryPVFragment fragment = (QueryPVFragment) fragments.get(pager);
        fragment.setSelect(mIsMultiSelect, isMultiSelect);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Handles a refresh event for the image chat. An Integer payload greater than 0 shows the
        // select button, and 0 hides it. Null or non-Integer payloads are ignored.
        mRxManager.on("event_refresh_image_chat", o -> {
            if (o != null && o instanceof Integer) {
                int size = (int) o;
                mSelectTv.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
