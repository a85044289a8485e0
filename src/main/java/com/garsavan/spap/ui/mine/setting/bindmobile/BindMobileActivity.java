/*
 * Screen where the user types the phone number to bind, used as the new-number step of the change
 * flow. A tap on the complete button reads and trims the input. If it is empty, a prompt is shown;
 * otherwise ChangeMobilePresenter is asked to send a code to that number. On success the presenter
 * calls getNewCheckCodeSuccess, which opens MinePhoneVerificationActivity for that number. The
 * typed number stays in the phone field so bindSuccess and bindFailed can use it. The launch flag
 * from start() only picks the toolbar title.
 */
package com.garsavan.spap.ui.mine.setting.bindmobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;

/**
 * Des:绑定手机的界面
 */
public class BindMobileActivity extends BaseActivity<ChangeMobilePresenter> implements ChangeMobileContract.View {

    private ClearEditText mInputMobileCet;
    private Button mCompleteBtn;

    /*****
     * context:上下文
     * isChange:是否是修改绑定手机号码
     * *****/
    public static void start(Context context,boolean isChange) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_type",isChange);
        intent.putExtra("data",bundle);
        context.startActivity(intent);
    }

    /**
     * Set from the launch Bundle in getArguments; only initToolBar reads it, to choose between the
     * change title and the bind title.
     */
    private boolean mIsChange = false;

    /**
     * Trimmed input, refreshed on every onClick; getNewCheckCodeSuccess, bindSuccess and
     * bindFailed all use it, so they see the number as of the most recent click.
     */
    private String phone;

    @Override
    protected ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mInputMobileCet = findViewById(R.id.input_mobile_cet);
        mCompleteBtn = findViewById(R.id.mine_complete_btn);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mCompleteBtn.setOnClickListener(this);

    }

    /**
     * A Bundle without "bind_type" defaults to true and shows the change title; the "data" Bundle
     * itself must be present, as start() provides, before getBoolean is called on it.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mIsChange = bundle.getBoolean("bind_type",true);
    }

    @Override
    protected void initToolBar() {
        // mIsChange must be read from the launch arguments before the title below is chosen.
        getArguments();
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackText(getString(R.string.cancel));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        if (mIsChange){
            toolBarOptions.setTitle(getString(R.string.change_bind_phone));//修改绑定的手机号码
        }else {
            toolBarOptions.setTitle(getString(R.string.bind_phone));
        }
        toolBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View view) {
                // Only the back item closes the screen; other title items are ignored.
                if (view.getId() == R.id.back){
                    finish();
                }
            }
        });
        super.setToolBar(toolBarOptions);
    }

    @Override
    public void onClick(View v) {
        // The input is read before the id check, so any click routed here updates phone, not just
        // the complete button.
        phone = mInputMobileCet.getText().toString().trim();//当前的手机号码
        if (v.getId() == R.id.mine_complete_btn){
            // Whitespace-only input is empty after trim and gets the prompt instead of a code
            // request.
            if (TextUtils.isEmpty(phone)){
                ToastUtil.showToast(this, 0, getString(R.string.please_input_phone));
            }else {
                mPresenter.sendNewCheckCode(phone);//获取新手机号的验证码

            }

        }
        // The base click handling runs after this screen's own handling.
        super.onClick(v);
    }

    @Override
    public void checkAccountOk(boolean isExist) {

    }

    @Override
    public void checkAccountError(String errorMessage) {
        ToastUtil.showToast(this, 0, errorMessage);
    }

    @Override
    public void getCheckCodeSuccess() {
        ToastUtil.showToast(this,0,getString(R.string.have_send2_86));
    }

    @Override
    public void getCheckCodeError(String errorMessage) {
        ToastUtil.showToast(this,0,errorMessage);
    }

    @Override
    public void checkCodeCorrect() {

    }

    @Override
    public void checkCodeWrong(String errorMessage) {

    }

    @Override
    public void getNewCheckCodeError(String errorMessage) {
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    public void NewcheckCodeCorrect() {

    }

    @Override
    public void NewcheckCodeWrong(String errorMessage) {
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    public void bindSuccess() {
        // Shows the success text, opens ChangeBindMobileActivity with the number just bound as its
        // current number, then finishes so back does not return here.
        ToastUtil.showToast(this,getString(R.string.change_bind_success));
        ChangeBindMobileActivity.start(this,phone);//绑定成功之后的跳转
        finish();
    }

    @Override
    public void bindFailed(String errorMessage) {
        // The server's errorMessage is not shown; the toast depends only on phone: a number that
        // fails InputUtil.isMobileLegal gets the format message, any other gets the
        // wrong-or-expired-code message.
        if (!InputUtil.isMobileLegal(phone)) {
            ToastUtil.showToast(mContext, "手机号格式错误");
        } else {
            ToastUtil.showToast(mContext,"验证码错误或已过期");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_mobile;
    }

    /**
     * Reached when the code for the new number was sent. It opens the code screen with isSend
     * false and type 0 (BIND), which is the new-number step.
     */
    @Override
    public void getNewCheckCodeSuccess() {
        MinePhoneVerificationActivity.start(this, phone, false,0);
    }
}
