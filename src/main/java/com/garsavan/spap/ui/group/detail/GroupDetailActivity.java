/*
 * Shows one group in one of two panels: a full detail panel for members, or a join panel for
 * people outside the group. The `start` overloads pack a screen type plus a cube, an id or a
 * serialized join model into a "data" bundle. `initView` reads that bundle through `getArgument`,
 * and `initData` relies on the result to pick a presenter query. Presenter callbacks then fill the
 * shared `mData` model and switch panels: `queryGroupSuccess` routes to detail or join,
 * `queryGroupDetailSuccess` fills the detail panel, and `queryJoinGroupViewSuccess` with `setData`
 * fills the join panel. RxManager events and `onActivityResult` later patch `mData` and the views
 * in place, while click handlers read roles and ids from it.
 */
package com.garsavan.spap.ui.group.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.switchbutton.SwitchButton;
import com.google.android.material.appbar.AppBarLayout;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.ui.chat.activity.share.ForwardMessageActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;
import com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNotificationViewModel;
import com.garsavan.spap.data.model.viewmodel.group.JoinGroupViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.card.groupcardhome.GroupCardActivity;
import com.garsavan.spap.ui.group.file.GroupFileActivity;
import com.garsavan.spap.ui.group.head.GroupHeadActivity;
import com.garsavan.spap.ui.group.introduce.GroupIntroduceActivity;
import com.garsavan.spap.ui.group.member.list.GroupMemberListActivity;
import com.garsavan.spap.ui.group.member.updatename.UpdateGroupMemberNameActivity;
import com.garsavan.spap.ui.group.notice.GroupNoticeActivity;
import com.garsavan.spap.ui.group.select.SelectGroupActivity;
import com.garsavan.spap.ui.group.task.main.GroupTaskMainActivity;
import com.garsavan.spap.ui.group.transfer.TransferGroupActivity;
import com.garsavan.spap.ui.group.updatename.UpdateGroupNameActivity;
import com.garsavan.spap.ui.message.chat.history.searchchatways.SearchChatWaysActivity;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;
import com.garsavan.spap.ui.mine.personcenter.qr.QRCodeActivity;
import com.garsavan.spap.ui.report.ReportActivity;
import com.garsavan.spap.utils.DensityUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.StatusBarUtil;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.GridDividerItemDecoration;

import cube.service.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 群详情和加入群聊界面
 */
public class GroupDetailActivity extends BaseActivity<GroupDetailPresenter> implements GroupDetailContract.View {
    /**
     * Screen modes carried in the "type" extra. `DETAIL_TYPE` loads the detail by cube directly.
     * `RECOMMEND_TYPE` first checks the network, then asks the presenter for the group by cube.
     * `SCANNED_TYPE` renders a `JoinGroupViewModel` passed in the intent. `INVITED_TYPE` looks the
     * group up by group id.
     */
    private static final int DETAIL_TYPE = 0;
    private static final int RECOMMEND_TYPE = 1;
    private static final int SCANNED_TYPE = 2;
    private static final int INVITED_TYPE = 3;

    /**
     * Holds -1 only until `getArgument` runs. `Bundle.getInt` returns 0 for a missing key, so a
     * bundle without "type" is treated as `DETAIL_TYPE`.
     */
    private int mActivityType = -1;

    private LinearLayout mJoinLayout;
    private RelativeLayout mTitleBg;
    private TextView mTitleTv;
    private NestedScrollView mScrollView;
    private LinearLayout mDetailLayout;
    private ImageView mBackIv;
    private ImageView mJoinBack;
    private ImageView mMoreIv;
    private ImageView mFaceIv;
    private ImageView mEditGroupNameIv;
    private ImageView mGroupIntroduceIv;
    private ImageView mGroupJoinIntroduceIv;
    private ImageView mGroupQrIv;
    private ImageView mNoticeArrowIv;
    private LinearLayout mGroupMemberLl;
    private LinearLayout mGroupValidateLl;
    private RelativeLayout mReportRl;
    private RelativeLayout mGroupIntroduceRl;
    private RelativeLayout mJoinIntroduceRl;
    private RecyclerView mRv;
    private TextView mDisplayName;
    private TextView mGroupFileTv;
    private TextView mGroupTaskTv;
    private TextView mGroupNumCodeTv;
    private TextView mGroupIntroduceTv;
    private TextView mGroupNumTv;
    private RelativeLayout mGroupNoticeRl;
    private TextView mGroupNoticeTv;
    private RelativeLayout mGroupMyNameRl;
    private TextView mGroupMyNameTv;
    private RelativeLayout mGroupMyCardRl;
    private RelativeLayout mChatHistroyMessagrRl;
    private RelativeLayout mChatFileRl;
    private TextView mNameLl;
    private TextView mChatHistroyMessagrTv;
    private TextView mChatClearRl;
    private List<RealmLong> mGroupManagerList;
    private List<RealmLong> mGroupMemberList;
    private SwitchButton mSwitchButtonGroupValidate;
    private SwitchButton mSwitchButtonChatTop;
    private SwitchButton mSwitchButtonChatNotification;

    private AppBarLayout mAppBarLayout;
    private TextView mJoinGroupTv;
    private TextView mJoinIntroduceTv;
    private TextView mJoinMemberTv;
    private TextView mJoinGroupNumCodeTv;
    private TextView mMyCardTv;
    private TextView mValidateTipTv;
    private TextView mChatTopTv;
    private TextView mDisturbTv;
    private TextView mHistroyMessagrTv;
    private TextView mGroupFileTipsTv;
    private TextView mGroupTaskTipsTv;
    private ImageView mJoinGroupQrIv;
    private CustomLoadingDialog mLoadingDialog;

    private ImageView mJoinGroupFaceIv;
    private ImageView mJoinMasterIv;
    private TextView mJoinGroupNamesTv;

    /**
     * Cube of the member whose `memberRole` is 2 in the join model. `setData` fills it, and the
     * master avatar click opens this contact.
     */
    private String mMasterCube;
    /**
     * `mGroupId` is only filled for `INVITED_TYPE`. `mGroupCube` can start empty and is copied
     * from the loaded group in `queryGroupDetailSuccess`, so later cube-based calls still get a
     * value.
     */
    private String mGroupId;
    String mGroupCube;
    /**
     * Optional note returned by the forward picker (request code 1005). It is kept here so
     * `recommendSuccess` can send it to every chosen target after the recommend request succeeds.
     */
    private String leaveMessage;

    private float heightRate;
    private float widthRate;
    private int faceHeight;
    private int faceWidth;
    /**
     * Central model shared by every handler. It stays null until `queryGroupDetailSuccess` assigns
     * it or `setData` creates one. On the join path its `group` is a partial copy and `member`
     * stays unset. `isMaster` and `isManager` read it without a null check on `mData` itself.
     */
    GroupDetailViewModel mData;
    /**
     * Join-panel data. It comes from the intent for `SCANNED_TYPE`, otherwise from
     * `queryJoinGroupViewSuccess`. The join button and the join introduce row read ids and text
     * from it.
     */
    private JoinGroupViewModel mViewModel;
    private GroupDetailMemberAdapter mAdapter;
    /**
     * Full member list from the last `queryMembersSuccess`. The grid shows only part of it, so
     * invites read ids from here instead of from the adapter.
     */
    private List<GroupMemberViewModel> mMemberDataList = new ArrayList<>();

    /**
     * True when the detail load returned a `member` record for the current user. It is passed to
     * the member list screen.
     */
    private boolean mIsMember;
    /**
     * Set from the group's `isDisabled == 1` on each detail load. `taskIsRead` uses it to keep the
     * task tip hidden.
     */
    private boolean isDisabled;

    @Override
    protected GroupDetailPresenter createPresenter() {
        return new GroupDetailPresenter(this, this);
    }

    /**
     * Extras go into a nested Bundle under "data" rather than onto the Intent itself, because
     * `getArgument` reads them back from that key.
     */
    public static void start(Context context, String cube, int type) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // DETAIL_TYPE and RECOMMEND_TYPE store the value as groupCube and only INVITED_TYPE as
        // groupId; for SCANNED_TYPE the value passed in is not stored at all.
        if (type == DETAIL_TYPE || type == RECOMMEND_TYPE) {
            bundle.putString("groupCube", cube);
        }
        if (type == INVITED_TYPE) {
            bundle.putString("groupId", cube);
        }
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Scanned entry: the serialized join model travels in the bundle, so `initData` can render the
     * join panel straight from it without a group query.
     */
    public static void start(Context context, JoinGroupViewModel groupViewModel) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupData", groupViewModel);
        bundle.putInt("type", SCANNED_TYPE);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_detail_or_join;
    }

    /**
     * Keys that were never put come back as null, `getInt` falls back to 0, and `getSerializable`
     * gives null when no model was passed. Each field therefore holds only what the chosen `start`
     * overload supplied.
     */
    private void getArgument() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupCube = bundle.getString("groupCube");
        mGroupId = bundle.getString("groupId");
        mActivityType = bundle.getInt("type");
        mViewModel = (JoinGroupViewModel) bundle.getSerializable("groupData");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏，状态栏文字为浅色
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        //监听群同步数据完成事件
        mRxManager.on("event_refresh_group_detail", object -> {
            LogUtil.i("同步群详情成功==刷新群详情UI");
            if (!TextUtils.isEmpty(mGroupCube)) {
                // Re-fetches only when a cube is known. An invited screen whose cube was never
                // filled from the detail model ignores this event.
                mPresenter.refreshGroupDetail(mGroupCube);
            }
        });
        //监听群头像更改事件
        mRxManager.on("event_refresh_group_face", object -> {
            if (object != null && object instanceof GroupData) {
                GroupData groupData = (GroupData) object;
                // The new face URL is written into `mData` as well, so later screens opened from
                // here, such as head or QR, receive the updated URL.
                mData.group.realmSet$face(groupData.group.face);
                GlideUtil.loadCircleImage(groupData.group.face, this, mFaceIv, R.drawable.default_head_user);
            }
        });
        //监听群转让后刷新权限
        mRxManager.on("event_refresh_group_transfer", object -> {
            // After a transfer the current user's role becomes 0. `isMaster` and `isManager` then
            // return false, and the more-menu "quit" path no longer offers transfer or dissolve.
            mData.group.realmSet$role(0);
        });
        //监听任务是否已读
        mRxManager.on("event_refresh_group_task_is_read", object -> {
            if (object == null) {
                return;
            }
            // Accepts two payload shapes. A `TaskIsReadDBModel` is persisted before the tip is
            // toggled, while a bare Boolean only toggles the tip. Unlike `taskIsRead`, neither
            // branch consults `isDisabled`.
            if (object instanceof TaskIsReadDBModel) {
                TaskIsReadDBModel taskIsReadEntity = (TaskIsReadDBModel) object;
                DatabaseFactory.getGroupTaskIsReadDao().insertOrUpdate(taskIsReadEntity).subscribe(new OnNoneSubscriber<>());
                mGroupTaskTipsTv.setVisibility(taskIsReadEntity.realmGet$isRead() ? View.GONE : View.VISIBLE);
            } else if (object instanceof Boolean){
                Boolean isRead = (Boolean) object;
                mGroupTaskTipsTv.setVisibility(isRead ? View.GONE : View.VISIBLE);
            }
        });
        //监听群总人数变更事件
        mRxManager.on("event_refresh_group_total", object -> {
            // Decrements by exactly one per event, whatever the payload. For example, a total of
            // 12 becomes 11 and the label is re-rendered through the `member_num` string.
            mData.group.realmSet$total(mData.group.realmGet$total() - 1);
            mGroupNumTv.setText(getString(R.string.member_num, String.valueOf(mData.group.realmGet$total())));
        });
        //群被解散
        mRxManager.on("event_refresh_dismiss_group", object -> showDissolveDialog());
        //监听群昵称变更事件
        mRxManager.on("event_refresh_group_name", object -> {
            if (object != null && object instanceof GroupData) {
                GroupData groupData = (GroupData) object;
                String groupName = groupData.group.groupName;
                mDisplayName.setText(groupName);
                mData.group.realmSet$groupName(groupName);
            }
        });
        //监听群被禁用事件
        mRxManager.on("event_refresh_disable_group", object -> {
            if (object != null && object instanceof GroupDetailViewModel) {
                GroupDetailViewModel detailViewModel = (GroupDetailViewModel) object;
                // Only acts when the event's cube matches the shown group. An `isDisabled` value
                // of 1 turns controls off and anything else turns them on. The `isDisabled` field
                // is not changed here.
                if (mData.group.realmGet$cube().equals(detailViewModel.group.realmGet$cube())) {
                    setViewEnable(detailViewModel.group.realmGet$isDisabled() != 1);
                }
            }
        });
        //监听群二维码更新事件
        mRxManager.on("update_group_qrcode", new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Stores the new QR URL and expiry in `mData`, so the QR screens opened from
                // `onClick` get fresh values without a reload.
                if (object != null && object instanceof GroupDBModel) {
                    GroupDBModel groupDBModel = (GroupDBModel) object;
                    mData.group.realmSet$qrUrl(groupDBModel.realmGet$qrUrl());
                    mData.group.realmSet$qrExpireTime(groupDBModel.realmGet$qrExpireTime());
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
        initLoadingView();

        mJoinLayout = findViewById(R.id.join_group_layout);
        mTitleBg = findViewById(R.id.toolbar_layout);
        mTitleTv = findViewById(R.id.title_tv);
        mScrollView = findViewById(R.id.scrollView);

        mDetailLayout = findViewById(R.id.detail_group_layout);
        mBackIv = findViewById(R.id.title_back);
        mJoinBack = findViewById(R.id.join_back);
        mMoreIv = findViewById(R.id.title_more);
        mFaceIv = findViewById(R.id.face_iv);
        mEditGroupNameIv = findViewById(R.id.edit_group_name_iv);
        mGroupIntroduceIv = findViewById(R.id.group_introduce_iv);
        mGroupJoinIntroduceIv = findViewById(R.id.group_join_introduce_iv);
        mDisplayName = findViewById(R.id.display_name_tv);
        mGroupFileTv = findViewById(R.id.group_file_tv);
        mGroupTaskTv = findViewById(R.id.group_task_tv);
        mGroupNumCodeTv = findViewById(R.id.group_number_tv);
        mGroupIntroduceTv = findViewById(R.id.group_detail_introduce_tv);
        mGroupIntroduceRl = findViewById(R.id.group_introduce_rl);
        mGroupNumTv = findViewById(R.id.group_num_tv);
        mGroupNoticeRl = findViewById(R.id.group_notice_rl);
        mGroupNoticeTv = findViewById(R.id.group_notice_tv);
        mGroupMyNameRl = findViewById(R.id.group_my_name_rl);
        mGroupMyNameTv = findViewById(R.id.group_my_name_tv);
        mGroupMyCardRl = findViewById(R.id.group_my_card);
        mGroupValidateLl = findViewById(R.id.group_validate_ll);
        mGroupFileTipsTv = findViewById(R.id.group_file_tips);
        mGroupTaskTipsTv = findViewById(R.id.group_task_tips);

        mChatHistroyMessagrTv = findViewById(R.id.clean_chat_history_tv);
        mMyCardTv = findViewById(R.id.group_my_card_tv);
        mValidateTipTv = findViewById(R.id.validate_tip_tv);
        mChatTopTv = findViewById(R.id.chat_on_top_tv);
        mDisturbTv = findViewById(R.id.message_no_disturb_tv);
        mHistroyMessagrTv = findViewById(R.id.find_chat_history_tv);
        mSwitchButtonGroupValidate = findViewById(R.id.group_validate_sb);
        mSwitchButtonChatTop = findViewById(R.id.chat_on_top_sb);
        mSwitchButtonChatNotification = findViewById(R.id.message_no_disturb_sb);
        mNoticeArrowIv = findViewById(R.id.group_notice_arrow);
        mGroupQrIv = findViewById(R.id.qr_code_iv);
        mGroupMemberLl = findViewById(R.id.group_member_ll);

        mReportRl = findViewById(R.id.report_rl);
        mRv = findViewById(R.id.recyclerView);
        // Five columns fit exactly the four member cells plus the invite cell that
        // `queryMembersSuccess` supplies, so the preview stays one row.
        mRv.setLayoutManager(new GridLayoutManager(this, 5));
        mRv.addItemDecoration(new GridDividerItemDecoration(this, 0, 0, true));
        // Starts with no items. `queryMembersSuccess` fills the adapter once the member query
        // returns.
        mAdapter = new GroupDetailMemberAdapter(R.layout.item_group_detail_member, null);
        mRv.setAdapter(mAdapter);

        mChatHistroyMessagrRl = findViewById(R.id.find_chat_history_rl);
        mChatFileRl = findViewById(R.id.find_chat_file_rl);
        // These two bind the same view ids as `mChatHistroyMessagrTv` and `mDisplayName`, so each
        // pair refers to the same widget under two names.
        mChatClearRl = findViewById(R.id.clean_chat_history_tv);
        mNameLl = findViewById(R.id.display_name_tv);

        mAppBarLayout = findViewById(R.id.appbar_layout);
        //加入群聊
        mJoinGroupNumCodeTv = findViewById(R.id.join_group_number_tv);
        mJoinGroupFaceIv = findViewById(R.id.group_face_iv);
        mJoinMasterIv = findViewById(R.id.master_tv);
        mJoinGroupNamesTv = findViewById(R.id.group_names_tv);
        mJoinGroupTv = findViewById(R.id.join_group_tv);
        mJoinIntroduceTv = findViewById(R.id.group_introduce_tv);
        mJoinIntroduceRl = findViewById(R.id.group_join_introduce_rl);
        mJoinMemberTv = findViewById(R.id.group_member_tv);
        mJoinGroupQrIv = findViewById(R.id.join_qr_code_iv);

        // The join button stays disabled until `setData` has a group id for it, so tapping it
        // cannot send a join request with no id.
        mJoinGroupTv.setEnabled(false);
        mGroupIntroduceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The history label stays greyed (C3) until `queryGroupDetailSuccess` switches it to C1.
        // `setViewEnable` later recolors it as C7 or C3.
        mHistroyMessagrTv.setTextColor(getResources().getColor(R.color.C3));

    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Long-press copy menus for the group numbers and the name. The same `mDisplayName` view
        // also has a click listener, which has no case in `onClick`.
        initCopyView(mJoinGroupNumCodeTv);
        initCopyView(mGroupNumCodeTv);
        initCopyView(mDisplayName);
        mBackIv.setOnClickListener(v -> finish());
        mJoinBack.setOnClickListener(v -> finish());
        mGroupMemberLl.setOnClickListener(this);
        mGroupQrIv.setOnClickListener(this);
        mEditGroupNameIv.setOnClickListener(this);
        mReportRl.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        mFaceIv.setOnClickListener(this);
        mDisplayName.setOnClickListener(this);
        mGroupFileTv.setOnClickListener(this);
        mGroupTaskTv.setOnClickListener(this);
        mGroupNoticeRl.setOnClickListener(this);
        mGroupMyNameRl.setOnClickListener(this);
        mGroupMyCardRl.setOnClickListener(this);
        mChatHistroyMessagrRl.setOnClickListener(this);
        mChatFileRl.setOnClickListener(this);
        mChatClearRl.setOnClickListener(this);
        mJoinGroupTv.setOnClickListener(this);
        mJoinMasterIv.setOnClickListener(this);
        mGroupIntroduceRl.setOnClickListener(this);
        mJoinIntroduceRl.setOnClickListener(this);
        mJoinGroupQrIv.setOnClickListener(this);
        // At 105 dp of scroll and beyond, the header switches to a solid white bar with dark
        // icons, a visible title and dark status-bar text. Below that it reverts to transparent
        // with white icons. The switch is re-applied on every scroll callback, and `scrollY` is in
        // px, so it is converted first.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LogUtil.e("scrollY===" + scrollY);
            if (DensityUtil.px2dp(scrollY) >= 105) {
                mBackIv.setImageResource(R.drawable.ic_back);
                mMoreIv.setImageResource(R.drawable.ic_more);
                mTitleTv.setVisibility(View.VISIBLE);
                StatusBarUtil.setStatusBarDarkTheme(GroupDetailActivity.this, true);
                mTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                StatusBarUtil.setStatusBarDarkTheme(GroupDetailActivity.this, false);
                mBackIv.setImageResource(R.drawable.ic_back_white);
                mMoreIv.setImageResource(R.drawable.ic_more_white);
                mTitleTv.setVisibility(View.GONE);
                mTitleBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });
        //监听群验证开关
        mSwitchButtonGroupValidate.setOnClickListener(v -> {
            if (mData != null) {
                mSwitchButtonGroupValidate.setEnabled(false);
                int confirm;
                confirm = mSwitchButtonGroupValidate.isChecked() ? 1 : 0;
                mPresenter.updateGroupValidate(mData.group.realmGet$groupId(), confirm, mSwitchButtonGroupValidate.isChecked());
            }
        });

        //监听聊天置顶开关
        mSwitchButtonChatTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mData != null && !TextUtils.isEmpty(mGroupCube)) {
                StatisticsUtil.onEvent(this, "A_C_MESSAGE_CEILING", "聊天置顶");
                mPresenter.updateIsTop(mGroupCube, mSwitchButtonChatTop.isChecked());
            }
        });

        //监听消息免打扰开关
        mSwitchButtonChatNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mData != null) {
                mSwitchButtonChatNotification.setEnabled(false);
                mPresenter.updateGroupNotification(mData.group.realmGet$groupId(), isChecked ? 1 : 0);
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseRecyclerViewHolder holder, int position) {
                // A `memberId` of -1 marks the invite cell appended by `queryMembersSuccess`. It
                // opens the invite picker with the current member ids, so existing members can be
                // excluded. Any other cell opens that member's contact page in mode 4, with the
                // group name.
                if (mAdapter.getData(position).memberId == -1) {
                    StatisticsUtil.onEvent(mContext, "A_C_invite_friend", "26消息群详情-邀请好友进群");
                    ArrayList<Long> memberIdList = getGroupMemberIdList();
                    SelectGroupActivity.start(mContext, mData.group.realmGet$groupId(), memberIdList);
                } else {
                    String nickName = "";
                    if (mAdapter.getData(position).memberRemark != null && !mAdapter.getData(position).memberRemark.isEmpty()) {
                        nickName = mAdapter.getData(position).memberRemark;
                    } else {
                        nickName = mAdapter.getData(position).nickName;
                    }
                    ContactDetailActivity.start(GroupDetailActivity.this, mAdapter.getData(position).memberCube, 4, mData.group.realmGet$groupName());
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Attaches a one-item popup whose index 0 copies the view's current text to the clipboard. The
     * text is highlighted while the popup shows and restored when it closes.
     */
    private void initCopyView(TextView view) {
        if (view == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        items.add(mContext.getString(R.string.copy2));
        final PopupHorizontalMenu popupHorizontalMenu = new PopupHorizontalMenu();
        popupHorizontalMenu.init(mContext, view, items, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String position, int index) {
                switch (index) {
                    case 0:
                        StringUtil.copyToClipboard(GroupDetailActivity.this, view.getText().toString());
                        break;
                }
            }
        }, new PopupHorizontalMenu.OnPopupShowAndDissmisListener() {
            @Override
            public void onShow() {
                highlightTextView(view);
            }

            @Override
            public void onDissmis() {
                nomalTextView(view);
            }
        });
        View indicatorView = popupHorizontalMenu.getDefaultIndicatorView(32, 16, 0xFF212121);
        popupHorizontalMenu.setIndicatorView(indicatorView);

    }

    /**
     * Wraps the whole current text in a background-color span, so the entire label looks selected
     * while the copy popup is open.
     */
    private void highlightTextView(TextView view) {
        String content = view.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent_80)), 0, content.length(), 0x21);
        view.setText(spannableString);
    }

    /**
     * Re-setting the plain string drops the highlight span added by `highlightTextView`.
     */
    private void nomalTextView(TextView view) {
        view.setText(view.getText().toString());
    }

    @Override
    protected void initData() {
        super.initData();
        setViewEnable(false);
        if (mActivityType == DETAIL_TYPE) {
            if (!TextUtils.isEmpty(mGroupCube)) {
                mPresenter.queryGroupDetailByCube(mGroupCube);
            }
        } else if (mActivityType == RECOMMEND_TYPE) {
            if (!TextUtils.isEmpty(mGroupCube)) {
                // With no network the method returns before querying, so the screen stays in its
                // disabled initial state, and the pin-to-top query is skipped too.
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    ToastUtil.showToast(mContext, "网络连接错误，请稍后重试");
                    return;
                }
                mPresenter.queryGroupByCube(mGroupCube);
            }

        } else if (mActivityType == SCANNED_TYPE) {
            if (mViewModel == null) {
                if (!TextUtils.isEmpty(mGroupCube)) {
                    mPresenter.queryJoinGroupView(mGroupCube, false);
                }
            } else {
                // Scanned entry with a model: the join panel is shown at once from intent data,
                // and no detail query is made.
                mJoinLayout.setVisibility(View.VISIBLE);
                mDetailLayout.setVisibility(View.GONE);
                setData(mViewModel);
            }
        } else if (mActivityType == INVITED_TYPE) {
            if (!TextUtils.isEmpty(mGroupId)) {
                mPresenter.queryGroupById(mGroupId);
            }
        }
        mPresenter.queryIsTop(mGroupCube);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //数据未加载时不响应点击
        if (mData == null || mData.group == null) {
            if (mViewModel == null || mViewModel.group == null) {
                return;
            }
        }
        switch (v.getId()) {
            //修改群名称
            case R.id.edit_group_name_iv:
                // Only group owners (role 2) and managers (role 1) can rename. Others get no
                // response even if the icon were shown.
                if (isMaster() || isManager()) {
                    UpdateGroupNameActivity.start(this, mData.group.realmGet$groupId(),
                            mData.group.realmGet$groupName(), 1000, (isMaster() || isManager()));
                }
                break;
            //更改群头像
            case R.id.face_iv:
                GroupHeadActivity.start(this, mData.group.realmGet$groupId(), isMaster(), isManager(), mData.group.realmGet$face());
                break;
            //聊天文件
            case R.id.find_chat_file_rl:
                QueryMessageFileActivity.start(this, mGroupCube, CubeSessionType.Group.getType());
                break;
            //查找聊天记录
            case R.id.find_chat_history_rl:
                SearchChatWaysActivity.start(this, mData.group.realmGet$cube(),
                        mData.group.realmGet$groupName(), mData.group.realmGet$groupId(),
                        true, CubeSessionType.Group.getType());
                break;
            //群文件
            case R.id.group_file_tv:
                StatisticsUtil.onEvent(this, "A_C_GROUP_FILE", "27消息聊天页-群文件入口");
                GroupFileActivity.start(this, mData.group.realmGet$groupId(), mGroupCube);
                break;
            //群任务
            case R.id.group_task_tv:
                StatisticsUtil.onEvent(this, "A_C_Group_task", "30消息聊天页-群任务入口");
                // Unlike the other screens, the task screen receives the cube as a top-level extra
                // keyed "mGroupCube", not inside a "data" bundle.
                Intent intent = new Intent(this, GroupTaskMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mGroupCube", mData.group.realmGet$cube());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //群简介
            case R.id.group_introduce_rl:
                // Opens only while the arrow is visible. `setIntroduceText` hides the arrow for
                // non-admins when the introduction is empty, so those users cannot open an empty
                // page.
                if (mGroupIntroduceIv.getVisibility() == View.VISIBLE) {
                    GroupIntroduceActivity.start(this, mData.group.realmGet$groupId(), mData.group.realmGet$introduce(),
                            (isMaster() || isManager())
                    );
                }
                break;
            //加入群-群简介
            case R.id.group_join_introduce_rl:
                // Prefers the join model's text and id when present, otherwise falls back to
                // `mData`. The page opens read-only, and only when there is an introduction.
                if (mViewModel == null || mViewModel.group == null) {
                    if (!TextUtils.isEmpty(mData.group.realmGet$introduce())) {
                        GroupIntroduceActivity.start(this, mData.group.realmGet$groupId(), mData.group.realmGet$introduce(),
                                false
                        );
                    }
                } else {
                    if (!TextUtils.isEmpty(mViewModel.group.introduce)) {
                        GroupIntroduceActivity.start(this, mViewModel.group.groupId, mViewModel.group.introduce,
                                false
                        );
                    }
                }
                break;
            //群成员
            case R.id.group_member_ll:
                GroupMemberListActivity.start(this, mData.group.realmGet$groupId(), isMaster(), isManager(),
                        mIsMember, mData.group.realmGet$groupName()
                );
                break;

            //群公告
            case R.id.group_notice_rl:
                // `noticeIsEmpty` is true only when a notice object exists with empty content, and
                // a null notice yields false. Admins always open the notice page in edit mode.
                // Other users open it read-only, and only when content is present.
                boolean isGroupAmdin = isMaster() || isManager();
                boolean noticeIsEmpty = mData.group.realmGet$notice() != null && mData.group.realmGet$notice().realmGet$content().isEmpty();
                if (isGroupAmdin) {
                    GroupNoticeActivity.start(this, mData.group.realmGet$groupId(), true, noticeIsEmpty);
                } else {
                    if (mData.group.realmGet$notice() != null && !TextUtils.isEmpty(mData.group.realmGet$notice().realmGet$content())) {
                        GroupNoticeActivity.start(this, mData.group.realmGet$groupId(), false, noticeIsEmpty);
                    }
                }
                break;
            //修改我的群昵称
            case R.id.group_my_name_rl:
                // Request code 1001 comes back through `onActivityResult`, which stores the new
                // name in `mData.member` and the label.
                UpdateGroupMemberNameActivity.start(this, mData.group.realmGet$groupId(), mData.member.realmGet$uid(),
                        mData.member.realmGet$remark(), 1001
                );
                break;
            //群名片
            case R.id.group_my_card:
                GroupCardActivity.start(this, mData.group.realmGet$groupId(), UserSP.getInstance().getUserID(),
                        isMaster(), isManager(), false, UserSP.getInstance().getUserInfo().realmGet$lface(), UserSP.getInstance().getUserInfo().realmGet$nickname()
                );
                break;
            //清空聊天记录
            case R.id.clean_chat_history_tv:
                showClearChatHistory();
                break;
            //加入群聊
            case R.id.join_group_tv:
                SendVerifyActivity.startGroup(this, mViewModel.group.groupId);
                break;
            //群主
            case R.id.master_tv:
                // Opens the owner's contact page in mode 4 when the current user's role is below
                // 10, else mode 1. Roles of 10 and above are the same values `queryGroupSuccess`
                // treats as not joined.
                ContactDetailActivity.start(this, mMasterCube, mViewModel.group.role < 10 ? 4 : 1,
                        null
                );
                break;
            //查看二维码
            case R.id.qr_code_iv:
                StatisticsUtil.onEvent(this, "A_C_group_QR_code", "25消息群详情-二维码");
                QRCodeActivity.start(this, mData.group.realmGet$cube(), 0L, mData.group.realmGet$groupId(), mData.group.realmGet$face(), mData.group.realmGet$qrUrl(), mData.group.realmGet$groupName(),
                        true, mData.group.realmGet$role()
                );
                break;
            //查看加入群聊二维码
            case R.id.join_qr_code_iv:
                QRCodeActivity.start(this, mData.group.realmGet$cube(), 0L, mData.group.realmGet$groupId(), mData.group.realmGet$face(), mData.group.realmGet$qrUrl(), mData.group.realmGet$groupName(),
                        true, mData.group.realmGet$role()
                );
                break;
            //举报
            case R.id.report_rl:
                // The report title embeds the group name and id, for example "群组（Name 123）聊天", for
                // a group named Name with id 123.
                ReportActivity.start(this, 0, mData.group.realmGet$groupId(), 1,
                        "群组（" + mData.group.realmGet$groupName() + " " + mData.group.realmGet$groupId() + "）聊天", null
                );
                break;
            case R.id.title_more:
                setMorePop();
                break;
            default:
                break;
        }
    }

    @Override
    public void queryGroupSuccess(GroupDBModel group) {
        if (group != null) {
            if (group.realmGet$role() >= 10 || group.realmGet$isDel() != 0) {
                if (!TextUtils.isEmpty(mGroupId)) {
                    mPresenter.queryJoinGroupView(mGroupId, true);
                } else if (!TextUtils.isEmpty(mGroupCube)) {
                    mPresenter.queryJoinGroupView(mGroupCube, false);
                }
            } else {
                if (!TextUtils.isEmpty(mGroupCube)) {
                    mPresenter.queryGroupDetailByCube(mGroupCube);
                } else if (!TextUtils.isEmpty(mGroupId)) {
                    mPresenter.queryGroupDetailById(mGroupId);
                }

            }
        }
    }

    @Override
    public void queryGroupDetailSuccess(GroupDetailViewModel data) {
        if (data != null) {
            mData = data;
            if (TextUtils.isEmpty(mGroupCube)) {
                mGroupCube = mData.group.realmGet$cube();
                mPresenter.queryIsTop(mGroupCube);
            }
            isDisabled = mData.group.realmGet$isDisabled() == 1;
            setViewEnable(!isDisabled);
            mHistroyMessagrTv.setTextColor(getResources().getColor(R.color.C1));
            mJoinLayout.setVisibility(View.GONE);
            mDetailLayout.setVisibility(View.VISIBLE);
            mGroupIntroduceTv.setVisibility(View.VISIBLE);
            mGroupNumCodeTv.setText(String.valueOf(mData.group.realmGet$groupNum()));
            setIntroduceText(mData.group.realmGet$introduce());
            // The notice arrow shows for admins, or for anyone when the notice has text. This
            // matches the cases in which `onClick` actually opens the notice page.
            mNoticeArrowIv.setVisibility((isMaster() || isManager() ||
                    (mData.group.realmGet$notice() != null && !TextUtils.isEmpty(mData.group.realmGet$notice().realmGet$content()))) ? View.VISIBLE : View.GONE);
            mSwitchButtonGroupValidate.setChecked(mData.group.realmGet$confirm() == 1);
            // The do-not-disturb state comes from locally stored preferences keyed by the user's
            // and group's cube ids, not from the server model. `updateGroupNotificationSucceed`
            // writes that same store.
            mSwitchButtonChatNotification.setChecked(CubeSpUtil.isUserOrGroupNotify(CubeSpUtil.getCubeUser().getCubeId(), mGroupCube));
            GlideUtil.loadImage(mData.group.realmGet$face(), this, mFaceIv, 0);
            mDisplayName.setText(mData.group.realmGet$groupName());
            mGroupNumTv.setText(getString(R.string.member_num, String.valueOf(mData.group.realmGet$total())));
            mGroupNoticeTv.setText(mData.group.realmGet$notice() == null || TextUtils.isEmpty(mData.group.realmGet$notice().realmGet$content()) ? "无" : mData.group.realmGet$notice().realmGet$content());
            if (mData.group != null) {
                mGroupManagerList = mData.group.realmGet$managers();
                mGroupMemberList = mData.group.realmGet$members();
            }
            // The validation row is hidden for role 0 and for roles of 10 and above. Nothing here
            // shows it again, so it remains only for roles 1 to 9.
            if (mData.group.realmGet$role() == 0 || mData.group.realmGet$role() >= 10) {
                mGroupValidateLl.setVisibility(View.GONE);
            }
            mEditGroupNameIv.setVisibility((isManager() || isMaster()) ? View.VISIBLE : View.GONE);
            if (mData.member != null) {
                mGroupMyNameTv.setText(TextUtils.isEmpty(mData.member.realmGet$remark()) ? "" : mData.member.realmGet$remark());
                mIsMember = true;
            } else {
                mIsMember = false;
            }
            // Prefers the id passed in the intent, otherwise the loaded group's id.
            if (TextUtils.isEmpty(mGroupId)) {
                mPresenter.queryGroupTaskIsRead(mData.group.realmGet$groupId());
            } else {
                mPresenter.queryGroupTaskIsRead(mGroupId);
            }
            mPresenter.queryGroupMembers(mData.group.realmGet$groupId());
        } else {
            if (mActivityType == INVITED_TYPE) {
                mPresenter.queryJoinGroupView(mGroupId, true);
            } else {
                mPresenter.queryJoinGroupView(mGroupCube, false);
            }
        }
    }

    @Override
    public void groupFileTips(boolean visiable) {
    }

    /**
     * Switches the interactive rows and switches on or off, and mirrors the state visually.
     * Avatars drop to 0.4 alpha, the file and task icons swap to their disabled drawables, and
     * labels turn C3. The title turns C10 when enabled, the history label C7, and the rest C1.
     */
    private void setViewEnable(boolean enable) {
        mGroupFileTv.setEnabled(enable);
        mGroupTaskTv.setEnabled(enable);
        mGroupIntroduceRl.setEnabled(enable);
        mGroupNoticeRl.setEnabled(enable);
        mGroupMyNameRl.setEnabled(enable);
        mGroupMyCardRl.setEnabled(enable);
        mSwitchButtonGroupValidate.setEnabled(enable);
        mSwitchButtonChatNotification.setEnabled(enable);
        mSwitchButtonChatTop.setEnabled(enable);
        mChatClearRl.setEnabled(enable);
        mFaceIv.setEnabled(enable);

        mFaceIv.setAlpha(enable ? 1.0f : 0.4f);
        mJoinMasterIv.setAlpha(enable ? 1.0f : 0.4f);
        Drawable disableDoc = getResources().getDrawable(R.drawable.ic_group_doc_disable);
        Drawable disableTask = getResources().getDrawable(R.drawable.ic_group_task_disable);
        Drawable groupDoc = getResources().getDrawable(R.drawable.ic_group_doc);
        Drawable groupTask = getResources().getDrawable(R.drawable.ic_group_task);
        mGroupFileTv.setCompoundDrawablesWithIntrinsicBounds(null, enable ? groupDoc : disableDoc, null, null);
        mGroupFileTv.setCompoundDrawablePadding(28);
        mGroupTaskTv.setCompoundDrawablesWithIntrinsicBounds(null, enable ? groupTask : disableTask, null, null);
        mGroupTaskTv.setCompoundDrawablePadding(28);
        mGroupFileTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mGroupTaskTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mDisplayName.setTextColor(getResources().getColor(enable ? R.color.C10 : R.color.C3));
        mGroupIntroduceTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mGroupNoticeTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mGroupMyNameTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mGroupFileTipsTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mChatHistroyMessagrTv.setTextColor(getResources().getColor(enable ? R.color.C7 : R.color.C3));
        mMyCardTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mValidateTipTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mChatTopTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));
        mDisturbTv.setTextColor(getResources().getColor(enable ? R.color.C1 : R.color.C3));

    }

    @Override
    public void queryJoinGroupViewSuccess(JoinGroupViewModel model) {
        mViewModel = model;
        setData(model);
    }

    @Override
    public void recommendSuccess(List<String> mSelCube) {
        ToastUtil.showToast(this, "推荐成功");
        if (!leaveMessage.isEmpty()) {
            for (String mCube : mSelCube) {
                TextMessage message = null;
                if (mCube.contains("g")) {
                    message = MessageManager.getInstance().buildTextMessage(CubeSessionType.Group,
                            CubeSpUtil.getCubeUser().getCubeId(), mCube, leaveMessage, false);
                } else {
                    message = MessageManager.getInstance().buildTextMessage(CubeSessionType.P2P,
                            CubeSpUtil.getCubeUser().getCubeId(), mCube, leaveMessage, false);
                }
                MessageManager.getInstance().sendMessage(this, message).subscribe(new OnNoneSubscriber<>());
            }

        }
    }

    @Override
    public void recommendError(String msg) {
        ToastUtil.showToast(this, "推荐失败:" + msg);
    }

    /**
     * Builds a minimal group record from the join model: cube, id, face, QR URL, name and role
     * only. It then shows the join panel. The new record replaces any previously loaded
     * `mData.group`, so fields such as the notice or the introduction keep their defaults there.
     * `mData.member` is left as it was.
     */
    private void setData(JoinGroupViewModel model) {
        if (mData == null) {
            mData = new GroupDetailViewModel();
        }
        mData.group = new GroupDBModel();
        mData.group.realmSet$cube(model.group.cube);
        mData.group.realmSet$groupId(model.group.groupId);
        mData.group.realmSet$face(model.group.face);
        mData.group.realmSet$qrUrl(model.group.qrUrl);
        mData.group.realmSet$groupName(model.group.groupName);
        mData.group.realmSet$role(model.group.role);

        mJoinLayout.setVisibility(View.VISIBLE);
        mDetailLayout.setVisibility(View.GONE);
        mJoinGroupTv.setEnabled(true);
        GlideUtil.loadImage(model.group.lFace, this, mJoinGroupFaceIv, 0);
        mJoinGroupNamesTv.setText(model.group.groupName);
        // An empty introduction shows the placeholder "空", and its arrow is hidden, matching the
        // join-introduce click, which opens nothing for empty text.
        mJoinIntroduceTv.setText(TextUtils.isEmpty(model.group.introduce) ? "空" : model.group.introduce);
        if (TextUtils.isEmpty(model.group.introduce)) {
            mGroupJoinIntroduceIv.setVisibility(View.GONE);
        } else {
            mGroupJoinIntroduceIv.setVisibility(View.VISIBLE);
        }

        mJoinGroupNumCodeTv.setText(String.valueOf(model.group.groupNum));
        mJoinMemberTv.setText(model.count + "人");
        //找到群主并显示其头像
        List<GroupMemberViewModel> mViewModelList = model.members;
        // Takes the first member with `memberRole` 2 as the owner. If none is found, `mMasterCube`
        // and the avatar keep their previous values. The loop variable's name shadows the field,
        // so the field `mViewModel` is not changed here.
        for (GroupMemberViewModel mViewModel : mViewModelList) {
            if (mViewModel.memberRole == 2) {
                mMasterCube = mViewModel.memberCube;
                GlideUtil.loadCircleImage(mViewModel.memberFace, this, mJoinMasterIv, R.drawable.default_head_group);
                break;
            }
        }
    }


    /**
     * Three actions, with the third drawn in red. Recommend opens the forward picker with request
     * code 1005, which `onActivityResult` handles. Report opens without closing the sheet. Quit
     * sends owners to the transfer or dissolve choice and everyone else to the quit confirmation.
     */
    private void setMorePop() {
        List<String> items = new ArrayList<>();
        items.add("把群推荐给");
        items.add("举报");
        items.add("退出群组");
        BottomPopupDialog dialog = new BottomPopupDialog(this, items);
        dialog.showCancelBtn(true);
        dialog.setCancelable(true);
        dialog.setRedPosition(2);
        dialog
                .show();
        dialog.setOnItemClickListener((parentView, position) -> {
            switch (position) {
                case 0:
                    dialog.dismiss();
                    ForwardMessageActivity.start(this, 1005, 1);
                    break;
                case 1:
                    ReportActivity.start(this, 0, mData.group.realmGet$groupId(), 1,
                            "群组（" + mData.group.realmGet$groupName() + " " + mData.group.realmGet$groupId() + "）聊天", null
                    );
                    break;
                case 2:
                    dialog.dismiss();
                    if (isMaster()) {
                        showBottomDialog();
                    } else {
                        showQuitDialog();
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Row 0 is a caption, and only the red row 1 acts. The server-side clear runs first. On
     * success, the local messages for the group cube are deleted, a toast confirms, the sheet
     * closes and the recent-session entry is refreshed. On failure a toast is shown and the sheet
     * stays open.
     */
    private void showClearChatHistory() {
        if (mData.group == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        items.add(mContext.getString(R.string.clear_all_chat_history_text));
        items.add(getString(R.string.confirm_clear_all_chat_history));
        BottomPopupDialog dialog = new BottomPopupDialog(this, items);
        dialog.showCancelBtn(true);
        dialog.setRedPosition(1);
        dialog.show();
        dialog.setDividerHeight(0);
        dialog.setCancelable(true);
        dialog.setOnItemClickListener((parentView, position) -> {
            switch (position) {
                case 1:
                    ApiFactory.getInstance().clearMessage(mGroupCube).compose(RxSchedulers.io_main())
                            .subscribe(new OnNextSubscriber<String>() {
                                @Override
                                public void onNext(String s) {

                                    MessageManager.getInstance().deleteMessagesBySessionId(mData.group.realmGet$cube(), CubeSessionType.Group);
                                    ToastUtil.showToast(getString(R.string.cleared));
                                    dialog.dismiss();
                                    //刷新最近会话
                                    RecentSessionDataCenter.getInstance().refreshSingle(mGroupCube);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtil.showToast("删除失败");
                                }
                            });

                    dialog.setOnDismissListener(DialogInterface::dismiss);
                    break;
            }
        });
        dialog.setOnDismissListener(DialogInterface::dismiss);

    }

    /**
     * A single red confirm row, with cancel available. Choosing it closes the sheet and asks the
     * presenter to quit by cube and id. `quitGroupSucceed` then closes the screen.
     */
    private void showQuitDialog() {
        if (mData.group == null) {
            return;
        }
        String title = String.format("退出群组后，将不再接收此群聊信息", mData.group.realmGet$groupName());
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.group_hint));
        BottomPopupDialog dialog = new BottomPopupDialog(this, items);
        dialog.setTitleText(title);
        dialog.setRedPosition(0);
        dialog.show();
        dialog.setCancelable(true);
        dialog.showCancelBtn(true);
        dialog.setOnItemClickListener((parentView, position) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    if (mData.group != null) {
                        mPresenter.quitGroup(mData.group.realmGet$cube(), mData.group.realmGet$groupId());
                    }
                    break;
            }
        });
    }

    /**
     * Shown only to the owner. Row 0 opens the transfer screen and red row 1 asks for dissolve
     * confirmation. Either way the sheet closes first.
     */
    private void showBottomDialog() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.transfer));
        items.add(getString(R.string.dissolution));
        BottomPopupDialog dialog = new BottomPopupDialog(this, items);
        dialog.setTitleText(getString(R.string.please_select_transfer_or_calculating_group));
        dialog.setRedPosition(1);
        dialog.show();
        dialog.setCancelable(true);
        dialog.showCancelBtn(true);
        dialog.setOnItemClickListener((parentView, position) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    //转让
                    if (mData.group != null) {
                        TransferGroupActivity.start(this, mData.group.realmGet$groupId());
                    }
                    break;
                case 1:
                    //解散群
                    showDissolutionDialog();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * A confirmation dialog with a transparent window background. Only the positive button calls
     * `deleteGroup`, and `deleteGroupSucceed` then closes the screen.
     */
    private void showDissolutionDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);

        TextView negativeBtn = view.findViewById(R.id.negative_tv);
        TextView positiveBtn = view.findViewById(R.id.positive_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(getString(R.string.dissolution_group_hint));
        negativeBtn.setOnClickListener(v -> dialog.dismiss());
        positiveBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (mData.group != null) {
                mPresenter.deleteGroup(mData.group.realmGet$cube(), mData.group.realmGet$groupId());
            }
        });
        dialog.show();
    }

    /**
     * Role 2 marks the owner and role 1 a manager, read from `mData.group`. Both checks reflect
     * the latest in-place role updates, such as the transfer event setting 0. `mData` itself must
     * already be assigned.
     */
    private boolean isMaster() {
        return mData.group != null && mData.group.realmGet$role() == 2;
    }

    private boolean isManager() {
        return mData.group != null && mData.group.realmGet$role() == 1;
    }


    @Override
    public void quitGroupSucceed() {
        finish();
    }

    @Override
    public void deleteGroupSucceed() {
        finish();
    }

    @Override
    public void updateGroupValidateSuccess(boolean isConfirmed) {
        mData.group.realmSet$confirm(isConfirmed ? 1 : 0);
        mSwitchButtonGroupValidate.setEnabled(true);
        mSwitchButtonGroupValidate.setChecked(isConfirmed);
    }


    @Override
    public void updateGroupValidateFail(boolean isConfirmed) {
        mSwitchButtonGroupValidate.setEnabled(true);
        mSwitchButtonGroupValidate.setChecked(isConfirmed);
    }

    @Override
    public void updateGroupNotificationSucceed(GroupNotificationViewModel groupNotificationViewModel) {
        mSwitchButtonChatNotification.setEnabled(true);
        boolean notify = groupNotificationViewModel.muteNotifications == 1;
        //更新
        CubeSpUtil.setUserOrGroupNotify(CubeSpUtil.getCubeUser().getCubeId(), mGroupCube, notify);
    }

    @Override
    public void queryIsTopSucceed(boolean top) {
        mSwitchButtonChatTop.setChecked(top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (mData == null || mData.member == null) {
            return;
        }
        switch (requestCode) {
            case 1001:
                String name = data.getStringExtra("member_name");
                mData.member.realmSet$remark(name);
                mGroupMyNameTv.setVisibility(TextUtils.isEmpty(name.trim()) ? View.GONE : View.VISIBLE);
                mGroupMyNameTv
                        .setText(name);
                break;
            case 1007:
                String introduce = data.getStringExtra("introduce");
                mData.group.realmSet$introduce(introduce);
                setIntroduceText(introduce);
                break;
            case 1005:
                ArrayList<String> selectCube = data.getStringArrayListExtra("selectCubes");
                leaveMessage = data.getStringExtra("leaveMessage");
                // The selected targets go to the presenter. The note stored just above is read
                // later in `recommendSuccess`.
                mPresenter.recommendGroupTo(selectCube, mData.group.realmGet$groupName(), mData.group.realmGet$lFace(),
                        mData.group.realmGet$cube(), mData.group.realmGet$groupId()
                );
                break;
            default:
                break;
        }
    }

    /**
     * Whitespace-only text counts as empty, so "   " shows the placeholder "空". In that case the
     * arrow is hidden for roles other than 1 and 2, while admins keep its current visibility.
     * Non-empty text always shows the arrow.
     */
    private void setIntroduceText(String introduce) {
        // A null introduce counts as empty, and a missing mData.member counts as no admin role.
        if (introduce == null || TextUtils.isEmpty(introduce.trim())) {
            //简介为空时，非管理员隐藏进入箭头
            mGroupIntroduceTv.setText("空");
            if (mData.member == null || (mData.member.realmGet$role() != 1 && mData.member.realmGet$role() != 2)) {
                mGroupIntroduceIv.setVisibility(View.GONE);
            }
        } else {
            mGroupIntroduceTv.setText(introduce);
            mGroupIntroduceIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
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
    public void onError(int code, String msg) {
        super.onError(code, msg);
        mSwitchButtonChatNotification.setClickable(true);
        if (ResponseState.GroupIsDisable.getCode() == code) {
            ToastUtil.showToast(this, ResponseState.GroupIsDisable.getMessage());
        }
    }

    @Override
    public void GroupDissolve() {
        mFaceIv.setImageResource(R.mipmap.ic_launcher_round);
        mGroupNumCodeTv.setText("0");
        mGroupIntroduceTv.setText("空");
        mGroupNumTv.setText("0人");
        showDissolveDialog();
    }

    /**
     * Cannot be dismissed by touching outside. Its only button closes both the dialog and this
     * screen. The dismiss event and `GroupDissolve` both lead here.
     */
    private void showDissolveDialog() {
        View view = getLayoutInflater().inflate(R.layout.group_dismiss_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = view.findViewById(R.id.tv_confirm);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                GroupDetailActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void taskIsRead(Boolean isRead) {
        mGroupTaskTipsTv.setVisibility(isDisabled ? View.GONE : isRead ? View.GONE : View.VISIBLE);
    }

    @Override
    public void queryMembersSuccess(List<GroupMemberViewModel> viewModels) {
        mMemberDataList = viewModels;
        List<GroupMemberViewModel> adapterList = new ArrayList<>();

        if (viewModels.size() > 4) {
            for (int i = 0; i < 4; i++) {
                adapterList.add(viewModels.get(i));
            }
        } else {
            adapterList = viewModels;
        }

        GroupMemberViewModel model = new GroupMemberViewModel();
        model.memberId = -1;
        adapterList.add(model);
        mAdapter.refreshDataList(adapterList);
    }

    /**
     * Collects the ids from the full member list, skipping the current user, and passes them to
     * the invite picker. An empty or null list gives an empty result.
     */
    private ArrayList<Long> getGroupMemberIdList() {
        ArrayList<Long> memberIdList = new ArrayList<>();
        if (mMemberDataList != null && !mMemberDataList.isEmpty()) {
            for (GroupMemberViewModel vm : mMemberDataList) {
                if (vm.memberId == UserSP.getInstance().getUserID()) {
                    continue;
                }
                memberIdList.add(vm.memberId);
            }
        }
        return memberIdList;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.right_out);
    }

}
