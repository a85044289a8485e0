/*
 * Shows the mail attachments followed by a single footer row, so there is always one more item
 * than there are attachments. Images get a file thumbnail, videos a frame thumbnail with an
 * overlay icon, and other files a type icon from the display name. Tapping an attachment opens an
 * image or video preview, or opens the document once storage permission is granted. Delete taps go
 * to OnClickListener.onItemClickListener and footer taps go to onFooterClickListener. setNewData
 * and addDataAll reset the running size, redraw the list and then report the attachment count.
 * getAttachmentSize recomputes the total from the list.
 */
package com.garsavan.spap.mail.ui.write.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.ui.chat.activity.anonymous.SecretPreviewActivity;
import com.garsavan.cubeware.ui.webview.file.LoadDocumentActivity;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.ui.write.PictureDetailsActivity;

import java.io.File;
import java.util.List;

public class WriteMailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MailAttachmentViewModel> mList;
    /**
     * View type of an attachment row, returned for every position before mList.size().
     */
    private static final int NORMAL = 1;
    /**
     * View type of the trailing footer row at position mList.size(), or at position 0 when the
     * list is empty.
     */
    private static final int FOOTER = 2;
    private Context mContext;
    private OnClickListener mOnClickListener;
    /**
     * Running total that is reset on data changes, added to on every bind and reduced on delete;
     * getAttachmentSize overwrites it with a fresh sum.
     */
    private long mAttachmentSize;//附件总大小
    private OnAttachmentChangeListener onAttachmentChangeListener;

    /**
     * The listener is optional; when it is null, data changes just skip the count callback.
     */
    public void setOnAttachmentChangeListener(OnAttachmentChangeListener onAttachmentChangeListener) {
        this.onAttachmentChangeListener = onAttachmentChangeListener;
    }

    public WriteMailAdapter(Context context, List<MailAttachmentViewModel> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Replaces the list reference, so later addDataAll calls mutate the caller's new list in
     * place.
     */
    public void setNewData(List<MailAttachmentViewModel> list) {
        mAttachmentSize = 0;
        mList = list;
        notifyDataSetChanged();

        // The count is reported after the redraw is requested; a null or empty list reports 0, as
        // judged by EmptyUtil.
        notifyAttachmentChange();
    }

    private void notifyAttachmentChange() {
        if (onAttachmentChangeListener != null) {
            int count = 0;
            if (EmptyUtil.isNotEmpty(mList)) {
                count = mList.size();
            }
            onAttachmentChangeListener.onCountChanged(count);
        }
    }

    public List<MailAttachmentViewModel> getData() {
        return mList;
    }

    /**
     * mList must already be non-null and mutable because addAll is called on it directly.
     */
    public void addDataAll(List<MailAttachmentViewModel> list) {
        mAttachmentSize = 0;
        mList.addAll(list);
        notifyDataSetChanged();

        notifyAttachmentChange();
    }

    /**返回附件总大小*/
    public long getAttachmentSize(){
        // Sums attachmentSize over the current list from zero, so the result does not depend on
        // how many times rows were bound or deleted; for items of 100 and 250 it returns 350.
        mAttachmentSize = 0;
        if (EmptyUtil.isNotEmpty(mList)) {
            for (MailAttachmentViewModel item : mList) {
                mAttachmentSize += item.attachmentSize;
            }
        }
        return mAttachmentSize;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == NORMAL) {
            View view = mLayoutInflater.inflate(R.layout.item_mail_write_attachment, parent, false);
            return new ViewHolder(view);
        } else if (viewType == FOOTER) {
            View view = mLayoutInflater.inflate(R.layout.layout_mail_attachment_footer, parent, false);
            return new FooterViewHolder(view);
        }
        // Unreachable for the types getItemViewType returns within getItemCount, since an empty
        // list gives exactly one position, the footer.
        return null;
    }

    /**
     * 绑定ViewHolder，为不同item赋值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are not recycled because the bind branches set visibility only in some cases,
        // such as hiding the card or showing the video icon, and a reused holder would keep those
        // views for another attachment.
        holder.setIsRecyclable(false);
        if (holder instanceof ViewHolder) {
            MailAttachmentViewModel item = mList.get(position);
            onBindNormalViewHolder(((ViewHolder) holder), position, item);
        } else if (holder instanceof FooterViewHolder) {
            onBindFooterViewHolder((FooterViewHolder) holder, position);
        }
    }

    /**
     * 常规Item的onBind方法
     */
    private void onBindNormalViewHolder(ViewHolder holder, int position, final MailAttachmentViewModel item) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mRelativeLayout.getLayoutParams();
        // Even positions get margins (144, 0, 72, 0) after px2dip and odd ones get (72, 0, 144,
        // 0), so position 0 and position 1 mirror each other.
        if (position % 2 == 0) {
            params.setMargins(ScreenUtil.px2dip(144), 0, ScreenUtil.px2dip(72), 0);
        } else {
            params.setMargins(ScreenUtil.px2dip(72), 0, ScreenUtil.px2dip(144), 0);
        }
        holder.mRelativeLayout.setLayoutParams(params);
        holder.attachmentName.setText(item.displayName);
        holder.attachmentSize.setText(FileUtil.formatFileSize(mContext, item.attachmentSize));
        // When path is null the row keeps its layout defaults, and the click handler does nothing.
        if (item.path != null) {
            // The kind is worked out from the file at path, while mimeType is only checked for
            // null; a null mimeType sends a file with a path to the generic-icon branch.
            if (item.mimeType != null && FileUtil.getMIMEType(new File(item.path)).contains("image")) {
                holder.attachmentName.setVisibility(View.GONE);
                holder.imageIv.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(new File(item.path), mContext, holder.imageIv, R.drawable.ic_photo);
            } else if (item.mimeType != null && item.path != null && FileUtil.getMIMEType(new File(item.path)).contains("video")) {
                holder.attachmentName.setVisibility(View.GONE);
                holder.imageIv.setVisibility(View.VISIBLE);
                holder.videoIv.setVisibility(View.VISIBLE);
                holder.imageIv.setImageBitmap(FileUtil.getVideoThumbnail(item.path));
            } else {
                // Generic files hide the image card, and FileUtil picks the icon from the display
                // name's extension.
                holder.cardView.setVisibility(View.GONE);
                FileUtil.setMessageFileIcon(holder.fileIv, item.displayName);
            }
        }

        // Adds to the running total each time this row is bound, including rebinds.
        mAttachmentSize += item.attachmentSize;

        holder.attachmentFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.path != null) {
                    if (FileUtil.getMIMEType(new File(item.path)).contains("image")) {
                        PictureDetailsActivity.start(mContext,item.path);
                    } else if (FileUtil.getMIMEType(new File(item.path)).contains("video")) {
                        SecretPreviewActivity.start(mContext, item.path);
                    } else {
                        // The context must be an Activity here, because it is cast for the
                        // permission request. A denial shows a toast instead of opening the
                        // document.
                        RxPermissionUtil.requestStoragePermission((Activity) mContext).subscribe(new OnNextSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    LoadDocumentActivity.start(mContext, item.displayName, item.path);
                                } else {
                                    ToastUtil.showToast(mContext, "请开启文件读写的权限");
                                }
                            }
                        });
                    }
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter only lowers its running total; removing the item and refreshing the
                // list is left to the listener. The position passed on is the one captured at bind
                // time.
                mAttachmentSize -= item.attachmentSize;
                mOnClickListener.onItemClickListener(WriteMailAdapter.this, v, position, item);
            }
        });
    }

    /**
     * 尾部ItemView赋值方法
     */
    private void onBindFooterViewHolder(FooterViewHolder holder, int position) {
        // The footer uses the same even/odd margin rule with its own position, which is
        // mList.size(); with 3 attachments it takes the odd margins.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.mRelativeLayout2.getLayoutParams();
        if (position % 2 == 0) {
            params2.setMargins(ScreenUtil.px2dip(144), 0, ScreenUtil.px2dip(72), 0);
        } else {
            params2.setMargins(ScreenUtil.px2dip(72), 0, ScreenUtil.px2dip(144), 0);
        }
        holder.mRelativeLayout2.setLayoutParams(params2);
        // The clickable add area inside the footer is shown only when there is at least one
        // attachment; with an empty list the footer row exists but this area is gone.
        if (mList.size() > 0) {
            holder.mRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mRelativeLayout.setVisibility(View.GONE);
        }
        holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnClickListener must be set before the footer or a delete icon is tapped, since
                // both handlers call it without a null check.
                mOnClickListener.onFooterClickListener(v);
            }
        });
    }

    /**
     * 返回不同Item类型的返回值
     */
    @Override
    public int getItemViewType(int position) {
        // With an empty list only position 0 is the footer. Otherwise the position equal to the
        // list size is the footer and earlier positions are attachments.
        if (mList.size() == 0) {
            if (position == 0)
                return FOOTER;
            else
                return super.getItemViewType(position);
        } else {
            if (position == mList.size())
                return FOOTER;
            else
                return NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the attachment count, for example 3 attachments give 4 items
        // (positions 0 to 2 NORMAL, 3 FOOTER), and an empty list gives 1.
        return mList.size() != 0 ? mList.size() + 1 : 0 + 1;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * The adapter, the delete view, the bound position and the attachment are all passed
         * through, so the receiver can remove the item and refresh the list.
         */
        void onItemClickListener(WriteMailAdapter adapter, View view, int position, MailAttachmentViewModel item);

        void onFooterClickListener(View view);
    }

    public interface OnAttachmentChangeListener {
        /**
         * Called with the list size, or 0 when the list is null or empty, after setNewData and
         * addDataAll.
         */
        void onCountChanged(int count);
    }

    /**
     * 创建 item
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * attachmentFl takes the preview tap, and mRelativeLayout is the view whose margins follow
         * the even/odd rule.
         */
        private RelativeLayout attachmentFl, mRelativeLayout;
        private CardView cardView;
        private ImageView fileIv, imageIv, videoIv, deleteIv;
        private TextView attachmentName, attachmentSize;

        public ViewHolder(View itemView) {
            super(itemView);
            attachmentFl = (RelativeLayout) itemView.findViewById(R.id.write_attachment_fl);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.write_attachment_rl);
            cardView = (CardView) itemView.findViewById(R.id.write_attachment_card);
            fileIv = (ImageView) itemView.findViewById(R.id.write_attachment_file_iv);
            imageIv = (ImageView) itemView.findViewById(R.id.write_attachment_image_iv);
            videoIv = (ImageView) itemView.findViewById(R.id.write_attachment_video_iv);
            deleteIv = (ImageView) itemView.findViewById(R.id.write_delete_attachment_iv);
            attachmentName = (TextView) itemView.findViewById(R.id.write_attachment_name_tv);
            attachmentSize = (TextView) itemView.findViewById(R.id.write_attachment_size_tv);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * mRelativeLayout is the tappable area that is shown only when attachments exist, and
         * mRelativeLayout2 carries the even/odd margins.
         */
        private RelativeLayout mRelativeLayout, mRelativeLayout2;

        FooterViewHolder(View footerView) {
            super(footerView);
            mRelativeLayout = (RelativeLayout) footerView.findViewById(R.id.attachment_rl);
            mRelativeLayout2 = (RelativeLayout) footerView.findViewById(R.id.attachment_rl2);
        }
    }
}
