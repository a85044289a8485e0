/*
 * Lists chat-history search results, with single-chat records before group-chat records, and opens
 * the matching conversation at the message the user taps. refresh installs the model together with
 * the chat id, friend flag and group name, and setKey sets the search term used to highlight row
 * text. getItemViewType splits positions into the two record types using getTypeSize counts.
 * onBindViewHolder uses the same single-chat count to turn a group position into an index into
 * groupChatModelList.
 */
package com.garsavan.spap.ui.message.chat.history.searchchatways;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.search.SearchChatHistoryModel;
import com.garsavan.spap.ui.message.chat.notfriend.NotFriendChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;

import java.util.List;

/**
 * 搜索聊天方式
 */
public class SearchChatAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private SearchChatHistoryModel mModel;
    private Context mContext;
    /**
     * Threshold used by getTypeSize: a non-empty list shorter than this counts one extra position.
     */
    private int mShowMaxNum = 100;

    private final int TYPE_CHAT_RECORD_SINGLE = 1;
    private final int TYPE_CHAT_RECORD_GROUP = 2;

    /**
     * Conversation opened on tap, for either record type.
     */
    private String mChatId;

    private boolean mIsFriend;

    private String mGroupName;

    private String mKey;

    public SearchChatAdapter(Context context) {
        this.mModel=new SearchChatHistoryModel();
        this.mContext = context;
    }

    /**
     * Call before refresh or the next bind so the highlight uses the current term; rows are not
     * redrawn here.
     */
    public void setKey(String key){
        mKey=key;
    }

    public void refresh(SearchChatHistoryModel model, String chatId, boolean isFriend, String groupName) {
        mModel = model;
        mChatId = chatId;
        mIsFriend = isFriend;
        mGroupName = groupName;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new BaseRecyclerViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Computed with getTypeSize, the same offset getItemViewType uses, so group indexes line
        // up with its split.
        int singleChat = getTypeSize(mModel.singleChatModelList);
        ImageView mHeadIv = (ImageView) holder.getView(R.id.head_iv);
        TextView mTitleTv = (TextView) holder.getView(R.id.title_tv);
        TextView mContentTv = (TextView) holder.getView(R.id.content_tv);
        LinearLayout mChatSkipLl = (LinearLayout) holder.getView(R.id.search_skip_chat);
        switch (holder.getItemViewType()) {
            case TYPE_CHAT_RECORD_SINGLE:
                GlideUtil.loadCircleImage(mModel.singleChatModelList.get(position).userHead, mContext, mHeadIv, R.drawable.default_head_user);
                mTitleTv.setText(mModel.singleChatModelList.get(position).userName);

                String content =  mModel.singleChatModelList.get(position).model.content;

                // The row content is passed to StringUtil.textSpanColor with mKey and the
                // tips_text color to mark the search term.
                mContentTv.setText(StringUtil.textSpanColor(mContext, content, mKey, R.color.tips_text));
                mChatSkipLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The friend flag from refresh picks the chat type. The matching
                        // customization is set on CubeUI right before a P2P or non-registration
                        // chat is started at the record's messageSn.
                        if (mIsFriend) {
                            CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());
                            CubeUI.getInstance().startP2PChat(mContext, mChatId, "聊天记录", mModel.singleChatModelList.get(position).model.messageSn, true, false);
                        } else {
                            CubeUI.getInstance().setNonRegistrationChatCustomization(new NotFriendChatCustomization());
                            CubeUI.getInstance().startNonRegistrationChat(mContext, mChatId, "聊天记录", mModel.singleChatModelList.get(position).model.messageSn, true, false);
                        }
                    }
                });
                break;
            case TYPE_CHAT_RECORD_GROUP:
                // Group records are indexed by position minus the single-chat count; for example,
                // with singleChat at 4, position 6 reads group entry 2.
                GlideUtil.loadCircleImage(mModel.groupChatModelList.get(position-singleChat).model.head,mContext,mHeadIv,R.drawable.default_head_user);
                mTitleTv.setText(mModel.groupChatModelList.get(position-singleChat).model.nickName);

                String contentGroup = mModel.groupChatModelList.get(position-singleChat).model.content;


                mContentTv.setText(StringUtil.textSpanColor(mContext, contentGroup, mKey, R.color.tips_text));
                mChatSkipLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Group records open a group chat using the same mChatId as single
                        // records.
                        CubeUI.getInstance().startGroupChat(mContext, mChatId, "聊天记录", mModel.groupChatModelList.get(position-singleChat).model.messageSn, true, false);
                    }
                });
                break;
            // Type 0 comes from positions outside both ranges, and such rows are left unbound.
            default:
                break;
        }

    }


    @Override
    public int getItemViewType(int position) {
        int singleChat = getTypeSize(mModel.singleChatModelList);
        int groupChat = getTypeSize(mModel.groupChatModelList);

        // Positions below the single count are single records, and the next groupChat positions
        // are group records; any position beyond that returns 0.
        if (position < singleChat) {
            return TYPE_CHAT_RECORD_SINGLE;
        } else if (position>=singleChat&&position < singleChat + groupChat) {
            return TYPE_CHAT_RECORD_GROUP;
        }

        return 0;
    }

    private int getTypeSize(List list) {
        // A null list counts as 0. Sizes from 1 to 99 gain one, so 5 gives 6, while 0 and sizes of
        // 100 or more are returned unchanged.
        int size = (list == null) ? 0 : list.size();
        if (size > 0 && size < mShowMaxNum) {
            size += 1;
        }

        return size;
    }


    @Override
    public int getItemCount() {
        // The item count uses the raw list sizes, without the extra position that getTypeSize
        // adds.
        int singleChatItemCount = mModel.singleChatModelList.size();
        int groupChatItemCount = mModel.groupChatModelList.size();
        return singleChatItemCount  + groupChatItemCount ;
    }
}
