/*
 * Supplies the rows of a list of mail folder names. Each row shows the name as its text and an
 * icon picked by a chain of MailUtil checks on that same name. Row views are reused through a
 * ViewHolder kept in the view's tag. setData swaps the backing list and asks the list to redraw,
 * and a null list gives zero rows.
 */
package com.garsavan.spap.mail.widget.mailBottomPopupDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.mail.utils.MailUtil;

import java.util.List;

public class MailBottomPopupListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mItemData;

    public MailBottomPopupListAdapter(Context context, List<String> itemData) {
        this.mContext = context;
        this.mItemData = itemData;
    }

    /**
     * The new list reference replaces the old one, and notifyDataSetChanged makes the attached
     * list call getCount and getView again.
     */
    public void setData(List<String> itemData) {
        this.mItemData = itemData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getView for a position.
        return mItemData == null ? 0 : mItemData.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemData == null ? null : mItemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if the list is reordered or items
        // are inserted before it.
        return mItemData == null ? 0 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation and findViewById run only when no recycled view is passed in; a recycled view
        // brings its cached holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mail_bottom_popup_dialog, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.pop_folder_mail_iv);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.pop_folder_mail_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setImageView(viewHolder.mImageView, mItemData.get(position));
        viewHolder.mTextView.setText(mItemData.get(position));
        return convertView;
    }

    /**
     * The checks run in order and the first match wins, so a name that matches more than one check
     * gets the earlier icon; a name that matches none gets the generic folder icon.
     */
    private void setImageView(ImageView imageView, String itemData) {
        if (MailUtil.isInbox(itemData)) {
            imageView.setImageResource(R.drawable.inbox_mail_n_icon);
        } else if (MailUtil.isStar(itemData)) {
            imageView.setImageResource(R.drawable.star_mail_n_icon);
        } else if (MailUtil.isDrafts(itemData)) {
            imageView.setImageResource(R.drawable.draft_mail_n_icon);
        } else if (MailUtil.isSent(itemData)) {
            imageView.setImageResource(R.drawable.has_bean_send_mail_n_icon);
        } else if (MailUtil.isOutbox(itemData)) {
            imageView.setImageResource(R.drawable.outbox_mail_n_icon);
        } else if (MailUtil.isDelete(itemData)) {
            imageView.setImageResource(R.drawable.deleted_mail_n_icon);
        } else if (MailUtil.isJunk(itemData)) {
            imageView.setImageResource(R.drawable.ic_mail_dustbin_normal);
        } else {
            imageView.setImageResource(R.drawable.other_folder_mail_icon);
        }
    }

    class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
    }

}
