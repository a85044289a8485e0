/*
 * Lets the user pin a service number's chat to the top and clear its messages, working directly
 * with the cubeware managers without a presenter. initData reads the stored top flag and sets the
 * switch while mSettingSwitch is raised, so the switch listener only sends changes the user makes.
 * Clearing is local: it deletes the session's stored messages, refreshes that session's row and
 * shows a toast.
 */
package com.garsavan.spap.ui.message.chat.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.widget.switchbutton.SwitchButton;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;

/**
 * Settings of a service number's chat: keep it on top of the recent sessions, clear its messages.
 */
public class ServiceSetActivity extends BaseActivity<BasePresenter> {

    private String mServiceId;
    private SwitchButton mTopSb;
    /**
     * True only while initData sets the switch from the stored value; the listener returns early
     * during that time.
     */
    private boolean mSettingSwitch;

    public static void start(Context context, String serviceId) {
        Intent intent = new Intent(context, ServiceSetActivity.class);
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_set;
    }

    @Override
    protected void initView() {
        super.initView();
        mServiceId = getIntent().getStringExtra("serviceId");
        mTopSb = findViewById(R.id.service_set_top_sb);
        findViewById(R.id.service_set_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.service_set_clear_tv).setOnClickListener(v -> {
            // No server call and no confirmation dialog; the local messages are deleted at once.
            MessageManager.getInstance().deleteMessagesBySessionId(mServiceId, CubeSessionType.ServiceNumber);
            RecentSessionDataCenter.getInstance().refreshSingle(mServiceId);
            ToastUtil.showToast(getString(R.string.cleared));
        });
        mTopSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mSettingSwitch) {
                return;
            }
            // When the update returns a session, queryAll reloads the whole recent list so the
            // session's new position shows; a null session skips the reload.
            RecentSessionManager.getInstance().updateIsTop(mServiceId, isChecked)
                    .compose(RxSchedulers.<CubeRecentSession>io_main())
                    .subscribe(new OnNextSubscriber<CubeRecentSession>() {
                        @Override
                        public void onNext(CubeRecentSession session) {
                            if (session != null) {
                                RecentSessionDataCenter.getInstance().queryAll();
                            }
                        }
                    });
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs off the main thread; io_main delivers the answer on the main thread, where the
        // switch is set.
        RecentSessionManager.getInstance().queryIsTop(mServiceId)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean isTop) {
                        mSettingSwitch = true;
                        // A null answer counts as not on top.
                        mTopSb.setChecked(isTop != null && isTop);
                        mSettingSwitch = false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }
}
