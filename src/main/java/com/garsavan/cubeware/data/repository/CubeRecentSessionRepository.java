/*
 * Holds a lazily created singleton over the recent-session DAOs and exposes RxJava 1 Observables
 * to save, list, clean and delete recent conversations. Saving a single session first reads its
 * stored row, so an existing session's pinned state is taken from CubeUserRepository before the
 * write. The pinned-state query also goes to CubeUserRepository rather than the session table.
 * deleteAll clears normal sessions and then secret sessions in sequence, and the two id-list
 * queries report "no results" differently.
 */
package com.garsavan.cubeware.data.repository;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeRecentSecretSession;
import com.garsavan.cubeware.data.model.CubeRecentSession;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CubeRecentSessionRepository {
    private static final String TAG = CubeRecentSessionRepository.class.getSimpleName();

    private static volatile CubeRecentSessionRepository mInstance = null;

    /**
     * Same double-checked locking as the other repository: the volatile field plus the second
     * check inside the lock guarantee a single instance.
     */
    public static CubeRecentSessionRepository getInstance() {
        if (mInstance == null) {
            synchronized (CubeRecentSessionRepository.class) {
                if (mInstance == null) {
                    mInstance = new CubeRecentSessionRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * The write runs only after the lookup emits, because it is chained through map and flatMap.
     * If a stored row exists, isSessionTop from CubeUserRepository overwrites the caller's pinned
     * flag; if the lookup emits null, the caller's flag is kept. The argument object itself is
     * mutated before being written.
     */
    public Observable<CubeRecentSession> addOrUpdateRecentSession(final CubeRecentSession cubeRecentSession) {
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryBySessionId(cubeRecentSession.getSessionId())
                .map(new Func1<CubeRecentSession, CubeRecentSession>() {
                    @Override
                    public CubeRecentSession call(CubeRecentSession recentSession) {
                        //该会话是否已在置顶
                        if(recentSession != null) {
                            cubeRecentSession.setTop(CubeUserRepository.getInstance().isSessionTop(recentSession.getSessionId()));
                        }
                        return cubeRecentSession;
                    }
                }).flatMap(new Func1<CubeRecentSession, Observable<CubeRecentSession>>() {
                    @Override
                    public Observable<CubeRecentSession> call(CubeRecentSession cubeRecentSession) {
                        return CubeDatabaseFactory.getCubeRecentSessionDao().insertOrUpdate(cubeRecentSession);
                    }
                });
    }

    /**
     * The whole list goes to the DAO's batch method. Unlike the single-session version, no pinned
     * state is looked up first.
     */
    public Observable<List<CubeRecentSession>> addOrUpdateRecentSession(List<CubeRecentSession> cubeRecentSession) {
        LogUtil.i(TAG,"addOrUpdateRecentSession cubeRecentSession="+cubeRecentSession);
        return CubeDatabaseFactory.getCubeRecentSessionDao().addOrUpdateRecentSession(cubeRecentSession);
    }

    public Observable<List<CubeRecentSession>> queryAll(){
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryAll();
    }

    /**
     * Pinned state is read from CubeUserRepository, not from the recent-session table.
     */
    public Observable<Boolean> queryIsTop(String sessionId){
        return CubeUserRepository.getInstance().isSessionTopObs(sessionId);
    }

    public Observable<CubeRecentSession> deleteRecentSessionMessage(String sessionId){
        return CubeDatabaseFactory.getCubeRecentSessionDao().deleteRecentSessionMessage(sessionId);
    }

    public Observable<CubeRecentSession> cleanRecentSessionContent(String sessionId){
        return CubeDatabaseFactory.getCubeRecentSessionDao().cleanRecentSessionContent(sessionId);
    }

    /**
     * Secret sessions are cleared only after the normal-session delete emits, once per emitted
     * value, whether true or false. The caller receives the secret delete's result.
     */
    public Observable<Boolean> deleteAll(){
        return CubeDatabaseFactory.getCubeRecentSessionDao().deleteAll(CubeRecentSession.class)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        return CubeDatabaseFactory.getCubeRecentSecretSessionDao().deleteAll(CubeRecentSecretSession.class);
                    }
                });
    }

    /**
     * 查询普通聊天会话列表
     * @return
     */
    public Observable<List<String>> queryRecentSessionCubes() {
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryRecentSessionCubes()
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> cubeIds) {
                        // A null or empty DAO result becomes a new empty list, so subscribers here
                        // never receive null.
                        if(cubeIds != null && !cubeIds.isEmpty()) {
                            return cubeIds;
                        }
                        return new ArrayList<>();
                    }
                });
    }
    /**
     * 查询服务号会话列表
     * @return
     */
    public Observable<List<String>> queryRecentServiceNumberSessionCubes() {
        return CubeDatabaseFactory.getCubeRecentSessionDao().queryRecentServiceNumberSessionCubes()
                .map(new Func1<List<String>, List<String>>() {
                    @Override
                    public List<String> call(List<String> cubeIds) {
                        // Unlike queryRecentSessionCubes, a null or empty result is emitted as
                        // null, so subscribers must null-check.
                        if(cubeIds != null && !cubeIds.isEmpty()) {
                            return cubeIds;
                        }
                        return null;
                    }
                });
    }
}
