package com.garsavan.spap.widget.onekeyshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.drasalia.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 一键分享
 * <p>
 * Collects what to share (title, text, link, picture or file) and show(context) hands it to the
 * chosen platform's app (Wechat, WechatMoments, QQ, Dingding) through the system share intent,
 * or to the system chooser when no platform was set. A file, or a picture given by local path, goes
 * as a content uri of the app's FileProvider ("&lt;package&gt;.fileprovider"); otherwise the text and
 * the link go as plain text. The content callback (setShareContentCustomizeCallback) sees the
 * share parameters first. Sharing through the vendors' servers (ShareSDK) is not done; a picture
 * given only as a Bitmap is therefore left out.
 */
public class OnekeyShare {

    private static final Map<String, String> PLATFORM_PACKAGES = new HashMap<>();

    static {
        PLATFORM_PACKAGES.put(Wechat.NAME, "com.tencent.mm");
        PLATFORM_PACKAGES.put(WechatMoments.NAME, "com.tencent.mm");
        PLATFORM_PACKAGES.put(QQ.NAME, "com.tencent.mobileqq");
        PLATFORM_PACKAGES.put(Dingding.NAME, "com.alibaba.android.rimet");
    }

    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private String mPlatform;
    private String mFilePath;
    private boolean mDisableSSO;
    private ShareContentCustomizeCallback mCustomizeCallback;

    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    /**
     * 关闭sso授权（不使用客户端授权登录）
     */
    public void disableSSOWhenAuthorize() {
        this.mDisableSSO = true;
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImagePath(String imagePath) {
        mParams.setImagePath(imagePath);
    }

    public void setImageData(Bitmap imageData) {
        mParams.setImageData(imageData);
    }

    public void setImageUrl(String imageUrl) {
        mParams.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    public void setComment(String comment) {
        mParams.setComment(comment);
    }

    public void setSite(String site) {
        mParams.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.setSiteUrl(siteUrl);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.mCustomizeCallback = callback;
    }

    /**
     * 启动分享
     */
    public void show(Context context) {
        if (mCustomizeCallback != null) {
            mCustomizeCallback.onShare(null, mParams);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = null;
        if (!TextUtils.isEmpty(mFilePath)) {
            file = new File(mFilePath);
        } else if (!TextUtils.isEmpty(mParams.getImagePath())) {
            file = new File(mParams.getImagePath());
        }
        Uri uri = null;
        if (file != null && file.exists()) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                // 路径不在 FileProvider 配置的目录内，只分享文本
                uri = null;
            }
        }
        if (uri != null) {
            intent.setType(TextUtils.isEmpty(mFilePath) ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, mParams.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, buildText());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = mPlatform == null ? null : PLATFORM_PACKAGES.get(mPlatform);
        try {
            if (packageName != null) {
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                Intent chooser = Intent.createChooser(intent, mParams.getTitle());
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtil.showToast(context, "未安装对应的应用，无法分享");
        }
    }

    private String buildText() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mParams.getText())) {
            builder.append(mParams.getText());
        }
        String url = !TextUtils.isEmpty(mParams.getUrl()) ? mParams.getUrl() : mParams.getTitleUrl();
        if (!TextUtils.isEmpty(url)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(url);
        }
        return builder.toString();
    }
}
