/*
 * Shows one member's card within a group (name, job, phone, email, company and address) and an
 * edit entry for users the role check allows. The caller passes the group, user, role flags,
 * avatar and nickname through start(), and getArguments() reads them back during initView.
 * initData fills the header from those extras, then asks the presenter for the stored card
 * followed by a server sync. Both presenter callbacks replace mGroupCardViewModel and redraw
 * through loadData, and a refresh event or a regained network connection starts further queries.
 */
package com.garsavan.spap.ui.group.card.groupcardhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.group.GroupCardViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.group.card.edit.GroupCardEditActivity;
import com.garsavan.spap.utils.StatisticsUtil;

import rx.functions.Action1;

/**
 * Acts as the presenter's view and as a listener on the shared network state receiver; the
 * listener added in initListener is removed again in onDestroy.
 */
public class GroupCardActivity extends BaseActivity<GroupCardPresenter> implements GroupCardContract.View, NetworkStateReceiver.NetworkStateChangedListener {

    private static final String TAG = GroupCardActivity.class.getName();

    private static final int MAX_LENGTH = 12;

    /**
     * Filled from the launch bundle by getArguments and used as the key for every card query.
     */
    private String mGroupId;
    private long mUserId;

    private boolean mIsMaster;

    //是否群管理员 不是群管理员只能修改自己的名片
    private boolean mIsManager;

    private boolean mIsGroupMaster;

    /**
     * The card currently shown, handed to the edit screen on click; it starts as an empty model in
     * initData and is replaced only by non-null results.
     */
    private GroupCardViewModel mGroupCardViewModel;

    private ImageView mToolBarBackIv;
    //名片头像
    private ImageView mHeadIv;
    //名片名称
    private TextView mNameTv;
    //名片职位
    private TextView mJobTv;
    //名片手机
    private TextView mPhoneTv;
    //名片邮箱
    private TextView mEamilTv;
    //名片公司
    private TextView mCompanyTv;
    //名片地址
    private TextView mAddresTv;
    //群名片标题名称   XX的群名片
    private TextView mTitleNameTv;
    //编辑按钮   编辑群名片
    private LinearLayout mEditLl;

    private String mFace;//头像
    private String mNickName;//昵称

    @Override
    protected GroupCardPresenter createPresenter() {
        return new GroupCardPresenter(this, this);
    }

    /**
     * Packs every argument into a nested bundle under "data"; the key strings here must match the
     * ones read in getArguments, or the activity gets Bundle defaults (null, 0 or false) instead.
     */
    public static void start(Context context, String groupId, long userId, boolean isMaster, boolean isManager, boolean isGroupMaster, String face, String nickanme) {
        Intent intent = new Intent(context, GroupCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putLong("userId", userId);
        bundle.putBoolean("isMaster", isMaster);
        bundle.putBoolean("isManager", isManager);
        bundle.putBoolean("isGroupMaster", isGroupMaster);
        bundle.putString("face", face);
        bundle.putString("nickname", nickanme);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Re-reads the stored card whenever "event_refresh_group_card" is posted through
        // mRxManager, without another server sync.
        mRxManager.on("event_refresh_group_card", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.queryGroupCardInfo(mGroupId, mUserId);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initData touches the ids, since it loads the group and user ids and the
        // avatar and nickname extras.
        getArguments();
        mToolBarBackIv = (ImageView) findViewById(R.id.ic_back);
        mHeadIv = (ImageView) findViewById(R.id.head_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mJobTv = (TextView) findViewById(R.id.job_tv);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mEamilTv = (TextView) findViewById(R.id.mail_tv);
        mCompanyTv = (TextView) findViewById(R.id.company_tv);
        mAddresTv = (TextView) findViewById(R.id.location_tv);
        mTitleNameTv = (TextView) findViewById(R.id.title_card_name);
        mEditLl = (LinearLayout) findViewById(R.id.edit_ll);
    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("groupId");
        mUserId = bundle.getLong("userId");
        mIsMaster = bundle.getBoolean("isMaster");
        mIsManager = bundle.getBoolean("isManager");
        mIsGroupMaster = bundle.getBoolean("isGroupMaster");
        mFace = bundle.getString("face");
        mNickName = bundle.getString("nickname");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mToolBarBackIv.setOnClickListener(this);
        mEditLl.setOnClickListener(this);
        NetworkStateReceiver.getInstance().addNetworkStateChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mGroupCardViewModel = new GroupCardViewModel();
        // The local read comes first for a quick display, then the server sync, whose result is
        // written to the database and pushed back through refreshGroupCard.
        mPresenter.queryGroupCardInfo(mGroupId, mUserId);
        //从服务器获取名片
        mPresenter.queryGroupCardInfoAndSync(mGroupId, mUserId);
        // The header starts from the launch extras; loadData later overwrites the name with the
        // card's name, or "--" when that is empty.
        GlideUtil.loadCircleImage(mFace, this, mHeadIv, R.drawable.default_head_user);
        mNameTv.setText(mNickName);
        // Viewing your own card uses a title string without a name.
        if (mUserId == UserSP.getInstance().getUserID()) {
            mTitleNameTv.setText(getString(R.string.groupcard_title_only));
        } else {
            // Names over 12 characters are cut: a 15-character name shows its first 12, then
            // "...", then the title suffix, while a 12-character name is shown whole.
            if (mNickName.length() > 12) {
                String name = mNickName.substring(0, 12);
                mTitleNameTv.setText(name + "..." + getString(R.string.groupcard_title));
            } else {
                mTitleNameTv.setText(mNickName + getString(R.string.groupcard_title));
            }
        }

        // && binds tighter than ||, so this reads mIsMaster || (mIsManager && !mIsGroupMaster) ||
        // own card; for example mIsManager true and mIsGroupMaster true, with mIsMaster false on
        // another user's card, hides the edit row.
        if (mIsMaster || mIsManager && !mIsGroupMaster || mUserId == UserSP.getInstance().getUserID()) {
            mEditLl.setEnabled(true);
        } else {
            mEditLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryGroupCardSucceed(GroupCardViewModel viewModel) {
        // A null result keeps the card already on screen, here and in refreshGroupCard.
        if (viewModel != null) {
            mGroupCardViewModel = viewModel;
            loadData(viewModel);
        }
    }

    @Override
    public void refreshGroupCard(GroupCardViewModel groupCardViewModel) {
        if (groupCardViewModel != null) {
            mGroupCardViewModel = groupCardViewModel;
            loadData(groupCardViewModel);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.edit_ll:
                // Passes the current model, which is still the empty one from initData if no query
                // has returned yet.
                GroupCardEditActivity.start(this, mGroupCardViewModel, mUserId, mFace);
                break;
        }
    }

    private void loadData(GroupCardViewModel viewModel) {
        if (viewModel != null) {
            // Each empty or null field is displayed as "--".
            mNameTv.setText(TextUtils.isEmpty(viewModel.name) ? "--" : viewModel.name);
            mCompanyTv.setText(TextUtils.isEmpty(viewModel.company) ? "--" : viewModel.company);
            mAddresTv.setText(TextUtils.isEmpty(viewModel.address) ? "--" : viewModel.address);
            mPhoneTv.setText(TextUtils.isEmpty(viewModel.mobile) ? "--" : viewModel.mobile);
            mEamilTv.setText(TextUtils.isEmpty(viewModel.email) ? "--" : viewModel.email);
            mJobTv.setText(TextUtils.isEmpty(viewModel.job) ? "--" : viewModel.job);
            // The job row is hidden when empty, so its "--" placeholder never shows.
            mJobTv.setVisibility(TextUtils.isEmpty(viewModel.job) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showTip(String message) {
        // Server sync errors end here and are only logged, not shown on screen.
        Log.d(TAG, "message:" + message);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_card;
    }

    @Override
    public void onNetworkStateChanged(boolean connectState) {
        // Only a regained connection triggers a sync; losing the connection does nothing.
        if (connectState) {
            //网络改变从服务器获取名片
            mPresenter.queryGroupCardInfoAndSync(mGroupId, mUserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStateReceiver.getInstance().removeNetworkStateChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause; both calls use the same page name.
        StatisticsUtil.onPageStart(this,"群名片页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this,"群名片页面");
    }

}
