/*
 * Abstract base for chat screens. On creation it builds the message fragment from the intent
 * extras, reads the chat id, name and customization from the intent, and stays registered as the
 * chat event listener until destroyed. While it is started it listens to the proximity sensor:
 * during voice playback with no headset or Bluetooth, a near reading routes audio to the earpiece
 * and takes a proximity wake lock that turns the screen off, and a far reading reverts both. It
 * also runs a loading dialog, forwards activity results to the fragment and the customization,
 * adds toolbar option buttons, and refreshes the title from the user or group repositories when a
 * refresh event arrives. Subclasses supply initData, which runs on every resume, buildFragment and
 * onCameraListener.
 */
package com.garsavan.cubeware.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.common.base.CubeBaseFragment;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.PlayerManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.ChatEventListener;
import com.garsavan.cubeware.utils.HeadsetReceiver;
import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.cubeware.utils.StatusBarUtil;
import com.garsavan.cubeware.widgets.CustomLoadDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseChatActivity extends CubeBaseActivity implements SensorEventListener, ChatEventListener {
    private static final String TAG = BaseChatActivity.class.getSimpleName();
    /**
     * Shared by every chat activity. onPause resets it to false, and nothing in this class sets it
     * to true.
     */
    public static boolean isForward = false;

    @AutoRestore
    protected ChatCustomization mChatCustomization;
    @AutoRestore
    protected String mChatId;
    @AutoRestore
    public String mChatName;
    /**
     * Not restored itself, but recomputed by parseIntent from the customization extra.
     */
    protected boolean isAnonymous;

    protected CubeBaseFragment mMessageFragment;

    /**
     * Created in initView, then hidden, destroyed and set to null in onDestroy, after which
     * showLoading and hideLoading do nothing.
     */
    private CustomLoadDialog mLoadingDialog;//进度条

    /**
     * 监听听筒
     */
    protected SensorManager sensorManager;
    protected Sensor sensor;
    protected PowerManager powerManager;
    /**
     * Non-null only between setScreenOff and the next setScreenOn.
     */
    protected PowerManager.WakeLock wakeLock;
    private LinearLayout mOptionLayout;

    @Override
    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies saved-state values into the intent extras, so buildFragment and parseIntent read
        // from one bundle.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }
        // The fragment is built and added before parseIntent runs, so it must read its arguments
        // from the extras, not from the fields.
        // Replacing drops a fragment restored from saved state, so only this one is shown.
        mMessageFragment = buildFragment(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(mMessageFragment.getContainerId(), mMessageFragment).commit();

        parseIntent();
        // Paired with removeChatEventListener in onDestroy.
        CubeUI.getInstance().addChatEventListener(this);

        // vivo 低于 Android 6.0 时不修改状态栏颜色
        if (!Build.BRAND.equals("vivo") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(this, R.color.cube_primary_bg);
        }
    }

    public String getmChatName() {
        return mChatName;
    }

    /**
     * Receives the intent extras, with any saved state merged in, not the raw saved-state bundle.
     */
    protected abstract CubeBaseFragment buildFragment(Bundle savedInstanceState);

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Skips showing if the dialog is already showing or the activity is destroyed, so no
        // window is opened for a dead activity.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // The dialog is hidden, not dismissed, so it can be shown again until onDestroy
            // destroys it.
            mLoadingDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
            mLoadingDialog.destroy();
            mLoadingDialog = null;
        }
        CubeUI.getInstance().removeChatEventListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads, including the notification cancel in onResume,
        // use the new chat. The fragment is not rebuilt, so it keeps the arguments it was created
        // with.
        setIntent(intent);
        parseIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*注册距离传感器，贴近时熄灭屏幕*/
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Registered in onStart and unregistered in onStop, so sensor readings arrive only while
        // the activity is started.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onStop() {
        super.onStop();
        /*当app进入后台解绑距离传感器*/
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        setScreenOn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mMessageFragment != null) {
            mMessageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (mChatCustomization != null) {
            mChatCustomization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Returns null when the options are empty, the chat id is s10001, the toolbar is missing, or
     * the chat name is the fixed history title. Otherwise it inflates a layout with one icon per
     * option and aligns it to the right of the toolbar.
     */
    public LinearLayout addTitleOptionButton(final CubeBaseActivity activity, List<ChatCustomization.OptionButton> options) {
        LinearLayout optionLayout = null;
        if (options != null && options.size() != 0) {
            // Needs mChatId set by parseIntent whenever options are non-empty.
            if (mChatId.equals("s10001")) {
                return null;
            }
            if (mToolbar == null) {
                return null;
            }
            // In the history view only the title is set and no buttons are added.
            if (!TextUtils.isEmpty(mChatName) && TextUtils.equals(mChatName, "聊天记录")) {
                getToolBar().setTitle(mChatName);
                return null;
            }

            optionLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.cube_action_bar_custom_view, null);

            for (final ChatCustomization.OptionButton button : options) {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(button.iconId);
                imageView.setPadding(ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8), 0);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click passes this activity, the tapped view and the chat id as it
                        // is at click time.
                        button.onClick(BaseChatActivity.this, v, mChatId);
                    }
                });
                optionLayout.addView(imageView);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mToolbar.addView(optionLayout, params);

        }
        return optionLayout;
    }

    private void parseIntent() {
        // A missing extra leaves the field null.
        mChatId = getIntent().getStringExtra("chat_id");
        mChatName = getIntent().getStringExtra("chat_name");

        mChatCustomization = (ChatCustomization) getIntent().getSerializableExtra("chat_customization");
        // A chat opened without a chat_customization extra is not anonymous.
        this.isAnonymous = mChatCustomization != null && mChatCustomization.typ == ChatCustomization.ChatStatusType.Anonymous;
        LogUtil.i("聊天ID: " + mChatId + "  是否支持匿名: " + isAnonymous);


    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        /*插入耳机或蓝牙时不处理*/
        if(HeadsetReceiver.isBlueOn || HeadsetReceiver.isHeadSetOn){
            return;
        }
        // values[0] is the proximity distance. On sensors that only report near or far, far reads
        // as the maximum range, so equality means uncovered and anything less means covered.
        float distance = event.values[0];
        // With nothing playing, readings change neither audio routing nor the screen.
        if(PlayerManager.getInstance().isPlaying()){
            if (distance == sensor.getMaximumRange()) {
                PlayerManager.getInstance().changeToSpeakerMode();
                setScreenOn();
            } else {
                PlayerManager.getInstance().changeToEarpieceMode();
                setScreenOff();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, not only after creation, so it must tolerate repeated
        // calls.
        initData();
        // This chat's notification is cancelled both on resume and on pause.
        NotificationUtil.getInstance(this).cancelNotification(mChatId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForward = false;
        NotificationUtil.getInstance(this).cancelNotification(mChatId);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // For the history view the title is fixed, and no refresh subscription is registered.
        if (!TextUtils.isEmpty(mChatName) && TextUtils.equals(mChatName, "聊天记录")) {
            //此时显示的是群聊记录
            getToolBar().setTitle(mChatName);
            return;
        }

        // The event payload is either a CubeSessionType or a list of ids, and any other payload is
        // ignored.
        mRxManager.on("event_refresh_chat_title", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof CubeSessionType) {
                    CubeSessionType type = (CubeSessionType) o;
                    // P2P looks the chat id up as a user, and any other session type looks it up
                    // as a group.
                    if (type == CubeSessionType.P2P) {
                        CubeUserRepository.getInstance().queryUser(mChatId, false)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CubeSubscriber<CubeUser>() {
                                    @Override
                                    protected void _onNext(CubeUser cubeUser) {
                                        // The title prefers the remark name: an empty remark falls
                                        // back to the user name.
                                        BaseChatActivity.this.mChatName = TextUtils.isEmpty(cubeUser.getUserRemarkName()) ? cubeUser.getUserName() : cubeUser.getUserRemarkName();
                                        getToolBar().setTitle(BaseChatActivity.this.mChatName);
                                    }

                                    @Override
                                    protected void _onError(String message, int code) {
                                        LogUtil.e("查无此人!");
                                    }
                                });
                    } else {
                        LogUtil.i(TAG, "cloudz EVENT_REFRESH_CHAT_TITLE type is note p2p");
                        CubeGroupRepository.getInstance().queryGroup(mChatId, false)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CubeSubscriber<CubeGroup>() {
                                    @Override
                                    protected void _onNext(CubeGroup cubeGroup) {
                                        BaseChatActivity.this.mChatName = cubeGroup.getGroupName();
                                        getToolBar().setTitle(BaseChatActivity.this.mChatName);
                                    }

                                    @Override
                                    protected void _onError(String message, int code) {
                                        LogUtil.e("查无此群!");
                                    }
                                });
                    }
                } else if (o instanceof List) {
                    // The list payload is ignored for chat id 10002 or ids beginning with g.
                    // mChatId must be non-empty here because substring(0, 1) is taken.
                    if (TextUtils.equals(mChatId, "10002") || TextUtils.equals(mChatId.substring(0, 1), "g")) {
                        return;
                    }
                    List<String> ids = (List<String>) o;
                    // The title refreshes only if this chat id is in the list, and it stops at the
                    // first match.
                    for (String id : ids) {
                        if (TextUtils.equals(mChatId, id)) {
                            CubeUserRepository.getInstance().queryUser(mChatId, false)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CubeSubscriber<CubeUser>() {
                                        @Override
                                        protected void _onNext(CubeUser cubeUser) {
                                            BaseChatActivity.this.mChatName = TextUtils.isEmpty(cubeUser.getUserRemarkName()) ? cubeUser.getUserName() : cubeUser.getUserRemarkName();
                                            getToolBar().setTitle(BaseChatActivity.this.mChatName);
                                        }

                                        @Override
                                        protected void _onError(String message, int code) {
                                            LogUtil.e("查无此人!");
                                        }
                                    });
                            break;
                        }
                    }
                }
            }
        });
    }

    /*唤醒*/
    protected void setScreenOn() {
        if (wakeLock != null) {
            //当参数为false时，会将计数系统至为0，只要调用一次release，便会释放掉所有请求
            wakeLock.setReferenceCounted(false);
            //这里只用释放掉代码中调用获取电源锁对象的变量wakeLock就可以了
            wakeLock.release();
            // Set to null so the next setScreenOff creates a new lock.
            wakeLock = null;
        }
    }

    /*熄灭*/
    protected void setScreenOff() {
        if (wakeLock == null) {
            // Needs powerManager from onStart. This lock turns the screen off while the proximity
            // sensor reports near.
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        // Repeated near readings acquire the same lock again, with no timeout, and it stays held
        // until setScreenOn releases it.
        wakeLock.acquire();
    }

    @Override
    public void onNetworkStateChanged(boolean netWorkState) {
        super.onNetworkStateChanged(netWorkState);
    }

    /**
     * Abstract hook that each concrete chat screen must implement. This class never calls it.
     */
    public abstract void onCameraListener();
}
