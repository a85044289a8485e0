/*
 * Drives a login screen that accepts an account (numeric id or mobile) and password, shows saved
 * accounts as a swipeable avatar gallery, and offers SIM-based one-key login. Saved accounts come
 * from LoginSP in setData; moving through the gallery (onPageSelected) and typing in the account
 * field keep the fields, the selected avatar, mLface and mNickName in step. The
 * isClickAvatarForName/isClickAvatarForPwd flags make each text watcher skip one pass when text is
 * filled in by code. A password login goes through checkInfo and a one-time permission prompt
 * before LoginAnimationActivity is started with request code 100. One-key tokens arrive through
 * the OneKeyLogin callbacks and are exchanged for a session through LoginManager.
 */
package com.garsavan.spap.ui.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.CollectionUtil;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.KeyBoardUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.solbevex.auth.api.AuthApi;
import com.solbevex.auth.api.PrivacyCallback;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.viewmodel.login.UserFaceViewModel;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.ui.login.register.RegisterActivity;
import com.garsavan.spap.ui.login.smslogin.SmsLoginActivity;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.xgallery.XGallery;
import com.umeng.umverify.model.UMTokenRet;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for LoginPresenter, as the gallery's page listener and as a OneKeyLogin
 * listener; onCreate registers it with OneKeyLogin and onDestroy removes it.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, ViewPager.OnPageChangeListener, OneKeyLogin.OneKeyLoginListener {

    /**
     * Built in initLoadingView; showLoading and hideLoading reuse this one instance.
     */
    private CustomLoadingDialog mLoadingDialog = null;
    /**
     * True while the password is masked; the next tap on the eye icon reveals it and sets this to
     * false.
     */
    private boolean mIsShowPwd = true;
    private ImageView mHeadIv;
    private XGallery mXGallery;
    private LoginAvatarAdapter mAdapter;
    private EditText mAccountEt;
    private EditText mPasswordEt;
    private String mAccount;
    private String mPassword;
    private Button mLoginBtn;
    private TextView mRegisterNowTv;
    private ImageView mPasswordIv;
    /**
     * Gallery entries in display order; after setData the last entry is always a blank placeholder
     * with empty account and face.
     */
    private List<UserFaceViewModel> mUserFaces = new ArrayList<>();
    /**
     * Passed to the bottom dialog's constructor in initView and refilled by deleteAccount before
     * each show.
     */
    private List<String> mBottomDialogAccounts = new ArrayList<>();
    private BottomPopupDialog mBottomPopupDialog;
    private RefreshTokenData mTokenData;
    private TextView mSmsLoginTv;
    private ImageView mAccountClear;
    private ImageView mPasswordClear;
    private TextView mForgotPasswordTv;
    /**
     * Starts true, is set false by showTips when the server reports the account does not exist,
     * and loginAct sets it back to true when the typed text matches a saved entry.
     */
    private boolean isRegister = true;
    /**
     * Face value handed to LoginAnimationActivity; set from the selected gallery entry or from the
     * server lookup in loadHeadSucceed.
     */
    private String mLface;
    private static final int ACCOUNT = 1;
    private static final int PASSWORD = 2;
    /**
     * Holds ACCOUNT or PASSWORD for the field that last gained focus, or -1 before either has;
     * onPageSelected uses it to decide which clear and eye icons to show.
     */
    private int focusableType = -1;    //表示当前获取焦点的类型
    private String mNickName;
    private int mPosition;
    private View mAccountView;
    /**
     * Y position of the last ACTION_DOWN on an avatar, compared on ACTION_UP to detect an upward
     * swipe.
     */
    private int downY;
    /**
     * Set before code writes the account field so its watcher skips the next afterTextChanged
     * instead of re-matching avatars.
     */
    private boolean isClickAvatarForName;
    private boolean isClickAvatarForPwd;
    /**
     * Account text matched by the account watcher; onPageSelected shows it instead of the entry's
     * mobile once, then clears it.
     */
    private String mMatchingAccount;
    /**
     * Tracks whether the screen is in the foreground, so onFailed only opens its error dialogs
     * while the user can see them.
     */
    private boolean isResumed = false;

    /**
     * CLEAR_TOP drops activities above an existing LoginActivity, and NEW_TASK lets the screen be
     * started from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Variant used when a session ended; initData reads the "token_data" and "type" extras to
     * choose which dialog to show.
     */
    public static void start(Context context, RefreshTokenData tokenData, int type) {
        LogUtil.e("LoginActivity==start:::Type==" + type);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // A failure while attaching the token data is only logged, so the screen still opens and
        // initData then sees no token data.
        try {
            intent.putExtra("token_data", tokenData);
        } catch (Exception e) {
            LogUtil.e("App", "e:" + e.getMessage());
        }
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * When privacy consent was already given, statistics and one-key login start at once;
     * otherwise the consent prompt runs first and only onAgree starts them, also calling
     * OneKeyLogin.init with the application context before adding the listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AuthApi.privacy()) {
            StatisticsUtil.initStat(getApplicationContext());
            // Resets the unread message count to zero on the already-consented path only.
            UnReadMessageManager.getInstance().setUnreadMessageCount(0, false);
            OneKeyLogin.getInstance().addListener(this);
            OneKeyLogin.getInstance().oneKeyLogin();
        } else {
            AuthApi.privacy(this, getString(R.string.app_name), new PrivacyCallback() {
                @Override
                public void onAgree() {
                    StatisticsUtil.initStat(LoginActivity.this.getApplicationContext());
                    OneKeyLogin.getInstance().init(LoginActivity.this.getApplicationContext());
                    OneKeyLogin.getInstance().addListener(LoginActivity.this);
                    OneKeyLogin.getInstance().oneKeyLogin();
                }

                // Declining consent starts nothing, so statistics and one-key login stay off until
                // the next prompt.
                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    /**
     * Listens on the shared event bus for "user_disable"; only an Integer payload equal to the
     * UserDisable response code opens the disabled-account dialog.
     */
    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        mRxManager.on("user_disable", obj -> {
            if (obj instanceof Integer) {
                Integer code = (Integer) obj;
                if (code == ResponseState.UserDisable.getCode()) {
                    showUserDisable();
                }
            }
        });
    }

    /**
     * Touches outside the loading dialog do not close it.
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(LoginActivity.this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Creates the gallery adapter before listeners are attached, since initListener and setData
     * both use mAdapter.
     */
    @Override
    protected void initView() {
        super.initView();

        initLoadingView();
        mHeadIv = (ImageView) findViewById(R.id.head_iv);
        mXGallery = (XGallery) findViewById(R.id.xgallery_vp);
        mAdapter = new LoginAvatarAdapter(this, mXGallery);
        mXGallery.setAdapter(mAdapter);
        mPasswordIv = (ImageView) findViewById(R.id.password_look_iv);
        mPasswordClear = (ImageView) findViewById(R.id.password_clear);
        mAccountClear = (ImageView) findViewById(R.id.account_clear_iv);
        mAccountEt = (EditText) findViewById(R.id.account_et);
        mPasswordEt = (EditText) findViewById(R.id.password_et);
        mRegisterNowTv = (TextView) findViewById(R.id.register_now_tv);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mSmsLoginTv = (TextView) findViewById(R.id.login_sms_verification_tv);
        // The dialog keeps the list object held in mBottomDialogAccounts, which deleteAccount
        // fills before showing.
        mBottomPopupDialog = new BottomPopupDialog(LoginActivity.this, mBottomDialogAccounts);
        mBottomPopupDialog.showCancelBtn(true);

    }

    /**
     * All buttons send clicks to this activity's onClick; the lambdas and watchers below keep the
     * avatar gallery and the two text fields in sync.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mLoginBtn.setOnClickListener(this);
        mRegisterNowTv.setOnClickListener(this);
        mPasswordIv.setOnClickListener(this);
        mAccountClear.setOnClickListener(this);
        mPasswordClear.setOnClickListener(this);
        mSmsLoginTv.setOnClickListener(this);
        findViewById(R.id.login_one_key_tv).setOnClickListener(this);
        mXGallery.addOnPageChangeListener(this);
        // Losing focus with text asks the presenter to look up that account's avatar, delivered
        // later to loadHeadSucceed; losing focus on an empty field resets the current gallery page
        // image to the default icon.
        mAccountEt.setOnFocusChangeListener((v, hasFocus) -> {
            String account = mAccountEt.getText().toString().trim();
            if (hasFocus) {
                focusableType = ACCOUNT;
                mAccountClear.setVisibility(account.length() > 0 ? View.VISIBLE : View.GONE);
                mPasswordIv.setVisibility(View.GONE);
                KeyBoardUtil.openKeyboard(this, mAccountEt);
            } else {
                mAccountClear.setVisibility(View.GONE);
                //通过手机号更改登录页面用户头像
                if (!TextUtils.isEmpty(account)) {
                    mPresenter.updateHeadByMobile(account);
                } else {
                    //清空currentItem的图像
                    RelativeLayout childAt = (RelativeLayout) mXGallery.mViewPager.getChildAt(mXGallery.getCurrentItem());
                    // The current page view may not be attached, so a null child is skipped.
                    if (childAt != null) {
                        ImageView headIv = (ImageView) childAt.getChildAt(0);
                        headIv.setImageResource(R.drawable.ic_login);
                    }
                }
            }
        });

        // Auto-selects a saved avatar when the typed text equals an entry's spapId or mobile, and
        // caps the account length.
        mAccountEt.addTextChangedListener(new TextWatcher() {
            private int editStart;
            private int editEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Consumes the one-shot flag set by setData or onPageSelected, so text written by
                // code does not run the matching logic again.
                if (isClickAvatarForName) {
                    isClickAvatarForName = false;
                    return;
                }
                //自动切换头像
                if (!TextUtils.isEmpty(s.toString())) {
                    // isN stays true when no saved entry matches; for example typing a mobile
                    // stored at index 1 fills its password and moves the gallery to item 1,
                    // otherwise the password field is cleared.
                    boolean isN = true;
                    for (int i = 0; i < mUserFaces.size(); i++) {
                        UserFaceViewModel userFace = mUserFaces.get(i);
                        if (s.toString().equals(String.valueOf(userFace.spapId))) {
                            mMatchingAccount = String.valueOf(userFace.spapId);
                            isN = false;
                            mPasswordEt.setText(userFace.getPassword());
                            mPasswordEt.setSelection(userFace.getPassword().length());
                            mXGallery.setSelection(i, true);
                            break;
                        } else if (s.toString().equals(userFace.mobile)) {
                            isN = false;
                            mMatchingAccount = userFace.mobile;
                            mPasswordEt.setText(userFace.getPassword());
                            mPasswordEt.setSelection(userFace.getPassword().length());
                            mXGallery.setSelection(i, true);
                            break;
                        }
                    }
                    if (isN) {
                        mPasswordEt.setText("");
                    }
                } else {
                    mPasswordEt.setText("");
                }
                // Text is centred while present and left-aligned when empty.
                mAccountEt.setGravity(Gravity.CENTER);
                mAccountEt.setGravity(s.length() > 0 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mAccountClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                editStart = mAccountEt.getSelectionStart();
                editEnd = mAccountEt.getSelectionEnd();
                // temp is the sequence handed to beforeTextChanged; when its length passes 12 the
                // character just before the cursor is deleted and the cursor restored.
                if (temp.length() > 12) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mAccountEt.setText(s);
                    mAccountEt.setSelection(tempSelection);
                }
                // An empty account selects the last gallery item, the blank placeholder appended
                // in setData, and shows the default head image.
                if (s.toString().isEmpty()) {
                    //清空currentItem的图像
                    int position = mAdapter.getCount() > 0 ? mAdapter.getCount() - 1 : 0;
                    mXGallery.setSelection(position, true);
                    mHeadIv.setImageResource(R.drawable.ic_login);
                }
            }
        });

        // Returns false so the EditText still handles the touch; it only refreshes alignment and
        // icon visibility for the current password length.
        mPasswordEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPasswordEt.setGravity(mPasswordEt.getText().length() > 0 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mPasswordIv.setVisibility(mPasswordEt.getText().length() > 0 ? View.VISIBLE : View.GONE);
                mPasswordClear.setVisibility(mPasswordEt.getText().length() > 0 ? View.VISIBLE : View.GONE);
                int selectionStart = mPasswordEt.getSelectionStart();
                mPasswordEt.setSelection(selectionStart);
                return false;
            }
        });

        // Refreshes the eye and clear icons, removes a Chinese character just typed and caps the
        // password length at 20.
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            private int editStart;
            private int editEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the pass caused by code filling the password from a saved entry.
                if (isClickAvatarForPwd) {
                    isClickAvatarForPwd = false;
                    return;
                }
                mPasswordEt.setGravity(s.length() > 0 ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mPasswordIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mPasswordClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                editStart = mPasswordEt.getSelectionStart();
                editEnd = mPasswordEt.getSelectionEnd();
                if (s.toString().length() > 0) {
                    //判断新输入的字符是否为中文
                    boolean chinese = StringUtil.isChinese(s.toString().substring(s.length() - 1, s.length()));
                    if (chinese) {
                        s.delete(editStart - 1, editEnd);
                    }
                }
                // Same trimming as the account watcher, with a limit of 20 characters; returning
                // ends the pass after the corrected text is set.
                if (temp != null && temp.length() > 20) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mPasswordEt.setText(s);
                    mPasswordEt.setSelection(tempSelection);
                    return;
                }
            }
        });

        // With focus the account clear icon is hidden and the password icons show only when text
        // exists; without focus both password icons are hidden.
        mPasswordEt.setOnFocusChangeListener((v, hasFocus) -> {
            String password = mPasswordEt.getText().toString().trim();
            if (hasFocus) {
                focusableType = PASSWORD;
                mAccountClear.setVisibility(View.GONE);
                mPasswordClear.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
                mPasswordIv.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
                KeyBoardUtil.openKeyboard(this, mPasswordEt);
            } else {
                mPasswordClear.setVisibility(View.GONE);
                mPasswordIv.setVisibility(View.GONE);
            }
        });

        // An upward swipe on the current avatar offers to delete that saved account; other pages,
        // the last (blank) item and an empty account field are ignored.
        mAdapter.setOnTouchMoveListener((position, view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (position != mXGallery.getCurrentItem()) {
                        return;
                    }
                    int moveY = (int) event.getY();
                    int currentItem = mXGallery.getCurrentItem();
                    if (currentItem == mUserFaces.size() - 1 || mAccountEt.getText().toString().isEmpty()) {
                        return;
                    }
                    // Needs more than 80 pixels upward; for example down at y=300 and up at y=200
                    // gives -100, which triggers the lift animation and the delete dialog.
                    if ((moveY - downY < -80)) {
                        final ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, -100f);
                        translationY.start();
                        String account = "";
                        // Guards the list index; if the gallery position is past the list, account
                        // stays empty.
                        if (mUserFaces.size() > currentItem) {
                            account = mUserFaces.get(currentItem).account;
                        }
                        mAccountView = view;
                        deleteAccount(view, account);
                    }
                    break;
            }
        });

        // Cancelling the dialog animates the lifted avatar stored in mAccountView back to its
        // resting place.
        mBottomPopupDialog.setOnCancelListener(dialogInterface -> {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mAccountView, "translationY", 0f);
            translationY.start();
        });
    }

    /**
     * 根据令牌会话类型清除令牌并给出相应提示
     */
    public void setTokenLostTips(RefreshTokenData mTokenData) {
        // Session type 0 clears the token and sets the other-login flag that initData later uses
        // to show the login-elsewhere tip; types 1 and 3 clear the token and show the
        // password-changed or disabled dialog at once.
        if (mTokenData != null) {
            if (mTokenData.session.type == 0) {
                UserSP.getInstance().setToken("");
                UserSP.getInstance().setOtherLogin(true);
            } else if (mTokenData.session.type == 1) {
                UserSP.getInstance().setToken("");
                showUpdateUserPwdDialog();
            } else if (mTokenData.session.type == 3) {
                UserSP.getInstance().setToken("");
                showUserDisable();
            }
        }
    }

    /**
     * Picks one startup dialog from the token data passed to start, else from the "type" extra,
     * else asks the presenter to refresh the token; the saved accounts are always loaded
     * afterwards.
     */
    @Override
    protected void initData() {
        mTokenData = (RefreshTokenData) getIntent().getSerializableExtra("token_data");
        int type = getIntent().getIntExtra("type", -1);
        if (mTokenData != null) {
            // The other-login flag stored by setTokenLostTips also leads here; showLoginTipDialog
            // clears it again.
            if (mTokenData.session.type == 0 || UserSP.getInstance().isOtherLogin()) {
                showLoginTipDialog(mTokenData.session.osName, mTokenData.session.timestamp);
            } else if (mTokenData.session.type == 1) {
                showUpdateUserPwdDialog();
            } else if (mTokenData.session.type == 3) {
                showUserDisable();
            }
        } else if (type == 1) {
            showUpdateUserPwdDialog();
        } else if (type == 3) {
            showUserDisable();
        } else {
            mPresenter.refreshToken();
        }
        setData();
    }

    /**
     * Loads saved accounts, moves the one matching LoginSP's first account to index 0, removes
     * duplicates, appends the blank placeholder and prefills the fields from index 0.
     */
    private void setData() {
        mUserFaces = LoginSP.getInstance().getLoginAccount();
        if (mUserFaces != null && mUserFaces.size() > 0) {
            String firstAccount = LoginSP.getInstance().getFirstAccount();
            for (int i = 0; i < mUserFaces.size(); i++) {
                String account = mUserFaces.get(i).account;
                String nickName = mUserFaces.get(i).nickName;
                String face = mUserFaces.get(i).face;
                if (firstAccount.equals(account)) {
                    mLface = face;
                    mNickName = nickName;
                    if (i != 0) {
                        // Swapping instead of inserting keeps the list size; for example with the
                        // first account at index 2, items 0 and 2 change places.
                        mUserFaces = CollectionUtil.indexExChange(mUserFaces, 0, i);
                    }
                    break;
                }
            }
        } else {
            mUserFaces = new ArrayList<>();
        }
        //去重
        mUserFaces = removeDuplicate(mUserFaces);
        //添加快捷登录空白图标
        UserFaceViewModel userFaceViewModel = new UserFaceViewModel();
        // Placeholder with empty account and face; the gallery's last item stands for entering a
        // new account.
        userFaceViewModel.account = "";
        userFaceViewModel.face = "";
        mUserFaces.add(userFaceViewModel);
        mAdapter.setNewData(mUserFaces);
        // Index 0 always exists here because the placeholder was just added; when it is the
        // placeholder its mobile is not copied into the fields.
        String mobile = mUserFaces.get(0).mobile;
        if (!TextUtils.isEmpty(mobile)) {
            // Both flags are set because the account and password fields are each written once
            // below.
            isClickAvatarForName = true;
            isClickAvatarForPwd = true;
            mAccountEt.setText(mobile.trim());
            mAccountEt.setGravity(Gravity.CENTER);
            mAccountEt.setSelection(mAccountEt.getText().length());
            mPasswordEt.setText(mUserFaces.get(0).getPassword());
            mPasswordEt.setGravity(Gravity.CENTER);
            mPasswordEt.setSelection(mUserFaces.get(0).getPassword().length());
        }
    }

    /**
     * Routes clicks on login, one-key login, eye, clear, SMS login and register views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_one_key_tv:
                OneKeyLogin.getInstance().oneKeyLogin();
                break;
            case R.id.login_btn:
                // Password login waits for the one-time permission prompt before loginAct runs.
                showPermissionDialog();
                break;
            case R.id.password_look_iv:
                // Switching input type on a visible-password variation shows the text; the
                // selection is then moved to the end because changing input type can move the
                // cursor.
                if (mIsShowPwd) {
                    mAccountClear.setVisibility(View.GONE);
                    mPasswordEt.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                    mPasswordIv.setImageResource(R.drawable.ic_eye);
                    mIsShowPwd = false;
                } else {
                    mAccountClear.setVisibility(View.GONE);
                    mPasswordEt.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    mPasswordIv.setImageResource(R.drawable.ic_close_eye);
                    mIsShowPwd = true;
                }
                if (!TextUtils.isEmpty(mPasswordEt.getText())) {
                    mPasswordEt.setSelection(mPasswordEt.getText().length());
                }
                break;
            case R.id.login_sms_verification_tv: //手机验证码登录
                StatisticsUtil.onEvent(this, "A_C_PHONE_LOGIN", "2登录页-手机验证码登录");
                SmsLoginActivity.start(this);
                break;
            case R.id.account_clear_iv:
                mAccountEt.setText("");
                break;
            case R.id.password_clear:
                mPasswordEt.setText("");
                break;
            // Records the event and opens registration with an empty account argument.
            case R.id.register_now_tv:
                StatisticsUtil.onEvent(this, "A_C_REGISTER_LOGIN", "3登录页-立即注册按钮");
                String account = mAccountEt.getText().toString();
                for (UserFaceViewModel userFaceViewModel : mUserFaces) {
                    if (!TextUtils.isEmpty(account) && (userFaceViewModel.account.equals(account) || account.equals(String.valueOf(userFaceViewModel.spapId)))) {
                        account = "";
                    }
                }
                RegisterActivity.start(this, "");
                break;
        }

    }

    /**
     * Checks the fields, looks up the avatar again, and starts LoginAnimationActivity with request
     * code 100; onActivityResult listens for that code to catch a disabled account.
     */
    final void loginAct(){
        if (checkInfo()) {
            String account = mAccountEt.getText().toString();
            mPresenter.updateHeadByMobile(account);
            // Any saved entry whose account or spapId equals the typed text marks the account as
            // registered, undoing an earlier not-exist report.
            for (UserFaceViewModel userFaceViewModel : mUserFaces) {
                if (userFaceViewModel.account.equals(account) || String.valueOf(userFaceViewModel.spapId).equals(account)) {
                    isRegister = true;
                }
            }
            if (!isRegister) {
                ToastUtil.showToast(mContext, "账号不存在");
                return;
            }

            StatisticsUtil.onEvent(this, "A_C_LOGIN", "登录页-登录按钮");

            LoginAnimationActivity.start(this, mLface, mNickName, mAccountEt.getText().toString().trim(), mPasswordEt.getText().toString(), -1, isRegister, 100);
            overridePendingTransition(0, 0);

        }
    }
    /**
     * The prompt appears only once, because the flag is saved before the dialog is shown; later
     * taps go straight to loginAct.
     */
    private void showPermissionDialog(){
        if (ConfigSP.isMainPermissionAlert()){
            loginAct();
            return;
        }
        ConfigSP.setMainPermissionAlert(true);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_user_info_guide, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .create();
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setDimAmount(0.4f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView agreeTv = dialogView.findViewById(R.id.agree_tv);
        TextView titleTv = dialogView.findViewById(R.id.tv_title);
        TextView canelv = dialogView.findViewById(R.id.cancel_tv);
        TextView contentView = dialogView.findViewById(R.id.content_tv);
        canelv.setText("拒绝");
        agreeTv.setText("去授权");
        titleTv.setText("权限申请");
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(getString(R.string.permission_guide));
        agreeTv.setOnClickListener(v -> {
            dialog.dismiss();
            // loginAct runs whatever the storage permission result is, and the reject button below
            // also continues to loginAct.
            RxPermissionUtil.requestStoragePermissionInLogin(this)
                    .subscribe(new OnNextSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean hasPer) {
                            loginAct();
                        }
                    });
        });
        canelv.setOnClickListener(v -> {
            dialog.dismiss();
            loginAct();
        });
        dialog.show();
    }

    /**
     * Clears the other-login flag so the tip appears once, then builds the message from the
     * session time and a normalised platform name.
     */
    private void showLoginTipDialog(String deviceName, long timeStamp) {
        UserSP.getInstance().setOtherLogin(false);
        if (!TextUtils.isEmpty(deviceName)) {
            // Names are compared lower-cased: "linux" or "android" becomes Android, "ios" or
            // "iphone" becomes iPhone, anything else leaves the device part empty.
            if (deviceName.toLowerCase().equals("linux") || deviceName.toLowerCase().equals("android"))
                deviceName = "Android";
            else if (deviceName.toLowerCase().equals("ios") || deviceName.toLowerCase().equals("iphone"))
                deviceName = "iPhone";
            else deviceName = "";
        } else {
            deviceName = "";
        }

        // Timestamp is formatted as year-month-day hour:minute before being placed into the
        // login_tips_x string.
        String content = getString(R.string.login_tips_x, DateUtil.dateToString(timeStamp, "yyyy-MM-dd HH:mm"), deviceName);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_common, null);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .create();
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        TextView negativeTv = dialogView.findViewById(R.id.negative_tv);
        TextView positiveTv = dialogView.findViewById(R.id.positive_tv);
        TextView contentView = dialogView.findViewById(R.id.content_tv);
        contentView.setText(content);
        negativeTv.setVisibility(View.GONE);
        positiveTv.setText(getString(R.string.know));
        positiveTv.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Non-cancellable choice: the negative button finishes every activity through ActivityManager,
     * and the positive button just closes the dialog so the user can log in.
     */
    private void showUpdateUserPwdDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeTv = dialogView.findViewById(R.id.negative_tv);
        negativeTv.setText(getResources().getString(R.string.exit));
        TextView positiveTv = dialogView.findViewById(R.id.positive_tv);
        positiveTv.setText(getResources().getString(R.string.log_back_again));
        TextView contentView = dialogView.findViewById(R.id.content_tv);
        contentView.setText(getResources().getString(R.string.update_user_pwd));
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .create();
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        //退出app
        negativeTv.setOnClickListener(v -> ActivityManager.getInstance().finishAllActivity());
        positiveTv.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Single-button dialog telling the user authentication has expired; it closes on the only
     * button.
     */
    private void showAuthenticationPastDueDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeTv = dialogView.findViewById(R.id.negative_tv);
        TextView positiveTv = dialogView.findViewById(R.id.positive_tv);
        positiveTv.setText(getResources().getString(R.string.log_back_again));
        TextView contentView = dialogView.findViewById(R.id.content_tv);
        contentView.setText(getResources().getString(R.string.authentication_past_due));
        negativeTv.setVisibility(View.GONE);
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .create();
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        positiveTv.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Keeps the first entry of each account and removes later ones in place; for example
     * [a,b,a,c,b] becomes [a,b,c]. The inner loop runs downward so a removal never shifts an index
     * not yet visited.
     */
    private List<UserFaceViewModel> removeDuplicate(List<UserFaceViewModel> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size() - 1; i++) {
                for (int j = list.size() - 1; j > i; j--) {
                    if (list.get(j).account.equals(list.get(i).account)) {
                        list.remove(j);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Shows a one-item confirm dialog titled with the account; position 0 is the confirm item and
     * is drawn red.
     */
    private void deleteAccount(View view, String account) {
        mBottomDialogAccounts.clear();
        mBottomDialogAccounts.add(getString(R.string.confirm));
        mBottomPopupDialog.setTitleText("确定删除账号" + account + "的登录记录吗?");
        mBottomPopupDialog.setRedPosition(0);
        mBottomPopupDialog.setCancelable(true);
        mBottomPopupDialog.show();
        mBottomPopupDialog.setOnItemClickListener((view1, position) -> {
            switch (position) {
                case 0:
                    // Removes the first entry with that account, saves the remaining non-blank
                    // entries, and selects the previous neighbour; for example deleting index 2
                    // selects index 1, and deleting index 0 stays on 0.
                    for (int i = 0; i < mUserFaces.size(); i++) {
                        if (account.equals(mUserFaces.get(i).account)) {
                            int otherPosition;
                            if (i != 0) {
                                otherPosition = i - 1;
                            } else {
                                otherPosition = 0;
                            }
                            mUserFaces.remove(i);
                            List<UserFaceViewModel> accounts = new ArrayList<>();
                            for (UserFaceViewModel userFaceViewModel : mUserFaces) {
                                if (!TextUtils.isEmpty(userFaceViewModel.account)) {
                                    accounts.add(userFaceViewModel);
                                }
                            }
                            LoginSP.getInstance().setLoginAccounts(accounts);
                            // Keeps the gallery from ever being empty by restoring the
                            // placeholder.
                            if (mUserFaces.isEmpty()) {
                                UserFaceViewModel userFaceViewModel = new UserFaceViewModel();
                                userFaceViewModel.account = "";
                                userFaceViewModel.face = "";
                                mUserFaces.add(userFaceViewModel);
                            }
                            // Setting the adapter again before new data rebuilds the gallery pages
                            // after the removal.
                            mXGallery.setAdapter(mAdapter);
                            mAdapter.setNewData(mUserFaces);
                            if (accounts.size() > 0) {
                                mAccountEt.setText(accounts.get(0).mobile);
                                mAccountEt.setGravity(Gravity.CENTER);
                            }
                            // Called directly so fields, alpha and icons refresh for the new
                            // selection.
                            onPageSelected(otherPosition);
                            break;
                        }
                    }
                    break;
            }
        });
        // Dismissing by any route animates the lifted avatar back to its resting place.
        mBottomPopupDialog.setOnDismissListener(dialogInterface -> {
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f);
            translationY.start();
        });
    }

    @Override
    public void loginSucceed(LoginData loginData) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Runs when a gallery item is selected and is also called by deleteAccount; it updates the
     * avatar alpha, the face and nickname used for login, and the two fields.
     */
    @Override
    public void onPageSelected(int position) {
        // Both watchers skip their next pass because the fields are rewritten below.
        isClickAvatarForName = true;
        isClickAvatarForPwd = true;
        mPosition = position;
        mLface = mUserFaces.get(mXGallery.getCurrentItem()).face;
        mNickName = mUserFaces.get(mXGallery.getCurrentItem()).nickName;
        ViewPager viewPager = mXGallery.mViewPager;
        // The selected child is fully opaque and every other child is dimmed to 60%.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            RelativeLayout childAt = (RelativeLayout) viewPager.getChildAt(i);
            if (childAt != null) {
                ImageView headIv = (ImageView) childAt.getChildAt(0);
                if (i == position) {
                    headIv.setAlpha(1.0f);
                } else {
                    headIv.setAlpha(0.6f);
                }
            }
        }
        //选中倒数第二项时，将末尾一项重置为空白登录项
        if (position + 1 == viewPager.getChildCount() - 1) {
            // Reached when the second-to-last child is selected; for example with 4 children,
            // position 2 resets child 3 to a blank entry in both the list and the adapter and
            // shows the default icon.
            UserFaceViewModel userFaceViewModel = new UserFaceViewModel();
            userFaceViewModel.account = "";
            userFaceViewModel.face = "";
            mUserFaces.set(viewPager.getChildCount() - 1, userFaceViewModel);
            //更新Adapter
            mAdapter.setOldData(userFaceViewModel, viewPager.getChildCount() - 1);
            RelativeLayout childAt = (RelativeLayout) viewPager.getChildAt(viewPager.getChildCount() - 1);
            if (childAt != null) {
                ImageView headIv = (ImageView) childAt.getChildAt(0);
                headIv.setImageResource(R.drawable.ic_login);
            }
        }
        String mobile = "";
        String password = "";
        if (!mUserFaces.isEmpty()) {
            mobile = mUserFaces.get(position).mobile;
            password = mUserFaces.get(position).getPassword();
        }
        // An entry with a mobile fills the fields, preferring the text the user typed when the
        // account watcher matched it; an entry without one, such as the placeholder, clears both
        // fields.
        if (!TextUtils.isEmpty(mobile)) {
            if (!TextUtils.isEmpty(mMatchingAccount)) {
                mAccountEt.setText(mMatchingAccount);
                mAccountEt.setGravity(Gravity.CENTER);
                mAccountEt.setSelection(mMatchingAccount.length());
                mPasswordEt.setText(password);
                mPasswordEt.setSelection(password.length());
                mPasswordEt.setGravity(Gravity.CENTER);
                mMatchingAccount = "";
            } else {
                mAccountEt.setText(mobile);
                mAccountEt.setGravity(Gravity.CENTER);
                mAccountEt.setSelection(mobile.length());
                // A saved entry without a password leaves the current password text untouched.
                if (!TextUtils.isEmpty(password)) {
                    mPasswordEt.setText(password);
                    mPasswordEt.setGravity(Gravity.CENTER);
                    mPasswordEt.setSelection(password.length());
                }
            }
        } else {
            mAccountEt.setText("");
            mPasswordEt.setText("");
            mAccountEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mPasswordEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        // Icons follow the field that last had focus; before either has focus no icon visibility
        // changes.
        if (focusableType == ACCOUNT) {
            mAccountClear.setVisibility(StringUtil.isEmpty(mAccountEt.getText().toString()) ? View.GONE : View.VISIBLE);
            mPasswordClear.setVisibility(View.GONE);
            mPasswordIv.setVisibility(View.GONE);
        } else if (focusableType == PASSWORD) {
            mAccountClear.setVisibility(View.GONE);
            mPasswordClear.setVisibility(StringUtil.isEmpty(mPasswordEt.getText().toString()) ? View.GONE : View.VISIBLE);
            mPasswordIv.setVisibility(StringUtil.isEmpty(mPasswordEt.getText().toString()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Trims both fields and checks in order: empty account, empty password, then Chinese
     * characters in the password; the first failure shows a toast and returns false.
     */
    private boolean checkInfo() {
        mAccount = mAccountEt.getText().toString().trim();
        mPassword = mPasswordEt.getText().toString().trim();
        if (StringUtil.isEmpty(mAccount)) {
            ToastUtil.showToast("请输入账号");
            return false;
        }
        if (StringUtil.isEmpty(mPassword)) {
            ToastUtil.showToast("请输入密码");
            return false;
        }
        if (InputUtil.isChineseChar(mPassword)) {
            ToastUtil.showToast(getString(R.string.modify_pwd_error_hint_4));
            return false;
        }
        return true;
    }

    /**
     * Dialog cannot be closed by touching outside; its confirm button only dismisses it.
     */
    private void showUserDisable() {
        View dialogView = getLayoutInflater().inflate(R.layout.user_disable_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setView(dialogView);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * Request code 100 is the one passed to LoginAnimationActivity; a missing "code" extra reads
     * as 0 and shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 100){
            if(data != null){
                int resultCode1 = data.getIntExtra("code",0);
                if(resultCode1 == ResponseState.UserDisable.getCode()){
                    showUserDisable();
                }
            }
        }
    }

    //=============================显示隐藏加载loading=============================

    @Override
    public void showLoading() {
        // Checked so a dialog is never shown on a destroyed activity or shown twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // Hides rather than dismisses, keeping the same dialog object for the next
            // showLoading.
            mLoadingDialog.hide();
        }
    }

    /**
     * Sends the task to the background instead of finishing, so back never leaves the login screen
     * for an earlier screen.
     */
    @Override
    public void onBackPressed() {
        this.moveTaskToBack(false);
    }

    /**
     * On ACTION_DOWN the keyboard is closed when the helper says the focused view should lose it,
     * then normal dispatch follows; other actions go to the window first and fall back to
     * onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (com.garsavan.cubeware.utils.KeyBoardUtil.isShouldHideInput(v, ev)) {
                com.garsavan.cubeware.utils.KeyBoardUtil.closeKeyboard(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Applies the server's user data to the current gallery entry, keeping the typed text as its
     * account, and loads the round face image with the default icon as placeholder.
     */
    @Override
    public void loadHeadSucceed(CheckBindData checkBindData) {
        mLface = checkBindData.user.lface;
        // A missing nickname becomes an empty string for mNickName, while the entry below stores
        // the raw value.
        mNickName = ((TextUtils.isEmpty(checkBindData.user.nickname)) ? "" : checkBindData.user.nickname);
        UserFaceViewModel userFace = mUserFaces.get(mXGallery.getCurrentItem());
        userFace.account = mAccountEt.getText().toString();
        userFace.face = checkBindData.user.face;
        userFace.nickName = checkBindData.user.nickname;
        userFace.mobile = checkBindData.user.mobile;
        userFace.spapId = checkBindData.user.spapId;
        mUserFaces.set(mXGallery.getCurrentItem(), userFace);
        //更新Adapter
        mAdapter.setOldData(userFace, mXGallery.getCurrentItem());

        RelativeLayout childAt = (RelativeLayout) mXGallery.mViewPager.getChildAt(mXGallery.getCurrentItem());
        if (childAt != null) {
            ImageView headIv = (ImageView) childAt.getChildAt(0);
            GlideUtil.loadCircleImage(checkBindData.user.face,this,headIv,R.drawable.ic_login);
        }
    }

    /**
     * Presenter callback after a failed token refresh; setTokenLostTips decides from the session
     * type which tip to show.
     */
    @Override
    public void refreshTokenError(RefreshTokenData data) {
        setTokenLostTips(data);
    }

    /**
     * Only the not-exist code has an effect, clearing isRegister for the next loginAct; every tip
     * is logged.
     */
    @Override
    public void showTips(String tipText, int code) {
        if (code == ResponseState.AccountNotExistError.getCode()) {
            isRegister = false;
        }
        LogUtil.d("LoginActivity", tipText);
    }

    /**
     * Pending toasts are cancelled on stop, pause and destroy so they do not appear over other
     * screens.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ToastUtil.Cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.Cancel();
        // Pairs with addListener in onCreate so OneKeyLogin does not call back into a destroyed
        // activity.
        OneKeyLogin.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        StatisticsUtil.onPageStart(this,"登录页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        StatisticsUtil.onPageEnd(this,"登录页面");
        ToastUtil.Cancel();
    }

    /**
     * 一键登录取得令牌后，用令牌向服务端登录
     */
    @Override
    public void onSuccess(String jsonObj) {
        // Only code "600000" continues to the server login; any other code passed here does
        // nothing.
        UMTokenRet tokenRet = UMTokenRet.fromJson(jsonObj);
        String code = tokenRet.getCode();
        if ("600000".equals(code)) {
            showLoading();
            LogUtil.i("99999999","success:"+tokenRet.getCode());
            // Exchanges the one-key token for a session on an IO thread and handles the result on
            // the main thread.
            LoginManager.getInstance().oneKeyLogin(tokenRet.getToken())
                    .compose(RxSchedulers.io_main())
                    .subscribe(new ApiSubscriber<LoginData>(this) {
                        @Override
                        protected void _onNext(LoginData data) {
                            if(data!=null){
                                // The animation screen gets the user's spapId as account, an empty
                                // password and nnStatus, with the same request code 100 as the
                                // password path.
                                LoginAnimationActivity.start(LoginActivity.this, data.user.lface,
                                        data.user.nickname, String.valueOf(data.user.spapId),
                                        "", data.nnStatus, true, 100);
                            }else {
                                ToastUtil.showToast("请求错误");
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            LogUtil.e("999999999","===>:"+message+" "+code);
                        }

                        @Override
                        protected void _onCompleted() {
                            // Both the activity loading dialog and the one-key login loading view
                            // are hidden on completion.
                            LoginActivity.this.hideLoading();
                            OneKeyLogin.getInstance().hideLoginLoading();
                        }

                    });
        }
    }

    /**
     * 一键登录取令牌失败，按失败码给出提示
     */
    @Override
    public void onFailed(String jsonObj) {
        // Both loading indicators are hidden first, whatever the failure code.
        OneKeyLogin.getInstance().hideLoginLoading();
        hideLoading();
        LogUtil.e("9999999",""+jsonObj);
        UMTokenRet tokenRet = UMTokenRet.fromJson(jsonObj);
        String code = tokenRet.getCode();
        // Each listed code maps to an errorTips type, for example "600005" to type 6, and only
        // while the screen is resumed; in the background those codes show nothing.
        if ("600005".equals(code) && isResumed){
            errorTips(6);
        }else if("600007".equals(code) && isResumed){
            errorTips(4);
        }else if("600008".equals(code) && isResumed){
            errorTips(1);
        }else if("600009".equals(code) && isResumed){
            errorTips(3);
        }else if("600015".equals(code) && isResumed){
            // "700000" and "700001" are ignored; any code not listed shows the token's message, or
            // a default toast when the message is empty.
            errorTips(2);
        }else if("700001".equals(code) || "700000".equals(code)){
            //这两种失败码不做提示
        }else {
            if (TextUtils.isEmpty(tokenRet.getMsg())){
                ToastUtil.showToast("一键登录失败，请稍后再试!");
                LogUtil.e("99999999",""+tokenRet.getCode());
            }else ToastUtil.showToast(tokenRet.getMsg());

        }
    }

    /**
     * Progress dialog used by showDialog and hideDialog; null means none is showing.
     */
    AlertDialog dialog = null;

    /**
     * Creates and shows the dialog only when none exists, so repeated calls keep one
     * non-cancellable instance.
     */
    private void showDialog() {
        if (dialog == null) {
            View view = getLayoutInflater().inflate(R.layout.progress_dialog, null);
            dialog = new AlertDialog.Builder(this).setView(view).show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
        }
    }

    /**
     * Resetting the field to null lets the next showDialog build a new dialog.
     */
    private void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Builds a non-cancellable dialog titled for local-number login and picks its message from
     * type 1 to 6; any other type leaves the layout's own text, and only the cancel view closes
     * it.
     */
    private void errorTips(int type){
        View view = getLayoutInflater().inflate(R.layout.verify_error_dialog,null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView content=view.findViewById(R.id.inputDialogEt);
        TextView title = view.findViewById(R.id.inputDialogTitle);
        title.setText("本机号码登录");
        switch (type){
            case 1:
                content.setText("请检查网络后重试，建议开启手机4G功能");
                break;
            case 2:
                content.setText("请求超时请稍后重试");
                break;
            case 3:
                content.setText("请检查网络连接或手机号是否停机");
                break;
            case 4:
                content.setText("请插入登录账号的手机卡");
                break;
            case 5:
                content.setText("1、请检查账号绑定手机号与本机号码是否一致\n2、双卡手机请将手机主卡改为账号绑定手机号");
                break;
            case 6:
                content.setText("手机终端不安全");
                break;
            default:
                break;
        }
        view.findViewById(R.id.inputDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
