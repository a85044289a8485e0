/*
 * Code entry screen reused for both steps of changing the bound number, with the step chosen by
 * the launch extras. With isSend true it checks the old number's code; on success it saves that
 * code in a static field and opens BindMobileActivity. With isSend false it checks the new
 * number's code, then calls bindMobile with the new code and the saved old one. A countdown runs
 * in CodeTimerService, started on entry and on each resend, and updates the resend label through
 * broadcasts whose actions derive from TIMER_CLASS.
 */
package com.garsavan.spap.ui.mine.setting.bindmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.SDKVersionUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.service.CodeTimerService;
import com.garsavan.spap.ui.mine.setting.settinglower.AccountSafeActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.MyVerificationCodeView;

/**
 * Des:验证手机验证码界面
 */
public class MinePhoneVerificationActivity extends BaseActivity<ChangeMobilePresenter> implements ChangeMobileContract.View {

    private MyVerificationCodeView myVerificationCodeView;

    private TextView mMobileTv;//这里是手机号码
    private TextView mGetVerificationCodeTv;
    private Intent mIntent;
    private String mPhoneNum;
    /**
     * Last four-character entry from the code box; kept so the success callbacks can pass it on
     * after the presenter answers.
     */
    private String code;
    /**
     * Display form of the number: spaces removed and the first seven characters dropped.
     */
    private String num;
    /**
     * Read from "type"; onClick compares it with BIND and CHANGE to pick which code to resend.
     */
    private int mType;
    /**
     * Read from "isSend"; picks the old or new step for code checking, the timer flag and which
     * tick broadcasts update the label. getArguments sets it from a primitive, so it is never null
     * when unboxed.
     */
    private Boolean mIsSend;
    /**
     * Match the type callers pass: BindMobileActivity passes 0, ChangeBindMobileActivity passes 1.
     */
    private final static int BIND = 0x00;
    private final static int CHANGE = 0x01;
    /**
     * Static so the old-number code survives into the later instance started for the new number,
     * which reads it in NewcheckCodeCorrect; it holds the value from the last successful
     * old-number check.
     */
    private static String oldCode;//旧手机的验证码保存


    private CustomLoadingDialog mLoadingDialog = null;

    /**
     * The keys "mobile", "isSend" and "type" inside the "data" Bundle must match those
     * getArguments reads.
     */
    public static void start(Context context, String mobile, boolean isSend, int type) {
        Intent intent = new Intent(context, MinePhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putBoolean("isSend",isSend);
        bundle.putInt("type", type);//这里的动作实行是根据不同的type进行的
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_authcode;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackText(getString(R.string.cancel));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setTitle(getString(R.string.change_mobile));
        toolBarOptions.setOnTitleClickListener(view -> {
            if (view.getId() == R.id.back) {
                finish();
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        getArguments();
        // 初始化Intent
        mIntent = new Intent(mContext, CodeTimerService.class);
        Bundle bundle = new Bundle();
        // A null or empty number is sent to the service as an empty string.
        bundle.putString("mobile", TextUtils.isEmpty(mPhoneNum) ? "" : mPhoneNum);
        // TIMER_CLASS for the old-number step and TIMER_CLASS + "_new" for the new one, matching
        // the tick action this screen's receiver acts on for its mIsSend value.
        bundle.putString("flag", TIMER_CLASS + (!mIsSend ? "_new" : ""));
        mIntent.putExtra("data", bundle);


        mMobileTv = findViewById(R.id.phone_tv);
        mGetVerificationCodeTv = findViewById(R.id.code_tv);
        myVerificationCodeView = findViewById(R.id.icv);
        // Registered for the whole life of the screen, so the stop broadcast is not missed while
        // it is paused.
        registerReceiver(mUpdateReceiver, updateIntentFilter());
    }

    @Override
    protected void initData() {
        super.initData();
        num = mPhoneNum.replaceAll(" ", "");//去掉手机号当中的空格
        // Needs at least seven characters once spaces are removed, or substring throws; for
        // example "123 4567 8901" becomes "12345678901" and then "8901".
        num = num.substring(7, num.length());//截取后四位数字
        mMobileTv.setText(num);//手机号一开始显示后四位
        startService();//启动service
        // startService has just set the countdown text; for the new-number step it is replaced at
        // once with the retry text until TIMER_CLASS_NEW ticks arrive.
        if (!mIsSend) {
            mGetVerificationCodeTv.setText("重新获取");
            mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.primary));
        }

    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mPhoneNum = bundle.getString("mobile");
        mType = bundle.getInt("type");
        // Missing extras default to isSend false and type 0 (BIND), which is the new-number step.
        mIsSend = bundle.getBoolean("isSend", false);

    }

    @Override
    protected void initListener() {
        super.initListener();
        mGetVerificationCodeTv.setOnClickListener(this);
        myVerificationCodeView.setInputCompleteListener(new MyVerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String mInputStr = myVerificationCodeView.getInputContent();//获取输入的字符串
                // Only a four-character entry triggers a check; other lengths are ignored.
                if (mInputStr.length() == 4) {
                    code = mInputStr;

                    //根据mIsSend判断比对的是旧手机号还是新手机号的验证码，两步复用这个验证框
                    if (mIsSend) {
                        mPresenter.compareCheckCode(code);//旧手机号修改绑定验证
                    } else {
                        mPresenter.compareNewCheckCode(mPhoneNum, code);//新手机号修改绑定比对过程
                    }
                }
            }

            @Override
            public void deleteContent() {
            }
        });
    }

    /*****
     * 启动倒计时Service
     * ******/
    private void startService() {
        // The label shows 60 seconds at once, but the service starts only after a 1000 ms delay
        // posted on the label's view.
        mGetVerificationCodeTv.setText("60秒后重发");
        mGetVerificationCodeTv.postDelayed(() -> {
            // When SDKVersionUtils.isAndroidOModeStart() is true, the service is started as a
            // foreground service.
            if (SDKVersionUtils.isAndroidOModeStart()) {
                startForegroundService(mIntent);
            } else {
                startService(mIntent);
            }
        }, 1000);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void checkAccountOk(boolean isExist) {

    }

    @Override
    public void checkAccountError(String errorMessage) {

    }

    @Override
    public void getCheckCodeSuccess() {
        // Reached after a resend in CHANGE mode, since onClick then calls sendCheckCode.
        ToastUtil.showToast(this, 0, getString(R.string.sent));
    }

    @Override
    public void getCheckCodeError(String errorMessage) {
        ToastUtil.showToast(mContext, errorMessage);
    }

    @Override
    public void checkCodeCorrect() {
        //旧验证码验证成功
        oldCode = code;
        // This screen stays open under the number entry screen; only the static oldCode carries
        // the value forward.
        BindMobileActivity.start(this, false);//跳转进入新的手机页
    }

    @Override
    public void checkCodeWrong(String errorMessage) {
        ToastUtil.showToast(getApplicationContext(), errorMessage);
    }


    /**
     * Nothing is shown here; after a resend in BIND mode, the countdown restarted by onClick is
     * the only feedback.
     */
    @Override
    public void getNewCheckCodeSuccess() {
    }

    @Override
    public void getNewCheckCodeError(String errorMessage) {

        ToastUtil.showToast(mContext, errorMessage);
    }


    @Override
    public void NewcheckCodeCorrect() {//新手机号验证码比对成功，直接绑定新手机号
        // code is the new-number entry just verified and oldCode the one saved by the earlier
        // instance; if no old-number check has succeeded in this process, oldCode is still null.
        mPresenter.bindMobile(mPhoneNum, code, oldCode);
    }

    @Override
    public void NewcheckCodeWrong(String errorMessage) {//新的手机号验证失败, 提示重输验证码
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    public void bindSuccess() {//绑定成功，跳转到账号与安全页面
        ToastUtil.showToast(mContext, getString(R.string.text_change_bind_phone_success));
        // This screen is not finished before AccountSafeActivity opens.
        AccountSafeActivity.start(MinePhoneVerificationActivity.this);
    }

    @Override
    public void bindFailed(String errorMessage) {
        ToastUtil.showToast(mContext, errorMessage);
    }

    /*****
     * 接收倒计时的广播
     * *****/
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case TIMER_CLASS:
                    if (mIsSend) {
                        mGetVerificationCodeTv.setEnabled(false);
                        // The "time" extra is put in front of a grey suffix and parsed with
                        // Html.fromHtml; the label stays disabled while ticks arrive.
                        String text = intent.getStringExtra("time");
                        mGetVerificationCodeTv.setText(Html.fromHtml(text + "<font color='#999999'>秒后重发</font>"));
                    }
                    break;

                // Either stop action re-enables the resend label whatever mIsSend is, while each
                // tick action is shown only by the screen whose step matches.
                case TIMER_CLASS_STOP:
                case TIMER_CLASS_NEW_STOP:
                    mGetVerificationCodeTv.setEnabled(true);
                    mGetVerificationCodeTv.setTextColor(getResources().getColor(R.color.primary));
                    mGetVerificationCodeTv.setText("重新获取");
                    break;
                case TIMER_CLASS_NEW:
                    if (!mIsSend) {
                        mGetVerificationCodeTv.setEnabled(false);
                        String text = intent.getStringExtra("time");
                        mGetVerificationCodeTv.setText(Html.fromHtml(text + "<font color='#999999'>秒后重发</font>"));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Base broadcast action; the other three append "_stop", "_new" and "_new_stop", so
     * TIMER_CLASS_NEW is "MinePhoneVerificationActivity.class_new".
     */
    private static final String TIMER_CLASS = "MinePhoneVerificationActivity.class";
    private static final String TIMER_CLASS_STOP = TIMER_CLASS + "_stop";
    private static final String TIMER_CLASS_NEW = TIMER_CLASS + "_new";
    private static final String TIMER_CLASS_NEW_STOP = TIMER_CLASS + "_new_stop";

    /**
     * All four actions are accepted so one receiver serves both steps; the switch in onReceive
     * sorts them.
     */
    private static IntentFilter updateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TIMER_CLASS);
        filter.addAction(TIMER_CLASS_STOP);
        filter.addAction(TIMER_CLASS_NEW);
        filter.addAction(TIMER_CLASS_NEW_STOP);
        return filter;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initView and runs before super.onDestroy.
        unregisterReceiver(mUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.code_tv) {
            LogUtil.d("debug------>", "上级手机号" + mPhoneNum);
            // The resend request is chosen by mType, while the code check is chosen by mIsSend;
            // callers pair isSend true with CHANGE and false with BIND.
            if (mType == CHANGE) {//修改绑定
                mPresenter.sendCheckCode();
            } else if (mType == BIND) {//新手机号
                mPresenter.sendNewCheckCode(mPhoneNum);//这里是用接口获取验证码的
            }
            // The countdown restarts after any click on the label, even for a type other than BIND
            // or CHANGE, where no code is requested.
            startService();
        }

    }
}
