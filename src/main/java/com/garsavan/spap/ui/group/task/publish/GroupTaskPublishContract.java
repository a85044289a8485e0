/*
 * Pairs the publish screen's view callbacks with the presenter's two abstract operations.
 * queryGroupDetail resolves a group cube to its details, which arrive through
 * queryGroupDetailSuccess. publishTask sends a task and reports back through the loading, tips and
 * publishSuccess callbacks.
 */
package com.garsavan.spap.ui.group.task.publish;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;

import java.util.List;

public interface GroupTaskPublishContract {
    interface View extends BaseView{
        void showLoading();
        void hideLoading();
        void showTips(String msg);
        void queryGroupDetailSuccess(GroupDetailViewModel viewModel);
        void publishSuccess();
    }

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void publishTask(String groupCube,String title,long startTime,long endTime,String groupId,List<Long> memberids,String desc);
        public abstract void queryGroupDetail(String cube);

    }
}
