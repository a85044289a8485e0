/*
 * Shows who takes part in a schedule: the creator first, then accepted, refused and pending
 * members, then members picked but not yet saved, and lets an editor add or remove people. start
 * packs the lists and flags into a bundle, getArguments unpacks them, and initData filters, groups
 * and splits the members into per-status lists and id lists. The toolbar's add button opens the
 * contact picker with those ids; its picks return through the "event_schedule_select_contact"
 * event, which rebuilds the rows. Long-press removals collect ids in mDeleteUid, and leaving by
 * back posts the deleted ids and picked members on RxBus.
 */
package com.garsavan.spap.ui.find.schedule.ui.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxBus;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.schedule.MemberModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.find.schedule.ui.join.adaptor.JoinMemberAdapter;
import com.garsavan.spap.ui.find.schedule.ui.select.ScheduleSelectContactActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 参加日程的人
 */

public class JoinMemberActivity extends BaseActivity implements ICubeToolbar.OnTitleItemClickListener , JoinMemberAdapter.OnItemListener {
    /**
     * Status codes compared with MemberModel status; the adapter tests the same raw values 1, 0
     * and 2.
     */
    private final static int ACCEPT = 1;
    private final static int AWAIT = 0;
    private final static int REFUSE = 2;
    /**
     * Ids of accepted members who are friends; initData copies them into mDisableList for the
     * picker.
     */
    private List<Long> mAcceptIds = new ArrayList<>();
    private List<Long> mAwaitIds = new ArrayList<>();
    /**
     * Ids handed to the picker as the current selection.
     */
    private List<Long> mTempMemberId = new ArrayList<>();
    /**
     * Ids removed on this screen, posted as "delete_schedule_member" when leaving by back.
     */
    private List<Long> mDeleteUid = new ArrayList<>();
    private List<MemberModel> mDataList;
    /**
     * Members picked but not yet saved; they are shown after the grouped rows.
     */
    private List<MemberModel> mTempMemberList;
    private boolean isEdit;
    private boolean isMaster;
    private List<Long> mDisableList;
    private JoinMemberAdapter mAdapter;
    private List<MemberModel> mAcceptMemberList = new ArrayList<>();
    private List<MemberModel> mRefuseMemberList = new ArrayList<>();
    private List<MemberModel> mAwaitMemberList = new ArrayList<>();
    private Map<Long, MemberModel> mTempDeletedMap = new HashMap<>();

    public static void start(Context context, List<MemberModel> dataList, boolean isEdit, boolean isMaster) {
       start(context, dataList, isEdit, isMaster, null, null);
    }
    /**
     * Null tempMemberList or deleteUid are replaced by empty lists in getArguments. The casts to
     * Serializable throw at runtime if a list type does not implement it.
     */
    public static void start(Context context, List<MemberModel> dataList, boolean isEdit, boolean isMaster, List<MemberModel> tempMemberList,List<Long> deleteUid) {
        Intent intent = new Intent(context, JoinMemberActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("members", (Serializable) dataList);
        bundle.putSerializable("tempMemberList", (Serializable) tempMemberList);
        bundle.putSerializable("mDeleteUid", (Serializable) deleteUid);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putBoolean("isMaster", isMaster);
        // The same bundle is stored nested under "data" and flattened into the extras;
        // getArguments reads only the nested copy.
        intent.putExtra("data", bundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void getArguments(){
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        // members is not null-checked, and initData iterates it, so callers must pass a list.
        mDataList = (List<MemberModel>) bundle.getSerializable("members");
        mTempMemberList = (List<MemberModel>) bundle.getSerializable("tempMemberList");
        mDeleteUid = (List<Long>) bundle.getSerializable("mDeleteUid");
        if (mTempMemberList ==null){
            mTempMemberList = new ArrayList<>();
        }
        if (mDeleteUid ==null){
            mDeleteUid = new ArrayList<>();
        }
        isEdit = bundle.getBoolean("isEdit");
        isMaster = bundle.getBoolean("isMaster");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_member;
    }

    @Override
    protected void initView() {
        super.initView();
        // isEdit and isMaster are set by getArguments, which runs from initToolBar; if this ran
        // first, both flags would still be false.
        mAdapter = new JoinMemberAdapter(R.layout.item_schedule_selected_member,this,isEdit,isMaster);
        RecyclerView memberRv = (RecyclerView) findViewById(R.id.join_member_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        memberRv.setLayoutManager(layoutManager);
        memberRv.setAdapter(mAdapter);
        mAdapter.setOnItemListener(this);

    }

    @Override
    protected void initToolBar() {

        getArguments();

        ToolBarOptions options = new ToolBarOptions();
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackVisible(true);
        // Only an editable schedule gets the add button that opens the picker.
        if (isEdit){
            options.setRightVisible(true);
            options.setRightText(getString(R.string.add));
        }else {
            options.setRightVisible(false);
        }
        options.setRightTextColor(R.color.C7);
        options.setTitleVisible(true);
        options.setTitle(getString(R.string.schedule_patake_member));
        options.setOnTitleClickListener(this);
        super.setToolBar(options);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        mRxManager.on("event_schedule_select_contact", object -> {
            if (object != null) {
                List<MemberModel> list = (List<MemberModel>) object;
                // The picker returns the complete selection, so it replaces the earlier picks
                // rather than adding to them.
                mTempMemberList = list;
                mDataList.clear();
                mTempMemberId.clear();
                for (MemberModel temp : list) {
                    if (!mTempMemberId.contains(temp.memberId)){
                        mTempMemberId.add(temp.memberId);
                    }
                    // A picked member leaves the refused and pending lists (first match only) so
                    // it appears once. Example: refused [A,B] and picks [B,C] give rows accepted +
                    // [A] + pending + [B,C].
                    if (!mRefuseMemberList.isEmpty()){
                        Iterator<MemberModel> iterator = mRefuseMemberList.iterator();
                        while (iterator.hasNext()){
                            MemberModel memberModel = iterator.next();
                            if(memberModel.memberId==temp.memberId){
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    if (!mAwaitMemberList.isEmpty()){
                        Iterator<MemberModel> iterator = mAwaitMemberList.iterator();
                        while (iterator.hasNext()){
                            MemberModel memberModel = iterator.next();
                            if(memberModel.memberId==temp.memberId){
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                mDataList.addAll(mAcceptMemberList);
                mDataList.addAll(mRefuseMemberList);
                mDataList.addAll(mAwaitMemberList);
                mDataList.addAll(list);
                mAdapter.refreshDataList(mDataList);

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();

        //如果不是创建者则只显示已接受的成员和创建者。
        if (!isMaster){
            // Non-creators see only accepted members and the creator.
            Iterator<MemberModel> iterator = mDataList.iterator();
            while (iterator.hasNext()){
                MemberModel memberModel = iterator.next();
                if (memberModel.status !=ACCEPT &&!memberModel.isMater){
                    iterator.remove();
                }
            }
        }

        // This order only breaks ties before the stable regrouping below, which decides the final
        // order. Update times are compared as longs, and the comparator is symmetric.
        Collections.sort(mDataList, (o1, o2) -> {
            if (o1.isMater != o2.isMater) {
                return o1.isMater ? -1 : 1;
            }
            boolean u1 = o1.getCreateTimestamp()==o1.getUpdateTimestamp();
            boolean u2 = o2.getCreateTimestamp()==o2.getUpdateTimestamp();
            if (u1 != u2){
                return u1 ? -1 : 1;
            }
            return Long.compare(o2.getUpdateTimestamp(), o1.getUpdateTimestamp());
        });

        List<MemberModel> accept = new ArrayList<>();
        List<MemberModel> refuse = new ArrayList<>();
        List<MemberModel> await = new ArrayList<>();
        // If no row has isMater set, this empty placeholder still fills position 0, which the
        // adapter labels as the creator.
        MemberModel creater =  new MemberModel();
        for (MemberModel memberModel : mDataList) {
            if (memberModel.isMater){
                creater = memberModel;
                continue;
            }
            // Statuses other than 0, 1 and 2 fall through every branch, so such rows are dropped
            // from the regrouped list.
            if (memberModel.getStatus()==AWAIT){
                await.add(memberModel);
            }else if (memberModel.getStatus ()==ACCEPT){
                accept.add(memberModel);
            }else if (memberModel.getStatus ()==REFUSE){
                refuse.add(memberModel);
            }
        }
        //创建者排在第一，其后依次为已接受、已拒绝、等待接受的成员
        mDataList.clear();
        mDataList.add(creater);
        mDataList.addAll(accept);
        mDataList.addAll(refuse);
        mDataList.addAll(await);

        // Rows matching a picked member or a deleted id are removed, then every picked member is
        // appended. A pending pick therefore shows once at the end, and a deleted member does not
        // come back.
        Iterator<MemberModel> iterator1 = mDataList.iterator();
        while (iterator1.hasNext()){
            MemberModel next = iterator1.next();
            if (mTempMemberList.contains(next)||mDeleteUid.contains(next.memberId)){
                iterator1.remove();
            }
        }
        mDataList.addAll(mTempMemberList);
        mAdapter.refreshDataList(mDataList);

        if (mDataList!=null&&!mDataList.isEmpty()){
            for (MemberModel memberModel : mDataList) {
                //通过user间接判断成员是否是联系人
                if (memberModel.memberId== UserSP.getInstance().getUserID()){
                    mAcceptMemberList.add(memberModel);
                    continue;
                }
                // Friends are tracked by id as well as by list. A refused friend goes into no
                // list, so a later picker result drops that row.
                if (memberModel.user!=null&&memberModel.user.realmGet$isFriend()) {
                    if (memberModel.status == ACCEPT) {
                        mAcceptIds.add(memberModel.memberId);
                        mAcceptMemberList.add(memberModel);
                    }else if (memberModel.status == AWAIT) {
                        mAwaitIds.add(memberModel.memberId);
                        mAwaitMemberList.add(memberModel);
                    }
                }else {
                    if(memberModel.status == ACCEPT){
                        mAcceptMemberList.add(memberModel);

                    }else if (memberModel.status == REFUSE){
                        mRefuseMemberList.add(memberModel);

                    }else if (memberModel.status == AWAIT){
                        mAwaitIds.add(memberModel.memberId);
                        mAwaitMemberList.add(memberModel);

                    }else {
                        if (!mTempMemberId.contains(memberModel.memberId)&&!mAcceptIds.contains(memberModel.memberId)&&!mAwaitIds.contains(memberModel.memberId)){
                            mTempMemberId.add(memberModel.memberId);
                        }
                    }
                }
            }
            if (mDisableList==null){
                mDisableList = new ArrayList<>();
            }

            // Accepted friends are passed to the picker as disabled.
            mDisableList.addAll(mAcceptIds);
        }

        if (mTempMemberList !=null&&!mTempMemberList.isEmpty()){
            for (MemberModel schedule : mTempMemberList) {
                mTempMemberId.add(schedule.memberId);
            }
        }
        // The ids were captured above; from here mTempMemberList holds only members picked on this
        // screen, which is what setResult posts.
        mTempMemberList.clear();
    }

    @Override
    public void onTitleItemClick(View view) {
        // Back posts the results; close finishes without posting, so removals and picks are not
        // reported.
        if (view.getId() == R.id.back) {
            setResult();
        }
        if (view.getId() == R.id.close) {
            KeyBoardUtil.closeKeyboard(this);
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
        if (view.getId() == R.id.right) {
            // The picker receives the disabled ids and the current selection; its answer arrives
            // in the select-contact event handler.
            ScheduleSelectContactActivity.startEdit(this,mDisableList,mTempMemberId);
        }
    }

    /**
     * Removes every row with this memberId, whatever its status, and records the id for deletion.
     * The member is also dropped from the refused and pending lists and from mTempMemberId.
     */
    @Override
    public void onItemLongClick(int position, MemberModel model) {

        // Edits the adapter's own list, so the rows disappear on the notifyDataSetChanged below.
        Iterator<MemberModel> iterator = mAdapter.getDataList().iterator();
        while (iterator.hasNext()){
            MemberModel memberModel = iterator.next();
            if (model.memberId == memberModel.memberId){
                iterator.remove();
            }
        }
        // These removals match by MemberModel equality, unlike the id comparison above.
        mAcceptMemberList.remove(model);
        mAwaitMemberList.remove(model);
        mRefuseMemberList.remove(model);
        mTempMemberList.remove(model);
        // Long.valueOf makes this call List.remove(Object); passing the long would pick remove(int
        // index).
        mTempMemberId.remove(Long.valueOf(model.memberId));
        mDisableList.remove(Long.valueOf(model.memberId));

        mAcceptIds.remove(Long.valueOf(model.memberId));
        mDeleteUid.add(model.memberId);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void onBackPressed() {
        setResult();
    }

    public void setResult(){
        // Both posts are sent before finish, for subscribers to these two event names.
        RxBus.getInstance().post("delete_schedule_member",mDeleteUid);
        RxBus.getInstance().post("add_schedule_member",mTempMemberList);
        finish();
    }
}
