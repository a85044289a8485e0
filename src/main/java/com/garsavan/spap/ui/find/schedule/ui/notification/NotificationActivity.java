/*
 * Shows a schedule reminder as a dialog over this activity and posts a status-bar notification
 * that reopens the activity. The schedule comes from the "data" extra, or from the stored alert
 * schedule when there is no extra. showTips reads mSchedule, so getArgment in initView must run
 * before initData. Confirming asks the presenter to mark the reminder type as 1, and the
 * presenter's success callback MarkSuccess dismisses the dialog and finishes. Cancelling, any
 * dismissal and tapping the content, which opens the details screen, all finish the activity, and
 * onDestroy stops the alarm service.
 */
package com.garsavan.spap.ui.find.schedule.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.data.sp.ScheduleSp;
import com.garsavan.spap.ui.find.schedule.ui.details.ScheduleDetailsActivity;
import com.garsavan.spap.ui.find.schedule.ui.main.ScheduleAlarmService;
import com.garsavan.spap.widget.CustomLoadingDialog;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationContract.View {

    private ScheduleViewModel mSchedule;
    private CustomLoadingDialog mLoadingDialog;

    /**
     * Overwritten in showTips before it is used for the end line.
     */
    private String endTimeFormat = "yyyy年MM月dd日EEEEHH:mm";
    private AlertDialog mShareDialog;


    public static void start(Context context, ScheduleViewModel schedule) {
        Intent intent = new Intent(context, NotificationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers without an activity, such as a service or a
        // receiver, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The schedule must be Serializable, since getArgment reads it back with
        // getSerializableExtra.
        intent.putExtra("data", schedule);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_notification;
    }

    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        getArgment();

        initLoadingView();
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void getArgment() {
        Intent intent = getIntent();
        mSchedule = (ScheduleViewModel) intent.getSerializableExtra("data");
        if (null == mSchedule) {
            // Starts without the extra, including the one from this class's own notification, show
            // the alert schedule stored in ScheduleSp.
            mSchedule = ScheduleSp.getAlertSchedule();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        showTips();

        //点击通知栏跳转到该界面
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This intent carries no "data" extra, so reopening from the notification falls back to
        // the stored alert schedule.
        Intent intent = new Intent(this, NotificationActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("日程提醒")
                .setContentText(mSchedule.content)
                .setContentIntent(pendingIntent).build();
        // With the fixed id 1, each new reminder replaces the previous notification instead of
        // adding another one.
        manager.notify(1, notification);
    }

    private void showTips() {
        View dialogContentview = getLayoutInflater().inflate(R.layout.notification_common, null);
        mShareDialog = new AlertDialog.Builder(mContext).create();
        mShareDialog.setView(dialogContentview);
        mShareDialog.setCanceledOnTouchOutside(true);

        TextView cancelTV = (TextView) dialogContentview.findViewById(R.id.negative_tv);
        TextView sureTV = (TextView) dialogContentview.findViewById(R.id.positive_tv);
        TextView contentTV = (TextView) dialogContentview.findViewById(R.id.content_tv);
        TextView start_title_tv = (TextView) dialogContentview.findViewById(R.id.title_tv);
        TextView end_title_tv = (TextView) dialogContentview.findViewById(R.id.title_tv_end);

        if (DateUtil.getYear(mSchedule.startTimestamp) == DateUtil.getYear(mSchedule.endTimestamp)) {
            endTimeFormat = "MM月dd日 EEEE HH:mm";
        } else {
            endTimeFormat = "MM月dd日 EEEE HH:mm";
        }


        String start_date_one = DateUtil.dateToString(mSchedule.startTimestamp, "MM月dd日 EEEE HH:mm");
        String end_date_one;
        // An end of 0 means no end time; the one-space placeholder is what the trim-and-empty
        // check below detects.
        if(mSchedule.endTimestamp == 0){
            end_date_one = " ";
        }else{
            end_date_one = DateUtil.dateToString(mSchedule.endTimestamp, endTimeFormat);
        }

        String start_date_day = DateUtil.dateToString(mSchedule.startTimestamp, "yyyy年MM月dd日");
        String end_date_day = DateUtil.dateToString(mSchedule.endTimestamp, "yyyy年MM月dd日");
        // Compares calendar days as formatted strings. Example: 09:00 to 10:30 on the same day
        // gives a single line "<start> - 10:30". With an end of 0 the end day is the epoch day, so
        // such schedules normally go to the else branch.
        if (start_date_day.equals(end_date_day)) {
            //同一天，不用显示第二行
            start_title_tv.setText(start_date_one + " - " + DateUtil.dateToString(mSchedule.endTimestamp, "HH:mm"));
            end_title_tv.setVisibility(View.GONE);
        } else {
            end_title_tv.setVisibility(View.VISIBLE);
            if(end_date_one == null || TextUtils.isEmpty(end_date_one.trim())){
                //没有结束时间
                start_title_tv.setText(start_date_one + " - " + DateUtil.dateToString(mSchedule.startTimestamp + 3600000L, "HH:mm"));
                end_title_tv.setVisibility(View.GONE);
            }else{
                start_title_tv.setText("开始: " + start_date_one);
                end_title_tv.setText("结束: " + end_date_one);
            }
        }
        contentTV.setText(mSchedule.content);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
                finish();
            }
        });

        sureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is called only with a network connection; without one a toast is
                // shown and the dialog stays open.
                if(NetworkUtil.isNetAvailable(NotificationActivity.this)){
                    mPresenter.markScheduleRemindType(mSchedule.scheduleId,1);
                }else{
                    ToastUtil.showToast(NotificationActivity.this,"当前网络不可用或无网络");
                }
            }
        });

        // Every dismissal ends the activity, including touch-outside and back as well as the
        // explicit dismiss calls.
        mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        contentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets position 0, because this screen has no list position.
                ScheduleDetailsActivity.start(NotificationActivity.this,mSchedule.scheduleId, 0);
                finish();
            }
        });

        mShareDialog.show();
    }

    @Override
    public void MarkSuccess() {
        // Called by the presenter after the server and local updates succeed.
        mShareDialog.dismiss();
        finish();
    }

    @Override
    public void showLoading() {
        if (null != mLoadingDialog && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Uses hide rather than dismiss, so the same dialog instance can be shown again by
            // showLoading.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showTips(String tips) {
        // Messages from the presenter are only logged and are not shown to the user.
        LogUtil.e(tips);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The alarm service disabled the keyguard for this alert; stopping it re-enables the lock.
        stopService(new Intent(this, ScheduleAlarmService.class));
    }
}
