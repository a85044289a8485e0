package com.garsavan.spap.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.LogIMUtils;
import com.drasalia.utils.log.LogUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.QueueUploadUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.NoDisturbingData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.data.repository.UpdateRepository;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.GuideSP;
import com.garsavan.spap.mail.repository.MailMessageRepository;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.LoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 主界面
 */

public class MainPresenter extends MainContract.Presenter {

    private static final int CONTACTS = 200;

    public MainPresenter(Context context, MainContract.View view) {
        super(context, view);
    }

    //刷新Token
    @Override
    public void refreshToken() {
        LogIMUtils.logIM("elapsed-time", " - > 刷新Token接口请求");
        LoginManager.getInstance().refreshToken()
                .compose(RxSchedulers.<RefreshTokenData>io_main())
                .subscribe(new ApiSubscriber<RefreshTokenData>(mContext, "post_refresh_token") {
                    @Override
                    protected void _onNext(RefreshTokenData refreshTokenData) {
                        LogIMUtils.logIM("elapsed-time", " - > 刷新Token接口请求成功");
                        mView.refreshToken(refreshTokenData);
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void queryUnreadEmailAndSchedule() {
        Observable.zip(ApiFactory.getInstance().unReadScheduleCount(DateUtil.getCurrentTimeMillis()),
                MailMessageRepository.getInstance().queryAllAccountUnreadMailCount().map(list -> list == null ? 0 : list.size()),
                new ScheduleCountCombiner(this))
                .compose(RxSchedulers.<Integer>io_main())
                .subscribe(new OnNextSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        if (mView != null) {
                            mView.queryUnreadEmailAndScheduleSuccess(count);
                        }
                    }
                });
    }

    @Override
    public void getNoDisturbingList() {
        ApiFactory.getInstance().getNoDisturbingList()
                .compose(RxSchedulers.<NoDisturbingData>io_main())
                .subscribe(new NoDisturbingSubscriber(this, mContext));
    }

    @Override
    public void uploadAliyunDeviceToken(final String aliDeviceToken) {
        //将阿里云推送的设备码上传
        LoginManager.getInstance()
                .uploadDeviceToken(aliDeviceToken)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData result) {
                        LogUtil.i("wgk", "deviceToken上传成功: " + aliDeviceToken);
                        if (result != null) {
                            LogUtil.d("zzx", result.toString());
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.i("wgk", "deviceToken上传失败: " + message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void getNewVersion() {
        UpdateRepository.getInstance().getAppVersionInfo()
                .compose(RxSchedulers.<AppVersionData>io_main())
                .subscribe(new ApiSubscriber<AppVersionData>(mContext) {
                    @Override
                    protected void _onNext(AppVersionData appVersionData) {
                        if (mView != null) {
                            mView.queryAppVersion(appVersionData);
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    public void requestContact(MainActivity activity) {

    }

    final void checkInfo(final MainActivity activity) {
        // The dialog is a static field on MainActivity, so one shared instance guards against
        // stacking a second prompt on top of a visible one.
        if(MainActivity.dialog != null && MainActivity.dialog.isShowing()){//弹窗是显示状态
            return;
        }


        final int requestContactCount = GuideSP.getInstance().getRequestContactCount();
        // Count 0 means the user has never tapped "好" in the custom prompt, so the explanatory
        // dialog is shown first; any higher value goes straight to the system permission request.
        if(requestContactCount < 1){
            // After more than one "不允许" tap (second counter above 1), the custom prompt is skipped
            // and the system request is made directly.
            if(GuideSP.getInstance().getRequestContactCount2() > 1) {
                requestPermissions(activity);
                return;
            }

            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View contentView = layoutInflater.inflate(R.layout.dialog_common, null);

            TextView negativeTV = (TextView) contentView.findViewById(R.id.negative_tv);
            negativeTV.setText("不允许");

            TextView positiveTV = (TextView) contentView.findViewById(R.id.positive_tv);
            positiveTV.setText("　好　");

            TextView contentTV = (TextView) contentView.findViewById(R.id.content_tv);
            contentTV.setText("您将上传手机通讯录到我们的服务器用于匹配和推荐朋友。我们只通过号码特征来识别用户，不会保存您通讯录朋友的原始号码。");

            TextView titleTV = (TextView) contentView.findViewById(R.id.title_tv);
            Typeface face = Typeface.defaultFromStyle(Typeface.NORMAL);
            titleTV.setTypeface(face);
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText("“司派”想访问您的通讯录");

            // Built with mContext rather than the activity passed in, and cannot be dismissed by
            // back or outside touch, so only the two buttons close it.
            MainActivity.dialog = new AlertDialog.Builder(mContext).create();
            MainActivity.dialog.setView(contentView);
            MainActivity.dialog.setCanceledOnTouchOutside(false);
            MainActivity.dialog.setCancelable(false);

            negativeTV.setOnClickListener(v -> {
                //点击"不允许"
                //已请求次数 + 1
                GuideSP.getInstance().setRequestContactCount2(GuideSP.getInstance().getRequestContactCount2() + 1);
                MainActivity.dialog.dismiss();
            });

            positiveTV.setOnClickListener(v -> {
                //点击"好"
                //已经允许
                GuideSP.getInstance().setRequestContactCount(requestContactCount + 1);

                requestPermissions(activity);

                MainActivity.dialog.dismiss();
            });

            MainActivity.dialog.show();
        }else{
            //取消显示请求页
            //弹出系统对话框
            requestPermissions(activity);
        }
    }

    private void requestPermissions(MainActivity activity) {
        RxPermissionUtil.requestContactsPermission(activity, "使用该功能需要通讯录权限，请前往系统设置开启权限。")
                .compose(RxSchedulers.<Boolean>io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        // A denied permission only ends the flow; nothing is recorded here.
                        if (granted) {
                            getContact();
                        }
                    }
                });
    }

    private void getContact() {
        long lastRequestTime = GuideSP.getInstance().getRequestContact();
        long currentTime = System.currentTimeMillis();

        // Contacts are queried at most once per 24 hours: 24*60*60*1000 = 86,400,000 ms since the
        // stored request time. The stored time is only read here, never written.
        if(currentTime - lastRequestTime > 24*60*60*1000 && mView != null){
            LogUtil.d("zzx_guide", "开始查询通讯录");
            mView.getContact();
        }
    }

    /**
     * Sends only the first number of each contact, so every contact must have at least one phone
     * or get(0) throws.
     */
    public void getServerPhContacts(List<PhoneContactViewModel> contacts) {
        List<String> mobiles = new ArrayList<>();
        for (PhoneContactViewModel contact : contacts) {
            mobiles.add(contact.phones.get(0));
        }

        ContactManager.getInstance().queryContactByMobile(mobiles)
                .compose(RxSchedulers.<RegisterUsersListData>io_main())
                .subscribe(new ApiSubscriber<RegisterUsersListData>(mContext) {

                    @Override
                    protected void _onNext(RegisterUsersListData data) {
                        if(mView != null){
                            // A null response, null list and empty list are all reported to the
                            // view as null.
                            if(data == null || data.users == null || data.users.isEmpty()){
                                mView.servesMobileSuccess(null);
                            }else{
                                mView.servesMobileSuccess(data.users);
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("请求失败：" + "errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    public void uploadLog() {
        String uploadUrl = AppManager.getBaseUrl();
        String logPath = ConfigSP.getLogPath();
        List<String> fileNames = FileUtil.listFiles(new File(logPath));
        List<String> uploadFiles = new ArrayList<>();

        String suffix = null;
        for(String fileName : fileNames){
            // Files whose names contain "_up" have already been uploaded and renamed, so they are
            // skipped.
            if(fileName.contains("crash") && !fileName.contains("_up")){
                uploadFiles.add(fileName);
                // Takes the text between the last "crash" and the final four characters. For
                // "app_crash20240101.log" this gives "20240101". With several crash files only the
                // last one's suffix is kept.
                suffix = fileName.substring(fileName.lastIndexOf("crash") + "crash".length(), fileName.length() - ".log".length());
                LogUtil.i("zzx_time", suffix);
            }
        }

        // Returning here also keeps the null suffix out of contains() below, which would throw on
        // null.
        if(uploadFiles.size() == 0){//没有日志需上传
            return;
        }

        for(String fileName : fileNames){
            LogUtil.i("zzx_time", fileName + "====" + suffix);
            // Adds non-crash logs that share the crash file's suffix, so related logs go up in the
            // same batch.
            if(fileName.contains(suffix) && !fileName.contains("_up")&& !fileName.contains("crash")){
                uploadFiles.add(fileName);
            }
        }

        for (String file : uploadFiles) {
            UploadTask<String> task = QueueUploadUtil.uploadLog(uploadUrl + "/s50/log/upload", file);
            task.register(new UploadListener<String>(file) {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onProgress(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {

                }

                @Override
                public void onFinish(String s, Progress progress) {
                    // After upload the file is renamed with "_up" so the next call skips it.
                    // Failed uploads keep their name and are retried on a later call.
                    if(file.contains(".log")){
                        new File(file).renameTo(new File(file.replace(".log", "_up.log")));
                    }else if(file.contains(".txt")){
                        new File(file).renameTo(new File(file.replace(".txt", "_up.txt")));
                    }
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });
            task.start();
        }
    }
}
