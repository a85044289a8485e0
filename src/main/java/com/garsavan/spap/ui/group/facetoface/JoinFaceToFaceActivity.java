/*
 * Shows a face-to-face group session: its four-digit code, a grid of the members who have entered
 * it, and a button to create or enter the group. The session data comes from the launch intent. A
 * Handler on the main looper then asks the presenter every 2000 ms to refresh the session by its
 * ffId. Each refreshFaceToFaceSucceed callback replaces member names with local remarks and sets
 * the button text by whether the group exists yet. A local database lookup fills mGroup so the
 * group's name and cube are on hand later. Joining opens the group chat and stops polling, and
 * leaving with back tells the presenter to quit the session.
 */
package com.garsavan.spap.ui.group.facetoface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.FaceToFace;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

/**
 * 加入面对面聊天页面
 */

public class JoinFaceToFaceActivity extends BaseActivity<FaceToFacePresenter> implements FaceToFaceContract.View {

    private RecyclerView mRecyclerView;
    private Button mJoinBtn;
    private TextView mJoinTv;
    private UserAdapter mApadter;

    /**
     * Four digit cells for the session code, filled in order 0 to 3 by initData.
     */
    private List<TextView> mNumbers = new ArrayList<>();
    private FaceToFaceData mFaceToFaceData;
    /**
     * Polling task built by refreshFaceToFace; kept so onDestroy and joinFaceToFaceSucceed can
     * remove it from mHandler.
     */
    private Runnable mRunnable;
    private int mDelayTime = 2000;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CustomLoadingDialog mLoadingDialog = null;
    /**
     * Group name and cube read from the local database; null until the lookup in initData emits a
     * non-null model, so every reader checks it first.
     */
    private GroupData.Group mGroup = null;

    /**
     * Stores data under the key "faceToFaceData", which initData reads back; the cast means
     * context must be an Activity, and the zero transition ids open the screen without animation.
     */
    public static void start(Context context, FaceToFaceData data) {
        Intent intent = new Intent(context, JoinFaceToFaceActivity.class);
        intent.putExtra("faceToFaceData", data);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_facetoface;
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();

        mNumbers.add((TextView) findViewById(R.id.tv_num_0));
        mNumbers.add((TextView) findViewById(R.id.tv_num_1));
        mNumbers.add((TextView) findViewById(R.id.tv_num_2));
        mNumbers.add((TextView) findViewById(R.id.tv_num_3));
        mRecyclerView = (RecyclerView) findViewById(R.id.recylerview);
        mJoinBtn = (Button) findViewById(R.id.btn_join);
        mJoinTv = (TextView) findViewById(R.id.tv_join);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);

        mApadter = new UserAdapter(R.layout.item_facetoface_user, this);
        mRecyclerView.setAdapter(mApadter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ic_back).setOnClickListener(this);
        findViewById(R.id.btn_join).setOnClickListener(this);
    }

    @Override
    protected FaceToFacePresenter createPresenter() {
        return new FaceToFacePresenter(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Same extra key that start writes.
        mFaceToFaceData = (FaceToFaceData) getIntent().getSerializableExtra("faceToFaceData");
        if(mFaceToFaceData.group != null){
            //当有群id时 从数据库获取群名字
            if (mFaceToFaceData.group.groupId != null && !mFaceToFaceData.group.groupId.isEmpty()) {
                // debounce waits one second without a new emission and keeps only the last one;
                // the result only fills mGroup, so the digits and member grid below do not wait
                // for it.
                GroupManager.getInstance().queryGroupById(mFaceToFaceData.group.groupId, false)
                        .debounce(1, TimeUnit.SECONDS)
                        .compose(RxSchedulers.<GroupDBModel>io_main())
                        .subscribe(new ApiSubscriber<GroupDBModel>(mContext) {
                            @Override
                            protected void _onNext(GroupDBModel model) {
                                if (model != null) {
                                    //群的群名和群id
                                    mGroup = new GroupData.Group();
                                    mGroup.cube = model.realmGet$cube();
                                    mGroup.groupName = model.realmGet$groupName();
                                }
                            }

                            @Override
                            protected void _onCompleted() {

                            }

                            @Override
                            protected void _onError(String message, int code) {

                            }
                        });
            }
            // The member list from the intent shows at once, and each poll result replaces it
            // later.
            mApadter.refreshDataList(mFaceToFaceData.group.users);

            // Splits the code into single digits, e.g. 4827 gives 4827/1000=4, 48%10=8, 482%10=2
            // and 7; code%1000%100%10 equals code%10.
            int code = mFaceToFaceData.group.code;
            mNumbers.get(0).setText(code/1000 + "");
            mNumbers.get(1).setText(code/100%10 + "");
            mNumbers.get(2).setText(code/10%10 + "");
            mNumbers.get(3).setText(code%1000%100%10 + "");

        }
        //开启轮询
        refreshFaceToFace();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.btn_join:
                //加群
                if (mFaceToFaceData.group != null) {
                    // The result arrives in joinFaceToFaceSucceed, or in showTip on failure.
                    mPresenter.joinFaceToFace(mFaceToFaceData.group.ffId);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //退出面对面建群
        if (mFaceToFaceData.group != null) {
            // Tells the server this user has left the session before the screen closes.
            mPresenter.quitFaceToFace(mFaceToFaceData.group.ffId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop so it no longer reposts itself to the main-looper Handler once
        // the activity is gone.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // Skips a dialog that is already showing or an activity that is already destroyed;
        // hideLoading uses the mirror checks.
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
    public void creatFaceToFaceSucceed(FaceToFaceData faceToFaceData) {

    }

    @Override
    public void refreshFaceToFaceSucceed(final FaceToFaceData faceToFaceData) {
        if (faceToFaceData.group != null) {
            if (faceToFaceData.group.users != null){
                // Collects the member uids so their local records can be fetched in one query.
                final List<Long> list = new ArrayList<>();
                for (FaceToFace.User user : faceToFaceData.group.users){
                    list.add(user.uid);
                }
                //刷新成员昵称
                UserRepository.getInstance().queryUserByIds(list)
                        .compose(RxSchedulers.<List<UserDBModel>>io_main())
                        .map(new Func1<List<UserDBModel>, List<UserDBModel>>() {
                            @Override
                            public List<UserDBModel> call(List<UserDBModel> list) {
                                // Where a local record has a non-empty remark, that remark
                                // replaces the server nickname of the member with the same uid;
                                // members with no record keep the server nickname.
                                if (list != null && list.size() > 0){
                                    for (UserDBModel userDBModel : list){
                                        for (FaceToFace.User user : faceToFaceData.group.users) {
                                            if (user.uid == userDBModel.realmGet$uid() && !TextUtils.isEmpty(userDBModel.realmGet$remark())){
                                                user.nickname = userDBModel.realmGet$remark();
                                            }
                                        }
                                    }
                                }
                                // The grid is refreshed even when no local records are found.
                                mApadter.refreshDataList(faceToFaceData.group.users);
                                return list;
                            }
                        })
                        .compose(RxSchedulers.<List<UserDBModel>>io_main())
                        .subscribe();

            }
            // A true state means the group already exists: the button enters it, and the label
            // prefers the locally stored group name to the server's cnickname.
            if (faceToFaceData.group.state) {
                mJoinBtn.setText(getString(R.string.enter_group));
                if (mGroup != null) {
                    faceToFaceData.group.cnickname = mGroup.groupName;
                }
                mJoinTv.setText(faceToFaceData.group.cnickname + getString(R.string.created_group));
            } else {
                // Otherwise the group does not exist yet and the first member to click creates it.
                mJoinBtn.setText("立即建群");
                mJoinTv.setText("第一个点击的人将创建群聊");
            }
        }
    }

    @Override
    public void joinFaceToFaceSucceed(JoinFaceToFaceData data) {
        // Prefers the group returned by the join call and falls back to mGroup; when both are null
        // no chat opens, but the activities are still finished.
        if(data != null && data.group != null) {
            SyncDataTask.syncGroupDetail(data.group.cube);
            CubeUI.getInstance().startGroupChat(this, data.group.cube, data.group.groupName, -1);
        }else if(mGroup != null){
            SyncDataTask.syncGroupDetail(mGroup.cube);
            CubeUI.getInstance().startGroupChat(this, mGroup.cube, mGroup.groupName, -1);
        }
        // Closes every activity except the main one, then stops polling.
        ActivityManager.getInstance().finishActivityExcludeMain();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void showTip(String error) {
        // The error text is ignored, and the user always sees the same fixed message.
        ToastUtil.showToast(mContext, "当前无法加入聊天，请稍后再试");
    }

    /**
     * Starts polling: the first run is posted with zero delay and each run reposts itself after
     * mDelayTime, 2000 ms, until the runnable is removed.
     */
    public void refreshFaceToFace() {

        mRunnable = new Runnable() {

            @Override
            public void run() {
                //开启轮询
                if(mFaceToFaceData.group != null){
                    mPresenter.refreshFaceToFace(mFaceToFaceData.group.ffId);
                }
                // Reposts even when there is no group, so the loop keeps running without sending
                // requests.
                mHandler.postDelayed(this, mDelayTime);
            }
        };
        mHandler.postDelayed(mRunnable, 0);
    }
}
