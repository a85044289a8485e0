/*
 * Lets the user switch a gesture password on or off and open the pattern setup screen. Two
 * NoticeSP flags drive it: getGesturpsd marks the feature as switched on, and getSettingGesturpsd
 * marks a pattern as set. Switching the toggle on writes the first flag and starts
 * DefaultPatternSettingActivity. Switching it off writes the first flag and clears the second. On
 * every resume the screen redraws its views from both flags and stores their AND back into the
 * first flag, so the feature stays on only when both are true. The presenter is created, but its
 * callback does nothing.
 */
package com.garsavan.spap.ui.mine.setting.gesturepsd;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.widget.switchbutton.SwitchButton;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.NoticeSP;

public class DefaultStyleActivity extends BaseActivity<GesturePsdPresenter> implements GesturePsdContract.View {

    /**
     * Row for changing the pattern. It is visible right after the toggle is switched on, and on
     * resume only while both flags are true.
     */
    private LinearLayout default_update_setting;
    private SwitchButton default_update_toggle;

    /**
     * Hint shown while the gesture password is off. After a toggle change it is always the inverse
     * of the row's visibility.
     */
    private TextView default_ts;

    public static void start(Context context) {
        Intent intent = new Intent(context, DefaultStyleActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_default_style;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackText(getString(R.string.cancel));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setTitle(getString(R.string.defaultStyle));
        // Only the back view's id is handled, and it finishes the screen. Any other title click
        // does nothing.
        toolBarOptions.setOnTitleClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.back:
                            finish();
                            break;
                    }
                }
        );
        super.setToolBar(toolBarOptions);
    }

    @Override
    protected void initView() {
        super.initView();
        default_update_setting = (LinearLayout) findViewById(R.id.default_update_setting);
        default_update_toggle = (SwitchButton) findViewById(R.id.default_update_toggle);
        default_ts = (TextView) findViewById(R.id.default_ts);
        default_update_toggle.setChecked(NoticeSP.getInstance().getGesturpsd());
        // Here the hint depends only on the enabled flag. With enabled true and no pattern set,
        // both row and hint start hidden, and onResume then applies the stricter two-flag rule.
        default_update_setting.setVisibility(NoticeSP.getInstance().getGesturpsd()&& NoticeSP.getInstance().getSettingGesturpsd() == true ? View.VISIBLE : View.GONE);
        default_ts.setVisibility(NoticeSP.getInstance().getGesturpsd()==true? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //设置打开和关闭
        default_update_toggle.setOnCheckedChangeListener((view, isChecked) -> {
                    // The enabled flag is stored at once, before any pattern exists. onResume sets
                    // it back to false if the pattern flag is still false by then.
                    NoticeSP.getInstance().setGesturpsd(isChecked);
                    default_update_setting.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    default_ts.setVisibility(isChecked? View.GONE:View.VISIBLE);
                    if (isChecked){
                        DefaultPatternSettingActivity.startAction(this);
                    }else {
                        // Switching off also clears the pattern-set flag. Switching on again
                        // therefore needs that flag set again before onResume will keep the
                        // feature on.
                        NoticeSP.getInstance().settSettingGesturpsd(false);
                    }
                }
        );
        //设置密码
        default_update_setting.setOnClickListener(view -> {
            DefaultPatternSettingActivity.startAction(this);
        });
    }

    @Override
    protected GesturePsdPresenter createPresenter() {
        return new GesturePsdPresenter(this, this);
    }

    @Override
    public void isSetUp(boolean flag) {

    }

    @Override
    protected void onResume() {
        // Example: enabled true and pattern set false gives row GONE, hint VISIBLE and toggle
        // unchecked, and the enabled flag is rewritten to false.
        default_update_setting.setVisibility(NoticeSP.getInstance().getGesturpsd()&& NoticeSP.getInstance().getSettingGesturpsd() == true ? View.VISIBLE : View.GONE);
        default_ts.setVisibility(NoticeSP.getInstance().getGesturpsd()&&NoticeSP.getInstance().getSettingGesturpsd()? View.GONE:View.VISIBLE);
        default_update_toggle.setChecked(NoticeSP.getInstance().getGesturpsd()&&NoticeSP.getInstance().getSettingGesturpsd());
        NoticeSP.getInstance().setGesturpsd(NoticeSP.getInstance().getGesturpsd()&&NoticeSP.getInstance().getSettingGesturpsd());
        super.onResume();
    }
}
