/*
 * Screen that shows the currently bound number and starts the change flow for it. The number
 * arrives through start(), is read in initView before the views are bound, and is shown in
 * initData. Tapping the change button asks ChangeMobilePresenter to send a code to the old number,
 * a request that takes no number. On success getCheckCodeSuccess opens
 * MinePhoneVerificationActivity for that number in old-number mode. The other callbacks of the
 * shared contract are empty here or only show a toast.
 */
package com.garsavan.spap.ui.mine.setting.bindmobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;

/**
 * Des:修改绑定手机号的主界面
 */
public class ChangeBindMobileActivity extends BaseActivity<ChangeMobilePresenter> implements ChangeMobileContract.View {
    private TextView mMyBindNumberTv;
    private Button mChangeMobileBtn;
    /**
     * Read from the "bind_mobile" key of the "data" Bundle; it is both shown in the text view and
     * passed on to the verification screen.
     */
    private String mBindMobileNumber;

    /*****
     * context:上下文
     * 我自己的手机号码
     *
     * *****/
    public static void start(Context context,  String mBindMobile) {
        Intent intent = new Intent(context, ChangeBindMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bind_mobile",mBindMobile);
        intent.putExtra("data",bundle);
        context.startActivity(intent);
    }

    @Override
    protected ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before the views are bound so mBindMobileNumber is set by the time initData shows
        // it; a launch without the "data" Bundle fails here.
        getArguments();
        mMyBindNumberTv = findViewById(R.id.my_bind_number_tv);
        mChangeMobileBtn = findViewById(R.id.change_phone_btn);
    }

    private void getArguments(){
        Bundle bundle = getIntent().getBundleExtra("data");
        mBindMobileNumber = bundle.getString("bind_mobile");
    }

    @Override
    protected void initData() {
        super.initData();
        // String concatenation turns a null number into the text "null" after the label.
        mMyBindNumberTv.setText(getString(R.string.your_mobile_number)+mBindMobileNumber);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mChangeMobileBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.change_phone_btn){
            //获取旧手机号的验证码，成功后跳转到验证手机号的页面
            mPresenter.sendCheckCode();
        }
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setBackText(getString(R.string.account_and_security));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setTitle(getString(R.string.bind_phone));
        toolBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View view) {
                if (view.getId() == R.id.back){
                    finish();
                }
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    public void checkAccountOk(boolean isExist) {

    }

    @Override
    public void checkAccountError(String errorMessage) {

    }

    /**
     * Passes isSend true and type 1 (CHANGE): the verification screen then checks entries with
     * compareCheckCode, and its resend link calls sendCheckCode.
     */
    @Override
    public void getCheckCodeSuccess() {
        //这里是修改之前的手机号
        MinePhoneVerificationActivity.start(mContext,mBindMobileNumber,true,1);
    }

    @Override
    public void getCheckCodeError(String errorMessage) {
        //获取旧手机验证码失败
        ToastUtil.showToast(mContext,errorMessage);
    }

    @Override
    public void checkCodeCorrect() {
        // Opens the number entry screen in change mode and finishes this one, so back skips this
        // screen.
        BindMobileActivity.start(this,true);//旧手机号流程结束
        finish();
    }

    @Override
    public void checkCodeWrong(String errorMessage) {
        // errorMessage is ignored; the fixed wrong-code text is always shown.
        ToastUtil.showToast(this, 0,getString(R.string.wrong_check_code));
    }

    @Override
    public void getNewCheckCodeError(String errorMessage) {

    }

    @Override
    public void NewcheckCodeCorrect() {
        //新手机验证码正确

    }

    @Override
    public void NewcheckCodeWrong(String errorMessage) {
        //新手机验证码错误

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void bindFailed(String errorMessage) {

    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_change_bind_mobile;
    }

    @Override
    public void getNewCheckCodeSuccess() {

    }
}
