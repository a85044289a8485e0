/*
 * Lets the user record a gesture pattern. PatternHelper validates each completed drawing in
 * setting mode, the indicator shows it when it is accepted, and the message text describes the
 * result. Once the helper reports it has finished, a success toast appears, both gesture flags in
 * NoticeSP are set and the screen closes. On destroy, if the login came through the gesture path,
 * the user is sent on to the main screen or to nickname entry.
 */
package com.garsavan.spap.ui.mine.setting.gesturepsd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.drasalia.manager.ActivityManager;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.ui.login.nickname.InputNicknameActivity;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.widget.CustomDialog;
import com.garsavan.spap.widget.motionlaunch.OnPatternChangeListener;
import com.garsavan.spap.widget.motionlaunch.PatternIndicatorView;
import com.garsavan.spap.widget.motionlaunch.PatternLockerView;
import com.garsavan.spap.widget.motionlaunch.utils.PatternHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：设置手势密码
 */

public class DefaultPatternSettingActivity extends BaseActivity<GesturePsdPresenter> implements GesturePsdContract.View {

    private TextView textMsg;
    private PatternLockerView patternLockerView;
    private PatternHelper patternHelper;
    private PatternIndicatorView patternIndicatorView;

    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, DefaultPatternSettingActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The optional title replaces the default toolbar title.
     */
    public static void startAction(Context mContext, String title) {
        Intent intent = new Intent(mContext, DefaultPatternSettingActivity.class);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackText(getString(R.string.cancel));
        options.setBackTextColor(R.color.selector_back_text);
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.selector_title_back);
        String title = getIntent().getStringExtra("title");
        // A null or empty title falls back to the defaultPsd string.
        options.setTitle(TextUtils.isEmpty(title) ? getString(R.string.defaultPsd) : title);
        options.setOnTitleClickListener(v -> {
            // Only the back view closes the screen; other title clicks are ignored.
            if (v.getId() == R.id.back) {
                DefaultPatternSettingActivity.this.finish();
            }
        });
        super.setToolBar(options);
    }

    @Override
    protected void onDestroy() {
        // goMain runs on every destroy, whether the pattern was saved or the user pressed cancel.
        super.onDestroy();
        goMain();
    }

    @Override
    protected void initView() {
        patternIndicatorView = (PatternIndicatorView) findViewById(R.id.pattern_indicator_view);
        patternLockerView = (PatternLockerView) findViewById(R.id.pattern_lock_view);
        textMsg = (TextView) findViewById(R.id.text_msg);
        // Initial prompt shown before any drawing.
        textMsg.setText("绘制图案");

        patternHelper = new PatternHelper();
        super.initView();
    }

    @Override
    protected void initListener() {
        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitList) {

            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitList) {

                boolean isOk = isPatternOk(hitList);
                view.updateStatus(!isOk);
                // isPatternOk has just emptied the indicator; only an accepted pattern is then
                // copied onto it, so after a rejected one it stays empty.
                if (isOk) {
                    patternIndicatorView.updateState(hitList, !isOk);
                }

                updateMsg();
            }

            @Override
            public void onClear(PatternLockerView view) {
                finishIfNeeded();
            }
        });
        super.initListener();
    }

    private void goMain() {
        // fromGesture is set by the gesture-check logout path and cleared here, so this routing
        // happens once. A getnnStatus of 0 opens MainActivity and finishes this class; any other
        // value opens InputNicknameActivity.
        if (LoginSP.getInstance().isFromGesture()) {
            LoginSP.getInstance().setFromGesture(false);
            if (LoginSP.getInstance().getnnStatus() == 0) {
                MainActivity.start(mContext, false);
                ActivityManager.getInstance().finishActivity(DefaultPatternSettingActivity.class);
            } else {
                InputNicknameActivity.start(mContext);
            }
        }
    }

    @Override
    public void isSetUp(boolean isSetUp) {

    }

    @Override
    protected GesturePsdPresenter createPresenter() {
        return new GesturePsdPresenter(this, this);
    }

    /**
     * Validates in setting mode and resets the indicator to an empty list in its error state
     * before the result is read.
     */
    private boolean isPatternOk(List<Integer> hitList) {
        patternHelper.validateForSetting(hitList);
        patternIndicatorView.updateState(new ArrayList<>(), true);
        return patternHelper.isOk();
    }

    private void updateMsg() {
        textMsg.setText(patternHelper.getMessage());
        textMsg.setTextColor(patternHelper.isOk() ?
                getResources().getColor(R.color.primary) : getResources().getColor(R.color.colorAccent));
    }


    /**
     * Acts only once the helper reports the setting sequence is finished; the finish call then
     * triggers onDestroy and goMain.
     */
    private void finishIfNeeded() {
        if (patternHelper.isFinish()) {
            CustomDialog.showToast(this, getString(R.string.prompt_success), R.drawable.prompt_success);
            NoticeSP.getInstance().setGesturpsd(true);
            NoticeSP.getInstance().settSettingGesturpsd(true);
            DefaultPatternSettingActivity.this.finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_default_pattern_setting;
    }
}
