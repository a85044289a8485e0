/*
 * Shows a swipeable full-screen preview of image URLs passed in the intent, starting at a given
 * index and showing an "n/total" indicator. start packs the index and the URL array; initView
 * reads them, finds the views and then calls initData, which builds one PreviewImageFragment per
 * URL through a FragmentStatePagerAdapter. onActivityResult handles an image-editor result for
 * request 302. It saves the edited file to the gallery, or saves it inside the app and then opens
 * the forward screen.
 */
package com.garsavan.spap.ui.find.applet.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.SlideViewPager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PreviewImage2Activity extends BaseActivity {
    private static final String TAG = "PreviewImage2Activity";

    /**
     * Stays at -1 until getArguments reads the intent, where a missing extra gives 0.
     */
    private int mCurrentIndex = -1;
    private ImageFragmentAdapter mAdapter;
    private SlideViewPager mViewPager;
    private TextView mIndicatorTv;
    private ImageView mMoreIv;

    private String[] mUrls;

    /**
     * current is a zero-based index into urls.
     */
    public static void start(Context context, int current, String[] urls) {
        Intent intent = new Intent(context, PreviewImage2Activity.class);
        intent.putExtra("current", current);
        intent.putExtra("urls", urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置无标题栏
        ScreenUtil.setNoTitle(this);
        // The no-title setting is applied before super.onCreate, so it runs before the base class
        // setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, because all its data comes from the intent.
        return null;
    }

    @Override
    protected void initView() {
        // Must come before initData, which reads mUrls and mCurrentIndex.
        getArguments();

        mViewPager = (SlideViewPager) findViewById(R.id.viewPager);
        mMoreIv = findViewById(R.id.more_iv);
        mMoreIv.setVisibility(View.GONE);
        mIndicatorTv = (TextView) findViewById(R.id.indicator_tv);

        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void initData() {
        // The back listener is set before the empty check, so back still works when no URLs were
        // passed.
        findViewById(R.id.back_iv).setOnClickListener(view -> PreviewImage2Activity.this.finish());
        // With a null or empty array, no adapter is set and the indicator text stays as the layout
        // defines it.
        if (mUrls == null || mUrls.length <= 0) return;
        LogUtil.i(TAG, "url size:" + mUrls.length);
        mAdapter = new ImageFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pager positions are zero-based; selecting position 2 of 5 shows "3/5".
                setIndicator(position + 1, mUrls.length);
            }
        });

        // The data must be set before setCurrentItem so the pager has pages to move to. The
        // indicator is then set directly, because the initial item need not trigger
        // onPageSelected; for example, current 2 with 5 URLs shows "3/5".
        mAdapter.setData(Arrays.asList(mUrls));
        setCurrentItem(mCurrentIndex);
        setIndicator(mCurrentIndex + 1, mUrls.length);
    }

    private void getArguments() {
        mCurrentIndex = getIntent().getIntExtra("current", 0);
        mUrls = getIntent().getStringArrayExtra("urls");
        LogUtil.i(TAG, "getArguments index：" + mCurrentIndex + " ### urls:：" + mUrls);
    }

    private void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    private void setIndicator(int current, int total) {
        mIndicatorTv.setText(current + "/" + total);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor result is stored under the key String.valueOf(Activity.RESULT_OK), which is
        // "-1".
        if (requestCode == 302) {
            if (data != null) {
                EditorResult editorResult = (EditorResult) data.getSerializableExtra(String.valueOf(Activity.RESULT_OK));
                if (editorResult != null) {
                    // Only a result marked as edited and carrying a non-empty saved path is acted
                    // on; isSave chooses gallery save or in-app save followed by forwarding.
                    if (editorResult.getEditStatus()) {
                        String path = editorResult.getEditor2SavedPath();
                        if (!TextUtils.isEmpty(path)) {
                            if (editorResult.isSave()) {
                                //刷新相册
                                ImageUtil.saveFileToGallery(PreviewImage2Activity.this, path, "/storage/emulated/0/spap/" + "image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg", 80);
                                ToastUtil.showToast(PreviewImage2Activity.this, "保存成功");
                            } else {
                                // The millisecond timestamp gives each save its own file name
                                // under the spap image folder.
                                String savePath = "/storage/emulated/0/spap/" + "image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                                ImageUtil.saveFileToAPP(PreviewImage2Activity.this, path, savePath, 80, new ImageUtil.OnUIThreadListener() {
                                    @Override
                                    public void onSaveSuccess() {
                                        // Forwarding starts only from the save-success callback,
                                        // so the file at savePath exists before ForwardActivity
                                        // opens it.
                                        ForwardActivity.start(mContext, savePath, 5);
                                        ((Activity) mContext).overridePendingTransition(R.anim.activity_open, 0);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the preview, with no result set.
        finish();
    }

    public class ImageFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * The size is cached when setData runs, so getCount needs no null check on the list.
         */
        private int mCount = 0;
        private List<String> mUrlDatas;

        public ImageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<String> data) {
            mUrlDatas = data;
            mCount = mUrlDatas == null ? 0 : mUrlDatas.size();
            // ViewPager throws an IllegalStateException if getCount changes without this
            // notification, so each new list has to be announced here.
            notifyDataSetChanged();//这行很重要
        }

        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to mCount - 1 because getCount returns mCount, so the modulo
            // leaves them unchanged; position 3 of 5 maps to index 3.
            return PreviewImageFragment.newInstance(mUrlDatas.get(position % mCount));
        }

        @Override
        public int getCount() {
            return mCount;
        }

    }
}
