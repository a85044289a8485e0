/*
 * Shows a mail's attachments in a RecyclerView, one row per attachment with its name, formatted
 * size and an icon, and sends taps to an OnItemClickListener. refresh replaces the backing list
 * with only the non-inline attachments, but the constructor keeps whatever list it is given. Each
 * bind checks whether the attachment's local file exists. A missing file gets a download icon, and
 * a tap goes to onItemClicked. A present file gets an image, a video thumbnail or a type icon, and
 * a tap goes to onPreview. A long press on any row goes to onItemLongClicked.
 */
package com.garsavan.spap.mail.ui.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮件详情附件适配器
 */
public class DetailAttachmentAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    /**
     * Used to inflate row layouts and to load image thumbnails.
     */
    private Context mContext;
    private List<MailAttachmentViewModel> datas;
    /**
     * Must be set through setOnClickedListener before the user touches a row, because the bound
     * click handlers call it directly.
     */
    private OnItemClickListener listener;

    /**
     * Row gesture callbacks. Each receives the attachment and the adapter position captured when
     * the row was bound.
     */
    public interface OnItemClickListener {
        void onDownloadIconClicked(MailAttachmentViewModel item, int position);
        void onItemClicked(MailAttachmentViewModel item, int position);
        void onItemLongClicked(MailAttachmentViewModel item, int position);//长按点击
        void onPreview(MailAttachmentViewModel item, int position);//预览
    }

    public void setOnClickedListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public DetailAttachmentAdapter(Context mContext, List<MailAttachmentViewModel> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Builds a new list, so the caller's list is not changed, and null input gives an empty list
     * with zero rows. Items with inlineAttachment true are dropped; for example, three attachments
     * with one inline show two rows.
     */
    public void refresh(List<MailAttachmentViewModel> datas) {
        List<MailAttachmentViewModel> shownAttachments = new ArrayList<>();
        if (datas != null) {
            for (MailAttachmentViewModel attachmentViewModel : datas) {
                if (!attachmentViewModel.inlineAttachment) {
                    shownAttachments.add(attachmentViewModel);
                }
            }
        }
        this.datas = shownAttachments;

        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so edits made through it show only after the adapter is
     * notified.
     */
    public List<MailAttachmentViewModel> getDatas() {
        return datas;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mail_detail_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        MailAttachmentViewModel item = datas.get(position);

        RelativeLayout rl_detail_attachment = (RelativeLayout) holder.getView(R.id.detail_attachment_fl);
        ImageView img_icon = (ImageView) holder.getView(R.id.iv_icon);
        TextView display_name = (TextView) holder.getView(R.id.tv_name);
        TextView size = (TextView) holder.getView(R.id.tv_size);

        display_name.setText(item.displayName);
        size.setText(FileUtil.convertStorage(item.attachmentSize));

        // An empty path and a path whose file is gone both count as not downloaded.
        if (TextUtils.isEmpty(item.path) || !FileUtil.fileIsExists(item.path)) {//文件不存在
            img_icon.setImageResource(R.drawable.ic_download_attachment);
            rl_detail_attachment.setOnClickListener(v -> {
                listener.onItemClicked(item, position);
            });
        } else {
            // item.mimeType only gates these branches. The image or video choice uses the type
            // that FileUtil derives from the file on disk.
            if (item.mimeType != null && (FileUtil.getMIMEType(new File(item.path)).contains("image"))) {
                GlideUtil.loadImage(new File(item.path), mContext, img_icon);
            } else if (item.mimeType != null && FileUtil.getMIMEType(new File(item.path)).contains("video")) {
                Bitmap bitmap = FileUtil.getVideoThumbnail(item.path);
                img_icon.setImageBitmap(bitmap);
            } else {
                FileUtil.setMessageFileIcon(img_icon, item.displayName);
            }
            rl_detail_attachment.setOnClickListener(view -> {
                listener.onPreview(item, position);
            });
        }

        // Returning true consumes the long press, so the click handler does not also fire.
        rl_detail_attachment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClicked(item, position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, possible only when the constructor received null, shows zero rows.
        return datas == null ? 0 : datas.size();
    }
}
