/*
 * Presenter for the report screen: it uploads evidence images and submits user or group reports,
 * passing each outcome to the view. The image uploads run as independent requests that share a
 * counter and a failure flag, and the view gets the collected URLs only once every upload has
 * answered and none failed. The report calls are registered through addSubscribe, and every
 * callback checks mView for null before using it.
 */
package com.garsavan.spap.ui.report;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

public class ReportPresenter extends ReportContract.Presenter {
    /**
     * number counts uploads that have answered, success or error; uploadFailed records whether any
     * failed. Both are reset at the start of each upload batch.
     */
    private int number = 0;
    private boolean uploadFailed = false;

    public ReportPresenter(Context context, ReportContract.View view) {
        super(context, view);
    }

    @Override
    public void reportUploadImage(final List<String> imagePath) {
        mView.showLoading();
        number = 0;
        uploadFailed = false;
        // URLs are added in response order, which need not match the order of imagePath.
        final List<String> urlList = new ArrayList<>();
        // With an empty path list no request starts, so neither the success nor the error callback
        // reaches the view.
        for (String path : imagePath) {
            ContactManager.getInstance().reportUploadImage(path)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new ApiSubscriber<ImageModel>(mContext) {
                        @Override
                        protected void _onNext(ImageModel s) {
                            // Example: with three paths, if all succeed, the third response
                            // delivers all URLs; if one fails, number still reaches 3 but
                            // uploadFailed blocks the success call. A null model counts toward
                            // number but adds no URL, so the list can be shorter than the paths.
                            number++;
                            if (s != null)
                                urlList.add(s.url);
                            if (mView != null && !uploadFailed && number == imagePath.size())
                                mView.reportUploadSuccess(urlList);
                        }

                        @Override
                        protected void _onError(String error, int code) {
                            LogUtil.e("上传图片错误==", error + "code:" + code);
                            // Each failed upload reports on its own, so two failures cause two
                            // onError calls on the view.
                            uploadFailed = true;
                            if (mView != null) {
                                mView.hideLoading();
                                mView.onError(code, error);
                            }
                            number++;
                        }

                        @Override
                        protected void _onCompleted() {

                        }
                    });
        }
    }

    @Override
    public void reportUser(String userId, String reason, int repType, String content, String reportAppid, String reportUserid, String reportQrcode, List<String> evidenceImg) {
        // hideLoading runs on success, on error and on completion, so the loading state clears
        // whichever callback arrives.
        super.addSubscribe(ContactManager.getInstance().reportUser(userId, reason, repType, content, reportAppid, reportUserid, reportQrcode, evidenceImg)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData s) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.reportUserSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.reportUserFailed(error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void reportGroup(String reportGroupId, int repType, String message, String content, String reportAppid, String reportUserid, List<String> evidenceImg) {
        // Same flow as reportUser, routed through the group manager and the group callbacks of the
        // view.
        super.addSubscribe(GroupManager.getInstance().reportGroup(reportGroupId, repType, message, content, reportAppid, reportUserid, evidenceImg)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData s) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.reportGroupSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String error, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.reportGroupFailed(error);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

}
