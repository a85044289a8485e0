/*
 * Shows the signed-in account's bound phone, bound email and gesture-lock state, and sends each
 * row tap to the screen that binds, changes, sets or cancels it. loadData reads the cached user
 * from UserSP and redraws the rows. It runs at start, on every resume, after a refresh event with
 * a payload, and after the presenter reports a user query. An "update_user_binding" event asks the
 * presenter to query the user, and the result comes back through queryUserInfoSuccess. mBindPhone
 * and mBindEmail hold the last values read, and at tap time they decide whether the bind screen or
 * the change screen opens.
 */
package com.garsavan.spap.ui.mine.setting.settinglower;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.UserBindingDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.mine.setting.modifypwd.ModifyPasswordActivity;
import com.garsavan.spap.ui.mine.setting.bindemail.BindEmailActivity;
import com.garsavan.spap.ui.mine.setting.bindemail.ChangeBindEmailActivity;
import com.garsavan.spap.ui.mine.setting.bindmobile.BindMobileActivity;
import com.garsavan.spap.ui.mine.setting.bindmobile.ChangeBindMobileActivity;
import com.garsavan.spap.ui.mine.setting.gesturepsd.DefaultStyleActivity;
import com.garsavan.spap.ui.mine.setting.settinglower.cancellation.CancellationH5Activity;
import com.garsavan.spap.utils.StatisticsUtil;

import rx.functions.Action1;

/**
 * 账号安全
 */
public class AccountSafeActivity extends BaseActivity<AboutSpapPresenter> implements AboutSpapContact.View {
    //移动端密码最大最小限制
    private static final int MAX_LENGTH_LIMIT = 12;
    private static final int MIX_LENGTH_LIMIT = 6;

    private ImageView mBackIv;
    private LinearLayout mBindPhoneLl;
    private TextView mBindPhoneTv;
    /**
     * Last phone read by loadData; when it is empty or null, the phone row opens the bind screen
     * instead of the change screen.
     */
    private String mBindPhone;
    private LinearLayout mBindEmailLl;
    private TextView mBindEmailTv;
    /**
     * Last email read from the binding; the NoticeSP fallback email shown in the row is never
     * stored here.
     */
    private String mBindEmail;
    private LinearLayout mModifyPasswordLl;
    private TextView mModifyPSDtext;
    private LinearLayout mModifyGesturepasswordll;
    private TextView isenable;
    private LinearLayout mCancellationll;

    /**
     * Starts this screen with no extras, since all shown data comes from UserSP and NoticeSP.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    private AlertDialog modifyPWDDialog;
    private String meail;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Only a non-null payload triggers a reload; a null event is ignored.
        mRxManager.on("event_refresh_user_detail", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected AboutSpapPresenter createPresenter() {
        return new AboutSpapPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mBindPhoneLl = (LinearLayout) findViewById(R.id.bind_mobile_ll);
        mBindPhoneTv = (TextView) findViewById(R.id.binded_mobile_tv);
        mBindEmailLl = (LinearLayout) findViewById(R.id.bind_email_ll);
        mBindEmailTv = (TextView) findViewById(R.id.binded_email_tv);
        mModifyPasswordLl = (LinearLayout) findViewById(R.id.modify_password_ll);
        mModifyPSDtext = (TextView) findViewById(R.id.modify_password_text);
        mModifyGesturepasswordll = (LinearLayout) findViewById(R.id.modify_gesturepassword_ll);
        isenable = (TextView) findViewById(R.id.isenable);
        mCancellationll = (LinearLayout) findViewById(R.id.cancellation_ll);
    }

    @Override
    protected void initData() {
        super.initData();
        // Draws the rows from the cache at once, before any server query returns.
        loadData();
        // Asks the server for user info; the answer arrives in queryUserInfoSuccess, which redraws
        // from the cache.
        mRxManager.on("update_user_binding", o -> {
            mPresenter.queryUserInfo();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws each time the screen comes back to the front, so cache changes made while it was
        // hidden show up.
        loadData();
    }

    /**
     * 加载修改
     */
    private void loadData() {
        UserDBModel userInfo = UserSP.getInstance().getUserInfo();
        // With no cached user nothing is redrawn, and the rows keep their layout text.
        if (userInfo != null) {
            UserBindingDBModel userbinding = userInfo.realmGet$userbinding();
            // When the binding is missing, mBindPhone and mBindEmail keep whatever an earlier call
            // set.
            if (userbinding != null) {
                mBindPhone = userbinding.realmGet$mobile();
                mBindEmail = userbinding.realmGet$email();
            }

            // A bound phone is shown in the assist colour; an unbound one shows the not-bound text
            // in the primary colour.
            if (!StringUtil.isEmpty(mBindPhone)) {
                mBindPhoneTv.setText(mBindPhone);
                mBindPhoneTv.setTextColor(getResources().getColor(R.color.assist_text));
            } else {
                mBindPhoneTv.setText(getString(R.string.have_not_bind));
                mBindPhoneTv.setTextColor(getResources().getColor(R.color.primary));
            }

            if (!StringUtil.isEmpty(mBindEmail)) {
                mBindEmailTv.setText(mBindEmail);
                mBindEmailTv.setTextColor(getResources().getColor(R.color.assist_text));
            } else {
                // With no bound email this falls back to the email stored in NoticeSP; both
                // outcomes use the assist colour, unlike the phone row.
                String emali = NoticeSP.getInstance().getEmali();
                if (emali == null || emali.equals("")) {
                    mBindEmailTv.setText(R.string.have_not_bind);
                    mBindEmailTv.setTextColor(getResources().getColor(R.color.assist_text));
                } else {
                    mBindEmailTv.setText(emali);
                    mBindEmailTv.setTextColor(getResources().getColor(R.color.assist_text));
                }
            }
            // Shows the enabled text only when both gesture flags are true; if either is false,
            // the disabled text is shown.
            if (NoticeSP.getInstance().getGesturpsd() && NoticeSP.getInstance().getSettingGesturpsd()) {
                isenable.setText(R.string.mgesturepassword);
            } else {
                isenable.setText(R.string.nomgesturepassword);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each row sends its clicks to onClick below, with this activity as the listener.
        mBackIv.setOnClickListener(this);
        mBindPhoneLl.setOnClickListener(this);
        mBindEmailLl.setOnClickListener(this);
        mModifyPasswordLl.setOnClickListener(this);
        mModifyGesturepasswordll.setOnClickListener(this);
        mCancellationll.setOnClickListener(this);
    }

    @Override
    public void queryUserInfoSuccess(UserData data) {
        // Ignores the returned data and redraws from UserSP; a null result changes nothing.
        if (data != null) {
            loadData();
        }
    }

    @Override
    public void queryUserInfoFaile(String message) {

    }

    @Override
    public void getAppVersionSuccess(AppVersionData data) {

    }

    @Override
    public void showTips(String message) {

    }

    @Override
    public void showIntroduceCount(VersionIntroduceNumData result) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bind_email_ll:
                // Each branch logs an analytics event before it navigates.
                StatisticsUtil.onEvent(this, "A_C_Binding_mail", "98我的页-绑定邮箱");
                // The choice rests on mBindEmail alone, so a row showing the NoticeSP fallback
                // email still opens the bind screen.
                if (StringUtil.isEmpty(mBindEmail)) {
                    BindEmailActivity.start(AccountSafeActivity.this);
                } else {
                    if (!StringUtil.isEmpty(mBindEmail))
                        ChangeBindEmailActivity.start(AccountSafeActivity.this, mBindEmail);
                    else
                        ChangeBindEmailActivity.start(AccountSafeActivity.this, NoticeSP.getInstance().getEmali());
                }
                break;
            case R.id.bind_mobile_ll:
                StatisticsUtil.onEvent(this, "A_C_Binding_phone", "97我的页-绑定手机");
                // A bound phone opens the change screen with the current number; otherwise the
                // bind screen opens with false.
                if (!StringUtil.isEmpty(mBindPhone)) {
                    ChangeBindMobileActivity.start(AccountSafeActivity.this, mBindPhone);
                } else {
                    BindMobileActivity.start(this, false);
                }
                break;
            case R.id.modify_password_ll:
                StatisticsUtil.onEvent(this, "A_C_Change_Password", "126我的页-修改密码");
                ModifyPasswordActivity.start(this);
                break;
            case R.id.modify_gesturepassword_ll:
                StatisticsUtil.onEvent(this, "A_C_gesture", "99我的页-手势登录");
                DefaultStyleActivity.start(this);
                break;
            case R.id.cancellation_ll:
                StatisticsUtil.onEvent(this, "A_C_Cancel_Account", "119我的页-注销账号");
                // Account cancellation runs as a web page inside CancellationH5Activity.
                CancellationH5Activity.start(this);
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }
}
