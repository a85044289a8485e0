/*
 * Sends contact edits and deletions to the mail server through EmailContactRepository and reports
 * the outcome to the View. An update packs eid, name, email, phone and remark into a JSON string,
 * and the MailContactDBModel the server returns goes to UpdateMailyContactSuccess. A delete calls
 * the server first and removes the local row through the DAO only after the server succeeds;
 * success is reported when that local delete completes. Each server subscription is registered
 * with addSubscribe, and the server callbacks check mView for null before using it.
 */
package com.garsavan.spap.mail.ui.contact.updataconttact;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邮件服务器上的联系人
 */
public class UpdateMailContactPresenter extends UpdateMailyContact.Presenter {
    public UpdateMailContactPresenter(Context context, UpdateMailyContact.View view) {
        super(context, view);
    }


    /**
     * @param eid    唯一id
     * @param name   邮件联系人名字
     * @param emali  邮件联系人帐号，不可为空
     * @param phone  联系人电话
     * @param remark 备注
     */
    @Override
    public void UpdateMailyContac(String eid, String name, String emali, String phone, String remark) {
        // With org.json, putting a null value removes the key, so a null phone or remark is left
        // out of the body rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eid", eid);
            jsonObject.put("name", name);
            jsonObject.put("email", emali);
            jsonObject.put("phone", phone);
            jsonObject.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs on the IO scheduler and the callbacks run on the main thread.
        super.addSubscribe(EmailContactRepository.getInstance()
                .getUpdataMailContact(jsonObject.toString())
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<MailContactDBModel>() {
                    @Override
                    protected void _onNext(MailContactDBModel mailContactRealmModel) {
                        // The view may already be detached when the response arrives; in that case
                        // the result is dropped.
                        if (UpdateMailContactPresenter.this.mView != null) {
                            mView.UpdateMailyContactSuccess(mailContactRealmModel);
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        if (UpdateMailContactPresenter.this.mView != null) {
                            mView.UpdateMailyContactError(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }

    @Override
    public void DelMailyContac(String eid) {
        // Only the eid is sent; the local row is left alone unless the server call succeeds.
        super.addSubscribe(EmailContactRepository.getInstance()
                .getDelMailContact(eid)
                .compose(RxSchedulers.io_main())
                .subscribe(new MailSubscriber<BaseData>() {
                    @Override
                    protected void _onNext(BaseData mailContactRealmModel) {
                        if (UpdateMailContactPresenter.this.mView != null) {
                            //删除本地数据库
                            DatabaseFactory.getMaliContactDao().delete(eid)
                                    .compose(RxSchedulers.io_main())
                                    .subscribe(new MailSubscriber<Boolean>() {
                                        @Override
                                        protected void _onNext(Boolean aBoolean) {
                                        }
                                        @Override
                                        protected void _onError(int code, String message) {

                                        }
                                        @Override
                                        protected void _onCompleted() {
                                            // mView was checked when the server responded, not
                                            // here, once the local delete completes.
                                            mView.DelMailyContactSuccess();
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        // The server's message is passed on, although the activity shows its own
                        // fixed text.
                        if (UpdateMailContactPresenter.this.mView != null) {
                            mView.DelMailyContactError(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
