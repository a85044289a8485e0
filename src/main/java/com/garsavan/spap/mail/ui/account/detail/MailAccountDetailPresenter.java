/*
 * Carries out the two requests from the account-detail screen through EmailContactRepository:
 * checking whether an address already exists as a contact, and adding it as one. Each request runs
 * on the io scheduler and is delivered on the main thread by RxSchedulers.io_main. Each
 * subscription is registered with addSubscribe. Results go back to the view through its callbacks,
 * and the add path also stores the returned contact in the local database.
 */
package com.garsavan.spap.mail.ui.account.detail;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MailAccountDetailPresenter extends MailAccountDetailContract.Presenter {
    public MailAccountDetailPresenter(Context context, MailAccountDetailContract.View view) {
        super(context, view);
    }

    @Override
    public void quetyConditionAccount(final String account) {
        // The original account is passed back together with the flag. Errors and completion are
        // ignored, so on failure the view keeps the layout's default buttons.
        super.addSubscribe(EmailContactRepository.getInstance().isEmailExist(account)
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean isExist) {
                        mView.quetyConditionAccount(isExist, account);
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                })
        );
    }

    @Override
    public void addToMailAddressList(String nickname, String account) {
        // The request body has the keys name, email, phone and remark; phone and remark are always
        // sent as empty strings. The keys are non-null literals and the values are strings, so
        // JSONObject.put has no reason to throw here and the catch only logs.
        final JSONObject params = new JSONObject();

        try {
            params.put("name", nickname);
            params.put("email", account);
            params.put("phone", "");
            params.put("remark", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        super.addSubscribe(
                EmailContactRepository.getInstance().getAddMailContact(params.toString())//根据参数存入
                        .compose(RxSchedulers.<MailContactDBModel>io_main())
                        .subscribe(new MailSubscriber<MailContactDBModel>() {
                            @Override
                            protected void _onCompleted() {

                            }

                            @Override
                            protected void _onNext(MailContactDBModel model) {
                                // Nothing happens if the view has already been detached.
                                if (mView != null) {
                                    // The local insert is fire-and-forget with an empty
                                    // subscriber, so the toast and the view callback do not wait
                                    // for it to finish.
                                    DatabaseFactory.getMaliContactDao().insertOrUpdate(model)//存库
                                            .subscribe(new OnNoneSubscriber());
                                    ToastUtil.showToast(mContext, "添加成功");
                                    // The activity shows its own success toast and then finishes.
                                    mView.addToMailAddressLists(model);
                                }
                            }

                            @Override
                            protected void _onError(int code, String message) {
                                // Failure only shows a toast. The activity's add button, disabled
                                // before the request, is not re-enabled here.
                                if (mView != null) {
                                    ToastUtil.showToast(mContext, "添加失败");
                                }
                            }
                        })

        );
    }
}
