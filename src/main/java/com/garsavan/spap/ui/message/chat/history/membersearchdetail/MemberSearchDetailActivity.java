/*
 * Shows the chat messages one member sent in one group as a vertical list the user can tap
 * through. The messages are found through the presenter. The static start method packs the group
 * id, member id, name, avatar, group name and role into a Bundle stored under the "data" extra,
 * and getArguments reads the same keys back, so the two must stay in step. Once initView has read
 * the arguments and built the list, initData asks the presenter to search. The presenter later
 * calls fillAdapter, which turns each message into a row model stamped with the member's avatar
 * and name and hands it to the adapter.
 */
package com.garsavan.spap.ui.message.chat.history.membersearchdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.widgets.emptyview.EmptyView;
import com.garsavan.cubeware.widgets.emptyview.EmptyViewUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.search.SearchChatHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class MemberSearchDetailActivity extends BaseActivity<MemberSearchDetailPresenter> implements MemberSearchDetailContract.View {
    private RecyclerView mMemberDetailRv;
    private EmptyView emptyView;
    private String mMemberId;
    private String mUserFace;
    private String mGroupId;
    private String mUserName;
    private String mGroupName;
    private SearchChatHistoryModel mModel;
    private MemberSearchDetailAdapter mAdapter;
    private int mGroupRole;
    private ImageView mBackIv;
    private TextView mTitleTv;

    /**
     * Entry point for callers; the chatId argument is the member whose messages are searched, and
     * it ends up in mMemberId.
     */
    public static void start(Context context, String groupId, String chatId,String userName,String userFace,String groupName,int groupRole){
        Intent starter=new Intent(context,MemberSearchDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("chat_id",chatId);
        bundle.putString("group_id",groupId);
        bundle.putString("userName",userName);
        bundle.putString("userFace",userFace);
        bundle.putString("groupName",groupName);
        bundle.putInt("groupRole",groupRole);
        starter.putExtra("data",bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        // Sets the window's soft input mode as a side effect of supplying the layout id.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_member_search_detail;
    }

    @Override
    protected MemberSearchDetailPresenter createPresenter() {
        return new MemberSearchDetailPresenter(this,this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the title is set, because the title text is mUserName taken from the
        // arguments.
        getArguments();
        initToolBar();
        mBackIv=findViewById(R.id.toolbar_back);
        mTitleTv=findViewById(R.id.toolbar_tv);
        mTitleTv.setText(mUserName);
        mMemberDetailRv=findViewById(R.id.member_detail_rv);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mMemberDetailRv.setLayoutManager(manager);
        mAdapter=new MemberSearchDetailAdapter(this);
        mMemberDetailRv.setAdapter(mAdapter);
        emptyView= EmptyViewUtil.EmptyViewBuilder.getInstance(this)
                .setEmptyText(R.string.no_query_message)
                .setShowText(true)
                .setIconSrc(R.drawable.bg_mail_search_list)
                .setShowIcon(true)
                .bindView(mMemberDetailRv);
    }

    private void getArguments(){
        // Precondition: the Intent carries the "data" Bundle written by start, because the result
        // is used below without a null check.
        Bundle bundle=getIntent().getBundleExtra("data");
        mMemberId=bundle.getString("chat_id");
        mGroupId=bundle.getString("group_id");
        mUserName=bundle.getString("userName");
        mUserFace=bundle.getString("userFace");
        mGroupName=bundle.getString("groupName");
        mGroupRole=bundle.getInt("groupRole");
    }

    @Override
    protected void initData() {
        super.initData();
        // The member id read from chat_id becomes the presenter's dataId; results come back later
        // through fillAdapter, not as a return value.
        mPresenter.searchMessage(mMemberId,mGroupId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses mBackIv, so initView must already have run and assigned it.
        mBackIv.setOnClickListener(v->finish());
    }

    /**
     * Builds one GroupChatModel per message, in input order. Avatar and nickname come from the
     * launch arguments, so every row shows the same member, while content, timestamp and message
     * serial number come from each message. The content passes through AtHelper.rebuildAtMessage
     * before it is stored.
     */
    private SearchChatHistoryModel handleData(List<CubeMessage> cubeMessages){
        SearchChatHistoryModel model=new SearchChatHistoryModel();
        SearchChatHistoryModel.GroupChatModel groupChatModel;
        model.groupChatModelList=new ArrayList<>();
        for(CubeMessage mCubeMessage:cubeMessages){
            groupChatModel=new SearchChatHistoryModel.GroupChatModel();
            groupChatModel.model=new SearchChatHistoryModel.ChatDetailModel();
            groupChatModel.model.head=mUserFace;
            groupChatModel.model.nickName=mUserName;
            groupChatModel.model.content= AtHelper.rebuildAtMessage(mCubeMessage.getContent());
            groupChatModel.model.sentTime=mCubeMessage.getTimestamp();
            groupChatModel.model.messageSn=mCubeMessage.getMessageSN();
            model.groupChatModelList.add(groupChatModel);
        }
        return model;
    }

    @Override
    public void fillAdapter(List<CubeMessage> cubeMessages) {
        // An empty result leaves whatever model the adapter already holds, which at first is the
        // one its constructor created.
        if(!cubeMessages.isEmpty()){
            mModel=handleData(cubeMessages);
            if(mModel.groupChatModelList.size()!=0){
                mAdapter.refresh(mModel,mGroupId,mGroupName);
            }
        }
    }
}
