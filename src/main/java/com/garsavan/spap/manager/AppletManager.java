/*
 * Serves applet data to callers as RxJava 1 Observables, all obtained from one AppletRepository
 * held by a lazily created singleton. Where the repository's type differs from the one returned,
 * each emission passes through the shared AppletMapper inside map, so conversion happens on the
 * subscriber's path. The other methods hand repository streams back unchanged, or only turn an
 * empty local list into null. Nothing runs until someone subscribes; syncMyAppletList is the one
 * method that subscribes on its own.
 */
package com.garsavan.spap.manager;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.mapper.AppletMapper;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.data.model.response.AppletBrandData;
import com.garsavan.spap.data.model.response.AppletBrandListData;
import com.garsavan.spap.data.model.response.AppletDetailsData;
import com.garsavan.spap.data.model.response.AppletMyListData;
import com.garsavan.spap.data.model.response.AppletSummaryListData;
import com.garsavan.spap.data.repository.AppletRepository;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

@SuppressWarnings("unused")
public class AppletManager {
    private final AppletRepository mRepository;
    private final AppletMapper mAppletMapper;
    /**
     * Read without a lock in getInstance; volatile makes the fully constructed manager visible to
     * other threads once it is assigned.
     */
    private static volatile AppletManager mInstance;

    private AppletManager() {
        mRepository = AppletRepository.getInstance();
        mAppletMapper = new AppletMapper();
    }

    /**
     * Double-checked locking: the outer null test skips the lock after creation, and the inner one
     * stops two threads that both saw null from each building an instance.
     */
    public static AppletManager getInstance() {
        if (mInstance == null) {
            synchronized (AppletManager.class) {
                if (mInstance == null) {
                    mInstance = new AppletManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * true reads getAppletMyListCache and false reads getAppletMyList, both with 0L; each
     * AppletMyListData emission becomes a list of AppletDBModel through convertMyList.
     */
    public Observable<List<AppletDBModel>> getAppletMyList(boolean fromCache) {
        if (fromCache) {
            return mRepository.getAppletMyListCache(0L).map(new Func1<AppletMyListData, List<AppletDBModel>>() {
                @Override
                public List<AppletDBModel> call(AppletMyListData data) {
                    return mAppletMapper.convertMyList(data);
                }
            });
        } else {
            return mRepository.getAppletMyList(0L).map(new Func1<AppletMyListData, List<AppletDBModel>>() {
                @Override
                public List<AppletDBModel> call(AppletMyListData data) {
                    return mAppletMapper.convertMyList(data);
                }
            });
        }
    }

    /**
     * Reads the cache variant and passes updateNumber through. A call with the literal 0L binds to
     * this overload, not the boolean one.
     */
    public Observable<List<AppletDBModel>> getAppletMyList(long updateNumber) {
        return mRepository.getAppletMyListCache(updateNumber).map(new Func1<AppletMyListData, List<AppletDBModel>>() {
            @Override
            public List<AppletDBModel> call(AppletMyListData data) {
                return mAppletMapper.convertMyList(data);
            }
        });
    }

    public void syncMyAppletList() {
        // 0L is a long, so this resolves to getAppletMyList(long) and reads
        // getAppletMyListCache(0L); the method returns nothing, and the io_main transformer plus
        // OnNoneSubscriber start the request without handing the list to the caller.
        getAppletMyList(0L)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNoneSubscriber<>());
    }

    public Observable<AppletSummaryListData> getAppletHotList() {
        return mRepository.getAppletHotList();
    }

    public Observable<Boolean> removeApplet(int appId) {
        return mRepository.removeApplet(appId);
    }

    public Observable<Boolean> addApplet(int appId) {
        return mRepository.addApplet(appId);
    }

    public Observable<AppletBrandData> getAppletByBrand(int brandId) {
        return mRepository.getAppletByBrand(brandId);
    }

    /**
     * Maps each AppletDetailsData to one AppletDBModel through the convert(AppletDetailsData)
     * overload of the mapper.
     */
    public Observable<AppletDBModel> getAppletDetailsData(int appid) {
        return mRepository.getAppletDetailsData(appid).map(new Func1<AppletDetailsData, AppletDBModel>() {
            @Override
            public AppletDBModel call(AppletDetailsData data) {
                return mAppletMapper.convert(data);
            }
        });
    }

    public Observable<AppletBrandListData> getAppListByBrand(int brandId) {
        return mRepository.getAppListByBrand(brandId);
    }

    /**
     * 本地应用
     */
    public Observable<List<AppletDBModel>> queryLocalAppletList() {
        return mRepository.queryLocalAppletList().map(new Func1<List<AppletDBModel>, List<AppletDBModel>>() {

            @Override
            public List<AppletDBModel> call(List<AppletDBModel> appletDBModels) {
                // A null or empty local list is emitted as null, so subscribers must test for null
                // rather than for an empty list.
                if (appletDBModels == null || appletDBModels.isEmpty()) {
                    return null;
                }
                return appletDBModels;
            }
        });
    }

    /**
     * 本地应用
     */
    public Observable<List<AppletSummaryListData.SummarysData>> queryLocalAppletList2() {
        return mRepository.queryLocalAppletList().map(new Func1<List<AppletDBModel>, List<AppletSummaryListData.SummarysData>>() {

            @Override
            public List<AppletSummaryListData.SummarysData> call(List<AppletDBModel> appletDBModels) {
                // Only a non-empty list reaches the mapper's list overload of convert; null or
                // empty emits null, as in queryLocalAppletList.
                if (appletDBModels != null && appletDBModels.size() > 0) {
                    return mAppletMapper.convert(appletDBModels);
                }
                return null;
            }
        });
    }

    /**
     * 本地应用
     */
    public Observable<AppletDBModel> queryLocalApplet(int appId) {
        return mRepository.queryLocalApplet(appId);
    }

    public Observable<Boolean> deleteApplet(int appId) {
        return mRepository.deleteApplet(appId);
    }

    public Observable<AppletAuthCodeData> getAppletAuthCode(int appId, String cubeUid) {
        return mRepository.getAppletAuthCode(appId, cubeUid);
    }
}
