/*
 * Sends the user's gender, birthday or area changes to the server through UserManager and reports
 * each outcome to the view; it also loads the province and city lists that an area picker needs.
 * Every method follows the same pattern: build an observable, apply the io_main transformer from
 * RxSchedulers, subscribe an ApiSubscriber, and hand the subscription to addSubscribe on the base
 * presenter. Success callbacks pass one field of the returned user to the view. Update failures
 * pass the error message to the view, while failures of the province or city loads are not
 * reported.
 */
package com.garsavan.spap.ui.mine.personcenter;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.manager.UserManager;
import com.garsavan.spap.widget.areadataprocessor.AreaDataProcessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 更新用户信息页面
 */
public class UpdateOtherPresenter extends UpdateOtherContract.Presenter {

    public UpdateOtherPresenter(Context context, UpdateOtherContract.View view) {
        super(context, view);
    }

    @Override
    public void updateUserGender(int gender) {
        // The view gets data.user.sex from the server response, not the gender argument, so it
        // shows the value the server actually stored.
        super.addSubscribe(UserManager.getInstance().updateGender(gender)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        mView.updateGenderSuccess(data.user.sex);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.updateGenderError(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void updateUserBirthday(long birthday) {
        // As with gender, the view receives the birthday echoed back in data.user, not the value
        // that was sent.
        super.addSubscribe(UserManager.getInstance().updateBirthday(birthday)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        mView.updateBirthdaySuccess(data.user.birthday);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.updateBirthdayError(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void updateUserArea(UserData.UserArea area) {
        // The area shown afterwards is data.user.area from the response, which may differ from the
        // UserArea object passed in.
        super.addSubscribe(UserManager.getInstance().updateUserArea(area)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        mView.updateAreaSuccess(data.user.area);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.updateAreaError(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void getProvinces(Context context) {
        // If loading fails, _onError does nothing, so the view never gets a getProvinces call and
        // shows no message.
        super.addSubscribe(AreaDataProcessUtil.getProvincesData(context)
                .compose(RxSchedulers.<List<DistrictModel>>io_main())
                .subscribe(new ApiSubscriber<List<DistrictModel>>(mContext) {
                    @Override
                    protected void _onNext(List<DistrictModel> options) {
                        mView.getProvinces(options);
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void getCities(Context context) {
        // Cities arrive as a list of lists, with one inner ArrayList per outer entry, and are
        // passed to the view unchanged; a load failure is ignored, as for provinces.
        super.addSubscribe(AreaDataProcessUtil.getCitiesData(context)
                .compose(RxSchedulers.<List<ArrayList<DistrictModel>>>io_main())
                .subscribe(new ApiSubscriber<List<ArrayList<DistrictModel>>>(mContext) {
                    @Override
                    protected void _onNext(List<ArrayList<DistrictModel>> options2Items) {
                        mView.getCities(options2Items);
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
