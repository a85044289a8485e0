package com.garsavan.spap.ui.group.head.defaulthead;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;

import java.util.List;

public interface GroupDefaultHeadContract {
    /**
     * Callbacks the presenter delivers on the main thread once each request returns.
     */
    interface View extends BaseView {
        void getGroupDefaultHead(List<GroupDefaultHeadData.Faces> facesList);

        void setGroupDefaultHeadSuccess(String groupFace);

        void getGroupDataSuccess(GroupSummaryDBModel dbModel);
    }

    /**
     * Each call starts one request; results come back through View. A failed face update is
     * shown through showMessage; the other failures are ignored silently.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void getGroupDefaultHead();

        /**
         * faceId picks a default face; the empty string sent with it means no custom image.
         */
        public abstract void setGroupDefaultHead(String groupId, int faceId);

        public abstract void getGroupData(String groupId);
    }
}
