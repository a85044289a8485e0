/*
 * Shows one group task and lets the current user star it, mark it done or undone, and, by role,
 * edit or delete it. The start call passes a task id and a group cube, and initData queries the
 * group by cube. queryGroupDetailSuccess then stores the group id, asks for the task and builds
 * the completed and undone member pages. queryTaskDetailsSuccess fills the header through setInfo.
 * Each user action goes to the presenter, whose results come back through the View callbacks.
 * Those callbacks and the event bus subscriptions in OnEventMainThread keep the completion button,
 * tab counts and other screens in step.
 */
package com.garsavan.spap.ui.group.task.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.group.task.detail.compile.GroupTaskDetailEditorActivity;
import com.garsavan.spap.ui.group.task.detail.fragment.GroupDetailsPagerAdapter;
import com.garsavan.spap.ui.group.task.detail.fragment.completed.CompletedFragment;
import com.garsavan.spap.ui.group.task.detail.fragment.none.UndoneFragment;
import com.garsavan.spap.ui.group.task.listener.onGroupTaskStarListener;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.NoScrollViewPager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class GroupTaskDetailsActivity extends BaseActivity<GroupTaskDetailsPresenter> implements GroupTaskDetailsContract.View {

    /**
     * Value of mState while the description shows in full and the collapse controls are visible.
     */
    private static final int SPREAD_STATE = 0x02;
    /**
     * Value of mState while the description is cut to VIDEO_CONTENT_DESC_MAX_LINE lines and the
     * expand controls are visible.
     */
    private static final int SHRINK_UP_STATE = 0x01;
    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 1;
    private TextView mTextView;
    private LinearLayout frameLayout;
    private TextView mUpTv;
    private TextView mDownTv;
    private TextView reitorTv;
    private TextView deleteTv;
    private RelativeLayout mToolbarRl;
    private CheckBox mCheckBox;
    private View mView;

    /**
     * Member count shown on the first tab ("已完成"); it is set from the "event_group_memberscompdel"
     * event.
     */
    int size;
    /**
     * Member count shown on the second tab ("未完成"); it is set from the
     * "event_group_memberscompdel_undone" event.
     */
    int size1;
    private List<String> mListTitle;
    private ArrayList<Fragment> mFragments;
    private TextView mGroupTaskDoneTv;

    private ImageView mImageShrinkUp;
    private ImageView mImageSpread;

    private TextView mGroupTaskTitleTv;
    private TextView mGroupTaskTimeTv;
    private TextView mGroupTaskPersonTv;
    private TextView mGroupTaskDetailsTv;
    private RelativeLayout mGroupTaskDetailsll;
    private RelativeLayout mMorerl;

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    private ImageView mBackIv;
    private ImageView mMoreIv;


    private RealmList<RealmLong> members;
    private String mGroupId;
    private GroupDBModel mGroup;
    // 任务Id
    private String mTaskId;
    private String mGroupCube;

    private GroupTaskDataModel mGroupTaskDataModel;
    private List<GroupTaskDataModel.GroupMember> taskMemberIds;

    private List<Long> mNoDoneMembersId = new ArrayList<>();
    private List<Long> mMembersId = new ArrayList<>();
    /**
     * True once the current user's member entry has complete == 1; it drives the label of the
     * completion button through setGroupTaskDone.
     */
    private boolean isComplete = false;
    private int complete;
    private onGroupTaskStarListener groupTaskStarLinstener;

    /**
     * Static, so the expand or collapse state is shared by every instance of this activity in the
     * process and carries over to the next launch.
     */
    private static int mState = SHRINK_UP_STATE;


    private CustomLoadingDialog mLoadingDialog;

    private CompletedFragment completedFragment;

    /**
     * Current user's id from UserSP, compared with mMasterId and with member user ids to decide
     * which controls appear.
     */
    private long mMyuserId;
    private String mNickName;
    private boolean master;
    private boolean manager;
    /**
     * Task's masterId from the task data; the user whose id matches it gets the edit entry in the
     * more menu.
     */
    private long mMasterId;
    @Override
    protected GroupTaskDetailsPresenter createPresenter() {
        return new GroupTaskDetailsPresenter(this, this);
    }

    /**
     * Packs both ids into a nested Bundle under the "data" extra; getArgument reads them back with
     * the same keys, so the two must change together.
     */
    public static void start(Context context, String taskId, String groupCube) {
        Intent intent = new Intent(context, GroupTaskDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mGroupTaskId", taskId);
        bundle.putString("mGroupCube", groupCube);

        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Assumes the activity was launched through start; any other intent has no "data" bundle for
     * these keys to come from.
     */
    private void getArgument() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mTaskId = bundle.getString("mGroupTaskId");
        mGroupCube = bundle.getString("mGroupCube");
    }

    @Override
    protected void initView() {
        super.initView();
        initLoadingView();
        // Runs before any query, because initData needs mGroupCube and the later task query needs
        // mTaskId.
        getArgument();
        mGroupTaskTitleTv = (TextView) findViewById(R.id.group_task_tv);
        mGroupTaskTimeTv = (TextView) findViewById(R.id.group_task_time_tv);
        mGroupTaskPersonTv = (TextView) findViewById(R.id.group_task_person_tv);
        mGroupTaskDetailsTv = (TextView) findViewById(R.id.group_task_detail_tv);
        mGroupTaskDetailsll = (RelativeLayout) findViewById(R.id.group_task_detail_ll);

        mMorerl = (RelativeLayout) findViewById(R.id.more_rl);

        mDownTv = (TextView) findViewById(R.id.more_tv);
        mUpTv = (TextView) findViewById(R.id.more_tv_down);
        mTabLayout = (TabLayout) findViewById(R.id.group_task_tablayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.group_task_viewpager);
        mGroupTaskDoneTv = (TextView) findViewById(R.id.group_task_done);
        mImageSpread = (ImageView) findViewById(R.id.spread);
        mImageShrinkUp = (ImageView) findViewById(R.id.shrink_up);

        mBackIv = (ImageView) findViewById(R.id.toobar_back);
        mMoreIv = (ImageView) findViewById(R.id.toobar_more);

        mToolbarRl = (RelativeLayout) findViewById(R.id.rl);

        mCheckBox = (CheckBox) findViewById(R.id.task_star);
        mView = findViewById(R.id.view_line);

        //未获得数据
        frameLayout = (LinearLayout) findViewById(R.id.frameLayout);
        mTextView = (TextView) findViewById(R.id.text_view);

        // Hidden until setInfo knows the user's role and whether the user is the task master.
        mMoreIv.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the query chain: the group result supplies mGroupId, which the task query and
        // both fragments need.
        mPresenter.queryGroupDetail(mGroupCube);
        mMyuserId = UserSP.getInstance().getUserID();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_task_detail;
    }

    @Override
    protected void initListener() {
        super.initListener();

        mMorerl.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
        mGroupTaskDoneTv.setOnClickListener(this);

    }

    private void addFragments() {
        // Reads the current page first so a rebuilt adapter reopens the same tab rather than
        // jumping back to the first.
        int currentItem = mViewPager.getCurrentItem();
        mFragments = new ArrayList<>();
        // Both fragments get mGroupId, so this must run only after queryGroupDetailSuccess has set
        // it.
        CompletedFragment searchFragment = CompletedFragment.newInstance(mTaskId, mGroupId);
        UndoneFragment undoneFragment = UndoneFragment.newInstance(mTaskId, mGroupId);
        mFragments.add(searchFragment);
        mFragments.add(undoneFragment);
        mListTitle = new ArrayList<>();
        mListTitle.add("已完成 " + size);
        mListTitle.add("未完成 " + size1);
        mTabLayout.addTab(mTabLayout.newTab().setText(mListTitle.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mListTitle.get(1)));
        GroupDetailsPagerAdapter adapter = new GroupDetailsPagerAdapter(getSupportFragmentManager(), mListTitle, mFragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(currentItem);
    }

    /**
     * Assumes the two tabs added by addFragments exist; getTabAt returns null for a missing index.
     */
    private void refreshSize() {
        mTabLayout.getTabAt(0).setText("已完成 " + size);
        mTabLayout.getTabAt(1).setText("未完成 " + size1);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // After the task is edited elsewhere, the member id lists are cleared and the task is
        // fetched again using the id carried in the event's GroupTaskData.
        mRxManager.on("event_group_taskeditor_success", o -> {
            mNoDoneMembersId.clear();
            mMembersId.clear();
            String taskId = ((GroupTaskData) o).task.taskId;
            mPresenter.queryGroupTaskDetails(mGroupId, taskId);
        });
        // The payload is the completed-member count; a null payload resets the first tab's count
        // to 0.
        mRxManager.on("event_group_memberscompdel", o -> {
            if (o != null) {
                size = (int) o;
            } else size = 0;
            refreshSize();
            Log.d("size----->", "size:" + size);
        });
        // Anything other than an Integer, null included, resets the undone count to 0 before both
        // tab titles are rewritten.
        mRxManager.on("event_group_memberscompdel_undone", o -> {
            if (o != null && o instanceof Integer) {
                size1 = (int) o;
            } else size1 = 0;
            refreshSize();
            Log.d("size1----->", "size1:" + size1);
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.group_task_done:
                // The button's own text is the completion state: setGroupTaskDone writes "已完成"
                // only when the user is done. So a done user must confirm before the same
                // presenter call is sent, and an undone user sends it at once.
                if (mGroupTaskDoneTv.getText().equals("已完成")) {
                    showCancelComplete();
                } else {
                    mPresenter.memberCompleteGroupTaskSuccess(mTaskId, mGroupId);
                }
                break;
            case R.id.toobar_back:
                finish();
                break;
            case R.id.more_rl:
                // Toggles between one visible line and unlimited lines. It also swaps which arrow
                // and which label show, so the visible pair always matches mState.
                if (mState == SPREAD_STATE) {
                    //收缩
                    mGroupTaskDetailsTv.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    mGroupTaskDetailsTv.requestLayout();
                    mImageShrinkUp.setVisibility(View.GONE);
                    mImageSpread.setVisibility(View.VISIBLE);
                    mDownTv.setVisibility(View.VISIBLE);
                    mUpTv.setVisibility(View.GONE);
                    mState = SHRINK_UP_STATE;
                } else if (mState == SHRINK_UP_STATE) {
                    //展开
                    mGroupTaskDetailsTv.setMaxLines(Integer.MAX_VALUE);
                    mGroupTaskDetailsTv.requestLayout();
                    mImageShrinkUp.setVisibility(View.VISIBLE);
                    mImageSpread.setVisibility(View.GONE);
                    mDownTv.setVisibility(View.GONE);
                    mUpTv.setVisibility(View.VISIBLE);
                    mState = SPREAD_STATE;

                }
                break;

            case R.id.task_star:
                mPresenter.starTask(mTaskId, mGroupId);
                break;

            case R.id.toobar_more:
                showMorePopWindow();
                break;

            default:
                break;
        }
    }

    /**
     * Role is read from mGroup, so both flags are false until the group query has returned.
     */
    private void showMorePopWindow() {
        boolean manager = isManager();
        boolean master = isMaster();
        View contentView = LayoutInflater.from(GroupTaskDetailsActivity.this).inflate(R.layout.group_task_detail_pop, null);
        deleteTv = (TextView) contentView.findViewById(R.id.group_task_del_tv);
        reitorTv = (TextView) contentView.findViewById(R.id.group_task_retior_tv);
        View view_div = contentView.findViewById(R.id.view_div);
        RelativeLayout mRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.linearll);

        // The task master sees deleteTv, which opens the editor. A role 1 or 2 user who is not the
        // master sees only reitorTv, which asks before deleting, and the background is swapped to
        // suit the single item.
        if (mMyuserId == mMasterId) {
            deleteTv.setVisibility(View.VISIBLE);
            view_div.setVisibility(View.VISIBLE);
        } else if (master ||manager ) {
            deleteTv.setVisibility(View.GONE);
            view_div.setVisibility(View.GONE);
            mRelativeLayout.setBackground(getResources().getDrawable(R.drawable.bg_pop2));
        }

        PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setAnimationStyle(R.style.TitleMorePopAnimationStyle);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置背景半透明
        ScreenUtil.setBackgroundAlpha(GroupTaskDetailsActivity.this, 0.7f);
        // The popup has not been laid out yet, so it is measured unconstrained to learn its width
        // before placing it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Horizontal offset from the toolbar's left edge. For example, with a 1080 px screen, a
        // 300 px popup and 14 dp of 42 px, the offset is 1080 − 300 − 42 = 738 px. The popup's
        // right edge then ends 14 dp short of the screen width measured from that edge.
        int offsetX = ScreenUtil.getDisplayWidth() - contentView.getMeasuredWidth() - ScreenUtil.dip2px(14);
        // The negative offset lifts the popup 12 dp so it overlaps the bottom of the toolbar.
        int offsetY = -ScreenUtil.dip2px(12);
        popWindow.showAsDropDown(mToolbarRl, offsetX, offsetY);
        // Restores full opacity on every dismissal, whether by an item tap or an outside touch,
        // undoing the 0.7 dimming set above.
        popWindow.setOnDismissListener(() -> ScreenUtil.setBackgroundAlpha(GroupTaskDetailsActivity.this, 1f));
        reitorTv.setOnClickListener(v -> {
            showClearTask();
            popWindow.dismiss();
        });
        deleteTv.setOnClickListener(v -> {
            GroupTaskDetailEditorActivity.start(mContext, mGroupId, mGroupTaskDataModel, mGroupCube);
            popWindow.dismiss();
        });

    }

    /**
     * A null result changes nothing. Otherwise the members are split by complete, where 0 means
     * undone and 1 means done, and other values fall into neither list. The split decides which
     * controls the current user sees. isComplete is only ever set to true here.
     */
    private void setInfo(GroupTaskDataModel data) {
        if (data != null) {
            mGroupTaskDataModel = data;
            taskMemberIds = mGroupTaskDataModel.taskMemberIds;
            mMasterId = mGroupTaskDataModel.masterId;
            List<String> noDoneMembersId = new ArrayList<>();
            List<String> memberscompDelData = new ArrayList<>();
            for (GroupTaskDataModel.GroupMember members : taskMemberIds) {
                if (members.complete == 0) {
                    noDoneMembersId.add(String.valueOf(members.userId));
                } else if (members.complete == 1) {
                    if (members.userId == mMyuserId) {
                        isComplete = true;
                    }
                    memberscompDelData.add(String.valueOf(members.userId));
                }
            }


            boolean manager = isManager();
            boolean master = isMaster();


            // The more menu appears for the task master and for group roles 1 and 2.
            if (mMyuserId == mMasterId || manager || master) {
                mMoreIv.setVisibility(View.VISIBLE);
            } else {
                mMoreIv.setVisibility(View.GONE);
            }
            // The divider and the completion button show only when the current user is a member of
            // the task.
            if (memberscompDelData.contains(String.valueOf(mMyuserId)) || noDoneMembersId.contains(String.valueOf(mMyuserId))) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.GONE);
            }
            if (memberscompDelData.contains(String.valueOf(mMyuserId)) || noDoneMembersId.contains(String.valueOf(mMyuserId))) {
                mGroupTaskDoneTv.setVisibility(View.VISIBLE);
            } else {
                mGroupTaskDoneTv.setVisibility(View.GONE);
            }
            // The star checkbox also shows for the task master, even one who is not a task member.
            if (memberscompDelData.contains(String.valueOf(mMyuserId))
                    || noDoneMembersId.contains(String.valueOf(mMyuserId))
                    || mMyuserId==mMasterId) {
                mCheckBox.setVisibility(View.VISIBLE);
            } else {
                mCheckBox.setVisibility(View.GONE);
            }
            setGroupTaskDone(isComplete);

            // Fetches the master's user record; querySuccess then fills in the publisher's name.
            mPresenter.queryDetailContacts(mMasterId);
            mGroupTaskTitleTv.setText(mGroupTaskDataModel.taskName);

            int isStar = mGroupTaskDataModel.isStar;
            // Any nonzero isStar counts as starred.
            mCheckBox.setChecked(isStar == 0 ? false : true);
            // An endTime of 0 means no deadline and shows a fixed placeholder; otherwise the date
            // is formatted with the weekday and a 24-hour time.
            mGroupTaskTimeTv.setText(mGroupTaskDataModel.endTime == 0 ? "截止时间: 不填" : mContext.getString(R.string.task_time, DateUtil.dateToString(data.endTime, "yyyy-MM-dd EEEE HH:mm")));
            mMasterId = mGroupTaskDataModel.masterId;
            // An empty description hides both the text block and the expand row.
            if (mGroupTaskDataModel.desc.isEmpty()) {
                mGroupTaskDetailsll.setVisibility(View.GONE);
                mMorerl.setVisibility(View.GONE);
            } else {
                mGroupTaskDetailsTv.setText(mGroupTaskDataModel.desc);
                // Width is known only after layout, so the check runs in a global layout callback.
                // The listener is never removed, so the check repeats on every layout pass.
                mGroupTaskDetailsTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //字符串宽度
                        TextPaint textPaint = mGroupTaskDetailsTv.getPaint();
                        textPaint.setTextSize(mGroupTaskDetailsTv.getTextSize());
                        // This is the width of the whole description on one line. For example, 900
                        // px of text in a 600 px wide view needs more than one line, so the expand
                        // row is shown; 400 px fits and the row is hidden.
                        int textWidth = (int) textPaint.measureText(mGroupTaskDataModel.desc);
                        mGroupTaskDetailsTv.setText(mGroupTaskDataModel.desc);
                        if (textWidth > mGroupTaskDetailsTv.getWidth()) {
                            mMorerl.setVisibility(View.VISIBLE);
                        } else {
                            mMorerl.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }

    }

    /**
     * A single red item at position 0 confirms the delete. The presenter reports success through
     * delSuccess, which closes this screen.
     */
    private void showClearTask() {
        List<String> ms = new ArrayList<>();
        ms.add("删除");
        BottomPopupDialog dlg = new BottomPopupDialog(mContext, ms);
        dlg.setTitleText("删除后将无法恢复,确定删除吗？");
        dlg.showCancelBtn(true);
        dlg.setRedPosition(0);
        dlg.show();
        dlg.setCancelable(true);
        dlg.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    mPresenter.delSuccess(mGroupCube, mTaskId, mGroupId);
                    dlg.dismiss();
                }
            }
        });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before sending the completion toggle for a user already marked done.
     * Cancel or an outside tap sends nothing.
     */
    private void showCancelComplete() {
        List<String> ms = new ArrayList<>();
        ms.add("确定");
        BottomPopupDialog dlg = new BottomPopupDialog(mContext, ms);
        dlg.setTitleText("确定要取消完成？");
        dlg.showCancelBtn(true);
        dlg.show();
        dlg.setCancelable(true);
        dlg.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    //  取消标记完成
                    mPresenter.memberCompleteGroupTaskSuccess( mTaskId,mGroupId);
                    dlg.dismiss();
                }
            }
        });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Sets the label that onClick compares against, so the text "已完成" is part of the state logic
     * and not only display.
     */
    private void setGroupTaskDone(boolean isDone) {
        if (isDone) {
            mGroupTaskDoneTv.setText("已完成");
            mGroupTaskDoneTv.setTextColor(getResources().getColor(R.color.white));
            mGroupTaskDoneTv.setBackgroundColor(getResources().getColor(R.color.C7));
            Log.i("标记成功", "1234567");
        } else {
            mGroupTaskDoneTv.setText("标记完成");
            mGroupTaskDoneTv.setTextColor(getResources().getColor(R.color.C7));
            mGroupTaskDoneTv.setBackgroundColor(getResources().getColor(R.color.white));
            Log.i("取消标记成功", "1234567");
        }
    }


    /**
     * Role 2 in the group record; false while mGroup is null.
     */
    private boolean isMaster() {
        return mGroup != null && mGroup.realmGet$role() == 2;
    }
    /**
     * Role 1 in the group record; false while mGroup is null.
     */
    private boolean isManager(){
        return mGroup!=null && mGroup.realmGet$role()==1;
    }


    @Override
    public void showLoading() {
        // Skips showing when the dialog is already visible or the activity is destroyed, since a
        // dialog cannot be shown on a dead window.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !GroupTaskDetailsActivity.this.isDestroyed()) {
            mLoadingDialog.show();
        }

    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !GroupTaskDetailsActivity.this.isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void querySuccess(UserDBModel data) {
        if (data != null) {
            mNickName = data.realmGet$nickname();
            mGroupTaskPersonTv.setText("发布人：" + mNickName);
        }

    }

    /**
     * The raw task data is posted to the member-list subscribers before setInfo fills this screen.
     */
    @Override
    public void queryTaskDetailsSuccess(GroupTaskDataModel data) {
        refreshSize();

        // The manager is fetched lazily so the post below always has a target.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("finine_group_memberscompdel", data);
        setInfo(data);
    }

    @Override
    public void queryGroupDetailSuccess(GroupDetailViewModel model) {
        if (model != null) {
            mGroupId = model.group.realmGet$groupId();
            mGroup = model.group;
            members = model.group.realmGet$managers();
            mPresenter.queryGroupTaskDetails(mGroupId, mTaskId);
            addFragments();
        }
    }

    @Override
    public void starSuccess(GroupTaskMainViewModel model) {
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_group_task_main", true);
        // Only 0 and 1 produce a toast; the main task list is told to refresh in every case.
        if (model.isStar == 0) {
            ToastUtil.showToast(mContext, "取消星标");
        } else if (model.isStar == 1) {
            ToastUtil.showToast(mContext, "标记星标");
        }
    }



    @Override
    public void delSuccess(String groupCube, String taskId) {
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        mRxManager.post("event_refresh_group_task_main", true);
        ToastUtil.showToast(mContext, "删除成功");
        finish();
    }

    @Override
    public void memberCompleteGroupTaskSuccess(GroupTaskDataModel data) {
        // If the current user has no entry in the returned members, isComplete keeps its previous
        // value.
        for (GroupTaskDataModel.GroupMember member : data.taskMemberIds) {
            if (member.userId == mMyuserId) {
                isComplete = member.complete == 0 ? false : true;
            }
        }
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        // Updates the member lists here and the main task list before redrawing the button.
        mRxManager.post("finine_group_memberscompdel", data);
        mRxManager.post("event_refresh_group_task_main", true);
        setGroupTaskDone(isComplete);
    }


    @Override
    public void showTips(String tips) {
        LogUtil.i("qwe-----》",tips.toString());
        // Only the exact tip "无数据" swaps the content for the empty-state text; any other tip is
        // just logged.
        if (tips.equals("无数据")) {
            frameLayout.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
        }
    }


}
