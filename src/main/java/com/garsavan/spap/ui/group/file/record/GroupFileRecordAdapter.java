/*
 * Turns each file-record view model into a time line and a sentence saying who did what to which
 * file, then colours the file name inside that sentence. The sentence is built by a switch on
 * item.type against six type constants. An empty source or target folder name is written as the
 * ROOT_DIR label.
 */
package com.garsavan.spap.ui.group.file.record;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileRecordsViewModel;

import java.util.List;

public class GroupFileRecordAdapter extends BaseRecyclerViewAdapter<GroupFileRecordsViewModel, BaseRecyclerViewHolder> {

    /**
     * Type codes matched against item.type in convert; a value outside 0 to 5 leaves the sentence
     * empty.
     */
    private static final int UPLOAD = 0;
    private static final int CREATE = 1;
    private static final int ALTER = 2;
    private static final int MOVE = 3;
    private static final int DELETE = 4;
    private static final int RECYCLE = 5;

    private static final String ROOT_DIR="群文件文件夹";

    public GroupFileRecordAdapter(int layoutResId, List<GroupFileRecordsViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseRecyclerViewHolder helper, final GroupFileRecordsViewModel item, final int position) {
        TextView time = (TextView) helper.getView(R.id.time_tv);
        TextView content = (TextView) helper.getView(R.id.content_tv);
        time.setText(DateUtil.dateToString(item.updateTime,"yyyy-MM-dd HH:mm"));
        String fileName = item.fileName;
        StringBuilder sb = new StringBuilder();
        switch (item.type) {
            case UPLOAD:
                sb.append(item.nickname).append("上传了 ").append(fileName).append(" 至");
                if (!TextUtils.isEmpty(item.toName)) {
                    sb.append(item.toName).append("文件夹");
                } else {
                    sb.append(ROOT_DIR);
                }
                break;

            case CREATE:
                sb.append(item.nickname).append("创建了 ").append(fileName).append(" 文件夹");
                break;

            case ALTER:
                sb.append(item.nickname).append("修改了 ").append(fileName);
                // A fileType of 1 gets the folder suffix and 11 gets the file suffix; any other
                // value gets no suffix.
                if (item.fileType == 1) {
                    sb.append(" 文件夹");
                } else if (item.fileType == 11) {
                    sb.append(" 文件");
                }
                break;

            case MOVE:
                sb.append(item.nickname).append("将 ").append(fileName).append(" 从");
                // An empty fromName or toName is written as ROOT_DIR instead of a named folder.
                if (!TextUtils.isEmpty(item.fromName)) {
                    sb.append(item.fromName).append("文件夹");
                } else {
                    sb.append(ROOT_DIR);
                }
                sb.append("移动至");
                if (!TextUtils.isEmpty(item.toName)) {
                    sb.append(item.toName).append("文件夹");
                } else {
                    sb.append(ROOT_DIR);
                }

                break;

            case DELETE:
                sb.append(item.nickname).append("删除了 ").append(fileName);
                if (item.fileType == 1) {
                    sb.append(" 文件夹");
                }
                break;

            case RECYCLE:
                sb.append(item.nickname).append("恢复了 ").append(fileName);
                break;
        }
        SpannableString spannableString = new SpannableString(sb.toString());
        // start is the index of the first occurrence of fileName in the built sentence, and the
        // span covers fileName.length() characters from there. When fileName is not found, start
        // is -1 and the text is set without colour.
        int start = sb.toString().indexOf(fileName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary));
        if (start >= 0) {
            spannableString.setSpan(colorSpan, start, start + fileName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(spannableString);
    }
}
