/*
 * Implements the import-contacts contract. Local contacts are read and filtered synchronously on
 * the caller's thread. The server lookup and the invite run through ContactManager on an IO
 * thread, with results delivered on the main thread, and each subscription is registered through
 * addSubscribe. The lookup passes the server's user list to the view; the invite reports success,
 * and reports failure only for the 24-hour repeat code.
 */
package com.garsavan.spap.ui.contact.importcontact;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.utils.PhoneContactsUtil;

import java.util.List;

/**
 * description: 导入手机通讯录
 */

public class ImportContactPresenter extends ImportContactContract.Presenter {

    public ImportContactPresenter(Context context, ImportContactContract.View view) {
        super(context, view);
    }

    @Override
    public List<PhoneContactViewModel> getPhoneContacts(Context context) {
        // Raw device contacts are loaded first, then passed through phoneFiltration.
        return PhoneContactsUtil.phoneFiltration(PhoneContactsUtil.loadPhoneContacts(context));
    }

    @Override
    public void getServerPhContacts(List<String> strList) {

        super.addSubscribe(ContactManager.getInstance().queryContactByMobile(strList).compose(RxSchedulers.io_main()).subscribe(new ApiSubscriber<RegisterUsersListData>(mContext) {
            @Override
            protected void _onNext(RegisterUsersListData data) {
                mView.ServesMobileSuccess(data.users);
            }

            @Override
            protected void _onError(String message, int code) {
                // Errors are logged with their code, and the message is forwarded to the view.
                LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                mView.ServesMobileError(message);
            }

            @Override
            protected void _onCompleted() {

            }
        }));
    }

    @Override
    public void invite(String mobile) {
        super.addSubscribe(ContactManager.getInstance().invite(mobile).compose(RxSchedulers.io_main()).subscribe(new ApiSubscriber<BaseData>(mContext) {
            @Override
            protected void _onNext(BaseData data) {
                if (mView != null) {
                    mView.inviteSuccess();
                }
            }

            @Override
            protected void _onError(String message, int code) {
                LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + code);
                if (mView != null) {
                    // Any other error code is only logged; the view hears nothing.
                    if (code == ResponseState.InviteUserIn24h.getCode()) {
                        // The enum's message is passed on, though the activity shows its own fixed
                        // text.
                        mView.inviteError(ResponseState.InviteUserIn24h.getMessage());
                    }
                }
            }

            @Override
            protected void _onCompleted() {

            }
        }));
    }

}
