package com.garsavan.spap.ui.mine.setting;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.model.response.UserCertificationData;
import com.garsavan.spap.data.sp.UserSP;

/**
 * Presenter for the settings screen. Its one working call asks the server for the user's real-name
 * data, stores the outcome in UserSP and tells the view to repaint; modifyInviteGroupSwitch is
 * left empty.
 */
public class MySettingPresenter extends MySettingContract.Presenter {


    public MySettingPresenter(Context context, MySettingContract.View view) {
        super(context, view);
    }

    @Override
    public void modifyInviteGroupSwitch(int switchStatus) {

    }


    @Override
    public void queryCertification() {
        ApiFactory.getInstance().queryCertification(String.valueOf(UserSP.getInstance().getUserID()))
                .compose(RxSchedulers.io_main()).subscribe(new OnNextSubscriber<UserCertificationData>() {
            @Override
            public void onNext(UserCertificationData data) {
               if(data.getUserRealNameInfo() != null){
                   UserSP.getInstance().setCertification(true);
               }
                if(mView != null){
                    mView.queryCertificationSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UserSP.getInstance().setCertification(false);
                if(mView != null){
                    mView.queryCertificationSuccess();
                }
            }
        });
    }
}
