/*
 * Bottom sheet dialog that offers ways to share one URL: open it in a browser, copy it to the
 * clipboard, forward it inside the app through ForwardActivity, or send it to one of three
 * external platforms. For an external platform it first checks that the client is installed, then
 * runs QueryUrlInfoAsyncTask. That task shows a loading dialog, fetches the page with Jsoup to
 * fill in the ShareBean's title, image and text, passes the bean to ShareUtils and dismisses the
 * sheet. The task holds the dialog weakly and stops at each step once the dialog is gone or no
 * longer showing.
 */
package com.garsavan.spap.widget.bottomdialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.drasalia.utils.StringUtil;
import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.share.ShareBean;
import com.garsavan.spap.R;
import com.garsavan.spap.utils.ShareUtils;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.lang.ref.WeakReference;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 分享弹框
 */

public class BottomDialogShare extends BottomDialogBase implements View.OnClickListener {

    /**
     * Raw URL used by the browser, copy and forward actions. It starts equal to the bean's URL.
     */
    private String mUrl;

    /**
     * Filled in place by the background task, so a second fetch works on an already updated bean.
     */
    private ShareBean shareBean;
    /**
     * Only the three-argument constructor sets this. Otherwise it is null when forwarding.
     */
    private CubeMessage message;
    private CustomLoadingDialog mLoadingDialog;

    public BottomDialogShare(Context context, String url, CubeMessage message) {
        super(context);
        this.message = message;
        // The title starts at a default value, which the background task may replace with the page
        // title.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("司派");
        if (message != null) {
            message.getContent().contains("://");
            shareBean.setUrl(url);
        } else {
            shareBean.setUrl(url);
        }

        this.shareBean = shareBean;
        mUrl = url;
    }

    public BottomDialogShare(Context context, String url) {
        super(context);
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("司派");
        shareBean.setUrl(url);
        this.shareBean = shareBean;
        mUrl = url;
    }

    /**
     * The caller's title is kept, because the task replaces a title only while it still equals the
     * default.
     */
    public BottomDialogShare(Context context, String url, String title, String text, Bitmap bitmap) {
        super(context);
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setText(text);
        shareBean.setUrl(url);
        this.shareBean = shareBean;
        mUrl = url;
    }

    @Override
    protected void onCreate() {
        // Each listed view id must exist in the layout. Clicks on these views all land in onClick
        // below.
        setContentView(R.layout.dialog_bottom_share);

        findViewById(R.id.share_spap_rl).setOnClickListener(this);
        findViewById(R.id.share_wecaht_rl).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
        findViewById(R.id.share_broswer_rl).setOnClickListener(this);
        findViewById(R.id.share_copy_rl).setOnClickListener(this);
        findViewById(R.id.share_qq_rl).setOnClickListener(this);
        findViewById(R.id.share_dd_rl).setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Hiding the loading dialog here keeps it from outliving the sheet, whichever action
        // dismisses it.
        super.dismiss();
        hideLoading();
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_broswer_rl:
                //浏览器打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(mUrl);
                intent.setData(uri);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.share_cancel:
                dismiss();
                break;
            case R.id.share_copy_rl:
                StringUtil.copyToClipboardWithBackgroud(getContext(), mUrl);
                ToastUtil.showToast("已复制到剪贴板");
                break;
            case R.id.share_dd_rl:
                Dingding ding = new Dingding();
                if (!ding.isClientValid()) {
                    ToastUtil.showToast("尚未安装钉钉");
                    // Without the client installed, only a toast is shown and the sheet stays
                    // open.
                    return;
                }
                // The task shows the loading dialog before fetching. The sheet is dismissed only
                // when the share is handed off.
                new QueryUrlInfoAsyncTask(this, Dingding.NAME).execute();
                break;
            case R.id.share_qq_rl:
                QQ qq = new QQ();
                if (!qq.isClientValid()) {
                    ToastUtil.showToast("尚未安装QQ");
                    return;
                }
                new QueryUrlInfoAsyncTask(this, QQ.NAME).execute();
                break;
            case R.id.share_spap_rl:
                // Without a message, forwarding needs a non-null URL; with a message, it always
                // starts. The sheet is dismissed in both cases.
                if (message == null) {
                    if (mUrl != null) {
                        ForwardActivity.startUrlShareForward(getContext(), message, mUrl);
                    }
                } else {
                    ForwardActivity.startUrlShareForward(getContext(), message, mUrl);
                }
                dismiss();
                break;
            case R.id.share_wecaht_rl:
                Wechat wechat = new Wechat();
                if (!wechat.isClientValid()) {
                    ToastUtil.showToast("尚未安装微信");
                    return;
                }
                new QueryUrlInfoAsyncTask(this, Wechat.NAME).execute();
                break;
        }
    }

    /**
     * 加载提示
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CustomLoadingDialog(getContext());
            // Touches outside cannot close the loading dialog. The isShowing check below keeps it
            // from being shown twice.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏提示
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // hide keeps the dialog instance, so the next showLoading can reuse it.
            mLoadingDialog.hide();
        }
    }

    /**
     * Returns the content of the first description meta tag, or null when there is none. Jsoup
     * gives an empty string for a missing content attribute, which the caller treats like null.
     */
    public static String getMetaDescription(Document document) {
        Elements elements = document.select("meta[name=description]");
        if (elements != null && !elements.isEmpty()) {
            return elements.get(0).attr("content");
        }
        return null;
    }

    /**
     * Static, so it holds no implicit reference to the dialog. The WeakReference lets the dialog
     * be collected while the fetch runs.
     */
    private static class QueryUrlInfoAsyncTask extends AsyncTask<Void, Void, ShareBean> {

        private WeakReference<BottomDialogShare> dialogReference;
        private String platform;

        QueryUrlInfoAsyncTask(BottomDialogShare dialog, String platform) {
            dialogReference = new WeakReference<>(dialog);
            this.platform = platform;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BottomDialogShare dialog = dialogReference.get();
            // No loading dialog is shown if the sheet was closed before the task started.
            if (dialog == null || !dialog.isShowing()) return;

            dialog.showLoading();
        }

        @Override
        protected ShareBean doInBackground(Void... voids) {
            BottomDialogShare dialog = dialogReference.get();
            if (dialog == null || !dialog.isShowing()) return null;
            ShareBean shareBean = dialog.getShareBean();
            try {
                // Fetches and parses the page with a 5000 ms timeout.
                Document doc = Jsoup.parse(new URL(shareBean.getUrl()), 5000);
                String title = doc.head().getElementsByTag("title").text();
                // The page title replaces only the default title, so caller titles and earlier
                // fetched titles stay.
                if (!TextUtils.isEmpty(title) && "司派".equals(shareBean.getTitle())) {
                    shareBean.setTitle(title);
                }
                Elements elements = doc.getElementsByTag("img");
                if (elements.size() > 0) {
                    // abs:src resolves the first image's source against the page URL. Pages on two
                    // excluded hosts get no image.
                    String url = elements.get(0).attr("abs:src");
                    if (!TextUtils.isEmpty(url)) {
                        //排除指定域名页面的图片
                        if (!shareBean.getUrl().contains("release.site-a.example") && !shareBean.getUrl().contains("release.site-b.example")) {
                            shareBean.setImageUrl(url);
                        }
                    }
                }
                String description = BottomDialogShare.getMetaDescription(doc);
                // With no description, the URL itself becomes the share text.
                if (TextUtils.isEmpty(description)) {
                    shareBean.setText(shareBean.getUrl());
                } else {
                    shareBean.setText(description);
                }
            } catch (Exception e) {
                // A failed fetch still returns the bean with whatever was set before the failure,
                // so sharing goes ahead.
                e.printStackTrace();
            }

            return shareBean;
        }

        @Override
        protected void onPostExecute(ShareBean shareBean) {
            super.onPostExecute(shareBean);
            BottomDialogShare dialog = dialogReference.get();
            // Rechecks because the user may close the sheet during the fetch. In that case nothing
            // is shared.
            if (dialog == null || !dialog.isShowing()) return;

            ShareUtils.showShare(dialog.getContext(), shareBean, platform);
            dialog.dismiss();
        }
    }

}
