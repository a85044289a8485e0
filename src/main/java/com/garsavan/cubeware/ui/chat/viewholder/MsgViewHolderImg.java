/*
 * Shows an image message inside the picture/video base row and opens a previewer on tap.
 * loadThumbnailImage prefers the local file when its path exists on disk, and otherwise uses the
 * thumbnail URL. It picks a transparent or solid card background depending on whether the chosen
 * path ends in gif, then hands the path to displayImage, which loads it with Glide. onItemClick
 * chooses the previewer by the hosting context. Inside HistoryMessageActivity it queries the
 * history entity's messages and passes the image messages plus the tapped one. Elsewhere it opens
 * PreviewImageActivity by chat id, session type and serial number.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.activity.p2p.HistoryMessageActivity;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.ui.preview.PreviewHistoryImageActivity;
import com.garsavan.cubeware.ui.preview.PreviewImageActivity;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.service.message.HistoryMessage;
import cube.service.message.ImageMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片消息
 */
public class MsgViewHolderImg extends MsgViewHolderPVBase {
    private static final String TAG = "MsgViewHolderImg";

    public MsgViewHolderImg(ChatMessageAdapter adapter, BaseRecyclerViewHolder helper, CubeMessageViewModel data, final int type, Map<String, CubeMessage> map) {
        super(adapter, helper, data, type, map);
    }

    //加载缩略图
    @Override
    protected void loadThumbnailImage(String url) {
        // The url argument is only logged; the image source comes from the message's file path or
        // thumb URL.
        LogUtil.d("zzx_down", "加载图片：" + url);

        // A file path counts only if the file exists, so a missing local copy falls back to the
        // thumbnail URL. With neither a file nor a thumbnail URL, nothing is loaded.
        if (!TextUtils.isEmpty(mData.mMessage.getFilePath()) && new File(mData.mMessage.getFilePath()).exists()) {
            // The check is case-insensitive and matches any path ending in "gif", with or without
            // a dot before it.
            if (mData.mMessage.getFilePath().toLowerCase().endsWith("gif")) {
                mCardviewRl.setBackgroundResource(R.drawable.shape_transparent);
            } else {
                mCardviewRl.setBackgroundResource(R.drawable.shape_solid);
            }
            displayImage(mData.mMessage.getFilePath());
        } else if (!TextUtils.isEmpty(mData.mMessage.getThumbUrl())) {
            if (mData.mMessage.getThumbUrl().toLowerCase().endsWith("gif")) {
                mCardviewRl.setBackgroundResource(R.drawable.shape_transparent);
            } else {
                mCardviewRl.setBackgroundResource(R.drawable.shape_solid);
            }
            displayImage(mData.mMessage.getThumbUrl());
        }
    }

    private void displayImage(String path) {
        try {
            // GIFs cache only their source data, while other images cache both source and
            // transformed results. This check needs the ".gif" extension, unlike the background
            // check above.
            DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
            if (path.toLowerCase().endsWith(".gif")) {
                diskCacheStrategy = DiskCacheStrategy.SOURCE;
            }
            // Shows a placeholder while loading and a failure image on error, with no fade
            // animation and fit-center scaling.
            Glide.with(mContext)
                    .load(path)
                    .dontAnimate()
                    .diskCacheStrategy(diskCacheStrategy)
                    .placeholder(R.drawable.chat_image_selector_bg)
                    .error(R.drawable.default_img_failed)
                    .fitCenter()
                    .into(new GlideDrawableImageViewTarget(mChatContentIv) {
                        @Override
                        protected void setResource(GlideDrawable resource) {
                            mChatContentIv.setImageDrawable(resource);
                        }

                        // The Glide request is stored under a dedicated tag id instead of the
                        // view's plain tag. This keeps the plain tag free, and lets a reused row
                        // still find and replace its earlier request.
                        @Override
                        public void setRequest(Request request) {
                            mChatContentIv.setTag(R.id.glide_tag_id, request);
                        }

                        @Override
                        public Request getRequest() {
                            return (Request) mChatContentIv.getTag(R.id.glide_tag_id);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Keeps the default error-drawable handling and also logs the cause.
                            super.onLoadFailed(e, errorDrawable);
                            LogUtil.e("zzx_down", e);
                        }
                    });

        } catch (Exception e) {
            // Any exception while starting the load is only printed, and the image view is left as
            // it was.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_picture;
    }


    @Override
    protected void refreshStatus() {
        super.refreshStatus();
    }

    /**
     * 点击事件响应处理（点击查看图片）
     */
    @Override
    protected void onItemClick(View view) {
        // Group chats map to Group and all others to Secret. The numeric value is only used by
        // PreviewImageActivity.
        CubeSessionType sessionType = mData.isGroupMessage() ? CubeSessionType.Group : CubeSessionType.Secret;
        int cubeSessionType = sessionType.getType();

        // Inside a history viewer, the images come from the history entity rather than from the
        // chat id.
        if (mContext instanceof HistoryMessageActivity) {
            //查看聊天记录
            ((HistoryMessage) ((HistoryMessageActivity) mContext).getHistoryMessage().getHistoryMessageEntity()).queryMessages(new CubeCallback<List<MessageEntity>>() {
                @Override
                public void onSucceed(List<MessageEntity> messageEntities) {
                    List<MessageEntity> imageMsgList = new ArrayList<>();
                    MessageEntity currentMsg = null;
                    // A single pass collects the image messages and finds the tapped one by serial
                    // number. currentMsg stays null if no serial matches, and the match is not
                    // required to be an image.
                    for (MessageEntity messageEntity : messageEntities) {
                        if (messageEntity instanceof ImageMessage) {
                            imageMsgList.add(messageEntity);
                        }
                        if (mData.mMessage.getMessageSN() == messageEntity.getSerialNumber()){
                            currentMsg = messageEntity;
                        }
                    }
                    PreviewHistoryImageActivity.start(mContext, imageMsgList,currentMsg);
                }

                // A failed query opens no previewer.
                @Override
                public void onFailed(CubeError cubeError) {
                }
            });
        } else {
            PreviewImageActivity.start(mContext, mAdapter.mChatId, cubeSessionType, mData.mMessage.getMessageSN());
        }
    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
}
