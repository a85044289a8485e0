/*
 * Turns vcard data from VcardRepository and the local DAOs into view models for callers, returning
 * everything as RxJava 1 Observables. Most methods pass straight through to the repository
 * singleton. Query methods add a map or flatMap step that builds a new VcardMapper for each
 * emission. queryContactVcardByCube chains local lookups (contact by cube id, then vcard by uid)
 * and falls back to a remote query by cube id when either lookup gives null. The only state held
 * is the lazily created singleton.
 */
package com.garsavan.spap.manager;

import com.drasalia.utils.EmptyUtil;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.dbmodel.VcardDBModel;
import com.garsavan.spap.data.model.mapper.VcardMapper;
import com.garsavan.spap.data.model.response.VcardListData;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardDetailsViewModel;
import com.garsavan.spap.data.model.viewmodel.mine_main.VcardListViewModel;
import com.garsavan.spap.data.repository.VcardRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VcardManager {

    /**
     * volatile is what makes double-checked locking work: without it another thread could see a
     * non-null reference to an instance that is not fully constructed.
     */
    private static volatile VcardManager mInstance;

    /**
     * The outer check skips locking once the instance exists. The inner check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static VcardManager getInstance() {
        if (mInstance == null) {
            synchronized (VcardManager.class) {
                if (mInstance == null) {
                    mInstance = new VcardManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 从远端查询我的名片列表
     */
    public Observable<Boolean> queryVcardListFromRemote() {
        return VcardRepository.getInstance().queryVcardListFromRemote();
    }

    /**
     * 从本地查询我的名片列表
     */
    public Observable<List<VcardListViewModel>> queryVcardListForLocal() {
        // A null or empty local list is emitted as null, not as an empty list, so subscribers must
        // handle a null item.
        return VcardRepository.getInstance().queryVcardListForLocal()
                .map(data -> {
                    if (EmptyUtil.isNotEmpty(data)) {
                        VcardMapper mapper = new VcardMapper();
                        return mapper.convertListViewModel(data);
                    }
                    return null;
                });
    }

    /**
     * 创建新的名片
     */
    public Observable<VcardDBModel> newVcard(String imageCell, String imageLive, String imageCompany,
                                             String name, String title, String cellNums, String company,
                                             String companyWebsite, String address) {
        return VcardRepository.getInstance().newVcard(imageCell, imageLive, imageCompany,
                name, title, cellNums, company, companyWebsite, address);
    }

    /**
     * 更新名片信息
     */
    public Observable<VcardDBModel> updateVcard(long id, String imageCell, String imageLive, String imageCompany,
                                                String name, String title, String cellNums, String company,
                                                String companyWebsite, String address) {
        return VcardRepository.getInstance().updateVcard(id, imageCell, imageLive, imageCompany,
                name, title, cellNums, company, companyWebsite, address);
    }

    /**
     * 根据名片id,查询名片详情
     */
    public Observable<VcardDetailsViewModel> queryVcardById(long vcardId) {
        return VcardRepository.getInstance().queryVcardById(vcardId)
                .map(dbModel -> {
                    VcardMapper mapper = new VcardMapper();
                    return mapper.convertDetailsViewModel(dbModel);
                });
    }

    /**
     * 查询默认名片
     */
    public Observable<VcardDetailsViewModel> queryDefaultVcard() {
        return VcardRepository.getInstance().queryDefaultVcard()
                .map(dbModel -> {
                    VcardMapper mapper = new VcardMapper();
                    return mapper.convertDetailsViewModel(dbModel);
                });
    }

    /**
     * 将普通名片设置为默认名片
     *
     * @return 名片详情(可能为null)
     */
    public Observable<VcardDetailsViewModel> setDefaultVcard(long cardId) {
        // A null model from the repository is passed on as a null emission, which is what the "may
        // be null" return note refers to.
        return VcardRepository.getInstance().setDefaultVcard(cardId)
                .map(dbModel -> {
                    if (dbModel != null) {
                        VcardMapper mapper = new VcardMapper();
                        return mapper.convertDetailsViewModel(dbModel);
                    }
                    return null;
                });
    }

    /**
     * 根据id删除名片
     */
    public Observable<Boolean> deleteVcard(long cardId) {
        return VcardRepository.getInstance().deleteVcard(cardId);
    }

    /**
     * 查询名片数量
     */
    public Observable<Integer> queryVcardCount() {
        return VcardRepository.getInstance().queryVcardCount();
    }

    /**
     * 查询朋友名片信息
     */
    public Observable<VcardDetailsViewModel> queryContactVcard(long uid) {
        // The repository query takes a batch of uids, so the single uid is wrapped in a
        // one-element list and only the first returned card is used.
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        return VcardRepository.getInstance().queryContactVcard(uids)
                .flatMap(new Func1<VcardListData, Observable<VcardDetailsViewModel>>() {
                    @Override
                    public Observable<VcardDetailsViewModel> call(VcardListData vcardListData) {
                        VcardMapper mapper = new VcardMapper();
                        // Only cards.get(0) is mapped. If the response has no cards, get(0)
                        // throws, and RxJava delivers that exception through onError rather than
                        // as a null item.
                        return Observable.just(mapper.convertViewModel(vcardListData.cards.get(0)));
                    }
                });
    }

    /**
     * 查询非朋友名片
     */
    public Observable<VcardDetailsViewModel> getVcardById(long id){
        return VcardRepository.getInstance().getVcardById(id)
                .flatMap(data ->{
                    VcardMapper mapper = new VcardMapper();
                    // Wrapping the result in Observable.just inside flatMap gives one mapped item
                    // per response, the same as a plain map would.
                    return Observable.just(mapper.convertViewModel(data.card));
                });

    }

    /**
     * 根据Cube用户ID查询Vcard
     */
    public Observable<VcardDetailsViewModel> queryContactVcardByCube(String cubeId) {
        // Trace: cube id → local contact row → its uid → local vcard row → details view model. If
        // the contact or the vcard is missing, the remote lookup by cube id is used instead.
        return DatabaseFactory.getContactDao().queryContactByCubeId(cubeId)
                .map(new Func1<UserDBModel, Long>() {
                    @Override
                    public Long call(UserDBModel dbModel) {
                        if (dbModel != null) {
                            return dbModel.uid;
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<Long, Observable<VcardDetailsViewModel>>() {
                    @Override
                    public Observable<VcardDetailsViewModel> call(Long uid) {
                        // Only a non-null uid can query the local vcard table. A null uid goes
                        // straight to the remote lookup.
                        if (uid != null) {
                            return DatabaseFactory.getVcardDao().queryVcardByUid(uid)
                                    .flatMap(new Func1<VcardDBModel, Observable<VcardDetailsViewModel>>() {
                                        @Override
                                        public Observable<VcardDetailsViewModel> call(VcardDBModel dbModel) {
                                            if (dbModel != null) {
                                                VcardMapper mapper = new VcardMapper();
                                                return Observable.just(mapper.convertDetailsViewModel(dbModel));
                                            }

                                            //查询远程数据库
                                            return queryVcardByCube(cubeId);
                                        }
                                    });
                        } else {
                            return queryVcardByCube(cubeId);
                        }
                    }
                });
    }

    //通过cube查询名片信息
    private Observable<VcardDetailsViewModel> queryVcardByCube(String cubeId) {
        // The remote query takes a list of cube ids, so this lookup sends a one-element list.
        List<String> cubeIds = new ArrayList<>();
        cubeIds.add(cubeId);
        return VcardRepository.getInstance().queryContactVcardByCube(cubeIds)
                .flatMap(new Func1<VcardListData, Observable<VcardDetailsViewModel>>() {
                    @Override
                    public Observable<VcardDetailsViewModel> call(VcardListData vcardListData) {
                        // Checks for both a null response and an empty card list. In either case
                        // it emits a null item instead of failing as queryContactVcard does.
                        if (vcardListData != null && !vcardListData.cards.isEmpty()) {
                            VcardMapper mapper = new VcardMapper();
                            return Observable.just(mapper.convertViewModel(vcardListData.cards.get(0)));
                        }
                        // In RxJava 1, Observable.just(null) emits a single null item, so callers
                        // of queryContactVcardByCube can receive null when no card is found.
                        return Observable.just(null);
                    }
                });
    }
}
