/*
 * Defines how the notice screen and its presenter talk. The view gets loading, tip, update-success
 * and query-success callbacks, and the presenter offers a query for a group's notice and an update
 * of its content. queryGroupInfoSuccess may receive null, which the activity ignores.
 */
package com.garsavan.spap.ui.group.notice;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupNoticeViewModel;

public interface GroupNoticeContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void showTips(String tips);

        void updateGroupContentSuccess();           //更新群内容成功

        void queryGroupInfoSuccess(GroupNoticeViewModel groupNoticeViewModel);//查询群公告详情成功
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        //更新群公告
        public abstract void updateGroupNotice(String groupId, String content);

        //查询群公告
        public abstract void queryGroupNotice(String groupId);
    }
}
