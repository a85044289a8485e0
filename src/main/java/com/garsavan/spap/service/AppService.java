/*
 * Runs as a started, unbound Android service that registers itself with CubeUI as the app-wide
 * receiver of group, friend, QR-scan and message-recall callbacks, and turns each callback into
 * local work. Most callbacks log, post named RxBus events for screens to refresh, drop recent
 * sessions and call SyncDataTask to reload group or friend data; a few write to the local database
 * first. Friend acceptance runs a chain: network query, user table write, SDK user update, then an
 * "event_add_user" post that the subscription made in onCreate turns into a recent session. QR
 * results are checked by host, resolved through ContactRepository and routed to profile, contact
 * or group screens, or to the browser. The service has to be started with start() so that onCreate
 * registers it before any of this can happen.
 */
package com.garsavan.spap.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.listener.FriendOperationListener;
import com.garsavan.cubeware.common.listener.GroupOperationListener;
import com.garsavan.cubeware.common.listener.IdentifyQRCodeListener;
import com.garsavan.cubeware.common.listener.OnMessageReCallListener;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.utils.NotificationUtil;
import com.garsavan.cubeware.utils.SDKVersionUtils;
import com.garsavan.spap.base.BaseApplication;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.response.GroupMemberData;
import com.garsavan.spap.data.model.response.QRData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.repository.ContactRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.UserManager;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;

import cube.service.message.CustomMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import rx.functions.Action1;

/**
 * desc: 全局扫二维码监听的服务
 */

public class AppService extends Service implements GroupOperationListener, FriendOperationListener, IdentifyQRCodeListener, OnMessageReCallListener{

    /**
     * Created in onCreate; it holds the subscription that turns the "event_add_user" posts from
     * agree() into recent sessions.
     */
    private RxManager rxManager;

    /**
     * Entry point for starting the service; callers pass any Context, and the service itself is
     * never bound.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,AppService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When SDKVersionUtils.isAndroidOModeStart() is true the service is started as a
        // foreground service, which Android requires to call startForeground promptly; onCreate
        // and onStartCommand both call NotificationUtil.startForeground under the same check for
        // that reason.
        if (SDKVersionUtils.isAndroidOModeStart()){
            context.startForegroundService(intent);
        }else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //全局的群操作通知监听
        CubeUI.getInstance().setGroupOperationListener(this);
        //全局的好友操作通知监听
        CubeUI.getInstance().setFriendOperationListener(this);
        //全局的扫描二维码监听
        CubeUI.getInstance().setIdentifyQRCodeListener(this);
        //全局的消息撤销监听
        CubeUI.getInstance().setOnMessageReCallListener(this);

        // The manager must exist before any agree() callback finishes its chain, because agree()
        // ends by posting "event_add_user" and only this subscription reacts to it.
        rxManager = new RxManager();
        //添加好友事件 - 添加最近会话
        rxManager.on("event_add_user", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The payload is cast to CustomMessage, so this event name may only carry the
                // CustomMessage that agree() received; any other payload type throws
                // ClassCastException here.
                RecentSessionManager.getInstance().addOrUpdateRecentSession((CustomMessage)o);
            }
        });

        // Calls the foreground notification from onCreate as well, so the foreground state is
        // entered on the first start even before onStartCommand runs.
        if (SDKVersionUtils.isAndroidOModeStart()){
            //发送 前台通知
            NotificationUtil.startForeground(this,getApplicationContext());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //发送 前台通知
        if (SDKVersionUtils.isAndroidOModeStart()){
            // Repeated on each start command, so every startForegroundService call is matched by a
            // foreground call.
            NotificationUtil.startForeground(this,getApplicationContext());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除前台服务 - 去掉通知栏消息
        stopForeground(true);
    }


    /**
     * 解散群
     * @param groupCube 群cube
     * @param token 自定义消息指定token
     */
    @Override
    public void dismiss(String groupCube, String token) {
        // The token comparison only feeds the log line; the handling below runs whether or not the
        // token matches the one stored in UserSP, and the same holds in every group handler that
        // logs it.
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 解散群组 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        LogUtil.i("被删除的群组groupCube -- > "+ groupCube);
        // Three separate events go out: a system message refresh, then the same group cube under
        // two event names for different subscribers.
        RxBus.getInstance().post("event_refresh_system_message",true);
        RxBus.getInstance().post("event_refresh_dismiss_group",groupCube);
        RxBus.getInstance().post("event_dissolve_group",groupCube);
        //把该群会话从最近会话里面删除
        RecentSessionManager.getInstance().deleteRecentSession(groupCube);
    }

    /**
     * 添加群成员
     * @param groupCube 群cube
     * @param members 成员array数组
     * @param token 是否需要处理的标识
     */
    @Override
    public void addMember(String groupCube, JSONArray members, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 添加群组成员 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        RxBus.getInstance().post("event_refresh_system_message",true);
        // Members are not read from the array; the whole group detail is reloaded from the source
        // instead.
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     * 删除群成员
     * @param groupCube 群id
     * @param members 成员姓名
     * @param isMyself 是否是自己
     * @param token 是否需要处理的标识
     */
    @Override
    public void delMember(String groupCube, JSONArray members, boolean isMyself, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 删除群组成员 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        LogUtil.i("isMyself==" + isMyself);
        RxBus.getInstance().post("event_refresh_system_message",true);
        // Only when the current user was removed is the group's session dropped; the detail sync
        // below still runs in both cases.
        if (isMyself){
            //把该群会话从最近会话里面删除
            RecentSessionManager.getInstance().deleteRecentSession(groupCube);
        }
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     * 群成员自行退出群组
     * @param groupCube 群id
     * @param memberCube 成员姓名
     * @param token token
     * @param isMyself 是否是自己
     */
    @Override
    public void memberQuit(String groupCube, String memberCube, String token, boolean isMyself) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 群组成员退出群组 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        LogUtil.i("isMyself==" + isMyself);
        // If the current user left, the group list is reloaded and the session dropped; otherwise
        // only this group's detail is reloaded. No system message refresh is posted here, unlike
        // delMember.
        if (isMyself){
            SyncDataTask.syncGroupList();
            //把该群会话从最近会话里面删除
            RecentSessionManager.getInstance().deleteRecentSession(groupCube);
        }else {
            SyncDataTask.syncGroupDetail(groupCube);
        }
    }

    /**
     *修改群组名称
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     */
    @Override
    public void updateGroupName(String groupCube, String memberCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 修改群组名称 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        // A name change only needs this group's detail reloaded.
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     *修改群组公告
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     */
    @Override
    public void updateGroupNotice(String groupCube, String memberCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 修改群组公告 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        // Same handling as a name change: detail only.
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     *修改群头像
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     */
    @Override
    public void updateGroupFace(String groupCube, String memberCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 修改群头像 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        // Reloads the group list as well as the detail, unlike the name and notice handlers, which
        // reload only the detail.
        SyncDataTask.syncGroupList();
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     * 修改群成员备注
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param remark 成员备注
     * @param token 是否需要处理的标识
     */
    @Override
    public void updateMemberRemark(String groupCube, String memberCube, String remark, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 修改群组成员昵称 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     *创建群
     * @param groupCube 群组id
     * @param token 是否需要处理的标识
     */
    @Override
    public void newGroup(String groupCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 创建群组 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        // Only the group list is reloaded; groupCube is not synced on its own.
        SyncDataTask.syncGroupList();
    }

    /**
     * 	转移群主
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     */
    @Override
    public void transferGroupMaster(String groupCube, String memberCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 转移群主 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        // Owner transfer, manager add and manager removal share these three steps: system message
        // refresh, list reload, detail reload.
        RxBus.getInstance().post("event_refresh_system_message",true);
        SyncDataTask.syncGroupList();
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     *添加群管理员
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     */
    @Override
    public void addGroupManager(String groupCube, String memberCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 添加管理员 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        RxBus.getInstance().post("event_refresh_system_message",true);
        SyncDataTask.syncGroupList();
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     * 取消群管理员
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     */
    @Override
    public void delGroupManager(String groupCube, String memberCube, String token) {
        if (!TextUtils.isEmpty(token)){
            LogUtil.i("收到自定义消息 ===》 取消管理员 ===> 是否需要处理："+ !token.equals(UserSP.getInstance().getToken()));
        }
        RxBus.getInstance().post("event_refresh_system_message",true);
        SyncDataTask.syncGroupList();
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     * 被邀请者同意入群或者申请入群
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     * @param remark 成员备注
     */
    @Override
    public void applyOrAgreeToGroup(String groupCube, String memberCube, String token, String remark) {
        // No token check here; the event always refreshes system messages and reloads the group's
        // detail.
        LogUtil.i("收到自定义消息 ===》被邀请者同意入群或者申请入群");
        RxBus.getInstance().post("event_refresh_system_message",true);
        SyncDataTask.syncGroupDetail(groupCube);
    }

    /**
     * 	邀请入群
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     * @param remark 成员备注
     */
    @Override
    public void inviteToGroup(String groupCube, String memberCube, String token, String remark) {
        LogUtil.i("收到自定义消息 ===》邀请入群");
        // Only the system message list is refreshed; no group data is reloaded for an invitation.
        RxBus.getInstance().post("event_refresh_system_message",true);
    }

    /**
     * 	被邀请者拒绝入群
     * @param groupCube 群组id
     * @param memberCube 成员名称
     * @param token 是否需要处理的标识
     * @param remark 成员备注
     */
    @Override
    public void refuseInviteToGroup(String groupCube, String memberCube, String token, String remark) {
        LogUtil.i("收到自定义消息 ===》被邀请者拒绝入群");
        // Same as an invitation: only the system message list is refreshed.
        RxBus.getInstance().post("event_refresh_system_message",true);
    }

    /**
     * 添加群任务
     * @param groupId 群组id
     */
    @Override
    public void addGroupTask(String groupId) {
        // Records the group as having an unread task by writing isRead=false keyed by groupId.
        TaskIsReadDBModel taskIsReadDBModel = new TaskIsReadDBModel();
        taskIsReadDBModel.realmSet$groupId(groupId);
        taskIsReadDBModel.realmSet$isRead(false);
        // The write is fire-and-forget; the event below is posted right away and does not wait for
        // the insert to finish.
        DatabaseFactory.getGroupTaskIsReadDao().insertOrUpdate(taskIsReadDBModel).subscribe(new OnNoneSubscriber());
        RxBus.getInstance().post("event_refresh_group_task_is_read",false);
    }

    /**
     * 完成 取消 群组任务
     * @param groupCube 群id
     * @param taskId 任务id
     *
     */
    @Override
    public void completeGroupTask(String groupCube, String taskId) {
        // Only logs; completing or cancelling a task changes no local state here.
        LogUtil.i("收到自定义消息 ===》标记完成或取消");
    }

    /**
     *  设置禁言群状态
     * @param  groupCube 群id
     * @param  disabled 禁言状态
     */
    @Override
    public void disableGroup(String groupCube, int disabled) {
        // Builds a partial view model: only the group's cube and isDisabled are set, so
        // subscribers of "event_refresh_disable_group" must read nothing else from it.
        GroupDetailViewModel viewModel=new GroupDetailViewModel();
        viewModel.group=new GroupDBModel();
        viewModel.group.realmSet$cube(groupCube);
        viewModel.group.realmSet$isDisabled(disabled);
        RxBus.getInstance().post("event_refresh_disable_group",viewModel);
    }

    /**
     * 群文件添加
     * @param sn  sn
     * @param groupCube 群组id
     * @param sendTo cube
     * @param extra 文件路径
     * @param fileId 文件id
     * @param timestamp 创建时间
     */
    @Override
    public void groupFileAdd(long sn, String groupCube, boolean sendTo, String extra, String fileId, long timestamp) {
        // The list refresh is posted only when the file id is not already stored locally, which
        // avoids refreshing again for a file this device already holds; an Integer syncs the list
        // from the server, since the local store lacks the file.
        GroupFileRepository.getInstance().containsGroupFile(fileId).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean){
                    RxBus.getInstance().post("event_refresh_group_file_list",0);
                }
            }
        });
    }

    /**
     * 群文件删除
     * @param sn 消息sn
     * @param groupCube 群组id
     * @param extra 文件路径
     * @param fileId 文件id
     * @param timestamp 删除时间
     */
    @Override
    public void groupFileDelete(long sn, String groupCube, String extra, String fileId, long timestamp) {
        fileId.toCharArray();
        extra.toCharArray();
        //删除本地保存的文件，再刷新列表（重新读取本地数据）
        DatabaseFactory.getGroupFileDao().deleteGroupFile(Collections.singletonList(fileId)).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The refresh is posted on any emitted result, true or false; its payload is true,
                // while groupFileAdd posts 0, so subscribers can tell the two apart by type.
                RxBus.getInstance().post("event_refresh_group_file_list",true);
            }
        });
    }

    /**
     * 修改邮箱(跟新用户基本信息)
     */
    @Override
    public void updateUserBinding() {
        LogUtil.i("收到自定义消息 ===》 邮箱验证通知 ===> 是否需要处理：");
        // Only posts the event; any reload of the user's profile is left to its subscribers.
        RxBus.getInstance().post("update_user_binding",true);
    }


    @Override
    public void agree(String cube, String token,CustomMessage message) {
        LogUtil.i("收到自定义消息 ===》 添加好友成功 ===> 是否需要处理：");
        // 通过 cube 请求网络 查询好友资料
        ContactManager.getInstance().queryContactByCubeIdSaveToLocal(cube).subscribe(new ApiSubscriber<UserData>(BaseApplication.mContext) {
            @Override
            protected void _onNext(UserData data) {
                //存入联系人数据库
                UserDBModel userDBModel = new ContactMapper().buildDataConvertDB(data.user);
                // The user table write and the SDK update below run independently; the SDK step
                // does not wait for this insert.
                DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a successful insert refreshes the friend screens and resyncs the
                        // friend category list.
                        if (aBoolean){
                            RxBus.getInstance().post("agree_refuse_friend",true);
                            SyncDataTask.syncFriendCategoryList();
                        }
                    }
                });

                // Maps the saved model into the SDK's CubeUser: cube id, face and nickname, plus
                // the remark only when a contact record is attached.
                CubeUser user = new CubeUser();
                user.setCubeId(userDBModel.realmGet$cube());
                user.setUserFace(userDBModel.realmGet$face());
                user.setUserName(userDBModel.realmGet$nickname());
                if (userDBModel.realmGet$contact() != null){
                    user.setUserRemarkName(userDBModel.realmGet$contact().realmGet$remark());
                }
                //把好友用户信息添加到SDK
                CubeUserRepository.getInstance().addOrUpdateUser(user).subscribe(new OnNextSubscriber<CubeUser>() {
                    @Override
                    public void onNext(CubeUser cubeUser) {
                        //添加最近会话
                        RxBus.getInstance().post("event_add_user",message);
                    }
                });

            }

            @Override
            protected void _onError(String message, int errorCode) {
                // On failure nothing is saved and no recent session is added; the error is only
                // logged.
                LogUtil.e("请求失败：" + "errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
            }

            @Override
            protected void _onCompleted() {
            }
        });

    }

    @Override
    public void apply(String cubeId) {
        LogUtil.i("收到自定义消息 ===》 好友申请 ===> 是否需要处理："+ !cubeId.equals(UserSP.getInstance().getCubeID()));
        // The system message list is refreshed only when the request did not come from the current
        // user's own cube ID.
        if (!cubeId.equals(UserSP.getInstance().getCubeID())){
            RxBus.getInstance().post("event_refresh_system_message",true);
        }
    }

    @Override
    public void refuse() {
        LogUtil.i("收到自定义消息 ===》 拒绝好友申请");
        // Refusal only refreshes the system message list; no contact data is touched.
        RxBus.getInstance().post("event_refresh_system_message",true);
    }

    @Override
    public void delete(String cubeId, String token) {
        LogUtil.i("收到自定义消息 ===》 删除好友消息 ===> 是否需要处理：");
        //删除好友的时候 把该会话从会话列表删除
        RecentSessionManager.getInstance().deleteRecentSession(cubeId);
        RxBus.getInstance().post("event_refresh_friend_and_group",true);
        // 重新查询该联系人并更新本地数据库
        ContactManager.getInstance().queryContactByCubeIdSaveToLocal(cubeId).subscribe(new ApiSubscriber<UserData>(BaseApplication.mContext) {
            @Override
            protected void _onNext(UserData data) {
                //存入联系人数据库
                UserDBModel userDBModel = new ContactMapper().buildDataConvertDB(data.user);
                // Overwrites the local row with the contact as the server now returns it; the save
                // result is not observed.
                DatabaseFactory.getUserDao().insertOrUpdate(userDBModel).subscribe();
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

    @Override
    public void update(String cube) {
        LogUtil.i("收到自定义消息 ===》 更新用户资料cube：" + cube);
        // Delegates to queryUserInfo, whose result is only logged.
        queryUserInfo(cube);
    }

    @Override
    public void agreeOrrefuse() {
        LogUtil.i("收到自定义消息 ===》 验证消息通知 ===> 是否需要处理：");
        // Verification notices only refresh the system message list.
        RxBus.getInstance().post("event_refresh_system_message",true);
    }

    /**
     *  查询用户信息
     * @param cube
     */
    public void queryUserInfo(String cube) {
        // Composed with RxSchedulers.io_main() before subscribing; a non-null result and a failure
        // are both only logged.
        UserManager.getInstance().queryUserInfoByCube(cube)
                .compose(RxSchedulers.<UserData>io_main())
                .subscribe(new ApiSubscriber<UserData>(BaseApplication.mContext) {
                    @Override
                    protected void _onNext(UserData data) {
                        if (data != null) {
                            LogUtil.i("收到自定义消息 ===》 查询成功");
                        }
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.i("收到自定义消息 ===》 查询失败");
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * 识别二维码成功
     * @param resultStr 识别成功之后的内容 url
     */
    @Override
    public void identifySucceed(Activity activity,String resultStr) {
        // Strings matching one of the fixed platform hosts are resolved through the server; the
        // two portal hosts are excluded when the string contains "down", so those fall through to
        // the browser branch below.
        if (resultStr.contains("im-service.example") || (resultStr.contains("app-portal.example") && (!resultStr.contains("down"))) || (resultStr.contains("work-portal.example") && (!resultStr.contains("down"))) || resultStr.contains("203.0.113.10") || resultStr.contains("203.0.113.20") || resultStr.contains("203.0.113.3")){
            String qrUrl = resultStr;
            if (resultStr.contains("qrSequence=")){ //新的url规则中，参数是用&分割
                qrUrl +="&from=SPAP";
            }else {
                qrUrl +="?from=SPAP";
            }
            // The tagged qrUrl goes to the server, but the browser fallbacks below open the
            // untagged resultStr.
            ContactRepository.getInstance().getQrByUrl(qrUrl).compose(RxSchedulers.<QRData>io_main()).subscribe(new ApiSubscriber<QRData>(BaseApplication.mContext) {
                @Override
                protected void _onNext(QRData data) {
                    // Types 0 and 1 are both user cards; type 2 is a group card; any other type
                    // just closes the scan activity.
                    if (data.type == 0 || data.type == 1){//user个人名片
                          // Scanning your own card opens the personal center with the application
                          // context instead of the contact detail page.
                          if (data.user.uid == UserSP.getInstance().getUserID()){
                              PersonalCenterActivity.start(BaseApplication.mContext);
                              activity.finish();
                          }else {
                              ContactDetailActivity.start(activity, data.user, 2);
                              activity.finish();
                          }
                    }else if (data.type == 2){//群名片
                        // For a dissolved group only a toast is shown and the scan activity is
                        // left open.
                        if (data.group.isDel == 1){//群已被解散
                            ToastUtil.showToast(activity, "该群已被解散");
                        }else {
                            //判断自己在不在群里
                            boolean isInGroup = false;
                            // If the current user is among the returned members, the group detail
                            // opens by id in mode 3; the flag stops the loop at the first match
                            // and skips the join page.
                            for (GroupMemberData groupMemberData: data.members){
                                if (groupMemberData.uid == UserSP.getInstance().getUserID()){
                                    GroupDetailActivity.start(activity,data.group.groupId,3);
                                    activity.finish();
                                    isInGroup = true;
                                    break;
                                }
                            }
                            if (!isInGroup){
                                // Non-members get the join view built from the group and its
                                // member list.
                                GroupDetailActivity.start(activity, new GroupMapper().buildJoinGroupViewModel(data.group,data.members));
                                activity.finish();
                            }
                        }
                    }else { //未知的类型，不做处理
                        activity.finish();
                    }
                }

                @Override
                protected void _onError(String message, int errorCode) {
                    LogUtil.e("请求失败：errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                    // The two toast branches leave the scan activity open; any other error code
                    // falls back to the browser, but only for http or https results.
                    if (errorCode == ResponseState.NotFoundGroup.getCode()){
                        ToastUtil.showToast(BaseApplication.mContext, "该群已解散");
                    }else if (errorCode == ResponseState.QrCodePastDue.getCode() || errorCode == ResponseState.UserQRCodeDisabled.getCode()){
                        ToastUtil.showToast(BaseApplication.mContext, "二维码已失效");
                    }else {
                        //跳转浏览器
                        if (resultStr.startsWith("http://") || resultStr.startsWith("https://")) {
                            Uri uri = Uri.parse(resultStr);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // The intent is started from the application context, not an Activity,
                            // so FLAG_ACTIVITY_NEW_TASK is needed.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.mContext.startActivity(intent);
                            activity.finish();
                        }
                    }
                }

                @Override
                protected void _onCompleted() {

                }
            });
        }else {//非本平台的检索结果
            // Results from other hosts skip the server: http and https links open in the browser,
            // and any other text is shown in a toast before the activity closes.
            if (resultStr.startsWith("http://") || resultStr.startsWith("https://")) {
                Uri uri = Uri.parse(resultStr);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.mContext.startActivity(intent);
                activity.finish();
            }else {
                ToastUtil.showToast(BaseApplication.mContext,0,"扫到的内容为:"+resultStr);
                activity.finish();
            }
        }
    }

    @Override
    public void onReCall(long sn) {
        LogUtil.i("AppService：消息撤回==sn:"+sn);
        //判断本地是否已经存在这个sn的文件消息，如果存在，则调用群文件删除的接口
        //查询群文件
        DatabaseFactory.getGroupFileDao().queryGroupFileBySn(sn).subscribe(new OnNextSubscriber<GroupFileDBModel>() {
            @Override
            public void onNext(GroupFileDBModel groupFileDBModel) {
                if (groupFileDBModel != null){
                    List<String> deleteFileIds = new ArrayList<>();
                    deleteFileIds.add(groupFileDBModel.realmGet$fileId());
                    List<String> selectedFileIds = new ArrayList<>();
                    // Calls the repository delete with the file's group id, a one-element list of
                    // its fileId and an empty selected list; success is ignored and failures are
                    // only logged.
                    GroupFileRepository.getInstance().deleteGroupFile(groupFileDBModel.realmGet$groupId(),deleteFileIds, selectedFileIds).subscribe(new ApiSubscriber<Boolean>(BaseApplication.mContext) {
                        @Override
                        protected void _onNext(Boolean aBoolean) {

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
            }
        });
    }
}
