/*
 * Opens share menus for chat files, business cards, mail attachments and plain content, and fills
 * ShareSDK's OnekeyShare from a ShareBean for the actual share. A chat file share runs in steps.
 * First showShareMenuFile finds the file key, either on the message or by looking up the stored
 * message entity. Then queryShareUrl asks the server for a share link, and only on success is
 * BottomDialogShareCustom opened with that link. The card and attachment menus build a fixed,
 * ordered list of DialogBean options, each pairing an icon and a label with a platform string such
 * as SharePlatform.WECHAT or "copy". No state is kept between calls.
 */
package com.garsavan.spap.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.share.ShareBean;
import com.garsavan.cubeware.utils.FileSizeUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.ShareFileUrlData;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;
import com.garsavan.spap.widget.bottomdialog.BottomDialogShare;
import com.garsavan.spap.widget.bottomdialog.BottomDialogShareCustom;
import com.garsavan.spap.widget.bottomdialog.DialogBean;
import com.garsavan.spap.widget.bottomdialog.SharePlatform;
import com.garsavan.spap.widget.onekeyshare.OnekeyShare;
import com.garsavan.spap.widget.onekeyshare.ShareContentCustomizeCallback;

import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    /**
     * Hands straight over to startShare; a null platform leaves OnekeyShare without a preset
     * platform.
     */
    public static void showShare(Context context, ShareBean shareBean, String platform) {
        startShare(context, shareBean, platform);
    }

    public static void showShareMenu(Context context, String platform, CubeMessage msg) {
        // These overloads only construct a BottomDialogShare from their arguments and show it.
        BottomDialogShare shareMenu = new BottomDialogShare(context, platform, msg);
        shareMenu.show();
    }

    public static void showShareMenu(Context context, String platform) {
        BottomDialogShare shareMenu = new BottomDialogShare(context, platform);
        shareMenu.show();
    }

    public static void showShareMenu(Context context, String platform, String title, String imgurl, Bitmap icon) {
        BottomDialogShare shareMenu = new BottomDialogShare(context, platform, title, imgurl, icon);
        shareMenu.show();
    }

    public static void showShareMenuCard(Context context, VcardListViewModel vcardViewModel) {
        // A null card logs an error and opens nothing.
        if (vcardViewModel == null) {
            LogUtil.e("分享名片卡片消息为空");
            return;
        }

        List<DialogBean> platFormName = new ArrayList<>();
        DialogBean dialogBean1 = new DialogBean(R.drawable.img_friends_default, "司派好友", "spap");
        DialogBean dialogBean2 = new DialogBean(R.drawable.img_letter__default, "微信好友", SharePlatform.WECHAT);
        DialogBean dialogBean4 = new DialogBean(R.drawable.img_wechat_circle, "朋友圈", SharePlatform.WECHATMOMENT);
        DialogBean dialogBean3 = new DialogBean(R.drawable.img_qq_default, "QQ好友", SharePlatform.QQFRIEND);
        DialogBean dialogBean5 = new DialogBean(R.drawable.img_nailing_default, "钉钉好友", SharePlatform.DINGDING);
        DialogBean dialogBean6 = new DialogBean(R.drawable.img_link_default, "复制链接", "copy");
        // Options appear in the order they are added, not by variable name: friends, WeChat,
        // Moments, QQ, DingTalk, copy link.
        platFormName.add(dialogBean1);
        platFormName.add(dialogBean2);
        platFormName.add(dialogBean4);
        platFormName.add(dialogBean3);
        platFormName.add(dialogBean5);
        platFormName.add(dialogBean6);

        BottomDialogShareCustom shareMenu = new BottomDialogShareCustom(context, vcardViewModel, platFormName);
        shareMenu.show();
    }

    public static void showShareMenuFile(final Context context, final CubeMessage msg) {
        // The file menu offers WeChat, QQ, DingTalk and copy link, in that order.
        final List<DialogBean> dialogBeans = new ArrayList<>();
        DialogBean dialogBean0 = new DialogBean(R.drawable.img_letter__default, "微信", SharePlatform.WECHAT);
        DialogBean dialogBean1 = new DialogBean(R.drawable.img_qq_default, "QQ好友", SharePlatform.QQFRIEND);
        DialogBean dialogBean3 = new DialogBean(R.drawable.img_nailing_default, "钉钉", SharePlatform.DINGDING);
        DialogBean dialogBean2 = new DialogBean(R.drawable.img_link_default, "复制链接", "copy");
        dialogBeans.add(dialogBean0);
        dialogBeans.add(dialogBean1);
        dialogBeans.add(dialogBean3);
        dialogBeans.add(dialogBean2);

        // An empty key on the chat message starts an asynchronous lookup of the stored message by
        // its serial number. In that case the menu opens later, from the callback, or not at all.
        final String fileKey = msg.getFileKey();
        if (TextUtils.isEmpty(fileKey)) {
            MessageManager.getInstance().queryMessageEntity(msg.getMessageSN(), new CubeCallback<MessageEntity>() {
                @Override
                public void onSucceed(MessageEntity messageEntity) {
                    // Only a FileMessage with a non-empty key goes on. Any other entity, or an
                    // empty key, ends silently without a toast.
                    if (messageEntity instanceof FileMessage) {
                        String shareFileKey = ((FileMessage) messageEntity).getKey();
                        if (!TextUtils.isEmpty(shareFileKey)) {
                            queryShareUrl(context, msg, dialogBeans, shareFileKey);
                        }
                    }
                }

                @Override
                public void onFailed(CubeError cError) {
                    // Any lookup failure is reported to the user as the file having expired.
                    ToastUtil.showToast("文件已过期");
                }
            });

        } else {
            // When the message already carries a key, the link request starts at once.
            queryShareUrl(context, msg, dialogBeans, fileKey);
        }
    }

    /**
     * 分享邮件附件相关操作
     *
     * @param path    文件路径
     */
    public static void showShareEmailAttachment(Context context, String path) {
        // Null becomes "", which names no existing file, so no dialog opens.
        if (path == null) {
            path = "";
        }

        List<DialogBean> platFormName = new ArrayList<>();
        DialogBean forwarding = new DialogBean(R.drawable.img_forwarding, "转发", "email");
        DialogBean spap = new DialogBean(R.drawable.email_forward_spap, "好友", "spap");
        DialogBean weChat = new DialogBean(R.drawable.email_wechat, "微信", SharePlatform.WECHAT);
        DialogBean share = new DialogBean(R.drawable.email_share, "分享", "system_share");
        platFormName.add(forwarding);
        platFormName.add(spap);
        platFormName.add(weChat);
        platFormName.add(share);

        // 没有扩展名时不判断是否为媒体文件
        int dotIndex = path.lastIndexOf(".");
        // substring keeps the dot, so "/mail/report.jpg" gives ".jpg" for FileUtil.isMedia.
        String extension = dotIndex >= 0 ? path.substring(dotIndex, path.length()) : null;
        if (extension != null && FileUtil.isMedia(extension)) {
            // Added last, so the save option follows the four fixed ones.
            DialogBean forward = new DialogBean(R.drawable.email_forward_save, "保存到相册", "save2pic");
            platFormName.add(forward);
        }

        File fileTemp = new File(path);
        // If the file is missing, nothing is shown and the caller gets no signal.
        if (fileTemp.exists()) {
            BottomDialogShareCustom shareMenu = new BottomDialogShareCustom(context, fileTemp, platFormName);
            shareMenu.show();
        }

    }

    private static void queryShareUrl(final Context context, final CubeMessage msg, final List<DialogBean> dialogBeans, String fileKey) {
        // The file size is sent as its decimal string, together with the message's file name and
        // the resolved key.
        ApiFactory.getInstance().getShareFileUrl(msg.getFileName(), msg.getFileSize() + "", fileKey)
                .compose(RxSchedulers.<ShareFileUrlData>io_main())
                .subscribe(new ApiSubscriber<ShareFileUrlData>(context) {
                    @Override
                    protected void _onNext(ShareFileUrlData shareFileUrlData) {
                        // Built only after a link arrives. Its title is the file name, its text
                        // the formatted size, and its url the returned link.
                        ShareBean shareBean = new ShareBean();
                        shareBean.setTitle(msg.getFileName());
                        shareBean.setText(FileSizeUtil.formetFileSize(msg.getFileSize()));
                        shareBean.setUrl(shareFileUrlData.getUrl());

                        BottomDialogShareCustom shareMenu = new BottomDialogShareCustom(context, msg, dialogBeans, shareBean, 2);
                        shareMenu.show();
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Inside _onError, msg is the error text parameter, which hides the
                        // CubeMessage from the outer method.
                        LogUtil.e(msg + code);
                        ToastUtil.showToast(context, "获取文件地址出错");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    private static void startShare(Context context, ShareBean shareBean, String platform) {
        // Fills one OnekeyShare in a fixed order and shows it; setPlatform is skipped when
        // platform is null.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        //分享文件
        if (!TextUtils.isEmpty(shareBean.getFilePath())) {
            oks.setFilePath(shareBean.getFilePath());
        }

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，在印象笔记、邮箱、信息、微信、人人网、QQ空间和谷歌+中使用
        oks.setTitle(shareBean.getTitle());
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(shareBean.getUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareBean.getText());

        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        if (shareBean.getImagePath() != null) {
            // Only the first image source that is present is used, in the order local path, bitmap
            // data, network URL.
            oks.setImagePath(shareBean.getImagePath());
        } else if (shareBean.getImageData() != null) {//本地bitmap
            oks.setImageData(shareBean.getImageData());
        } else if (!TextUtils.isEmpty(shareBean.getImageUrl())) {//网络图片
            oks.setImageUrl(shareBean.getImageUrl());
        }

        // Only the path and the URL are checked, so a bean that carries just bitmap data also gets
        // the default head image path set alongside its data.
        if (TextUtils.isEmpty(shareBean.getImagePath()) && TextUtils.isEmpty(shareBean.getImageUrl())) {
            //没有图片时使用默认头像
            oks.setImagePath(context.getFilesDir().getAbsolutePath() + "/filetype/default_head_user.png");
        }

        // url在微信、Facebook等平台中使用
        oks.setUrl(shareBean.getUrl());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(shareBean.getComment());
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(shareBean.getUrl());
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareBean.getUrl());

        // 启动分享GUI
        oks.show(context);
    }

    private static void startShareWechatFile(Context context, ShareBean shareBean, String platform) {
        // Sets the platform and file path on OnekeyShare the same way startShare does, and copies
        // the bean's fields into a separate Platform.ShareParams.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        //分享文件
        if (!TextUtils.isEmpty(shareBean.getFilePath())) {
            oks.setFilePath(shareBean.getFilePath());
        }

        Platform.ShareParams sp = new Platform.ShareParams();

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，在印象笔记、邮箱、信息、微信、人人网、QQ空间和谷歌+中使用
        sp.setTitle(shareBean.getTitle());
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        sp.setTitleUrl(shareBean.getUrl());
        // text是分享文本，所有平台都需要这个字段
        sp.setText(shareBean.getText());

        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        if (shareBean.getImagePath() != null) {
            sp.setImagePath(shareBean.getImagePath());
        } else if (shareBean.getImageData() != null) {//本地bitmap
            sp.setImageData(shareBean.getImageData());
        } else if (!TextUtils.isEmpty(shareBean.getImageUrl())) {//网络图片
            sp.setImageUrl(shareBean.getImageUrl());
        }

        // url在微信、Facebook等平台中使用
        sp.setUrl(shareBean.getUrl());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        sp.setComment(shareBean.getComment());
        // site是分享此内容的网站名称，仅在QQ空间使用
        sp.setSite(shareBean.getUrl());
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        sp.setSiteUrl(shareBean.getUrl());

        //分享文件
        sp.setShareType(8);

        oks.show(context);
    }

    public static void shareWechatFile(Context context, ShareBean shareBean) {
        // Goes through startShare with the WeChat platform name, so the file reaches OnekeyShare
        // through setFilePath when the bean has a path.
        startShare(context, shareBean, Wechat.NAME);
    }

    public static void showShare(Context context, String platform) {
        // Nothing is built or shown when platform is null.
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
            // The title, text and image URL come from a new ShareBean that is never filled, so
            // whatever values it starts with are what get set.
            ShareBean shareBean = new ShareBean();
            oks.setImageUrl(shareBean.getImageUrl());
            oks.setText(shareBean.getText());
            oks.setTitle(shareBean.getTitle());

            // 设置自定义的外部回调,进行不同平台不同方式内容分享
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // 微信小程序类型
                    paramsToShare.setShareType(11);
                    //小程序原始id,在微信平台查询
                    paramsToShare.setWxUserName("YOUR_WX_MINI_PROGRAM_ID");
                    //跳转到的小程序路径
                    paramsToShare.setWxPath("http://baidu.com");
                }
            });
            // 启动分享GUI
            oks.show(context);
        }
    }

    /**
     * An OnekeyShare callback that only checks the WeChat client. For the WeChat platform with no
     * valid client it shows a toast, and it leaves paramsToShare unchanged for every platform.
     */
    public static class ShareContentCustomize implements ShareContentCustomizeCallback {
        /**
         * The context passed to the constructor, kept so the toast can be shown.
         */
        private Context context;

        public ShareContentCustomize(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            if (Wechat.NAME.equals(platform.getName())) {
                // The toast does not cancel the share; onShare returns normally either way.
                if (!platform.isClientValid()) {//判断是否安装微信
                    Toast.makeText(context, "尚未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
