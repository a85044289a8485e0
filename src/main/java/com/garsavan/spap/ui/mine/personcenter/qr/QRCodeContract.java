/*
 * Defines the contract between the QR code screen and its presenter. View lists the callbacks that
 * deliver results, and Presenter lists the requests the screen can make. QRCodeActivity implements
 * View and calls the Presenter methods. The success callbacks pair with the requests: share, user
 * reset, group reset, local group query and server info query.
 */
package com.garsavan.spap.ui.mine.personcenter.qr;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GetQrCodeInfoData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;

import java.util.List;

public interface QRCodeContract {

    interface View extends BaseView {
        /**
         * 分享成功
         */
        void shareSuccess(boolean isSuccess, List<String> errorIds);

        /*重置用户二维码成功*/
        void onQrCodeResetUserSuccess(UserDBModel userDBModel);

        /*重置群二维码成功*/
        void onQrCodeResetGroupSuccess(QrCodeResetGroupData qrCodeResetGroupData);

        /*查询群二维码地址*/
        void queryLocalGroupSuccess(GroupDBModel groupDBModel);

        /*查询群二维码地址信息*/
        void getQrCodeInfoSuccess(GetQrCodeInfoData data);

        /**
         * The presenter calls this with a message to report; QRCodeActivity logs it and hides its
         * loading dialog.
         */
        void showTips(String msg);
    }

    /**
     * Subclasses pass the context and view on through BasePresenter's constructor. getQrCodeInfo
     * takes the id as a string; for users the caller converts the numeric user id.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /*分享用户二维码*/
        public abstract void shareUserQRCode(long userId, List<String> selectCubes, String pathImage);

        /*分享群二维码*/
        public abstract void shareGroupQRCode(String groupId, List<String> selectCubes, String pathImage);

        /*重置用户二维码*/
        public abstract void qrCodeResetUser();

        /*重置群二维码*/
        public abstract void qrCodeResetGroup(String groupId);

        /*查询群二维码地址*/
        public abstract void queryLocalGroup(String groupId);

        /*查询群二维码地址信息*/
        public abstract void getQrCodeInfo(boolean isGroup, String id);
    }
}
