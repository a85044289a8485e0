/*
 * Internal test screen with two buttons that share the users list. The query button loads contacts
 * from the local database, drops those whose cube contains "s1" or equals "10001", and keeps the
 * rest. The insert button builds 70000 numbered P2P text messages for each kept contact. It saves
 * each batch through the Cube engine's message service and also into CubeMessageRepository. The
 * query must run first, otherwise the insert walks an empty list. Each action shows the loading
 * dialog and hides it on success. exitLogin logs out and re-runs app-wide initialization in a
 * fixed order.
 */
package com.garsavan.spap.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.manager.ActivityManager;
import com.drasalia.receiver.NetworkStateReceiver;
import com.fsck.k9.mail.K9MailLib;
import com.fsck.k9.mail.internet.BinaryTempFileBody;
import com.fsck.k9.mail.ssl.LocalKeyStore;
import com.github.moduth.blockcanary.BlockCanary;
import com.mob.MobSDK;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.CustomLoadDialog;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.application.AppBlockCanaryContext;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.provider.AppDataProvider;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.handler.AppCrashHandler;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.manager.VerificationManager;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.message.chat.group.GroupChatCustomization;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;

import cube.service.CubeEngine;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class InternActivity extends AppCompatActivity implements View.OnClickListener {


    private CustomLoadDialog mLoadingDialog;
    /**
     * Filled only by queryInfo and never cleared, so each query run appends the matching contacts
     * again.
     */
    private List<UserDBModel> users = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, InternActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intern);

        mLoadingDialog = new CustomLoadDialog(this);
        // Keeps an outside tap from dismissing the dialog while a long insert is running.
        mLoadingDialog.setCanceledOnTouchOutside(false);

        // Clicks are handled by these lambdas, not by onClick below.
        findViewById(R.id.query_info).setOnClickListener((v) -> queryInfo());
        findViewById(R.id.message_into_db).setOnClickListener((v) -> messageIntoDB());
    }

    private void queryInfo() {
        showLoading();
        // io_main runs the query off the main thread and delivers results on it, so the toast and
        // hideLoading can touch the UI.
        DatabaseFactory.getContactDao().queryContactList()
                .compose(RxSchedulers.io_main())
                .subscribe(new CubeSubscriber<List<UserDBModel>>() {
                    @Override
                    protected void _onNext(List<UserDBModel> userDBModels) {
                        for (UserDBModel uesr : userDBModels) {
                            // The first test matches "s1" anywhere in the cube value; for example
                            // "s1001" and "10001" are skipped, while "20002" is kept.
                            if(uesr.realmGet$cube().contains("s1") || uesr.realmGet$cube().equals("10001")){

                            }else{
                                users.add(uesr);
                            }
                        }
                        Toast.makeText(InternActivity.this, "查询好友信息完成", Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    protected void _onError(String errorMsg, int errorCode) {

                    }
                });

    }

    private void messageIntoDB() {
        showLoading();
        // Iterates users as it stands at subscription; both subscribeOn and observeOn use io, so
        // the 70000-step loops stay off the main thread.
        Observable.from(users)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<UserDBModel, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(UserDBModel userDBModel) {
                        LinkedList<MessageEntity> newMessageList = new LinkedList<>();
                        // Message text is the loop counter, "1" through "70000", sent from the
                        // current Cube id to the contact; three kept contacts give 210000
                        // messages.
                        for (int i = 1; i <= 70000; i++) {
                            MessageEntity messageEntity = MessageManager.getInstance().buildTextMessage(CubeSessionType.P2P, CubeSpUtil.getCubeId(), userDBModel.realmGet$cube(), String.valueOf(i), false);
                            newMessageList.add(messageEntity);
                        }
                        // Stores the batch in the engine's message service. The repository write
                        // below is a separate io subscription that the outer stream does not wait
                        // for.
                        CubeEngine.getInstance().getMessageService().saveMessages(newMessageList);

                        //在本地数据库中添加消息数据
                        CubeMessageRepository.getInstance().addMessage(newMessageList, true)
                                .subscribeOn(RxSchedulers.io())
                                .subscribe(new CubeSubscriber<List<CubeMessage>>() {
                                    @Override
                                    protected void _onNext(List<CubeMessage> messageList) {

                                    }

                                    @Override
                                    protected void _onError(String errorMsg, int errorCode) {

                                    }
                                });
                        // Emits no items; defaultIfEmpty below supplies the single item that
                        // reaches the final _onNext, with its toast and hideLoading.
                        return Observable.empty();
                    }
                })
                .defaultIfEmpty(new ArrayList<Object>())
                .compose(RxSchedulers.<List<Object>>io_main())
                .subscribe(new CubeSubscriber<List<Object>>() {
                    @Override
                    protected void _onNext(List<Object> messageList) {
                        // Runs on the main thread once every contact's loop has finished. It still
                        // fires when users is empty, because defaultIfEmpty then supplies the only
                        // item.
                        Toast.makeText(InternActivity.this, "消息入库完成", Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }

                    @Override
                    protected void _onError(String errorMsg, int errorCode) {

                    }
                });

    }


    private void showLoading() {
        // Skips show when the dialog is already up, so a second tap does not stack calls; the null
        // check covers calls after onDestroy.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoading() {
        // Acts only on a showing dialog; this also makes calls after onDestroy no-ops, since
        // mLoadingDialog is null by then.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field so late subscriber callbacks that reach showLoading or hideLoading do
        // nothing.
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
            mLoadingDialog.destroy();
            mLoadingDialog = null;
        }
    }

    /**
     * Starts an asynchronous logout, then at once closes activities, opens login and repeats app
     * setup in the order below.
     */
    private void exitLogin() {
        LoginManager.getInstance().logout()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(this) {

                    @Override
                    protected void _onNext(BaseData baseData) {

                    }

                    @Override
                    protected void _onError(String msg, int errorCode) {
                    }

                    @Override
                    protected void _onCompleted() {
                        // Can arrive after this activity is destroyed; hideLoading's null check
                        // covers that case.
                        hideLoading();
                    }

                });

        // Runs right after subscribing, not in _onCompleted, so the logout request may still be in
        // flight.
        ActivityManager.getInstance().finishAllActivity();
        LoginActivity.start(this);
        // Initialized ahead of the AppManager getters used for the CubeUI init below.
        AppManager.init(this);
        AppCrashHandler.getInstance().init(this);
        //注册网络状态监听
        NetworkStateReceiver.getInstance().register(this);
        //注册数据库
        DatabaseHelper.getInstance().init(this);
        //初始化CubeUI
        CubeUI.getInstance().init(this, AppManager.getAppId(), AppManager.getAppKey(), AppManager.getLicenceUrl(),
                ConfigSP.getResourcePath(), new AppDataProvider());

        //添加群聊定制
        CubeUI.getInstance().setGroupChatCustomization(new GroupChatCustomization());
        //添加单聊定制
        CubeUI.getInstance().setP2PChatCustomization(new P2PChatCustomization());

        // Started only after init and after both chat customizations have been set.
        CubeUI.getInstance().startupCube(this);

        VerificationManager.getInstance().init();

        // Points the mail library's temporary message bodies at the app cache directory.
        BinaryTempFileBody.setTempDirectory(this.getCacheDir());

        //初始化k9的mail
        File keystoreDir = getDir("KeyStore", MODE_PRIVATE);

        // getDir creates the private "KeyStore" directory if needed; its path becomes the mail
        // library's local key store location.
        String keyLocation = keystoreDir.toString();
        LocalKeyStore.setKeyStoreLocation(keyLocation);

        // Verbose and sensitive mail logging both follow the same debug switch.
        K9MailLib.setDebug(AppManager.isDebug());
        K9MailLib.setDebugSensitive(AppManager.isDebug());

        // Installs BlockCanary with the app's own context and starts it.
        BlockCanary.install(this, new AppBlockCanaryContext()).start();

        MobSDK.init(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Does nothing; both buttons use the lambdas set in onCreate.
     */
    @Override
    public void onClick(View v) {

    }
}
