/*
 * Binds the member's matching messages to list rows and opens the group chat at the message the
 * user taps. The activity hands over a whole model plus group id and name through refresh, which
 * swaps the data and redraws every row. Each row then reads its entry by position from
 * groupChatModelList.
 */
package com.garsavan.spap.ui.message.chat.history.membersearchdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.search.SearchChatHistoryModel;

public class MemberSearchDetailAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private Context mContext;
    private SearchChatHistoryModel model;
    private String groupId;
    private String mGroupName;

    public MemberSearchDetailAdapter(Context context) {
        this.model=new SearchChatHistoryModel();
        this.mContext = context;
    }

    /**
     * Replaces the model as a whole rather than merging into it, then redraws all rows.
     */
    public void refresh(SearchChatHistoryModel model,String groupId,String groupName) {
        this.model = model;
        this.groupId=groupId;
        this.mGroupName=groupName;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new BaseRecyclerViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The shared item_search layout is reused, so this screen hides the arrow and shows the
        // time view for every bound row.
        View view2=holder.getView(R.id.right_arrow_iv);
        TextView mTimeTv=(TextView)holder.getView(R.id.right_time_tv);
        view2.setVisibility(View.GONE);
        mTimeTv.setVisibility(View.VISIBLE);

        ImageView mHeadIv = (ImageView) holder.getView(R.id.head_iv);
        TextView mTitleTv = (TextView)holder.getView(R.id.title_tv);
        TextView mContentTv=(TextView)holder.getView(R.id.content_tv);
        // Each row reads the entry at its position in groupChatModelList for content, avatar (with
        // default_head_user as the placeholder), nickname and time.
        mContentTv.setText(EmoticonUtil.gifEmoticons(mContext, mContentTv, model.groupChatModelList.get(position).model.content, 0.6f,0));
        GlideUtil.loadCircleImage(model.groupChatModelList.get(position).model.head,mContext,mHeadIv,R.drawable.default_head_user);
        mTitleTv.setText(model.groupChatModelList.get(position).model.nickName);
        mTimeTv.setText(FriendlyDateUtil.friendlyTime(model.groupChatModelList.get(position).model.sentTime));
        // Tapping opens the group chat for the stored groupId, positioned at this entry's
        // messageSn, with a fixed title string and the two flags shown.
        holder.getConvertView().setOnClickListener(view ->
                CubeUI.getInstance().startGroupChat(mContext,groupId,"聊天记录",model.groupChatModelList.get(position).model.messageSn,true,false));

    }

    @Override
    public int getItemCount() {
        // The row count follows groupChatModelList, so refresh must supply a model whose list is
        // set, as handleData does.
        return model.groupChatModelList.size();
    }
}
