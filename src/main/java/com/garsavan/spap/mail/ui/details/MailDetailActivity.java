/*
 * Screen state lives in mMailId, mFolder, mFolders, mFilterIndex and mMessage: initData reads the
 * start extras and calls loadMail, and the presenter answers through onQueryLocalMessageSucceed,
 * which stores the message and fills the views via onAlldeta and showContent. Flag, delete, move
 * and navigation actions go through the presenter, and its DetailContract.View callbacks update
 * mMessage or close the screen and post list-refresh events over RxBus. Attachment paths arrive
 * through an RxBus event from the download service and are written back through the presenter.
 * Previous/next navigation reuses the same load path, so one activity instance can show several
 * mails in turn.
 */
package com.garsavan.spap.mail.ui.details;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.fsck.k9.mail.Flag;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.html.HtmlConverter;
import com.garsavan.spap.mail.ui.account.detail.MailAccountDetailActivity;
import com.garsavan.spap.mail.ui.download.DownloadAttachmentService;
import com.garsavan.spap.mail.utils.AntiShakeUtils;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.mail.widget.MailWebViewClient;
import com.garsavan.spap.mail.widget.mailBottomPopupDialog.MailBottomPopupDialog;
import com.garsavan.spap.utils.RxTimerUtil;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 邮件详情
 * <p>
 * Shows one stored mail (looked up by mail id): subject, sender, recipients, time, the body in a
 * WebView (inline cid: images are fetched through MailWebViewClient) and the attachments. Opening
 * an unread mail marks it read, locally and on the server. The sender's name or address opens its
 * detail (MailAccountDetailActivity). From here the mail can be starred,
 * marked unread, replied to, replied to all, forwarded, moved to another folder or deleted (in the
 * trash folder: deleted for good), and the previous / next mail of the same folder and list
 * filter (0 all, 1 unread, 2 starred, 3 with attachments) is opened in place. Attachments are
 * downloaded on tap (DownloadAttachmentService), opened when present, and saved to the Download
 * folder on long press. While a reply is sent ("mail_sending"), the progress bar runs.
 */
public class MailDetailActivity extends BaseActivity<MailDetailPresenter> implements DetailContract.View,
        ICubeToolbar.OnTitleItemClickListener, View.OnClickListener {

    /**
     * Extra keys shared by start and initData; EXTRA_FOLDERS holds an ArrayList of folders and
     * EXTRA_FILTER the list filter index.
     */
    protected static final String EXTRA_MAIL_ID = "mail_id";
    protected static final String EXTRA_FOLDER = "folder";
    protected static final String EXTRA_FOLDERS = "folders";
    protected static final String EXTRA_FILTER = "filter_index";

    /**
     * List filter indexes; 0 (all) has no constant. Unread is passed into the presenter's
     * neighbour queries, while star and attachment are checked only in openNeighbour.
     */
    private static final int FILTER_UNREAD = 1;
    private static final int FILTER_STAR = 2;
    private static final int FILTER_ATTACHMENT = 3;

    /**
     * Send progress; MailDetailProgressListener drives it while a mail goes out.
     */
    ProgressBar mProgressBar;

    private TextView mSubjectTv;
    private ImageView mStarIv;
    private TextView mSenderTv;
    private TextView mSenderAddressTv;
    private TextView mToTv;
    private LinearLayout mCcLl;
    private TextView mCcTv;
    private TextView mTimeTv;
    private TextView mAttachmentCountTv;
    private RecyclerView mAttachmentRv;
    private WebView mContentWeb;
    private View mEmptyView;

    private DetailAttachmentAdapter mAttachmentAdapter;
    /**
     * Non-inline attachments of the shown mail; the same list object is given to the adapter and
     * refilled in onAlldeta, and download events set path on its items before
     * notifyDataSetChanged.
     */
    private final List<MailAttachmentViewModel> mAttachments = new ArrayList<>();

    /**
     * Replaced by the loaded message's id, and by openNeighbour before each reload.
     */
    protected String mMailId;
    /**
     * May be null; onQueryLocalMessageSucceed looks it up by folder name in mFolders when it was
     * not passed. Navigation and moving need it.
     */
    protected MailFolderViewModel mFolder;
    protected List<MailFolderViewModel> mFolders;
    protected int mFilterIndex;
    /**
     * Null until a load succeeds; onClick, the download event handler and downloadAttachment do
     * nothing while it is null.
     */
    protected MailMessageViewModel mMessage;

    public static void start(Context context, String mailId, MailFolderViewModel folder,
                             List<MailFolderViewModel> folders, int filterIndex) {
        Intent intent = new Intent(context, MailDetailActivity.class);
        intent.putExtra(EXTRA_MAIL_ID, mailId);
        intent.putExtra(EXTRA_FOLDER, folder);
        // The folder list is copied into an ArrayList so the Serializable overload of putExtra is
        // used; initData reads it back with getSerializableExtra.
        intent.putExtra(EXTRA_FOLDERS, folders == null ? null : new ArrayList<>(folders));
        intent.putExtra(EXTRA_FILTER, filterIndex);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected MailDetailPresenter createPresenter() {
        return new MailDetailPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mail_detail;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackVisible(true);
        options.setBackIcon(R.drawable.ic_back_normal);
        options.setBackText(getString(R.string.back));
        options.setTitle(getString(R.string.mail_detail_title));
        options.setOnTitleClickListener(this);
        super.setToolBar(options);
    }

    @Override
    public void onTitleItemClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mProgressBar = findViewById(R.id.mail_detail_progress_bar);
        mSubjectTv = findViewById(R.id.mail_detail_subject_tv);
        mStarIv = findViewById(R.id.mail_detail_star_iv);
        mSenderTv = findViewById(R.id.mail_detail_sender_tv);
        mSenderAddressTv = findViewById(R.id.mail_detail_sender_address_tv);
        mToTv = findViewById(R.id.mail_detail_to_tv);
        mCcLl = findViewById(R.id.mail_detail_cc_ll);
        mCcTv = findViewById(R.id.mail_detail_cc_tv);
        mTimeTv = findViewById(R.id.mail_detail_time_tv);
        mAttachmentCountTv = findViewById(R.id.mail_detail_attachment_count_tv);
        mAttachmentRv = findViewById(R.id.mail_detail_attachment_rv);
        mContentWeb = findViewById(R.id.mail_detail_content_web);
        mEmptyView = findViewById(R.id.mail_detail_empty_tv);

        // JavaScript is off for mail bodies; wide viewport with overview mode fits the page to the
        // screen width, and pinch zoom works without on-screen controls.
        WebSettings settings = mContentWeb.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        mAttachmentRv.setLayoutManager(new LinearLayoutManager(this));
        mAttachmentAdapter = new DetailAttachmentAdapter(this, mAttachments);
        // Tapping an item and tapping its download icon both start a download; preview opens the
        // downloaded file.
        mAttachmentAdapter.setOnClickedListener(new DetailAttachmentAdapter.OnItemClickListener() {
            @Override
            public void onDownloadIconClicked(MailAttachmentViewModel item, int position) {
                downloadAttachment(item);
            }

            @Override
            public void onItemClicked(MailAttachmentViewModel item, int position) {
                downloadAttachment(item);
            }

            @Override
            public void onItemLongClicked(MailAttachmentViewModel item, int position) {
                // Long press acts only on a file already on disk and hands it to the presenter
                // with the public Download folder path; the result arrives in
                // saveAttachmentSuccess or saveAttachmentFailed.
                if (TextUtils.isEmpty(item.path) || !new File(item.path).exists()) {
                    ToastUtil.showToast(mContext, getString(R.string.mail_detail_attachment_not_downloaded));
                    return;
                }
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                mPresenter.saveAttachmentToDir(downloadDir.getAbsolutePath(), item);
            }

            @Override
            public void onPreview(MailAttachmentViewModel item, int position) {
                openFile(item);
            }
        });
        mAttachmentRv.setAdapter(mAttachmentAdapter);

        mStarIv.setOnClickListener(this);
        mSenderTv.setOnClickListener(this);
        mSenderAddressTv.setOnClickListener(this);
        findViewById(R.id.mail_detail_reply_tv).setOnClickListener(this);
        findViewById(R.id.mail_detail_reply_all_tv).setOnClickListener(this);
        findViewById(R.id.mail_detail_forward_tv).setOnClickListener(this);
        findViewById(R.id.mail_detail_move_tv).setOnClickListener(this);
        findViewById(R.id.mail_detail_delete_tv).setOnClickListener(this);
        findViewById(R.id.mail_detail_unread_tv).setOnClickListener(this);
        findViewById(R.id.mail_detail_prev_iv).setOnClickListener(this);
        findViewById(R.id.mail_detail_next_iv).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRxManager.on("mail_sending", o -> {
            if (!(o instanceof String)) {
                return;
            }
            String status = (String) o;
            // "send" resets the bar to 0, shows it and starts MailDetailProgressListener on an
            // RxTimerUtil interval of 10; strings other than send, complete and error are ignored.
            if ("send".equals(status)) {
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.VISIBLE);
                RxTimerUtil.intervaling(10, new MailDetailProgressListener(this));
            } else if ("complete".equals(status) || "error".equals(status)) {
                // On complete or error the bar is hidden and set back to 0, so the next send
                // starts from empty.
                mProgressBar.setProgress(100);
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
            }
        });
        // DownloadAttachmentService posts the saved file's path when an attachment is downloaded.
        mRxManager.on("event_refresh_download_attachment", o -> {
            // An attachment matches when the path ends with a separator plus attachmentId and
            // displayName joined, or plus displayName alone: "/d/42report.pdf" matches id "42"
            // with name "report.pdf". Every match gets the path and is stored through the
            // presenter, whose success callback sets it again.
            if (mMessage != null && o instanceof String) {
                String path = (String) o;
                for (MailAttachmentViewModel attachment : mAttachments) {
                    if (path.endsWith(File.separator + attachment.attachmentId + attachment.displayName)
                            || path.endsWith(File.separator + attachment.displayName)) {
                        attachment.path = path;
                        mPresenter.updateAttachmentPath(attachment.attachmentId, path);
                    }
                }
                mAttachmentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mMailId = intent.getStringExtra(EXTRA_MAIL_ID);
        mFolder = (MailFolderViewModel) intent.getSerializableExtra(EXTRA_FOLDER);
        // getSerializableExtra returns Serializable, hence the List check; when the extra is
        // missing mFolders stays null and showMoveDialog refuses to open.
        Serializable folders = intent.getSerializableExtra(EXTRA_FOLDERS);
        if (folders instanceof List) {
            //noinspection unchecked
            mFolders = (List<MailFolderViewModel>) folders;
        }
        // Defaults to 0, the unfiltered list.
        mFilterIndex = intent.getIntExtra(EXTRA_FILTER, 0);
        loadMail();
    }

    /**
     * Loads the mail named by mMailId; MailDetailByMessgeActivity finds the id first.
     */
    protected void loadMail() {
        if (TextUtils.isEmpty(mMailId)) {
            showEmpty();
            return;
        }
        mPresenter.getMessageModelByMailId(mMailId);
    }

    protected void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The loaded message's folder wins over the folder from the extras; null when neither is
     * known. Flag, delete, move, download and body-image calls all use this name.
     */
    protected String currentFolderName() {
        if (mMessage != null && !TextUtils.isEmpty(mMessage.folderName)) {
            return mMessage.folderName;
        }
        return mFolder != null ? mFolder.folderName : null;
    }

    @Override
    public void onQueryLocalMessageSucceed(MailMessageViewModel messageViewModel) {
        // A null result is handled like a failed query.
        if (messageViewModel == null) {
            onQueryLocalMessageFailed(getString(R.string.mail_detail_not_found));
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mMessage = messageViewModel;
        // The id is taken from the message, so later actions and the neighbour check compare
        // against the stored id.
        mMailId = messageViewModel.mailId;
        if (mFolder == null && mFolders != null) {
            mFolder = MailUtil.getFolderByName(mFolders, messageViewModel.folderName);
        }
        onAlldeta(messageViewModel);
        // Runs after the views are filled; only an unread mail is marked, and
        // onSetFirstMailFlagSucceed then updates the local flags.
        if (!MailUtil.isRead(messageViewModel.messageFlags)) {
            mPresenter.updateFirstMessageFlags(messageViewModel, currentFolderName(), Flag.SEEN, true);
        }
    }

    @Override
    public void onQueryLocalMessageFailed(String error) {
        showEmpty();
        ToastUtil.showToast(mContext, TextUtils.isEmpty(error) ? getString(R.string.mail_detail_not_found) : error);
    }

    /**
     * Fills the screen from the message.
     */
    @Override
    public void onAlldeta(MailMessageViewModel message) {
        mSubjectTv.setText(TextUtils.isEmpty(message.subject) ? getString(R.string.mail_no_subject) : message.subject);
        mStarIv.setSelected(MailUtil.isStar(message));

        // Only the first sender is shown; a missing display name falls back to a name MailUtil
        // derives from the address.
        MailAddressDBModel sender = EmptyUtil.isNotEmpty(message.sender) ? message.sender.get(0) : null;
        if (sender != null) {
            String name = sender.realmGet$displayName();
            String address = sender.realmGet$mailAccount();
            mSenderTv.setText(TextUtils.isEmpty(name) ? MailUtil.getEmailNameByEmail(address) : name);
            mSenderAddressTv.setText(address);
        } else {
            mSenderTv.setText("");
            mSenderAddressTv.setText("");
        }
        mToTv.setText(joinAddresses(message.toList));
        if (EmptyUtil.isNotEmpty(message.ccList)) {
            mCcLl.setVisibility(View.VISIBLE);
            mCcTv.setText(joinAddresses(message.ccList));
        } else {
            mCcLl.setVisibility(View.GONE);
        }
        // Sent time is preferred and received time used when it is 0 or less; if both are, the
        // time stays blank.
        long time = message.sentTime > 0 ? message.sentTime : message.receivedTime;
        mTimeTv.setText(time > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time)) : "");

        mAttachments.clear();
        if (message.attachmentModels != null) {
            for (MailAttachmentViewModel attachment : message.attachmentModels) {
                // Inline attachments are left out of the list; showContent still hands all of them
                // to the WebView client.
                if (attachment != null && !attachment.inlineAttachment) {
                    mAttachments.add(attachment);
                }
            }
        }
        mAttachmentAdapter.refresh(mAttachments);
        mAttachmentRv.setVisibility(mAttachments.isEmpty() ? View.GONE : View.VISIBLE);
        mAttachmentCountTv.setVisibility(mAttachments.isEmpty() ? View.GONE : View.VISIBLE);
        mAttachmentCountTv.setText(getString(R.string.mail_detail_attachment_count, mAttachments.size()));

        showContent(message);
    }

    private void showContent(MailMessageViewModel message) {
        String html = message.htmlContent;
        if (TextUtils.isEmpty(html)) {
            // Mails without HTML show their plain text through textToHtml; null text is passed as
            // an empty string, which still yields the wrapper div.
            html = HtmlConverter.textToHtml(message.textContent == null ? "" : message.textContent);
        }
        MailWebViewClient client = MailWebViewClient.newInstance();
        // The client gets every attachment, inline ones included, with the uid and folder name; an
        // empty list is used when attachmentModels is null. Its page callbacks here do nothing.
        List<MailAttachmentViewModel> all = message.attachmentModels == null
                ? new ArrayList<MailAttachmentViewModel>() : message.attachmentModels;
        client.setData(message.uid, currentFolderName(), all, new MailWebViewClient.IPageFinishedListener() {
            @Override
            public void onWebPageFinished(WebView view, String url) {
            }

            @Override
            public void onInlineAttachmentLoadStarted() {
            }

            @Override
            public void onInlineAttachmentLoadFinished() {
            }
        });
        mContentWeb.setWebViewClient(client);
        mContentWeb.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private static String joinAddresses(List<MailAddressDBModel> addresses) {
        if (EmptyUtil.isEmpty(addresses)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (MailAddressDBModel address : addresses) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            String name = address.realmGet$displayName();
            String mail = address.realmGet$mailAccount();
            if (!TextUtils.isEmpty(name) && !name.equals(mail)) {
                sb.append(name).append(" <").append(mail).append('>');
            } else {
                sb.append(mail);
            }
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // Quick repeated clicks are dropped, and no action works before a message is loaded.
        if (AntiShakeUtils.isInvalidClick(v) || mMessage == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.mail_detail_star_iv) {
            // Asks for the opposite of the current star state; the local flag and icon change only
            // in onSetStarMailFlagSucceed.
            mPresenter.updateMessageFlags(mMessage, currentFolderName(), Flag.FLAGGED, !MailUtil.isStar(mMessage));
        } else if ((id == R.id.mail_detail_sender_tv || id == R.id.mail_detail_sender_address_tv)
                && EmptyUtil.isNotEmpty(mMessage.sender)) {
            MailAccountDetailActivity.start(this, 0, 0, mMessage.sender.get(0), MailAccountDetailActivity.DETAILMAIL);
        } else if (id == R.id.mail_detail_unread_tv) {
            mPresenter.updateMessageReadFlages(mMessage, currentFolderName(), Flag.SEEN, false);
        } else if (id == R.id.mail_detail_reply_tv) {
            openWrite(WriteMailModel.WRITE_TYPE_REPLY);
        } else if (id == R.id.mail_detail_reply_all_tv) {
            openWrite(WriteMailModel.WRITE_TYPE_REPLY_ALL);
        } else if (id == R.id.mail_detail_forward_tv) {
            openWrite(WriteMailModel.WRITE_TYPE_FORWARD);
        } else if (id == R.id.mail_detail_delete_tv) {
            // Whether the folder is the trash is decided from its name and passed to the presenter
            // with the folder, mail id and uid.
            boolean inTrash = MailUtil.isDelete(currentFolderName());
            mPresenter.deleteMail(currentFolderName(), mMessage.mailId, mMessage.uid, inTrash);
        } else if (id == R.id.mail_detail_move_tv) {
            showMoveDialog();
        } else if (id == R.id.mail_detail_prev_iv) {
            // The previous button calls queryNextMails and the next button queryPastMails, both
            // from this mail's sentTime; only the unread filter goes into the query. Without a
            // folder nothing happens.
            if (mFolder != null) {
                mPresenter.queryNextMails(mFilterIndex == FILTER_UNREAD, mFolder, mMessage.sentTime);
            }
        } else if (id == R.id.mail_detail_next_iv) {
            if (mFolder != null) {
                mPresenter.queryPastMails(mFilterIndex == FILTER_UNREAD, mFolder, mMessage.sentTime);
            }
        }
    }

    private void openWrite(int writeType) {
        WriteMailModel writeMailModel = new WriteMailModel();
        writeMailModel.writeType = writeType;
        writeMailModel.mMessage = mMessage;
        MailManager.getInstance().openWriteMail(this, writeMailModel);
    }

    private void showMoveDialog() {
        // Both the current folder and the folder list are needed to work out the targets.
        if (mFolder == null || mFolders == null) {
            ToastUtil.showToast(mContext, getString(R.string.mail_detail_no_move_folder));
            return;
        }
        final List<MailFolderViewModel> targets = MailUtil.getMoveFolders(mFolders, mFolder);
        if (EmptyUtil.isEmpty(targets)) {
            ToastUtil.showToast(mContext, getString(R.string.mail_detail_no_move_folder));
            return;
        }
        // names and targets share indexes, so the clicked position picks the target folder; an
        // empty displayName falls back to a name from MailUtil.
        List<String> names = new ArrayList<>();
        for (MailFolderViewModel folder : targets) {
            names.add(TextUtils.isEmpty(folder.displayName) ? MailUtil.getMailFolderDisplayName(folder.folderName) : folder.displayName);
        }
        MailBottomPopupDialog dialog = new MailBottomPopupDialog(this, names);
        dialog.showCancelBtn(true);
        dialog.setTitleText(getString(R.string.move_to));
        dialog.setTitleSize(16);
        dialog.setOnItemClickListener((view, position) ->
                mPresenter.moveMailMessages(currentFolderName(), targets.get(position).folderName, mMessage.mailId, mMessage.uid));
        dialog.show();
    }

    private void downloadAttachment(MailAttachmentViewModel item) {
        if (mMessage == null || item == null) {
            return;
        }
        ToastUtil.showToast(mContext, getString(R.string.mail_detail_attachment_downloading));
        // The finished download comes back as the event_refresh_download_attachment event handled
        // in initListener.
        DownloadAttachmentService.start(this, item, currentFolderName(), mMessage.uid, 1);
    }

    private void openFile(MailAttachmentViewModel item) {
        // No path: nothing happens; a path whose file is gone starts a new download instead.
        if (TextUtils.isEmpty(item.path)) {
            return;
        }
        File file = new File(item.path);
        if (!file.exists()) {
            downloadAttachment(item);
            return;
        }
        String type = item.mimeType;
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        if (!TextUtils.isEmpty(extension)) {
            String byName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            if (!TextUtils.isEmpty(byName)) {
                type = byName;
            }
        }
        try {
            // The file is shared through the FileProvider authority packageName + ".fileprovider"
            // with read permission; getUriForFile throws IllegalArgumentException for a file
            // outside the provider's paths, and that case shows the same toast as having no viewer
            // app.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, TextUtils.isEmpty(type) ? "*/*" : type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtil.showToast(mContext, getString(R.string.mail_detail_no_app_to_open));
        }
    }

    @Override
    public void onSetStarMailFlagSucceed() {
        // The new state is the opposite of the flags still held, matching the request made from
        // onClick: flags without FLAGGED become starred.
        boolean starred = !MailUtil.isStar(mMessage);
        mMessage.messageFlags = toggleFlag(mMessage.messageFlags, Flag.FLAGGED, starred);
        mStarIv.setSelected(starred);
        postListRefresh();
    }

    @Override
    public void onSetMailFlagSucceed() {
        // Marked unread: back to the list.
        mMessage.isRead = false;
        // Both isRead and the flag list are updated before the list refresh; the screen then
        // closes.
        mMessage.messageFlags = toggleFlag(mMessage.messageFlags, Flag.SEEN, false);
        ToastUtil.showToast(mContext, getString(R.string.mail_detail_marked_unread));
        postListRefresh();
        finish();
    }

    @Override
    public void onSetMailFlagFailed() {
        ToastUtil.showToast(mContext, getString(R.string.mail_detail_operation_failed));
    }

    @Override
    public void onSetFirstMailFlagSucceed() {
        mMessage.isRead = true;
        // Same local update as when marking unread, but the screen stays open.
        mMessage.messageFlags = toggleFlag(mMessage.messageFlags, Flag.SEEN, true);
        postListRefresh();
    }

    /**
     * messageFlags is the JSON list of flag names (as stored); only the named flag changes.
     */
    private static String toggleFlag(String flags, Flag flag, boolean set) {
        // Parsing drops brackets and quotes and splits on commas: ["SEEN"] with FLAGGED set gives
        // ["SEEN","FLAGGED"]; clearing a missing flag returns the same names, and null or empty
        // input starts from none.
        List<String> names = new ArrayList<>();
        if (!TextUtils.isEmpty(flags)) {
            for (String part : flags.replace("[", "").replace("]", "").split(",")) {
                String name = part.trim().replace("\"", "");
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        // Removed first so setting a flag already present doesn't add it twice; a set flag goes to
        // the end.
        names.remove(flag.name());
        if (set) {
            names.add(flag.name());
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('"').append(names.get(i)).append('"');
        }
        return sb.append(']').toString();
    }

    private void postListRefresh() {
        if (mMessage == null) {
            return;
        }
        // Two refreshes go out: one to the event name MailUtil builds from account and folder, and
        // the general list event.
        String event = MailUtil.getEventName("event_refresh_mail_base_box_list", mMessage.mailAccount, currentFolderName());
        com.rensavio.rx.RxBus.getInstance().post(event, true);
        com.rensavio.rx.RxBus.getInstance().post("event_refresh_mail_base_box_list", true);
    }

    @Override
    public void saveAttachmentSuccess() {
        ToastUtil.showToast(mContext, getString(R.string.mail_detail_attachment_saved));
        mAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveAttachmentFailed(String message) {
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void deleteMailSuccess() {
        ToastUtil.showToast(mContext, getString(R.string.mail_detail_deleted));
        postListRefresh();
        finish();
    }

    @Override
    public void deleteMailFailed(String message) {
        ToastUtil.showToast(mContext, TextUtils.isEmpty(message) ? getString(R.string.mail_detail_operation_failed) : message);
    }

    @Override
    public void moveMailMessagesSuccess() {
        ToastUtil.showToast(mContext, getString(R.string.mail_detail_moved));
        postListRefresh();
        finish();
    }

    @Override
    public void moveMailMessagesFailed(String message) {
        ToastUtil.showToast(mContext, TextUtils.isEmpty(message) ? getString(R.string.mail_detail_operation_failed) : message);
    }

    @Override
    public void updateAttachmentPathSucceed(String attachmentId, String path) {
        for (MailAttachmentViewModel attachment : mAttachments) {
            // A null id matches nothing; every attachment with the id gets the path.
            if (attachmentId != null && attachmentId.equals(attachment.attachmentId)) {
                attachment.path = path;
            }
        }
        mAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryNextMailSuccess(List<MailMessageViewModel> datas) {
        openNeighbour(datas, R.string.mail_detail_no_newer);
    }

    @Override
    public void queryPastMailSuccess(List<MailMessageViewModel> datas) {
        openNeighbour(datas, R.string.mail_detail_no_older);
    }

    /**
     * Opens the first mail of the list that passes the list filter.
     */
    private void openNeighbour(List<MailMessageViewModel> datas, int noneText) {
        // Skips null entries, the mail already shown and any that fail the list filter, then
        // reloads in place with the first one left, which runs onQueryLocalMessageSucceed again;
        // order is as the presenter returned it. With none left, noneText is shown.
        if (datas != null) {
            for (MailMessageViewModel candidate : datas) {
                if (candidate == null || (mMessage != null && candidate.mailId != null
                        && candidate.mailId.equals(mMessage.mailId))) {
                    continue;
                }
                // A candidate counts as read if either isRead or its flags say so.
                if (mFilterIndex == FILTER_UNREAD && (candidate.isRead || MailUtil.isRead(candidate.messageFlags))) {
                    continue;
                }
                if (mFilterIndex == FILTER_STAR && !MailUtil.isStar(candidate)) {
                    continue;
                }
                if (mFilterIndex == FILTER_ATTACHMENT && candidate.attachmentSize <= 0) {
                    continue;
                }
                mMailId = candidate.mailId;
                mPresenter.getMessageModelByMailId(mMailId);
                return;
            }
        }
        ToastUtil.showToast(mContext, getString(noneText));
    }
}
