/*
 * Abstract contract through which this module asks a host for contacts, users, groups and their
 * members, schedules, mail, sharing, full-text-search metadata and group files, plus navigation to
 * host screens. A concrete subclass must implement every method. Most lookups return rx
 * Observables, so a caller gets results by subscribing; the void methods hand nothing back, and
 * the Sync methods and getMemberName return their value directly to the calling thread.
 */
package com.garsavan.cubeware.data.provider;

import android.content.Context;
import android.graphics.Bitmap;

import com.garsavan.cubeware.data.model.CubeCategoryViewModel;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.CubeGroupSummaryModel;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.CubeServiceModel;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.CubeWorkCondition;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;

import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class CubeDataProvider {

    public abstract String getAppFlavors();

    public abstract long getUserId();

    /**
     * The boolean result tells the caller whether the URL was handled, which the void open methods
     * such as openVcardById cannot report.
     */
    public abstract boolean openUrl(Context context, String url);

    public abstract void openVcardById(Context context, long id);

    public abstract void startUploadFile(Context context, String cubeId, String sessionId, ArrayList<String> pathList);

    public abstract void getSyncServiceFocus(String cubeId);

    public abstract void openAppletShare(Context context, int type);

    /**
     * Emits the whole contact list as one List item rather than one item per user.
     */
    public abstract Observable<List<CubeUser>> getContactList();

    public abstract Observable<CubeUser> queryServiceNumInfo(String cubeId);

    public abstract void goMainPage(Context context);//跳转主界面

    /**
     * showShare and showShareFile report success as a boolean, while showShareWechatFile returns
     * nothing.
     */
    public abstract boolean showShare(Context context, String cubeId, CubeMessage data);

    public abstract boolean showShareFile(Context context, CubeMessage data);

    public abstract void showShareWechatFile(Context context, String path);

    public abstract boolean shareFeture(Context context, String title, String content, Bitmap bitmap, String url);

    public abstract void refreshForbiddenList();//刷新禁言用户列表

    public abstract boolean queryIsFrobidden(String cubeId);//查询是否被禁言

    public abstract void syncAndSaveServiceNumInfo(String cubeId);

    /**
     * Same signature as queryRemoteUser; both emit a single CubeUser per lookup, and which source
     * each reads is left to the subclass.
     */
    public abstract Observable<CubeUser> queryUser(String cubeId);//查询用户详细信息

    public abstract Observable<CubeUser> queryRemoteUser(String cubeId);//查询用户详细信息

    public abstract Observable<CubeGroup> getGroupInfo(String groupId);

    public abstract void syncGroupInfo(String groupId);

    public abstract Observable<CubeGroupSummaryModel> getGroupIdByCube(String cubeId);

    public abstract Observable<CubeGroupMember> getGroupMemberFromDB(String groupId, String cubeId);

    /**
     * Overloaded: this form takes a message and session ID and emits a CubeMessageViewModel, while
     * the two-string form below emits a CubeGroupMember.
     */
    public abstract Observable<CubeMessageViewModel> getGroupMemberInfo(CubeMessage data, String cubeId, String sessionId);

    public abstract Observable<CubeGroupMember> getGroupMemberInfo(String groupId, String cubeId);

    public abstract void reloadLicense(); // 重新加载license

    public abstract Observable<List<CubeGroup>> getGroupList();//查询群组列表

    public abstract Observable<List<CubeGroupMember>> getGroupMemberList(String groupId);//查询群组成员列表

    public abstract Observable<List<CubeCategoryViewModel>> getCategoryList();

    public abstract Observable<List<CubeServiceModel>> getMenusList(String cube);

    /**
     * Yes/no checks from here to checkIsGroupMaster come wrapped in Observable<Boolean>, so the
     * answer arrives through a subscriber rather than as a return value.
     */
    public abstract Observable<Boolean> isSupportAndroidApplet(int type);

    public abstract Observable<Boolean> isFriend(String cubeId);

    public abstract Observable<Boolean> isFriendFromDB(String cubeId);

    public abstract Observable<Boolean> checkIsGroupMaster(String groupId);

    public abstract Observable<CubeGroupMember> getMemberInfo(String groupId, String cubeId);

    public abstract Observable<CubeGroup> getGroup(String groupId);

    public abstract void acceptOrRejectSchedule(Context mContext, String path, boolean isAccept, String userId, long cst);

    public abstract Observable<List<CubeWorkCondition>> getUserConditions(List<String> list);

    /**
     * Emits an Integer status for the schedule keyed by the long cst value that the other schedule
     * methods also take.
     */
    public abstract Observable<Integer> queryScheduleStatue(Context mContext, long cst);

    /**
     * startTime and endTime are long values bounding the window whose task count is emitted.
     */
    public abstract Observable<Integer> queryTodayTaskCount(String groupId, long startTime, long endTime);

    public abstract void openScheduleDetails(Context mContext, long cst, String session, int second, long scheduleId);

    public abstract void addToSchedule(Context mContext, String path);

    public abstract void joinSchedule(Context mContext, String path, String userId, long cst);

    public abstract void starWriteMail(Context context, String cubeId);

    public abstract void startMail(Context context, String cubeId);

    public abstract void startOutMail(Context context);

    public abstract void queryServiceNumByCube(Context context, List<String> cubeIds);

    public abstract void queryUserInfoByCube(Context context, List<String> cubeIds);

    public abstract void reportMessage(Context context, CubeMessageViewModel message);

    public abstract Observable<Boolean> recommendContact(List<String> cubeIds, String groupId, int i);

    /**
     * Overload pair: the no-argument form clears all temporary FTS metadata, the other takes int
     * start and end bounds; deleteAllFtsEngineMetaData below follows the same pattern.
     */
    public abstract void deleteAllFtsTempMetaData();

    public abstract void deleteAllFtsTempMetaData(int start, int end);

    public abstract void getMessageForFTS(List<CubeMessage> cubeMessageList);

    public abstract Observable<String> getDownloadNum(String pathSegment);

    public abstract void sendGroupFile(Context context, CubeSessionType cubeSessionType, String groupId, String filePath);

    public abstract void updateGroupFile(Context context, String cubeId, FileMessage file, boolean isTop);

    public abstract void forwardFile(List<String> select, List<FileMessage> select1);

    public abstract void deleteGroupFile(MessageEntity messageEntity);

    public abstract void deleteFtsTempMetaData(String deleteMessageIds);

    public abstract void deleteAllFtsEngineMetaData();

    public abstract void deleteAllFtsEngineMetaData(int currTime, int time);

    public abstract void deleteFtsEngineMetaData(String messageId);

    /**
     * Takes a raw List, so the element type of ids is not checked at compile time.
     */
    public abstract void deleteFtsEngineMetaDatas(List ids);

    /**
     * The Sync methods return their result directly instead of through an Observable, so the call
     * returns only once the value is ready.
     */
    public abstract CubeUser getCubeUserSync(String cubeId);

    public abstract CubeGroupMember getGroupMemberSync(String cubeId, String cubeId1);

    public abstract CubeGroupMember getGroupMemberRemarkSync(String cubeId, String cubeId1);

    /**
     * Observable counterpart of getGroupMemberSync, taking the same two string arguments.
     */
    public abstract Observable<CubeGroupMember> getGroupMember(String cubeId, String cubeId1);//查询群组成员

    public abstract Observable<List<CubeGroupMemberViewModel>> queryGroupMemberListFromLocal(String cubeId);//从本地查询群组成员列表

    public abstract Observable<List<CubeGroupMember>> queryGroupMemberList(String cubeId);//查询群组成员列表

    public abstract Observable<Boolean> queryGroupTaskIsDel(String cubeId, String cubeId1);//查询群任务是否存在
    public abstract Observable<Boolean> SysnMailAccount(String path);//同步邮件账号

    /**
     * Same name lookup offered twice: getMemberNameObs emits it, getMemberName returns it
     * directly.
     */
    public abstract Observable<String> getMemberNameObs(String cubeId, String memberId);

    public abstract String getMemberName(String cubeId, String memberId);

}
