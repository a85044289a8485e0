package com.garsavan.spap.mail.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.sp.MailSP;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.rensavio.rx.RxBus;

/**
 * 同步邮箱账号（及默认账号的文件夹）
 * <p>
 * Pulls the user's mail accounts from the app server into the local database (checking each
 * account's servers on the way, MailManager.syncMailAccounts) and marks the accounts as synced
 * (MailSP synIsMailAccount), so that the mail entry knows whether to open the list or the
 * add-account screen. With syncFolders the default account's folders are then listed on its mail
 * server and stored, and the folder list is told to refresh ("event_refresh_mail_more_list").
 * The mail task queue is started so that fetches queued by the list screens run.
 * Runs on the IntentService's worker thread; one start at a time.
 */
public class SyncMailDataService extends IntentService {

    private static final String TAG = "SyncMailDataService";
    private static final String EXTRA_SYNC_FOLDERS = "sync_folders";

    public SyncMailDataService() {
        super("SyncMailDataService");
    }

    public static void start(Context context, boolean syncFolders) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SyncMailDataService.class);
        intent.putExtra(EXTRA_SYNC_FOLDERS, syncFolders);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean syncFolders = intent != null && intent.getBooleanExtra(EXTRA_SYNC_FOLDERS, false);
        MailTaskManager.getInstance();

        Boolean accountsOk;
        try {
            accountsOk = MailManager.getInstance().syncMailAccounts()
                    .toBlocking().firstOrDefault(false);
        } catch (Exception e) {
            LogUtil.e(TAG, "同步邮箱账号失败：" + e.getMessage());
            return;
        }
        LogUtil.i(TAG, "同步邮箱账号完成：" + accountsOk);
        MailSP.getInstance().setsynIsMailAccount(true);

        if (!syncFolders) {
            return;
        }
        try {
            Boolean foldersOk = MailManager.getInstance().syncMailFolders()
                    .toBlocking().firstOrDefault(false);
            LogUtil.i(TAG, "同步邮箱账号和文件夹并入库完成" + foldersOk);
            if (Boolean.TRUE.equals(foldersOk)) {
                RxBus.getInstance().post("event_refresh_mail_more_list", true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "同步邮箱文件夹失败：" + e.getMessage());
        }
    }
}
