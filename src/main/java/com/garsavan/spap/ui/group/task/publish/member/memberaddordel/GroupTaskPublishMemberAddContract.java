/*
 * Declares the view callbacks and the presenter actions used to load group members for the
 * add-member screen. The presenter is typed to this View through BasePresenter.
 */
package com.garsavan.spap.ui.group.task.publish.member.memberaddordel;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;

import java.util.List;

public interface GroupTaskPublishMemberAddContract {

    public interface View extends BaseView {
        //请求数据成功
        void querySuccess(List<GroupTaskMemberViewModel> dataList);

        //选择成功
        void selectedSuccess();

        void showLoading();

        void hideLoading();

        //提示语
        void showTips(String msg);
    }

    public abstract static class Presenter extends BasePresenter<View> {
        /**
         * Passes the context and the view up to BasePresenter, which the subclass then uses as
         * mContext and mView.
         */
        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        public abstract void queryGroupMemberList(String groupId);

        //刷新数据
        public abstract void refreshGroupMemberList(String groupId);
    }

}
