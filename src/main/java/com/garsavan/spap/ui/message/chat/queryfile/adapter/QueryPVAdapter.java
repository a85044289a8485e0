/*
 * Shows a chat's images and videos as a sectioned grid, with header rows showing section names,
 * and lets the user pick several cells to save or download. convert binds each cell: it loads a
 * thumbnail, mirrors the model's checked state, shows a progress bar while the message downloads,
 * and registers a FileMessageListener with MessageHandle under TAG. A cell click opens the image
 * pager, or for a video either the previewer or a download whose completion opens the previewer.
 * The host activity switches selection mode with notifyState and then calls saveImage or download
 * on the checked items. mContext must be a QueryMessageFileActivity or an
 * ImgOrVideoSearchChatActivity.
 */
package com.garsavan.spap.ui.message.chat.queryfile.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.devspark.appmsg.AppMsg;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.anonymous.SecretPreviewActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.recyclerview.BaseSectionAdapter;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.ui.message.chat.history.filesearch.ImgOrVideoSearchChatActivity;
import com.garsavan.spap.ui.message.chat.queryfile.imagepager.ImagePagerActivity;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;

import cube.service.message.FileMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片和视频查询适配器
 */

public class QueryPVAdapter extends BaseSectionAdapter<QueryFileSectionViewModel, BaseRecyclerViewHolder> {
    private static final String TAG = QueryPVAdapter.class.getSimpleName();
    /**
     * Receives the full list of checked data after every checkbox toggle; when null, toggles are
     * only reflected in the views.
     */
    private OnItemCheckedListener onItemCheckedListener;
    /**
     * Read by convert to show checkboxes and disable cell clicks, so a change takes effect only
     * when cells are rebound.
     */
    private boolean mIsMultiSelect;
    private OnDownloadListener onDownloadListener;
    /**
     * Passed to ImagePagerActivity so the pager can load the images of this chat.
     */
    private String mChatId;

    /**
     * layoutResId inflates the image or video cells and headResId inflates the section header
     * rows.
     */
    public QueryPVAdapter(int layoutResId, int headResId, List<QueryFileSectionViewModel> sectionModelList) {
        super(layoutResId, headResId, sectionModelList);
    }

    @Override
    protected void convertHead(BaseRecyclerViewHolder holder, QueryFileSectionViewModel item) {
        TextView tv = holder.getView(R.id.hint_time_tv);
        tv.setText(item.sectionName);
    }

    /**
     * 通知适配器状态改变
     */
    public void notifyState(boolean state) {
        // Only stores the flag; the caller must refresh the adapter for visible cells to show or
        // hide their checkboxes.
        this.mIsMultiSelect = state;
    }

    public void setChatId(String chatId) {
        mChatId = chatId;
    }

    /**
     * When isShowContent is true, the host's Success() is called first. Then every item is
     * unchecked and its checkbox hidden, and any checked item without a local file is flagged as
     * not downloaded. If such an item exists, an error toast appears, Success() runs again and the
     * list is redrawn; otherwise nothing is redrawn here.
     */
    public void saveImage(boolean isShowContent) {
        if (isShowContent) {
            // Any context that is not a QueryMessageFileActivity is cast to
            // ImgOrVideoSearchChatActivity, so a third kind of host throws ClassCastException.
            if (mContext instanceof QueryMessageFileActivity) {
                ((QueryMessageFileActivity) mContext).Success();
            } else {
                ((ImgOrVideoSearchChatActivity) mContext).Success();
            }
        }
        // Must run before the loop below, because that loop clears the checked flags it reads.
        List<QueryFileSectionViewModel> dataList = getCheckedItems();
        for (QueryFileSectionViewModel viewModel : getDataList()) {
            viewModel.setChecked(false);
            viewModel.setCheckVisible(false);
        }
        for (QueryFileSectionViewModel viewModel : dataList) {
            if (!FileUtil.fileIsExists(viewModel.data.getFilePath())) {
                viewModel.setDownload(false);
            }
        }

        if (isNotDownload(dataList)) {//未下载
            setAppMsgToast(mContext.getString(R.string.save_to_photo_error), R.drawable.ic_file_warning);
            if (mContext instanceof QueryMessageFileActivity) {
                ((QueryMessageFileActivity) mContext).Success();
            } else {
                ((ImgOrVideoSearchChatActivity) mContext).Success();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves selection mode and asks MessageManager to download each checked item that has no
     * local file, unchecking each item as it goes. Progress and completion reach the cells through
     * the listeners registered in convert.
     */
    public void download() {
        mIsMultiSelect = false;
        List<QueryFileSectionViewModel> dataList = getCheckedItems();
        for (QueryFileSectionViewModel viewModel : dataList) {
            QueryFileViewModel data = viewModel.data;
            if (!FileUtil.fileIsExists(data.getFilePath())) {
                MessageManager.downloadMessage(data.getMessageSn());
            }
            viewModel.setChecked(false);
        }
        // Tests the isDownload flags, not file existence, so a fresh download request does not
        // stop the warning for an item already flagged false.
        if (isNotDownload(dataList)) {
            setAppMsgToast(mContext.getString(R.string.save_to_photo_error), R.drawable.ic_file_warning);
        }
        notifyDataSetChanged();
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Returns true at the first item whose isDownload is false; an empty list gives false.
     */
    private boolean isNotDownload(List<QueryFileSectionViewModel> dataList) {
        for (QueryFileSectionViewModel viewModel : dataList) {
            if (!viewModel.isDownload()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the whole cell on each bind, because holders are reused for other items.
     */
    @Override
    protected void convert(final BaseRecyclerViewHolder holder, final QueryFileSectionViewModel item, final int position) {
        final QueryFileViewModel data = item.data;
        ImageView imageView = holder.getView(R.id.picture_iv);
        ImageView pictureBg = holder.getView(R.id.picture_bg);
        RelativeLayout durationRelat = holder.getView(R.id.duration_rl);
        TextView durationTv = holder.getView(R.id.tv_duration);
        final CheckBox checkBox = holder.getView(R.id.pv_cb);
        checkBox.setChecked(item.isChecked());
        pictureBg.setSelected(item.isChecked());
        final CircleProgressBar progressBar = holder.getView(R.id.progress_bar);
        final View view = holder.getConvertView();

        // In selection mode the cell is disabled, so a tap does not open a preview and only the
        // checkbox reacts.
        checkBox.setVisibility(mIsMultiSelect ? View.VISIBLE : View.GONE);
        view.setEnabled(!mIsMultiSelect);
        displayImageAndVideo(imageView, pictureBg, durationRelat, durationTv, position);

        CubeMessage cubeMessage = data.getCubeMessage();
        // A message already downloading when bound gets its progress bar shown right away and a
        // listener, so progress keeps showing after the cell is rebound.
        if (cubeMessage.getFileMessageStatus() == CubeFileMessageStatus.Downloading.getStatus()) {
            progressBar.setVisibility(View.VISIBLE);
            MessageHandle.getInstance().addDownloadListener(cubeMessage.getMessageSN(), TAG, new FileMessageListener(data, holder));
        } else {
            progressBar.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QueryFileViewModel model = data;
                // Every type other than video, images included, opens the pager at this position,
                // with the session type taken from whether the message belongs to a group.
                if (!model.getFileType().equals(CubeMessageType.Video.getType())) {
                    CubeSessionType sessionType;
                    if (data.isGroupMessage()) {
                        sessionType = CubeSessionType.Group;
                    } else {
                        sessionType = CubeSessionType.P2P;
                    }
                    ImagePagerActivity.start(QueryPVAdapter.this.mContext, mChatId, sessionType.getType(), position, model.getMessageSn());
                } else {
                    String filePath = data.getFilePath();
                    // A video is previewed only if its local path is non-empty and the file
                    // exists. Otherwise a download starts with its own listener, and
                    // FileMessageListener opens the preview once it completes.
                    if (!TextUtils.isEmpty(filePath) && FileUtil.fileIsExists(filePath)) {
                        SecretPreviewActivity.start(mContext, filePath);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        MessageHandle.getInstance().addDownloadListener(data.getMessageSn(), TAG, new FileMessageListener(data, holder));
                        MessageManager.downloadMessage(data.getMessageSn());
                    }
                }


            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model first, then syncs the checkbox and the selected background from
                // it, so view and model stay equal even if the tap already toggled the checkbox.
                item.setChecked(!item.isChecked());
                checkBox.setChecked(item.isChecked());
                pictureBg.setSelected(item.isChecked());
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.modal_in);
                checkBox.startAnimation(animation);
                if (onItemCheckedListener != null) {
                    onItemCheckedListener.onChecked(getCheckedDatas());
                }
            }
        });

        // Registers a listener for every bound cell, so completion updates the cell even for
        // messages that were not downloading at bind time.
        MessageHandle.getInstance().addDownloadListener(cubeMessage.getMessageSN(), TAG, new FileMessageListener(data, holder));
    }

    /**
     * Scans the data list in order and returns a new list, so callers may change it without
     * touching the adapter; the next two methods project the same scan to data and message serial
     * numbers.
     */
    public List<QueryFileSectionViewModel> getCheckedItems() {
        List<QueryFileSectionViewModel> dataList = getDataList();
        List<QueryFileSectionViewModel> list = new ArrayList<>();
        for (QueryFileSectionViewModel model : dataList) {
            if (model.isChecked()) {
                list.add(model);
            }
        }
        return list;
    }

    public List<QueryFileViewModel> getCheckedDatas() {
        List<QueryFileSectionViewModel> dataList = getDataList();
        List<QueryFileViewModel> list = new ArrayList<>();
        for (QueryFileSectionViewModel model : dataList) {
            if (model.isChecked()) {
                list.add(model.data);
            }
        }
        return list;
    }

    public ArrayList<Long> getCheckedSns() {
        List<QueryFileSectionViewModel> dataList = getDataList();
        ArrayList<Long> list = new ArrayList<>();
        for (QueryFileSectionViewModel model : dataList) {
            if (model.isChecked()) {
                list.add(model.data.getMessageSn());
            }
        }
        return list;
    }

    /**
     * 展示图片和视频
     */
    private void displayImageAndVideo(ImageView imageView, ImageView pictureBg, RelativeLayout durationRelat, TextView durationTv, int position) {
        // Indexes getDataList() directly with the adapter position.
        QueryFileSectionViewModel viewModel = getDataList().get(position);
        QueryFileViewModel queryFileViewModel = viewModel.data;
        // A local file path is preferred over the remote URL.
        String newPath = TextUtils.isEmpty(queryFileViewModel.getFilePath()) ? queryFileViewModel.getUrlPath() : queryFileViewModel.getFilePath();

        if (queryFileViewModel.getFileType().equals(CubeMessageType.Image.getType())) {
            durationRelat.setVisibility(View.GONE);
            durationTv.setText("");
            GlideUtil.loadImage(newPath, mContext, imageView, DiskCacheStrategy.RESULT, R.drawable.chat_image_selector_bg);
        } else if (queryFileViewModel.getFileType().equals(CubeMessageType.Video.getType())) {
            durationRelat.setVisibility(View.VISIBLE);
            // The duration goes through timeParse, for example 125 shows "时长: 02:05".
            durationTv.setText("时长: " + timeParse(queryFileViewModel.getDuration()));
            // Videos fall back to the thumbnail path; if both are empty no load is started and the
            // ImageView keeps whatever it showed before.
            String videoPath = TextUtils.isEmpty(queryFileViewModel.getFilePath()) ? queryFileViewModel.getThumbPath() : queryFileViewModel.getFilePath();
            if (!TextUtils.isEmpty(videoPath)) {
                GlideUtil.loadImage(videoPath, mContext, imageView, DiskCacheStrategy.RESULT, R.drawable.chat_image_selector_bg);
            }
        }

    }

    /**
     * Clears only the checked flags; selection mode and checkbox visibility are left as they are.
     */
    public void clearSelectList() {
        List<QueryFileSectionViewModel> dataList = getDataList();
        for (QueryFileSectionViewModel viewModel : dataList) {
            viewModel.setChecked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加吐司
     */
    public void setAppMsgToast(String message, int imgResId) {
        // The AppMsg style takes 1000 as its duration and white as its background color, and the
        // custom header layout supplies the icon and the dismiss view.
        AppMsg.Style style = new AppMsg.Style(1000, R.color.white);
        // mContext is cast to Activity, so this adapter must be created with an Activity context.
        AppMsg appMsg = AppMsg.makeText((Activity) mContext, message, style, R.layout.toast_header_download);
        View view = appMsg.getView();
        // Tapping the convert view dismisses this toast before its time runs out.
        view.findViewById(R.id.convert).setOnClickListener(new CancelAppMsg(appMsg));
        view.findViewById(R.id.icon_iv).setBackgroundResource(imgResId);
        appMsg.show();
    }

    /**
     * 设置时间格式
     */
    public String timeParse(long time) {
        // time is taken as seconds. Minutes and seconds are each padded to two digits, for example
        // 754 gives "12:34" and 65 gives "01:05". Minutes above 99 print in full, so 6000 gives
        // "100:00".
        String duration = "";
        long minute = time / 60;
        long second = Math.round((float) ((time % 60) / 1.00));
        if (minute < 10) {
            duration += "0";
        }
        duration += minute + ":";
        if (second < 10) {
            duration += "0";
        }
        duration += second;
        return duration;
    }

    /**
     * Dismisses the AppMsg it was built with when its view is clicked.
     */
    static class CancelAppMsg implements View.OnClickListener {
        private final AppMsg mAppMsg;

        CancelAppMsg(AppMsg append) {
            mAppMsg = append;
        }

        @Override
        public void onClick(View arg0) {
            mAppMsg.cancel();
        }
    }

    /**
     * Wraps each plain model in a section model, keeping the input order, and replaces the
     * adapter's data through refreshDataList.
     */
    public void setOriginList(List<QueryFileViewModel> viewModels) {
        List<QueryFileSectionViewModel> dataList = new ArrayList<>();
        for (QueryFileViewModel viewModel : viewModels) {
            QueryFileSectionViewModel model = new QueryFileSectionViewModel(viewModel);
            dataList.add(model);
        }
        refreshDataList(dataList);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.onItemCheckedListener = listener;
    }

    public interface OnItemCheckedListener {
        void onChecked(List<QueryFileViewModel> viewModels);
    }

    public interface OnDownloadListener {
        void onSuccess();
    }

    /**
     * Holds the model and the views of the holder it was built for, and updates them from download
     * callbacks. stringList collects the file names reported as downloading to this listener, and
     * a success toast shows once a completion leaves it empty.
     */
    public class FileMessageListener implements FileMessageDownloadListener {
        private QueryFileViewModel mData;
        private final CircleProgressBar progressbar;
        private final ImageView pictureIv;
        private final ImageView pictureBg;
        private final CheckBox chebox;
        private final View convertView;
        private List<String> stringList = new ArrayList<>();

        FileMessageListener(QueryFileViewModel model, BaseRecyclerViewHolder holder) {
            this.mData = model;
            progressbar = holder.getView(R.id.progress_bar);
            pictureIv = holder.getView(R.id.picture_iv);
            pictureBg = holder.getView(R.id.picture_bg);
            chebox = holder.getView(R.id.pv_cb);
            convertView = holder.getConvertView();

        }


        @Override
        public void onDownloading(FileMessage fileMessage, long progress, long total) {
            // Progress callbacks repeat for one file, so each name is added only once.
            if (!stringList.contains(fileMessage.getFileName())) {
                stringList.add(fileMessage.getFileName());
            }
            showProgressNum(progress, total);
        }

        private void showProgressNum(long progress, long total) {
            progressbar.setVisibility(View.VISIBLE);
            int process = (int) (Double.longBitsToDouble(progress) / Double.longBitsToDouble(total) * 100);
            LogUtil.e("percent" + process);
            progressbar.setProgress(process);
        }

        @Override
        public void onDownloadFailed(FileMessage fileMessage) {

        }

        @Override
        public void onDownloadCompleted(FileMessage fileMessage) {
            // A null message is ignored. Otherwise the model gets the downloaded file's path, or
            // an empty string when there is no file object, and the cell becomes clickable again.
            if (fileMessage != null) {
                stringList.remove(fileMessage.getFileName());
                progressbar.setVisibility(View.GONE);
                mData.setFilePath(fileMessage.getFile() == null ? "" : fileMessage.getFile().getPath());
                convertView.setEnabled(true);
                if (stringList.size() == 0) {
                    setAppMsgToast(mContext.getString(R.string.save_to_photo), R.drawable.ic_file_succeed);
                }
                // A finished video opens in the previewer at once when its file exists, which
                // completes the tap-to-play flow started in convert.
                if (mData.getFileType().equals(CubeMessageType.Video.getType())) {
                    String filePath = mData.getFilePath();
                    if (!TextUtils.isEmpty(filePath) && FileUtil.fileIsExists(filePath)) {
                        SecretPreviewActivity.start(mContext, filePath);
                    }
                }
            }
        }

        @Override
        public void onDownloadStart(FileMessage fileMessage) {
            // Shows the bar at once, using the bytes already processed and the total size before
            // any progress callback arrives.
            showProgressNum(fileMessage.getProcessed(), fileMessage.getFileSize());
        }

        @Override
        public void onDownloadPause(FileMessage fileMessage) {

        }
    }

}
