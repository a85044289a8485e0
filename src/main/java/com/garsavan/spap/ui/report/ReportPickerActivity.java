/*
 * Full-screen pager for previewing the report's chosen images and deleting some of them, handing
 * the deleted items back to the caller. start() passes a starting position and the image list,
 * initView reads them, and initData sets the counter and builds one page view per image. The
 * delete button removes the current item from mDatas and mViews by the same index, so the two
 * lists stay in step. Tapping an image toggles the title and bottom bars. On leaving, any deleted
 * items are returned as a result with code 1006.
 */
package com.garsavan.spap.ui.report;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报的图片预览删除
 */
public class ReportPickerActivity extends BaseActivity {
    /**
     * mPosition is the starting index from the intent, or -1 if absent; mSelectPosition is the
     * page currently shown and is the index a delete uses.
     */
    private int mPosition, mSelectPosition = 0;
    private ImageView mBackIv, mDeleteIv;
    private RelativeLayout mTitleRl, mBottomRl;
    private TextView mNumberTv;
    private ViewPager mViewPager;
    private ArrayList<ImageItem> mDatas;
    /**
     * One inflated page per image, in mDatas order; the adapter hands out these views instead of
     * inflating pages on demand.
     */
    private List<View> mViews = new ArrayList<View>();
    private PagerAdapter mPagerAdapter;
    /**
     * Items deleted in this session, in deletion order, sent back by back().
     */
    private ArrayList<ImageItem> mSelectDeleteList = new ArrayList<>();


    /**
     * The context must be a ReportActivity, since it is cast to launch for a result with that
     * activity's request code; any other context throws ClassCastException.
     */
    public static void start(Context context, int selectPosition, ArrayList<ImageItem> selectImages) {
        Intent intent = new Intent(context, ReportPickerActivity.class);
        intent.putExtra("selected_image_position", selectPosition);
        intent.putExtra("selected", selectImages);
        ((ReportActivity) context).startActivityForResult(intent, ReportActivity.REQUEST_CODE_DELETE);
    }

    private void getArguments() {
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("selected_image_position", -1);
        mDatas = intent.getParcelableArrayListExtra("selected");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_picker;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // initData later reads mPosition and mDatas, so they are loaded here along with the views.
        getArguments();
        mTitleRl = findViewById(R.id.report_title_rl);
        mBackIv = findViewById(R.id.report_back);
        mNumberTv = findViewById(R.id.report_number);
        mViewPager = findViewById(R.id.report_viewpager);
        mBottomRl = findViewById(R.id.report_bottom_rl);
        mDeleteIv = findViewById(R.id.report_delete_iv);
    }

    private void initViewPager() {
        for (ImageItem mData : mDatas) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_report_picker, null);

            ImageView iv = view.findViewById(R.id.report_iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTitleRl.getVisibility() == View.VISIBLE) {
                        mTitleRl.setVisibility(View.GONE);
                        mBottomRl.setVisibility(View.GONE);
                    } else {
                        mTitleRl.setVisibility(View.VISIBLE);
                        mBottomRl.setVisibility(View.VISIBLE);
                    }
                }
            });
            GlideUtil.loadImage(new File(mData.path), mContext, iv);

            mViews.add(view);
        }

        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a
        // removal the pager shows exactly what remains in mViews.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same View object is added and returned, which is why isViewFromObject can
                // compare by identity.
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // A missing position of -1 is clamped by ViewPager to the first page.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mDeleteIv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mSelectPosition = position;
                // The counter is 1-based: the third page of five shows 3/5.
                mNumberTv.setText((position + 1) + "/" + mViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the counter for the starting page, so mPosition 2 with four images shows 3/4, and
        // seeds mSelectPosition so a delete before any swipe removes the starting image.
        mNumberTv.setText((mPosition + 1) + "/" + mDatas.size());
        mSelectPosition = mPosition;
        initViewPager();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.report_back:
                back();
                break;
            case R.id.report_delete_iv:
                // The item is recorded and removed from mDatas first; when it was the only page,
                // the screen closes right away with that deletion in the result, and mViews is
                // left as it was.
                mSelectDeleteList.add(mDatas.get(mSelectPosition));
                mDatas.remove(mSelectPosition);
                if (mViews.size() == 1) {
                    back();
                } else {
                    mViews.remove(mSelectPosition);
                    mPagerAdapter.notifyDataSetChanged();
                    // The counter follows the pager's current item after the rebuild: deleting
                    // page 3 of 5 leaves index 2, now the former fourth image, shown as 3/4.
                    mNumberTv.setText((mViewPager.getCurrentItem() + 1) + "/" + mViews.size());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {

        // A result is set only when something was deleted; otherwise the activity closes with the
        // default canceled result.
        if (!mSelectDeleteList.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("deletes", mSelectDeleteList);
            setResult(1006, intent);
        }
        finish();
    }
}
