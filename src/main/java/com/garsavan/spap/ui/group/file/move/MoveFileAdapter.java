/*
 * Binds each folder row for the move screen: a shortened name, the creation date with the uploader
 * as HTML-coloured text, and a file count.
 */
package com.garsavan.spap.ui.group.file.move;

import android.text.Html;
import android.widget.TextView;

import com.drasalia.utils.FriendlyDateUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.List;

public class MoveFileAdapter extends BaseRecyclerViewAdapter<GroupFileViewModel, BaseRecyclerViewHolder> {

    public MoveFileAdapter(int layoutResId, List<GroupFileViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupFileViewModel bean, int position) {
        TextView nameTv = holder.getView(R.id.file_name_tv);
        TextView countTv = holder.getView(R.id.file_count_tv);
        TextView descriptionTv = holder.getView(R.id.file_description_tv);

        String name = bean.fileName;
        // Names over 16 characters keep their first 4 and last 8; e.g. "abcdefghijklmnopqrst" (20)
        // shows as "abcd...mnopqrst".
        if (bean.fileName.length() > 16) name = name.substring(0, 4) + "..." + name.substring(name.length() - 8, name.length());
        nameTv.setText(name);
        // The date and "from" label are built as HTML so the uploader can be shown in a different
        // colour.
        descriptionTv.setText(Html.fromHtml(FriendlyDateUtil.formatData(bean.createTime, 2) + "  <font color='#000000'>来自 </font>" + "<font color='#4393f9'>" + bean.uploader + "</font>"));
        countTv.setText(mContext.getString(R.string.group_file_file_count, String.valueOf(bean.fileCount)));
    }
}
