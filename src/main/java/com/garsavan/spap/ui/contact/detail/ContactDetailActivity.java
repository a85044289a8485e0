/*
 * Shows one contact's profile and the actions on it: messaging, voice call or friend request,
 * remark, grouping, recommending, blocking, reporting and deleting. Each start overload packs its
 * arguments into a "data" bundle, getArguments unpacks it inside initView, and initData picks one
 * lookup key in the order cubeId, spapId, uid, then a passed User. The presenter answers through
 * the View callbacks. querySuccess fills mDataModel, mUid and isFriend, which the click handlers
 * and menus read afterwards, so most actions do nothing until a contact has loaded. Block state
 * lives only in the visibility of mForbiddenStatusTv, which the forbidden callbacks set and the
 * more menu reads, while bus events update the remark and reload the contact.
 */
package com.garsavan.spap.ui.contact.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.call.P2PCallActivity;
import com.garsavan.cubeware.ui.chat.activity.p2p.P2PChatActivity;
import com.garsavan.cubeware.ui.chat.activity.share.ForwardMessageActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactDetailsViewModel;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.ForbiddenManager;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.ui.contact.card.ContactVcardActivity;
import com.garsavan.spap.ui.contact.managecategory.selectcategory.SelectCategoryActivity;
import com.garsavan.spap.ui.contact.remark.SetRemarkActivity;
import com.garsavan.spap.ui.face.ShowFaceActivity;
import com.garsavan.spap.ui.message.chat.notfriend.NotFriendChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.detail.P2PChatDetailActivity;
import com.garsavan.spap.ui.report.ReportActivity;
import com.garsavan.spap.utils.DensityUtil;
import com.garsavan.spap.utils.SpapDateUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.StatusBarUtil;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

import cube.service.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 联系人详情(通用)
 */

public class ContactDetailActivity extends BaseActivity<ContactDetailPresenter> implements ContactDetailContract.View {

    /**
     * Prefixed to the error text that showTips logs.
     */
    private static String TAG = "ContactDetailActivity==";

    /**
     * Overwritten by querySuccess with the loaded contact's uid, so remark, grouping, card, report
     * and delete use that uid even when the screen was opened by cubeId or spapId.
     */
    private long mUid = 0;//联系人id(与cubeId执行不同操作，接口不同)
    private String mCubeId = "";
    /**
     * Zero means no spapId was passed, and initData treats it that way when choosing the lookup
     * key.
     */
    private long mSpapId = 0;
    /**
     * getArguments always assigns this from the bundle, and Bundle.getInt yields 0 for a missing
     * key, so the cubeId-only overload leaves it 0, not 1. Only the value 4 changes behaviour
     * here: it shows the message button for non-friends.
     */
    private int mFrom = 1;//好友来源
    private String mFromGroupName;//群名称

    /**
     * Stays true until querySuccess sets it. It decides which items the more menu lists and
     * whether the voice button calls or opens the friend request screen.
     */
    private boolean isFriend = true;//是否好友
    /**
     * Set only by the User overload of start, and read again in the isFriend callback.
     */
    private UserData.User mUserData;

    private CustomLoadingDialog mLoadingDialog;
    private TextView mSetRemarkTv;
    private TextView mGroupingTv;
    private TextView mFromTv;
    private TextView mSendMsgTv;
    private TextView mSpapIdTv;
    private LinearLayout mSetRemark;
    private RelativeLayout mSetGroup;

    private LinearLayout mNoFriendLl;
    private LinearLayout mFriendLl;
    private ImageView mFaceIv;
    private ImageView mVcardIv;
    private TextView mNickName;
    private TextView mDisplayName;
    /**
     * Its visibility is the block state: VISIBLE means blocked, and showMorePopWindow reads it to
     * choose between block and unblock.
     */
    private TextView mForbiddenStatusTv;
    private TextView mSendVoiceTv;
    private TextView mSexTv;
    private TextView mNoFriendSexTv;
    private TextView mAddressTv;
    private TextView mIndustryTv;
    private TextView mBirthdayTv;
    private TextView mAgeTv;
    private TextView mZodiacTv;
    private TextView mConstellationTv;
    private ImageView mMoreIv;
    private ImageView mBackIv;
    private RelativeLayout mTitleBg;
    private TextView mTitleTv;
    private NestedScrollView mScrollView;

    /**
     * Null until the first successful query, so the click handlers check it before use.
     */
    private ContactDetailsViewModel mDataModel;
    private float heightRate; //头部view高度变动率
    private float widthRate; //头像宽度变动率
    private int faceWidth;//头像宽度
    private int faceHeight;//头像高度
    private static final int miniFaceWidthAndHeight = ScreenUtil.dip2px(50);//头像的最小宽高
    /**
     * Filled from the forward screen's result in onActivityResult and read in recommendSuccess
     * after the recommendation succeeds.
     */
    private String leaveMessage;//推荐给好友时携带的留言

    @Override
    protected ContactDetailPresenter createPresenter() {
        return new ContactDetailPresenter(this, this);
    }

    /**
     * Opens the screen by spapId and/or uid. initData uses spapId first when it is nonzero and
     * falls back to uid.
     */
    public static void start(Context context, long spapId, long uid, int from) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("spapId", spapId);
        bundle.putLong("uid", uid);
        bundle.putInt("from", from);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Opens by cubeId, the first key initData tries. The group name is passed on to the friend
     * request screen.
     */
    public static void start(Context context, String cubeId, int from, String fromGroupName) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cubeId", cubeId);
        bundle.putInt("from", from);
        bundle.putString("fromGroupName", fromGroupName);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Opens by cubeId only. "from" is absent, so mFrom becomes 0.
     */
    public static void start(Context context, String cubeId) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cubeId", cubeId);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Opens from a User object. Only this path asks the presenter about friendship before loading
     * details.
     */
    public static void start(Context context, UserData.User user, int from) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putInt("from", from);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Requires the "data" bundle that every start overload adds. Keys that a given overload did
     * not put come back as 0 or null.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mSpapId = bundle.getLong("spapId");
        mUid = bundle.getLong("uid");
        mCubeId = bundle.getString("cubeId");
        mFrom = bundle.getInt("from");
        mFromGroupName = bundle.getString("fromGroupName");
        mUserData = (UserData.User) bundle.getSerializable("user");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the header show beneath it, while the scroll listener
        // switches the title bar between transparent and white.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        StatisticsUtil.onEvent(this, "A_C_CONTACTS_MENU", "联系人页面");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact_details;
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // A non-String payload is ignored. An empty remark falls back to the nickname and hides
        // the remark line, and the change is then broadcast so friend lists reload.
        mRxManager.on("remark_friend_name", o -> {
            if (!(o instanceof String)) {
                return;
            }
            //刷新备注显示
            LogUtil.i("更新备注" + o);
            mDataModel.remarkName = (String) o;
            mDisplayName.setText(!TextUtils.isEmpty((String) o) ? (String) o : mDataModel.niceName);
            mSetRemarkTv.setVisibility(TextUtils.isEmpty((String) o) ? View.GONE : View.VISIBLE);
            mSetRemarkTv.setText((String) o);
            // The manager is fetched again if it is missing, so the post below cannot hit a null
            // field.
            if (mRxManager == null) {
                mRxManager = getRxManager();
            }
            mRxManager.post("event_refresh_friend_list", true);

        });
        // The payload is cast and unboxed to a long uid, and the contact is reloaded from local
        // storage through the presenter.
        mRxManager.on("event_refresh_user_detail", o -> {
            long uid = (long) o;
            mPresenter.queryContactFromLocal(uid);
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments are read here, so mCubeId, mSpapId, mUid and mUserData are set before initData
        // picks a lookup key.
        getArguments();

        initLoadingView();

        mFaceIv = (ImageView) findViewById(R.id.face_iv);
        mVcardIv = (ImageView) findViewById(R.id.vcard_iv);
        mNickName = (TextView) findViewById(R.id.nick_name_tv);
        mDisplayName = (TextView) findViewById(R.id.display_name_tv);
        // No cast is needed because findViewById is generic.
        mSpapIdTv = findViewById(R.id.spap_id_tv);
        mSetRemarkTv = (TextView) findViewById(R.id.set_remark_tv);
        mGroupingTv = (TextView) findViewById(R.id.grouping_tv);
        mFromTv = (TextView) findViewById(R.id.from_tv);
        mSexTv = (TextView) findViewById(R.id.sex_tv);
        mNoFriendSexTv = (TextView) findViewById(R.id.no_friend_sex);
        mAgeTv = (TextView) findViewById(R.id.age_tv);
        mBirthdayTv = (TextView) findViewById(R.id.birthday_tv);
        mZodiacTv = (TextView) findViewById(R.id.zodiac_tv);
        mConstellationTv = (TextView) findViewById(R.id.constellation_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mIndustryTv = (TextView) findViewById(R.id.industry_tv);
        mSetRemark = (LinearLayout) findViewById(R.id.set_remark_rl);
        mSetGroup = (RelativeLayout) findViewById(R.id.set_grouping_rl);
        mNoFriendLl = (LinearLayout) findViewById(R.id.no_friend_ll);
        mFriendLl = (LinearLayout) findViewById(R.id.friend_ll);
        mSendMsgTv = (TextView) findViewById(R.id.send_message_tv);
        mSendVoiceTv = (TextView) findViewById(R.id.send_voice_tv);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollView);
        mTitleBg = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mMoreIv = (ImageView) findViewById(R.id.title_more);
        mForbiddenStatusTv = findViewById(R.id.forbidden_tv);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        // Touches outside the loading dialog do not close it.
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both the SPAP id and the display name get a copy popup.
        initCopyView(mSpapIdTv);
        initCopyView(mDisplayName);

        // All of these are routed to onClick below and dispatched there by view id.
        mSendMsgTv.setOnClickListener(this);
        mSendVoiceTv.setOnClickListener(this);
        mSetRemark.setOnClickListener(this);
        mSetGroup.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        mFaceIv.setOnClickListener(this);
        mVcardIv.setOnClickListener(this);

        // This lambda replaces the activity listener set above for the back button, so a tap on
        // back only calls finish, which also plays the exit animation.
        mBackIv.setOnClickListener(view -> finish());

        // Runs on every scroll change. At a converted offset of 105 or more the bar turns white
        // with dark icons and a title. Below that it is transparent with white icons.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LogUtil.e("scrollY===" + scrollY);
            if (DensityUtil.px2dp(scrollY) >= 105) {
                mBackIv.setImageResource(R.drawable.ic_back);
                mMoreIv.setImageResource(R.drawable.ic_more);
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mTitleTv.setVisibility(View.GONE);
                mBackIv.setImageResource(R.drawable.ic_back_white);
                mMoreIv.setImageResource(R.drawable.ic_more_white);
                mTitleBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty URL leaves the default image in place until querySuccess loads the contact's
        // face.
        GlideUtil.loadImage("", this, mFaceIv, 0);//设置默认图片背景
        // Only the first available key is used. The block lookup gets that same key, with the
        // other two left empty or zero.
        if (!TextUtils.isEmpty(mCubeId)) {
            mPresenter.queryContactDetailByCubeId(mCubeId);
            mPresenter.queryIsForbidden(mCubeId, 0, 0);
        } else if (mSpapId != 0) {
            //spapId查询
            mPresenter.queryContactDetailBySpapId(mSpapId);
            mPresenter.queryIsForbidden("", mSpapId, 0);
        } else if (mUid != 0) {
            //uid查询
            mPresenter.queryContactDetailByContactId(mUid);
            mPresenter.queryIsForbidden("", 0, mUid);
        } else if (mUserData != null) {
            // Friendship is checked first, and the isFriend callback then loads details by uid or
            // by spapId.
            mPresenter.isFriend(mUserData.spapId);
            mPresenter.queryIsForbidden("", mUserData.spapId, 0);
        }
    }


    /**
     * 设置view复制到剪贴版
     */
    private void initCopyView(TextView view) {
        // Null views are skipped, so a layout without one of these ids does not crash here.
        if (view == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        // The menu has a single entry, so position 0 is always copy.
        list.add(mContext.getString(R.string.copy2));
        PopupHorizontalMenu popupHorizontalMenu = new PopupHorizontalMenu();
        popupHorizontalMenu.init(mContext, view, list, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String val, int position) {
                if (position == 0) {
                    // Copies the view's current text. The highlight span changes only styling, so
                    // the copied string matches what is shown.
                    StringUtil.copyToClipboard(ContactDetailActivity.this, view.getText().toString());
                }
            }
        }, new PopupHorizontalMenu.OnPopupShowAndDissmisListener() {
            @Override
            public void onShow() {
                // The text is highlighted while the popup is open and restored when it closes.
                highlightTextView(view);
            }

            @Override
            public void onDissmis() {
                nomalTextView(view);
            }
        });
        popupHorizontalMenu.setIndicatorView(popupHorizontalMenu.getDefaultIndicatorView(32, 16, 0xFF212121));
    }

    private void highlightTextView(TextView textView) {
        String text = textView.getText().toString();
        final SpannableString spannableString = new SpannableString(text);
        // The span runs from 0 to the full length, so the whole text is tinted.
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent_80)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void nomalTextView(TextView textView) {
        // Setting the plain String drops the highlight span added in highlightTextView.
        textView.setText(textView.getText().toString());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_message_tv:
                // Nothing happens before a contact has loaded.
                if (mDataModel != null) {
                    String cubeId = mDataModel.cubeId;
                    String name;
                    // The chat title uses the remark when one is set, otherwise the nickname.
                    if (TextUtils.isEmpty(mDataModel.remarkName)) {
                        name = mDataModel.niceName;
                    } else {
                        name = mDataModel.remarkName;
                    }
                    // Friendship is looked up again at click time, not taken from isFriend. A
                    // friend's chat closes every non-main activity first. A non-friend chat uses a
                    // different customization and leaves this screen in the stack.
                    ContactManager.getInstance().queryFriendByCubeId(cubeId)
                            .compose(RxSchedulers.io_main())
                            .subscribe(isFriend -> {
                                if (isFriend) {
                                    CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
                                    ActivityManager.getInstance().finishActivityExcludeMain();
                                    CubeUI.getInstance().startP2PChat(mContext, cubeId, name, -1);
                                } else {
                                    CubeUI.getInstance().setP2PChatCustomization(new NotFriendChatCustomization());
                                    CubeUI.getInstance().startP2PChat(mContext, cubeId, name, -1);
                                }
                            });
                }
                break;
            case R.id.send_voice_tv:
                // For non-friends this button reads 添加好友, set in querySuccess, and opens the
                // request screen with the uid loaded by querySuccess.
                if (!isFriend) {
                    //发送验证请求
                    SendVerifyActivity.start(this, mUid, mFrom, mFromGroupName);
                } else {
                    //检查麦克风权限
                    isCalling();
                }
                break;
            case R.id.set_remark_rl:
                //设置备注
                if (mDataModel != null) {
                    // An absent remark is passed as an empty string, not null.
                    SetRemarkActivity.start(this, mUid, TextUtils.isEmpty(mDataModel.remarkName) ? "" : mDataModel.remarkName);
                }
                break;
            case R.id.set_grouping_rl:
                //设置分组
                if (mDataModel == null) {
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                // onActivityResult matches this screen's result by RESULT_CODE_SELECT_CATEGORY.
                SelectCategoryActivity.start(this, mDataModel.cgId, mUid);
                break;
            case R.id.title_more:
                //更多设置(推荐、屏蔽、举报、删除)
                if (mDataModel == null) {
                    return;
                }
                showMorePopWindow();
                break;
            case R.id.face_iv:
                //头像查看大图
                if (mDataModel != null) {
                    ShowFaceActivity.start(this, mDataModel.lface);
                }
                break;
            case R.id.vcard_iv:
                //查看名片
                if (mDataModel == null) {
                    return;
                }
                ContactVcardActivity.start(this, mUid, true);
                break;
            default:
                break;
        }
    }


    /**
     * 更多操作弹窗
     */
    private void showMorePopWindow() {
        // Friends get four items: recommend, block/unblock, report, delete. Non-friends get one:
        // block/unblock. The red index is 3 (delete) for friends and 0 (block) for non-friends.
        List<String> items = new ArrayList<>();
        if (isFriend) {
            items.add(mContext.getString(R.string.recommend_to_friend));
        }
        // The label's visibility decides the wording: visible gives 取消屏蔽, otherwise 屏蔽TA.
        if (mForbiddenStatusTv.getVisibility() == View.VISIBLE) {
            items.add("取消屏蔽");
        } else {
            items.add("屏蔽TA");
        }
        if (isFriend) {
            items.add(mContext.getString(R.string.report));
            items.add(mContext.getString(R.string.delete_friend));
        }

        BottomPopupDialog popupDialog = new BottomPopupDialog(mContext, items);
        popupDialog.showCancelBtn(true);
        popupDialog.setRedPosition(isFriend ? 3 : 0);
        popupDialog.show();
        popupDialog.setCancelable(true);
        // Positions follow the layout above. For a friend, position 1 with the label visible
        // unblocks, while for a non-friend any tap does the same toggle. These toggle branches do
        // not dismiss this dialog.
        popupDialog.setOnItemClickListener((view, position) -> {
            if (isFriend) {
                if (position == 0) {
                    //推荐至好友
                    ForwardMessageActivity.start(this, 1004, 1);
                    popupDialog.dismiss();
                } else if (position == 1) {
                    if (mForbiddenStatusTv.getVisibility() == View.VISIBLE) {
                        //之前已经是屏蔽状态，则取消屏蔽好友
                        mPresenter.deleteFromForbidden(mDataModel.cubeId, mDataModel.uid);
                    } else {
                        //屏蔽好友
                        showForbiddenDialog();
                    }
                } else if (position == 2) {
                    //举报
                    if (mUid != 0) {
                        // Reporting is skipped when no uid is known.
                        ReportActivity.start(this, mUid, null, 0, "好友资料", null);
                    }
                    popupDialog.dismiss();
                } else if (position == 3) {
                    //删除好友
                    showDeletePopWindow();
                    popupDialog.dismiss();
                }
            } else {
                if (mForbiddenStatusTv.getVisibility() == View.VISIBLE) {
                    //之前已经是屏蔽状态，则取消屏蔽好友
                    mPresenter.deleteFromForbidden(mDataModel.cubeId, mDataModel.uid);
                } else {
                    //屏蔽好友
                    showForbiddenDialog();
                }
            }
        });
        // The listener dismisses the dialog interface it is handed.
        popupDialog.setOnDismissListener(dialogInterface -> dialogInterface.dismiss());
    }

    /**
     * 屏蔽好友
     */
    private void showForbiddenDialog() {
        List<String> items = new ArrayList<>();
        items.add("屏蔽");
        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, items);
        // The title tells the user that blocking stops their messages.
        bottomPopupDialog.setTitleText("屏蔽对方后，你将不再收到对方的消息");
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setRedPosition(0);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    if (mPresenter != null) {
                        // On success addToForbiddenSuccess shows the blocked label, so the next
                        // menu offers unblock.
                        mPresenter.addToForbidden(mDataModel.cubeId, mDataModel.uid);
                    }
                    bottomPopupDialog.dismiss();
                }
            }
        });
        bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
    }

    private void showDeletePopWindow() {
        List<String> items = new ArrayList<>();
        items.add(mContext.getString(R.string.delete_friend));
        BottomPopupDialog popupDialog = new BottomPopupDialog(mContext, items);
        popupDialog.setTitleText(mContext.getString(R.string.delete_title));
        popupDialog.showCancelBtn(true);
        popupDialog.setRedPosition(0);
        popupDialog.show();
        popupDialog.setCancelable(true);
        popupDialog.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                // On success deleteSuccess closes this screen and the chat screens for this
                // contact.
                mPresenter.deleteContact(mUid);
                popupDialog.dismiss();
            }
        });

        popupDialog.setOnDismissListener(dialogInterface -> dialogInterface.dismiss());
    }

    /**
     * 是否正在通话(若否则开始通话)
     */
    private void isCalling() {
        // While a call is active a toast is shown and no permission is requested.
        if (CubeUI.getInstance().isCalling()) {
            ToastUtil.showToast(R.string.media_used);
        } else {
            RxPermissionUtil.requestRecordPermission(this)
                    .subscribe(granted -> {
                        if (granted) {
                            // The audio call goes to the loaded contact's cubeId once record
                            // permission is granted.
                            P2PCallActivity.start(this, mDataModel.cubeId, CallStatus.AUDIO_OUTGOING);
                        } else {
                            ToastUtil.showToast(ContactDetailActivity.this, getString(R.string.request_record_permission));
                        }
                    });
        }
    }


    @Override
    public void isFriend(Boolean isFriend) {
        if (isFriend) {
            mPresenter.queryContactDetailByContactId(mUserData.uid);
        } else {
            mPresenter.queryContactDetailBySpapId(mUserData.spapId);
        }
    }

    @Override
    public void recommendSuccess(List<String> cubeIds) {
        ToastUtil.showToast(this, "推荐成功");
        // The leave message is sent only when one was typed. One text message goes to each
        // selected target, sent as the current user.
        if (!leaveMessage.isEmpty()) {
            //发送留言
            TextMessage textMessage;
            for (String item : cubeIds) {
                // An id containing "g" is sent as a group message and any other as P2P. For
                // example, "g12" goes to a group.
                if (item.contains("g")) {
                    //群聊
                    textMessage = MessageManager.getInstance().buildTextMessage(CubeSessionType.Group,
                            CubeSpUtil.getCubeUser().getCubeId(), item,
                            leaveMessage, false);
                } else {
                    //单聊
                    textMessage = MessageManager.getInstance().buildTextMessage(CubeSessionType.P2P,
                            CubeSpUtil.getCubeUser().getCubeId(), item,
                            leaveMessage, false);
                }
                // The send result is ignored, so failures are not reported.
                MessageManager.getInstance().sendMessage(mContext, textMessage).subscribe(new OnNoneSubscriber());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void querySuccess(ContactDetailsViewModel dataModel) {
        // A null model leaves the current display untouched.
        if (dataModel != null) {
            this.mDataModel = dataModel;

            // These two fields drive later actions: onClick reads mUid and the menus read
            // isFriend.
            this.mUid = dataModel.uid;
            this.isFriend = dataModel.isFriend;
            //设置用户数据
            mVcardIv.setVisibility(dataModel.cardExist ? View.VISIBLE : View.GONE);
            GlideUtil.loadImage(dataModel.lface, this, mFaceIv, 0);
            // The voice or add button is shown here and hidden again below when the profile is the
            // user's own.
            mSendVoiceTv.setVisibility(View.VISIBLE);
            mNickName.setText(dataModel.niceName);
            mDisplayName.setText(TextUtils.isEmpty(dataModel.remarkName) ? dataModel.niceName : dataModel.remarkName);
            mSpapIdTv.setText(String.valueOf(dataModel.spapId));

            if (dataModel.isFriend) {
                mNoFriendLl.setVisibility(View.GONE);
                mFriendLl.setVisibility(View.VISIBLE);
                mSetRemarkTv.setVisibility(TextUtils.isEmpty(dataModel.remarkName) ? View.GONE : View.VISIBLE);
                mSetRemarkTv.setText(dataModel.remarkName);
                mGroupingTv.setText(dataModel.cgName);
                setFrom(mFromTv, dataModel.from);

                //详情显示
                if (dataModel.birthday != 0) {
                    mAgeTv.setVisibility(View.VISIBLE);
                    mBirthdayTv.setVisibility(View.VISIBLE);
                    mZodiacTv.setVisibility(View.VISIBLE);
                    mConstellationTv.setVisibility(View.VISIBLE);
                    // Worked example: a computed age of 30 shows 29, while ages 0 and 1 show
                    // unchanged.
                    int age = SpapDateUtil.getAgeFromBirthTime(dataModel.birthday);
                    //年龄大于1时减1
                    if (age > 1) {
                        age = age - 1;
                    }
                    mAgeTv.setText(getString(R.string.ages, String.valueOf(age)));
                    mBirthdayTv.setText(DateUtil.dateToString(dataModel.birthday));
                    mZodiacTv.setText(dataModel.zodiac);
                    mConstellationTv.setText(dataModel.constellation);
                } else {
                    mAgeTv.setVisibility(View.GONE);
                    mBirthdayTv.setVisibility(View.GONE);
                    mZodiacTv.setVisibility(View.GONE);
                    mConstellationTv.setVisibility(View.GONE);
                }
            } else {
                // Non-friends see the message button only when mFrom is 4, the value setFrom
                // labels as a group source.
                mSendMsgTv.setVisibility(mFrom == 4 ? View.VISIBLE : View.GONE);
                if (!isFriend) {
                    mSendVoiceTv.setText("添加好友");
                }

                mNoFriendLl.setVisibility(View.VISIBLE);
                mFriendLl.setVisibility(View.GONE);
                // On the user's own profile the add-friend row and the voice button are hidden.
                if (CubeSpUtil.getCubeUser().getCubeId().equals(mDataModel.cubeId)) {
                    mNoFriendLl.setVisibility(View.GONE);
                    mSendVoiceTv.setVisibility(View.GONE);
                }

                // This event carries a list holding the uid, while the remark handler posts true,
                // so listeners receive both payload types.
                List<Long> object = new ArrayList<>();
                object.add(mUid);
                if (mRxManager == null) {
                    mRxManager = getRxManager();
                }
                mRxManager.post("event_refresh_friend_list", object);
            }

            // 1 shows man, any other nonzero value shows woman, and 0 hides both sex views.
            if (dataModel.sex != 0) {
                mSexTv.setVisibility(View.VISIBLE);
                mSexTv.setText(dataModel.sex == 1 ? getString(R.string.man) : getString(R.string.woman));
                mNoFriendSexTv.setText(dataModel.sex == 1 ? getString(R.string.man) : getString(R.string.woman));
            } else {
                mSexTv.setVisibility(View.GONE);
                mNoFriendSexTv.setVisibility(View.GONE);
            }

            if (dataModel.area != null) {
                mAddressTv.setVisibility(View.VISIBLE);
                // The address is city (only if non-empty), county, then province, space-separated.
                // With city "A", county "B", province "C" it reads "A B C", and with an empty city
                // "B C".
                mAddressTv.setText((!TextUtils.isEmpty(dataModel.area.city) ? (dataModel.area.city + " ") : "") + dataModel.area.county + " " + dataModel.area.province);
            } else {
                mAddressTv.setVisibility(View.GONE);
            }

            if (dataModel.industry != null) {
                mIndustryTv.setVisibility(View.VISIBLE);
                mIndustryTv.setText(dataModel.industry.name);
            } else {
                mIndustryTv.setVisibility(View.GONE);
            }
        }

        // Runs after both branches, so on the user's own profile the message button is hidden too,
        // whatever the friend flag.
        if (dataModel != null && CubeSpUtil.getCubeUser().getCubeId().equals(dataModel.cubeId)) {
            mNoFriendLl.setVisibility(View.GONE);
            mSendVoiceTv.setVisibility(View.GONE);
            mSendMsgTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSuccess() {
        // After a delete, the chat detail and chat screens that may be open for this contact are
        // closed as well.
        finish();
        ActivityManager.getInstance().finishActivity(P2PChatDetailActivity.class);
        ActivityManager.getInstance().finishActivity(P2PChatActivity.class);
    }

    private void setFrom(TextView textView, int from) {
        // 4 is group, 2 QR code, 3 recommendation. -1, 1 and every other value show the search
        // source.
        switch (from) {
            case 4:
                textView.setText(getString(R.string.from_group));
                break;
            case 2:
                textView.setText(getString(R.string.from_qrcode));
                break;
            case 3:
                textView.setText(getString(R.string.from_recommend));
                break;
            case -1:
            case 1:
            default:
                textView.setText(getString(R.string.from_search));
                break;
        }
    }

    @Override
    public void showTips(String error, int code) {
        // Only these two codes react visibly: a failed delete shows a toast, and a missing user
        // disables messaging, calling and the card. Every error is logged.
        if (code == ResponseState.FriendDeleteFailed.getCode()) {
            //删除好友时失败
            ToastUtil.showToast(this, ResponseState.FriendDeleteFailed.getMessage());
        } else if (code == ResponseState.UserInfoNonentity.getCode()) {
            //用户信息不存在
            mSendMsgTv.setEnabled(false);
            mSendVoiceTv.setEnabled(false);
            mVcardIv.setEnabled(false);
        }

        LogUtil.e(TAG + error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked here, not the request code.
        if (resultCode == SelectCategoryActivity.RESULT_CODE_SELECT_CATEGORY) {
            String categoryId = data.getStringExtra("category_id");
            String categoryName = data.getStringExtra("category_name");

            mGroupingTv.setText(categoryName);
            mDataModel.cgId = categoryId;
            mDataModel.cgName = categoryName;
        } else if (resultCode == RESULT_OK && requestCode == 1004) {
            ArrayList<String> cubeIds = data.getStringArrayListExtra("selectCubes");
            leaveMessage = data.getStringExtra("leaveMessage");
            mPresenter.recommendUserTo(cubeIds, mDataModel.niceName, mDataModel.lface,
                    mDataModel.cubeId, mDataModel.uid, mDataModel.spapId);
        }
    }

    @Override
    public void showLoading() {
        // Prevents a second show and any show after the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            // hide keeps the dialog object, so showLoading can show it again.
            mLoadingDialog.hide();
        }
    }

    @Override
    public void finish() {
        super.finish();
        //设置退出动画
        overridePendingTransition(0, R.anim.right_out);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is counted once.
        StatisticsUtil.onPageStart(this, "好友详情页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "好友详情页面");
    }

    @Override
    public void queryIsForbiddenSuccess(ForbiddenDbModel dbModel) {
        // Any stored record counts as blocked, and null counts as not blocked.
        if (dbModel != null) {
            mForbiddenStatusTv.setVisibility(View.VISIBLE);
        } else {
            mForbiddenStatusTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void addToForbiddenSuccess() {
        // Showing the label makes the next menu offer unblock.
        mForbiddenStatusTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteFromForbiddenSuccess() {
        // Hiding the label makes the next menu offer 屏蔽TA again.
        mForbiddenStatusTv.setVisibility(View.GONE);
        // Other screens listening on the bus refresh their block state. The local message step
        // uses the cubeId of the loaded contact.
        RxBus.getInstance().post("refresh_forbidden_status");
        ForbiddenManager.getInstance().addMessageToLocal(mDataModel.cubeId);
    }

    /**
     * Nothing is shown on failure, and the label keeps its state.
     */
    @Override
    public void addToForbiddenFailed(int code, String desc) {

    }

    /**
     * Nothing is shown on failure, so the label still reads blocked.
     */
    @Override
    public void deleteFromForbiddenFailed(int code, String desc) {

    }
}
