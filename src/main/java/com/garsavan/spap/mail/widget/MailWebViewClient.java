/*
 * A WebViewClient for a mail body. Mailto links open the compose screen with the address filled
 * in, other valid URLs go to an external browser, and cid: requests for inline images are answered
 * from local files. setData must run first to supply the message uid, folder name, listener and
 * the inline attachments keyed by content id. For IMAP accounts, a missing file is fetched from
 * the remote folder and decoded into inline storage before it is streamed, and the folder is
 * closed once the served cid count equals the mapped attachment count. newInstance picks the
 * subclass whose shouldInterceptRequest signature the platform calls, and each subclass supplies
 * the cache header and intent flags.
 */
package com.garsavan.spap.mail.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.DefaultBodyFactory;
import com.fsck.k9.mail.Folder;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.internet.MimeBodyPart;
import com.fsck.k9.mail.internet.MimeUtility;
import com.garsavan.cubeware.utils.RegexUtil;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.Account;
import com.garsavan.spap.mail.service.MailService;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.MailUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public abstract class MailWebViewClient extends WebViewClient {

    private static final String MAIL_SCHEME = "mailto";
    /**
     * Returning null lets the WebView load the request itself.
     */
    private static final WebResourceResponse RESULT_DO_NOT_INTERCEPT = null;
    private static final String CID_SCHEME = "cid";

    private String TAG = "MailWebViewClient";

    private IPageFinishedListener listener;
    private String messageUid;
    private String folderName;
    private Folder folder;
    /**
     * Maps content id to attachment. It is never cleared, so repeated setData calls add to it, and
     * a repeated content id keeps the last attachment.
     */
    private Map<String, MailAttachmentViewModel> idMap = new HashMap<>();
    /**
     * Counts cid requests that found a mapped attachment. It is never reset.
     */
    private int count = 0;

    public static MailWebViewClient newInstance() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new PreLollipopWebViewClient();
        } else {
            return new LollipopWebViewClient();
        }
    }

    public interface IPageFinishedListener {
        void onWebPageFinished(WebView view, String url);

        void onInlineAttachmentLoadStarted();

        void onInlineAttachmentLoadFinished();
    }

    /**
     * 设置附件信息，建立附件cid映射
     *
     * @param attachments 附件信息
     */
    public void setData(String messageUid, String folderName, List<MailAttachmentViewModel> attachments, IPageFinishedListener listener) {
        this.messageUid = messageUid;
        this.folderName = folderName;
        this.listener = listener;

        buildMap(attachments);
    }

    private void buildMap(List<MailAttachmentViewModel> attachments) {
        for (MailAttachmentViewModel attachment : attachments) {
            if (attachment == null)
                continue;
            // Only inline attachments can be referenced by cid, so only they are mapped.
            if (attachment.inlineAttachment == true) {
                idMap.put(attachment.contentId, attachment);
            }
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        // Returning false leaves cid links to the WebView.
        if (CID_SCHEME.equals(scheme)) {
            return false;
        }

        // 处理邮箱地址点击，跳转到写邮件界面
        if (!TextUtils.isEmpty(scheme) && scheme.toLowerCase().equals(MAIL_SCHEME)) {
            Context context = view.getContext();
            toWriteMail(context, url);
            return true;
        }

        // Returning true here swallows the navigation entirely.
        if (!RegexUtil.checkURL(url)) {
            //不是URL,则直接返回true,让webView不做任何处理
            return true;
        }

        // The result stays false when no activity can open the link, so the WebView then loads it
        // itself.
        boolean result = false;
        Context context = view.getContext();
        Intent intent = createBrowserViewIntent(uri, context);
        addActivityFlags(intent);
        try {
            context.startActivity(intent);
            result = true;
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 跳转到写邮件
     */
    private void toWriteMail(Context mContext, String trim) {
        WriteMailModel writeMailModel = new WriteMailModel();
        writeMailModel.writeType = WriteMailModel.WRITE_TYPE_WRITE;
        MailMessageViewModel emailViewModel = new MailMessageViewModel();
        // Takes the address between the scheme and any query part, then decodes percent-escapes.
        String receiver = Uri.parse(trim).getEncodedSchemeSpecificPart();
        int queryStart = receiver.indexOf('?');
        if (queryStart >= 0) {
            receiver = receiver.substring(0, queryStart);
        }
        receiver = Uri.decode(receiver);
        String receiverName = MailUtil.getEmailNameByEmail(receiver);
        MailAddressDBModel mailAddressDBModel = new MailAddressDBModel(receiver, receiverName);
        emailViewModel.toList = new ArrayList<>();
        emailViewModel.toList.add(mailAddressDBModel);
        writeMailModel.mMessage = emailViewModel;
        WriteMailActivity.start(mContext, writeMailModel);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onWebPageFinished(view, url);
        }
    }

    /**
     * Synchronized on this client, so cid lookups, the counter and the shared folder field are
     * updated by one request at a time.
     */
    protected synchronized WebResourceResponse shouldInterceptRequest(WebView view, Uri uri) {
        if (!CID_SCHEME.equals(uri.getScheme())) {
            return RESULT_DO_NOT_INTERCEPT;
        }

        // For "cid:img1@x" the key looked up is "img1@x".
        String uriString = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }

        WebResourceResponse response = null;
        try {

            // The start callback fires before the lookup, so an unmapped id also triggers it.
            if (listener != null) {
                listener.onInlineAttachmentLoadStarted();
            }

            MailAttachmentViewModel attachment = idMap.get(uriString);
            if (attachment == null)
                return null;
            count++;
            String contentType = attachment.mimeType;

            InputStream is = decodeFileInputStream(attachment);

            response = new WebResourceResponse(contentType, null, is);
            addCacheControlHeader(response);
        } catch (Exception e) {
            LogUtil.e(TAG, "Error while intercepting URI: " + uri + " e:" + e.getMessage());
            return null;
        } finally {
            // This runs on every exit, including unmapped ids and failures. With 3 mapped
            // attachments, the finished callback and the folder close happen when the third lookup
            // succeeds. With no mapped attachments, both counts are 0, so any cid request reports
            // finished.
            if (count == idMap.size()) {
                if (listener != null) {
                    listener.onInlineAttachmentLoadFinished();
                }

                if (folder != null && folder.isOpen()) {
                    folder.close();
                }
            }
        }

        return response;
    }

    private InputStream decodeFileInputStream(MailAttachmentViewModel viewModel) throws MessagingException, IOException {
        String filePath = MailUtil.getInlineStoragePath();
        File path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // The file name joins attachmentId and displayName. The canonical-path check below throws
        // if the display name leads outside the inline folder, for example through "..".
        File file = new File(path, viewModel.attachmentId + viewModel.displayName);
        if (!isInsideFolder(path, file)) {
            throw new IOException("Attachment file name leaves the inline storage folder: " + viewModel.displayName);
        }
        //已下载或者是本地发送的邮件，直接显示
        if (MailManager.getInstance().isImap()) {
            // A zero-length file is treated as an unfinished download, deleted and fetched again.
            if (file.exists()) {
                if (file.length() != 0) {
                    return new FileInputStream(file);
                } else {
                    file.delete();
                }
            }

            Account account = MailManager.getInstance().getAccount();
            LogUtil.i("zzx_mail", " 下载附件：" + account.getEmail());
            Store store = account.getRemoteStore();

            // A MIME part is rebuilt from the stored headers and server data so that fetchPart
            // retrieves only this part. The type defaults to text/plain and the encoding defaults
            // to BASE64.
            MimeBodyPart part = new MimeBodyPart();
            part.setServerExtra(viewModel.serverExtra);
            part.setHeader("Content-Type", viewModel.contentType == null ? "text/plain" : viewModel.contentType);
            part.setHeader("Content-Disposition", viewModel.contentDisposition);
            part.setHeader("Content-Transfer-Encoding",
                    viewModel.contentTransferEncoding == null ? "BASE64" : viewModel.contentTransferEncoding);

            // The folder is kept in a field so that shouldInterceptRequest can close it after the
            // last attachment.
            folder = store.getFolder(folderName);
            folder.open(1);

            Message message = folder.getMessage(messageUid);

            folder.fetchPart(message, part, null, new DefaultBodyFactory());

            file.createNewFile();
            InputStream inputStream = MimeUtility.decodeBody(part.getBody());
            BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(file));
            // A failed copy is only logged, and the partial file is deleted when EmptyUtil does
            // not report it empty. The method then goes on to open the file below.
            try {
                IOUtils.copy(inputStream, writer);
                writer.flush();
            } catch (IOException e) {
                if (!EmptyUtil.isEmpty(file)) {
                    file.delete();
                }
                LogUtil.e("zzx_mail", "" + e.getMessage());
            } finally {
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(writer);
            }
        } else {
            // For non-IMAP accounts, an absent file is created empty, so the WebView receives an
            // empty stream.
            if (file.exists()) {
                return new FileInputStream(file);
            } else {
                file.createNewFile();
                return new FileInputStream(file);
            }
        }

        return new FileInputStream(file);
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        // The trailing separator stops a sibling folder such as "inline2" from passing as inside
        // "inline".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse to load content whose SSL certificate is invalid
        handler.cancel();
    }

    /**
     * Used below Lollipop, where only the URL-string interception callback exists.
     */
    private static class PreLollipopWebViewClient extends MailWebViewClient {

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // When the cid handler returns null, the default WebViewClient behaviour applies.
            WebResourceResponse response = shouldInterceptRequest(view, Uri.parse(url));
            if (response == null) {
                return super.shouldInterceptRequest(view, url);
            }
            return response;
        }

        @Override
        protected void addCacheControlHeader(WebResourceResponse response) {
            // nothing to do
        }

        @Override
        protected void addActivityFlags(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
    }

    private static class LollipopWebViewClient extends MailWebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Locking on MailService.class serialises interception across all instances of this
            // client and any other code that locks that class.
            synchronized (MailService.class) {
                WebResourceResponse response = shouldInterceptRequest(view, request.getUrl());
                if (response == null) {
                    return super.shouldInterceptRequest(view, request);
                }
                return response;
            }
        }

        @Override
        protected void addCacheControlHeader(WebResourceResponse response) {
            // "no-store" keeps the decoded attachment out of the WebView cache.
            Map<String, String> headers = Collections.singletonMap("Cache-Control", "no-store");
            response.setResponseHeaders(headers);
        }

        @Override
        protected void addActivityFlags(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
    }

    private Intent createBrowserViewIntent(Uri uri, Context context) {
        // Restricting the intent to the browsable category limits it to activities that accept
        // links from a browser. The extras pass the app's package as the browser application id
        // and ask the browser for a new tab.
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        intent.putExtra("create_new_tab", true);

        return intent;
    }

    /**
     * These subclass hooks let each platform path choose its intent flags and response headers.
     */
    protected abstract void addActivityFlags(Intent myIntent);

    protected abstract void addCacheControlHeader(WebResourceResponse response);

}
