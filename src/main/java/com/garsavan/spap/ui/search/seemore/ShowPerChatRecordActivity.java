/*
 * Shows every chat message that matched a search keyword inside one conversation, and opens that
 * conversation at a tapped message. The start method packs the keyword and a serializable search
 * model into a nested Bundle. getArg unpacks that bundle, and initData then sets the toolbar title
 * and a count hint and fills the list. The inner adapter draws each message with the
 * conversation-wide face and title fields and highlights the keyword. A tap copies the message's
 * messageSn into the shared model and routes to the group, friend, unregistered or non-friend chat
 * screen. initView must run before initData, because initData fills the adapter that initView
 * creates.
 */
package com.garsavan.spap.ui.search.seemore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.ui.message.chat.notfriend.NotFriendChatCustomization;

import java.util.ArrayList;
import java.util.List;

public class ShowPerChatRecordActivity extends BaseActivity implements ICubeToolbar.OnTitleItemClickListener{

    private TextView mHintTv;
    private RecyclerView mRv;

    private String title;
    private String hint;
    private String face;

    private String mKey;
    private SearchItemViewModel mModel;
    private ShowPerChatRecordAdapter mAdapter;

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        // A blank placeholder title; initData replaces it with the conversation title from the
        // model.
        options.setTitle(" ");
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackText(getResources().getString(R.string.back_text));
        options.setBackTextColor(R.color.selector_back_text);
        // The title click listener finishes the activity only for the back view; other title views
        // do nothing here.
        options.setOnTitleClickListener((view) -> {
            if (view.getId() == R.id.back) {
                finish();
            }
        });
        super.setToolBar(options);
    }

    //跳转入口方法
    public static void start(Context context, String key , SearchItemViewModel model){
        Bundle bundle = new Bundle();
        // The model must be Serializable to go into the Bundle, and getArg reads it back under the
        // same "model" key.
        bundle.putSerializable("model", model);
        bundle.putString("key", key);
        Intent intent = new Intent(context, ShowPerChatRecordActivity.class);
        // The extras are nested under "bundle", which is the key getArg expects.
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_more_chat;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        mHintTv = findViewById(R.id.hint_tv);
        mRv = findViewById(R.id.show_more_rv);
        // Starts with a null data list; initData supplies the messages later through
        // refreshDataList.
        mAdapter= new ShowPerChatRecordAdapter(R.layout.item_show_per_chat_record, null, mContext);
        mRv.setAdapter(mAdapter);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layout);
    }

    @Override
    protected void initData() {
        super.initData();
        getArg();
        // getArg has already replaced a missing model with an empty one, so mModel is not null
        // here.
        getToolBar().setTitle(mModel.title);
        getToolBar().setTitleVisible(true);
        mHintTv.setText(hint);
        // The adapter receives the model's own message list, so adapter positions index
        // mModel.messages directly.
        mAdapter.refreshDataList(mModel.messages);
        title = mModel.title;
        face = mModel.face;
    }

    private void getArg(){
        // Relies on the activity having been launched through start, which always puts this
        // bundle.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mKey = bundle.getString("key");
        mModel = (SearchItemViewModel) bundle.getSerializable("model");
        // A missing model or missing message list becomes an empty list, so size() and the adapter
        // calls below work.
        if(mModel == null){
            mModel = new SearchItemViewModel();
            mModel.messages = new ArrayList<>();
        }else {
            if( mModel.messages == null){
                mModel.messages = new ArrayList<>();
            }
        }
        // The hint counts the messages and quotes the keyword; for example, 3 messages with key
        // "abc" give 共3条与“abc”相关的聊天记录.
        hint = "共"+mModel.messages.size() +"条与“"+mKey+"”相关的聊天记录";
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                if(mModel.messages !=null ){
                    SearchItemViewModel.SearchSingleChatItem singleChatItem = mModel.messages.get(position); //给消息列表的某条记录发送item的跳转
                    // The tapped message's sequence number is written onto the shared model, so
                    // each tap overwrites the previous value before routing.
                    mModel.messageSn = singleChatItem.messageSn;
                    gotoChatPage(mModel);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void cancel(View view){
        finish();
    }

    @Override
    public void onTitleItemClick(View view) {

    }

    private class ShowPerChatRecordAdapter extends BaseRecyclerViewAdapter<SearchItemViewModel.SearchSingleChatItem, BaseRecyclerViewHolder> {
        private Context mContext;
        public ShowPerChatRecordAdapter(int layoutResId, List<SearchItemViewModel.SearchSingleChatItem> dataList, Context context) {
            super(layoutResId, dataList);
            mContext = context;
        }

        @Override
        protected void convert(BaseRecyclerViewHolder holder, SearchItemViewModel.SearchSingleChatItem singleChatItem, int position) {
            // Every row shows the same conversation avatar and title, read from the activity
            // fields that initData fills; only content and time differ per message.
            ImageView ivHead = (ImageView) holder.getView(R.id.head_iv);
            TextView tvTitle = (TextView) holder.getView(R.id.title_tv);
            TextView tvContent = (TextView) holder.getView(R.id.content_tv);
            TextView tvTime = (TextView) holder.getView(R.id.time_tv);
            GlideUtil.loadCircleImage(face, mContext, ivHead, R.drawable.default_head_user);
            tvTitle.setText(title);
            // @ tags are converted before highlighting, so the keyword is matched against the text
            // the user actually sees.
            String content = AtHelper.replaceAtTag(SpapApplication.getContext(), singleChatItem.content);
            tvContent.setText(StringUtil.searchContentSpanColor(mContext, content, mKey, R.color.tips_text));
            tvTime.setText(FriendlyDateUtil.friendlyTime(singleChatItem.timeStamp));
        }

    }

    /**
     * Falls back to the name 聊天记录 when the model has no name. isGroup is tested first, so a group
     * entry never reaches the friend branches.
     */
    private void gotoChatPage(SearchItemViewModel itemViewModel) {
        String chatName = "聊天记录";
        if (itemViewModel.name != null) {
            chatName = itemViewModel.name;
        }
        if (itemViewModel.isGroup) {
            CubeUI.getInstance().startGroupChat(this, itemViewModel.cube, chatName, itemViewModel.messageSn, true, true);
        } else if (itemViewModel.isFriend) {
            CubeUI.getInstance().startP2PChat(mContext, itemViewModel.cube, chatName, itemViewModel.messageSn, true, true);
        } else {
            if (!itemViewModel.isRegister) {
                //跳转聊天详情-不是好友-没有注册息云
                CubeUI.getInstance().startNonRegistrationChat(mContext, itemViewModel.cube, chatName, itemViewModel.messageSn, true, true);
            } else {
                //跳转聊天详情-不是好友-注册了息云
                CubeUI.getInstance().setP2PChatCustomization(new NotFriendChatCustomization());
                CubeUI.getInstance().startP2PChat(mContext, itemViewModel.cube, chatName, itemViewModel.messageSn, true, true);
            }
        }
    }
}
