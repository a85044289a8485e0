/*
 * Defines the two sides of the member-message search: the presenter runs searchMessage for a
 * member id and a group id, and hands the found messages to the view through fillAdapter.
 */
package com.garsavan.spap.ui.message.chat.history.membersearchdetail;

import android.content.Context;

import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

import java.util.List;

public interface MemberSearchDetailContract {
    interface View extends BaseView{
        void fillAdapter(List<CubeMessage> dataList);

    }

    abstract class Presenter extends BasePresenter<View>{
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void searchMessage(String dataId,String groupId);


    }
}
