/*
 * Full-screen pager over a list of chat image messages, opened on the message the user tapped.
 * initView reads the list and the current message from the intent, binds the views and calls
 * initData. initData builds a state-saving adapter with one PreviewImageFragment per message,
 * jumps to the tapped message and keeps a position/total indicator in step with paging.
 * onActivityResult takes an edited image returned under request code 302, saves it to the gallery
 * or to app storage, and in the app-storage case then opens the forward screen.
 */
package com.garsavan.cubeware.ui.preview;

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
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.SlideViewPager;

import cube.service.message.MessageEntity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreviewHistoryImageActivity extends CubeBaseActivity {
    private static final String TAG = "PreviewHistoryImageActivity";

    private SlideViewPager mViewPager;
    private ImageView mMoreIv;
    private TextView mIndicatorTv;

    private List<MessageEntity> messages;
    private ImageFragmentAdapter mAdapter;
    private MessageEntity curressage;

    public static void start(Context context, List<MessageEntity> messages, MessageEntity message) {
        Intent intent = new Intent(context, PreviewHistoryImageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("messages", (Serializable) messages);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtil.setNoTitle(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Arguments are read first because initData, called at the end, needs messages and
        // curressage.
        getArguments();
        mViewPager = (SlideViewPager) findViewById(R.id.viewPager);
        mMoreIv = (ImageView) findViewById(R.id.more_iv);
        mIndicatorTv = (TextView) findViewById(R.id.indicator_tv);

        initData();
    }

    private void getArguments() {
        curressage = (MessageEntity) getIntent().getSerializableExtra("message");
        messages = (List<MessageEntity>) getIntent().getSerializableExtra("messages");
    }

    @Override
    protected void initData() {
        // With no list, the pager falls back to the single current message, so it always has at
        // least one page and the indicator reads 1/1.
        if (null == messages || messages.size() == 0) {
            messages = new ArrayList<>();
            messages.add(curressage);
        }
        LogUtil.i(TAG, "queryMessageListByType" + messages.size());

        int startSelectedIndex = messages.indexOf(curressage);

        mAdapter = new ImageFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are 0-based, so selecting position 2 of 10 shows 3/10.
                setIndicator(position + 1, messages.size());
            }
        });
        mAdapter.setMessageData(messages);
        setCurrentItem(startSelectedIndex);
        // This is set explicitly because ViewPager reports onPageSelected only when the page
        // actually changes, so starting on page 0 would never set the indicator.
        setIndicator(startSelectedIndex + 1, messages.size());

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }

    /**
     * 获取当前点击的图片位置
     */
    private int getCurrentPosition(long msgSn, List<Long> data) {
        if (null == data || data.isEmpty()) {
            return 0;
        }
        return data.indexOf(msgSn);
    }

    private void setCurrentItem(int currentSelectedIndex) {
        mViewPager.setCurrentItem(currentSelectedIndex);
    }

    private void setIndicator(int index, int total) {
        mIndicatorTv.setText(index + "/" + total);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 302 that carry an Intent are handled, and the EditorResult
        // is read from the extra keyed "-1".
        if (requestCode == 302 && data != null) {
            EditorResult result = (EditorResult) data.getSerializableExtra("-1");
            if (result == null) return;
            // Nothing happens unless the editor reports an edit and gives a non-empty saved path.
            if (result.getEditStatus()) {
                String savedPath = result.getEditor2SavedPath();
                if (TextUtils.isEmpty(savedPath)) return;
                if (result.isSave()) {
                    // Naming the file with the current millisecond time keeps successive saves
                    // from sharing a name.
                    String path = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                    //保存到相册
                    ImageUtil.saveFileToGallery(this, savedPath, path, 80);
                    ToastUtil.showToast(this, "保存成功");
                } else {
                    String path = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                    //保存到本地
                    ImageUtil.saveFileToAPP(this, savedPath, path, 80, new ImageUtil.OnUIThreadListener() {
                        @Override
                        public void onSaveSuccess() {
                            //完成后跳转到选择联系人
                            ForwardActivity.start(mContext, path, 5);
                            ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class ImageFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * This is the cached size of the list given to setMessageData, and getCount returns it, so
         * later changes to the list stay invisible until setMessageData is called again.
         */
        private int mCount = 0;
        private List<MessageEntity> messages;

        public ImageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setMessageData(List<MessageEntity> messages) {
            this.messages = messages;
            mCount = messages.size();
            // The pager was given this adapter while mCount was still 0, so this notification
            // makes it re-query the count and build pages.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // The position is always below mCount, so the modulo leaves it unchanged: with 3
            // messages, position 2 maps to message 2.
            return PreviewImageFragment.newInstance(messages.get(position % mCount));
        }

        @Override
        public int getCount() {
            return mCount;
        }
    }
}
