/*
 * Shows one group verification message passed in through the "application" extra and lets the
 * current user agree to or refuse it. start packs the message into the intent, initView unpacks it
 * and titles the toolbar by message type, and initData either renders a disbanded group at once or
 * asks the presenter for the group's owner and managers. The presenter answers through
 * queryMemberSuccess or onError, and both end in setData, which picks avatar, name, description
 * and state text from the type, the status and whether the current user is the applier. Agree and
 * refuse go back through the presenter, and a successful deal posts a list-refresh event and
 * closes the page.
 */
package com.garsavan.spap.ui.verification.invitetogroup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.List;

/**
 * 邀请你加入群组
 * 同意拒绝
 */

public class InvitedToGroupActivity extends BaseActivity<InvitedToGroupPresenter>
        implements InvitedToGroupContract.View {

    /**
     * Targets for a click on the description text: CONTACT opens the applier's contact page and
     * GROUP opens the group page.
     */
    private static final int CONTACT = 1;
    private static final int GROUP = 2;

    /**
     * The message being shown, set in getArg from the intent extra; every later step reads it, so
     * it must be present before initView reads its type.
     */
    private VerificationViewModel mApplication;
    /**
     * Group of the message; after initData it is never null because of the empty fallback, so
     * later reads of groupName and groupId need no null check.
     */
    private VerificationViewModel.Group mGroup;

    /**
     * Recomputed on each click of the user row: true when the applier is someone other than the
     * current user.
     */
    private boolean beInvited;//是否是受邀请人
    /**
     * True when the receiver is not the current user; setData and the user-row click then show the
     * receiver as the person asking to join.
     */
    private boolean isMaster;
    /**
     * Message type copied in initView; going by the toolbar titles, 1 is a join request, 2 an
     * invitation, 3 a disbanded group and 4 a removal from the group.
     */
    private int applicationType;
    /**
     * Set by onError when the server reports the group disbanded, so later clicks on the user row
     * show the disbanded toast.
     */
    private boolean isGroupDelete;
    /**
     * Decides what a click on the description opens; it stays GROUP unless the message is about a
     * disbanded group.
     */
    private int isDescType = GROUP;
    /**
     * Not assigned in this class, so it keeps its default false and isMaster depends only on the
     * receiver check.
     */
    private boolean isApply;
    /**
     * When true the top row shows the group, and a click on it opens the group page instead of a
     * contact page.
     */
    private boolean isGroupAtTitle;

    private ImageView avatarIv;
    private TextView nameTv;
    private TextView mDescTv;
    private TextView timeTv;
    private TextView stateTv;
    private TextView addtionTv;
    private LinearLayout userLayout;

    /**
     * Holds the agree and refuse buttons; the branches below show it only while a decision is
     * still pending.
     */
    private LinearLayout mDealApplicationLayout;
    private TextView mangerStateTv;
    private TextView agreeBtn;
    private TextView mRefuseBtn;
    private TextView mToolBarTv;
    private ImageView mToolBarIv;

    /**
     * Shown by showLoading and hidden by hideLoading; both calls do nothing while it is null.
     */
    private CustomLoadingDialog mLoadingDialog;

    @Override
    protected InvitedToGroupPresenter createPresenter() {
        return new InvitedToGroupPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_be_invited_to_group;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before applicationType is read; an intent without the extra leaves mApplication
        // null and the next line throws.
        getArg();
        applicationType = mApplication.type;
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
        // A type outside 1 to 4 leaves the toolbar title as the layout set it.
        switch (applicationType) {
            case 1:
                mToolBarTv.setText("加群申请");
                break;
            case 2:
                mToolBarTv.setText("加群邀请");
                break;
            case 3:
                mToolBarTv.setText("解散群");
                break;
            case 4:
                mToolBarTv.setText("移除群");
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Example: receiver uid 42 with current user 7 gives true, and setData then titles the
        // page as a join request and shows the receiver.
        isMaster = !isApply && mApplication.receiver.uid != UserSP.getInstance().getUserID();
        // Falls back to an empty group when the message carries no group.
        mGroup = mApplication.group != null ? mApplication.group : new VerificationViewModel.Group();

        //时间显示
        timeTv.setText(FriendlyDateUtil.recentTime(mApplication.updateTime));
        //群已解散
        if (mApplication.type == 3 ||
                mApplication.groupDestroy == 1) {
            // A disbanded group needs no owner lookup, so the page shows the group, hides the
            // buttons and sends description clicks to the applier's contact page.
            isDescType = CONTACT;
            // Opens a font tag using the primary color resource, so that Html.fromHtml renders the
            // applier's nickname in that color.
            String topic_color = "<font color='" + getResources().getColor(R.color.primary) + "'>";
            isGroupAtTitle = true;
            mDealApplicationLayout.setVisibility(View.GONE);
            nameTv.setText(mGroup.groupName);
            nameTv.setCompoundDrawables(null,null,null,null);
            GlideUtil.loadCircleImage(mGroup.face, this, avatarIv, R.drawable.default_head_user);
            // Example: when the applier uid equals the current user the text says you disbanded it
            // and the description is made unclickable; otherwise the applier's nickname is shown
            // in color.
            boolean applierIsSelf = mApplication.applier.uid == UserSP.getInstance().getUserID();
            String desc = "已被 " + (applierIsSelf ? "你" : topic_color + mApplication.applier.nickname + "</font>") + " 解散";
            stateTv.setVisibility(View.GONE);
            // Html.fromHtml with a flags argument exists only from API 24, so older versions use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mDescTv.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
            } else {
                mDescTv.setText(Html.fromHtml(desc));
            }
            if (applierIsSelf) {
                mDescTv.setClickable(false);
            }
        } else {//查询群主和管理员
            // The result arrives later through queryMemberSuccess or onError; until then the row
            // and the description stay empty.
            mPresenter.queryGroupMasterMember(mGroup.groupId);
        }

    }

    private void getArg() {
        // The key must match the one used in start.
        mApplication = (VerificationViewModel) getIntent().getSerializableExtra("application");
        LogUtil.i("mApplication-->" + mApplication);
    }

    @Override
    protected void initListener() {
        super.initListener();
        agreeBtn.setOnClickListener(this);
        mRefuseBtn.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        // The back arrow only finishes the page; the other views route to onClick.
        mToolBarIv.setOnClickListener(v -> finish());
        mDescTv.setOnClickListener(this);
    }


    /**
     * Entry point for other screens; the message travels as a Serializable extra and getArg reads
     * it back under the same key.
     */
    public static void start(Context context, VerificationViewModel application) {
        Intent intent = new Intent(context, InvitedToGroupActivity.class);
        intent.putExtra("application", application);
        context.startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_layout:
                // Group row: opens the group page unless the group is known to be gone, whether
                // from the message type, its destroy flag or an earlier disband error.
                if (isGroupAtTitle) {//群
                    if (applicationType == 3 ||
                            mApplication.groupDestroy==1 || isGroupDelete) {
                        ToastUtil.showToast(this, "该群已解散");
                        return;
                    } else {
                        GroupDetailActivity.start(this, mGroup.groupId, 3);
                    }
                } else {
                    // Person row: if isMaster, opens the receiver, falling back to the applier
                    // when the receiver has no cube; if someone else applied, opens the applier;
                    // otherwise opens the receiver.
                    beInvited = mApplication.applier.uid != UserSP.getInstance().getUserID();
                    if (isMaster) {
                        ContactDetailActivity.start(this, mApplication.receiver.cube != null ? mApplication.receiver.cube : mApplication.applier.cube);
                    } else if (beInvited) {
                        ContactDetailActivity.start(this, mApplication.applier.cube);
                    } else {
                        ContactDetailActivity.start(this, mApplication.receiver.cube);
                    }
                }
                break;
            case R.id.desc_tv:
                // CONTACT is set only by the disbanded branch of initData; every other case keeps
                // GROUP.
                if (isDescType == CONTACT) {
                    ContactDetailActivity.start(this, mApplication.applier.cube);
                } else if (isDescType == GROUP) {
                    GroupDetailActivity.start(this, mGroup.groupId, 3);
                }
                break;
            case R.id.agree_tv:
                mPresenter.agreeOrrefuseFriendApplication(mApplication.vid, 2);//同意加入
                break;
            case R.id.refuse_tv:
                mPresenter.agreeOrrefuseFriendApplication(mApplication.vid, 3);//拒绝加入
                break;

        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()&&!isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()&&!isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void agreeOrrefuseAddFriendSuccess(VerificationViewModel application) {
        if (mRxManager == null) {
            // mRxManager may not be set yet, so it is fetched before the refresh event is posted
            // with true; then the page closes.
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_verification_list", true);
        finish();
    }

    @Override
    public void agreeOrrefuseAddFriendFaile(String errMsg) {
        ToastUtil.showToast(this, errMsg);
    }

    @Override
    public void queryMemberSuccess(List<Long> masterUiDs) {
        setData(masterUiDs);
    }

    /**
     * Fills the page from the message and the owner and manager ids. masterUiDs is null when
     * called from onError, and each use below checks for that. Every type and status branch sets
     * the avatar, name, state text and button visibility, and the chosen desc is rendered as HTML
     * at the end.
     */
    private void setData(List<Long> masterUiDs) {
        String topic_color = "<font color='" + getResources().getColor(R.color.primary) + "'>";
        boolean applierIsSelf = mApplication.applier.uid == UserSP.getInstance().getUserID();
        if (isMaster) {
            mToolBarTv.setText("加群申请");
        }
        // The top row is treated as the group when the applier's cube contains "g"; the branches
        // below may override this.
        if (mApplication.applier != null && mApplication.applier.cube != null) {
            isGroupAtTitle = mApplication.applier.cube.contains("g");
        }
        // Stays empty for type 3 or for any type and status pair not matched below, which leaves
        // the description blank.
        String desc = "";

        // Join request: the applier sees the group and no buttons; anyone else sees the applier,
        // with buttons only while the status is 30.
        if (mApplication.type == 1) {//申请加群
            if (applierIsSelf) {
                isGroupAtTitle = true;
                nameTv.setText(mGroup.groupName);
                GlideUtil.loadCircleImage(mGroup.face, this, avatarIv, R.drawable.default_head_user);
                mDealApplicationLayout.setVisibility(View.GONE);//不显示处理按钮
            } else {
                nameTv.setText(mApplication.applier.nickname);
                GlideUtil.loadCircleImage(mApplication.applier.lFace, this, avatarIv, R.drawable.default_head_user);
                mDealApplicationLayout.setVisibility(mApplication.status == 30 ? View.VISIBLE : View.GONE);
                addtionTv.setText(StringUtil.isEmpty(mApplication.addition) ? "" : "附加消息：" + mApplication.addition);
            }
            // Going by the state text, statuses 30 to 33 are waiting, agreed, refused and joined;
            // status 31 reads manager.nickname, so the message must carry a manager there.
            switch (mApplication.status) {
                case 30:
                    desc = applierIsSelf ? "你申请加入群 <font color='#4393f9'>" + mGroup.groupName + "</font>" : "申请加入群 " + topic_color + mGroup.groupName + "</font>";
                    stateTv.setText("等待管理员验证");
                    break;
                case 31:
                    desc = applierIsSelf ? "同意了你的加群请求" : "申请加入群 " + topic_color + mGroup.groupName + "</font>";
                    stateTv.setText(mApplication.manager.nickname + "同意该请求");
                    break;
                case 32:
                    desc = applierIsSelf ? "拒绝了你的加群请求" : "申请加入群 " + topic_color + mGroup.groupName + "</font>";
                    stateTv.setText("管理员已拒绝");
                    break;
                case 33:
                    if (applierIsSelf) {
                        desc = "你申请加入群 <font color='#4393f9'>" + mGroup.groupName + "</font>";
                        stateTv.setText("已加入");
                    } else {
                        desc = "申请加入群 " + topic_color + mGroup.groupName + "</font>";
                        addtionTv.setText(StringUtil.isEmpty(mApplication.addition) ? "" : "附加消息：" + mApplication.addition);
                        stateTv.setText("已同意");
                    }
            }
        } else if (mApplication.type == 2) {//邀请加群
            // Going by the state text each one sets, invitation status 20 is pending, 31 agreed,
            // 21 awaiting verification and 22 refused.
            if (mApplication.status == 20) {
                mDealApplicationLayout.setVisibility(applierIsSelf ? View.GONE : View.VISIBLE);
                GlideUtil.loadCircleImage(applierIsSelf ? mApplication.receiver.face : mApplication.applier.face, this, avatarIv, R.drawable.default_head_user);
                nameTv.setText(applierIsSelf ? mApplication.receiver.nickname : mApplication.applier.nickname);
                if (applierIsSelf) {
                    desc = "你邀请 " + mApplication.receiver.nickname + " 加入群组 " + topic_color + mGroup.groupName + "</font>";
                    stateTv.setText("等待验证");
                } else {
                    desc = "邀请你加入群 " + topic_color + mGroup.groupName + "</font>";
                }
            } else if (mApplication.status == 31) {
                stateTv.setText("已同意");
                mDealApplicationLayout.setVisibility(View.GONE);

                if (isMaster) {
                    // The invitation note is shown only when the current user appears among the
                    // owner and manager ids; for example, ids [100, 7] with user 7 show the note
                    // naming the applier.
                    if (masterUiDs != null && !masterUiDs.isEmpty()) {//是否在确认列表
                        boolean inMasterList = masterUiDs.contains(UserSP.getInstance().getUserID());
                        if (inMasterList) {
                            addtionTv.setText(StringUtil.isEmpty(mApplication.addition) ? "" : "附加消息：来自群成员 " + mApplication.applier.nickname + " 的邀请");
                        }
                    }
                    nameTv.setText(mApplication.receiver.nickname);
                    GlideUtil.loadCircleImage(mApplication.receiver.face, this, avatarIv, R.drawable.default_head_user);
                    desc = mApplication.receiver.nickname + " 申请加入群 " + topic_color + mGroup.groupName + "</font>";
                } else {

                    // The invited user sees the inviter, so a click on the row opens the applier's
                    // contact page.
                    isGroupAtTitle = false;
                    nameTv.setText(mApplication.applier.nickname);
                    GlideUtil.loadCircleImage(mApplication.applier.lFace, this, avatarIv, R.drawable.default_head_user);
                    desc = "邀请你加入群 " + topic_color + mGroup.groupName + "</font>";
                    stateTv.setText("已加入 ");
                }
            } else if (mApplication.status == 21) {
                // A reviewer sees the receiver's request with the buttons shown; everyone else
                // sees a read-only waiting state.
                if (isMaster) {
                    nameTv.setText(mApplication.receiver.nickname);
                    desc = "申请加入群" + topic_color + mGroup.groupName + "</font>";
                    mDealApplicationLayout.setVisibility(View.VISIBLE);
                    if (masterUiDs != null && !masterUiDs.isEmpty()) {//是否在确认列表
                        boolean inMasterList = masterUiDs.contains(UserSP.getInstance().getUserID());
                        if (inMasterList) {
                            addtionTv.setText(StringUtil.isEmpty(mApplication.addition) ? "" : "附加消息：来自群成员 " + mApplication.applier.nickname + " 的邀请");
                        }
                    }
                    GlideUtil.loadCircleImage(mApplication.receiver.face, this, avatarIv, R.drawable.default_head_user);
                } else {
                    stateTv.setText("等待验证");
                    mDealApplicationLayout.setVisibility(View.GONE);
                    nameTv.setText(applierIsSelf ? mApplication.receiver.nickname : mApplication.applier.nickname);
                    GlideUtil.loadCircleImage(applierIsSelf ? mApplication.receiver.face : mApplication.applier.face, this, avatarIv, R.drawable.default_head_user);
                    if (applierIsSelf) {
                        desc = "你邀请 " + mApplication.receiver.nickname + " 加入群组 " + topic_color + mGroup.groupName + "</font>";
                    } else {
                        desc = "邀请你加入群 " + topic_color + mGroup.groupName + "</font>";
                    }
                }
            } else if (mApplication.status == 22) {
                mDealApplicationLayout.setVisibility(View.GONE);
                nameTv.setText(applierIsSelf ? mApplication.receiver.nickname : mApplication.applier.nickname);
                GlideUtil.loadCircleImage(applierIsSelf ? mApplication.receiver.face : mApplication.applier.face, this, avatarIv, R.drawable.default_head_user);
                stateTv.setText("已拒绝");
                if (applierIsSelf) {//自己邀请他人被拒绝
                    desc = "你邀请 " + mApplication.receiver.nickname + " 加入群组 " + topic_color + mGroup.groupName + "</font>";
                } else {//自己被邀请拒绝
                    desc = "邀请你加入群 " + topic_color + mGroup.groupName + "</font>";
                }
            }
        } else if (mApplication.type == 4) {//移除群
            // Removal: the page shows the group and no buttons, and the description does not name
            // the group.
            isGroupAtTitle = true;
            mDealApplicationLayout.setVisibility(View.GONE);
            nameTv.setText(mGroup.groupName);
            GlideUtil.loadCircleImage(mGroup.face, this, avatarIv, R.drawable.ic_user_face_default);
            stateTv.setText("管理员移出了你");
            desc = "已将你移出群 ";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDescTv.setText(Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY));
        } else {
            mDescTv.setText(Html.fromHtml(desc));
        }
    }


    @Override
    public void onError(int code, String msg) {
        // Renders the page without owner or manager data so it is not left blank.
        setData(null);

        // Group disbanded: sets the flag so user-row clicks show the disbanded toast, renders
        // again and posts the list-refresh event.
        if (ResponseState.GroupDisband.getCode() == code) {
            isGroupDelete = true;
            setData(null);
            if (mRxManager == null) {
                mRxManager = getRxManager();
            }
            mRxManager.post("event_refresh_verification_list", true);
        } else if (ResponseState.GroupIsDisable.getCode() == code) {
            // Disabled group: only a toast with the state's own message, and the buttons keep
            // whatever the first setData chose.
            ToastUtil.showToast(this, ResponseState.GroupIsDisable.getMessage());
        } else {
            // For other errors the buttons are hidden.
            mDealApplicationLayout.setVisibility(View.GONE);
            ToastUtil.showToast(this, msg);
        }
    }
}
