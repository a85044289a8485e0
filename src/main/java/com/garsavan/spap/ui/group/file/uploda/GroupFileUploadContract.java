/*
 * Pairs the pending-upload screen with its presenter: the presenter loads or deletes a group's
 * pending uploads and reports back through the three View callbacks.
 */
package com.garsavan.spap.ui.group.file.uploda;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;

import java.util.List;

public interface GroupFileUploadContract {
    interface View extends BaseView {
        void queryUploadListSuccess(List<GroupFileViewModel> data);
        void deleteUploadFileSuccess();
        /**
         * Receives a label for the failed operation and the error text.
         */
        void operationFailed(String method, String errorInfo);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }
        //查询待上传文件列表
        public abstract void queryUploadList(String groupId);
        //删除正在上传的文件
        public abstract void deleteUploadFile(String groupId, long serialNumber);
    }

}
