/*
 * Shows a bottom sheet of share targets, laid out four to a row, and carries out the chosen share
 * for a link, a chat message, a business card or a local file. Each constructor fills a ShareBean
 * and a type, then calls setView, which makes this dialog the click listener of every item.
 * onClick(BeanView) dispatches on the item's platform string. Links go through
 * QueryUrlInfoAsyncTask, which adds the page title and image before ShareUtils.showShare. Chat
 * file messages go through shareFile, and through download when the file is not on disk. These
 * paths change the shared shareBean in place.
 */
package com.garsavan.spap.widget.bottomdialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.StringUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeFileMessageStatus;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.share.ShareBean;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.utils.EncryptUtil;
import com.garsavan.spap.utils.ShareUtils;
import com.garsavan.spap.widget.CustomLoadingDialog;

import cube.service.message.FileMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BottomDialogShareCustom extends BottomDialogBase implements View.OnClickListener, BeanView.OnClickListener {
    private static final String TAG = "BottomDialogShareCustom";
    /**
     * Type values that choose the share path: SHARE_CARD skips the page fetch, SHARE_FILE_URL
     * sends chat file messages through shareFile, and SHARE_FILE shares the file field; the
     * default 0 treats mUrl as a web page.
     */
    public static final int SHARE_CARD = 1;
    public static final int SHARE_FILE_URL = 2;
    public static final int SHARE_FILE = 3;
    private List<DialogBean> datas;
    private ShareBean shareBean;
    private int type = 0;
    private CubeMessage message;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Address used by the browser, copy and in-app forward targets; the File constructor leaves it
     * null.
     */
    private String mUrl;
    private VcardListViewModel card;
    private File file;
    private Context context;
    /**
     * Maximum items per row, and also the count at or below which the sheet shrinks to a
     * single-row height.
     */
    private final static int lineCount = 4;

    public BottomDialogShareCustom(Context context, CubeMessage msg, List<DialogBean> datas, ShareBean shareBean, int type) {
        super(context);
        // Reads the address from the supplied bean, so shareBean must not be null; this is the
        // only constructor that takes the type from the caller, and so the only way to get
        // SHARE_FILE_URL.
        this.mUrl = shareBean.getUrl();
        this.shareBean = shareBean;
        this.message = msg;
        this.datas = datas;
        this.type = type;
        this.context = context;
        setView();
    }

    public BottomDialogShareCustom(Context context, String url, List<DialogBean> datas) {
        super(context);
        this.datas = datas;
        this.mUrl = url;
        this.context = context;
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("司派");
        // The text holds the address as well, because QueryUrlInfoAsyncTask fetches the page from
        // getText, not getUrl.
        shareBean.setText(url);
        shareBean.setUrl(url);
        this.shareBean = shareBean;
        setView();
    }

    public BottomDialogShareCustom(Context context, String url, CubeMessage msg, List<DialogBean> datas) {
        super(context);
        this.message = msg;
        this.datas = datas;
        this.mUrl = url;
        this.context = context;
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("司派");
        shareBean.setText(url);
        shareBean.setUrl(url);
        this.shareBean = shareBean;
        setView();
    }

    public BottomDialogShareCustom(Context context, VcardListViewModel card, List<DialogBean> datas) {
        super(context);
        this.datas = datas;
        this.card = card;
        this.type = SHARE_CARD;
        this.context = context;
        // The link is the card base URL with the encrypted card id as the cardId query parameter;
        // for id 42 the encrypted form of the string "42" follows ?cardId=.
        this.mUrl = AppManager.getShareCardBaseUrl() + "?cardId=" + EncryptUtil.encrypt(String.valueOf(card.cardId), "SHARE_KEY_PLACEHOLDER");
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(card.name + "的名片");
        shareBean.setText("这是" + card.name + "的名片，快来收藏起来吧！");
        shareBean.setUrl(mUrl);
        // The preview image is the signed-in user's face from UserSP, not a field of the card.
        shareBean.setImageUrl(UserSP.getInstance().getUserInfo().realmGet$face());
        this.shareBean = shareBean;
        setView();
    }

    public BottomDialogShareCustom(Context context, File file, List<DialogBean> datas) {
        super(context);
        this.datas = datas;
        this.file = file;
        this.context = context;

        ShareBean shareBean = new ShareBean();
        // A file share has no preview image and leaves mUrl null.
        shareBean.setImageUrl(null);
        shareBean.setFilePath(file.getAbsolutePath());
        this.shareBean = shareBean;
        this.type = SHARE_FILE;
        setView();

    }

    @Override
    protected void onCreate() {
    }

    @Override
    protected void init() {
        super.init();
    }
    /**
     * Shares a chat file message once the filetype asset directory has been copied, because the
     * preview icon path points into that copy. For Wechat, files of 10485760 bytes (10 x 1024 x
     * 1024) or more use the generic share, a file already on disk is sent as a file, and otherwise
     * download fetches it after the data-use dialog; every other platform uses the generic share.
     */
    public void shareFile(final CubeMessage msg,final String platform){
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity)context;
        }
        final Activity finalActivity = activity;
        FileUtil.copyAssetsDir2Phone(activity, "filetype", new FileUtil.OnCopyDownListener() {
            @Override
            public void onCopyDown() {
                // The icon path is filesDir plus /filetype/ plus the name FileUtil.getFileTypeName
                // returns for the message's file name.
                String path = finalActivity.getFilesDir().getAbsolutePath() + "/filetype/" + FileUtil.getFileTypeName(msg.getFileName());
                shareBean.setImagePath(path);
                if(Wechat.NAME.equals(platform)){
                    // files of 10 MB and more are shared as a link
                    if(msg.getFileSize() >= 10485760L){
                        ShareUtils.showShare(getContext(), shareBean,platform);
                        return;
                    }
                    String filePath = msg.getFilePath();
                    // A path that is set but whose file no longer exists falls through to the
                    // download branch.
                    if(!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
                        shareBean.setFilePath(filePath);
                        ShareUtils.shareWechatFile(getContext(),shareBean);
                        return;
                    }
                    // download runs only from onFluxProcess, that is, after the user accepts the
                    // data-use dialog.
                    FluxUtils.showFluxDialog(context, context.getString(R.string.not_wifi_tips), msg.getFileSize(), new FluxUtils.OnFluxDialogDismissListener() {
                        @Override
                        public void onFluxProcess() {
                            download(msg,shareBean);
                        }
                    });
                }else{
                    ShareUtils.showShare(getContext(), shareBean,platform);
                }
                // Reached by the non-Wechat branch and the Wechat download branch; the two early
                // returns leave dismissal to onClick, which dismisses after calling shareFile.
                dismiss();
            }
        });
    }
    /**
     * Inflates the sheet and places one BeanView per DialogBean in rows of lineCount. With four
     * items or fewer, the content is fixed at 180dp and the item area at 110dp. Otherwise full
     * rows of four are taken from the front of the list, each row with equal weight, and the rest
     * go into a last row: 10 items give rows of 4, 4 and 2.
     */
    private void setView() {
        setContentView(R.layout.dialog_bottom_share_card);
        findViewById(R.id.share_cancel).setOnClickListener(this);
        LinearLayout ll_item_container = (LinearLayout) findViewById(R.id.item_container);
        if (datas.size() <= lineCount) {
            View container = findViewById(R.id.dialog_bottom_content);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(180);
            container.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = ll_item_container.getLayoutParams();
            layoutParams2.height = ScreenUtil.dip2px(110);
            ll_item_container.setLayoutParams(layoutParams2);
        }
        List<BeanView> beanList = buildView(datas);
        // Each pass moves the first four views into a new row and drops them from the list, so a
        // non-empty list ends the loop with 1 to 4 views.
        while (beanList.size() > lineCount) {
            LinearLayout itemLinearLayout = (LinearLayout) View.inflate(getContext(), R.layout.dialog_bottom_share_ll, null);
            ll_item_container.addView(itemLinearLayout);
            List<BeanView> views = beanList.subList(0, lineCount);
            itemLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            for (int i = 0; i < views.size(); i++) {
                itemLinearLayout.addView(views.get(i).getRelativeLayout());
            }
            beanList.removeAll(views);
        }
        // Last row; for 8 items it holds the final four.
        if (beanList.size() != 0) {
            LinearLayout itemLinearLayout = (LinearLayout) View.inflate(getContext(), R.layout.dialog_bottom_share_ll, null);
            itemLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            ll_item_container.addView(itemLinearLayout);
            for (int i = 0; i < beanList.size(); i++) {
                itemLinearLayout.addView(beanList.get(i).getRelativeLayout());
            }
        }
        // Starts the filetype asset copy as soon as the sheet is built, with an empty callback;
        // the share paths run the same copy again before they read icon paths. Casts context to
        // Activity.
        final Activity activity = (Activity)context;
        FileUtil.copyAssetsDir2Phone(activity, "filetype", new FileUtil.OnCopyDownListener() {
            @Override
            public void onCopyDown() {
            }
        });
    }

    /**
     * Wraps each DialogBean in a BeanView with this dialog as its click listener, so every tap
     * reaches onClick(BeanView); null or empty input returns null, not an empty list.
     */
    private List<BeanView> buildView(List<DialogBean> dialogBeanList) {
        if (dialogBeanList == null || dialogBeanList.isEmpty()) {
            return null;
        }
        List<BeanView> bvList = new ArrayList<>();
        for (int i = 0; i < dialogBeanList.size(); i++) {

            DialogBean dialogBean = dialogBeanList.get(i);
            BeanView beanView = new BeanView(getContext(), dialogBean);
            beanView.setOnClickListener(this);
            bvList.add(beanView);
        }
        return bvList;
    }

    @Override
    public void dismiss() {
        // Hiding the loading dialog here means every close, including the one from the async task,
        // also clears the spinner.
        super.dismiss();
        hideLoading();
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Creates the loading dialog once and reuses it; a tap outside it does not close it, and a
     * call while it is showing does nothing.
     */
    public void showLoading() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new CustomLoadingDialog(getContext());
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // hide keeps the instance, so the next showLoading can show it again.
            mLoadingDialog.hide();
        }
    }

    /**
     * Dispatches a tapped item by its platform string. A SHARE_FILE dialog whose file is missing
     * refuses every target with a toast. Wechat, QQ and Dingding first check that the client is
     * installed. File messages then go to shareFile, and other types fetch link info through
     * QueryUrlInfoAsyncTask. The dialog is dismissed at the end unless an early return fires.
     */
    @Override
    public void onClick(BeanView view) {
        DialogBean dialogBean = view.getDialogBean();
        String platform = dialogBean.getPlatform();
        if(SHARE_FILE == type && !file.exists()) {
            ToastUtil.showToast("下载成功后才可分享");
            return;
        }
        if (SharePlatform.WECHAT.equals(platform)) {
            Wechat wechat = new Wechat();
            if (!wechat.isClientValid()) {
                ToastUtil.showToast("尚未安装微信");
                return;
            }
            if(SHARE_FILE_URL == type){
                shareFile(message,Wechat.NAME);
            }else if(SHARE_FILE == type){
                // A local file shared to Wechat waits for the asset copy, then uses the file-type
                // icon, with the file name as the title.
                final Activity activity = (Activity)context;
                FileUtil.copyAssetsDir2Phone(activity, "filetype", new FileUtil.OnCopyDownListener() {
                    @Override
                    public void onCopyDown() {
                        String path = activity.getFilesDir().getAbsolutePath() + "/filetype/" + FileUtil.getFileTypeName(file.getAbsolutePath());
                        shareBean.setImagePath(path);
                        shareBean.setTitle(file.getName());
                        ShareUtils.shareWechatFile(context,shareBean);
                    }
                });
            }else{
                new QueryUrlInfoAsyncTask(this, Wechat.NAME, type).execute();
            }
        } else if (SharePlatform.SPAP.equals(platform)){
            // These checks are independent, so every source present is forwarded; a card dialog
            // has no message, and a file dialog has neither a message nor a card.
            if(message != null) {
                ForwardActivity.startUrlShareForward(getContext(), message, mUrl);
            }
            if(card != null) {
                String userFace = UserSP.getInstance().getUserInfo().realmGet$face();
                ForwardActivity.startVcardShareForward(getContext(), card.cardId, userFace, card.name, mUrl);
            }
            if(SHARE_FILE == type) {
                ForwardActivity.start(context, file.getAbsolutePath(), 5);
            }
        } else if (SharePlatform.QQFRIEND.equals(platform)) {
            QQ qq = new QQ();
            if (!qq.isClientValid()) {
                ToastUtil.showToast("尚未安装QQ");
                return;
            }
            if(SHARE_FILE_URL == type){
                shareFile(message,QQ.NAME);
            }else{
                new QueryUrlInfoAsyncTask(this, QQ.NAME, type).execute();
            }
        } else if (SharePlatform.DINGDING.equals(platform)) {
            Dingding ding = new Dingding();
            if (!ding.isClientValid()) {
                ToastUtil.showToast("尚未安装钉钉");
                return;
            }
            if(SHARE_FILE_URL == type){
                shareFile(message,Dingding.NAME);
            }else{
                new QueryUrlInfoAsyncTask(this, Dingding.NAME, type).execute();
            }
        } else if (SharePlatform.BROSWER.equals(platform)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mUrl));
            getContext().startActivity(intent);
            dismiss();
        } else if (SharePlatform.COPY.equals(platform)) {
            StringUtil.copyToClipboardWithBackgroud(getContext(), mUrl);
            ToastUtil.showToast("已复制到剪贴板");
        } else if (SharePlatform.WECHATMOMENT.equals(platform)) {
            // Moments shares through the Wechat client, so the Wechat platform is used to check
            // that it is installed.
            Wechat wechat = new Wechat();
            if (!wechat.isClientValid()) {
                ToastUtil.showToast("尚未安装微信");
                return;
            }
            new QueryUrlInfoAsyncTask(this, WechatMoments.NAME, type).execute();
        } else if (SharePlatform.EMAIL.equals(platform)) {
            // Opens the mail composer with the file as an attachment and starts the mail task
            // queue; this reads the file field.
            WriteMailModel mailModel = new WriteMailModel();
            mailModel.mMessage = new MailMessageViewModel();
            mailModel.writeType = 0;
            WriteMailActivity.startWithAttachment(context,mailModel,Arrays.asList(file.getAbsolutePath()));
            MailTaskManager.getInstance().startTask();
        }else if (SharePlatform.SYSTEM_SHARE.equals(platform)) {
            if(SHARE_FILE == type) {
                FileUtil.openFile(context, file);
            }
        }else if (SharePlatform.SAVE_PIC.equals(platform)) {
            if(SHARE_FILE == type) {
                // Asks the media scanner to index the file so that gallery apps list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
                ToastUtil.showToast("保存成功");
            }
        }
        dismiss();
    }
    /**
     * Downloads a chat file and shares it to Wechat when the download is done. Storage permission
     * is requested and its result delivered on the main thread. Only when it is granted and the
     * message is not already downloading does it register a listener under the message SN and TAG,
     * then call MessageManager.downloadMessage, so completion events reach that listener. The
     * static BaseChatActivity.isForward is set here and checked on completion; if it is false by
     * then, the file is saved but not shared.
     */
    private void download(final CubeMessage mMessage,final ShareBean shareBean){
        LogUtil.i("zzx_share_down","开始下载");
        ToastUtil.showToast("下载成功后才可分享");
        BaseChatActivity.isForward = true;
        RxPermissionUtil.requestStoragePermission((Activity) context)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        boolean downloading = mMessage.getFileMessageStatus() == CubeFileMessageStatus.Downloading.getStatus();
                        LogUtil.i("zzx_share_down","是否正在下载"+downloading +"  权限："+aBoolean);
                        if (aBoolean && !downloading) {
                            MessageHandle.getInstance().addDownloadListener(mMessage.getMessageSN(), TAG, new FileMessageDownloadListener() {
                                @Override
                                public void onDownloadStart(FileMessage message) {

                                }

                                @Override
                                public void onDownloading(FileMessage iMessage, long progress, long total) {
                                    LogUtil.i("zzx_share_down","下载中"+progress+"/"+total);
                                }

                                @Override
                                public void onDownloadPause(FileMessage iMessage) {
                                }

                                @Override
                                public void onDownloadCompleted(FileMessage iMessage) {
                                    String filePath = iMessage.getFile().getAbsolutePath();
                                    // Writes the new path back onto the message, so a later
                                    // shareFile finds the file on disk and does not download it
                                    // again.
                                    mMessage.setFilePath(filePath);
                                    LogUtil.i("zzx_share_down","下载完成");
                                    shareBean.setFilePath(filePath);
                                    if(BaseChatActivity.isForward){
                                        ShareUtils.shareWechatFile(getContext(),shareBean);
                                    }

                                }

                                @Override
                                public void onDownloadFailed(FileMessage iMessage) {
                                    LogUtil.i("zzx_share_down","下载失败");
                                    ToastUtil.showToast(context, context.getString(R.string.file_download_failed));
                                }
                            });
                            MessageManager.downloadMessage(mMessage.getMessageSN());

                        }

                    }


                });
    }
    /**
     * Fills in a link's title and preview image off the UI thread, then opens the share UI. It
     * holds the dialog weakly, so a pending fetch does not keep a closed dialog alive, and each
     * step returns quietly once the dialog is gone.
     */
    private static class QueryUrlInfoAsyncTask extends AsyncTask<Void, Void, ShareBean> {
        private WeakReference<BottomDialogShareCustom> dialogReference;
        private String platform;
        private int type;

        /**
         * This constructor leaves type at 0, so the page is fetched for any dialog it is given.
         */
        QueryUrlInfoAsyncTask(BottomDialogShareCustom dialog, String platform) {
            this.dialogReference = new WeakReference<>(dialog);
            this.platform = platform;

        }
        public QueryUrlInfoAsyncTask(BottomDialogShareCustom dialog, String platform,int type) {
            this.dialogReference = new WeakReference<>(dialog);
            this.platform = platform;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            BottomDialogShareCustom dialog = dialogReference.get();
            if (null == dialog) {
                return;
            }
            dialog.showLoading();
        }

        @Override
        protected ShareBean doInBackground(Void... params) {
            BottomDialogShareCustom dialog = dialogReference.get();
            if (null == dialog) {
                return null;
            }
            ShareBean shareBean = dialog.getShareBean();
            // Card shares already carry their title, text and image, so the network fetch is
            // skipped.
            if(BottomDialogShareCustom.SHARE_CARD == type){
                return shareBean;
            }
            try {
                // Fetches and parses the page at the bean's text with a 5000 ms timeout; any
                // failure is printed and the bean is returned as it was, so the share still goes
                // ahead with the defaults.
                Document document = Jsoup.parse(new URL(shareBean.getText()), 5 * 1000);

                //获取标题
                String title = document.head().getElementsByTag("title").text();
                // An empty title keeps the current one, such as the default set by the url
                // constructors.
                if (!TextUtils.isEmpty(title)) {
                    shareBean.setTitle(title);
                }

                //获取图片
                Elements imgElements = document.getElementsByTag("img");
                if (imgElements.size() > 0) {
                    Element element = imgElements.get(0);
                    // abs:src resolves a relative src against the page's address, so a relative
                    // image path becomes a full address.
                    String src = element.attr("abs:src");
                    if (!TextUtils.isEmpty(src)) {
                        shareBean.setImageUrl(src);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return shareBean;
        }

        @Override
        protected void onPostExecute(ShareBean shareBean) {
            super.onPostExecute(shareBean);
            BottomDialogShareCustom dialog = dialogReference.get();
            if (null == dialog) {
                return;
            }
            // Shares with whatever the fetch managed to fill in, then closes the dialog.
            ShareUtils.showShare(dialog.getContext(), shareBean, platform);
            dialog.dismiss();
        }
    }
}
