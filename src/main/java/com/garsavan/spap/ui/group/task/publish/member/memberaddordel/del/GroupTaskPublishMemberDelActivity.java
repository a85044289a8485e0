/*
 * Lets the user pick members from a list passed in the Intent and, on confirm, posts the picked
 * list as an event and closes. MemberDelAdapter records picks in a map keyed by userId, and every
 * toggle passes through selectedMember, which keeps the activity's list, the icon strip in the
 * search view and the delete button's count in step. Typing in the search view filters the rows by
 * name or by PinyinUtil output, and removing an icon from the search view unpicks that member. The
 * activity must be opened through start, because getArgument reads the bundle that start builds.
 */
package com.garsavan.spap.ui.group.task.publish.member.memberaddordel.del;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupTaskPublishMemberDelActivity extends BaseActivity{

    private SuspensionDecoration mDecoration;
    private EditText mEditText;
    private RecyclerView mContactsRv;
    private CubeIndexBar mSidebar;
    private TextView mSidebarDialogTv;
    private RelativeLayout mEmpty;
    private IconSearchView mSearchView;
    private List<GroupTaskMemberViewModel> mSelectedMemberList = new ArrayList<>();
    private MemberDelAdapter mMemberDelAdapter;
    private String mGroupId;

    private List<GroupTaskMemberViewModel> mMemberList = new ArrayList<>();
    private TextView mTitleTv;
    private TextView mRightTv;
    private TextView mNoTaskTv;
    private ImageView mNoTaskIv;

    /**
     * The list must already be a Serializable implementation such as ArrayList, or the cast throws
     * before the activity is launched.
     */
    public static void start(Context context,List<GroupTaskMemberViewModel> list, String groupId){
        Intent intent = new Intent(context, GroupTaskPublishMemberDelActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", (Serializable) list);
        bundle.putString("mGroupId",groupId);
        intent.putExtra("data", bundle);

        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_add_person;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView(){
        super.initView();
        // Must run before the adapter is built so mMemberList already refers to the list passed
        // in.
        getArgument();

        mSearchView= (IconSearchView) findViewById(R.id.forward_search_view);
        mContactsRv = (RecyclerView) findViewById(R.id.contacts_rv);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mRightTv = (TextView) findViewById(R.id.title_right);
        mSidebarDialogTv = (TextView) findViewById(R.id.sidebar_dialog_tv);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mTitleTv = (TextView) findViewById(R.id.toolbar_title);
        mRightTv = (TextView) findViewById(R.id.title_right);
        mNoTaskTv = (TextView) findViewById(R.id.no_task_tv);
        mNoTaskIv = (ImageView) findViewById(R.id.no_task_iv);

        findViewById(R.id.title_back).setOnClickListener(view -> finish());
        mSidebar.setVisibility(View.GONE);

        mNoTaskIv.setImageResource(R.drawable.ic_not_friend);
        mTitleTv.setText("删除群成员");
        // The button starts as "delete 0" and disabled, and updateOperateBtn enables it once
        // something is picked.
        mRightTv.setText(String.format(getString(R.string.delete_x),0));
        mRightTv.setEnabled(false);

        mContactsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter is given mMemberList itself; when that list is null the placeholder views
        // stay visible.
        mMemberDelAdapter = new MemberDelAdapter(R.layout.item_select_group_member, mMemberList);
        if (mMemberList != null) {
            mNoTaskTv.setVisibility(View.GONE);
            mNoTaskIv.setVisibility(View.GONE);
            mContactsRv.setAdapter(mMemberDelAdapter);
        } else {
            mContactsRv.setAdapter(mMemberDelAdapter);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(){
        super.initData();
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener(){
        super.initListener();
        mSearchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The watcher trims the text, so text made only of spaces filters like empty text
                // and shows every member.
                filterData(s.toString().trim());
            }
        });

        // Removing an icon in the search view clears that member's pick through the adapter, so
        // the checkbox, list and button follow.
        mSearchView.setOnIconRemoveListener((view, data) -> {
            if (data instanceof GroupTaskMemberViewModel) {
                mMemberDelAdapter.removeSelectedMember((GroupTaskMemberViewModel) data);
            }
        });

        // The rx manager is fetched lazily, and the activity's picked list is posted under this
        // event name just before it closes.
        mRightTv.setOnClickListener(v -> {
            if (mRxManager == null) {
                mRxManager = getRxManager();
            }

            mRxManager.post("event_delete_publish_task_member", mSelectedMemberList);
            finish();
        });
    }

    /**
     * Each icon is a 40dp square image with 4dp side padding, registered under the member object
     * so removeIconView can find it again with the same object.
     */
    private void addIconView(GroupTaskMemberViewModel data) {
        if (data != null) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(ScreenUtil.dip2px(4), 0, ScreenUtil.dip2px(4), 0);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dip2px(40), ScreenUtil.dip2px(40)));
            GlideUtil.loadCircleImage(data.face,this, imageView, R.drawable.ic_user_face_default);
            mSearchView.addIconView(imageView, data);
        }
    }

    /**
     * Inner class so that row clicks can call the activity's selectedMember directly; picks are
     * keyed by userId, so one id counts once whatever the object.
     */
    public class MemberDelAdapter extends BaseRecyclerViewAdapter<GroupTaskMemberViewModel,BaseRecyclerViewHolder>{
        private String mKey = "";
        private Map<Long,GroupTaskMemberViewModel> mSelectedMemberMap = new HashMap<>();

        public MemberDelAdapter(int layoutResId, List<GroupTaskMemberViewModel> data) {
            super(layoutResId, data);
        }

        public void setKey(String key) {
            mKey = key;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, GroupTaskMemberViewModel data, int position) {
            LinearLayout rootLayout = (LinearLayout) holder.getView(R.id.root_layout);
            CheckBox memberCb = (CheckBox) holder.getView(R.id.member_cb);
            ImageView headIv = (ImageView) holder.getView(R.id.head_iv);
            TextView nickNameTv = (TextView) holder.getView(R.id.nick_name_tv);
            ImageView roleLabelIv = (ImageView) holder.getView(R.id.role_label_iv);
            roleLabelIv.setVisibility(View.GONE);
            if(data != null) {
                // The checkbox is rebuilt from the map on each bind, so picks survive recycling
                // and refiltering.
                memberCb.setChecked(mSelectedMemberMap.containsKey(data.userId));
                GlideUtil.loadCircleImage(data.face, mContext, headIv, R.drawable.default_head_user);

                nickNameTv.setText(StringUtil.textSpanColor(mContext, data.userName, mKey, R.color.tips_text));
            }

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Membership in the map decides the direction: a picked id is removed and
                    // unchecked, otherwise it is stored and checked; both paths then report
                    // through selectedMember.
                    if (mSelectedMemberMap.containsKey(data.userId)) {
                        mSelectedMemberMap.remove(data.userId);

                        memberCb.setChecked(false);
                        selectedMember(data, false);
                    } else {
                        mSelectedMemberMap.put(data.userId, data);
                        memberCb.setChecked(true);
                        selectedMember(data, true);
                    }
                }
            });
        }

        /**
         * Returns a new list, so callers can change it without touching the map; its order follows
         * the HashMap's iteration order.
         */
        public List<GroupTaskMemberViewModel> getSelectedMemberList() {
            return new ArrayList<>(mSelectedMemberMap.values());
        }

        /**
         * Does nothing when no member is picked; otherwise it drops the id, updates the activity's
         * state and rebinds every row to clear the checkbox.
         */
        public void removeSelectedMember(GroupTaskMemberViewModel data) {
            if (mSelectedMemberMap != null && !mSelectedMemberMap.isEmpty()) {
                mSelectedMemberMap.remove(data.userId);
                selectedMember(data, false);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Both branches end in updateOperateBtn so the button label always matches the size of
     * mSelectedMemberList, which is compared with equals, while the adapter map uses userId.
     */
    private void selectedMember(GroupTaskMemberViewModel data, boolean isSelected) {
        if (isSelected) {
            mSelectedMemberList.add(data);
            addIconView(data);
            updateOperateBtn();

        } else {
            mSelectedMemberList.remove(data);
            removeIconView(data);
            updateOperateBtn();
        }
    }

    private void removeIconView(GroupTaskMemberViewModel data) {
        if (data != null) {
            mSearchView.removeIconView(data);
        }
    }

    /**
     * Example: two picks format delete_x with 2, enable the button and colour it C7; with zero
     * picks it is disabled and coloured C3.
     */
    private void updateOperateBtn() {
        if (mSelectedMemberList != null) {
            int count = mSelectedMemberList.size();

            mRightTv.setText(String.format(getString(R.string.delete_x),count));
            mRightTv.setEnabled(count > 0);
            mRightTv.setTextColor(getResources().getColor(count > 0 ?R.color.C7:R.color.C3));
        }
    }

    private void getArgument() {
        // Reads the bundle stored under "data" by start; if the activity is opened without that
        // extra, data is null and the next line throws.
        Bundle data = getIntent().getBundleExtra("data");
        mGroupId = data.getString("groupId");

        mMemberList = (List<GroupTaskMemberViewModel>) data.getSerializable("dataList");
    }

    /**
     * Empty text restores the full list; otherwise each member is kept when the upper-cased text
     * occurs in the raw userName or in the upper-cased PinyinUtil result for it. Example: "li"
     * becomes "LI" and matches a member whose PinyinUtil result upper-cases to something
     * containing "LI".
     */
    private void filterData(String filterStr) {
        List<GroupTaskMemberViewModel> mDateList;
        if (TextUtils.isEmpty(filterStr)) {
            mDateList = mMemberList;
        } else {
            mDateList = new ArrayList<>();
            for (GroupTaskMemberViewModel group : mMemberList) {
                filterStr = filterStr.toUpperCase();
                String nameOrRemark = group.userName;
                String fieldStr = PinyinUtil.getPinyin(nameOrRemark).toUpperCase();
                if (nameOrRemark.contains(filterStr) || fieldStr.contains(filterStr)) {
                    mDateList.add(group);
                }

            }
        }
        // The highlight key is the upper-cased text, or the empty string when the search was
        // cleared.
        mMemberDelAdapter.setKey(filterStr);
        // Only the displayed rows change; the adapter's userId map is untouched, so picks remain
        // checked when their rows show again.
        mMemberDelAdapter.refreshDataList(mDateList);
    }
}
