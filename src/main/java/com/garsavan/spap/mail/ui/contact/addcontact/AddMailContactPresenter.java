/*
 * Turns the four contact fields into a JSON body, sends it through EmailContactRepository on the
 * io_main schedulers, and relays the outcome to the view. On success the server's
 * MailContactDBModel goes to AddMailyContactSuccess; on failure a message goes to
 * AddMailyContactError.
 */
package com.garsavan.spap.mail.ui.contact.addcontact;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMailContactPresenter extends AddMailyContact.Presenter {


    public AddMailContactPresenter(Context context, AddMailyContact.View view) {
        super(context, view);
    }

    @Override
    public void AddMailyContac(String s1, String s2, String s3, String s4) {
        // Keys name, email, phone and remark take s1 to s4 in that order, which matches the
        // argument order the activity uses. If put throws, the stack trace is printed and the body
        // built so far is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", s1);
            jsonObject.put("email", s2);
            jsonObject.put("phone", s3);
            jsonObject.put("remark", s4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addSubscribe(EmailContactRepository.getInstance()
                .getAddMailContact(jsonObject.toString())
                .compose(RxSchedulers.<MailContactDBModel>io_main())
                .subscribe(new MailSubscriber<MailContactDBModel>() {
                    @Override
                    protected void _onNext(MailContactDBModel mailContactDBModel) {
                        if (mView != null) {
                            mView.AddMailyContactSuccess(mailContactDBModel);
                        }
                    }

                    @Override
                    protected void _onError(int code, String message) {
                        //判断是非已经注册
                          if (mView!=null){
                              // The ContactExisted code is mapped to the same duplicate-address
                              // text that the activity shows after its own lookup, so both paths
                              // read alike. Every other code passes the server's message through.
                              if (code== ResponseState.ContactExisted.getCode()){
                                  mView.AddMailyContactError("此邮箱地址已存在，请勿重复添加");

                              }else{
                                  mView.AddMailyContactError(message);
                              }

                          }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
