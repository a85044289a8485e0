/*
 * Lets the user pick group members for a group voice or video call, either applying for a new
 * conference bound to the group or inviting the picked members into the group's running one. One
 * of the start methods packs the arguments into a "data" bundle, initView reads it and builds the
 * search view and adapter, and initData asks the presenter for the member list, which comes back
 * through queryGroupMemberListSucceed. Selection lives in two places, the adapter's check state
 * and the icon row in the search view, and the listeners keep them in step by cube id while
 * updateOperationBtn reflects both. The right button either applies for a conference, after which
 * onConferenceApplied joins it and onConferenceJoined opens GroupCallActivity, or sends an invite.
 * The screen receives conference callbacks from onCreate until onDestroy.
 */
package com.garsavan.cubeware.ui.call.group.addgroupcall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.enmu.CallStatus;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.service.conference.ConferenceHandle;
import com.garsavan.cubeware.service.conference.ConferenceStateListener;
import com.garsavan.cubeware.ui.call.group.adapter.SelectGroupMemberAdapter;
import com.garsavan.cubeware.ui.call.group.groupcall.GroupCallActivity;
import com.garsavan.cubeware.ui.chat.panel.input.CubeTextWatcher;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.CubeLoadingDialog;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.conference.Conference;
import cube.service.conference.ConferenceState;
import cube.service.conference.ConferenceStream;
import cube.service.conference.ConferenceType;
import cube.service.conference.MemberAction;

import java.util.ArrayList;
import java.util.List;

public class AddGroupCallActivity extends CubeBaseActivity<AddGroupCallPresenter> implements AddGroupCallContract.View, ConferenceStateListener{

    /**
     * Keys of the "data" bundle that both start overloads fill and getArguments reads back.
     */
    private static final String GROUP_ID = "group_id";
    private static final String OLD_MEMBER_ID_LIST = "old_member_id_list";
    private static final String CREATE = "create";
    private static final String TYP = "typ";

    private String mGroupId;
    private TextView mBack;
    private TextView mRight;
    private TextView mNoDataTv;
    private RecyclerView mRv;
    private RelativeLayout mEmpty;

    private IconSearchView mSearchView;
    private SelectGroupMemberAdapter mAdapter;
    /**
     * Ids of members already in the call; handed to the adapter and used by showGroupMemberList to
     * pre-add their icons. getArguments replaces a null with an empty list.
     */
    private List<String> mOldMemberIdList = new ArrayList<>();
    /**
     * Full, unfiltered member list from the last query; filterData falls back to it when the
     * keyword is empty.
     */
    private List<CubeGroupMemberViewModel> mMemberViewModelList = new ArrayList<>();

    private CubeLoadingDialog mLoadingDialog; //登录对话框
    /**
     * Holds only the "already in a call, join?" dialog, so onConferenceFailedTip can see whether
     * one is already showing and not stack a second.
     */
    private AlertDialog dialog;
    private String mTyp;
    /**
     * Picks the right button's action: true applies for a new conference, false invites into the
     * group's existing one.
     */
    private boolean mCreate;

    /**
     * Time in ms of the last accepted tap on the right button; any tap less than 2000 ms after it
     * is dropped.
     */
    private long lastClickTimeStamp = 0;  // 上次点击的时间戳
    /**
     * Optional models from the second start overload; the search view receives them only when the
     * list is non-empty.
     */
    private ArrayList<CubeGroupMemberViewModel> models;


    /**
     * Starts the screen without preset models; every argument travels inside one bundle under the
     * extra "data", which getArguments requires.
     */
    public static void start(Context context, String groupId, String typ, ArrayList<String> oldMemberIdList, boolean create) {
        Intent intent = new Intent(context, AddGroupCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID, groupId);
        bundle.putSerializable(OLD_MEMBER_ID_LIST, oldMemberIdList);
        bundle.putBoolean(CREATE, create);
        bundle.putString(TYP, typ);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, plus a "models" list; the presence of that key is what makes
     * getArguments read it.
     */
    public static void start(Context context, String groupId, String typ, ArrayList<String> oldMemberIdList, ArrayList<CubeGroupMemberViewModel> models, boolean create) {
        Intent intent = new Intent(context, AddGroupCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(GROUP_ID, groupId);
        bundle.putSerializable(OLD_MEMBER_ID_LIST, oldMemberIdList);
        bundle.putSerializable("models", models);
        bundle.putBoolean(CREATE, create);
        bundle.putString(TYP, typ);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Reads the "data" bundle and assumes it is there, as both start methods put it. A missing
     * old-member list becomes empty so later size checks and the adapter always get a list.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mGroupId = bundle.getString(GROUP_ID);
        mTyp = bundle.getString(TYP);
        mCreate = bundle.getBoolean(CREATE);
        mOldMemberIdList = (ArrayList<String>) bundle.getSerializable(OLD_MEMBER_ID_LIST);
        if (mOldMemberIdList == null) {
            mOldMemberIdList = new ArrayList<>();
        }
        if (bundle.containsKey("models")) {
            models = (ArrayList<CubeGroupMemberViewModel>) bundle.getSerializable("models");
        }
    }

    @Override
    protected AddGroupCallPresenter createPresenter() {
        return new AddGroupCallPresenter(this, this);
    }


    @Override
    protected void initView() {
        // Arguments must be read first, because the search view and adapter below use models and
        // mOldMemberIdList.
        getArguments();

        initLoadingView(this);

        mSearchView = (IconSearchView) findViewById(R.id.search_view);
        mSearchView.setAddGroupCall(true);
        if (models != null && !models.isEmpty()) {
            mSearchView.setModels(models);
        }
        mSearchView.setHint("搜索群成员");

        mBack = (TextView) findViewById(R.id.title_back);
        mRight = (TextView) findViewById(R.id.title_right);
        mNoDataTv = (TextView) findViewById(R.id.tips_tv);
        mRv = (RecyclerView) findViewById(R.id.members_rv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);

        // The adapter starts with no data; showGroupMemberList fills it once the presenter
        // returns.
        mAdapter = new SelectGroupMemberAdapter(null, mOldMemberIdList, 25);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        mRv.setLayoutManager(linearLayoutManager);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setAdapter(mAdapter);

        // Sets the initial button label and its disabled state before any member is picked.
        updateOperationBtn();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_group_call;
    }

    /**
     * Applies for a conference bound to the group, listing only the current user; the other
     * members are not part of this request. Voice passes 25 as the number and any other type
     * passes 9. Nothing is sent when mGroupId is empty. The outcome arrives in onConferenceApplied
     * or onConferenceFailed.
     */
    private void createConference() {
        if (!TextUtils.isEmpty(mGroupId)) {
            List<String> list = new ArrayList<>();
            list.add(CubeSpUtil.getCubeUser().getCubeId());
            if (mTyp.equals(ConferenceType.VoiceCall.getType())) {
                CubeEngine.getInstance().getConferenceService().applyConference(mGroupId, list, ConferenceType.VoiceCall, 25, true, 0, false);
            } else {
                CubeEngine.getInstance().getConferenceService().applyConference(mGroupId, list, ConferenceType.VideoCall, 9, true, 0, false);
            }
        }
    }

    /**
     * Invites the newly checked members into the group's current conference. The cap is 25, or 16
     * for screen share: with 20 members present and 6 picked, 26 > 25, so the limit dialog shows
     * and no invite is sent. The screen closes only when the service reports the invite as sent.
     */
    private void inviteConference() {
        String conferenceId = CallManager.getInstance().getConferenceId(mGroupId);
        ArrayList<String> list = getMember();
        Conference conference = CallManager.getInstance().getConference(mGroupId);

        int size = 25;
        if (TextUtils.equals(mTyp, ConferenceType.ShareScreen.type)) {
            size = 16;
        }
        if (conference.getAllMember().size() + list.size() > size) {
            showLimitDialog(size);
            return;
        }
        boolean invited = CubeEngine.getInstance().getConferenceService().inviteConference(conferenceId, list);
        if (invited) {
            KeyBoardUtil.closeKeyboard(mContext, mSearchView.getSearchEditText());
            finish();
        }
    }

    /**
     * 初始化登录的dialog
     */
    public void initLoadingView(Context context) {
        // The loading dialog cannot be dismissed by touching outside it; showLoading and
        // hideLoading control it.
        mLoadingDialog = new CubeLoadingDialog(context);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setLoadingText(context.getString(R.string.group_call_login));
    }


    @Override
    protected void initData() {
        // Without a network the member query cannot run, so the screen closes at once and no query
        // is made.
        if (!NetworkUtil.isNetAvailable(CubeUI.getInstance().getContext())) {
            ToastUtil.showToast(R.string.network_is_not_available);
            finish();
            return;
        }

        // The result reaches queryGroupMemberListSucceed, or onError on failure, through the
        // presenter.
        mPresenter.queryGroupMemberList(mGroupId);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBack.setOnClickListener(v -> {
            KeyBoardUtil.closeKeyboard(mContext, mSearchView.getSearchEditText());
            finish();
        });

        mRight.setOnClickListener(v -> {
            //防止快速重复点击
            long currentStamp = System.currentTimeMillis();
            long lastStamp = lastClickTimeStamp;
            if (currentStamp - lastStamp < 2000) {
                return;/* fast double click , return */
            }
            lastClickTimeStamp = currentStamp;
            if (mCreate) {
                createConference();
            } else {
                inviteConference();
            }
        });

        mAdapter.setOnItemSelectedListener(new SelectGroupMemberAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(CubeGroupMemberViewModel viewModel) {
                // Keeps the icon row in step with the adapter's check state, keyed by cube id,
                // then refreshes the button.
                if (viewModel.isChecked()) {
                    addIconView(viewModel);
                } else {
                    removeIconView(viewModel.getCubeId());

                }
                updateOperationBtn();
            }

            @Override
            public void onItemError() {
                // Called by the adapter when a pick would pass its limit; shows the same cap that
                // inviteConference checks.
                int size = 25;
                if (TextUtils.equals(mTyp, ConferenceType.ShareScreen.type)) {
                    size = 16;
                }
                showLimitDialog(size);
            }
        });

        mSearchView.setOnIconRemoveListener(new IconSearchView.OnIconRemoveListener() {
            @Override
            public void onIconRemoved(View view, Object data) {
                // Icons are tagged with the member's cube id in addIconView, so removing an icon
                // unchecks that member in the adapter.
                if (data instanceof String) {
                    mAdapter.removeSelectedUser(((String) data));
                    updateOperationBtn();
                }
            }
        });

        mSearchView.addTextChangedListener(new CubeTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The keyword is trimmed, so a query of only spaces restores the full list.
                filterData(s.toString().trim());
            }
        });

        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the keyboard on any touch of the list; returning false leaves the touch
                // to the list, so scrolling and clicks still work.
                mSearchView.closeKeyboard();
                return false;
            }
        });
    }

    /**
     * Upper-cases the keyword, so matching in StringUtil.filterCubeData sees it in that form. An
     * empty keyword restores the full list and the empty view follows its size. Otherwise matches
     * are collected into filterList, the current user is dropped unless their role is nonzero, and
     * the adapter gets the rest as search data. The empty view follows the size of filterList,
     * counted before that removal.
     */
    private void filterData(String keyWord) {
        List<CubeGroupMemberViewModel> filterList = new ArrayList<>();
        keyWord = keyWord.toUpperCase();
        if (TextUtils.isEmpty(keyWord)) {
            mAdapter.refreshDataList(mMemberViewModelList);
            updateOperationBtn();
            setEmpty(mMemberViewModelList.size());
            return;
        }

        for (CubeGroupMemberViewModel model : mMemberViewModelList) {
            StringUtil.filterCubeData(keyWord, model, filterList);
        }
        mAdapter.setKey(keyWord);
        List<CubeGroupMemberViewModel> searchData = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            CubeGroupMemberViewModel model = filterList.get(i);
            String cubeId = model.getCubeId();
            // Keeps a model unless it is the current user with role 0.
            if (!cubeId.equals(CubeSpUtil.getCubeUser().getCubeId()) || (model.getRole() != 0)) {
                searchData.add(model);
            }

        }
        mAdapter.refreshSearchDataList(searchData);
        setEmpty(filterList.size());
        updateOperationBtn();

    }


    /**
     * A size above zero shows the list; zero hides it and shows the empty view with a no-results
     * message.
     */
    private void setEmpty(int size) {
        if (size > 0) {
            mRv.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);

            mNoDataTv.setText("没有搜索到相关的群成员");
        }
    }


    private void removeIconView(String code) {
        if (!TextUtils.isEmpty(code)) {
            mSearchView.removeIconView(code);
        }
    }

    /**
     * Builds a 40dp circular avatar with 4dp side padding, falling back to the default head image,
     * and adds it under the member's cube id; removeIconView and onIconRemoved later use that id.
     */
    public void addIconView(CubeGroupMemberViewModel model) {
        if (model != null) {
            ImageView icon = new ImageView(this);
            icon.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            icon.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(model.getUserFace(), this, icon, R.drawable.default_head_user);
            mSearchView.addIconView(icon, model.getCubeId());
        }
    }


    /**
     * The count in the label comes from the icon row, while the enabled state and its colour, C7
     * when enabled and C8 otherwise, follow the adapter's isCheckedNew.
     */
    private void updateOperationBtn() {
        int count = mSearchView.getIconViewCount();
        String selectCount = String.format(getString(R.string.select_group_complete), count);
        mRight.setText(selectCount);
        boolean checked = mAdapter.isCheckedNew();

        mRight.setTextColor(getResources().getColor(checked ? R.color.C7 : R.color.C8));
        mRight.setEnabled(checked);

    }


    /**
     * 显示群成员列表
     */
    private void showGroupMemberList(List<CubeGroupMemberViewModel> memberList) {
        // A null or empty result leaves the current list and icons untouched.
        if (memberList == null || memberList.isEmpty()) {
            return;
        }
        // Adds an icon for each member whose id is in mOldMemberIdList, so current participants
        // appear in the row; an id listed twice gets two icons.
        for (CubeGroupMemberViewModel cgmv : memberList) {
            String id = cgmv.getCubeId();
            if (mOldMemberIdList != null && mOldMemberIdList.size() > 0) {
                for (String oldId : mOldMemberIdList) {
                    if (TextUtils.equals(id, oldId)) {
                        addIconView(cgmv);
                    }
                }
            }
        }
        // The list is kept as given and becomes the base that filterData restores.
        mMemberViewModelList = memberList;
        mAdapter.refreshDataList(mMemberViewModelList);

        updateOperationBtn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so conference callbacks reach this screen only
        // while it exists.
        ConferenceHandle.getInstance().addConferenceStateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConferenceHandle.getInstance().removeConferenceStateListener(this);
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it is not already showing and the activity is not destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * After a successful apply, joins the conference, with video only when its type is VideoCall,
     * and shows loading until onConferenceJoined or a failure hides it.
     */
    @Override
    public void onConferenceApplied(Conference conference) {
        CubeEngine.getInstance().getConferenceService().join(conference.getConferenceId(), ConferenceType.VideoCall == conference.getConferenceType());
        showLoading();
    }

    /**
     * Acts only on conferences bound to this group. VideoCall opens GroupCallActivity in the video
     * state, SFU_VIDEO_CALL opens nothing, and any other type opens it in the audio state; the
     * screen finishes in all three cases. getMember supplies the members checked here.
     */
    @Override
    public void onConferenceJoined(Conference conference, String reason) {//加入会议
        if (conference.getBindGroupId().equals(mGroupId)) {
            hideLoading();
            if (conference.getConferenceType() == ConferenceType.VideoCall) {
                GroupCallActivity.start(this, conference.getBindGroupId(), conference, conference.getFounder(), CallStatus.GROUP_VIDEO_CALLING, getMember());
            } else if (conference.getConferenceType() == ConferenceType.SFU_VIDEO_CALL) {
            } else {
                GroupCallActivity.start(this, conference.getBindGroupId(), conference, conference.getFounder(), CallStatus.GROUP_AUDIO_CALLING, getMember());
            }
            finish();
        }
    }

    @Override
    public void onConferenceUpdated(Conference conference, List<MemberAction> memberActionList) {//会议更新
    }

    @Override
    public void onConferenceInviteResponded(
            Conference conference,
            List<String> arrivedMembers,
            List<String> busyMembers,
            List<String> offlineMembers,
            List<String> unknownMembers
    ) {
    }

    @Override
    public void onConferenceClosed(Conference conference) {//会议关闭
    }

    @Override
    public void onConferenceQuited(Conference conference, String reason) {//退出会议

    }

    /**
     * Branch order matters. OtherTerminalsAnswered and AlreadyInCalling first toast;
     * ApplyConferenceFailed hides loading, toasts and closes. AlreadyInCalling then also hits the
     * second check, which hides loading and closes. ConferenceExist offers to join the running
     * call. Any other code, OtherTerminalsAnswered included, closes the screen only when reason
     * matches the group's conference id.
     */
    @Override
    public void onConferenceFailed(String reason, CubeError error) {
        //如果其他终端在接通，需要toast 告知用户
        LogUtil.i("AddGroupCallActivity", "onConferenceFailed conferenceId->" + reason + " ,cubeError->" + error.code);

        if (error.code == CubeErrorCode.OtherTerminalsAnswered.getCode() || error.code == CubeErrorCode.AlreadyInCalling.getCode()) {
            ToastUtil.showToast(AddGroupCallActivity.this, "其他设备已接听，请稍后再试");
        } else if (error.code == CubeErrorCode.ApplyConferenceFailed.getCode()) {
            hideLoading();

            ToastUtil.showToast(AddGroupCallActivity.this, Toast.LENGTH_SHORT, "创建会话失败，请稍后再试");
            finish();
            return;
        }

        if (error.code == CubeErrorCode.AlreadyInCalling.getCode()) {
            hideLoading();
            ToastUtil.showToast("其他设备已接听，请稍后再试");
            finish();
            return;
        }

        // 群音视频已经开始
        if (error.code == CubeErrorCode.ConferenceExist.getCode()) {
            hideLoading();
            onConferenceFailedTip(reason);
            return;
        }
        // 失败的是否为当前群的会议
        String conferenceId = CallManager.getInstance().getConferenceId(mGroupId);
        if (reason != null && reason.equals(conferenceId)) {
            hideLoading();
            finish();
        }
    }

    /**
     * Collects the cube ids of the adapter's newly checked members; used as the invite list and
     * handed to GroupCallActivity.
     */
    private ArrayList<String> getMember() {
        ArrayList<String> list = new ArrayList<>();
        List<CubeGroupMemberViewModel> data = mAdapter.getNewCheckedData();
        for (CubeGroupMemberViewModel memberViewModel : data) {
            list.add(memberViewModel.getCubeId());
        }
        return list;
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: hides only a dialog that is showing, and only while the activity is
        // not destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (!isDestroyed()) {
                mLoadingDialog.hide();
            }
        }
    }

    /**
     * Shows a non-cancelable prompt: Cancel dismisses it and closes the screen, Join calls
     * onApplyJoin and leaves the dialog open until that succeeds.
     */
    private void onConferenceFailedTip(String reason) {
        // 群音视频已经开始
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeBtn = (TextView) view.findViewById(R.id.negative_tv);
        negativeBtn.setText("取消");
        TextView positiveBtn = (TextView) view.findViewById(R.id.positive_tv);
        positiveBtn.setText("加入");
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        contentTv.setText("正在语音聊天，是否加入？");

        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        negativeBtn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        positiveBtn.setOnClickListener(v -> {
            onApplyJoin();
        });
        dialog.show();
    }

    /**
     * Looks up the group's conference. On success, if CubeUI reports a call already in progress,
     * it only toasts and the dialog stays; otherwise it opens GroupCallActivity in the join state,
     * dismisses the dialog and closes. onExistent does nothing.
     */
    private void onApplyJoin() {
        CallManager.getInstance().queryConference(mGroupId, new CallManager.ConferenceCallback() {
            @Override
            public void onSucceed(Conference conference) {
                if (CubeUI.getInstance().isCalling()) {
                    ToastUtil.showToast(mContext.getString(R.string.calling_please_try_again_later));
                    return;
                }
                GroupCallActivity.start(mContext, mGroupId, conference, conference.getFounder(), CallStatus.GROUP_CALL_JOIN);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }

            @Override
            public void onExistent() {

            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        // Runs the base handling first, then shows the presenter's error message as a toast.
        super.onError(code, msg);
        ToastUtil.showToast(msg);
    }

    @Override
    public void queryGroupMemberListSucceed(List<CubeGroupMemberViewModel> memberList) {
        showGroupMemberList(memberList);
    }

    @Override
    public void onConferenceCallConnected(Conference conference) {//主叫方会话已被对方接通

    }

    @Override
    public void onConferenceCallDisConnected(Conference conference, CubeError error) {

    }

    @Override
    public void onConferenceAddStream(ConferenceStream stream) {//收到新的流类型

    }

    @Override
    public void onConferenceRemoveStream(ConferenceStream stream) {//从会议中删除流类型

    }

    @Override
    public void onConferenceInvite(Conference conference, String reason) {

    }

    @Override
    public void onConferenceReject(Conference conference, String reason) {

    }

    @Override
    public void onConferenceStateChanged(ConferenceState conferenceState) {

    }

    /**
     * One-button, non-cancelable dialog stating the cap, e.g. 25 or 16. It uses a local dialog
     * rather than the field, so it does not affect the check in onConferenceFailedTip.
     */
    private void showLimitDialog(int num) {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView negativeBtn = (TextView) view.findViewById(R.id.negative_tv);
        negativeBtn.setVisibility(View.GONE);
        TextView positiveBtn = (TextView) view.findViewById(R.id.positive_tv);
        positiveBtn.setText("我知道了");
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        contentTv.setText(String.format("暂时只支持%s人同时参与", num));
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        positiveBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
