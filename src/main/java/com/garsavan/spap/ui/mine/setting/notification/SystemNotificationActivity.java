/*
 * Shows four switches for the signed-in user's new-message alerts and keeps each one stored
 * through CubeSpUtil under that user's cube id. initView reads every switch's stored value first,
 * then attaches the listeners, so opening the screen does not write anything back. After that,
 * each toggle is saved at once, and there is no save step.
 */
package com.garsavan.spap.ui.mine.setting.notification;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drasalia.widget.switchbutton.SwitchButton;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;

/**
 * New-message alerts of the signed-in user: notify at all, with sound, with vibration, with the message text.
 */
public class SystemNotificationActivity extends BaseActivity<BasePresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SystemNotificationActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no requests, so it needs no presenter; all reads and writes go straight
        // through CubeSpUtil.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read once; every switch reads and writes under this id. The signed-in user must be
        // present here, because getCubeUser() is dereferenced without a check.
        String cubeId = CubeSpUtil.getCubeUser().getCubeId();
        findViewById(R.id.notification_back_iv).setOnClickListener(v -> finish());
        SwitchButton notifySb = findViewById(R.id.notification_new_message_sb);
        SwitchButton soundSb = findViewById(R.id.notification_sound_sb);
        SwitchButton vibrateSb = findViewById(R.id.notification_vibrate_sb);
        SwitchButton detailSb = findViewById(R.id.notification_detail_sb);
        // The stored values are set before any listener is attached, so these setChecked calls
        // cannot trigger the setters below and rewrite the same value.
        notifySb.setChecked(CubeSpUtil.isNotify(cubeId));
        soundSb.setChecked(CubeSpUtil.isNotifySound(cubeId));
        vibrateSb.setChecked(CubeSpUtil.isNotifyVibrate(cubeId));
        detailSb.setChecked(CubeSpUtil.isShowNotifyDetail(cubeId));
        // Each switch is stored on its own; turning notify off does not change or disable the
        // sound, vibrate or detail switches.
        notifySb.setOnCheckedChangeListener((buttonView, isChecked) -> CubeSpUtil.setNotify(cubeId, isChecked));
        soundSb.setOnCheckedChangeListener((buttonView, isChecked) -> CubeSpUtil.setNotifySound(cubeId, isChecked));
        vibrateSb.setOnCheckedChangeListener((buttonView, isChecked) -> CubeSpUtil.setNotifyVibrate(cubeId, isChecked));
        detailSb.setOnCheckedChangeListener((buttonView, isChecked) -> CubeSpUtil.setShowNotifyDetail(cubeId, isChecked));
    }

    @Override
    public void onClick(View v) {
    }
}
