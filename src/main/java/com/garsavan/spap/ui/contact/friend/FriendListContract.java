/*
 * Defines the contract between the friend-list screen and its presenter. The presenter side
 * declares requests for the friend list, friends together with online status, the category list, a
 * single category, and online status. The view side declares one success callback for each of
 * those results, plus a tips callback for errors. The presenter is built from a context and the
 * view it reports to, and both go to the BasePresenter constructor.
 */
package com.garsavan.spap.ui.contact.friend;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;

import java.util.List;

public interface FriendListContract {

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        //得到好友列表
        public abstract void getFriendList();

        //得到好友和在线状态
        public abstract void getFriendAndOnline(List<Long> uids);

        //得到分组列表
        public abstract void getCategoryList();

        //获取分组信息
        public abstract void getCategory(String cgId);

        //获取好友在线状态
        public abstract void getFriendOnline(List<Long> uids, boolean isFirst);
    }

    interface View extends BaseView {

        /**
         * 得到好友列表
         *
         * @param list
         */
        void getFriendListSucceed(List<FriendLastViewModel> list);

        /**
         * 获取分组列表成功
         *
         * @param groupList
         */
        void getCategoryListSucceed(List<ContactCategoryViewModel> groupList);

        /**
         * Receives raw online-device data rather than view models; the implementing view merges it
         * into its own friend list.
         */
        void getOnlineSucceed(UserOnlineDeviceData data);

        void getFriendAndOnlineSucceed(List<FriendLastViewModel> list);

        /**
         * @param contactGroup 获取分组信息成功
         */
        void getCategorySuccess(ContactCategoryViewModel contactGroup);

        /**
         * 错误提示
         */
        void showTips(String msg);
    }
}
