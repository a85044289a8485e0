/*
 * Finds the stored copy of the mail that a chat notification names, then shows it with the
 * inherited detail screen. initData reads the notification fields before the parent setup runs.
 * loadMail starts findStoredMail, which reads the account's folder list, queries each folder's
 * mails in turn and merges them into one list for pick. A hit sets mMailId and mFolder and hands
 * the id to the presenter. A first miss syncs the inbox and calls loadMail again, and a second
 * miss reports failure. mLookup holds whichever step is running, so a reload or onDestroy cancels
 * it.
 */
package com.garsavan.spap.mail.ui.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.model.db.MailMessageDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailFolderViewModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.utils.MailUtil;
import com.rensavio.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 邮件提醒打开的邮件详情
 * <p>
 * Opened by class name from a mail notification in chat, with a "data" bundle: "to" (the mail
 * account that received it), "date" (the mail's Message-ID in newer notifications, otherwise the
 * notification's date text), "title" (subject), "fromNickName" and "summary". The mail is looked
 * up among the stored mails of that account's folders, by Message-ID, else by subject and
 * sender; it is then shown as MailDetailActivity shows it. When it is not stored (yet), the
 * account's inbox is synced once and the lookup is repeated.
 */
public class MailDetailByMessgeActivity extends MailDetailActivity {

    private static final String TAG = "MailDetailByMessge";
    /**
     * syncMessages works in the background without telling when it is done; the lookup is
     * repeated after this wait.
     */
    private static final long SYNC_WAIT_SECONDS = 5;

    private String mTo;
    private String mMessageKey;
    private String mTitle;
    private String mFromNickName;
    /**
     * Allows at most one sync-and-retry per screen instance, so a mail that never arrives ends in
     * failure instead of a sync loop.
     */
    private boolean mSynced = false;
    /**
     * Holds either the lookup or the sync wait, both stored here, so unsubscribeLookup cancels
     * whichever one is running.
     */
    private Subscription mLookup;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        if (data != null) {
            mTo = data.getString("to");
            // This may be a date text rather than a Message-ID; pick then finds no Message-ID
            // match and falls through to the subject pass.
            mMessageKey = data.getString("date");
            mTitle = data.getString("title");
            mFromNickName = data.getString("fromNickName");
        }
        mFilterIndex = 0;
        super.initData();
    }

    @Override
    protected void loadMail() {
        // With no account there is nothing to query, so the empty state is shown and no lookup
        // starts.
        if (TextUtils.isEmpty(mTo)) {
            showEmpty();
            return;
        }
        // Any earlier lookup or sync wait is cancelled, so only one result can reach the
        // presenter.
        unsubscribeLookup();
        mLookup = findStoredMail()
                .compose(RxSchedulers.<MailMessageDBModel>io_main())
                .subscribe(found -> {
                    if (found != null) {
                        mMailId = found.realmGet$mailId();
                        // mFolder is chosen by the stored mail's folder name; while mFolders is
                        // still null, mFolder keeps its earlier value.
                        if (mFolders != null) {
                            mFolder = MailUtil.getFolderByName(mFolders, found.realmGet$folderName());
                        }
                        mPresenter.getMessageModelByMailId(mMailId);
                    } else if (!mSynced) {
                        // Set before the sync starts, so the repeated loadMail takes the failure
                        // branch if the mail is still missing.
                        mSynced = true;
                        syncInboxAndRetry();
                    } else {
                        onQueryLocalMessageFailed(null);
                    }
                }, throwable -> {
                    // A query error goes straight to failure, with no sync attempt.
                    LogUtil.e(TAG, "查找邮件失败：" + throwable.getMessage());
                    onQueryLocalMessageFailed(null);
                });
    }

    private void unsubscribeLookup() {
        if (mLookup != null && !mLookup.isUnsubscribed()) {
            mLookup.unsubscribe();
        }
        mLookup = null;
    }

    @Override
    protected void onDestroy() {
        unsubscribeLookup();
        super.onDestroy();
    }

    private void syncInboxAndRetry() {
        MailFolderViewModel inbox = MailManager.getInstance().getInBox();
        // Falls back to the folder name "INBOX" when the manager has no inbox model.
        String folderName = inbox != null ? inbox.folderName : "INBOX";
        // syncMessages runs inside the callable; the delay then waits SYNC_WAIT_SECONDS after it
        // returns, and loadMail repeats the whole lookup.
        mLookup = Observable.fromCallable(() -> {
            MailManager.getInstance().syncMessages(mTo, folderName);
            return true;
        }).delay(SYNC_WAIT_SECONDS, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(ok -> loadMail(), throwable -> onQueryLocalMessageFailed(null));
    }

    /**
     * The stored mail of account mTo that the notification names, or null.
     */
    private Observable<MailMessageDBModel> findStoredMail() {
        // concat runs the per-folder queries one after another, and reduce merges their lists into
        // one, so pick sees every folder's mails in folder order.
        return DatabaseFactory.getMailMessageDao().queryMailFolderList(mTo)
                .flatMap(folders -> {
                    List<Observable<List<MailMessageDBModel>>> queries = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    if (folders != null) {
                        for (int i = 0; i < folders.size(); i++) {
                            names.add(folders.get(i).realmGet$folderName());
                        }
                    }
                    // An account with no stored folders is still searched in "INBOX".
                    if (names.isEmpty()) {
                        names.add("INBOX");
                    }
                    for (String name : names) {
                        queries.add(DatabaseFactory.getMailMessageDao().queryAllMailMessages(mTo, name));
                    }
                    return Observable.concat(Observable.from(queries));
                })
                .reduce(new ArrayList<MailMessageDBModel>(), (all, list) -> {
                    if (list != null) {
                        all.addAll(list);
                    }
                    return all;
                })
                .map(this::pick);
    }

    /**
     * Tries two passes and returns the first match in list order. The first pass compares
     * Message-IDs, either exactly or with angle brackets removed, so "<a@b>" matches "a@b". The
     * second pass needs an equal subject and a sender that fits.
     */
    private MailMessageDBModel pick(List<MailMessageDBModel> mails) {
        if (EmptyUtil.isEmpty(mails)) {
            return null;
        }
        if (!TextUtils.isEmpty(mMessageKey)) {
            for (MailMessageDBModel mail : mails) {
                String messageId = mail.realmGet$messageId();
                if (messageId != null && (messageId.equals(mMessageKey)
                        || messageId.replace("<", "").replace(">", "").equals(mMessageKey.replace("<", "").replace(">", "")))) {
                    return mail;
                }
            }
        }
        if (!TextUtils.isEmpty(mTitle)) {
            for (MailMessageDBModel mail : mails) {
                if (!mTitle.equals(mail.realmGet$subject())) {
                    continue;
                }
                // If either side lacks sender data, the subject alone decides; otherwise only the
                // first sender's display name or address is compared with fromNickName.
                if (TextUtils.isEmpty(mFromNickName) || EmptyUtil.isEmpty(mail.realmGet$sender())) {
                    return mail;
                }
                String name = mail.realmGet$sender().get(0).realmGet$displayName();
                String address = mail.realmGet$sender().get(0).realmGet$mailAccount();
                if (mFromNickName.equals(name) || mFromNickName.equals(address)) {
                    return mail;
                }
            }
        }
        return null;
    }
}
