/*
 * Gives the app one shared access point for applet data, combining ApiFactory network calls with
 * the local applet table from DatabaseFactory. Most methods return the API or DAO Observable as
 * is. getAppletMyListCache and removeApplet also write the server's answer into the local table,
 * and the cached variant reports progress on RxBus through the save_applet_timestamp and
 * event_refresh_applet_list events. Their chained side effects run only once a caller subscribes
 * and an item arrives.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.RxBus;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.mapper.AppletMapper;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.data.model.response.AppletBrandData;
import com.garsavan.spap.data.model.response.AppletBrandListData;
import com.garsavan.spap.data.model.response.AppletDetailsData;
import com.garsavan.spap.data.model.response.AppletMyListData;
import com.garsavan.spap.data.model.response.AppletSummaryListData;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * description：小程序
 */
public class AppletRepository {

    /**
     * volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed instance to another thread.
     */
    private static volatile AppletRepository mInstance;
    private final ApiFactory mApiFactory;
    private final AppletMapper mAppletMapper;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static AppletRepository getInstance() {
        if (mInstance == null) {
            synchronized (AppletRepository.class) {
                if (mInstance == null) {
                    mInstance = new AppletRepository();
                }
            }
        }
        return mInstance;
    }

    private AppletRepository() {
        mApiFactory = ApiFactory.getInstance();
        mAppletMapper = new AppletMapper();
    }

    /**
     * 获取我的小程序列表，并同步到本地数据库
     * @param timestamp 时间戳
     */
    public Observable<AppletMyListData> getAppletMyListCache(long timestamp) {
        // The side effects sit in doOnNext, so they run for every list the server emits and before
        // the caller's subscriber receives it; a null response still posts a timestamp of 0.
        return mApiFactory.getAppletMyList(timestamp)
                .doOnNext(new Action1<AppletMyListData>() {
                    @Override
                    public void call(AppletMyListData appletMyListData) {
                        //发送保存时间戳的事件
                        RxBus.getInstance().post("save_applet_timestamp",
                                appletMyListData == null ? 0 : appletMyListData.timestamp);

                        //删除服务器数据里面需要被删除的小程序
                        if (appletMyListData != null && appletMyListData.deletes != null && appletMyListData.deletes.length > 0) {
                            // Each id gets its own DAO delete with a bare subscribe; the results
                            // of these deletes are not chained into the returned stream.
                            for (int appletId : appletMyListData.deletes) {
                                DatabaseFactory.getAppletDao().deleteApplet(appletId).subscribe();
                            }
                        }
                        //保存服务器数据到本地数据库
                        DatabaseFactory.getAppletDao().insertOrUpdate(mAppletMapper.convertMyList(appletMyListData))
                                .subscribe(new Action1<Boolean>() {
                                    // The refresh event is posted only after the insert has
                                    // emitted, whatever its Boolean value, so listeners are not
                                    // told to reload before the write reports back.
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        //数据插入之后通知列表更新
                                        RxBus.getInstance().post("event_refresh_applet_list");
                                    }
                                });
                    }
                });
    }


    /**
     * 获取我的小程序列表
     * @param timestamp 时间戳
     */
    public Observable<AppletMyListData> getAppletMyList(long timestamp) {
        // Same request as getAppletMyListCache, but it neither touches the database nor posts
        // RxBus events.
        return mApiFactory.getAppletMyList(timestamp);
    }

    /**
     * 获取热门小程序列表
     */
    public Observable<AppletSummaryListData> getAppletHotList() {
        return mApiFactory.getAppletHotList();
    }

    /**
     * 删除小程序
     */
    public Observable<Boolean> removeApplet(final int appletId) {
        //删除服务器的小程序
        return mApiFactory.removeApplet(appletId)
                .map(new Func1<BaseData, Boolean>() {
                    @Override
                    public Boolean call(BaseData baseData) {
                        //删除本地数据里面的小程序
                        DatabaseFactory.getAppletDao().deleteApplet(appletId).subscribe();
                        // true means the server sent a non-null reply; the local delete above is
                        // started without its result being checked or awaited by this stream.
                        return baseData != null;
                    }
                });
    }

    /**
     * 添加小程序
     */
    public Observable<Boolean> addApplet(final int appId) {
        return mApiFactory.addApplet(appId)
                .map(new Func1<BaseData, Boolean>() {
                    @Override
                    public Boolean call(BaseData baseData) {
                        // Unlike removeApplet, this does not touch the local table; in this class,
                        // rows are written there only by getAppletMyListCache.
                        return baseData != null;
                    }
                });
    }

    /**
     * 根据品牌获取小程序
     * @param brandId 品牌id
     */
    public Observable<AppletBrandData> getAppletByBrand(int brandId) {
        return mApiFactory.getAppletByBrand(brandId);
    }

    //获取小程序详情
    public Observable<AppletDetailsData> getAppletDetailsData(int appId) {
        return mApiFactory.getAppletDetailsData(appId);
    }

    /**
     * 根据品牌获取小程序列表
     */
    public Observable<AppletBrandListData> getAppListByBrand(int brandId) {
        return mApiFactory.getAppListByBrand(brandId);
    }

    /**
     * 查询本地数据库里面的小程序列表
     */
    public Observable<List<AppletDBModel>> queryLocalAppletList() {
        // Passes the DAO list through, so a null list stays null for the subscriber.
        return DatabaseFactory.getAppletDao().queryList()
                .map(new Func1<List<AppletDBModel>, List<AppletDBModel>>() {
                    @Override
                    public List<AppletDBModel> call(List<AppletDBModel> appletDBModels) {
                        if (appletDBModels != null) {
                            return appletDBModels;
                        }
                        return null;
                    }
                });
    }

    /**
     * 查询本地数据库里面的小程序
     * @param appId 小程序id
     */
    public Observable<AppletDBModel> queryLocalApplet(int appId) {
        return DatabaseFactory.getAppletDao().querySingle(appId);
    }

    /**
     * 删除本地数据库里面的小程序
     * @param appId 小程序id
     */
    public Observable<Boolean> deleteApplet(int appId) {
        // Changes the local table only; removeApplet also removes the applet on the server.
        return DatabaseFactory.getAppletDao().deleteApplet(appId);
    }

    /**
     * 获取小程序授权码
     * @param grantType 授权类型
     */
    public Observable<AppletAuthCodeData> getAppletAuthCode(int appId, String grantType) {
        return mApiFactory.getAppletAuthCode(appId, grantType);
    }

}
