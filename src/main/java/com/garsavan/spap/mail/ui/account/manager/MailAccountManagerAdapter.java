/*
 * Binds each MailAccountViewModel to a row of the account list. The row whose mailboxId is
 * ADD_MAILBOX_CONTENT is drawn as an add button with an icon, a fixed label and no arrow or
 * divider; other rows show the plain account name.
 */
package com.garsavan.spap.mail.ui.account.manager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;

import java.util.List;

/**
 * Description：邮箱列表适配器
 */

public class MailAccountManagerAdapter extends BaseRecyclerViewAdapter<MailAccountViewModel, BaseRecyclerViewHolder> {


    public MailAccountManagerAdapter(int layoutResId, List<MailAccountViewModel> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, MailAccountViewModel item, int position) {
        TextView accountTv = holder.getView(R.id.account_tv);
        TextView divider = holder.getView(R.id.divider);
        ImageView arrowIv = holder.getView(R.id.arrow_iv);

        accountTv.setText(item.mailboxName);
        if (item.mailboxId.equals("ADD_MAILBOX_CONTENT")){
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds take the
            // drawable's minimum size.
            Drawable addIcon = mContext.getResources().getDrawable(R.drawable.ic_contact_more);
            addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
            accountTv.setCompoundDrawables(addIcon,null,null,null);
            accountTv.setText("添加邮箱账号");
            accountTv.setCompoundDrawablePadding(16);
        }else {
            // Rows are recycled, so clearing the icon keeps a view that once showed the add row
            // from carrying its icon onto an account row.
            accountTv.setCompoundDrawables(null,null,null,null);
        }

        arrowIv.setVisibility(item.mailboxId.equals("ADD_MAILBOX_CONTENT") ? View.GONE : View.VISIBLE);
        divider.setVisibility(item.mailboxId.equals("ADD_MAILBOX_CONTENT") ? View.GONE : View.VISIBLE);
    }


}
