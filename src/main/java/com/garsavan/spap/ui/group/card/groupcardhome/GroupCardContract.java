/*
 * Declares the group card screen's view callbacks and the presenter operations it calls:
 * queryGroupCardInfo reports the stored card through queryGroupCardSucceed, and
 * queryGroupCardInfoAndSync reports the server copy through refreshGroupCard or showTip.
 */
package com.garsavan.spap.ui.group.card.groupcardhome;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.viewmodel.group.GroupCardViewModel;

public interface GroupCardContract {

    interface View extends BaseView {
        void queryGroupCardSucceed(GroupCardViewModel viewModel);

        void refreshGroupCard(GroupCardViewModel viewModel);

        void showTip(String str);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void queryGroupCardInfo(String groupId, Long userId);

        public abstract void queryGroupCardInfoAndSync(String groupId, Long userId);
    }
}
