/*
 * Manages the user's block list. Queries read through ForbiddenRepository. Add and remove calls go
 * to the repository's addForbidden or deleteFromForbidden with a field key that says whether the
 * id is a cube id or a user id, then do local follow-up in doOnNext once a response arrives.
 * Adding removes the recent session with that person, and removing deletes the local
 * ForbiddenDbModel row. These side effects only run when the returned Observable is subscribed,
 * and the addForbidden and deleteFromForbidden dispatchers prefer the cube id whenever it is
 * non-empty.
 */
package com.garsavan.spap.manager;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.ForbiddenDbModel;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.repository.ForbiddenRepository;
import com.garsavan.spap.data.sp.UserSP;

import cube.service.message.CustomMessage;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ForbiddenManager {
    private static volatile ForbiddenManager mInstance;

    private ForbiddenManager() {

    }

    public static ForbiddenManager getInstance() {
        if (mInstance == null) {
            synchronized (ForbiddenManager.class) {
                if (mInstance == null) {
                    mInstance = new ForbiddenManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 查询本地列表
     */
    public rx.Observable<List<ForbiddenDbModel>> queryList() {
        return ForbiddenRepository.getInstance().queryList();
    }

    /**
     * 根据cube 查找
     */
    public rx.Observable<ForbiddenDbModel> queryItemByCubeId(String cubeId) {
        return ForbiddenRepository.getInstance().queryItemByCubeId(cubeId);
    }

    /**
     * 根据cube 同步查找
     */
    public ForbiddenDbModel queryItemByCubeIdAsync(String cubeId) {
        // Returns the model itself, not an Observable, so the caller has the result as soon as the
        // call returns.
        return ForbiddenRepository.getInstance().queryItemByCubeIdAsync(cubeId);
    }

    public rx.Observable<ForbiddenDbModel> queryItem(String cube, long uSpapId, long uUserId) {
        // The lookup key is chosen in priority order: a non-empty cube wins, then a non-zero
        // uSpapId, then a non-zero uUserId. For example, cube "" with uSpapId 0 and uUserId 7
        // queries by user id. With no usable key it logs and emits a single null.
        if (!TextUtils.isEmpty(cube)) {
            return ForbiddenRepository.getInstance().queryItemByCubeId(cube);
        } else if (uSpapId != 0) {
            return ForbiddenRepository.getInstance().queryItemBySpapId(uSpapId);
        } else if (uUserId != 0) {
            return ForbiddenRepository.getInstance().queryItemByUserId(uUserId);
        } else {
            LogUtil.e("forbidden", "--" + cube + "   2:" + uSpapId + "  3:" + uUserId);
            return rx.Observable.just(null);
        }
    }

    /**
     * 获取屏蔽名单
     */
    public rx.Observable<ForbiddenListData> getForbiddenListCache(long userId) {
        return ForbiddenRepository.getInstance().getForbiddenListCache(userId);
    }

    /**
     * 添加新的被屏蔽用户 通过cube
     * 添加成功 清除会话
     */
    public rx.Observable<BaseData> addForbiddenByCubeId(final String cubeId) {

        // The doOnNext side effect runs for each response the repository emits, and the cube id
        // doubles as the session id for deleteRecentSession.
        return ForbiddenRepository.getInstance()
                .addForbidden("forbiddenCubeArrayStr", cubeId)
                .doOnNext(new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        //删除最近列表的一条数据 传入会话id
                        RecentSessionManager.getInstance().deleteRecentSession(cubeId);
                    }
                });
    }

    /**
     * 添加新的被屏蔽用户 通过userId
     * 添加成功 清除会话
     */
    public rx.Observable<BaseData> addForbiddenByUserId(final long userId) {

        return ForbiddenRepository.getInstance()
                .addForbidden("forbiddenUserIdArrayStr", String.valueOf(userId))
                .doOnNext(new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        try {
                            // No cube id is known here, so the local forbidden row for userId is
                            // looked up to find the cube that names the session. With no row, no
                            // session is removed, and any exception is printed without failing the
                            // stream.
                            ForbiddenDbModel forbiddenDbModel = DatabaseFactory.getForbiddenDao().queryItemByUserIdAsync(userId);
                            if (forbiddenDbModel != null) {
                                //删除最近列表的一条数据 传入会话id
                                RecentSessionManager.getInstance().deleteRecentSession(forbiddenDbModel.realmGet$cube());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加屏蔽 有cube时通过cube 否则通过userId
     */
    public rx.Observable<BaseData> addForbidden(String cubeId, long spapId) {
        // An empty or null cubeId falls through to the user-id path, which receives spapId as its
        // userId.
        if (!TextUtils.isEmpty(cubeId)) {
            return addForbiddenByCubeId(cubeId);
        } else {
            return addForbiddenByUserId(spapId);
        }
    }
    //------------------------------------ 通过cube分割 ----------------------------------------

    /**
     * 删除一个屏蔽人 通过cube
     * 成功后删除本地记录
     */
    public rx.Observable<BaseData> deleteFromForbiddenByCubeId(final String cubeId) {
        return ForbiddenRepository.getInstance()
                .deleteFromForbidden("forbiddenCubeArrayStr", cubeId)
                .doOnNext(new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        // Runs only after the server call emits, so a failed request leaves the
                        // local row in place.
                        DatabaseFactory.getForbiddenDao().deleteByCubeIdSync(cubeId);
                    }
                });
    }

    //------------------------------------ 通过userId分割 ---------------------------------------

    /**
     * 删除一个屏蔽人 通过userId
     * 成功后删除本地记录
     */
    public rx.Observable<BaseData> deleteFromForbiddenByUserId(final long userId) {
        return ForbiddenRepository.getInstance()
                .deleteFromForbidden("forbiddenUserIdArrayStr", String.valueOf(userId))
                .doOnNext(new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        // Same order as the cube-id variant, keyed by user id.
                        DatabaseFactory.getForbiddenDao().deleteByUserIdSync(userId);
                    }
                });
    }


    /**
     * 解除屏蔽
     */
    public rx.Observable<BaseData> deleteFromForbidden(String cubeId, long userId) {
        //只有一个字段有值 用其判断
        if (!TextUtils.isEmpty(cubeId)) {
            return deleteFromForbiddenByCubeId(cubeId);
        } else {
            return deleteFromForbiddenByUserId(userId);
        }
    }

    /**
     * 同步最新的屏蔽名单
     */
    public rx.Observable<ForbiddenListData> asyncForbiddenListData(long spapId) {
        LogUtil.i("---ForbiddenManager--->同步被屏蔽名单的数据:" + spapId);
        return ForbiddenRepository.getInstance().asyncForbiddenListCache(spapId);
    }


    /**
     * 添加一条解除屏蔽会话的消息到本地
     */
    public void addMessageToLocal(String cubeId) {
        try {
            // Builds a P2P custom message from the signed-in user's cube id to cubeId, and the
            // operate header marks it as the ForbiddenChat type. A null build adds nothing, and
            // exceptions are printed rather than thrown, so callers get no sign of failure.
            CustomMessage customMessage = MessageManager.getInstance().buildCustomMessage(CubeSessionType.P2P, UserSP.getInstance().getCubeID(), cubeId, "你已解除屏蔽会话");
            if (customMessage != null) {
                customMessage.setHeader("operate", CubeCustomMessageType.ForbiddenChat.getType());
                MessageManager.getInstance().addMessage(customMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
