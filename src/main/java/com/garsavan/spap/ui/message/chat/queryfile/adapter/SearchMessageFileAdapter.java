/*
 * Lists chat files found by a search. Each row shows the file name with the search key
 * highlighted, the sender with a colored prefix, the time, the size and a type icon. refreshData
 * removes duplicates and resets progressList. progressList holds the positions of rows whose
 * download is being shown, widgetRecycler sets progress bar visibility from it, and a
 * FileMessageListener removes its row's position when the download succeeds. Tapping a row opens
 * FileDetailsActivity for that row's message.
 */
package com.garsavan.spap.ui.message.chat.queryfile.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.ui.message.chat.queryfile.details.FileDetailsActivity;
import com.garsavan.spap.widget.RingProgress;

import cube.service.message.FileMessage;
import cube.service.message.MessageStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索文件列表适配器
 */

public class SearchMessageFileAdapter extends RecyclerView.Adapter<SearchMessageFileAdapter.ViewHolder> {
    private static final String TAG = SearchMessageFileAdapter.class.getSimpleName();
    /**
     * Model of the most recently bound row; it is overwritten on each bind and only used within
     * onBindViewHolder.
     */
    private QueryFileViewModel mFileModel;
    private Context mContext;
    private String mKey;
    private List<QueryFileViewModel> mChatFileModelList;//消息列表
    /**
     * The extra spaces are kept in the formatted text and set the gap between date and time on
     * screen.
     */
    private String dateFormat = "yyyy-MM-dd       HH:mm  "; //日期格式
    private List<Integer> progressList; //下载多个文件列表

    public SearchMessageFileAdapter(Context activity) {
        this(activity, null);
    }

    public SearchMessageFileAdapter(Context activity, List<QueryFileViewModel> fileList) {
        this.mContext = activity;
        if (fileList == null) {
            this.mChatFileModelList = new ArrayList<>();
        }
        this.mChatFileModelList = fileList;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * 处理数据源
     */
    public void refreshData(List<QueryFileViewModel> messageList) {
        // Duplicates are removed by clearList, which also turns a null list into an empty one.
        if (messageList == null) {
            this.mChatFileModelList = new ArrayList<>();
        }
        this.mChatFileModelList = clearList(messageList);
        // Positions refer to the old list, so they are dropped whenever the data is replaced.
        this.progressList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public SearchMessageFileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_chat_file, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        mFileModel = mChatFileModelList.get(position);
        FileUtil.setFileIcon(holder.fileHead, mFileModel.getDisplayName()); //设置文件图标
        Spannable spanFrom = new SpannableString(mContext.getString(R.string.file_from) + mFileModel.getFromName());
        // Only the first two characters of the "from" text get the assist color.
        spanFrom.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.assist_text)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String displayName = mFileModel.getDisplayName();

        // With no search key the name is shown plain; otherwise StringUtil colors the matches of
        // mKey.
        if (TextUtils.isEmpty(mKey)) {
            holder.fileNameTv.setText(displayName);
        } else {
            SpannableString sendName = StringUtil.searchContentSpanColor(mContext, displayName, mKey, R.color.tips_text);
            holder.fileNameTv.setText(sendName);
        }

        holder.fileFromTv.setText(spanFrom);
        holder.fileTimeTv.setText(DateUtil.dateToString(mFileModel.getTime(), dateFormat));
        holder.fileSizeTv.setText("" + FileUtil.formatFileSize(mFileModel.getFileSize()));
        // The tag records the position this holder last showed, which FileMessageListener compares
        // against progressList.
        holder.progressbar.setTag(new Integer(position));
        widgetRecycler(holder, mFileModel, position);

        // The click handler uses the position captured at bind time to fetch the row's message.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开文件详情界面
                String fileName = mChatFileModelList.get(position).getDisplayName();
                String filePath = mChatFileModelList.get(position).getFilePath();
                long fileSize = mChatFileModelList.get(position).getFileSize();
                long messageSn = mChatFileModelList.get(position).getMessageSn();
                FileDetailsActivity.start(SearchMessageFileAdapter.this.mContext, mChatFileModelList.get(position).getCubeMessage());
            }
        });

    }

    /**
     * 处理数据源中显示问题
     */
    private void widgetRecycler(ViewHolder holder, QueryFileViewModel model, final int position) {
        // A row still downloading when bound shows progress in place of the time. The percent is
        // processed size over file size, for example 512 of 2048 gives 0.25, which becomes 25.
        if (model.getCubeMessage().getFileMessageStatus() == CubeFileMessageStatus.Downloading.getStatus()) {
            holder.progressbar.setVisibility(View.VISIBLE);
            holder.fileTimeTv.setVisibility(View.GONE);
            double v = Double.parseDouble(String.valueOf(model.getCubeMessage().getProcessedSize())) / Double.parseDouble(String.valueOf(model.getCubeMessage().getFileSize()));
            int percent = (int) (v * 100);
            holder.progressbar.setProgress(percent);
            // The position is added once, so the row keeps its bar when rebound.
            if (progressList != null && !progressList.contains(position)) {
                progressList.add(position);
            }
            MessageHandle.getInstance().addDownloadListener(model.getCubeMessage().getMessageSN(), TAG, new FileMessageListener(mChatFileModelList.get(position), holder, position));
        } else {
            holder.progressbar.setVisibility(View.GONE);
            holder.fileTimeTv.setVisibility(View.VISIBLE);
        }
        // This line sets the final visibility: the bar shows only when progressList holds this
        // position, whatever the branch above chose.
        holder.progressbar.setVisibility((progressList != null && progressList.contains(new Integer(position))) ? View.VISIBLE : View.GONE);
        holder.fileCb.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null.
        return mChatFileModelList == null ? 0 : mChatFileModelList.size();
    }

    /**
     * 去除重复项
     */
    private List<QueryFileViewModel> clearList(List<QueryFileViewModel> messageList) {
        // Null or empty input gives a new empty list.
        if (messageList == null || messageList.size() == 0) {
            return new ArrayList<>();
        }
        // Keeps the first occurrence of each model in input order; what counts as a duplicate
        // depends on QueryFileViewModel's equals and hashCode.
        Set<QueryFileViewModel> set = new HashSet<>();
        List<QueryFileViewModel> list = new ArrayList<>();
        for (QueryFileViewModel tempModel : messageList) {
            if (set.add(tempModel)) {
                list.add(tempModel);
            }
        }
        return list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView fileNameTv, fileFromTv, fileSizeTv, fileTimeTv;
        private final ImageView fileHead;
        private final CheckBox fileCb;
        private final RingProgress progressbar;
        private final View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            fileNameTv = (TextView) itemView.findViewById(R.id.file_name_tv);
            fileFromTv = (TextView) itemView.findViewById(R.id.uploader_name_tv);
            fileSizeTv = (TextView) itemView.findViewById(R.id.file_size_tv);
            fileTimeTv = (TextView) itemView.findViewById(R.id.file_time_tv);
            fileHead = (ImageView) itemView.findViewById(R.id.file_icon_iv);
            fileCb = (CheckBox) itemView.findViewById(R.id.file_cb);
            progressbar = (RingProgress) itemView.findViewById(R.id.ringProgres);

        }
    }

    /**
     * Bound to one holder and the position it had at bind time, so the updates go to that holder's
     * views.
     */
    public class FileMessageListener implements FileMessageDownloadListener {
        private QueryFileViewModel queryFileModel;
        private ViewHolder viewHolder;
        private int position;

        FileMessageListener(QueryFileViewModel model, ViewHolder holder, int position) {
            this.queryFileModel = model;
            this.viewHolder = holder;
            this.position = position;
        }

        @Override
        public void onDownloading(FileMessage fileMessage, long processed, long fileSize) {
            showProgressNum(processed, fileSize);
        }

        @Override
        public void onDownloadFailed(FileMessage fileMessage) {

        }

        @Override
        public void onDownloadCompleted(FileMessage fileMessage) {
            // Only a succeeded download changes the row. The progress bar's tag must still be in
            // progressList; if the holder has been rebound to a row not downloading, nothing is
            // updated.
            if (fileMessage.getStatus() == MessageStatus.Succeed) {
                if (progressList != null && progressList.contains(viewHolder.progressbar.getTag())) {
                    progressList.remove(new Integer(position));
                    viewHolder.progressbar.setVisibility(View.GONE);
                    // Assumes a succeeded message always carries a file object.
                    queryFileModel.setFilePath(fileMessage.getFile().getPath());
                    viewHolder.fileTimeTv.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onDownloadStart(FileMessage fileMessage) {
            showProgressNum(fileMessage.getProcessed(), fileMessage.getFileSize());
        }

        @Override
        public void onDownloadPause(FileMessage fileMessage) {

        }

        /**
         * Any progress report hides the time and shows the bar, which is what onDownloadCompleted
         * later reverses.
         */
        private void showProgressNum(long processed, long fileSize) {
            viewHolder.progressbar.setVisibility(View.VISIBLE);
            viewHolder.fileTimeTv.setVisibility(View.GONE);
            int percent = (int) (Double.longBitsToDouble(processed) / Double.longBitsToDouble(fileSize) * 100);
            viewHolder.progressbar.setProgress(percent);
        }
    }

}
