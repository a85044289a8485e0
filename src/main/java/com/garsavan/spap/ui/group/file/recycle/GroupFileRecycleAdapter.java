/*
 * Binds recycle-bin rows and holds the multi-select state that the activity reads and changes.
 * isSelected switches rows between a countdown label and a checkbox. fileIds is the selection
 * list, and getFileIds hands that same list object to the activity's restore and delete calls.
 * Each bind wires checkbox and row clicks that toggle an id and report whether any remain
 * selected. It also attaches a restore/delete popup that calls back into mContext, which must be a
 * GroupFileRecycleActivity.
 */
package com.garsavan.spap.ui.group.file.recycle;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.FriendlyDateUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.group.file.GroupFileSelectListener;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecycleViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GroupFileRecycleAdapter extends BaseRecyclerViewAdapter<GroupFileRecycleViewModel, BaseRecyclerViewHolder> {
    /**
     * True in multi-select: checkboxes show and the remaining-days label hides.
     */
    private boolean isSelected;//选择状态
    /**
     * Ids of the selected rows. setMultiple clears it, and the popup and the click handlers add to
     * it.
     */
    private List<String> fileIds = new ArrayList<>();

    public GroupFileRecycleAdapter(int layoutResId, List<GroupFileRecycleViewModel> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, final GroupFileRecycleViewModel viewModel, final int position) {
        View convertView = helper.getConvertView();
        CheckBox checkBox = (CheckBox) helper.getView(R.id.file_cb);
        ImageView iconIv = (ImageView) helper.getView(R.id.file_icon_iv);
        TextView nameTv = (TextView) helper.getView(R.id.file_name_tv);
        TextView sizeTv = (TextView) helper.getView(R.id.file_size_tv);
        TextView descriptionTv = (TextView) helper.getView(R.id.file_description_tv);
        TextView timeTv = (TextView) helper.getView(R.id.group_file_time_tv);
        nameTv.setText(viewModel.fileName);
        // module 1 shows the folder icon; any other value takes an icon chosen from the file name.
        iconIv.setImageResource(viewModel.module == 1 ? R.drawable.ic_file_folder : FileUtil.getFileIconId(viewModel.fileName));
        sizeTv.setText(FileUtil.formatFileSize(mContext, viewModel.fileSize));
        // Uploader names longer than 8 characters keep only their first 4 plus "...", e.g. a
        // 10-character name shows 4 characters and "...". A name of exactly 8 stays whole.
        String createName = viewModel.name.length() > 8 ? viewModel.name.substring(0, 4) + "..." : viewModel.name;
        // The text goes through Html.fromHtml, so any markup in the formatted date or name is
        // rendered, not shown literally.
        descriptionTv.setText(Html.fromHtml(FriendlyDateUtil.formatData(viewModel.createTime, 2)+ "  " +createName + "上传"));
        timeTv.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        // Days left before the 60-day limit, counted from updateTime. Example: a day difference of
        // 45 shows "15天". A difference of 60 or more gives zero or less, which is shown as "1天".
        int day = 60 - DateUtil.differentDays(new Date(viewModel.updateTime), new Date(DateUtil.getCurrentTimeMillis()));
        String conditions = day > 0 ? day + "天" : "1天";
        timeTv.setText(conditions);
        checkBox.setVisibility(!isSelected ? View.GONE : View.VISIBLE);
        // Rows are recycled, so the checked state is set again from fileIds on every bind.
        checkBox.setChecked(fileIds.contains(viewModel.fileId));
        // The CheckBox has already toggled itself on click, so only the id list is updated here.
        // listener must have been set before any click.
        checkBox.setOnClickListener(v -> {
            if (fileIds.contains(viewModel.fileId)) {
                fileIds.remove(viewModel.fileId);
            } else {
                fileIds.add(viewModel.fileId);
            }
            listener.selected(fileIds.isEmpty() ? false : true);
        });
        // A row click toggles the id and the checkbox together. This handler does not check
        // isSelected.
        convertView.setOnClickListener(v -> {
            //选择按钮选中状态监听
            if (fileIds.contains(viewModel.fileId)) {
                fileIds.remove(viewModel.fileId);
                checkBox.setChecked(false);
            } else {
                fileIds.add(viewModel.fileId);
                checkBox.setChecked(true);
            }
            listener.selected(fileIds.isEmpty() ? false : true);
        });
        showPopup(helper.itemView, viewModel, position);
    }

    /**
     * 打开多选
     *
     * @param selected
     */
    public void setMultiple(boolean selected, int position) {
        this.isSelected = selected;
        this.fileIds.clear();
        if (position != -1)
            this.fileIds.add(getDataList().get(position).fileId);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so later changes to the selection are visible to whoever holds it.
     */
    public List<String> getFileIds() {
        return fileIds;
    }

    public void removeFileIds(String fileId) {
        fileIds.remove(fileId);
    }

    private GroupFileSelectListener listener;

    public void setListener(GroupFileSelectListener listener) {
        this.listener = listener;
    }

    public void removeListener(GroupFileSelectListener listener){
        // Clears the listener only when it is the one being removed, so a newer listener set by
        // someone else is left alone.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Attaches a long-press style restore/delete menu to the row. Each action first adds the row's
     * id to fileIds, then calls the activity, which acts on the whole selection. For delete, the
     * activity's dialog removes that id again when it is dismissed. The data is looked up by the
     * position captured at bind time.
     */
    public void showPopup(View itemView, GroupFileRecycleViewModel viewModel, int position) {
        List<String> selectList = new ArrayList<>();
        selectList.add("还原");
        selectList.add("删除");
        PopupHorizontalMenu popup = new PopupHorizontalMenu();
        GroupFileRecycleActivity groupFileRecycleActivity = ((GroupFileRecycleActivity)mContext);
        popup.init(mContext, itemView, selectList, (menuView, position2, content, index) -> {
            // Actions are matched by the menu label text, so these cases must match the strings
            // added to selectList above.
            switch (content) {
                case "删除":
                    fileIds.add(getDataList().get(position).fileId);
                    groupFileRecycleActivity.deleteFileInOnLongClick(getDataList().get(position).fileId);
                    break;
                case "还原":
                    fileIds.add(getDataList().get(position).fileId);
                    groupFileRecycleActivity.recycleFile();
                    break;
            }
        }, null);

        // Indicator arrow of 34 by 16 in opaque dark gray.
        popup.setIndicatorView(popup.getDefaultIndicatorView(34f, 16f, 0xFF212121));
    }
}
