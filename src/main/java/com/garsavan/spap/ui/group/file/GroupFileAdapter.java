/*
 * Binds group-file view models to list rows. Each row shows an icon (folder, thumbnail or type
 * icon), a name and an uploader with the search keyword highlighted, a size or folder count, and a
 * date, plus a download state chosen from the row's FileMessage. A download listener registered
 * for each row with GroupFileManager keeps the progress ring, the buttons and item.fileMessage
 * current as callbacks arrive. Multi-select mode, switched by setLongClick, shows check boxes
 * backed by a caller-supplied list of selected ids and reports to a GroupFileSelectListener
 * whether any are selected. Long press opens a popup menu whose actions go to the hosting
 * GroupFileActivity, which mContext must be.
 */
package com.garsavan.spap.ui.group.file;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.manager.GroupFileManager;
import com.garsavan.spap.ui.group.file.model.GroupFileUtil;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;
import com.garsavan.spap.widget.RingProgress;

import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupFileAdapter extends BaseRecyclerViewAdapter<GroupFileViewModel, BaseRecyclerViewHolder> {
    private static final String TAG = "GroupFileAdapter";
    /**
     * Holds the check box last bound for each file id while multi-select mode is on, and is
     * cleared when it ends; setSelected and the check box click look boxes up here, so an id must
     * have been bound in select mode first.
     */
    private Map<String, CheckBox> mCheckMap = new HashMap<>(); //文件id对应的复选框
    /**
     * Holds the caller's list of selected file ids, set by setLongClick, which must run before
     * rows are bound in select mode or boxes are clicked.
     */
    private List<String> mSelectList;//选中传给列表
    /**
     * While true, convert shows check boxes and hides the download button.
     */
    private boolean isLongClick;
    /**
     * When non-empty, convert highlights this keyword in file and uploader names; it applies only
     * to rows bound after setKey, which does not refresh the list.
     */
    private String key;

    public GroupFileAdapter(int layoutResId, List<GroupFileViewModel> data) {
        super(layoutResId, data);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final GroupFileViewModel item, final int position) {
        // Rows are not recycled, because the download listener and the mCheckMap entry capture
        // this row's views; reuse would let one file's callbacks repaint another file's row.
        holder.setIsRecyclable(false);
        final FileMessage fileMessage = item.fileMessage;
        String localUrl = item.thumbUrl;
        final CheckBox mFileCb = ((CheckBox) holder.getView(R.id.file_cb));
        ImageView mIconIv = ((ImageView) holder.getView(R.id.file_icon_iv));
        ImageView mFileStatusIv = ((ImageView) holder.getView(R.id.file_download_complete_iv));
        final TextView mFileNameTv = (TextView) holder.getView(R.id.file_name_tv);
        final TextView mFileSizeTv = (TextView) holder.getView(R.id.file_size_tv);
        final TextView mFileDateTv = (TextView) holder.getView(R.id.file_description_tv);
        final TextView mUploaderTv = (TextView) holder.getView(R.id.uploader_name_tv);
        final RingProgress mProgress = (RingProgress) holder.getView(R.id.ringProgres);
        final ImageView mDownloadStatusIv = (ImageView) holder.getView(R.id.group_file_download_status_iv);
        // Progress values below are percentages from 0 to 100.
        mProgress.setMaxProgress(100);
        View inflateview = holder.getConvertView();

        //设置图标
        if (item.module == 1) {
            mIconIv.setImageResource(R.drawable.ic_file_folder);
        } else {
            //判断是否为图片或视频，如果为图片或视频，设置图标为本地视频首帧或图片
            if (isImageOrVideo(item.fileName) && !TextUtils.isEmpty(localUrl)) {
                GlideUtil.loadImage(localUrl, mContext, mIconIv, FileUtil.getFileIconId(item.fileName));
            } else {
                mIconIv.setImageResource(FileUtil.getFileIconId(item.fileName));
            }
        }

        if (TextUtils.isEmpty(key)) {
            mFileNameTv.setText(item.fileName);
        } else {
            //高亮处理搜索关键字
            SpannableString span = StringUtil.searchContentSpanColor(mContext, item.fileName, key, R.color.tips_text);
            mFileNameTv.setText(span);
        }
        mFileSizeTv.setText(FileUtil.formatFileSize(mContext, item.fileSize));
        mUploaderTv.setText(item.uploader);

        //提供名字关键字搜索
        if (!TextUtils.isEmpty(key) && item.uploader.toLowerCase().contains(key.toLowerCase())) {
            //高亮处理
            SpannableString span2 = StringUtil.searchContentSpanColor(mContext, item.uploader, key, R.color.tips_text);
            mUploaderTv.setText(span2);
        }

        // The date is formatted relative to the current time and may contain HTML markup, hence
        // Html.fromHtml below.
        String dataStr = FriendlyDateUtil.formatDataMD(DateUtil.getCurrentTimeMillis(), item.createTime);
        //将html格式文本转换代码转为可显示的文本
        mFileDateTv.setText(Html.fromHtml(dataStr));

        if (isLongClick) {
            mFileCb.setVisibility(View.VISIBLE);
            mDownloadStatusIv.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mFileDateTv.setVisibility(View.VISIBLE);
            mCheckMap.put(item.fileId, mFileCb);
            // The checked state is restored from mSelectList rather than kept in the view, so a
            // rebind after scrolling or notifyDataSetChanged keeps the selection.
            mFileCb.setChecked(mSelectList.contains(item.fileId));
        } else {
            mFileCb.setVisibility(View.GONE);
        }

        // The first matching state wins: folder, file already on disk, paused or failed,
        // downloading, otherwise idle; a file that exists locally is shown as complete whatever
        // its message status.
        if (item.module == 1) {
            mDownloadStatusIv.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mFileDateTv.setVisibility(View.VISIBLE);
            //文件夹显示文件数量
            mFileSizeTv.setText(mContext.getString(R.string.group_file_file_count, String.valueOf(item.fileCount)));
            mFileStatusIv.setVisibility(View.GONE);
        } else if (GroupFileUtil.isFileExist(fileMessage)) {
            mFileStatusIv.setVisibility(View.VISIBLE);
            mDownloadStatusIv.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mFileDateTv.setVisibility(View.VISIBLE);
        } else if (GroupFileUtil.isPauseOrFaild(fileMessage)) {
            // In select mode the button is hidden but the progress ring stays visible.
            mDownloadStatusIv.setVisibility(isLongClick ? View.GONE : View.VISIBLE);
            mDownloadStatusIv.setImageResource(R.drawable.downloading_icon);
            mFileDateTv.setVisibility(View.GONE);
            mFileStatusIv.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setProgress(GroupFileUtil.getProgress(fileMessage));
        } else if (GroupFileUtil.isDownloading(fileMessage)) {
            mDownloadStatusIv.setVisibility(isLongClick ? View.GONE : View.VISIBLE);
            mDownloadStatusIv.setImageResource(R.drawable.download_pause_icon);
            mFileStatusIv.setVisibility(View.GONE);
            mFileDateTv.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            // Float math keeps the fraction from truncating to zero; for example 250 processed of
            // 1000 bytes gives 0.25 * 100 = 25.
            mProgress.setProgress((int) (item.fileMessage.getProcessed() * 1.0f / fileMessage.getFileSize() * 100));
        } else {
            mDownloadStatusIv.setVisibility(View.GONE);
            mFileStatusIv.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mFileDateTv.setVisibility(View.VISIBLE);
            mUploaderTv.setVisibility(View.VISIBLE);
        }

        // Reads item.fileMessage at click time because the download listener replaces it. A
        // recalled file resets the row to idle with a toast. Otherwise a file not downloading
        // needs a network check and the data-usage dialog, and a downloading one is paused.
        mDownloadStatusIv.setOnClickListener(view -> {
            //下载监听会更新item中的消息，点击时取最新的
            FileMessage latestMessage = item.fileMessage;
            if (item.isReCall) {
                mDownloadStatusIv.setVisibility(View.GONE);
                mFileDateTv.setVisibility(View.VISIBLE);
                mUploaderTv.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mFileStatusIv.setVisibility(View.GONE);
                ToastUtil.showToast("该文件不存在");
                return;
            }
            if (!GroupFileUtil.isDownloading(latestMessage)) {
                if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
                    ToastUtil.showToast("网络连接错误，请稍后重试");
                    return;
                }
                // The download request is sent only when FluxUtils calls onFluxProcess.
                FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.flux_download), item.fileSize, new FluxUtils.OnFluxDialogDismissListener() {
                    @Override
                    public void onFluxProcess() {
                        GroupFileManager.downloadGroupFile(latestMessage.getSerialNumber(), item.url);
                    }
                });
            } else {
                // The button switches back to the download icon right away instead of waiting for
                // onDownloadPause.
                GroupFileManager.pauseGroupFile(latestMessage.getSerialNumber(), item.url);
                fileMessage.setFileStatus(FileMessageStatus.Pause);
                mFileStatusIv.setVisibility(View.GONE);
                mDownloadStatusIv.setImageResource(R.drawable.downloading_icon);
                mFileDateTv.setVisibility(View.GONE);

            }
        });
        mFileCb.setOnClickListener(v -> {
            // At most nine ids can be selected: a tap on a tenth unselected row unchecks it and
            // shows a toast, while ids already selected can always be removed. For example, with
            // nine selected, tapping one of them leaves eight.
            if (mSelectList.size() >= 9 && !mSelectList.contains(item.fileId)) {
                mFileCb.setChecked(false);
                ToastUtil.showToast(mContext.getString(R.string.pick9file));
                return;
            }
            if (!mSelectList.contains(item.fileId)) {
                mSelectList.add(item.fileId);
            } else {
                mSelectList.remove(item.fileId);
            }
            // The listener must be set before any check box is clicked.
            listener.selected(!mSelectList.isEmpty());
            mCheckMap.get(item.fileId).setChecked(mFileCb.isChecked());
        });

        // The adapter position is read when the press happens; returning false leaves the long
        // press unconsumed.
        inflateview.setOnLongClickListener(view -> {
            showPopup(holder.itemView, item, holder.getAdapterPosition());
            return false;
        });
        // Registered on every bind; item.fileMessage must be non-null here.
        setDownloadListener(mFileDateTv, mUploaderTv, mDownloadStatusIv, mFileStatusIv, mProgress, item);
    }

    /**
     * Click on a row's download/pause button (GroupFileAdapterClickListener): starts or resumes the
     * download after the data-usage dialog, or pauses it, like the button set up in convert.
     */
    void onConvertClick(GroupFileViewModel item, ImageView icon, TextView nameView, TextView sizeView,
                        RingProgress progressView, ImageView statusView, FileMessage fileMessage, View view) {
        // Falls back to the passed message when the item has none.
        FileMessage latestMessage = item.fileMessage != null ? item.fileMessage : fileMessage;
        if (item.isReCall) {
            statusView.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            sizeView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            ToastUtil.showToast("该文件不存在");
        } else if (!GroupFileUtil.isDownloading(latestMessage)) {
            if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
                ToastUtil.showToast("网络连接错误，请稍后重试");
                return;
            }
            FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.flux_download), item.fileSize,
                    () -> GroupFileManager.downloadGroupFile(latestMessage.getSerialNumber(), item.url));
        } else {
            GroupFileManager.pauseGroupFile(latestMessage.getSerialNumber(), item.url);
            latestMessage.setFileStatus(FileMessageStatus.Pause);
            icon.setVisibility(View.GONE);
            statusView.setImageResource(R.drawable.downloading_icon);
        }
    }

    //用来判断文件类型
    public int getFileType(String fileName) {
        String extension = FileUtil.getFileExtensionName(fileName);
        return FileUtil.isImageOrVideo(extension);
    }

    //是否为图片或视频
    private boolean isImageOrVideo(String fileName) {
        int type = getFileType(fileName);
        return type == 0 || type == 1;
    }


    /**
     * 文件下载监听，根据下载回调更新进度和状态
     *
     * @param mFileDateTv  上传日期
     * @param mUploaderTv  上传人
     * @param mStatusIv    下载/暂停按钮
     * @param mIconStatus  文件状态
     * @param mProgress    进度条
     * @param item         文件数据
     */
    private void setDownloadListener(final TextView mFileDateTv, final TextView mUploaderTv, final ImageView mStatusIv,
                                     final ImageView mIconStatus, final RingProgress mProgress, final GroupFileViewModel item) {

        // Callbacks update the captured row views and also store the newest message on the item,
        // so later clicks and rebinds act on current state.
        GroupFileManager.addGroupFileDownloadListener(item.fileMessage.getSerialNumber(), item.url, TAG, new FileMessageDownloadListener() {

            @Override
            public void onDownloading(FileMessage fileMessage, long progress, long total) {
                LogUtil.e("下载回调中===onDownloading" + "progress:" + progress + ",mProgress当前进度：" + mProgress.getProgress());
                // Same percentage as convert: 512 of 2048 gives 25.
                mProgress.setProgress((int) (progress * 1.0f / total * 100));
                mProgress.setVisibility(View.VISIBLE);
                item.fileMessage = fileMessage;
            }

            @Override
            public void onDownloadCompleted(FileMessage fileMessage) {
                item.fileMessage = fileMessage;
                mUploaderTv.setVisibility(View.VISIBLE);
                mStatusIv.setVisibility(View.GONE);
                mIconStatus.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                mFileDateTv.setVisibility(View.VISIBLE);
                ((GroupFileActivity) mContext).addDownNum(item.fileId);
            }

            @Override
            public void onDownloadFailed(FileMessage fileMessage) {
                item.fileMessage = fileMessage;
                fileMessage.setFileStatus(FileMessageStatus.Failed);

                mIconStatus.setVisibility(View.GONE);
                mStatusIv.setImageResource(R.drawable.downloading_icon);
                mFileDateTv.setVisibility(View.VISIBLE);
                mUploaderTv.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                LogUtil.e("==downloadFile=====" + "onDownloadFailed====" + fileMessage.toString());
            }

            @Override
            public void onDownloadPause(FileMessage fileMessage) {
                fileMessage.setFileStatus(FileMessageStatus.Pause);
                mIconStatus.setVisibility(View.GONE);
                mStatusIv.setImageResource(R.drawable.downloading_icon);
                mFileDateTv.setVisibility(View.GONE);
                item.fileMessage = fileMessage;
            }

            @Override
            public void onDownloadStart(FileMessage fileMessage) {
                // Starts from the amount already processed, so a resumed download shows its
                // earlier percentage; for example 300 of 1200 bytes gives 25.
                int progress = (int) (GroupFileUtil.getDownPrecessedFromMsg(fileMessage) * 1.0f / item.fileSize * 100);
                mIconStatus.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                mProgress.setProgress(progress);
                mFileDateTv.setVisibility(View.GONE);
                mStatusIv.setImageResource(R.drawable.download_pause_icon);
                mStatusIv.setVisibility(View.VISIBLE);
                fileMessage.setFileStatus(FileMessageStatus.Downloading);
                item.fileMessage = fileMessage;

            }
        });
    }

    /**
     * These labels are both the popup menu titles and the switch keys in showPopup.
     */
    private static final String FIRST_NAME = "重命名";
    private static final String THIRD_NAME = "更多";
    private static final String FOURTH_NAME = "删除";

    public void showPopup(View anchorView, GroupFileViewModel item, int position) {
        List<String> titles = new ArrayList<>();
        // Rows with module 1 (folders) offer rename, other rows offer "more", and every row offers
        // delete.
        if (item.module == 1) {
            titles.add(FIRST_NAME);
        } else {
            titles.add(THIRD_NAME);
        }
        titles.add(FOURTH_NAME);
        GroupFileActivity activity = (GroupFileActivity) mContext;
        PopupHorizontalMenu popupHorizontalMenu = new PopupHorizontalMenu();
        popupHorizontalMenu.init(mContext, anchorView, titles, (view, index, title, pos) -> {
            // Looked up when an entry is clicked; it is -1 when the data list is null or empty, or
            // when the item is no longer in it. Rename instead uses the position captured when the
            // popup opened.
            int oldPosition = getDataList() != null && !getDataList().isEmpty() ? getDataList().indexOf(item) : -1;
            switch (title) {
                case FIRST_NAME:
                    activity.updateFolderName(item.fileId, item.fileName, position);
                    break;
                case THIRD_NAME:
                    // "More" passes the item's current index to the activity's multi-select entry
                    // point.
                    activity.setOpenMulti(oldPosition);
                    break;
                case FOURTH_NAME:
                    activity.deleteFile(Collections.singletonList(item));
                    break;
                default:
                    break;
            }
        }, new PopupHorizontalMenu.OnPopupShowAndDissmisListener() {

            @Override
            public void onShow() {
                // Scrolling is disabled while the popup is visible and re-enabled when it is
                // dismissed.
                activity.setLayoutScrollEnabled(false);
            }

            @Override
            public void onDissmis() {
                activity.setLayoutScrollEnabled(true);
            }
        });
        popupHorizontalMenu.setIndicatorView(popupHorizontalMenu.getDefaultIndicatorView(34, 16, 0xff212121));
        // Shows the menu only if it is not already showing.
        if (!popupHorizontalMenu.isShowing()) {
            popupHorizontalMenu.showPopupListWindow();
        }
    }

    /**
     * Requests downloads only for selected items whose local path does not exist; each item needs
     * a non-null fileMessage.
     */
    public void downFiles(List<GroupFileViewModel> selectList) {
        for (GroupFileViewModel item : selectList) {
            if (!com.drasalia.utils.FileUtil.isFileExists(item.path)) {
                GroupFileManager.downloadGroupFile(item.fileMessage.getSerialNumber(), item.url);
            }
        }
    }

    /**
     * Adopts the caller's list as the selection. Turning the mode off clears that list and
     * mCheckMap, then every row is rebound.
     */
    public void setLongClick(int position, boolean isLongClick, List<String> mSelectList) {
        this.mSelectList = mSelectList;
        if (isLongClick) {
            this.isLongClick = true;
        } else {
            this.isLongClick = false;
            mSelectList.clear();
            mCheckMap.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds or removes the id without creating duplicates, notifies the listener, then sets the
     * bound check box, which must exist in mCheckMap.
     */
    public void setSelected(String itemName, boolean isSelected) {
        if (isSelected) {
            if (!mSelectList.contains(itemName)) {
                mSelectList.add(itemName);
            }
        } else {
            if (mSelectList.contains(itemName)) {
                mSelectList.remove(itemName);
            }
        }
        listener.selected(!mSelectList.isEmpty());
        mCheckMap.get(itemName).setChecked(isSelected);
    }

    /**
     * Returns 0 also when no selection list has been set yet.
     */
    public int getSelectedNumber() {
        if (mSelectList != null && mSelectList.size() > 0) {
            return mSelectList.size();
        }
        return 0;
    }

    /**
     * Receives whether any file is selected after each selection change.
     */
    private GroupFileSelectListener listener;

    public void setListener(GroupFileSelectListener listener) {
        this.listener = listener;
    }

}
