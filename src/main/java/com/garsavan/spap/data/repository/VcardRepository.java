/*
 * Repository for business cards (vcards). Each change is sent to the server first, and the local
 * vcard table is then updated to match. Reads come only from the local table, except getVcardById
 * and the contact-card queries, which go only to the server. queryVcardListFromRemote refreshes
 * the whole local list from the server. queryVcardListForLocal reorders the local list so that the
 * default card comes last.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.VcardDBModel;
import com.garsavan.spap.data.model.mapper.VcardMapper;
import com.garsavan.spap.data.model.response.VcardData;
import com.garsavan.spap.data.model.response.VcardListData;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VcardRepository {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VcardRepository mInstance;

    private ApiFactory mApiFactory;
    private VcardMapper mVcardMapper;

    public VcardRepository(){
        mApiFactory = ApiFactory.getInstance();
        mVcardMapper = new VcardMapper();
    }

    /**
     * Lazily creates the shared instance. The second null check under the lock stops two racing
     * threads from each building one.
     */
    public static VcardRepository getInstance() {
        if(mInstance == null){
            synchronized (VcardRepository.class) {
                if(mInstance == null){
                    mInstance = new VcardRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 新增名片
     * @return
     */
    public Observable<VcardDBModel> newVcard(String name, String company, String position, String mobile, String phone, String email, String fax, String address, String remark){
        // A null server response is filtered out, so the result then completes with no items.
        // Otherwise the returned card is mapped to a DB model and emitted. The local insert is
        // started alongside, and its outcome is not reported.
        return mApiFactory.newVcard(name, company, position, mobile, phone, email, fax, address, remark)
                .filter(data -> data != null)
                .map(data -> {
                    return mVcardMapper.convertDBModel(data.card);
                })
                .doOnNext(model ->{
                    DatabaseFactory.getVcardDao().insertOrUpdate(model).subscribe(new OnNoneSubscriber<>());
                });
    }

    /**
     * 更新名片
     * @param vcardId
     * @return
     */
    public Observable<VcardDBModel> updateVcard(long vcardId, String name, String company, String position, String mobile, String phone, String email, String fax, String address, String remark){
        // Unlike newVcard, the model is emitted only after the local insertOrUpdate emits. Because
        // of onErrorReturn, a failed local write still yields the server's model instead of an
        // error.
        return mApiFactory.updateVcard(vcardId, name, company, position, mobile, phone, email, fax, address, remark)
                .filter(data -> data != null)
                .flatMap(new Func1<VcardData, Observable<VcardDBModel>>() {
                    @Override
                    public Observable<VcardDBModel> call(VcardData data) {
                        VcardDBModel model = mVcardMapper.convertDBModel(data.card);
                        return DatabaseFactory.getVcardDao().insertOrUpdate(model).map(new Func1<Boolean, VcardDBModel>() {
                            @Override
                            public VcardDBModel call(Boolean b) {
                                return model;
                            }
                        }).onErrorReturn(e -> model);
                    }
                });
    }

    /**
     * 从本地获取名片列表
     * @return
     */
    public Observable<List<VcardDBModel>> queryVcardListForLocal(){
       // An empty or null list from the table is emitted as a single null, not as an empty list,
       // so callers must check for null.
       return DatabaseFactory.getVcardDao()
               .queryVcardList()
               .flatMap(list ->{
                   if (list == null || list.isEmpty()){
                       return Observable.just(null);
                   }else {
                       VcardDBModel model = null;
                       // The loop takes every card with isDefault == 1 out of the list and keeps
                       // the last one it saw. That card is then added back at the end. For
                       // example, [A, D, B] with D as the default becomes [A, B, D].
                       for(Iterator<VcardDBModel> iterator = list.iterator(); iterator.hasNext();){
                           VcardDBModel vcardModel = iterator.next();
                           if (vcardModel.realmGet$isDefault() == 1){
                               iterator.remove();
                               model = vcardModel;
                           }
                       }
                       // When no card is marked default, nothing is appended here.
                       if (model != null) {
                           list.add(model);
                       }
                       return Observable.just(list);
                   }
               });
    }

    /**
     * 根据vcardId获取vcard的信息
     * @param vcardId
     * @return
     */
    public Observable<VcardDBModel> queryVcardById(long vcardId){
        return DatabaseFactory.getVcardDao().queryVcardById(vcardId);
    }

    /**
     * 获取当前默认名片
     * @return
     */
    public Observable<VcardDBModel> queryDefaultVcard(){
        return DatabaseFactory.getVcardDao().queryDefaultVcard();
    }

    /**
     * 设置默认名片
     * @param vcardId
     * @return
     */
    public Observable<VcardDBModel> setDefaultVcard(long vcardId){
        // The local default flag is changed only when the server returns a non-null response. The
        // emitted model comes from the DAO's setDefaultVcard.
        return mApiFactory.setDefaultVcard(vcardId)
                .flatMap(data -> {
                    if (data != null){
                        return DatabaseFactory.getVcardDao().setDefaultVcard(vcardId);
                    }
                    return null;
                });
    }

    public Observable<VcardData> getVcardById(long vcardId){
        return mApiFactory.getVcardById(vcardId);
    }

    /**
     * 删除名片
     * @param vcardId
     * @return
     */
    public Observable<Boolean> deleteVcard(long vcardId){
        // The local row is deleted only after the server returns a response. A null response emits
        // false without touching the table.
        return mApiFactory.deleteVcard(vcardId)
                .flatMap(data ->{
                    if (data != null){
                        return DatabaseFactory.getVcardDao().deleteVcard(vcardId);
                    }else {
                        return Observable.just(false);
                    }
                });
    }

    /**
     * Counts only the cards stored locally.
     */
    public Observable<Integer> queryVcardCount(){
        return DatabaseFactory.getVcardDao().queryVcardCount();
    }

    /**
     * 获取个人名片
     * @param uIds
     * @return
     */
    public Observable<VcardListData> queryContactVcard(List<Long> uIds){
        return mApiFactory.queryContactVcard(uIds);
    }

    /**
     * 获取个人名片
     * @param cubes
     * @return
     */
    public Observable<VcardListData> queryContactVcardByCube(List<String> cubes){
        return mApiFactory.queryContactVcardByCube(cubes);
    }

    /**
     * 从远程中获取名片列表并存入本地
     * @return
     */
    public Observable<Boolean> queryVcardListFromRemote(){
       // A null server response is filtered out, so nothing is emitted for it. Otherwise the
       // mapped list is saved locally and the DAO's Boolean is emitted. A null mapped list emits
       // false without a write.
       return mApiFactory.queryVcardList()
                .filter(data -> data != null)
                .map(data -> {
                    return new VcardMapper().convertListDBModel(data.cards);
                })
                .flatMap(list -> {
                    if (list == null) return Observable.just(false);
                    return DatabaseFactory.getVcardDao().insertOrUpdate(list);
                });
    }
}
