/*
 * Shows a sticker message as an image inside the picture/video base row, resolving the image
 * source in up to three steps. loadThumbnailImage uses the message's file URL directly when one is
 * present. Otherwise it first draws the sticker through DisplayEmojiHelper, then asks
 * CubeEmojiRepository for a local path for the sticker key. If no local path is found, it falls
 * back to requestNetWork, which asks the expression API for a URL by that key. Each successful
 * step writes the chosen location into the message's file and thumb path before displaying it.
 * Tapping the row does nothing.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.expression.data.model.ByKeyUrlListData;
import com.garsavan.expression.net.ApiFactory;
import com.garsavan.expression.net.ApiSubscriber;

import java.util.Map;

import rx.functions.Func1;

/**
 * 贴图的item
 */
public class MsgViewHolderEmoji extends MsgViewHolderPVBase {

    public MsgViewHolderEmoji(ChatMessageAdapter adapter, BaseRecyclerViewHolder helper,
                              CubeMessageViewModel data, int type, Map<String, CubeMessage> map) {
        super(adapter, helper, data, type, map);
    }

    @Override
    protected void loadThumbnailImage(String url) {
        // The url parameter is not used; the image source is read from the message itself.
        final String imageUrl = mData.mMessage.getFileUrl();
        // Key derived from the emoji content, used for both the local lookup and the network
        // query.
        final String key = StringUtil.getEmojiInfo(mData.mMessage.getEmojiContent());
        DisplayEmojiHelper displayHelper = new DisplayEmojiHelper();
        if (!TextUtils.isEmpty(imageUrl)) {
            // Every display call here clamps width and height to at least
            // ChatMessageAdapter.MIN_IMG_SIZE. A dimension below the minimum is raised to it, and
            // larger ones pass through unchanged.
            ImageUtil.displayEmoji(mContext, R.drawable.emoji_placeholder, mChatContentIv,
                    mImageSize.width < ChatMessageAdapter.MIN_IMG_SIZE ? ChatMessageAdapter.MIN_IMG_SIZE : mImageSize.width,
                    mImageSize.height < ChatMessageAdapter.MIN_IMG_SIZE ? ChatMessageAdapter.MIN_IMG_SIZE : mImageSize.height, imageUrl);
            mData.mMessage.setFilePath(imageUrl);
            mData.mMessage.setThumbPath(imageUrl);
        } else {//先从本地读取

            // Draws from the emoji content straight away, so the row shows something while the
            // asynchronous lookups below are pending.
            displayHelper.displayEmoji(mData.mMessage.getEmojiContent(), mChatContentIv, mData.mMessage.getImgWidth(), mData.mMessage.getImgHeight());

            CubeEmojiRepository.getInstance().getEmojiLocalPath(key)
                    .compose(RxSchedulers.<String>io_main())
                    .subscribe(new ApiSubscriber<String>(mContext) {
                        @Override
                        protected void _onNext(String path) {
                            // An empty path means no local copy, so the key goes to the network.
                            // An error from the lookup takes the same route.
                            if (TextUtils.isEmpty(path)) {
                                requestNetWork(key);
                            } else {
                                // The returned path is used with ".gif" appended; for example
                                // "/x/abc" becomes "/x/abc.gif", and that string is stored as both
                                // file and thumb path.
                                String pathGif = path + ".gif";
                                mData.mMessage.setFilePath(pathGif);
                                mData.mMessage.setThumbPath(pathGif);
                                ImageUtil.displayEmoji(mContext, R.drawable.emoji_placeholder, mChatContentIv,
                                        mImageSize.width < ChatMessageAdapter.MIN_IMG_SIZE ? ChatMessageAdapter.MIN_IMG_SIZE : mImageSize.width,
                                        mImageSize.height < ChatMessageAdapter.MIN_IMG_SIZE ? ChatMessageAdapter.MIN_IMG_SIZE : mImageSize.height, pathGif);
                            }
                        }

                        @Override
                        protected void _onError(String message, int code) {
                            LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                            LogUtil.i("emoji message key not found! [message]: " + message);
                            requestNetWork(key);
                        }

                        @Override
                        protected void _onCompleted() {
                        }
                    });
        }

    }


    private void requestNetWork(String key) {
        // The request carries the saved token, the key and the logged-in user's cube id. The map
        // step unwraps the response to its data part before subscribing.
        new ApiFactory().getUrlByKey(CubeSpUtil.getToken(), key, CubeSpUtil.getCubeUser().getCubeId())
                .map(new Func1<ByKeyUrlListData, ByKeyUrlListData.Data>() {
                    @Override
                    public ByKeyUrlListData.Data call(ByKeyUrlListData byKeyUrlListData) {
                        return byKeyUrlListData.data;
                    }
                })
                .compose(RxSchedulers.<ByKeyUrlListData.Data>io_main())
                .subscribe(new ApiSubscriber<ByKeyUrlListData.Data>(mContext) {
                    @Override
                    protected void _onNext(ByKeyUrlListData.Data data) {
                        // Only the first entry of the returned list is used; its url becomes both
                        // file and thumb path before it is displayed.
                        String url = data.list.get(0).url;
                        mData.mMessage.setFilePath(url);
                        mData.mMessage.setThumbPath(url);
                        ImageUtil.displayEmoji(mContext, R.drawable.emoji_placeholder, mChatContentIv,
                                mImageSize.width < ChatMessageAdapter.MIN_IMG_SIZE ? ChatMessageAdapter.MIN_IMG_SIZE : mImageSize.width,
                                mImageSize.height < ChatMessageAdapter.MIN_IMG_SIZE ? ChatMessageAdapter.MIN_IMG_SIZE : mImageSize.height, url);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // A network failure is only logged, so the drawing made earlier by
                        // DisplayEmojiHelper stays in place.
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_emoji;
    }

    @Override
    protected void refreshStatus() {
        super.refreshStatus();
    }

    @Override
    protected void onItemClick(View view) {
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
