/*
 * Runs two independent syncs on the IntentService worker thread, blocking on each Rx call. Mail
 * contacts are fetched from the server and saved locally. Mail contact groups are then fetched,
 * local groups whose id the server no longer lists are deleted, and the fetched groups are
 * inserted or updated. Each step has its own try block, so a failed contact sync does not stop the
 * group sync. One refresh event is posted only if at least one save reported true.
 */
package com.garsavan.spap.mail.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.rensavio.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步邮件联系人及联系人分组
 * <p>
 * Started when the mail list opens: the user's mail contacts and mail contact groups are pulled
 * from the app server and replace the local copies (groups no longer on the server are removed),
 * then the contact screens are told to refresh ("event_refresh_mail_contact_list"). A failed
 * request leaves the local data as it was.
 */
public class SyncMailGroupDataService extends IntentService {

    private static final String TAG = "SyncMailGroupDataService";

    public SyncMailGroupDataService() {
        super("SyncMailGroupDataService");
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        context.startService(new Intent(context, SyncMailGroupDataService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean changed = false;
        // 邮件联系人
        try {
            List<MailContactDBModel> contacts = EmailContactRepository.getInstance()
                    .queryEmailContactListFromRemote().toBlocking().firstOrDefault(null);
            // A null result, the default when nothing is emitted, skips saving, so the local
            // contacts stay as they were.
            if (contacts != null) {
                Boolean saved = EmailContactRepository.getInstance().saveContactsToLocal(contacts)
                        .toBlocking().firstOrDefault(false);
                // The |= keeps an earlier true, so a failing group step cannot clear the change
                // recorded by the contact step.
                changed |= Boolean.TRUE.equals(saved);
                LogUtil.i(TAG, "邮件联系人同步完成：" + contacts.size());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "邮件联系人同步失败：" + e.getMessage());
        }

        // 邮件联系人分组
        try {
            List<MailGroupDBModel> groups = EmailContactRepository.getInstance()
                    .getMailGroupList(0).toBlocking().firstOrDefault(null);
            if (groups != null) {
                List<String> serverIds = new ArrayList<>();
                for (MailGroupDBModel group : groups) {
                    serverIds.add(group.realmGet$gId());
                }
                List<MailGroupDBModel> oldList = EmailContactRepository.getInstance()
                        .getGroupEmaliContactListFromLocal().toBlocking().firstOrDefault(null);
                if (EmptyUtil.isNotEmpty(oldList)) {
                    for (MailGroupDBModel old : oldList) {
                        String gid = old.realmGet$gId();
                        // For example, with server ids [a, b] and local groups a, c and one with
                        // an empty id, only c is deleted; a group with an empty id is never
                        // deleted here.
                        if (!TextUtils.isEmpty(gid) && !serverIds.contains(gid)) {
                            DatabaseFactory.getMaliGroupDao().deletebyid(gid).toBlocking().firstOrDefault(false);
                        }
                    }
                }
                Boolean saved = DatabaseFactory.getMaliGroupDao().insertOrUpdate(groups)
                        .toBlocking().firstOrDefault(false);
                changed |= Boolean.TRUE.equals(saved);
                LogUtil.i(TAG, "邮件联系人分组同步完成：" + groups.size());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "邮件联系人分组同步失败：" + e.getMessage());
        }

        // Posted at most once per run, covering both steps.
        if (changed) {
            RxBus.getInstance().post("event_refresh_mail_contact_list", true);
        }
    }
}
