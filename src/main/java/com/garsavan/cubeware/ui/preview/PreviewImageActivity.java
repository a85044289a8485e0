/*
 * Opens on one picture message, identified by its serial number, and pages through the chat's
 * picture messages. start packs chat id, session type and serial into the Intent; initView reads
 * them back and wires the pager, whose adapter makes one PreviewImageFragment per serial in
 * mMessageSns. initData queries the chat's image messages off the main thread, fills that list on
 * the main thread, then jumps to the tapped serial and updates the counter. If the query fails,
 * the list holds just the tapped picture.
 */
package com.garsavan.cubeware.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasalia.utils.ScreenUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.widgets.SlideViewPager;
import com.rensavio.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures of a chat: all picture messages of the chat, oldest first, starting at the
 * tapped one, with "n/total" at the top; each page is a PreviewImageFragment.
 */
public class PreviewImageActivity extends CubeBaseActivity {
    private static final String CHAT_ID = "chat_id";
    private static final String SESSION_TYPE = "session_type";
    private static final String MESSAGE_SN = "message_sn";

    private SlideViewPager mViewPager;
    private TextView mIndicatorTv;
    private String mChatId;
    private int mSessionType;
    private long mMessageSn;
    private final List<Long> mMessageSns = new ArrayList<>();
    private ImageFragmentAdapter mAdapter;

    public static void start(Context context, String chatId, int sessionType, long messageSn) {
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putExtra(CHAT_ID, chatId);
        intent.putExtra(SESSION_TYPE, sessionType);
        intent.putExtra(MESSAGE_SN, messageSn);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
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
        mChatId = getIntent().getStringExtra(CHAT_ID);
        mSessionType = getIntent().getIntExtra(SESSION_TYPE, 0);
        // A missing extra gives 0, which then becomes the serial the pager must show.
        mMessageSn = getIntent().getLongExtra(MESSAGE_SN, 0);
        mViewPager = (SlideViewPager) findViewById(R.id.viewPager);
        mIndicatorTv = (TextView) findViewById(R.id.indicator_tv);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        mAdapter = new ImageFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The counter is 1-based over the current list size, so page 0 of 5 reads "1/5".
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position + 1, mMessageSns.size());
            }
        });
    }

    @Override
    protected void initData() {
        MessageManager.getInstance().queryMessageListByTypeAsc(mChatId, CubeMessageType.Image, mSessionType, false)
                .compose(RxSchedulers.<List<CubeMessage>>io_main())
                .subscribe(messages -> {
                    mMessageSns.clear();
                    // A null result counts as an empty list, which leaves just the tapped serial.
                    if (messages != null) {
                        for (CubeMessage message : messages) {
                            mMessageSns.add(message.getMessageSN());
                        }
                    }
                    // the tapped picture is always shown, even when the query missed it
                    if (!mMessageSns.contains(mMessageSn)) {
                        // Added at the end, so a tapped serial missing from [10, 20, 30] becomes
                        // the last page: index 3, shown as "4/4".
                        mMessageSns.add(mMessageSn);
                    }
                    // Notified before setCurrentItem, because the pager only moves to positions
                    // below the adapter count it knows.
                    mAdapter.notifyDataSetChanged();
                    // With serials [10, 20, 30] and serial 20 tapped, the index is 1 and the
                    // counter reads "2/3".
                    int index = Math.max(0, mMessageSns.indexOf(mMessageSn));
                    // false jumps straight to the page without a scroll animation.
                    mViewPager.setCurrentItem(index, false);
                    setIndicator(index + 1, mMessageSns.size());
                }, throwable -> {
                    // On error the pager holds a single page for the tapped serial and the counter
                    // reads "1/1".
                    mMessageSns.clear();
                    mMessageSns.add(mMessageSn);
                    mAdapter.notifyDataSetChanged();
                    setIndicator(1, 1);
                });
    }

    private void setIndicator(int index, int total) {
        mIndicatorTv.setText(index + "/" + total);
    }

    /**
     * Reads mMessageSns live, so each notifyDataSetChanged on it changes the page count and the
     * serial behind each position.
     */
    private class ImageFragmentAdapter extends FragmentStatePagerAdapter {

        ImageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment per request; a state adapter may destroy off-screen pages and build
            // them again here later.
            return PreviewImageFragment.newInstance(mMessageSns.get(position));
        }

        @Override
        public int getCount() {
            return mMessageSns.size();
        }
    }
}
