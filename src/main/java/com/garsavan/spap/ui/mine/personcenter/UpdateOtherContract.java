/*
 * Pairs the profile screen with its presenter. The presenter sends gender, birthday and area
 * updates, loads the region lists, and reports each outcome through one View callback.
 */
package com.garsavan.spap.ui.mine.personcenter;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 修改个人信息 性别 生日 地址
 *
 */
public interface UpdateOtherContract {
    /**
     * Callbacks that the presenter calls with results. getProvinces and getCities deliver data
     * here rather than request it.
     */
    interface View extends BaseView {
        void updateGenderSuccess(int gender);

        void updateGenderError(String msg);

        void updateBirthdaySuccess(long birthday);

        void updateBirthdayError(String msg);

        void updateAreaSuccess(UserData.UserArea area);

        void updateAreaError(String msg);

        void getProvinces(List<DistrictModel> provinces);

        void getCities(List<ArrayList<DistrictModel>> cities);

        void onUpdateWorkConditionError();
    }


    /**
     * Takes the context and view at construction. updateUserGender expects 1 or 2, as the screen
     * sends.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void updateUserGender(int sex);

        public abstract void updateUserBirthday(long birthday);

        public abstract void updateUserArea(UserData.UserArea area);

        public abstract void getProvinces(Context context);

        public abstract void getCities(Context context);

    }
}
