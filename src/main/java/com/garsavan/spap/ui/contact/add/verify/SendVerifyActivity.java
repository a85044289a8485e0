/*
 * Sends a friend request or a group-join request together with a greeting message. Every start
 * method puts its arguments into a Bundle under "data". A user can be given by uid, by cube id, or
 * a group by groupId. initView reads the Bundle and then sets up the title and the category row.
 * initData asks the presenter for the default category, resolves a cube id into a uid when one was
 * given, and prefills the greeting. Send takes the friend path when a uid is known and the group
 * path otherwise. The presenter answers through the View callbacks. On success the screen posts
 * refresh events and finishes.
 */
package com.garsavan.spap.ui.contact.add.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.managecategory.selectcategory.SelectCategoryActivity;
import com.garsavan.spap.utils.RegexUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * 发送申请验证的界面
 */

public class SendVerifyActivity extends BaseActivity<SendVerifyPresenter> implements SendVerifyContract.View {
    private static final String TAG = "SendVerifyActivity==";
    private TextView mSend;
    private ImageView mBack;
    private CustomLoadingDialog mLoadingDialog = null;//进度dialog
    private TextView mCategoryTv;
    private EditText mSendVerifyEt;
    private EditText mRemarkEt;

    /**
     * Starts empty. It is filled first by the presenter's default category and then replaced by a
     * choice the user makes on the category screen.
     */
    private String mCgId = "";//分组id
    private long mUid;
    private String mGroupId = "";//加群id
    private String mCubeId;//好友id

    private int mFrom;//来自哪里

    private String mFromGroupName;

    @Override
    protected SendVerifyPresenter createPresenter() {
        return new SendVerifyPresenter(this, this);
    }

    /**
     * The value of from is stored as-is. A value of 4 makes the greeting mention FromGroupName.
     */
    public static void start(Context context, long uid, int from, String FromGroupName) {
        Intent intent = new Intent(context, SendVerifyActivity.class);
        Bundle b = new Bundle();
        b.putLong("uid", uid);
        b.putInt("from", from);
        b.putString("fromGroupName", FromGroupName);
        intent.putExtra("data", b);
        context.startActivity(intent);
    }

    /**
     * Opened this way, the screen has no uid (it reads as 0) until getUserInfo gives one from the
     * remote lookup.
     */
    public static void start(Context context, String cube) {
        Intent intent = new Intent(context, SendVerifyActivity.class);
        Bundle b = new Bundle();
        b.putString("cube", cube);
        intent.putExtra("data", b);
        context.startActivity(intent);
    }

    public static void startGroup(Context context, String groupId) {
        Intent intent = new Intent(context, SendVerifyActivity.class);
        Bundle b = new Bundle();
        b.putString("groupId", groupId);
        intent.putExtra("data", b);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //事件统计
        StatisticsUtil.onEvent(this, "A_P_Add_FRIENDS", "加好友");
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // This must run before the visibility and title lines below, because they read mGroupId.
        getArguments();
        mBack = (ImageView) findViewById(R.id.title_back);
        mSend = (TextView) findViewById(R.id.title_send);
        mCategoryTv = (TextView) findViewById(R.id.category_tv);
        mSendVerifyEt = (EditText) findViewById(R.id.send_verify_et);
        mRemarkEt = (EditText) findViewById(R.id.remark_et);
        TextView title = (TextView) findViewById(R.id.title_iv);
        LinearLayout middleLl = (LinearLayout) findViewById(R.id.category_ll);
        // The category picker is shown only for friend requests, meaning when no groupId was
        // passed.
        middleLl.setVisibility(TextUtils.isEmpty(mGroupId) ? View.VISIBLE : View.GONE);
        title.setText(TextUtils.isEmpty(mGroupId) ? "添加好友" : "添加群");
    }


    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 获取传递过来的数据
     */
    private void getArguments() {
        // Keys the caller did not put in come back as null strings or 0. For example, startGroup
        // leaves mUid at 0.
        Bundle b = getIntent().getBundleExtra("data");
        mCubeId = b.getString("cube");
        mUid = b.getLong("uid");
        mGroupId = b.getString("groupId");
        mFrom = b.getInt("from");
        mFromGroupName = b.getString("fromGroupName");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mSend.setOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_send_verify;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.setCategoryList();
        // Only the cube-id entry point starts a remote lookup. Its result arrives in getUserInfo.
        if (!TextUtils.isEmpty(mCubeId)) {
            mPresenter.queryRemoteUserInfo(mCubeId);
        }

        // With from == 4 and group name "Dev", the text becomes 你好！我是群聊"Dev"的 followed by the
        // user's nickname.
        if (mFrom == 4) {
            mSendVerifyEt.setText("你好！我是群聊\"" + mFromGroupName + "\"的" + UserSP.getInstance().getUserInfo().realmGet$nickname());
        }else{

            mSendVerifyEt.setText("你好！我是" + UserSP.getInstance().getUserInfo().realmGet$nickname());
        }

        // Moves the cursor to the end of the prefilled greeting.
        mSendVerifyEt.setSelection(mSendVerifyEt.getText().length());
    }

    @Override
    public void getUserInfo(UserData user) {
        //得到对方用户的uid
        mUid = user.user.uid;
        // A user resolved from a cube id is always sent with from = 1, whatever the Bundle held.
        mFrom = 1;
    }

    /**
     * 点击选择分组
     *
     * @param view
     */
    public void selectOrganization(View view) {
        // Passes the current category id along. The chosen category comes back in
        // onActivityResult.
        SelectCategoryActivity.start(this, mCgId, -1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_send:
                // The friend path wins whenever a uid is known. Before a cube lookup returns, mUid
                // is 0, and if no groupId is set either, a tap does nothing.
                if (mUid > 0) {
                    String content = mSendVerifyEt.getText().toString().trim();
                    String remarkString = mRemarkEt.getText().toString().trim();
                    // An empty remark is allowed. A non-empty one must pass
                    // RegexUtil.checkIllegalCharacter, otherwise a toast is shown and nothing is
                    // sent.
                    if(remarkIsLegal(remarkString)){
                        mPresenter.sendVerify(remarkString, mCgId, mFrom, content, mUid, "");
                    } else {
                        ToastUtil.showToast(SendVerifyActivity.this, getResources().getString(R.string.remark_validate));
                    }
                } else if (!TextUtils.isEmpty(mGroupId)) {
                    String content = mSendVerifyEt.getText().toString().trim();
                    // A group request sends no remark and no category, with from 0 and uid 0; only
                    // the groupId and the message identify it.
                    mPresenter.sendVerify("", "", 0, content, 0, mGroupId);
                }
                break;
        }
    }

    /**
     * 备注字符串是否合法
     * @param remarkString
     * @return
     */
    private boolean remarkIsLegal(String remarkString){
        if(TextUtils.isEmpty(remarkString)){
            return true;
        }else{
            return RegexUtil.checkIllegalCharacter(remarkString);
        }
    }

    @Override
    public void showLoading() {
        // The isDestroyed check stops the dialog from being shown on a window that is already
        // gone.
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
    public void sendSuccess() {
        // The toast text is chosen by the same groupId test that chose the request path.
        if (TextUtils.isEmpty(mGroupId)) {
            ToastUtil.showToast(mContext, "添加好友请求发送成功");
        } else {
            ToastUtil.showToast(mContext, "加群请求发送成功");
        }
        //添加成功发通知刷新
        RxBus.getInstance().post("agree_refuse_friend", true);
        RxBus.getInstance().post("event_refresh_system_message", true);
        finish();
    }

    @Override
    public void setCategory(ContactCategoryViewModel contactCategoryViewModel) {
        // The default category is the first one in the list the presenter loaded.
        mCgId = contactCategoryViewModel.cgId;
    }

    @Override
    public void showTips(String message) {

    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        // For a group request, a GroupIsDisable error is handled like success: the sent toast,
        // only the system-message refresh, and finish. Any other code shows the server message.
        if (ResponseState.GroupIsDisable.getCode() == code) {
            ToastUtil.showToast(mContext, "加群请求发送成功");
            RxBus.getInstance().post("event_refresh_system_message", true);
            finish();
        } else {
            ToastUtil.showToast(this, "添加失败：" + message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any request that returns this code updates the category.
        if (resultCode == SelectCategoryActivity.RESULT_CODE_SELECT_CATEGORY) {
            mCgId = data.getStringExtra("category_id");
            String CategoryName = data.getStringExtra("category_name");
            // mCgId is always taken from the result, but the label changes only when a name came
            // back.
            if (!TextUtils.isEmpty(CategoryName)) {
                mCategoryTv.setText(CategoryName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request on the presenter so that its callbacks do not reach a
        // destroyed screen.
        mPresenter.cancelRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so page-time statistics cover the time the screen is
        // visible.
        StatisticsUtil.onPageStart(this, "发送申请验证页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "发送申请验证页面");
    }
}
