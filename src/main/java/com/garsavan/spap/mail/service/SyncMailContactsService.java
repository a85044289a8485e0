/*
 * Adds mail addresses to the contact store and refreshes mail groups, as a background job.
 * onHandleIntent starts two independent chains. One passes the addresses through isEmailExist,
 * turns the result into contact records, posts them as JSON through addMailContactList and saves
 * the returned contacts locally. The other fetches the group list, deletes the old local groups
 * and writes the new ones. Neither chain waits for the other.
 */
package com.garsavan.spap.mail.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 *
 *邮件联系人添加联系人
 */
public class SyncMailContactsService extends IntentService {

    public SyncMailContactsService() {
        super("SyncMailContactsService");
    }

    /**
     * Uses the application context, so callers need none. The list travels as a Serializable
     * extra, which is why it must be an ArrayList.
     */
    public static void start(ArrayList<MailAddressDBModel> list) {
        final Context context = SpapApplication.getContext();
        Intent intent = new Intent(context, SyncMailContactsService.class);
        intent.putExtra("list", list);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An unchecked cast; a missing extra gives null, which is passed to isEmailExist as is.
        final ArrayList<MailAddressDBModel> list = (ArrayList<MailAddressDBModel>) intent.getSerializableExtra("list");
        ///同步联系人
        EmailContactRepository.getInstance().isEmailExist(list)
                .flatMap(new Func1<ArrayList<MailAddressDBModel>, Observable<List<MailContactDBModel>>>() {
                    @Override
                    public Observable<List<MailContactDBModel>> call(ArrayList<MailAddressDBModel> addresses) {
                        List<MailContactDBModel> result = new ArrayList<>();
                        for (MailAddressDBModel address : addresses){
                            //中间转一下表
                            MailContactDBModel mail = new MailContactDBModel();
                            mail.realmSet$email(address.realmGet$mailAccount());
                            mail.realmSet$name(address.realmGet$displayName());
                            result.add(mail);
                        }
                        // With no addresses left, null is emitted. The next step treats that as
                        // empty and emits true without saving anything.
                        if (result.size()>0){
                            String json = GsonUtil.toJson(result);
                            return EmailContactRepository.getInstance()
                                    .addMailContactList(json);
                        }else {
                            return Observable.just(null);
                        }

                    }
                })
                .flatMap(new Func1<List<MailContactDBModel>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<MailContactDBModel> mailContactDBModels) {
                        //保存本地数据
                        if (EmptyUtil.isNotEmpty(mailContactDBModels)){
                            // Saves locally only the contacts returned by the server call. An
                            // empty or null reply skips the save and reports true.
                            return EmailContactRepository.getInstance().saveContactsToLocal(mailContactDBModels);
                        }else {
                            return Observable.just(true);
                        }

                    }
                })
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        LogUtil.i("wgk","SyncMailContactsService: " + result);
                    }
                });

        EmailContactRepository.getInstance().getMailGroupList(0)
                .subscribe(new OnNextSubscriber<List<MailGroupDBModel>>() {
                    @Override
                    public void onNext(final List<MailGroupDBModel> models) {
                        // Reads the current local groups and deletes each one that has a non-empty
                        // gId. A null or empty local list returns early without deleting anything.
                        EmailContactRepository.getInstance()
                                .getGroupEmaliContactListFromLocal()
                                .subscribe(new OnNextSubscriber<List<MailGroupDBModel>>() {
                                    @Override
                                    public void onNext(List<MailGroupDBModel> oldList) {
                                        if (oldList==null || oldList.size()==0){
                                            return;
                                        }else {
                                            for (MailGroupDBModel gid :oldList){
                                                if (!TextUtils.isEmpty(gid.realmGet$gId())){
                                                    DatabaseFactory.getMaliGroupDao()
                                                            .deletebyid(gid.realmGet$gId())
                                                            .subscribe();

                                                }
                                            }
                                        }
                                    }
                                });
                        // The new groups are written from the outer callback, outside the inner
                        // subscriber. Whether they land before or after the per-id deletes depends
                        // on when those DAO observables emit.
                        DatabaseFactory.getMaliGroupDao()
                                .insertOrUpdate(models)
                                .subscribe(new OnNoneSubscriber());
                    }
                });

    }
}
