/*
 * Exposes contact operations as RxJava 1 Observables from a lazily created singleton, mostly by
 * forwarding to ContactRepository. Its own logic sits in a few composed streams. concat plus
 * takeFirst reads local data first and falls back to a remote query. zip joins user lists with the
 * category list from CategoryRepository into SearchUserModel rows. The friend-list readers map
 * database users to view models, drop two fixed cube ids when AppConstants.mIsOpenServiceNumber is
 * false, and mark entries that ForbiddenManager knows. A remark change is copied into the cube
 * user store after the server answers.
 */
package com.garsavan.spap.manager;

import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.data.SyncCubeDataManager;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.CategoryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.CategoryMapper;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.response.ContactsAndCategoryListData;
import com.garsavan.spap.data.model.response.KnowData;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServicenumberModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactDetailsViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchUserModel;
import com.garsavan.spap.data.repository.CategoryRepository;
import com.garsavan.spap.data.repository.ContactRepository;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.report.ImageModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * 联系人业务管理
 */
public class ContactManager {
    /**
     * Published through double-checked locking in getInstance; volatile lets other threads see it
     * only after construction finishes.
     */
    private static volatile ContactManager mInstance;

    /**
     * Both null tests are needed: the first avoids locking once the instance exists, and the
     * second keeps threads racing on first use from each creating one.
     */
    public static ContactManager getInstance() {
        if (mInstance == null) {
            synchronized (ContactManager.class) {
                if (mInstance == null) {
                    mInstance = new ContactManager();
                }
            }
        }
        return mInstance;
    }

    public Observable<UserDBModel> queryContactFromLocal(long userId) {
        // concat subscribes to the remote query only after the local one completes, and takeFirst
        // stops at the first non-null user, so a local hit does not reach the server. A local null
        // or empty result lets the remote UserData be mapped to a UserDBModel. If neither source
        // gives a user, the stream completes without emitting.
        return Observable.concat(ContactRepository.getInstance().queryContactFromLocal(userId), ContactRepository.getInstance().queryContactFromRemote(userId)
                .map(userData -> new ContactMapper().buildDataConvertDB(userData.user)))
                .takeFirst(userDBModel -> userDBModel != null);
    }

    public Observable<Boolean> queryFriendBySpapId(long userId) {
        return ContactRepository.getInstance().queryFriendBySpapId(userId);
    }

    public Observable<Boolean> queryFriendByCubeId(String cubeId) {
        return ContactRepository.getInstance().queryFriendByCubeId(cubeId);
    }

    /**
     * 根据关键词搜索好友
     */
    public Observable<List<SearchUserModel>> queryContactAndCategory(String keyword) {
        // zip pairs the first emission of each source, so one list is built per pair. A user is
        // added once for each category whose id equals its contact's cgId. For example, cgId "c2"
        // against categories c1 and c2 gives one row named after c2, and a cgId matching no
        // category gives no row. Null or empty input on either side yields an empty list, not
        // null.
        return Observable.zip(
                ContactRepository.getInstance().queryFriendsByNameLike(keyword),
                CategoryRepository.getInstance().queryCategoryListFromDB(),
                new Func2<List<UserDBModel>, List<CategoryDBModel>, List<SearchUserModel>>() {
                    @Override
                    public List<SearchUserModel> call(List<UserDBModel> userDBModels, List<CategoryDBModel> categoryList) {
                        List<SearchUserModel> list = new ArrayList<>();
                        if (userDBModels != null && !userDBModels.isEmpty() && categoryList != null && !categoryList.isEmpty()) {
                            SearchUserModel searchUserModel;
                            for (UserDBModel dbModel : userDBModels) {
                                // A user without a contact record is in no category, so it is
                                // skipped.
                                if (dbModel.realmGet$contact() == null) {
                                    continue;
                                }
                                searchUserModel = new SearchUserModel();
                                // The row copies identity and avatar fields from the user and the
                                // remark from its contact record; categoryName is filled only when
                                // a category matches.
                                searchUserModel.uid = dbModel.realmGet$uid();
                                searchUserModel.cube = dbModel.realmGet$cube();
                                searchUserModel.nickname = dbModel.realmGet$nickname();
                                searchUserModel.remark = dbModel.realmGet$contact().realmGet$remark();
                                searchUserModel.face = dbModel.realmGet$lface();
                                searchUserModel.spapId = dbModel.realmGet$spapId();
                                for (CategoryDBModel categoryDBModel : categoryList) {
                                    if (dbModel.realmGet$contact().realmGet$cgId().equals(categoryDBModel.realmGet$categoryId())) {
                                        searchUserModel.categoryName = categoryDBModel.realmGet$categoryName();
                                        list.add(searchUserModel);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * 根据用户id列表查询好友及分组
     */
    public Observable<List<SearchUserModel>> queryContactAndCategory(List<Long> uids) {
        // Same join and skip rules as the keyword overload; the users come from
        // queryContactByUserIds instead of a name search.
        return Observable.zip(
                getInstance().queryContactByUserIds(uids),
                CategoryRepository.getInstance().queryCategoryListFromDB(),
                new Func2<List<UserDBModel>, List<CategoryDBModel>, List<SearchUserModel>>() {
                    @Override
                    public List<SearchUserModel> call(List<UserDBModel> userDBModels, List<CategoryDBModel> categoryList) {
                        List<SearchUserModel> list = new ArrayList<>();
                        if (userDBModels != null && !userDBModels.isEmpty() && categoryList != null && !categoryList.isEmpty()) {
                            SearchUserModel searchUserModel;
                            for (UserDBModel dbModel : userDBModels) {
                                if (dbModel.realmGet$contact() == null) {
                                    continue;
                                }
                                searchUserModel = new SearchUserModel();
                                searchUserModel.uid = dbModel.realmGet$uid();
                                searchUserModel.cube = dbModel.realmGet$cube();
                                searchUserModel.nickname = dbModel.realmGet$nickname();
                                searchUserModel.remark = dbModel.realmGet$contact().realmGet$remark();
                                searchUserModel.face = dbModel.realmGet$lface();
                                searchUserModel.spapId = dbModel.realmGet$spapId();
                                for (CategoryDBModel categoryDBModel : categoryList) {
                                    if (dbModel.realmGet$contact().realmGet$cgId().equals(categoryDBModel.realmGet$categoryId())) {
                                        searchUserModel.categoryName = categoryDBModel.realmGet$categoryName();
                                        list.add(searchUserModel);
                                    }
                                }
                            }

                        }
                        return list;
                    }
                });
    }

    /**
     * 根据cube列表查询好友及分组
     */
    public Observable<List<SearchUserModel>> queryContactAndCategoryBycubes(List<String> cubeIds) {
        // Same join as the keyword overload, with the users read by cube id through
        // queryUserInfoByCubes.
        return Observable.zip(
                getInstance().queryUserInfoByCubes(cubeIds),
                CategoryRepository.getInstance().queryCategoryListFromDB(),
                new Func2<List<UserDBModel>, List<CategoryDBModel>, List<SearchUserModel>>() {
                    @Override
                    public List<SearchUserModel> call(List<UserDBModel> userDBModels, List<CategoryDBModel> categoryList) {
                        List<SearchUserModel> list = new ArrayList<>();
                        if (userDBModels != null && !userDBModels.isEmpty() && categoryList != null && !categoryList.isEmpty()) {
                            SearchUserModel searchUserModel;
                            for (UserDBModel dbModel : userDBModels) {
                                if (dbModel.realmGet$contact() == null) {
                                    continue;
                                }
                                searchUserModel = new SearchUserModel();
                                searchUserModel.uid = dbModel.realmGet$uid();
                                searchUserModel.cube = dbModel.realmGet$cube();
                                searchUserModel.nickname = dbModel.realmGet$nickname();
                                searchUserModel.remark = dbModel.realmGet$contact().realmGet$remark();
                                searchUserModel.face = dbModel.realmGet$lface();
                                searchUserModel.spapId = dbModel.realmGet$spapId();
                                for (CategoryDBModel categoryDBModel : categoryList) {
                                    if (dbModel.realmGet$contact().realmGet$cgId().equals(categoryDBModel.realmGet$categoryId())) {
                                        searchUserModel.categoryName = categoryDBModel.realmGet$categoryName();
                                        list.add(searchUserModel);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * 查询所有好友及分组
     */
    public Observable<List<SearchUserModel>> queryContactAndCategory() {
        // Joins every stored contact with the categories. Unlike the other overloads, a user with
        // no contact record is not skipped before the row is built.
        return Observable.zip(
                getInstance().queryContacts(),
                CategoryRepository.getInstance().queryCategoryListFromDB(),
                new Func2<List<UserDBModel>, List<CategoryDBModel>, List<SearchUserModel>>() {
                    @Override
                    public List<SearchUserModel> call(List<UserDBModel> userDBModels, List<CategoryDBModel> categoryList) {
                        List<SearchUserModel> list = new ArrayList<>();
                        if (userDBModels != null && !userDBModels.isEmpty() && categoryList != null && !categoryList.isEmpty()) {
                            SearchUserModel searchUserModel;
                            for (UserDBModel dbModel : userDBModels) {
                                // A user without a contact record throws at the cgId lookup,
                                // before anything is added. The catch prints the trace and the
                                // loop moves on, so that user gets no row and the rest of the list
                                // is still built.
                                try {
                                    searchUserModel = new SearchUserModel();
                                    searchUserModel.uid = dbModel.realmGet$uid();
                                    searchUserModel.cube = dbModel.realmGet$cube();
                                    searchUserModel.nickname = dbModel.realmGet$nickname();
                                    // The remark is read only when a contact record exists, but
                                    // the category loop below still reads the contact, which the
                                    // catch handles.
                                    if (dbModel.realmGet$contact() != null) {
                                        searchUserModel.remark = dbModel.realmGet$contact().realmGet$remark();
                                    }
                                    searchUserModel.face = dbModel.realmGet$lface();
                                    searchUserModel.spapId = dbModel.realmGet$spapId();
                                    for (CategoryDBModel categoryDBModel : categoryList) {
                                        if (dbModel.realmGet$contact().realmGet$cgId().equals(categoryDBModel.realmGet$categoryId())) {
                                            searchUserModel.categoryName = categoryDBModel.realmGet$categoryName();
                                            list.add(searchUserModel);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        return list;
                    }
                });
    }

    /**
     * 根据userId获取联系人详情
     */
    public Observable<ContactDetailsViewModel> queryUserBySpapId(long userId) {
        // Returns a view model straight from the repository, unlike queryContactFromLocal, which
        // emits database models.
        return ContactRepository.getInstance().queryUserBySpapId(userId);
    }

    /**
     * 从服务器端获取联系人
     */
    public Observable<UserData> queryContactByCubeIdFromRemote(String cubeId) {
        // Emits the raw server UserData without converting it to a database model.
        return ContactRepository.getInstance().queryContactByCubeIdFromRemote(cubeId);
    }

    /**
     * 从服务器端获取某个联系人,并保存到本地
     */
    public Observable<UserData> queryContactByCubeIdSaveToLocal(String cubeId) {
        // Forwards to the same repository call as queryContactByCubeIdFromRemote, so it emits the
        // same result.
        return ContactRepository.getInstance().queryContactByCubeIdFromRemote(cubeId);
    }

    /**
     * 从服务器端获取某个联系人,并保存到本地
     */
    public Observable<UserData> queryContactByCubeListIdSaveToLocal(String cubeId) {
        // Also the same repository call as queryContactByCubeIdFromRemote; the single cubeId is
        // passed as given.
        return ContactRepository.getInstance().queryContactByCubeIdFromRemote(cubeId);
    }

    /**
     * 查询联系人详情
     * 如果本地存在，返回本地数据并同步联系人详情
     * 如果本地不存在，查询服务端数据并转换为数据库模型
     */
    public Observable<UserDBModel> queryContactDetailByCubeId(String cubeId) {
        // The local read comes first. doOnNext starts SyncDataTask.syncContactDetail for every
        // local emission, null included, because the non-null check only runs later in takeFirst.
        // If the local source completes with no non-null user, the remote result is filtered for a
        // null response and mapped to a UserDBModel, and takeFirst ends the stream at the first
        // non-null model.
        return Observable.concat(DatabaseFactory.getContactDao().queryContactByCubeId(cubeId)
                .doOnNext(user -> SyncDataTask.syncContactDetail(cubeId)),
                ContactRepository.getInstance().queryContactByCubeIdFromRemote(cubeId)
                        .filter(user -> user != null)
                        .map(userData -> new ContactMapper().buildDataConvertDB(userData.user)))
                .takeFirst(userDBModel -> userDBModel != null);
    }

    /**
     * 根据手机号列表查询注册用户信息列表
     */
    public Observable<RegisterUsersListData> queryContactByMobile(List<String> mobileList) {
        return ContactRepository.getInstance().queryContactByMobile(mobileList);
    }

    /**
     * 根据关键词搜索单个好友
     */
    public Observable<UserDBModel> searchUserByKey(String key) {
        // Emits a single UserDBModel for the key, unlike the list searches above.
        return ContactRepository.getInstance().searchUserByKey(key);
    }

    /**
     * 查询联系人id列表
     */
    public Observable<List<Long>> queryContactIdList() {
        return ContactRepository.getInstance().queryContactIdList();
    }

    /**
     * 获取本地好友列表
     */
    public Observable<List<UserDBModel>> queryFriendListFromDB() {
        // Returns the raw database users; queryFriendListFromLocal builds view models on top of
        // this stream.
        return ContactRepository.getInstance().queryFriendListFromLocal();
    }

    /**
     * 获取本地联系人并转换为好友列表viewModel
     */
    public Observable<List<FriendLastViewModel>> queryFriendListFromLocal() {
        // flatMap wraps each result in Observable.just, so one list or one null is emitted for
        // each local friend list.
        return queryFriendListFromDB().flatMap(list -> {
            if (list != null && !list.isEmpty()) {
                CategoryMapper categoryMapper = new CategoryMapper();
                List<FriendLastViewModel> listViewModel = categoryMapper.buildFriendListViewModel(list);
                //检查服务号是否展示
                if (!AppConstants.mIsOpenServiceNumber) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked; only the two listed cube ids are dropped.
                    Iterator<FriendLastViewModel> iterator = listViewModel.iterator();
                    while (iterator.hasNext()) {
                        FriendLastViewModel next = iterator.next();
                        //删除服务号列表
                        if (next.cubeId.equals("s10003") || next.cubeId.equals("s10001")) {
                            iterator.remove();
                        }
                    }
                }
                //设置屏蔽对象
                if (listViewModel != null && listViewModel.size() > 0) {
                    // isForbidden is true when ForbiddenManager returns an item for the cube id;
                    // the lookup is called inline for each entry while the stream is mapping.
                    for (int i = 0; i < listViewModel.size(); i++) {
                        FriendLastViewModel viewModel = listViewModel.get(i);
                        if (viewModel != null) {
                            viewModel.isForbidden = ForbiddenManager.getInstance().queryItemByCubeIdAsync(viewModel.cubeId) != null;
                        }
                    }
                }
                return Observable.just(listViewModel);
            } else {
                // An empty or null friend list emits null, not an empty list, so
                // getFriendAndOnline and other callers must test for null.
                return Observable.just(null);
            }
        });
    }

    /**
     * 获取好友在线端
     */
    public Observable<UserOnlineDeviceData> getFriendOnlineById(List<Long> userIds) {
        // Forwards the id list to the repository; getFriendAndOnline zips this result with the
        // local friend list.
        return ContactRepository.getInstance().getFriendOnlineById(userIds);
    }

    /**
     * 获取本地好友和在线状态
     */
    public Observable<List<FriendLastViewModel>> getFriendAndOnline(List<Long> uids) {
        // zip waits for both the local friend list and the online-device response and combines
        // their first emissions. A null or empty friend list yields null; otherwise ContactMapper
        // merges the device data into the friend view models.
        return Observable.zip(queryFriendListFromLocal(), getFriendOnlineById(uids),
                (list, userOnlineDeviceDatas) -> {
                    List<FriendLastViewModel> listData;
                    if (list != null && !list.isEmpty()) {
                        listData = new ContactMapper().buildFriendLastViewModels(userOnlineDeviceDatas, list);
                    } else {
                        listData = null;
                    }

                    return listData;
                });
    }

    /**
     * 邀请好友
     */
    public Observable<BaseData> invite(String phone) {
        return ContactRepository.getInstance().invite(phone);
    }

    /**
     * 通过验证
     */
    public Observable<VerificationData> verificationNew(String cubeId, String remark, int inviteType, String face, long inviteUid, String groupId) {
        return ContactRepository.getInstance().verificationNew(cubeId, remark, inviteType, face, inviteUid, groupId);
    }

    /**
     * 通过群验证
     */
    public Observable<VerificationData> verificationGroup(String groupId) {
        // Calls verificationNew with only groupId set: cubeId, remark and face are empty strings,
        // and inviteType and inviteUid are 0.
        return ContactRepository.getInstance().verificationNew("", "", 0, "", 0, groupId);
    }

    /**
     * 同步联系人、分组、屏蔽列表
     */
    public Observable<ContactsAndCategoryListData> contactsAndCategoryInfoSync(int myVer, long groupVer, long userVer, long shieldVer) {
        // The four version values go to the repository as given; myVer is an int, while the other
        // three are long.
        return ContactRepository.getInstance().contactsAndCategoryInfoSync(myVer, groupVer, userVer, shieldVer);
    }

    /**
     * 备注联系人
     */
    public Observable<UserData> remarkContact(long userId, String remark) {
        // doOnNext runs before downstream subscribers see the response, so the cube copy is
        // updated first. An exception thrown here reaches subscribers as onError.
        return ContactRepository.getInstance().remarkContact(userId, remark).doOnNext(new Action1<UserData>() {
            @Override
            public void call(UserData userData) {
                //同步联系人到cube
                UserData.User dataUser = userData.user;
                // A response without a contacts block gives an empty remark rather than null.
                CubeUser cubeUser = new CubeUser(dataUser.cube, dataUser.face, dataUser.nickname, dataUser.contacts == null ? "" : dataUser.contacts.remark);
                // SyncCubeDataManager receives the cube id, face, nickname and remark from the
                // server's response, not from local data.
                SyncCubeDataManager.getInstance().syncCubeUser(cubeUser);
            }
        });
    }

    /**
     * 删除联系人
     */
    public Observable<UserDBModel> deleteContact(long userId) {
        return ContactRepository.getInstance().deleteContact(userId);
    }

    /**
     * 举报用户
     */
    public Observable<BaseData> reportUser(String cube,
                                           String nickName,
                                           int type, String detailType, String phone, String email, String remake,
                                           List<String> images) {
        return ContactRepository.getInstance().reportUser(cube, nickName, type, detailType, phone, email, remake, images);
    }

    /**
     * 上传举报图片
     */
    public Observable<ImageModel> reportUploadImage(String imgPath) {
        return ContactRepository.getInstance().reportUploadImage(imgPath);
    }

    /**
     * 分享用户二维码
     *
     * @param userIds
     *         用户id列表
     * @param remark
     *         备注名
     */
    public Observable<UserData> shareQrUserCode(Long cube, List<String> userIds, String remark) {
        return ContactRepository.getInstance().shareQrUserCode(cube, userIds, remark);
    }

    /**
     * 推荐联系人
     *
     * @param friend
     *         要推荐的人
     * @param member
     *         推荐给谁
     */
    public Observable<UserData> recommendContact(Long friend, List<String> member) {
        return ContactRepository.getInstance().recommendContact(friend, member);
    }

    /**
     * 拿到服务号的所有菜单
     */
    public Observable<ServicenumberModel> getMenusList(String cubeUid) {
        return ContactRepository.getInstance().getMenusList(cubeUid);
    }

    /**
     * 根据服务号id查询当前应该显示的历史消息
     */
    public Observable<ServicehistoryModel> getServiseHistoryList(long serviceNumberId) {
        return ContactRepository.getInstance().getServiseHistoryList(serviceNumberId);
    }

    /**
     * @param startIndex
     *         开始索引
     * @param pageSize
     *         查询数量
     */
    public Observable<ServicehistoryModel> getPageServiseHistoryList(int startIndex, int pageSize) {
        return ContactRepository.getInstance().getPageServiseHistoryList(startIndex, pageSize);
    }

    /**
     * 保存屏蔽列表
     */
    public Observable<BaseData> setRefuseReceiveByCube(String cube) {
        return ContactRepository.getInstance().setRefuseReceiveByCube(cube);
    }

    /**
     * 删除屏蔽列表项
     */
    public Observable<BaseData> setReceiveByCube(String cube) {
        return ContactRepository.getInstance().setReceiveByCube(cube);
    }

    /**
     * Supplies the users for queryContactAndCategoryBycubes.
     */
    public Observable<List<UserDBModel>> queryUserInfoByCubes(List<String> cubeIds) {
        return ContactRepository.getInstance().queryContactByCubeIds(cubeIds);
    }

    /**
     * Supplies the users for the id-list overload of queryContactAndCategory.
     */
    public Observable<List<UserDBModel>> queryContactByUserIds(List<Long> uids) {
        return ContactRepository.getInstance().queryContactByUserIds(uids);
    }

    /**
     * Supplies the users for the no-argument queryContactAndCategory, which joins every contact.
     */
    public Observable<List<UserDBModel>> queryContacts() {
        return ContactRepository.getInstance().queryContacts();
    }

    /**
     * 设置免打扰
     *
     * @param type
     *         免打扰类型
     * @param status
     *         是否开启免打扰
     */
    public Observable<BaseData> setUserNoDisturbing(int type, boolean status) {
        return ContactRepository.getInstance().setUserNoDisturbing(type, status);
    }

    /**
     * 获取联系人数量
     */
    public Observable<Integer> getContactSize() {
        // Counts contacts read straight from the DAO, not through ContactRepository. A model is
        // counted only if its uid is not 10001 and its cube string has no "s" anywhere. For
        // example, uid 42 with cube "12345" counts, cube "s10001" does not, and uid 10001 is not
        // counted whatever its cube. A null or empty list gives 0.
        return DatabaseFactory.getContactDao().queryContactList()
                .map(list -> {
                    int size = 0;
                    if (list != null && !list.isEmpty()) {
                        for (UserDBModel model : list) {
                            //去除 系统通知，服务号
                            if (model.realmGet$uid() != 10001L && !model.realmGet$cube().contains("s")) {
                                size++;
                            }
                        }
                    }
                    return size;
                });
    }

    /**
     * 获取认识列表
     */
    public Observable<KnowData> getKnows(int page, int size) {
        // Calls ApiFactory directly, bypassing ContactRepository; page and size are passed as
        // given.
        return ApiFactory.getInstance().getKnows(page, size);
    }
}
