/*
 * Drives a sectioned list of file messages: header rows show a section name, and item rows show a
 * file's name, uploader, size, time, icon and download state. A multi-select flag set through
 * notifyState decides whether a row tap flips the row's checked flag or opens the file details
 * screen, and the checked flags feed the getChecked* queries and bulk download. Every download
 * first requests storage permission and then shows a flux dialog with the byte total, and only the
 * dialog's onFluxProcess callback calls MessageManager.downloadMessage. Each bound row registers a
 * FileMessageReceiveDownload listener; the listener copies updated message state into the row's
 * model and touches the views only while the row's download icon is still tagged with that model.
 */
package com.garsavan.spap.ui.message.chat.queryfile.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.devspark.appmsg.AppMsg;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.recyclerview.BaseSectionAdapter;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileSectionViewModel;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.ui.message.chat.queryfile.details.FileDetailsActivity;
import com.garsavan.spap.ui.message.chat.queryfile.query.QueryMessageFileActivity;
import com.garsavan.spap.widget.RingProgress;

import cube.service.message.FileMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QueryFileAdapter extends BaseSectionAdapter<QueryFileSectionViewModel, BaseRecyclerViewHolder> {

    /**
     * Passed with the message SN as the key of every download listener registration made in
     * convert.
     */
    private static final String TAG = "QueryFileAdapter";

    /**
     * Read on every bind and row tap; only notifyState changes it.
     */
    private boolean mIsMultiSelect;
    /**
     * Pattern handed to DateUtil.dateToString for the time shown on each file row.
     */
    String dateFormat = "yyyy-MM-dd     HH:mm  ";
    /**
     * May be null; a multi-select tap then still flips the checkbox and the model, but nobody is
     * told.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public QueryFileAdapter(int res, int headRes, List<QueryFileSectionViewModel> data) {
        super(res, headRes, data);
    }

    @Override
    protected void convertHead(BaseRecyclerViewHolder helper, QueryFileSectionViewModel section) {
        // Header rows show only the section's name.
        TextView hintTimeTv = helper.getView(R.id.hint_time_tv);
        hintTimeTv.setText(section.sectionName);
    }

    /**
     * 设置是否多选文件选择
     */
    public void notifyState(boolean isMultiSelect) {
        // Only stores the flag and calls no notify method, so the caller must refresh the rows
        // before checkboxes and download icons switch mode.
        mIsMultiSelect = isMultiSelect;
    }

    /**
     * 下载选中的文件
     */
    public void startDownload() {
        //请求权限
        RxPermissionUtil.requestStoragePermission((Activity) mContext)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        // A denied permission ends the flow quietly, with no dialog and no
                        // download.
                        if (granted) {
                            //计算流量
                            long totalFluxSize = 0;
                            // The checked list is taken once, when permission is granted, and held
                            // final, so the dialog callback downloads the same items even if
                            // checks change while the dialog is open.
                            final List<QueryFileSectionViewModel> checkedData = getCheckedItem();
                            for (QueryFileSectionViewModel model : checkedData) {
                                // Adds up the byte sizes of the checked files, e.g. files of 1,000
                                // and 3,000 bytes give 4,000, which the flux dialog shows.
                                totalFluxSize = totalFluxSize + model.data.getFileSize();
                            }
                            FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.flux_download), totalFluxSize, new FluxUtils.OnFluxDialogDismissListener() {
                                @Override
                                public void onFluxProcess() {
                                    // Runs only when the dialog calls onFluxProcess; any other way
                                    // of closing the dialog starts no download.
                                    downCheckedItem(checkedData);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 单个item下载
     */
    public void startDownloadItem(QueryFileSectionViewModel data) {
        //请求权限
        RxPermissionUtil.requestStoragePermission((Activity) mContext)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // This single-item path reads the size from the CubeMessage, while the
                            // bulk path reads it from the view model.
                            FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.flux_download), data.data.getCubeMessage().getFileSize(), new FluxUtils.OnFluxDialogDismissListener() {
                                @Override
                                public void onFluxProcess() {
                                    downItem(data);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * 下载选中item
     */
    private void downCheckedItem(List<QueryFileSectionViewModel> checkedData) {
        ((QueryMessageFileActivity) mContext).Success();
        // Each checked item goes through downItem, so files that already exist are skipped one at
        // a time, each with its own toast.
        for (QueryFileSectionViewModel model : checkedData) {
            downItem(model);
        }
    }

    /**
     * 下载每一项
     */
    private void downItem(QueryFileSectionViewModel model) {
        // A file that already exists locally is not downloaded again; a warning toast is shown
        // instead.
        if (model.data.getCubeMessage().isFileExists()) {
            //提示已下载
            setAppMsgToast(mContext.getString(R.string.save_to_photo_error), R.drawable.ic_file_warning);
        } else {
            //开始下载
            MessageManager.downloadMessage(model.data.getMessageSn());
        }
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, final QueryFileSectionViewModel item, int position) {
        final QueryFileViewModel model = item.data;
        // Unless MessageHandle reports a live download for this SN, the stored status is reset to
        // Unknown, so a stale Downloading status cannot make the button below pause instead of
        // start.
        if (!MessageHandle.getInstance().isFileMessageDownloading(model.getMessageSn())) {
            model.getCubeMessage().setFileMessageStatus(CubeFileMessageStatus.Unknown.getStatus());
        }

        View convertView = helper.getConvertView();
        TextView fileNameTv = helper.getView(R.id.file_name_tv);
        TextView groupFileFormTv = helper.getView(R.id.uploader_name_tv);
        TextView groupFileSizeTv = helper.getView(R.id.file_size_tv);
        TextView timeTv = helper.getView(R.id.file_time_tv);
        final RingProgress progres = helper.getView(R.id.ringProgres);
        ImageView fileIconIv = helper.getView(R.id.file_icon_iv);
        ImageView fileDown = helper.getView(R.id.group_file_download_status_iv);
        final CheckBox fileCb = helper.getView(R.id.file_cb);

        fileNameTv.setText(model.getDisplayName());
        CharSequence uploaderName = mContext.getString(R.string.file_from) + model.getFromName();
        SpannableString ss = new SpannableString(uploaderName);
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.assist_text));
        // Colors only characters 0 and 1 of the text, which is the file_from string followed by
        // the sender's name, with the assist_text color.
        ss.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        groupFileFormTv.setText(ss);
        groupFileSizeTv.setText(FileUtil.formatFileSize(mContext, model.getFileSize()));
        timeTv.setText(DateUtil.dateToString(model.getTime(), dateFormat));

        // 文件图标设置
        if (!TextUtils.isEmpty(model.getDisplayName())) {
            int iconId = FileUtil.getFileIconId(model.getDisplayName());// 获取文件类型对应的icon
            // A local thumbnail path wins over a thumbnail URL; the type icon id goes with either
            // to GlideUtil.
            if (!TextUtils.isEmpty(model.getThumbPath())) {// 获取缩略图
                GlideUtil.loadImage(model.getThumbPath(), mContext, fileIconIv, iconId);
            } else if (!TextUtils.isEmpty(model.getThumbUrl())) {
                GlideUtil.loadImage(model.getThumbUrl(), mContext, fileIconIv, iconId);
            } else {
                FileUtil.setFileIcon(fileIconIv, model.getDisplayName());// 设置文件图标
            }
        }

        // Called before the listeners below are set up, so the row first shows the status as it
        // stands now.
        setDownloadStatus(item, fileCb, fileDown, progres, timeTv);

        //文件下载按钮
        fileDown.setOnClickListener(view -> {
            // The same button pauses a running download or starts one through the permission and
            // flux-dialog flow.
            if (model.getCubeMessage().getFileMessageStatus() == CubeFileMessageStatus.Downloading.getStatus()) {// 当前状态为下载中
                MessageManager.pauseMessage(model.getCubeMessage().getMessageSN());
            } else {
                startDownloadItem(item);
            }
        });

        //文件item点击事件
        convertView.setOnClickListener(view -> {
            String fileName = model.getDisplayName();
            String filePath = model.getFilePath();
            long fileSize = model.getFileSize();
            long msgServId = model.getMessageSn();

            // In multi-select the checkbox and the model's flag flip together, so getCheckedItem,
            // getCheckedData and getCheckedSn see the tap at once.
            if (mIsMultiSelect) {
                //当前为多选状态,刷新checkbox状态
                boolean checkState = fileCb.isChecked();
                fileCb.setChecked(!checkState);
                item.setChecked(!checkState);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChange(fileCb);
                }
            } else {
                //查看详情
                FileDetailsActivity.start(mContext, model.getCubeMessage());
            }
        });

        // 添加下载监听器
        fileDown.setTag(item);
        // The tag is set before the listener is registered, so the listener's isBound check can
        // tell when this recycled row has been rebound to another item.
        MessageHandle.getInstance().addDownloadListener(model.getMessageSn(), TAG, new FileMessageReceiveDownload(item, fileDown, progres, timeTv));
    }

    /**
     * 设置下载状态
     */
    private void setDownloadStatus(QueryFileSectionViewModel item, CheckBox checkBox, ImageView downloadStatusIv, RingProgress progressBar, View timeView) {
        QueryFileViewModel model = item.data;
        CubeMessage message = item.data.getCubeMessage();

        // The checked state is restored from the model on every bind, because rows are recycled;
        // the checkbox is then hidden unless multi-select is on.
        checkBox.setChecked(item.isChecked());
        checkBox.setVisibility(View.GONE);

        // In multi-select mode only the checkbox and time are shown; download controls are hidden
        // whatever the file's state.
        if (mIsMultiSelect) {
            //表示长按进入多选
            //显示checkbox
            checkBox.setVisibility(View.VISIBLE);
            //显示发送时间
            timeView.setVisibility(View.VISIBLE);
            //下载按钮隐藏
            downloadStatusIv.setVisibility(View.GONE);
            //进度条隐藏
            progressBar.setVisibility(View.GONE);
            //下载按钮隐藏
            downloadStatusIv.setVisibility(View.GONE);
        } else {
            //非多选模式
            if (message.isFileExists()) {

                //显示发送时间
                timeView.setVisibility(View.VISIBLE);
                //下载按钮隐藏
                downloadStatusIv.setVisibility(View.GONE);
            } else if (message.isDownloading()) {

                //显示进度条
                progressBar.setVisibility(View.VISIBLE);
                //隐藏发送时间
                timeView.setVisibility(View.GONE);
                // Percent is processed divided by total, times 100, truncated to int, e.g. 250 of
                // 1,000 bytes gives 25.
                progressBar.setProgress((int) ((Double.parseDouble(String.valueOf(model.getCubeMessage().getProcessedSize()))
                        / Double.parseDouble(String.valueOf(model.getCubeMessage().getFileSize()))) * 100));
                //显示下载按钮
                downloadStatusIv.setVisibility(View.VISIBLE);
                // While downloading, the button shows the pause icon, which matches the pause
                // branch of its click handler.
                downloadStatusIv.setImageResource(R.drawable.download_pause_icon);

            } else if (message.isDownloadPause() || message.isReceiveDownloadFaild()) {

                //显示进度条
                progressBar.setVisibility(View.VISIBLE);
                //隐藏发送时间
                timeView.setVisibility(View.GONE);
                //显示下载按钮
                downloadStatusIv.setVisibility(View.VISIBLE);
                // Paused and failed downloads both keep their progress ring and show the download
                // icon, so a tap resumes through startDownloadItem.
                downloadStatusIv.setImageResource(R.drawable.downloading_icon);
                progressBar.setProgress((int) ((Double.parseDouble(String.valueOf(model.getCubeMessage().getProcessedSize()))
                        / Double.parseDouble(String.valueOf(model.getCubeMessage().getFileSize()))) * 100));
            } else {
                //隐藏进度条
                progressBar.setVisibility(View.GONE);
                //显示发送时间
                timeView.setVisibility(View.VISIBLE);
                //下载按钮隐藏
                downloadStatusIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Per-row download listener that holds the row's views and the model it was bound for.
     */
    class FileMessageReceiveDownload implements FileMessageDownloadListener {
        private final RingProgress progressbar;
        private final View timeFromLl;
        private final ImageView fileDownloadTv;
        /**
         * The model this listener was created for; isBound compares the view tag against it.
         */
        private QueryFileSectionViewModel model;

        public FileMessageReceiveDownload(QueryFileSectionViewModel model, ImageView fileDownLoad, RingProgress progressBar, View timeFromLl) {
            this.model = model;
            this.progressbar = progressBar;
            this.timeFromLl = timeFromLl;
            this.fileDownloadTv = fileDownLoad;
        }

        private boolean isBound() {
            // Reference comparison: true only while the icon's tag is this exact model object.
            return fileDownloadTv.getTag() == model;
        }

        @Override
        public void onDownloading(FileMessage message, long processedSize, long fileSize) {
            // The model is synced before the bound check, so its status stays current even after
            // the row now shows another item.
            syncMessage(model, message);
            if (!isBound()) return;
            LogUtil.i("文件消息正在接收：" + processedSize);
            progressbar.setVisibility(View.VISIBLE);//显示接收文件进度条
            timeFromLl.setVisibility(View.GONE);//隐藏文件发送时间
            fileDownloadTv.setVisibility(View.VISIBLE);
            // Percent value for the progress ring, computed from the callback's processed and
            // total sizes.
            int checkedProgress = (int) ((Double.longBitsToDouble(processedSize) / Double.longBitsToDouble(fileSize)) * 100);

            progressbar.setProgress(checkedProgress);
            fileDownloadTv.setImageResource(R.drawable.download_pause_icon);
        }

        @Override
        public void onDownloadCompleted(FileMessage message) {
            syncMessage(model, message);
            if (!isBound()) return;
            // A finished download hides the progress ring and button and brings the time back, as
            // a bind of an existing file does.
            LogUtil.e("onDownloadCompleted....");
            progressbar.setVisibility(View.GONE);//隐藏接收文件进度条
            fileDownloadTv.setVisibility(View.GONE);
            timeFromLl.setVisibility(View.VISIBLE);//显示文件发送时间
        }

        @Override
        public void onDownloadFailed(FileMessage message) {
            syncMessage(model, message);
            if (!isBound()) return;
            // Failure shows the download icon so the user can retry from the same button.
            fileDownloadTv.setVisibility(View.VISIBLE);
            fileDownloadTv.setImageResource(R.drawable.downloading_icon);
            timeFromLl.setVisibility(View.GONE);
        }

        @Override
        public void onDownloadPause(FileMessage message) {
            syncMessage(model, message);
            if (!isBound()) return;
            progressbar.setVisibility(View.VISIBLE);//显示接收文件进度条
            timeFromLl.setVisibility(View.GONE);//隐藏文件发送时间
            fileDownloadTv.setVisibility(View.VISIBLE);
            fileDownloadTv.setImageResource(R.drawable.downloading_icon);
            // Progress comes from the FileMessage itself, e.g. 600 of 2,400 bytes gives 25.
            progressbar.setProgress((int) ((Double.parseDouble(String.valueOf(message.getProcessed()))
                    / Double.parseDouble(String.valueOf(message.getFileSize()))) * 100));
        }

        @Override
        public void onDownloadStart(FileMessage message) {
            syncMessage(model, message);
            if (!isBound()) return;
            progressbar.setVisibility(View.VISIBLE);//显示接收文件进度条
            timeFromLl.setVisibility(View.GONE);//隐藏文件发送时间
            progressbar.setProgress((int) ((Double.parseDouble(String.valueOf(message.getProcessed()))
                    / Double.parseDouble(String.valueOf(message.getFileSize()))) * 100));
            fileDownloadTv.setVisibility(View.VISIBLE);
            // A started download shows the pause icon, so a tap on the button pauses it.
            fileDownloadTv.setImageResource(R.drawable.download_pause_icon);
        }
    }

    /**
     * 显示提示Toast
     */
    public void setAppMsgToast(String tip, int resId) {
        AppMsg.Style style = new AppMsg.Style(1000, R.color.white);
        // Needs mContext to be an Activity, as the cast shows; the toast uses the
        // toast_header_download layout.
        AppMsg appMsg = AppMsg.makeText((Activity) mContext, tip, style, R.layout.toast_header_download);
        // Tapping the convert view in the toast layout cancels the toast.
        appMsg.getView().findViewById(R.id.convert).setOnClickListener(new CancelAppMsg(appMsg));
        View iconView = appMsg.getView().findViewById(R.id.icon_iv);
        // The icon is set as the background of icon_iv, not as an image source.
        iconView.setBackgroundResource(resId);
        appMsg.show();
    }

    /**
     * Static holder of one AppMsg so the click listener can cancel that toast.
     */
    static class CancelAppMsg implements View.OnClickListener {
        private final AppMsg mAppMsg;

        CancelAppMsg(AppMsg mAppMsg) {
            this.mAppMsg = mAppMsg;
        }

        @Override
        public void onClick(View v) {
            mAppMsg.cancel();
        }
    }

    /**
     * 删除集合的消息
     */
    public void removeData(List<Long> msgServIdList) {
        // A null or empty list removes nothing and skips the refresh.
        if (msgServIdList != null && msgServIdList.size() != 0) {
            Iterator<QueryFileSectionViewModel> iterator = mDataList.iterator();
            while (iterator.hasNext()) {
                QueryFileSectionViewModel next = iterator.next();
                // Matches on the view model's getMessageSn; every entry whose SN is in the list is
                // removed, header rows included if their data matches.
                if (msgServIdList.contains(next.data.getMessageSn())) {
                    // Removing through the iterator keeps the loop over mDataList valid.
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取Adapter中所有选中的Item,借助QueryFileSectionViewModel的isChecked属性
     */
    public List<QueryFileSectionViewModel> getCheckedItem() {
        // Returns a new list each call, in adapter order; it is empty when nothing is checked.
        List<QueryFileSectionViewModel> checkedData = new ArrayList<>();
        List<QueryFileSectionViewModel> dataList = getDataList();
        for (QueryFileSectionViewModel model : dataList) {
            if (model.isChecked()) {
                checkedData.add(model);
            }
        }
        return checkedData;
    }

    /**
     * 获取Adapter中所有选中Item的数据
     */
    public List<QueryFileViewModel> getCheckedData() {
        // Same walk as getCheckedItem, but collects the inner QueryFileViewModel of each checked
        // row.
        List<QueryFileViewModel> checkedData = new ArrayList<>();
        List<QueryFileSectionViewModel> dataList = getDataList();
        for (QueryFileSectionViewModel model : dataList) {
            if (model.isChecked()) {
                checkedData.add(model.data);
            }
        }
        return checkedData;
    }

    /**
     * 获取选中文件的msgServId
     */
    public List<Long> getCheckedSn() {
        // SNs come from the CubeMessage, while removeData matches on the view model's
        // getMessageSn.
        List<Long> checkedServIds = new ArrayList<>();
        List<QueryFileSectionViewModel> dataList = getDataList();
        for (QueryFileSectionViewModel model : dataList) {
            if (model.isChecked()) {
                checkedServIds.add(model.data.getCubeMessage().getMessageSN());
            }
        }
        return checkedServIds;
    }

    /**
     * Unchecks every row and refreshes; the multi-select flag stays unchanged.
     */
    public void clearChecked() {
        List<QueryFileSectionViewModel> dataList = getDataList();
        for (QueryFileSectionViewModel model : dataList) {
            model.setChecked(false);
        }
        notifyDataSetChanged();
    }

    private void syncMessage(QueryFileSectionViewModel model, FileMessage message) {
        // Converts the SDK FileMessage to a CubeMessage through MessageManager and stores it on
        // the row model, replacing the previous message object.
        CubeMessage cubeMessage = MessageManager.getInstance().convertTo(message, false);
        model.data.setCubeMessage(cubeMessage);
    }

    /**
     * Callback fired after a multi-select tap, with the checkbox already set to its new state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChange(CheckBox checkBox);
    }

    /**
     * Only one listener is held; a second call replaces the first.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
