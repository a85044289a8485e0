/*
 * Drives a checkable member picker for adding people to a group call. Ids in mOldMemberIdList,
 * which gains the current user's id, mark members that are pre-checked and disabled. The remaining
 * members toggle on tap, up to maxSelectNum checked in total. refreshDataList keeps the full list
 * in orginlDataList, while refreshSearchDataList only swaps the displayed list, so the checked
 * getters and deselection keep working on the full list during a search. Lists are ordered owner
 * first, then managers, then members, with the current user moved forward within its group.
 */
package com.garsavan.cubeware.ui.call.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectGroupMemberAdapter extends BaseRecyclerViewAdapter<CubeGroupMemberViewModel, BaseRecyclerViewHolder> {

    private OnItemSelectedListener mOnItemSelectedListener;
    private List<String> mOldMemberIdList;
    /**
     * Cap on checked rows, locked ones included; the constructor replaces this default with
     * maxSize.
     */
    private int maxSelectNum = 25;
    private String mKey = "";
    /**
     * Empty until the first refreshDataList call, so getCheckedData returns nothing before then.
     */
    List<CubeGroupMemberViewModel> orginlDataList = new ArrayList<>();
    List<CubeGroupMemberViewModel> searchDataList = new ArrayList<>();

    public SelectGroupMemberAdapter(List<CubeGroupMemberViewModel> data, List<String> oldMemberIdList, int maxSize) {
        super(R.layout.item_select_group_member_call, data);
        this.mOldMemberIdList = oldMemberIdList;
        this.maxSelectNum = maxSize;
        // checkOld must run first because it guarantees the non-null id list that setupOld
        // iterates. A non-null oldMemberIdList is kept by reference, so the current user's id is
        // added to the caller's list.
        checkOld();
        setupOld();
    }

    /**
     * Checks and disables each displayed member whose id is in the old-id list; it never clears
     * either flag, and displayed members need non-null cube ids.
     */
    private void setupOld() {
        for (String playerId : mOldMemberIdList){
            for (CubeGroupMemberViewModel model: mDataList) {
                if(model.getCubeId().equals(playerId)){
                    model.setChecked(true);
                    model.setEnable(false);
                }
            }
        }
    }

    private void checkOld() {
        String cubeId = CubeSpUtil.getCubeUser().getCubeId();
        if (mOldMemberIdList == null) {
            mOldMemberIdList = new ArrayList<>();
        }

        // The contains check keeps the current user's id from being added twice.
        if (!mOldMemberIdList.contains(cubeId)) {
            mOldMemberIdList.add(cubeId);
        }
    }

    /**
     * Only stores the keyword that convert highlights in names; it shows the next time rows are
     * bound.
     */
    public void setKey(String key) {
        mKey = key;
    }

    /**
     * Locks one more member: null is ignored, a duplicate id is not added again, and no redraw is
     * requested here.
     */
    public void setSelectedGroupMemberMap(String cubeId) {
        if (cubeId == null) return;

        checkOld();

        if (!mOldMemberIdList.contains(cubeId)) {
            mOldMemberIdList.add(cubeId);
        }

        setupOld();

    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, final CubeGroupMemberViewModel item, int position) {
        if(item==null){
            return;
        }

        final CheckBox cbCheck = (CheckBox) helper.getView(R.id.member_cb);
        RelativeLayout layout = (RelativeLayout) helper.getView(R.id.member_layout);
        ImageView ivHead = (ImageView) helper.getView(R.id.member_head_iv);
        final TextView tvName = (TextView) helper.getView(R.id.member_name_tv);
        ImageView ivRole = (ImageView) helper.getView(R.id.group_role_iv);

        // role 2: group owner, role 1: group manager
        if(item.getRole() == 2){
            ivRole.setVisibility(View.VISIBLE);
            ivRole.setImageResource(R.drawable.ic_group_main);
        }else if(item.getRole() == 1){
            ivRole.setVisibility(View.VISIBLE);
            ivRole.setImageResource(R.drawable.ic_group_manager);
        }else{
            ivRole.setVisibility(View.GONE);
        }

        //需要判断是否是禁用成员
        if (item.isEnable()) {
            //可用成员
            cbCheck.setEnabled(true);
            cbCheck.setChecked(item.isChecked());
            layout.setEnabled(true);
        } else {
            //禁用成员
            cbCheck.setEnabled(false);
            cbCheck.setChecked(item.isChecked());
            layout.setEnabled(false);
        }

        //显示头像
        GlideUtil.loadCircleImage(item.getUserFace(), mContext, ivHead, R.drawable.default_head_user);
        //显示群备注优先
        String remark = TextUtils.isEmpty(item.getRemark()) ? item.getUserName() : item.getRemark();
        //显示名字
        tvName.setText(StringUtil.textSpanColor(mContext, remark, mKey, R.color.tips_text));

        // A disabled layout does not deliver clicks, so locked rows cannot be toggled. Unchecking
        // is always allowed, but checking fails with onItemError when the full list already has
        // maxSelectNum checked. For example, with a cap of 9 and 3 locked members present, the
        // seventh extra pick fails.
        layout.setOnClickListener(v -> {
            if (getCheckedData().size() == maxSelectNum && !item.isChecked()) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemError();
                }
            } else {
                item.setChecked(!item.isChecked());
                cbCheck.setChecked(item.isChecked());
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(item);
                }
            }
        });

    }

    public interface OnItemSelectedListener {
        void onItemSelected(CubeGroupMemberViewModel item);

        void onItemError();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void refreshDataList(List<CubeGroupMemberViewModel> dataList) {
        // Null becomes an empty list, and locked flags are applied before sorting. The sort
        // returns a new list, so mDataList and orginlDataList both refer to that copy.
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        setupOld();
        mDataList = sortGroupMemberList(mDataList);
        orginlDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * Shows search results without replacing orginlDataList, so the cap check still counts the
     * full list.
     */
    public void refreshSearchDataList(List<CubeGroupMemberViewModel> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        setupOld();
        mDataList = sortGroupMemberList(mDataList);
        searchDataList = mDataList;
        notifyDataSetChanged();
    }

    /**
     * 返回勾选的成员
     */
    public List<CubeGroupMemberViewModel> getCheckedData() {
        List<CubeGroupMemberViewModel> result = new ArrayList<>();
        for (CubeGroupMemberViewModel model : orginlDataList) {
            if (model == null) {
                continue;
            }
            if (model.isChecked()) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * Checked members that are still enabled, i.e. picks made here rather than locked ones; the
     * local list shadows the field, which stays unchanged.
     */
    public  List<CubeGroupMemberViewModel> getNewCheckedData(){
        List<CubeGroupMemberViewModel> mDataList = new ArrayList<>();
        for (CubeGroupMemberViewModel model : orginlDataList) {
            if (model.isChecked()&&model.isEnable()) {
                mDataList.add(model);
            }
        }

        return mDataList;
    }
    /**
     * Unchecks the full-list entry with this id and redraws; its enabled flag is left as it was.
     */
    public void removeSelectedUser(String cubeId){
        for (CubeGroupMemberViewModel model : orginlDataList) {
            if (model.isChecked()&&model.getCubeId().equals(cubeId)) {
                model.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True when more members are checked than there are locked ids, e.g. 3 locked ids and 4
     * checked members.
     */
    public boolean isCheckedNew(){
        return (getCheckedData().size()>mOldMemberIdList.size());
    }

    /**
     * 排序成员
     */
    private List<CubeGroupMemberViewModel> sortGroupMemberList(List<CubeGroupMemberViewModel> sourceList) {

        // Sorting happens in place, with PinyinUtil.sort given the role comparison and both
        // remarks' pinyin. The null check covers only this sort, because the loop below also
        // iterates sourceList.
        if (sourceList != null && !sourceList.isEmpty()) {
            Collections.sort(sourceList, new Comparator<CubeGroupMemberViewModel>() {
                @Override
                public int compare(CubeGroupMemberViewModel member1, CubeGroupMemberViewModel member2) {
                    //按角色和拼音排序
                    return PinyinUtil.sort(Integer.valueOf(member1.getRole()).compareTo(member2.getRole()),
                            PinyinUtil.getPinyinForContacts(member1.getRemark()),
                            PinyinUtil.getPinyinForContacts(member2.getRemark()));
                }
            });
        }

        CubeGroupMemberViewModel master = null;
        List<CubeGroupMemberViewModel> manages = new ArrayList<>();
        List<CubeGroupMemberViewModel> members = new ArrayList<>();

        // Splits the sorted list by role in order; if several entries have role 2, the last
        // becomes master.
        for (CubeGroupMemberViewModel model : sourceList) {
            if (model.getRole() == 2) {
                master = model;
            } else if (model.getRole() == 1) {
                manages.add(model);
            } else {
                members.add(model);
            }
        }

        List<CubeGroupMemberViewModel> result = new ArrayList<>();
        //判断群主是不是我自己
        if (master != null && master.isMy()) {
            result.add(master);
            result.addAll(manages);
            result.addAll(members);
        } else {
            // Otherwise the current user is moved to the front of their group, e.g. members [A,
            // me, B] become [me, A, B]. A group of one already starts with them.
            int mangerMePos = -1;
            if(manages.size() > 1){
                for (int i =0 ; i < manages.size() ; i++){
                    if(manages.get(i).isMy()){
                        mangerMePos = i;
                        break;
                    }
                }
            }
            //如果manages集合大于1，且把自己的位置提前，其他的按照字母排序
            if(mangerMePos != -1){
                CubeGroupMemberViewModel me = manages.get(mangerMePos);
                manages.remove(mangerMePos);
                manages.add(0, me);
            }

            int memberMePos = -1;
            if(members.size() > 1){
                for (int i =0 ; i < members.size() ; i++){
                    if(members.get(i).isMy()){
                        memberMePos = i;
                        break;
                    }
                }
            }
            //如果members集合大于1，且把自己的位置提前，其他的按照字母排序
            if(memberMePos != -1){
                CubeGroupMemberViewModel me = members.get(memberMePos);
                members.remove(memberMePos);
                members.add(0, me);
            }

            //如果群主不是自己，依次将群主，管理员，成员放入集合中
            if (master != null) {
                result.add(master);
            }
            if (manages.size() > 0) {
                result.addAll(manages);
            }
            if (members.size() > 0) {
                result.addAll(members);
            }
        }

        return result;
    }
}
