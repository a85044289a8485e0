/*
 * Shows the installed app version on an about screen, with entries for the policy pages, feedback,
 * an internal test screen, release notes and an update check. The presenter fetches the latest
 * version info once in initData and the introduce count on every onResume. Results come back
 * through getAppVersionSuccess and showIntroduceCount, which store them in mAppVersionData,
 * isNeeddata and versionHis. The check-update row then shows either the update dialog built from
 * mAppVersionData or a no-update dialog. Confirming an update opens a progress dialog and
 * downloads the APK, or reuses a local copy whose MD5 matches. installApk then starts the system
 * installer only if the file's MD5 matches the server value.
 */
package com.garsavan.spap.ui.mine.setting.settinglower;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drasalia.utils.AppUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.VersionUtil;
import com.garsavan.cubeware.ui.chat.activity.innertest.InnerTestActivity;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;
import com.garsavan.spap.data.model.viewmodel.FileInfo;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.ui.mine.feedback.FeedBackActivity;
import com.garsavan.spap.utils.DownloadUtil;
import com.garsavan.spap.utils.StatisticsUtil;

import java.io.File;
import java.text.NumberFormat;

public class AboutSpapActivity extends BaseActivity<AboutSpapPresenter> implements AboutSpapContact.View {

    private TextView mServiceAgreementTv;
    private TextView mFeedbackTv;
    private ImageView mBackIv;
    private TextView mAppVersionTv;
    /**
     * Latest version response from the server. It is null until getAppVersionSuccess runs, and the
     * update dialog, the download and the install check all read it.
     */
    private AppVersionData mAppVersionData;
    private TextView mVersionTvNum;
    private TextView introduceNumTv;//版本介绍的数量
    private LinearLayout mVersionll;
    private LinearLayout versionHisLl;
    /**
     * Set to true only in getAppVersionSuccess, when the server version compares newer; nothing
     * here sets it back to false.
     */
    private boolean isNeeddata = false;//是否有可用的新版本数据
    /**
     * Last introduce-count response; its timestamp is saved when the user opens the release notes.
     */
    private VersionIntroduceNumData versionHis;


    /**
     * Starts this screen from the given Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutSpapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_sapa;
    }

    @Override
    protected AboutSpapPresenter createPresenter() {
        return new AboutSpapPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mBackIv = (ImageView) findViewById(R.id.title_back);
        mAppVersionTv = (TextView) findViewById(R.id.app_version_tv);
        mServiceAgreementTv = (TextView) findViewById(R.id.service_agreement_tv);
        mFeedbackTv = (TextView) findViewById(R.id.feedback_tv);
        mVersionTvNum = (TextView) findViewById(R.id.version_tv_num);
        mVersionll = (LinearLayout) findViewById(R.id.version_ll);
        versionHisLl=(LinearLayout) findViewById(R.id.version_his_ll);
        introduceNumTv=(TextView) findViewById(R.id.introduce_tv_num);
    }

    @Override
    protected void initData() {
        String versionName = AppUtil.getVersionName(this);
        // Cuts the name at the first underscore, so a name like 2.3.1_beta is shown as v2.3.1.
        if (versionName.contains("_")) {
            versionName = versionName.substring(0, versionName.indexOf("_"));
        }
        mAppVersionTv.setText("v" + versionName);
        // Asynchronous; the result arrives in getAppVersionSuccess, which may pop the update
        // dialog right away.
        mPresenter.getNewVersion();

        // Replaces the process-wide VM policy with the one built here. A builder's settings are
        // captured when build() is called, so only settings applied before that call take effect.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on each resume, so the introduce badge is refreshed whenever the screen
        // returns to the foreground.
        mPresenter.queryVersionCount();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself listens to all these views, and onClick dispatches by view id.
        mBackIv.setOnClickListener(this);
        mServiceAgreementTv.setOnClickListener(this);
        mFeedbackTv.setOnClickListener(this);
        mAppVersionTv.setOnClickListener(this);
        mVersionll.setOnClickListener(this);
        versionHisLl.setOnClickListener(this);

        findViewById(R.id.service_persional_tv).setOnClickListener(this);
        findViewById(R.id.iv_logo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.service_persional_tv:
                TbsWebView.start(this,AppManager.getPersionalPolicyUrl());
                break;
            // The logo and the version text both open the internal test screen, through two
            // different entry methods.
            case R.id.iv_logo:
                InnerTestActivity.startActivity(this);
                break;
            case R.id.service_agreement_tv:

                TbsWebView.start(this,AppManager.getAgreementUrl());
                break;
            case R.id.feedback_tv:
                FeedBackActivity.start(this);
                break;
            case R.id.version_ll://检查更新

                StatisticsUtil.onEvent(AboutSpapActivity.this,"A_C_Check_updates","100我的页-检查新版本");

                // isNeeddata only becomes true after a newer server version was stored, so the
                // full dialog has update data to show; otherwise the no-info dialog appears.
                if(isNeeddata){
                    versionPopShow(false);
                }else {
                    mVersionPopShowNoInfo();
                }
                break;
            case R.id.app_version_tv://内测入口
                InnerTestActivity.start(this);
                break;

            case R.id.version_his_ll:
                //功能介绍
                StatisticsUtil.onEvent(AboutSpapActivity.this,"A_C_Function_Description","101我的页-功能介绍");

                // versionHis is null until the first count response arrives, and then no timestamp
                // is saved. The timestamp string is parsed as a long before it is stored.
                if(versionHis!=null)
                {
                    String timestamp = versionHis.getData().getResult().getTimestamp();
                    LoginSP.getInstance().setVersionHistoryRequestTime(Long.parseLong(timestamp));
                }
                // Which notes page opens depends on AppManager.isDebug().
                TbsWebView.startWithShareMenu(this,(AppManager.isDebug()?"http://test-release-notes.example/":"https://release-notes.example"),true);
                break;
        }
    }

    /**
     * Shows the update dialog, filling version and changelog from mAppVersionData when it has
     * update data; otherwise the layout's own texts remain. isMostVersion true hides the cancel
     * button and restyles confirm. Outside touches never close the dialog in either case.
     */
    private void versionPopShow(boolean isMostVersion) {
        View view = getLayoutInflater().inflate(R.layout.versionupdating_pop, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView versionTv = (TextView) view.findViewById(R.id.version_tv);
        TextView versionContent = (TextView) view.findViewById(R.id.version_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


        if (mAppVersionData != null && mAppVersionData.data.update!=null) {
            //版本号
            if(!TextUtils.isEmpty(mAppVersionData.data.update.version)){
                versionTv.setText(mAppVersionData.data.update.version);
            }

            //更新内容
            if(!EmptyUtil.isEmpty(mAppVersionData.data.update.changelog)){
                // Joins the changelog entries one per line, each followed by a newline: two
                // entries give two lines plus a trailing newline.
                String text="";
                for (String st:mAppVersionData.data.update.changelog){
                    text+=(st+"\n");
                }
                versionContent.setText(text);
            }

        }

        if (isMostVersion) {
            tv_cancel.setVisibility(View.GONE);
            tv_confirm.setBackground(getResources().getDrawable(R.drawable.check_update_submit_btn));
            dialog.setCanceledOnTouchOutside(false);
        }

        // Confirm always closes this dialog; the download starts only when a network is available,
        // otherwise only a toast is shown.
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();

            boolean isNet = NetworkUtil.isNetAvailable(AboutSpapActivity.this);
            if (isNet) {
                loadNewVersionProgress();
            } else {
                ToastUtil.showToast(R.string.network_is_not_available);
            }

        });
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Dialog for when no newer version is known; its only button closes it.
     */
    private void mVersionPopShowNoInfo() {
        View view = getLayoutInflater().inflate(R.layout.versionupdating_pop_noinfo, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();

        });
        dialog.show();
    }

    @Override
    public void getAppVersionSuccess(AppVersionData data) {
        // Stored even when null or lacking update data; later readers check for that.
        mAppVersionData = data;
        if (data != null && data.data.update!=null) {
            String appNewVersion = mAppVersionData.data.update.version;
            String version = AppUtil.getVersionName(this);
            try {
                // Only a server version strictly newer than the installed one (compareVersion > 0)
                // pops the dialog, sets isNeeddata and shows the new version on the row. Equal or
                // older versions leave the screen unchanged. The full version name is compared
                // here, including any underscore suffix that is hidden in the display.
                if (!TextUtils.isEmpty(appNewVersion)
                        && !TextUtils.isEmpty(version)
                        && VersionUtil.compareVersion(appNewVersion, version) > 0) {
                    versionPopShow(false);
                    isNeeddata=true;
                    mVersionTvNum.setVisibility(View.VISIBLE);
                    mVersionTvNum.setText(appNewVersion);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * User-info callbacks belong to the contract, but this screen does nothing with them.
     */
    @Override
    public void queryUserInfoSuccess(UserData data) {

    }

    @Override
    public void queryUserInfoFaile(String msg) {

    }

    @Override
    public void showTips(String msg) {
        // Request errors are only logged, never shown to the user.
        Log.d("AboutSpapActivity", msg);
    }

    @Override
    public void showIntroduceCount(VersionIntroduceNumData introduceCount) {
        //更新版本介绍
        versionHis=introduceCount;
        // A count above zero shows the badge on the release-notes row; zero or less hides it.
        if(introduceCount.getData().getResult().getCount()>0)
        {
            introduceNumTv.setVisibility(View.VISIBLE);
        }
        else
        {
            introduceNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * 加载新版本下载进度
     */
    private void loadNewVersionProgress() {
        // Back and outside touches are both disabled, so this dialog stays until download success,
        // failure or the local-file shortcut dismisses it.
        View view = getLayoutInflater().inflate(R.layout.dialog_app_download, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ProgressBar pb = (ProgressBar) view.findViewById(R.id.progress_sb);
        TextView percentageTv = (TextView) view.findViewById(R.id.percentage_tv);
        TextView progressTv = (TextView) view.findViewById(R.id.progress_tv);
        TextView totalTv = (TextView) view.findViewById(R.id.total_tv);

        // The APK name comes from the server version: version 2.4.0 gives spap_v2.4.0.apk in
        // ConfigSP's resource path.
        String fileName =mAppVersionData.data.update.version;

        downFile(mAppVersionData.data.update.fullInstall, ConfigSP.getResourcePath(), "spap_v" + fileName + ".apk", mAppVersionData.data.update.fileMD5, dialog, pb, percentageTv, progressTv, totalTv);
    }

    /**
     * 下载新的安装包
     *
     * @param url
     * @param path
     * @param name
     */
    private void downFile(String url, final String path, String name, String appMD5, AlertDialog dialog, ProgressBar pb, TextView percentageTv, TextView progressTv, TextView totalTv) {
        //本地已有校验一致的安装包时直接安装
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(path, name);
            // Case-sensitive MD5 match here; installApk repeats the check ignoring case before
            // starting the installer.
            if (file.exists() && MD5Util.getStreamMD5(file.getPath()).equals(appMD5)) {
                    pb.setProgress(100);
                    dialog.dismiss();
                    installApk(file);
                    return;
            }
        }

        // Target for DownloadUtil: source url, directory and file name.
        FileInfo fileInfo = new FileInfo();
        fileInfo.url = url;
        fileInfo.path = path;
        fileInfo.name = name;

        // One formatter with no fraction digits, shared by all progress callbacks of this
        // download.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);

        DownloadUtil.getInstance().downloadApp(fileInfo, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloading(long current, long total) {
                // Max is reset from total on each callback, so the bar follows the reported size.
                pb.setMax((int) total);
                pb.setProgress((int) current);
                progressTv.setText(FileUtil.byte2FitMemorySize(current));
                totalTv.setText(" / " + FileUtil.byte2FitMemorySize(total));
                // Percentage with no decimals: 512 of 2048 bytes gives 25%.
                percentageTv.setText(numberFormat.format((float) current / (float) total * 100) + "%");
            }

            @Override
            public void onDownloadSuccess(File file) {
                dialog.dismiss();
                // installApk posts its work to the UI thread itself, so it can be called straight
                // from this callback.
                installApk(file);
            }

            @Override
            public void onDownloadPause(long current, long total) {

            }

            @Override
            public void onDownloadCancel(File file) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                // The dismissal and the toast are run through runOnUiThread.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtil.showToast(AboutSpapActivity.this, "下载新版本失败");
                });
            }
        });
    }

    /**
     * A missing file or null does nothing. Otherwise the file's MD5 is compared, ignoring case,
     * with the server's; a mismatch or a missing server hash shows the failure toast instead of
     * installing.
     */
    private void installApk(File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (file == null || !file.exists()) {
                    return;
                }

                String fileMD5 = MD5Util.getStreamMD5(file.getPath());
                boolean equals =false;

                if (mAppVersionData != null &&  mAppVersionData.data.update != null
                        && mAppVersionData.data.update.fileMD5 != null) {
                    equals = mAppVersionData.data.update.fileMD5.equalsIgnoreCase(fileMD5);
                }
                if (equals) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri uri;
                    // From Android N on, a content Uri from the app's FileProvider (authority =
                    // package name + .fileprovider) is used with a read grant; older versions pass
                    // a plain file Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(SpapApplication.getInstance(), SpapApplication.getInstance().getPackageName() + ".fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because the installer is started from the application
                    // context, not from this activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SpapApplication.getInstance().startActivity(install);
                } else {
                    ToastUtil.showToast(AboutSpapActivity.this, "下载新版本失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
