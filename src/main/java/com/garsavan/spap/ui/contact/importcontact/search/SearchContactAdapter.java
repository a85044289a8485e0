/*
 * Binds one search-result row: avatar, registered-user icon, nickname, the remark name with the
 * search key highlighted, and an action button. The button is hidden for the signed-in user's own
 * uid. For friends it is disabled and labelled as added. Otherwise it reads add, calling
 * SearchContactActivity.addFriend, for registered users, or invite, calling its invite with the
 * first phone number. setKey must be called before a refresh so the new rows highlight the current
 * key.
 */
package com.garsavan.spap.ui.contact.importcontact.search;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.data.sp.UserSP;

import java.util.ArrayList;
import java.util.List;

public class SearchContactAdapter extends BaseRecyclerViewAdapter<PhoneContactViewModel, BaseRecyclerViewHolder> {
    /**
     * An empty key shows the remark as plain text; a non-empty key colours the matched part
     * through StringUtil.textSpanColor.
     */
    private String mKey = "";
    public SearchContactActivity mActivity;
    public ArrayList<String> mImportedPhones;

    public SearchContactAdapter(int layoutResId, List<PhoneContactViewModel> datas, SearchContactActivity activity, ArrayList<String> importedPhones) {
        super(layoutResId, datas);
        this.mActivity = activity;
        this.mImportedPhones = importedPhones;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, PhoneContactViewModel model, int position) {
        ImageView headIv = (ImageView) holder.getView(R.id.contact_head_iv);
        ImageView iconIv = (ImageView) holder.getView(R.id.icon_iv);
        TextView payloadTv = (TextView) holder.getView(R.id.remark_tv);
        TextView addTv = (TextView) holder.getView(R.id.add_tv);
        LinearLayout nickNameLayout = (LinearLayout) holder.getView(R.id.nick_name_ll);
        TextView nickNameTv = (TextView) holder.getView(R.id.nick_name_tv);

        // Compares the row's uid with the stored current user ID, so users get no button on their
        // own entry.
        addTv.setVisibility(model.uid == UserSP.getInstance().getUserID()?View.GONE:View.VISIBLE);

        // Both branches set text, background, colour and enabled state because a recycled row
        // keeps whatever the previous contact set.
        if (model.isFriend) {
            addTv.setText(mContext.getString(R.string.added));
            addTv.setBackground(null);
            addTv.setTextColor(mContext.getResources().getColor(R.color.hint_text));
            addTv.setEnabled(false);
        } else {
            addTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_add_background));
            addTv.setTextColor(mContext.getResources().getColor(R.color.primary_text));
            addTv.setEnabled(true);
            if (model.register) {
                addTv.setText(mContext.getString(R.string.add));
                // The listener is replaced on each bind. A friend row may keep an old listener,
                // but it cannot fire while the button is disabled.
                addTv.setOnClickListener((v) -> {
                    mActivity.addFriend(model.uid);
                });
            } else {
                addTv.setText(mContext.getString(R.string.invite));
                addTv.setOnClickListener((v) -> {
                    // Only the contact's first number is used, so an unregistered contact needs at
                    // least one phone entry.
                    mActivity.invite(model.phones.get(0));
                });
            }
        }

        // The icon and the nickname block both follow register, so unregistered contacts show only
        // the remark.
        iconIv.setVisibility(model.register ? View.VISIBLE : View.GONE);
        if (!model.register) {
            nickNameLayout.setVisibility(View.GONE);
        } else {
            nickNameLayout.setVisibility(View.VISIBLE);
            nickNameTv.setText(mContext.getString(R.string.nick_name, model.name));
        }
        if (TextUtils.isEmpty(mKey)) {
            payloadTv.setText(model.remarkMessage);
        } else {
            payloadTv.setText(StringUtil.textSpanColor(mContext, model.remarkMessage, mKey, R.color.tips_text));
        }

        // A non-empty face string is parsed into a Uri before loading; an empty or null one is
        // passed as-is, with default_head_user as the fallback image.
        if (!TextUtils.isEmpty(model.face)) {
            Uri imageUrl = Uri.parse(model.face);
            GlideUtil.loadCircleImage(imageUrl, mContext, headIv, R.drawable.default_head_user);
        } else {
            GlideUtil.loadCircleImage(model.face, mContext, headIv, R.drawable.default_head_user);
        }
    }
}
