/*
 * Repository for friend verification requests (applications). getFriendApplications pages through
 * the server's history using nextVid and merges the pages into one result.
 * queryVerificationListFromRemote maps that result to view models and stores it in the local
 * verification table. Clearing or deleting runs on the server first and then removes the matching
 * local rows. Accepting all or dealing with a single request passes straight through to the
 * server.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.VerificationDBModel;
import com.garsavan.spap.data.model.mapper.VerificationMapper;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.response.VerificationHistoryData;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class VerificationRepository {

    private static volatile VerificationRepository mInstance;

    private final ApiFactory mApiFactory;

    private VerificationRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Double-checked locking on a volatile field, so the instance is created at most once even
     * when threads race here.
     */
    public static VerificationRepository getmInstance() {
        if (mInstance == null) {
            synchronized (VerificationRepository.class) {
                if (mInstance == null) {
                    mInstance = new VerificationRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取验证历史记录 单页
     *
     * @param count
     * @param start
     * @return
     */
    public Observable<VerificationHistoryData> queryVerificationHistory(int count, long start) {
        // Fetches exactly one page, starting at start and holding at most count items as the
        // server applies it. A null page is dropped, so the result may complete empty.
        return mApiFactory.verificationHistory(count, start).filter(new Func1<VerificationHistoryData, Boolean>() {
            @Override
            public Boolean call(VerificationHistoryData verificationHistoryData) {
                return verificationHistoryData != null;
            }
        });
    }

    /**
     * 获取验证历史记录，直到nextVid为0的时候，不同页的数据会汇成一页
     *
     * @param count
     * @param start
     * @return
     */
    public Observable<VerificationHistoryData> getFriendApplications(int count, long start) {
        // Recurses through the pages. A page whose nextVid is non-zero is concatenated with the
        // call for nextVid, and the pages are then collected into one object. For example, with
        // page 1 having nextVid 7 and page 2 having nextVid 0, the call for page 1 emits one
        // object holding both pages' verifications. concatMap keeps the pages in order.
        return mApiFactory.verificationHistory(count, start).concatMap(new Func1<VerificationHistoryData, Observable<? extends VerificationHistoryData>>() {
            @Override
            public Observable<? extends VerificationHistoryData> call(VerificationHistoryData data) {
                // An empty or missing page emits a single null. When this happens on a later page,
                // the merge step below skips it.
                if (data == null || data.verifications == null || data.verifications.isEmpty()) {
                    return Observable.just(null);
                }

                //是最后一页
                if (data.nextVid == 0) {
                    return Observable.just(data);
                }

                //下一页数据
                Observable<VerificationHistoryData> next = Observable.just(data).concatWith(getFriendApplications(count, data.nextVid))
                        .collect(new Func0<VerificationHistoryData>() {
                            @Override
                            public VerificationHistoryData call() {
                                return new VerificationHistoryData();
                            }
                        }, new Action2<VerificationHistoryData, VerificationHistoryData>() {
                            @Override
                            public void call(VerificationHistoryData list, VerificationHistoryData verificationHistoryData) {
                                // The first item to arrive sets up the accumulator. It copies the
                                // requested count and this page's nextVid rather than the final
                                // page's.
                                if (list.verifications == null) {
                                    list.count = count;
                                    list.nextVid = data.nextVid;
                                    list.verifications = new ArrayList<>();
                                }

                                // Null pages and pages without a verification list add nothing to
                                // the merged result.
                                if (verificationHistoryData != null && verificationHistoryData.verifications != null) {
                                    list.verifications.addAll(verificationHistoryData.verifications);
                                }
                            }
                        });
                return next;
            }
        });
    }

    /**
     * Emits null when the server had no verifications. Otherwise it emits the mapped view models,
     * which are also converted back to DB models and written to the local table.
     */
    public Observable<List<VerificationViewModel>> queryVerificationListFromRemote(int count, long start) {
        return getFriendApplications(count, start).map(data -> {
                    if (data == null) return null;

                    VerificationMapper mapper = new VerificationMapper();
                    return mapper.convertFromList(data.verifications);
                }
        ).doOnNext(verificationViewModels -> {
            VerificationMapper mapper = new VerificationMapper();
            List<VerificationDBModel> verificationDBModelList = mapper.convertFromDBMoudelList(verificationViewModels);

            // The write is skipped when the conversion gives null or an empty list, so an empty
            // server result leaves old local rows in place.
            if (verificationDBModelList != null && !verificationDBModelList.isEmpty()) {
                DatabaseFactory.getVerificationDao().insertOrUpdate(verificationDBModelList).subscribe(new OnNoneSubscriber<>());
            }
        });
    }

    public Observable<List<VerificationViewModel>> queryVerificationListFromLocal() {
        // An empty local table gives null instead of an empty list.
        return DatabaseFactory.getVerificationDao().queryVerificationList().map(verificationDBModels -> {
            if (verificationDBModels != null && !verificationDBModels.isEmpty()) {
                VerificationMapper mapper = new VerificationMapper();
                return mapper.convertFromVerificationList(verificationDBModels);
            }
            return null;
        });
    }

    //清空验证消息
    public Observable<Boolean> verificationClear() {
        // Every local verification row is deleted once the server's clear call emits, whatever
        // that response contains. The emitted Boolean is the DAO's result.
        return mApiFactory.verificationClear().flatMap(data ->
                DatabaseFactory.getVerificationDao().deleteAll(VerificationDBModel.class));
    }

    public Observable<BaseData> verificationAgreeAll() {
        return mApiFactory.verificationAgreeAll();
    }

    /**
     * Only the server is called, and the local table keeps its copy of this verification until the
     * next remote refresh.
     */
    public Observable<VerificationData> verificationDeal(long verificationId, int dealType) {
        return mApiFactory.verificationDeal(verificationId, dealType);
    }

    /**
     * The local row with this id is removed after the server's delete call emits, and the DAO's
     * Boolean is passed on.
     */
    public Observable<Boolean> verificationDelete(long verificationId) {
        return mApiFactory.verificationDelete(verificationId).flatMap(data ->
                DatabaseFactory.getVerificationDao().deleteVerification(verificationId));
    }
}
