/*
 * Shows a full-screen popup with a four-column grid of five quick actions and closes it on a tap
 * on the close icon, on a tap on the placeholder area, or a second after an action is picked.
 * openPopupWindow builds the views, fills the grid through ExtendPopWindowAdapter and registers
 * this object both as the click listener and as the adapter's item listener. onItemClick maps each
 * grid position to an action, so the order in initAdapter and the switch cases must match.
 * closePopupWindow nulls the window, which is why isShowing and later close calls check for null.
 */
package com.garsavan.spap.ui.main.extend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.ui.contact.add.AddContactActivity;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.ui.main.call.ContactsCallActivity;
import com.garsavan.spap.ui.scan.ScanFinishedListener;
import com.garsavan.spap.ui.zxing.ActivityScanerCode;
import com.garsavan.spap.utils.FastBlur;
import com.garsavan.spap.utils.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtendPopWindowManager implements View.OnClickListener, ExtendPopWindowAdapter.OnItemClickListener {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private RecyclerView mRecyclerView;
    private ImageView mCloseIv;
    private ExtendPopWindowAdapter mAdapter;
    private OnDismissListener mOnDismissListener;
    /**
     * Blur radius passed to FastBlur.buildBlur in getBlurBitmap.
     */
    private static final int RADIUS = 62;//模糊半径
    private View mPlaceholderView;
    private RelativeLayout mGuideRv;

    public interface OnDismissListener {
        void onDismiss();
    }

    public ExtendPopWindowManager(Context mContext, OnDismissListener onDismissListener) {
        this.mContext = mContext;
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Builds a new window on every call. The guide overlay is shown only when the caller asks for
     * it and the stored guide flag is already set.
     */
    public void openPopupWindow(boolean isShowGuide) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_extend, null);

        mPlaceholderView = view.findViewById(R.id.placeholder);
        mPlaceholderView.setOnClickListener(this);

        mGuideRv = (RelativeLayout) view.findViewById(R.id.extend_guide);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_operation);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                // Returning false leaves the touch unconsumed, so it still travels on to the grid
                // and its item views.
                return false;
            }
        });
        initAdapter();

        mCloseIv = (ImageView) view.findViewById(R.id.iv_more_close);
        mCloseIv.setOnClickListener(this);

        // MATCH_PARENT in both directions makes the popup cover the screen, so the placeholder
        // area can catch taps outside the grid.
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);

        //设置框透明 而不是半透明
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());

        //用作弹窗显示位置的父视图
        View v = LayoutInflater.from(mContext).inflate(R.layout.activity_main, null);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);

        // Forwards every dismissal, whatever caused it, to the listener given to the constructor;
        // that listener must not be null.
        mPopupWindow.setOnDismissListener(() -> mOnDismissListener.onDismiss());

        // Tapping the third action clears this flag and hides the overlay.
        if (isShowGuide && ConfigSP.isInitMainGuide()) {
            mGuideRv.setVisibility(View.VISIBLE);
            ConfigSP.setInitMainGuide(true);
        }
    }

    /**
     * 获得模糊背景 bitmap
     */
    private Bitmap getBlurBitmap() {
        //获取当前actviity的顶级view
        View view = ((MainActivity) mContext).getWindow().getDecorView();
        //获取根view的显示图像
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // Captures the whole window as a bitmap. The crop below drops rect.top pixels from the
        // top, which is the status bar height taken from the visible display frame, so the blurred
        // image starts just below the status bar. mContext must be a MainActivity.
        Bitmap bitmap = view.getDrawingCache(true);
        //获取状态栏高度
        Rect rect = new Rect();
        ((MainActivity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        //创建bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, ((MainActivity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth(), ((MainActivity) mContext).getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
        //释放view
        view.destroyDrawingCache();
        //返回模糊背景bitmap
        return FastBlur.buildBlur(bitmap, RADIUS, true);
    }

    private void initAdapter() {
        // onItemClick relies on this order: 0 send mail, 1 add schedule, 2 add friend or group, 3
        // voice call, 4 scan.
        List<ExtendPopWindowAdapterData> mList = new ArrayList<>();
        mList.add(new ExtendPopWindowAdapterData(R.drawable.selector_more_send_mail, "发邮件"));
        mList.add(new ExtendPopWindowAdapterData(R.drawable.selector_more_create_schedule, "加日程"));
        mList.add(new ExtendPopWindowAdapterData(R.drawable.selector_more_add_contacts, "加好友/群"));
        mList.add(new ExtendPopWindowAdapterData(R.drawable.selector_more_voice_call, "语音电话"));
        mList.add(new ExtendPopWindowAdapterData(R.drawable.selector_more_scan, "扫一扫"));
        mAdapter = new ExtendPopWindowAdapter(mContext, mList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Safe to call more than once: after the first dismiss the field is null, so later calls, such
     * as the delayed close after an item tap, do nothing.
     */
    public void closePopupWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    public boolean isShowing() {
        if (mPopupWindow == null) {
            return false;
        }
        return mPopupWindow.isShowing();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the close icon and the full-screen placeholder send clicks here, and either one
        // closes the popup.
        if (id == R.id.iv_more_close || id == R.id.placeholder) {
            closePopupWindow();
        }
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                StatisticsUtil.onEvent(mContext, "A_C_+MENU_send_email", "导航+发邮件");
                // With no mail account configured, the account setup screen opens instead of the
                // compose screen. In that case the mail task is not started.
                if (MailManager.getInstance().getAccount() == null) {
                    AddAccountActivity.start(mContext);
                } else {
                    WriteMailModel emailBean = new WriteMailModel();
                    emailBean.writeType = 0;
                    WriteMailActivity.start(mContext, emailBean);
                    MailTaskManager.getInstance().startTask();
                }
                break;

            case 1:
                StatisticsUtil.onEvent(mContext, "A_C_+MENU_Write_schedule", "导航+加日程");

                // Puts today's date and the current hour and minute into a text string and parses
                // it back. The result is the current moment with seconds and milliseconds dropped,
                // and it becomes the start time of the new schedule.
                String str = DateUtil.getCurrentYear() + "-" + DateUtil.getCurrentMonth() + "-" +
                        DateUtil.getCurrentDay() + " " + DateUtil.getCurrentHour() + ":" + DateUtil.getCurrentMinute();
                long todayTime = DateUtil.stringToDate(str, "yyyy-MM-dd HH:mm").getTime();

                // Cases 1, 2 and 4 cast mContext to Activity, so the manager must be built with an
                // Activity context.
                CreateScheduleActivity.start((Activity) mContext, todayTime);
                break;

            case 2:
                StatisticsUtil.onEvent(mContext, "A_C_+MENU_add_friend", "导航+加好友,群");
                AddContactActivity.start((Activity) mContext);

                // Picking this action ends the guide: the stored flag is cleared and the overlay
                // is hidden right away.
                ConfigSP.setInitMainGuide(false);
                mGuideRv.setVisibility(View.GONE);
                break;
            case 3:
                StatisticsUtil.onEvent(mContext, "A_C_+MENU_Voice_call", "导航+语音电话");
                ContactsCallActivity.start(mContext);
                break;

            case 4:
                StatisticsUtil.onEvent(mContext, "A_C_+MENU_scan", "导航+扫一扫");
                ActivityScanerCode.start((Activity) mContext, new ScanFinishedListener((Activity) mContext));
                break;
        }

        // The popup stays up for one second after any item tap, so the selected icon stays visible
        // while the new screen starts. The delay is posted on the grid view, so it runs on the UI
        // thread.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                closePopupWindow();
            }
        }, 1000);

    }
}
