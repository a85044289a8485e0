/*
 * Turns each search hit, a user or a group, into a row. The row shows the avatar and the name and
 * id with every match of the search key shown in colour, plus an add button that is either live or
 * disabled. The key is put into the text through String.replace and rendered with Html.fromHtml.
 * For that reason setKey has to be called before rows are bound. A click on a live button calls
 * back into the owning SearchContactActivity: addGroup for a group hit, addFriend for a user hit.
 */
package com.garsavan.spap.ui.contact.add.serach.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.SearchViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.contact.add.serach.SearchContactActivity;

import java.util.List;

public class SearchContactAdapter extends BaseRecyclerViewAdapter<SearchViewModel, BaseRecyclerViewHolder> {

    private String mKey;//搜索的关键字
    private SearchContactActivity activity;
    /**
     * Taken from UserSP once, when the adapter is built, and used to hide the add button on the
     * user's own row.
     */
    private long selfId;

    public SearchContactAdapter(int layoutResId, List<SearchViewModel> list, SearchContactActivity activity) {
        super(layoutResId, list);
        selfId = UserSP.getInstance().getUserID();
        this.activity = activity;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, final SearchViewModel friend, int position) {
        ImageView headImg = helper.getView(R.id.contact_head_iv);
        TextView nameTv = helper.getView(R.id.contacts_name_tv);
        TextView spapIdTv = helper.getView(R.id.spap_id_tv);
        final TextView addBtn = helper.getView(R.id.add_btn);

        TextView tip_tv=  helper.getView(R.id.tip_tv);
        // The tip shows only on the row whose uid equals the logged-in user id, read fresh from
        // UserSP on every bind.
        if (friend.uid==UserSP.getInstance().getUserID()){
            tip_tv.setVisibility(View.VISIBLE);
        }else {
            tip_tv.setVisibility(View.GONE);
        }

        // A positive groupNum marks the row as a group, so it chooses the group placeholder image;
        // otherwise the user placeholder is used.
        GlideUtil.loadCircleImage(friend.face, mContext, headImg, friend.groupNum > 0 ? R.drawable.default_head_group
                : R.drawable.default_head_user);
        if (!TextUtils.isEmpty(friend.nickName)) {
            // replace wraps every match, not just the first. For example, nickname "abab" with key
            // "ab" becomes two coloured "ab" runs.
            String nick = friend.nickName.replace(mKey, "<font color='#fa7479'>" + mKey + "</font>");
            nameTv.setText(Html.fromHtml(nick));
        }

        // The id line shows groupNum for groups and spapId for users, formats it through
        // R.string.id, and then colours the key inside the formatted text.
        String spapIdTemp = mContext.getString(R.string.id, String.valueOf(friend.groupNum > 0 ? friend.groupNum : friend.spapId)).replace(mKey, "<font color='#fa7479'>" + mKey + "</font>");
        spapIdTv.setText(Html.fromHtml(spapIdTemp));

        //若是自己，则不用添加好友了
        addBtn.setVisibility(friend.uid != selfId ? View.VISIBLE : View.GONE);

        //自己的好友，或者是自己的群输入状态不同
        if (!friend.isFriend && (friend.role >= 10 || friend.groupNum <= 0)) {
            addBtn.setText(friend.groupNum > 0 ? " +加群 " : " +加好友");
            addBtn.setBackground(mContext.getResources().getDrawable(R.drawable.search_add_btn));
            addBtn.setTextColor(mContext.getResources().getColor(R.color.primary_text));
            addBtn.setEnabled(true);
            // The lambda keeps the bound friend, so a click acts on the item this row showed at
            // bind time.
            addBtn.setOnClickListener(v -> {
                if (friend.groupNum > 0) {
                    activity.addGroup(friend.groupId);
                } else {
                    activity.addFriend(friend);
                }
            });
        } else {
            addBtn.setText("已添加");
            addBtn.setBackground(null);
            addBtn.setTextColor(mContext.getResources().getColor(R.color.hint_text));
            addBtn.setEnabled(false);
        }
    }
}
