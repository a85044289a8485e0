/*
 * Lists mailbox accounts by name and shows a check image only on the account whose isDefault flag
 * is set.
 */
package com.garsavan.spap.mail.ui.write.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailAccountViewModel;

import java.util.List;

/**
 * 邮箱账户列表
 */
public class WriteAccountListAdapter extends BaseRecyclerViewAdapter<MailAccountViewModel, BaseRecyclerViewHolder> {
    public WriteAccountListAdapter(int layoutResId, List<MailAccountViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, MailAccountViewModel item, int position) {
        TextView name = helper.getView(R.id.mail_name_tv);
        ImageView isSelected = helper.getView(R.id.selected_iv);

        name.setText(item.mailboxName);
        // INVISIBLE rather than GONE keeps the check image's space reserved, so names stay aligned
        // whether or not the row is the default account.
        isSelected.setVisibility(item.isDefault ? View.VISIBLE : View.INVISIBLE);
    }
}
