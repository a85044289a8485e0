/*
 * Lets the user pick one of the default group avatars from a three-column grid and apply it to the
 * group given by the "groupId" extra. initData shows one loading dialog and starts two presenter
 * requests: the face list, which fills the adapter and hides the dialog, and the group summary,
 * which records the group's current face id in mFaceId. The adapter holds the selection. The
 * confirm button sends the chosen id through the presenter unless it equals mFaceId. On success
 * the new face string goes back to the caller under "face" with RESULT_OK. The screen slides up
 * from the bottom on entry and slides back down when it closes itself.
 */
package com.garsavan.spap.ui.group.head.defaulthead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;
import com.garsavan.spap.ui.group.head.GroupHeadActivity;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群头像-默认头像页
 */
public class GroupDefaultHeadActivity extends BaseActivity<GroupDefaultHeadPresenter> implements GroupDefaultHeadContract.View {

    private RecyclerView mHeadRv;
    private Button mSettingBtn;
    private TextView mBackTv;

    private GroupDefaultHeadAdapter mAdapter;
    /**
     * This starts as the empty list handed to the adapter and is replaced by the fetched list when
     * it arrives.
     */
    private List<GroupDefaultHeadData.Faces> mDatas = new ArrayList<>();

    private CustomLoadingDialog mLoadingDialog;
    /**
     * The group's current face id. It stays at the int default 0 until getGroupDataSuccess
     * receives a non-null model, so before that only a face whose id is 0 counts as unchanged.
     */
    private int mFaceId;
    private String mGroupId;

    /**
     * The context is cast to Activity, so it must be one. The request code lets GroupHeadActivity
     * tell this result apart in onActivityResult.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDefaultHeadActivity.class);
        intent.putExtra("groupId", groupId);
        ((Activity)context).startActivityForResult(intent, GroupHeadActivity.REQUEST_CODE_FROM_DEFAULT);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    protected GroupDefaultHeadPresenter createPresenter() {
        return new GroupDefaultHeadPresenter(mContext, this);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_default_head;
    }


    /**
     * 获取界面参数
     */
    private void getArguments() {
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView() {
        // Fills mGroupId from the launch intent; both the summary query and the update request use
        // it.
        getArguments();
        // showLoading and hideLoading do nothing while mLoadingDialog is null, so the dialog must
        // exist before either is meant to take effect.
        initLoadingView();

        mBackTv = findViewById(R.id.icon_tv);
        mSettingBtn = findViewById(R.id.setting_btn);
        mHeadRv = findViewById(R.id.default_head_rv);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mHeadRv.setLayoutManager(gridLayoutManager);
        // With no item animator, the notifyItemChanged that clears the previous checkmark redraws
        // the cell at once instead of cross-fading.
        mHeadRv.setItemAnimator(null);
        mAdapter = new GroupDefaultHeadAdapter(mDatas);
        mHeadRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only the face-list result hides this dialog; the summary query never touches it.
        showLoading();
        mPresenter.getGroupDefaultHead();
        mPresenter.getGroupData(mGroupId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackTv.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mAdapter.setOnItemClicklistener(new GroupDefaultHeadAdapter.OnItemClicklistener() {
            @Override
            public void onItem(GroupDefaultHeadData.Faces faces, int postion) {
                // The adapter's flag turns true on the first click and nothing in the adapter sets
                // it back, so after that the button stays enabled.
                mSettingBtn.setEnabled(mAdapter.isSelector());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.icon_tv) {
            finish();
            overridePendingTransition(0, R.anim.bottom_out);
        } else if (id == R.id.setting_btn) {
            if (mAdapter.isSelector()) {
                // If the chosen face is already the group's face, the screen closes without a
                // request and without setResult, so the caller gets the default RESULT_CANCELED.
                if (mFaceId == mAdapter.getFaceId()) {
                    finish();
                    overridePendingTransition(0, R.anim.bottom_out);
                } else {
                    showLoading();
                    // The dialog is hidden again either in setGroupDefaultHeadSuccess or in the
                    // presenter's error path.
                    mPresenter.setGroupDefaultHead(mGroupId, mAdapter.getFaceId());
                }
            } else {
                ToastUtil.showToast(mContext, "至少选择其中一个");
            }
        }
    }

    @Override
    public void getGroupDefaultHead(List<GroupDefaultHeadData.Faces> facesList) {
        mDatas = facesList;
        // The adapter receives the new list through refreshDataList; reassigning mDatas alone
        // would not change what the grid shows.
        mAdapter.refreshDataList(mDatas);
        hideLoading();
    }

    @Override
    public void setGroupDefaultHeadSuccess(String groupFace) {
        // Called from the presenter's success path. The returned face string is stored in the
        // result intent before finishing.
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("face", groupFace);
        setResult(RESULT_OK, intent);
        ToastUtil.showToast(mContext, "修改成功");
        finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void getGroupDataSuccess(GroupSummaryDBModel dbModel) {
        // A null model leaves mFaceId unchanged.
        if (dbModel != null) {
            mFaceId = dbModel.realmGet$faceId();
        }
    }


    /************************************/
    /*        loading动画               */
    /************************************/
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Skips showing while the dialog is already up or after the activity is destroyed, so
        // repeated calls are harmless.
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.bottom_out);
    }


}
