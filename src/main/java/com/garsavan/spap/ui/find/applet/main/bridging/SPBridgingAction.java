/*
 * Carries out native actions requested by a web applet in a WebView: dialogs, pickers, camera and
 * album, mail and chat sharing, uploads, downloads, location and device info. Each public action
 * takes a JavaScript callback name and answers through SPBridgingCallback with a JSON array whose
 * first element is false on success followed by data, or an SPBridgingError string on failure.
 * Actions that start another activity park their callback in a one-shot map keyed by request code,
 * and onActivityResult or onEventCall takes it back out. Authorization prompts are queued so only
 * one shows at a time, and onDestroy closes dialogs, cancels downloads and deletes temporary
 * files.
 */
package com.garsavan.spap.ui.find.applet.main.bridging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.download.DownloadFileApi;
import com.drasalia.utils.AppUtil;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.DeviceUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.SDCardUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.wheelview.OptionsPickerView;
import com.drasalia.widget.wheelview.TimePickerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyPhotos;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.QueueUploadUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.data.model.response.AppletGrantInfoData;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.manager.MailManager;
import com.garsavan.spap.mail.service.mailtask.MailTaskManager;
import com.garsavan.spap.mail.ui.addaccount.AddAccountActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.ui.find.applet.main.AppletMainActivity;
import com.garsavan.spap.ui.find.applet.main.SpapAuthDialog;
import com.garsavan.spap.ui.find.applet.preview.PreviewImage2Activity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.soundcloud.android.crop.Crop;
import com.tencent.smtt.sdk.WebView;

import cube.service.message.CardMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Describe：spap的自定义 方法
 */
public class SPBridgingAction {
    private static final String TAG = "spAction";
    private Context mContext;
    private WebView mWebView;
    private SpapAuthDialog mAuthDialog;     //登录时 授权
    private AlertDialog mCommonDialog;      //通用弹窗
    private BottomPopupDialog mBottomDialog;    //选择器 弹窗
    private DownloadFileApi mDownloadFileApi;   //下载文件 api
    private DownloadFileApi.DownloadFileListener mDownloadFileListener = null;
    /**
     * Maps a request key (a request code as a string, or "select_contacts") to the JavaScript
     * callback name waiting on it. putCallback stores and getCallback removes, so a name is handed
     * out at most once. A second request under the same key before the first result returns
     * overwrites the earlier name.
     */
    private HashMap<String, String> mCallbackDatas;
    /**
     * URLs of downloads started by downloadFile; removeDownloadTask passes each to OkDownload as
     * the task tag when the bridge is destroyed.
     */
    private List<String> mDownloadTaskList = new ArrayList<>();
    /**
     * Queue of pending authorization requests. The head is the request whose dialog is on screen,
     * and later entries wait until the head is allowed.
     */
    private List<AppletGrantInfoData> mGrantList = new ArrayList<>();
    private SpapAuthDialog mGrantDialog, mGrantLocationDialog;
    private String imagePath = ConfigSP.getImagePath() + File.separator;
    private String imageName = System.currentTimeMillis() + "_bridge.jpg";
    private BaseActivity mActivity;
    private AppletDBModel mAppInfo;
    /**
     * Working directory for camera shots, crops and compressed images. checkDir creates it on
     * construction and deleteAllTempFile passes it to deleteDir in onDestroy.
     */
    private String mTempDir = ConfigSP.getAppletTempPath() + File.separator;    //applet临时文件夹
    /**
     * File the system camera writes into. openCamera sets it just before launching the capture
     * intent, and it is read back when the OPEN_FROM_CAMERA result arrives; a null value there
     * aborts handling.
     */
    private File mCameraFile = null;

    //save callback
    private static final int OPEN_ADRESS_BOOK_REQUEST_CODE = 360;   //打开地址簿 发邮件
    private static final int OPEN_CAMERA_REQUEST_CODE = 1;   //打开相机
    private static final int OPEN_ALBUM_REQUEST_CODE = 101;   //打开相册
    private static final int OPEN_FROM_CAMERA_REQUEST_CODE = 302;   //打开相机

    /**
     * The context is cast to BaseActivity, so any other Context type throws ClassCastException
     * here; mContext and mActivity then refer to the same object.
     */
    public SPBridgingAction(Context context, WebView webView) {
        this.mContext = context;
        this.mActivity = (BaseActivity) context;
        this.mWebView = webView;
        mCallbackDatas = new HashMap<>();
        checkDir();
    }

    /**
     * Must be called before any grant dialog or location request, because those paths read the
     * applet's name, icon and aid from mAppInfo without a null check.
     */
    public void setAppletInfo(AppletDBModel info) {
        this.mAppInfo = info;
    }

    //检查目录是否存在
    private void checkDir() {
        // mkdirs also creates any missing parent directories; a failure is only printed and
        // construction continues.
        try {
            File dir = new File(mTempDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty keys or callback names are ignored, so an action started without a callback stores
     * nothing, and getCallback later returns an empty string for that key.
     */
    private void putCallback(String callName, String callback) {
        if (TextUtils.isEmpty(callName) || TextUtils.isEmpty(callback)) {
            return;
        }
        mCallbackDatas.put(callName, callback);
    }

    /**
     * One-shot lookup: returns the stored name and removes it. It returns an empty string when the
     * key is empty or absent, for example when a second result arrives for the same request code.
     */
    private String getCallback(String callName) {
        String ret = "";
        if (!TextUtils.isEmpty(callName) && mCallbackDatas.containsKey(callName)) {
            ret = mCallbackDatas.get(callName);
            mCallbackDatas.remove(callName);
        }
        return ret;
    }

    /**
     * Routes results of the activities this bridge starts. Each branch recovers its callback by
     * request code and answers the applet. The system-camera branch is only a middle step that
     * launches the crop; the crop branch then answers using the callback stored under
     * OPEN_FROM_CAMERA_REQUEST_CODE.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("fxz", "============onActivityresult--requestCode:" + requestCode + "  resultCode:" + resultCode);
        if (OPEN_ADRESS_BOOK_REQUEST_CODE == requestCode) {
            // The callback is taken out of the map before the result code is checked. A result
            // code other than the two handled below therefore removes it without answering the
            // applet.
            String callback = getCallback(String.valueOf(OPEN_ADRESS_BOOK_REQUEST_CODE));
            if (resultCode == WriteMailActivity.RESULT_WRITE_EMAIL_SUCCESS) {  //进入通讯录并返回 (无进行动作)
                if (mWebView != null && !TextUtils.isEmpty(callback)) {
                    JsonArray array = new JsonArray();
                    // Success is reported as the one-element array [false], with no data.
                    array.add(false);
                    SPBridgingCallback.dispatchCallback(mWebView, callback, array.toString());
                }
            } else if (resultCode == WriteMailActivity.RESULT_WRITE_EMAIL_FALIED) {    //发送邮件 数据返回
                if (data != null && mWebView != null && !TextUtils.isEmpty(callback)) {
                    // The compose screen returns an error code under "code" (0 when missing) and a
                    // message under "error". Both go into the SPBridgingError string that forms
                    // the only array element.
                    int errorCode = data.getIntExtra("code", 0);
                    String errorMsg = data.getStringExtra("error");
                    SPBridgingError error = new SPBridgingError(errorCode, errorMsg);
                    JsonArray array = new JsonArray();
                    array.add(error.toString());
                    SPBridgingCallback.dispatchCallback(mWebView, callback, array.toString());
                }
            }
        } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
            String callback = getCallback(String.valueOf(OPEN_CAMERA_REQUEST_CODE));
            if (TextUtils.isEmpty(callback)) {
                LogUtil.e(TAG, "callback is empty");
                return;
            }
            String params;
            // RecordVideoActivity answers with RESULT_VIDEO or RESULT_PHOTO and puts the file path
            // in the matching extra; both become [false, {path, size}]. Any other result code is
            // reported as error 1.
            if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                String videoFileName = data.getStringExtra("TAKE_VIDEO_PATH");
                params = generateOpenCameraCallbackParams(false, -1, "", videoFileName);
                SPBridgingCallback.dispatchCallback(mWebView, callback, params);
            } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                String imagPath = data.getStringExtra("TAKE_PHOTO_PATH");
                params = generateOpenCameraCallbackParams(false, -1, "", imagPath);
                SPBridgingCallback.dispatchCallback(mWebView, callback, params);
            } else {
                params = generateOpenCameraCallbackParams(true, 1, "cancal", null);
                SPBridgingCallback.dispatchCallback(mWebView, callback, params);
            }
        } else if (requestCode == OPEN_FROM_CAMERA_REQUEST_CODE){
            Log.e("fxz","REQUEST_CODE_FROM_CAMERA---》打开相机拍照=回调" );
            // The capture intent wrote straight to mCameraFile through EXTRA_OUTPUT, so only that
            // path is needed here. The callback is deliberately left in the map so the crop result
            // can use it. When capture is cancelled nothing is sent, and the stored name waits
            // until a later openCamera overwrites it.
            if (resultCode == Activity.RESULT_OK) {
                if (mCameraFile == null){
                    return;
                }
                cropImage(Uri.fromFile(mCameraFile));
            }else {
                Log.e("fxz","----------牌照失败---");
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            String callback = getCallback(String.valueOf(OPEN_FROM_CAMERA_REQUEST_CODE));
            if (TextUtils.isEmpty(callback)) {
                LogUtil.e(TAG, " Crop -->callback is null.");
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                // Crop.getOutput returns the destination Uri given in cropImage, and FileUtil
                // turns it into a file path that Luban can load.
                Uri imgaeUrl = Crop.getOutput(data);
                String imagUrl = FileUtil.getPathFromUri(mActivity, imgaeUrl);
                LogUtil.i(TAG, "--crop image-imagUrl:"+imgaeUrl+"  path:"+imagUrl);
                // Luban compresses the cropped image into mTempDir with an ignoreBy threshold of
                // 100 and reports through the listener once launch() runs. Success answers with
                // the compressed file. An error falls back to the uncompressed crop path, so the
                // applet gets a path in either case.
                Luban.with(mContext).load(imagUrl).ignoreBy(100).setTargetDir(mTempDir).setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.i(TAG, "--compress-success->"+file.getAbsolutePath());
                        String params = generateOpenCameraCallbackParams(false, -1, "", file.getAbsolutePath());
                        SPBridgingCallback.dispatchCallback(mWebView, callback, params);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "---compress--error--"+e.getMessage());
                        String params = generateOpenCameraCallbackParams(false, -1, "", imagUrl);
                        SPBridgingCallback.dispatchCallback(mWebView, callback, params);
                    }
                }).launch();
            } else {
                // A cancelled crop reports error 1 with the message "cancel".
                String params = generateOpenCameraCallbackParams(true, 1, "cancel", null);
                SPBridgingCallback.dispatchCallback(mWebView, callback, params);
            }
        } else if (requestCode == OPEN_ALBUM_REQUEST_CODE) {
            // When data is null the album callback stays stored and is not answered.
            if (data == null) {
                return;
            }
            String callback = getCallback(String.valueOf(OPEN_ALBUM_REQUEST_CODE));
            data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            ArrayList<String> paths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            // The selected paths become [false, [{path, size}, ...]]; a null or empty list still
            // yields [false, []].
            String params = generateOpenAlbumCallback(false, 0, "", paths);
            SPBridgingCallback.dispatchCallback(mWebView, callback, params);
        }
    }

    //生成相册选择的回调数据
    private String generateOpenAlbumCallback(boolean isError, int errorCode, String errorMsg, ArrayList<String> paths) {
        JsonArray array = new JsonArray();
        if (isError) {
            SPBridgingError error = new SPBridgingError(errorCode, errorMsg);
            array.add(error.toString());
            return array.toString();
        }
        array.add(false);
        JsonArray array2 = new JsonArray();
        if (paths != null && paths.size() > 0) {
            for (int i=0; i<paths.size(); i++) {
                String path = paths.get(i);
                if (!TextUtils.isEmpty(path)) {
                    JsonObject object = new JsonObject();
                    long size = com.drasalia.utils.FileUtil.getFileLength(new File(path));
                    object.addProperty("path", path);
                    object.addProperty("size", String.valueOf(size));
                    array2.add(object);
                }
            }
        }
        array.add(array2);
        return array.toString();
    }

    //生成打开相机的回调数据
    private String generateOpenCameraCallbackParams(boolean isError, int errorCode, String errorMsg, String path) {
        JsonArray array = new JsonArray();
        if (isError) {
            SPBridgingError error = new SPBridgingError(errorCode, errorMsg);
            array.add(error.toString());
            return array.toString();
        }
        array.add(false);
        JsonObject object = new JsonObject();
        long size = com.drasalia.utils.FileUtil.getFileLength(new File(path));
        object.addProperty("path", path);
        object.addProperty("size", size);

        array.add(object);
        return array.toString();
    }

    /**
     * Asks the crop library for a square crop of at most 512x512, written to a new timestamped
     * file in mTempDir. The result comes back through onActivityResult under Crop.REQUEST_CROP.
     */
    private void cropImage(Uri sourceUri) {
        Crop.of(sourceUri, Uri.fromFile(new File(mTempDir, System.currentTimeMillis() + "_crop.jpg")))
                .asSquare().withMaxSize(512, 512)
                .start(mActivity);

    }

    /**
     * Receives the contacts chosen in ForwardActivity after getContactsList. The select_contacts
     * callback is taken out of the map at the start of the call. The event data is cast to a list
     * of CubeForwardViewModel after an instanceof List check, and the answer is [false, [{cube,
     * face, name}, ...]].
     */
    public void onEventCall(String eventName, Object eventData) {
        final String callback = getCallback("select_contacts");
        if ("select_contacts".equals(eventName)) {
            if (eventData != null && eventData instanceof List && !TextUtils.isEmpty(callback)) {
                List<CubeForwardViewModel> models = (ArrayList<CubeForwardViewModel>) eventData;
                JsonArray arraynPhone = new JsonArray();
                arraynPhone.add(false);
                JsonArray array = new JsonArray();
                for (CubeForwardViewModel model : models) {
                    JsonObject object = new JsonObject();
                    object.addProperty("cube", model.cubeId);
                    object.addProperty("face", model.face);
                    object.addProperty("name", model.name);
                    array.add(object);
                }
                arraynPhone.add(array);
                LogUtil.i(TAG, "-getContentist-->"+ arraynPhone.toString());
                //回调数据
                SPBridgingCallback.dispatchCallback(mWebView, callback, arraynPhone.toString());
            }
        }
    }

    /**
     * Hands the raw auth data to AppletMainActivity.checkLoginIsShowDilog. It is ignored when the
     * host is another activity type or is already destroyed.
     */
    public void login(String authData) {
        if (mContext != null) {
            if (mContext instanceof AppletMainActivity && !((AppletMainActivity) mContext).isDestroyed()) {
                ((AppletMainActivity) mContext).checkLoginIsShowDilog(authData);
            }
        }
    }

    //显示客户端授权页
    public void showAppletAuthDialog(AppletDBModel appInfo, AppletAuthCodeData authData, String callback) {
        // Missing app info or a missing auth payload answers error 4 at once. When the payload's
        // show flag is set, the login request joins the grant queue and the code is returned only
        // after the user allows. Otherwise the code is returned immediately as [false, code].
        if (appInfo == null || authData == null || authData.data == null) {
            authCodeCallback(false, callback, "", 4, "获取信息失败");
            return;
        }
        if (authData.data.show) {
            AppletGrantInfoData grantInfoData = new AppletGrantInfoData(callback, "login", "", authData, mContext.getString(R.string.spap_auth_info));
            manageShowGrantDialog(grantInfoData);
        } else {
            authCodeCallback(true, callback, authData.data.code, -1, "");
        }
    }

    /**
     * 处理授权对话框列表
     *
     * @param infoData
     */
    public void manageShowGrantDialog(AppletGrantInfoData infoData) {
        // Queues a grant request and shows its dialog only if the queue was empty before this
        // call, so one dialog is visible at a time. Example: with request A on screen the queue is
        // [A]; B arrives, the queue becomes [A, B] and no dialog opens; allowing A removes it and
        // shows B 300 ms later. A request equal to one already queued is not added twice.
        if (infoData == null) {
            return;
        }
        int preSize = mGrantList.size();
        if (!mGrantList.contains(infoData)) {
            mGrantList.add(infoData);
        }
        if (preSize == 0) {
            showGrantDialog(infoData);
        }
    }

    /**
     * Shows the dialog for one request. infoData is expected to be the queue head, because
     * allowing always removes index 0.
     */
    private void showGrantDialog(AppletGrantInfoData infoData) {
        dismissGrantDialog();
        mGrantDialog = new SpapAuthDialog();
        mGrantDialog.setData(mAppInfo.realmGet$name(), mAppInfo.realmGet$icon(), infoData.descInfo);
        mGrantDialog.setOnAuthListener(new SpapAuthDialog.OnAuthListener() {
            @Override
            public void onAuthAllow() {
                // An allowed login stores the sp_o_id from the auth payload under the applet's aid
                // and returns the code. An allowed getLocationPosition saves the location grant
                // for the aid, so later calls skip the dialog, and then starts locating.
                if (infoData.methodName.equals("login")) {
                    setLoginStatistic();
                    if (infoData.grantInfo1 != null && infoData.grantInfo1 instanceof AppletAuthCodeData) {
                        AppletSp.getInstance().setAppletSpOId(String.valueOf(mAppInfo.realmGet$aid()), ((AppletAuthCodeData) infoData.grantInfo1).data.sp_o_id);
                        authCodeCallback(true, infoData.callback, ((AppletAuthCodeData) infoData.grantInfo1).data.code, -1, "");
                    }
                } else if (infoData.methodName.equals("getLocationPosition")) {
                    AppletSp.getInstance().setGrantLocation(String.valueOf(mAppInfo.realmGet$aid()), true);
                    getLocationInfo(infoData.argument1, infoData.callback);
                }
                // After the current dialog is dismissed, the handled head is removed and the next
                // request is shown after a 300 ms delay posted on the WebView.
                dismissGrantDialog();
                if (mGrantList.size() > 0) {
                    mGrantList.remove(0);
                }
                if (mGrantList.size() > 0) {
                    mWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showGrantDialog(mGrantList.get(0));
                        }
                    }, 300);
                }
            }

            @Override
            public void onAuthReject() {
                // Rejecting answers error 1001 to every request except login, drops all queued
                // requests without answering them, and finishes the host activity.
                if (!infoData.methodName.equals("login")) {
                    SPBridgingCallback.getInstance().errorCallback(mWebView, infoData.callback, 1001, "");
                }
                mGrantList.clear();
                dismissAuthDialog();
                mActivity.finish();
            }
        });
        mGrantDialog.show(mActivity.getSupportFragmentManager(), infoData.methodName);
    }

    /**
     * Dismisses only while the dialog is showing; otherwise the reference is kept.
     */
    private void dismissGrantDialog() {
        if (mGrantDialog != null && mGrantDialog.isShowing()) {
            mGrantDialog.dismissDialog();
            mGrantDialog = null;
        }
    }

    /**
     * Records an analytics event only for two specific applet names; other applets record nothing.
     */
    private void setLoginStatistic() {
        if (mAppInfo == null) {
            return;
        }
        if ("考勤打卡".equals(mAppInfo.realmGet$name())) {
            StatisticsUtil.onEvent(mContext, "A_C_Attendance_concur", "71发现页更多应用-考勤授权同意");
        } else if ("问卷调查".equals(mAppInfo.realmGet$name())) {
            StatisticsUtil.onEvent(mContext, "A_C_Questionnaire_concur", "68发现页更多应用-问卷授权同意");
        }
    }

    //执行 获取appCode 和 客户端授权信息的回调
    public void authCodeCallback(boolean isSuccess, String callback, String authCode, int errorCode, String errorMsg) {
        // Success yields [false, code]; failure yields [errorString] built from errorCode and
        // errorMsg.
        JsonArray array = new JsonArray();
        if (isSuccess) {
            array.add(false);
            array.add(authCode);
        } else {
            SPBridgingError error = new SPBridgingError(errorCode, errorMsg);
            array.add(error.toString());
        }
        SPBridgingCallback.dispatchCallback(mWebView, callback, array.toString());
    }

    private void dismissAuthDialog() {
        if (mAuthDialog != null && mAuthDialog.isShowing()) {
            mAuthDialog.dismissDialog();
            mAuthDialog = null;
        }
    }

    //底部选择 对话框
    public void showActionSheet(String[] data, String callback) {
        // Returns silently on an empty item list or a destroyed activity, so the applet gets no
        // callback in those cases.
        if (data == null || data.length <= 0 || mContext == null ||
                mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        final List<String> list = Arrays.asList(data);
        mBottomDialog = new BottomPopupDialog(mContext, list);
        mBottomDialog.showCancelBtn(true);
        mBottomDialog.setTitleSize(16);
        mBottomDialog.show();
        mBottomDialog.setCancelable(true);
        // Only item taps are answered here, as [false, {"index": position, "text": item}]. For
        // items ["Copy","Delete"], tapping the second sends [false,{"index":1,"text":"Delete"}].
        mBottomDialog.setOnItemClickListener((view, position) -> {
            if (mWebView != null) {
                JsonObject object = new JsonObject();
                JsonArray array = new JsonArray();
                object.addProperty("index", position);
                object.addProperty("text", list.get(position));
                array.add(false);
                array.add(object);
                String result = array.toString();
                LogUtil.i(TAG, "---showActonSheet---params:" + result);
                SPBridgingCallback.dispatchCallback(mWebView, callback, result);
            }
            mBottomDialog.dismiss();
        });
    }

    /**
     * The reference is dropped only when the sheet was showing.
     */
    public void hideActionSheet() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
            mBottomDialog = null;
        }
    }

    //显示 通用弹窗
    public void showModalDialog(String title, String content, String[] btns, String callBackKey) {
        // btns must be non-null, because its length picks the layout. With two or more labels the
        // first two are used; one label shows only the negative button; none hides both buttons.
        // Touching outside does not close the dialog.
        if (mContext == null) {
            return;
        }
        // Any previous modal is dismissed first, so only the latest callBackKey can be answered by
        // a button.
        dismissModalDialog();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        mCommonDialog = builder.create();
        mCommonDialog.setView(view);
        mCommonDialog.setCanceledOnTouchOutside(false);
        TextView negativeTv = (TextView) view.findViewById(R.id.negative_tv);
        TextView positiveTv = (TextView) view.findViewById(R.id.positive_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
        contentTv.setText(content);

        if (btns.length >= 2) {
            negativeTv.setText(btns[0]);
            positiveTv.setText(btns[1]);
        } else if (btns.length == 1) {
            negativeTv.setText(btns[0]);
            positiveTv.setVisibility(View.GONE);
        } else {
            negativeTv.setVisibility(View.GONE);
            positiveTv.setVisibility(View.GONE);
        }
        // The first button answers [0] and the second answers [1]; closing the dialog any other
        // way sends nothing.
        negativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    JsonArray array = new JsonArray();
                    array.add(0);
                    SPBridgingCallback.dispatchCallback(mWebView, callBackKey, array.toString());
                }
                mCommonDialog.dismiss();
            }
        });
        positiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(mContext, "--second--");
                if (mWebView != null) {
                    JsonArray array = new JsonArray();
                    array.add(1);
                    SPBridgingCallback.dispatchCallback(mWebView, callBackKey, array.toString());
                }
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }

    private void dismissModalDialog() {
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
            mCommonDialog = null;
        }
    }

    /**
     * Answers [false, {spapId, nickname, face, sex, country, province, city}] from the stored
     * user, with country fixed to CN. When no user is stored it answers error 1 "no data". The
     * stored user's area is dereferenced directly, so the record must carry one.
     */
    public void getUserInfo(String callback) {
        if (mWebView == null || mContext == null) {
            return;
        }
        UserDBModel model = UserSP.getInstance().getUserInfo();
        JsonObject object = new JsonObject();
        JsonArray mArray = new JsonArray();
        if (model != null) {
            object.addProperty("spapId", model.realmGet$spapId());
            object.addProperty("nickname", model.realmGet$nickname());
            object.addProperty("face", model.realmGet$face());
            object.addProperty("sex", model.realmGet$sex());
            object.addProperty("country", "CN");
            object.addProperty("province", model.realmGet$area().realmGet$province());
            object.addProperty("city", model.realmGet$area().realmGet$city());
            mArray.add(false);
            mArray.add(object);
        } else {
            SPBridgingError error = new SPBridgingError(1, "no data");
            mArray.add(error.toString());
        }

        String params = mArray.toString();
        LogUtil.i(TAG, "---getUserInfo----->params:" + params);
        SPBridgingCallback.dispatchCallback(mWebView, callback, params);
    }

    /**
     * 显示选择器
     *
     * @param type 类型selector, date, region
     */
    public void showPicker(String type, String defaultItem, String pickerdata, String callBackKey) {
        // selector expects pickerdata to be a JSON string array; date expects a JSON object with
        // fields, start and end; region passes the arguments unchanged to
        // AppletMainActivity.notifyShowAreaPicker. Any other type does nothing and sends no
        // callback.
        if ("selector".equalsIgnoreCase(type)) {
            String[] ss = GsonUtil.toBean(pickerdata, String[].class);
            showCommonPickerView(defaultItem, ss, callBackKey);
        } else if ("date".equalsIgnoreCase(type)) {
            showDatePicker(defaultItem, pickerdata, callBackKey);
        } else if ("region".equalsIgnoreCase(type)) {
            if (mContext != null) {
                if (mContext instanceof AppletMainActivity) {
                    ((AppletMainActivity) mContext).notifyShowAreaPicker(defaultItem, pickerdata, callBackKey);
                }
            }
        }
    }

    /**
     * Preselects the first item equal to defaultItem, or index 0 when none matches. For
     * ["A","B","B"] with default "B", the wheel starts at 1. Confirming answers [false, item].
     */
    private void showCommonPickerView(String defaultItem, String[] data, String callBackKey) {
        if (data == null || data.length <= 0) {
            return;
        }
        int defaultSelectOption = 0;
        for (int i = 0; i < data.length; i++) {
            String item = data[i];
            if (!StringUtil.isEmpty(item) && item.equals(defaultItem)) {
                defaultSelectOption = i;
                break;
            }
        }

        ArrayList<String> selectDatas = new ArrayList<>();
        Collections.addAll(selectDatas, data);
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtil.i(TAG, "-----showCommonPicker-->item:" + selectDatas.get(options1) +
                        "  option1:" + options1 + "  option2:" + option2 + "  option3:" + options3);
                if (mWebView != null) {
                    JsonArray array = new JsonArray();
                    array.add(false);
                    array.add(selectDatas.get(options1));
                    String params = array.toString();
                    LogUtil.i(TAG, "-----showCommonPicker-->params:" + params);
                    SPBridgingCallback.dispatchCallback(mWebView, callBackKey, params);
                }

            }
        });
        // Styling only; setSelectOptions applies the default index found above.
        builder.setTitleSize(16)//标题文字大小
                .setContentTextSize(18)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDividerColor(Color.parseColor("#cccccc"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#cccccc"))//设置没选中的着色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(Color.parseColor("#4393f9"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题的背景颜色
                .setSelectOptions(defaultSelectOption);   //设置默认选中项
        OptionsPickerView pickerView = new OptionsPickerView<>(builder);
        pickerView.setPicker(selectDatas);//添加数据源
        pickerView.show();
    }

    /**
     * pickerData must be a JSON object whose fields value picks both the wheels and the output
     * format. Unparseable JSON or a missing fields value returns without showing anything. A
     * missing start or end defaults to 1950-01-01 or 2060-01-01. The default date is skipped when
     * it is empty or equals the literal placeholder tested below, which leaves the current time
     * selected.
     */
    private void showDatePicker(String defualtDate, String pickerData, String callBack) {
        if (TextUtils.isEmpty(pickerData)) {
            return;
        }
        String fields = "";
        String startDate = "", endDate = "";
        try {
            JSONObject jsonObject = new JSONObject(pickerData);
            fields = jsonObject.optString("fields");
            startDate = jsonObject.optString("start");
            endDate = jsonObject.optString("end");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(fields)) {
            return;
        }
        String dateFormat = getDateFormat(fields);
        Calendar selectedDate = Calendar.getInstance();
        if (!StringUtil.isEmpty(defualtDate) && !defualtDate.equals("无")) {
            setDate(selectedDate, defualtDate, fields);
        }
        Calendar startDateCall = Calendar.getInstance();
        if (!StringUtil.isEmpty(startDate)) {  // 默认设置1950-01-01
            setDate(startDateCall, startDate, fields);
        } else {
            startDateCall.set(1950, 0, 1);
        }
        Calendar endDateCall = Calendar.getInstance();
        if (!StringUtil.isEmpty(endDate)) {
            setDate(endDateCall, endDate, fields);
        } else {
            endDateCall.set(2060, 0, 1);
        }
        LogUtil.w(TAG, "----showDatePicker-->startDate:" + startDate + "   endDate:" + endDateCall);
        // The chosen date is formatted with the pattern derived from fields; for example, fields
        // "time" answers [false, text shaped yyyy-MM-dd HH:mm].
        TimePickerView.Builder pickerBuilder = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePickerView pickerView, Date date, View v) {
                LogUtil.i(TAG, "-----showDatePicker--->" + DateUtil.dateToString(date, dateFormat) + "/" + date.getTime());
                if (mWebView != null) {
                    JsonArray array = new JsonArray();
                    array.add(false);
                    array.add(DateUtil.dateToString(date, dateFormat));
                    String params = array.toString();
                    SPBridgingCallback.dispatchCallback(mWebView, callBack, params);
                }
            }
        });
        pickerBuilder.setDividerColor(Color.parseColor("#cccccc"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#cccccc"))//设置没选中的着色
                .setContentSize(18)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(Color.parseColor("#4393f9"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setType(getDatePickType(fields))
                .setDate(selectedDate)
                .setRangDate(startDateCall, endDateCall);
        TimePickerView pickerView = new TimePickerView(pickerBuilder);
        pickerView.show();
    }

    /**
     * Parses dateStr as HH:mm for only-time and as yyyy-MM-dd otherwise. When parsing yields null
     * the calendar keeps its value, which for start and end is the current time rather than the
     * fixed defaults.
     */
    private void setDate(Calendar calendar, String dateStr, String fields) {
        Date date = DateUtil.stringToDate(dateStr, "only-time".equals(fields) ? "HH:mm" : "yyyy-MM-dd");
        if (date != null) {
            calendar.setTime(date);
        }
    }

    //获取时间选择器显示类型
    private boolean[] getDatePickType(String fields) {
        if ("year".equals(fields)) {
            return new boolean[]{true, false, false, false, false, false};
        } else if ("month".equals(fields)) {
            return new boolean[]{true, true, false, false, false, false};
        } else if ("day".equals(fields)) {
            return new boolean[]{true, true, true, false, false, false};
        } else if ("time".equals(fields)) {
            return new boolean[]{true, true, true, true, true, false};
        } else if ("only-time".equals(fields)) {
            return new boolean[]{false, false, false, true, true, false};
        } else {
            return new boolean[]{true, false, false, false, false, false};
        }
    }

    //获取时间选择器的时间格式
    private String getDateFormat(String fields) {
        String format;
        if ("year".equals(fields)) {
            format = "yyyy";
        } else if ("month".equals(fields)) {
            format = "yyyy-MM";
        } else if ("day".equals(fields)) {
            format = "yyyy-MM-dd";
        } else if ("time".equals(fields)) {
            format = "yyyy-MM-dd HH:mm";
        } else if ("only-time".equals(fields)) {
            format = "HH:mm";
        } else {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        return format;
    }

    /**
     * Turns a JSON pair like ["P","C"] into wheel indices by substring match. The province index
     * is the last province whose name contains P; the city index is the last matching city within
     * a matching province. Anything unmatched stays 0. Any exception, such as bad JSON or fewer
     * city lists than provinces, is printed and the indices found so far are returned.
     */
    private int[] getAreaDefaultSelectedItem(String defaultItems, List<DistrictModel> mProvinces, List<ArrayList<DistrictModel>> mCities) {
        int[] selectOption = new int[]{0, 0};
        try {
            String[] cities = GsonUtil.toBean(defaultItems, String[].class);
            if (cities != null && cities.length >= 2 && mProvinces.size() > 0) {
                String province = cities[0];
                String city = cities[1];
                if (!TextUtils.isEmpty(province)) {
                    for (int i = 0; i < mProvinces.size(); i++) {
                        String name = mProvinces.get(i).name;
                        if (name.contains(province)) {
                            selectOption[0] = i;
                            //根据city获取到city所在选项
                            if (!TextUtils.isEmpty(city)) {
                                for (int j = 0; j < mCities.get(i).size(); j++) {
                                    String cityTemp = mCities.get(i).get(j).name;
                                    if (cityTemp.contains(city)) {
                                        selectOption[1] = j;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectOption;
    }

    //显示地区选择器
    public void showAreaPickerView(List<DistrictModel> mProvinces, List<ArrayList<DistrictModel>> mCities, String defualtValue, String callBack) {
        // mCities must hold one city list per province, in the same order, because both the
        // default lookup and the selection index into it by province position. Confirming answers
        // [false, [province, city]] unless the activity is gone.
        int[] selectOptions = getAreaDefaultSelectedItem(defualtValue, mProvinces, mCities);

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                LogUtil.e("省-->" + mProvinces.get(options1).name);
                LogUtil.e("市-->" + mCities.get(options1).get(options2).name);
                if (mWebView != null && mActivity != null && !mActivity.isDestroyed()) {
                    JsonArray mArray = new JsonArray();
                    mArray.add(mProvinces.get(options1).name);
                    mArray.add(mCities.get(options1).get(options2).name);
                    JsonArray array = new JsonArray();
                    array.add(false);
                    array.add(mArray);
                    LogUtil.i("--applet--"+ array.toString());
                    SPBridgingCallback.dispatchCallback(mWebView, callBack, array.toString());
                }

            }
        });

        // Styling only; the two indices from getAreaDefaultSelectedItem set the initial province
        // and city.
        builder.setTitleSize(16)//标题文字大小
                .setContentTextSize(18)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDividerColor(Color.parseColor("#cccccc"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#cccccc"))//设置没选中的着色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSubmitColor(Color.parseColor("#4393f9"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleBgColor(Color.parseColor("#ffffff"))//标题的背景颜色
                .setSelectOptions(selectOptions[0], selectOptions[1]);

        OptionsPickerView pickerView = new OptionsPickerView<>(builder);

        pickerView.setPicker(mProvinces, mCities);//二级选择器
        pickerView.show();
    }

    /**
     * 调用客户端邮箱写邮件
     *
     * @param email
     */
    public void requestSendMail(String email, String callback) {
        // Without a configured mail account the user is sent to add one, and the applet callback
        // is neither stored nor answered. Otherwise the callback waits under
        // OPEN_ADRESS_BOOK_REQUEST_CODE for the compose screen's result, the screen opens
        // prefilled, and the mail task manager is started.
        if (mContext == null || mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        if (MailManager.getInstance().getAccount() == null) {  //邮箱没有初始化 则跳到添加邮箱
            AddAccountActivity.start(mContext);
        } else {
            putCallback(String.valueOf(OPEN_ADRESS_BOOK_REQUEST_CODE), callback);

            MailMessageViewModel messageViewModel = getMailMessageViewModel(email);
            WriteMailModel mModel = new WriteMailModel();
            mModel.mMessage = messageViewModel;
            mModel.writeType = 1;

            WriteMailActivity.startForResult(mContext, mModel);

            MailTaskManager.getInstance().startTask();
        }
    }

    /**
     * Parses {"to": [...], "subject", "content"} into a view model, skipping empty addresses and
     * leaving cc and bcc empty. Malformed JSON is printed, and the return in finally then hands
     * back a model holding only its defaults.
     */
    private MailMessageViewModel getMailMessageViewModel(String email) {
        MailMessageViewModel messageViewModel = new MailMessageViewModel();
        try {
            JSONObject jsonObject = new JSONObject(email);
            JSONArray jsonArray = jsonObject.optJSONArray("to");
            String subject = jsonObject.optString("subject");
            String content = jsonObject.optString("content");

            List<MailAddressDBModel> toList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String to = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(to)) {
                        MailAddressDBModel addressDBModel = new MailAddressDBModel();
                        addressDBModel.realmSet$mailAccount(to);
                        toList.add(addressDBModel);
                    }
                }
            }
            messageViewModel.toList = toList;
            messageViewModel.ccList = new ArrayList<>();
            messageViewModel.bccList = new ArrayList<>();

            messageViewModel.subject = subject;
            messageViewModel.htmlContent = content;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return messageViewModel;
        }
    }

    //打开地址簿，分享或转发
    public void getContactsList(String callback) {
        // The callback waits under select_contacts until onEventCall receives the chosen contacts.
        putCallback("select_contacts", callback);
        ForwardActivity.start(mContext, "", 10);
    }

    /**
     * 适用于转发图文消息，推荐好友等应用
     */
    public void requestSendMessage(String params, AppletDBModel model, String callBackKey) {
        // Expects {"to": [cubeIds], "type", "title", "url", "content"}. Without a title, a url or
        // at least one recipient, nothing is sent and no callback fires. One card message goes to
        // each recipient, carrying the applet's icon, name and aid and an operate command equal to
        // type. Each send answers the same callback separately, so three recipients yield three
        // answers and three toasts.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONArray jsonArray = jsonObject.optJSONArray("to");
            String type = jsonObject.optString("type","");
            String title = jsonObject.optString("title", "");
            String url = jsonObject.optString("url", "");   //跳转的url
            String content = jsonObject.optString("content");

            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url) || jsonArray == null || jsonArray.length() <= 0) {
                return;
            }
            for (int i=0; i<jsonArray.length(); i++) {
                String cubeId = jsonArray.getString(i);
                Map<String, Object> mapCmd = new HashMap<>();
                mapCmd.put("operate",type);
                CardMessage message = MessageManager.getInstance().createCardMessage(TextUtils.isEmpty(title) ? model.realmGet$name() : title,
                        content, url, cubeId, CubeSpUtil.getCubeUser().getCubeId(), model.realmGet$icon(), model.realmGet$name(), mapCmd, String.valueOf(model.realmGet$aid()));
                MessageManager.getInstance().sendMessage(mContext, message).compose(RxSchedulers.io_main())
                        .subscribe(new ApiSubscriber<CubeMessage>(mContext) {
                            @Override
                            protected void _onNext(CubeMessage cubeMessage) {
                                if (mWebView != null) {
                                    JsonArray array = new JsonArray();
                                    array.add(false);
                                    SPBridgingCallback.dispatchCallback(mWebView, callBackKey, array.toString());
                                }
                                ToastUtil.showToast(mContext, "分享成功");
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                if (mWebView != null) {
                                    JsonArray array = new JsonArray();
                                    SPBridgingError error = new SPBridgingError(code, message);
                                    array.add(error.toString());
                                    SPBridgingCallback.dispatchCallback(mWebView, callBackKey, array.toString());
                                }
                                ToastUtil.showToast(mContext, "分享失败");
                            }

                            @Override
                            protected void _onCompleted() {
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //打开相机
    public void openCamera(String sourceType, String callback) {
        // The source type picks the capture path. image uses the system camera followed by a
        // cropping step; video and all both open RecordVideoActivity after camera, audio and
        // storage permission are granted. Denied permission or an unknown type ends silently
        // without answering the applet.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        if ("image".equals(sourceType)) {
            RxPermissionUtil.requestCameraAndAudioPermission(mActivity).subscribe(isOpen -> {
                if (isOpen) {
                    // The callback is stored only after permission is granted, under the key that
                    // the later crop result also reads.
                    putCallback(String.valueOf(OPEN_FROM_CAMERA_REQUEST_CODE), callback);
                    String tmepCamDir = ConfigSP.getAppletTempPath();
                    File tempDir = new File(tmepCamDir);
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // A fresh timestamped file is created for each shot and exposed through
                    // FileUtil.getFileUri with read and write grant flags so the camera app can
                    // write it. The directory is created first if it is missing.
                    mCameraFile = new File(ConfigSP.getAppletTempPath(), System.currentTimeMillis()+".jpg");
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags( Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Uri uri = FileUtil.getFileUri(mContext, mCameraFile);
                    Log.e("fxz","---"+(uri == null ?" url is null。" : uri.getPath()));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    mActivity.startActivityForResult(intent, OPEN_FROM_CAMERA_REQUEST_CODE);

                }
            });
        } else if ("video".equals(sourceType)) {
            RxPermissionUtil.requestCameraAndAudioAndStroragePermission(mActivity).subscribe(new OnNextSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean value) {
                    if (value) {
                        // The video and all branches share this key with onActivityResult's
                        // RecordVideoActivity handling.
                        putCallback(String.valueOf(OPEN_CAMERA_REQUEST_CODE), callback);
                        RecordVideoActivity.start((BaseActivity) mContext);
                        mActivity.overridePendingTransition(R.anim.bottom_in, 0);
                    }
                }
            });
        } else if ("all".equals(sourceType)) {
            RxPermissionUtil.requestCameraAndAudioAndStroragePermission(mActivity).subscribe(new OnNextSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean value) {
                    if (value) {
                        putCallback(String.valueOf(OPEN_CAMERA_REQUEST_CODE), callback);
                        RecordVideoActivity.start((BaseActivity) mContext);
                        mActivity.overridePendingTransition(R.anim.bottom_in, 0);
                    }
                }
            });
        }
    }

    //打开相册
    public void openAlbum(String sourceType, boolean multiple, String callback) {
        // multiple allows up to 9 selections, otherwise 1. An unrecognized source type opens
        // nothing. The selected paths return through onActivityResult under
        // OPEN_ALBUM_REQUEST_CODE.
        boolean openImage = false;
        boolean openVideo = false;
        int maxSelectNum = multiple ? 9 : 1;
        if ("image".equals(sourceType)) {
            openImage = true;
        } else if ("video".equals(sourceType)) {
            openVideo = true;
        } else if ("all".equals(sourceType)) {
            openImage = true;
            openVideo = true;
        }

        if (openImage || openVideo) {
            // Copied into effectively final locals so the anonymous subscriber can capture them.
            boolean getVideo = openVideo;
            boolean getImg = openImage;
            RxPermissionUtil.requestStoragePermission(mActivity).subscribe(new OnNextSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean value) {
                    if (value) {
                        putCallback(String.valueOf(OPEN_ALBUM_REQUEST_CODE), callback);
                        EasyPhotos.createAlbum(mActivity, false, GlideEngine.getInstance())
                                .setCount(maxSelectNum)
                                .appletStart(OPEN_ALBUM_REQUEST_CODE, getVideo, getImg);
                    }
                }
            });
        }
    }

    //APPLET 上传文件
    public void uploadFile(String opts, String callback) {
        // Reads url, headers, name (the form field key), path and data from opts; headers and data
        // are flattened into string maps. The file must exist (a toast shows otherwise), url and
        // path must be non-empty, and isUploadablePath must accept the path. Start, progress,
        // error and finish events all go to the same callback through uploadCallback.
        try {
            JSONObject jsonObject = new JSONObject(opts);
            String url = jsonObject.optString("url");
            JSONObject headers = jsonObject.optJSONObject("headers");
            String key = jsonObject.optString("name");
            String path = jsonObject.optString("path");
            JSONObject formData = jsonObject.optJSONObject("data");
            Map<String, String> headerMap = getHeaders(headers);
            Map<String, String> params = getHeaders(formData);
            if (!com.drasalia.utils.FileUtil.isFileExists(path)){
                ToastUtil.showToast(mContext,"文件不存在");
                return;
            }

            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
                LogUtil.i(TAG, "----sendGroupFile----url or path is empty.");
                return;
            }
            if (!isUploadablePath(path)) {
                LogUtil.e(TAG, "----uploadFile----path is not allowed.");
                return;
            }
            // The url is also passed to the listener constructor as its tag, so events from this
            // task reach this listener.
            UploadTask<String> task = QueueUploadUtil.upload(url, headerMap, params, key, path, url);
            task.register(new UploadListener<String>(url) {
                @Override
                public void onStart(Progress progress) {
                    LogUtil.i(TAG, "----onStart----" + progress);
                    uploadCallback(1, progress, "", callback);
                }

                @Override
                public void onProgress(Progress progress) {
                    LogUtil.i(TAG, "----onProgress----" + progress);
                    uploadCallback(2, progress, "", callback);
                }

                @Override
                public void onError(Progress progress) {
                    LogUtil.i(TAG, "----onError----" + progress);
                    uploadCallback(4, progress, "", callback);
                }

                @Override
                public void onFinish(String s, Progress progress) {
                    LogUtil.i(TAG, "-----onFinish---" + s + " /" + progress);
                    uploadCallback(5, progress, s, callback);
                }

                @Override
                public void onRemove(Progress progress) {
                    LogUtil.i(TAG, "----onRemove----p:" + progress);
                }
            });
            task.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //应用私有目录中只允许上传applet临时文件夹内的文件
    private boolean isUploadablePath(String path) {
        try {
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps a sibling such as appdata2 from matching the prefix
            // appdata.
            String dataDir = new File(mContext.getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
            if (!target.startsWith(dataDir)) {
                return true;
            }
            String tempDir = new File(mTempDir).getCanonicalPath() + File.separator;
            return target.startsWith(tempDir);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a JSON object's entries into a string map, skipping empty keys and empty values.
     * optString turns numbers and booleans into text, so {"n": 5} yields n=5. A null object yields
     * an empty map. Both request headers and form fields use it.
     */
    private Map<String, String> getHeaders(JSONObject heads) {
        Map<String, String> headers = new HashMap<>();
        if (heads != null) {
            Iterator it = heads.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                String value = heads.optString(key);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                headers.put(key, value);
            }
        }
        return headers;
    }

    /**
     * Operation codes: 1 (start) and 2 (progress) send false followed by two size figures; 4
     * (error) sends error 100; 5 (finish) sends [false, currentSize, totalSize, serverResponse].
     * Only the finish event goes through dispatchCallback; the others go through callCallback.
     */
    private void uploadCallback(int opeation, Progress progress, String ret, String callBack) {
        Log.e("fxz","===currentThrad is main==:"+AppUtil.isMainThread());
        Log.e("fxz", "--->###-->" + progress.toString());
        JsonArray array = new JsonArray();
        switch (opeation) {
            case 1:
                array.add(false);
                array.add(progress.totalSize / 2);
                array.add(progress.totalSize);
                break;
            case 2:
                array.add(false);
                array.add(progress.totalSize / 2);
                array.add(progress.totalSize);
                break;
            case 3:
                array.add(true);
                break;
            case 4:
                SPBridgingError error = new SPBridgingError(100, "down failed");
                array.add(error.toString());
                break;
            case 5:
                array.add(false);
                array.add(progress.currentSize);
                array.add(progress.totalSize);
                array.add(ret);
                break;
        }
        if (opeation == 5) {
            SPBridgingCallback.dispatchCallback(mWebView, callBack, array.toString());
        } else {
            SPBridgingCallback.callCallback(mWebView, callBack, array.toString());
        }
    }

    //APPLET内置方法 下载文件
    public void downloadFile(String opts, String callback) {
        try {
            JSONObject jsonObject = new JSONObject(opts);
            String url = jsonObject.optString("url");
            JSONObject headers = jsonObject.optJSONObject("headers");
            String path = jsonObject.optString("path");
            Map<String, String> map = getHeaders(headers);
            // The save directory is derived before the url is checked; see getSavePath for the
            // normalization.
            String dest = getSavePath(path);
            LogUtil.i(TAG, "---downloadFile---path:" + path + "  url:" + url + "   dest:" + dest);
            if (TextUtils.isEmpty(url)) {
                LogUtil.e(TAG, "bridging url is empty.");
                return;
            }
            if (url.contains("data:image") && url.contains("base64")) {
                Bitmap bitmap = ImageUtil.decodeBase64(url);
                JsonArray array = new JsonArray();

                if (bitmap != null) {
                    File file = SDCardUtil.creatSDDir(dest);
                    String localPath = "";
                    if (file != null) {
                        localPath = file.getAbsolutePath();
                    }
                    ImageUtil.saveImageToGallery(mContext, bitmap, localPath);
                    array.add(false);
                    array.add(100);
                    array.add(100);
                    array.add(localPath);
                    SPBridgingCallback.dispatchCallback(mWebView, callback, array.toString());
                } else {
                    array.add(true);
                    SPBridgingCallback.dispatchCallback(mWebView, callback, array.toString());
                }
            } else {
                DownloadListener downListener = new DownloadListener(url) {
                    @Override
                    public void onStart(Progress progress) {
                        LogUtil.i(TAG, "----d------onStart------------" + progress.totalSize);
                        dloadCallback(1, callback, progress);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        LogUtil.i(TAG, "-----d-------onProgress----------" + progress.fraction + "/" + progress.totalSize);
                        dloadCallback(2, callback, progress);
                    }

                    @Override
                    public void onError(Progress progress) {
                        LogUtil.i(TAG, "------d------onError----------" + (progress.exception != null ? progress.exception.getMessage() : "  why?"));
                        dloadCallback(3, callback, progress);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        LogUtil.i(TAG, "------d--------onFinish--------" + file.getPath() + "  progress:" + progress.toString());
                        try {
                            // Downloads into the album are announced to the media scanner so
                            // galleries list them. A failure there is printed and does not block
                            // the completion callback.
                            if ("album".equals(path)) {
                                Uri uri = Uri.fromFile(file);
                                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dloadCallback(4, callback, progress);
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        LogUtil.i(TAG, "-------d---------onRemove------");
                    }
                };

                // The url is recorded so removeDownloadTask can remove the task by that tag when
                // the bridge is destroyed.
                DownloadFileApi.getInstance(dest).downloadFileCallByAppletBridge(url, map, dest, downListener);
                mDownloadTaskList.add(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalizes the applet's relative path. album becomes album/; otherwise leading slashes are
     * stripped and a trailing slash is added, so /docs/pdf becomes docs/pdf/ and ///a/ becomes a/.
     * A lone / stays / because the loop keeps at least one character, and an empty path gives an
     * empty string.
     */
    private String getSavePath(String path) {
        String dest = "";
        if ("album".equals(path)) {
            dest = "album/";
        } else if (!TextUtils.isEmpty(path)) {
            String tempPath = path;
            while (tempPath.startsWith("/") && tempPath.length() > 1) {
                tempPath = tempPath.substring(1);
            }
            if (!tempPath.endsWith("/")) {
                tempPath = tempPath + "/";
            }
            dest = tempPath;
        }
        return dest;
    }

    /**
     * Operations 1 and 2 send [false, fraction*totalSize, totalSize]; for a fraction of 0.25 of
     * 4000 bytes that is [false, 1000.0, 4000]. Operations 3 and 5 send error 1, and 4 also
     * appends the local file path. Only completion goes through dispatchCallback; the rest go
     * through callCallback.
     */
    private void dloadCallback(int opeation, String callBack, Progress progress) {
        JsonArray array = new JsonArray();
        switch (opeation) {
            case 1:
                array.add(false);
                array.add(progress.fraction * progress.totalSize);
                array.add(progress.totalSize);
                break;
            case 2:
                array.add(false);
                array.add(progress.fraction * progress.totalSize);
                array.add(progress.totalSize);
                break;
            case 3:     //失败
            case 5:     //移除
                SPBridgingError error = new SPBridgingError(1, "error or remove");
                array.add(error.toString());
                break;
            case 4: //完成
                array.add(false);
                array.add(progress.fraction * progress.totalSize);
                array.add(progress.totalSize);
                array.add(progress.filePath);
                break;
        }
        if (opeation == 4) {
            SPBridgingCallback.dispatchCallback(mWebView, callBack, array.toString());
        } else {
            SPBridgingCallback.callCallback(mWebView, callBack, array.toString());
        }
    }

    /**
     * Removes every download this bridge started, using its url as the tag; the list itself is not
     * cleared.
     */
    private void removeDownloadTask() {
        for (String tag : mDownloadTaskList) {
            OkDownload.getInstance().removeTask(tag);
        }
    }

    //设置 title
    public void setNavBarTitle(String txt) {
        // Only an AppletMainActivity host shows the title; other hosts ignore it.
        if (mContext != null) {
            if (mContext instanceof AppletMainActivity) {
                ((AppletMainActivity) mContext).setTitle(txt);
            }
        }
    }

    //预览图片
    public void previewImage(int index, String[] urls) {
        // Opens the image viewer at the given index within urls; no callback is involved.
        if (mContext != null) {
            PreviewImage2Activity.start(mContext, index, urls);
        }
    }

    //获取定位信息
    public void getLocationPosition(String opts, String callback) {
        // After location permission is granted, a grant already stored for this applet's aid goes
        // straight to locating. Otherwise the request joins the grant queue, and locating starts
        // only when the user allows. Denied permission sends nothing, and mAppInfo must already be
        // set.
        RxPermissionUtil.requestLocationPermission(mActivity).compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            if (AppletSp.getInstance().getIsGrantLocation(String.valueOf(mAppInfo.realmGet$aid()))) {
                                getLocationInfo(opts, callback);
                            } else {
                                AppletGrantInfoData grantInfoData = new AppletGrantInfoData(callback, "getLocationPosition", opts, "", mContext.getString(R.string.location_auth_info));
                                manageShowGrantDialog(grantInfoData);
                            }
                        }
                    }
                });

    }

    /**
     * Shows a standalone location consent dialog outside the grant queue. Allowing saves the grant
     * and starts locating; rejecting answers error 1001 and finishes the activity.
     */
    private void showGrantLocation(String opts, String callback) {
        if (mAppInfo == null) {
            return;
        }
        dismissLocationDialog();
        mGrantLocationDialog = new SpapAuthDialog();
        mGrantLocationDialog.setData(mAppInfo.realmGet$name(), mAppInfo.realmGet$icon(), mContext.getString(R.string.location_auth_info));
        mGrantLocationDialog.setOnAuthListener(new SpapAuthDialog.OnAuthListener() {
            @Override
            public void onAuthAllow() {
                AppletSp.getInstance().setGrantLocation(String.valueOf(mAppInfo.realmGet$aid()), true);
                getLocationInfo(opts, callback);
                dismissLocationDialog();
            }

            @Override
            public void onAuthReject() {
                SPBridgingCallback.getInstance().errorCallback(mWebView, callback, 1001, "");
                dismissLocationDialog();
                mActivity.finish();
            }
        });
        mGrantLocationDialog.show(mActivity.getSupportFragmentManager(), "location");
    }

    private void dismissLocationDialog() {
        if (mGrantLocationDialog != null && mGrantLocationDialog.isShowing()) {
            mGrantLocationDialog.dismissDialog();
            mGrantLocationDialog = null;
        }
    }

    /**
     * opts must be a JSON object. enableHighAccuracy (default true) picks high-accuracy or
     * battery-saving mode, and timeout defaults to 10000 ms. A single fix is requested.
     * notifyChangeTitle(1) is sent once locating starts, and notifyChangeTitle(0) when the
     * listener fires. Invalid opts are printed and no callback is sent.
     */
    private void getLocationInfo(String opts, String callback) {
        try {
            JSONObject jsonObject = new JSONObject(opts);
            boolean isHighAccuracy = jsonObject.optBoolean("enableHighAccuracy", true);
            long timeOut = jsonObject.optLong("timeout", 10 * 1000L);
            jsonObject.optLong("maximumAge", 0L);

            // ******** 地图定位 ********
            AMapLocationClient locationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationOption.setNeedAddress(true);
            // 设置定位模式为高精度模式// 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络, 默认为高精度模式
            //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
            //仅用设备定位模式：不支持室内环境的定位，仅使用GPS进行定位；
            //低功耗定位模式：不会使用GPS和其他传感器，仅使用网络定位（Wi-Fi和基站定位）；
            locationOption.setLocationMode(isHighAccuracy?AMapLocationClientOption.AMapLocationMode.Hight_Accuracy:AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setInterval(1000);// 设置发起定位请求的时间间隔, 仅当mLocationMode不为Battery_Saving时有效
            // 设置定位间隔,单位毫秒,默认为2000ms,可选
            locationOption.setOnceLocation(true);   //单次定位
            // A timeout of 8000 ms or less is replaced by 100000 ms, and larger values pass
            // through: 5000 becomes 100000, while the 10000 default and 15000 stay as given.
            locationOption.setHttpTimeOut(timeOut<=8000?100000L:timeOut);  //设置网络请求超时时间。默认为30秒。在仅设备模式下无效
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Success sends a JSON object through successCallback with accuracy, latitude,
                    // longitude, speed, heading, name and address. A nonzero AMap error code sends
                    // error 3001 with the message "code info". A null location answers nothing.
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            double latitude = aMapLocation.getLatitude();//获取纬度
                            double longitude = aMapLocation.getLongitude();//获取经度
                            double accuracy = aMapLocation.getAccuracy();//获取精度信息
                            aMapLocation.getTime();//获取定位时间
                            String address = aMapLocation.getAddress();   //获取具体地址
                            String poiName = aMapLocation.getPoiName(); //获取POI信息
                            float speed = aMapLocation.getSpeed(); //获取速度信息
                            float bearing = aMapLocation.getBearing();//获取方向角信息

                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("accuracy", accuracy);   //位置精度
                            jsonObject.addProperty("latitude", latitude); //纬度
                            jsonObject.addProperty("longitude", longitude);   //经度
                            jsonObject.addProperty("speed", speed);   //速度,以米/秒计
                            jsonObject.addProperty("heading", bearing);   //方向
                            jsonObject.addProperty("name", poiName);   //位置名称
                            jsonObject.addProperty("address", address);   //地址
                            SPBridgingCallback.getInstance().successCallback(mWebView, callback, jsonObject);
                        } else {
                            int errorCode = aMapLocation.getErrorCode();
                            String errorInfo = aMapLocation.getErrorInfo();
                            SPBridgingCallback.getInstance().errorCallback(mWebView, callback, 3001, errorCode + " " + errorInfo);
                        }
                    }
                    // Runs for every listener call, including a null location, so the title
                    // indicator is always reset.
                    notifyChangeTitle(0);
                }
            });
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
            notifyChangeTitle(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyChangeTitle(int value) {
        if (mActivity != null && mActivity instanceof AppletMainActivity) {
            ((AppletMainActivity) mActivity).notifyChangeTitle(value);
        }
    }

    /**
     * Only the text and duration are used; icon is not passed on.
     */
    public void showToast(String txt, String icon, int duration) {
        ToastUtil.showToast(txt, duration);
    }

    public void hideToast() {
        ToastUtil.Cancel();
    }

    /**
     * txt is not passed on; the activity shows its own loading view.
     */
    public void showLoading(String txt) {
        if (mActivity != null && mActivity instanceof AppletMainActivity) {
            ((AppletMainActivity) mActivity).showLoading();
        }
    }

    public void hideLoading() {
        if (mActivity != null && mActivity instanceof AppletMainActivity) {
            ((AppletMainActivity) mActivity).hideLoading();
        }
    }

    /**
     * Returned synchronously as a JSON string rather than through a callback. window reuses the
     * screen object, and language is fixed to zh_cn.
     */
    public String getDeviceInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("id", DeviceUtil.getDeviceId(mContext));
        object.addProperty("brand", DeviceUtil.getPhoneBrand());
        object.addProperty("model", DeviceUtil.getPhoneModel());
        JsonObject screenObject = new JsonObject();
        screenObject.addProperty("width", ScreenUtil.screenWidth);
        screenObject.addProperty("height", ScreenUtil.screenHeight);
        object.add("screen", screenObject);
        object.add("window", screenObject);
        object.addProperty("language", "zh_cn");
        JsonObject osObject = new JsonObject();
        osObject.addProperty("platform", "Android");
        osObject.addProperty("release", DeviceUtil.getPhoneRelease());
        osObject.addProperty("arch", DeviceUtil.getPhoneAbi());
        object.add("os", osObject);
        object.addProperty("version", AppUtil.getVersionName(mContext));
        return object.toString();
    }

    /**
     * Dismisses the auth and modal dialogs, removes tracked downloads, dismisses the location
     * dialog, and then starts the asynchronous deletion of the temp directory.
     */
    public void onDestroy() {
        dismissAuthDialog();
        dismissModalDialog();
        removeDownloadTask();
        dismissLocationDialog();
        deleteAllTempFile();
    }

    private void deleteAllTempFile() {
        // deleteDir runs on the scheduler chosen by RxSchedulers.io_main, and its boolean result
        // goes to an empty subscriber, so a failed deletion is not reported anywhere.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean success = com.drasalia.utils.FileUtil.deleteDir(mTempDir);
                subscriber.onNext(success);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.io_main()).subscribe(new OnNoneSubscriber());
    }
}
