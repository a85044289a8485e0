/*
 * Binds each pending upload to a row and keeps that row in step with the live upload. convert
 * draws the current status from the row's FileMessage. It then registers a
 * FileMessageUploadListener on the MessageHandle singleton, keyed by serial number and TAG. That
 * listener's callbacks write straight into the row's progress bar and error icon. Completed
 * uploads are removed locally, failures make the activity reload the list, and a tap on a failed
 * row offers a resend. Each row's popup menu cancels the message and asks the activity to delete
 * its record.
 */
package com.garsavan.spap.ui.group.file.uploda;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageUploadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import cube.service.CubeError;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupFileUploadAdapter extends BaseRecyclerViewAdapter<GroupFileViewModel, BaseRecyclerViewHolder> {
    private String TAG = GroupFileUploadAdapter.class.getSimpleName();
    /**
     * Owning activity, used for its layout inflater and to forward delete and failure events.
     */
    private GroupFileUploadActivity activity;

    public GroupFileUploadAdapter(int layoutResId, List<GroupFileViewModel> data, GroupFileUploadActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }
    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupFileViewModel item, int position) {
        // The upload listener registered below captures this holder's views, so the holder is kept
        // out of reuse; otherwise progress for one file could be drawn onto a row that now shows
        // another.
        holder.setIsRecyclable(false);
        FileMessage uploadFileMessage = item.fileMessage;
        ImageView mFileIconIv = holder.getView(R.id.file_icon_iv);
        TextView mFileNameTv = holder.getView(R.id.file_name_tv);
        TextView mFileSizeTv = holder.getView(R.id.file_size_tv);
        ProgressBar mUploadFileProgressBar = holder.getView(R.id.group_file_progress_bar);
        ImageView errorIv = holder.getView(R.id.group_file_error);

        mUploadFileProgressBar.setMax(100);
        // Any status other than Failed counts as in progress and shows the bar.
        if (uploadFileMessage.getFileStatus() != FileMessageStatus.Failed) {
            mUploadFileProgressBar.setVisibility(View.VISIBLE);
            errorIv.setVisibility(View.GONE);
            // The float casts avoid integer division, which would stay at 0 until the upload
            // finished; 512 of 2048 bytes gives 0.25 * 100 = 25.
            int progress = (int) ((float) uploadFileMessage.getProcessed()/(float) uploadFileMessage.getFileSize()*100);
            mUploadFileProgressBar.setProgress(progress);
        } else {
            mUploadFileProgressBar.setVisibility(View.GONE);
            errorIv.setVisibility(View.VISIBLE);
        }

        // A new popup menu is built on every bind, tied to this row's message serial number.
        showPopup(holder.itemView, uploadFileMessage.getSerialNumber());

        mFileIconIv.setImageResource(FileUtil.getFileIconId(item.fileName));
        mFileNameTv.setText(item.fileName);
        mFileSizeTv.setText(FileUtil.formatFileSize(mContext, uploadFileMessage.getFileSize()));

        // The status is read at click time, so a row that has failed since it was bound still
        // opens the resend dialog.
        holder.getConvertView().setOnClickListener(v -> {
            if (uploadFileMessage.getFileStatus() == FileMessageStatus.Failed) {
                showUpLoadDialog(item, holder);
            }
        });

        setUploadListener(mUploadFileProgressBar,item, errorIv);
    }
    //item显示删除菜单
    private void showPopup(View itemView, long serialNumber) {
        List<String> groupData = new ArrayList<>();
        groupData.add("删除");
        PopupHorizontalMenu popupMenu = new PopupHorizontalMenu();
        popupMenu.init(mContext, itemView, groupData, (view, position, dataItem, id) -> {
            switch (dataItem) {
                case "删除":
                    boolean result = MessageManager.cancelMessage(serialNumber);
                    if (result) {
                        activity.deleteUploadFile(serialNumber);
                        MessageHandle.getInstance().removeUploadListener(serialNumber, TAG + "");
                    }
                    break;
                default:
                    break;
            }
        }, null);

        popupMenu.setIndicatorView(popupMenu.getDefaultIndicatorView(34f, 16f, 0xFF212121));
    }

    /**
     * Each callback writes into views captured from the row bound in convert, not into a freshly
     * looked-up holder.
     */
    private void setUploadListener(ProgressBar progressBar,GroupFileViewModel item, ImageView errorIv) {
        MessageHandle.getInstance().addUploadListener(item.serialNumber, TAG, new FileMessageUploadListener() {
            @Override
            public void onUploadStart(FileMessage message) {
                progressBar.setVisibility(View.VISIBLE);
                errorIv.setVisibility(View.GONE);

                // onUploadStart gets no processed or total arguments, so progress comes from the
                // message's own counters.
                int progress = (int) ((float) message.getProcessed()/(float) message.getFileSize()*100);
                LogUtil.e("上传回调中===onUploading=="+progress+"，progressBar 当前进度"+progressBar.getProgress()+"...."+progressBar);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }

            @Override
            public void onUploading(FileMessage message, long processed, long total) {
                errorIv.setVisibility(View.GONE);

                // Uses the callback's own processed and total; 300 of 1200 gives 0.25 * 100 = 25.
                int progress = (int) ((float) processed/(float) total*100);
                LogUtil.e("上传回调中===onUploading=="+progress+"，progressBar 当前进度"+progressBar.getProgress()+"...."+progressBar);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
            }

            @Override
            public void onUploadCompleted(FileMessage message) {
                LogUtil.e("上传回调中===onUploadCompleted==");
                // Drops the row locally by serial number; the repository list is not queried again
                // here.
                removeItem(message.getSerialNumber());
            }

            @Override
            public void onUploadFailed(FileMessage message, CubeError error) {
                LogUtil.e("上传回调中===onUploadFailed=="+error);
                // Shows the failed state at once, before the activity's delayed reload replaces
                // the list.
                errorIv.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                activity.onUploadFailed();
            }

            @Override
            public void onUploadPause(FileMessage message) {
            }
        });

    }

    /**
     * Removes at most the first row whose serial number matches, then redraws every row because
     * the removed position is not tracked.
     */
    public void removeItem(long serialNumber) {
        Iterator<GroupFileViewModel> iterator = getDataList().iterator();
        while (iterator.hasNext()) {
            GroupFileViewModel next = iterator.next();
            if (serialNumber == next.serialNumber) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 重新上传弹框
     */
    private void showUpLoadDialog(GroupFileViewModel item, BaseRecyclerViewHolder holder) {
        // Inflated with no parent because the dialog supplies its own container.
        View refreshView = activity.getLayoutInflater().inflate(R.layout.dialog_group_file_upload, null);

        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        // Clears the window background so only the inflated layout's own drawing shows.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setView(refreshView);
        // Outside taps do not close it; the user must pick cancel or confirm.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        TextView mTitleTv = refreshView.findViewById(R.id.content_tv);
        TextView mCancelTv = refreshView.findViewById(R.id.cancel_tv);
        TextView mConfirmTv = refreshView.findViewById(R.id.confirm_tv);
        String title = item.fileName;
        // Names over 16 characters become the first 4, "..." and the last 8, so the 20-character
        // "abcdefghijklmnop.pdf" shows as "abcd...mnop.pdf" and keeps its extension. Shorter names
        // are shown whole, with a space before the prompt.
        if (title.length() >16) {
            title = title.substring(0,4) +"..."+ title.substring(item.fileName.length()-8,item.fileName.length()) + "上传失败，重新上传该文件？";
        } else {
            title = item.fileName + " 上传失败，重新上传该文件？";
        }
        mTitleTv.setText(title);


        //取消
        mCancelTv.setOnClickListener(v -> alertDialog.dismiss());
        //确定
        mConfirmTv.setOnClickListener(v -> {

            //判断是否还有网
            boolean netAvailable = NetworkUtil.isNetAvailable(SpapApplication.getContext());
            // The network is checked when confirming; if offline, the dialog closes with a toast
            // and nothing is resent.
            if (!netAvailable) {
                alertDialog.dismiss();
                ToastUtil.showToast("网络连接错误，请稍后重试");
                return;
            }

            // Resends by serial number; status changes then arrive through the upload listener
            // registered in convert.
            MessageManager.getInstance().resendMessage(item.serialNumber);
            alertDialog.dismiss();
        });
    }

}
