/*
 * Shows one friend application sent to the user and lets them agree or refuse it. start passes the
 * application as a Serializable extra, and initView reads it back. initData then fills the time
 * and message, and calls the showParty and showState hooks that the sender subclass overrides. A
 * deal goes to the presenter with the application's vid. On success, the status is copied back and
 * showState runs again, so the buttons disappear once the status leaves 10.
 */
package com.garsavan.spap.ui.verification.Invited;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * A friend application sent to me: who asks, the added message, and agree or refuse while it waits (status 10).
 */
public class InvitedToP2pActivity extends BaseActivity<InvitedToP2pPresenter> implements InvitedP2pContract.View {

    /**
     * These values are the contract's dealType codes: 2 agrees and 3 refuses.
     */
    static final int AGREE = 2;
    static final int REFUSE = 3;

    /**
     * Read from the intent in initView; its status field is updated in place after a successful
     * deal.
     */
    protected VerificationViewModel mApplication;
    protected ImageView avatarIv;
    protected TextView nameTv;
    protected TextView mDescTv;
    protected TextView timeTv;
    protected TextView stateTv;
    protected TextView addtionTv;
    protected LinearLayout userLayout;
    protected LinearLayout mDealApplicationLayout;
    private TextView agreeBtn;
    private TextView mRefuseBtn;
    private TextView mToolBarTv;
    private ImageView mToolBarIv;
    private CustomLoadingDialog mLoadingDialog;

    public static void start(Context context, VerificationViewModel application) {
        Intent intent = new Intent(context, InvitedToP2pActivity.class);
        intent.putExtra("application", application);
        context.startActivity(intent);
    }

    @Override
    protected InvitedToP2pPresenter createPresenter() {
        return new InvitedToP2pPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_be_invited_to_group;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra must be present: initData reads mApplication's fields without a null check.
        mApplication = (VerificationViewModel) getIntent().getSerializableExtra("application");
        userLayout = findViewById(R.id.user_layout);
        avatarIv = findViewById(R.id.avatar_iv);
        nameTv = findViewById(R.id.name_tv);
        mDescTv = findViewById(R.id.desc_tv);
        timeTv = findViewById(R.id.time_tv);
        addtionTv = findViewById(R.id.addtion_tv);
        stateTv = findViewById(R.id.state_tv);
        agreeBtn = findViewById(R.id.agree_tv);
        mRefuseBtn = findViewById(R.id.refuse_tv);
        mDealApplicationLayout = findViewById(R.id.deal_friend_application_layout);
        mToolBarIv = findViewById(R.id.toolbar_back);
        mToolBarTv = findViewById(R.id.toolbar_title);
        mToolBarTv.setText("好友申请");
        // Built here so showLoading and hideLoading can reuse one dialog for every deal.
        mLoadingDialog = new CustomLoadingDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        timeTv.setText(FriendlyDateUtil.recentTime(mApplication.updateTime));
        // An empty addition leaves the line blank instead of showing the label alone.
        addtionTv.setText(StringUtil.isEmpty(mApplication.addition) ? "" : "附加消息：" + mApplication.addition);
        showParty();
        showState();
    }

    /** The other party: here the applier. */
    protected void showParty() {
        nameTv.setText(mApplication.applier.nickname);
        GlideUtil.loadCircleImage(mApplication.applier.lFace, this, avatarIv, R.drawable.default_head_user);
        mDescTv.setText("请求添加你为好友");
    }

    protected void showState() {
        // Only status 10 (waiting) offers agree and refuse; 11, 12 and any other value hide them.
        mDealApplicationLayout.setVisibility(mApplication.status == 10 ? View.VISIBLE : View.GONE);
        stateTv.setText(stateText(mApplication.status));
    }

    /**
     * Labels 10 waiting, 11 agreed and 12 refused; any other status gives an empty string, so the
     * state line is blank.
     */
    static String stateText(int status) {
        switch (status) {
            case 10:
                return "等待验证";
            case 11:
                return "已同意";
            case 12:
                return "已拒绝";
            default:
                return "";
        }
    }

    /** The contact shown at the top. */
    protected String partyCube() {
        return mApplication.applier.cube;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mToolBarIv.setOnClickListener(v -> finish());
        // Goes through partyCube(), so in the sender subclass this opens the receiver rather than
        // the applier.
        userLayout.setOnClickListener(v -> ContactDetailActivity.start(this, partyCube()));
        agreeBtn.setOnClickListener(v -> deal(AGREE));
        mRefuseBtn.setOnClickListener(v -> deal(REFUSE));
    }

    /**
     * The dialog is shown first; the presenter's callback then ends it through the view methods.
     */
    private void deal(int dealType) {
        showLoading();
        mPresenter.agreeOrRefuseFriendApplication(mApplication.vid, dealType);
    }

    @Override
    public void showLoading() {
        // Skips showing when the dialog is already up or the activity is destroyed, so a second
        // tap does not stack dialogs.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void agreeOrRefuseAddFriendSuccess(VerificationViewModel application) {
        // Posts the "agree_refuse_friend" event with true through the RxManager, so anything
        // subscribed to that tag learns that an application was dealt with.
        getRxManager().post("agree_refuse_friend", true);
        if (application != null) {
            // A null reply keeps the old status, so showState then redraws the same state as
            // before.
            mApplication.status = application.status;
        }
        showState();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(this, msg);
    }
}
