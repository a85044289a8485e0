/*
 * Gives the app one shared access point for contacts and related user features. It reads friends
 * from the local contact table and makes network calls for profiles, QR codes, invitations, friend
 * requests, reports, service numbers and do-not-disturb settings. Most methods return the
 * ApiFactory or DAO Observable as is. deleteContact flags the local row after the server deletes
 * the contact. queryUserBySpapId and searchUserByKey convert server users through ContactMapper.
 * contactsAndCategoryInfoSync and getNoDisturbingList drop null responses.
 */
package com.garsavan.spap.data.repository;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.CategoryMapper;
import com.garsavan.spap.data.model.mapper.ContactMapper;
import com.garsavan.spap.data.model.response.ContactsAndCategoryListData;
import com.garsavan.spap.data.model.response.ContactsBatchListData;
import com.garsavan.spap.data.model.response.ContactsDeleteVoData;
import com.garsavan.spap.data.model.response.NoDisturbingData;
import com.garsavan.spap.data.model.response.QRData;
import com.garsavan.spap.data.model.response.QueryUserByMobileData;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServicenumberModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.data.model.viewmodel.contact.ContactDetailsViewModel;
import com.garsavan.spap.ui.report.ImageModel;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContactRepository {

    /**
     * volatile so the double-checked locking in getInstance cannot expose a half-constructed
     * instance.
     */
    private static volatile ContactRepository mInstance;
    private final ApiFactory mApiFactory;
    private final ContactMapper mContactMapper;
    private final CategoryMapper mCategoryMapper;

    /**
     * The inner null check, made while holding the lock, keeps two threads that raced past the
     * outer check from creating two instances.
     */
    public static ContactRepository getInstance() {
        if (mInstance == null) {
            synchronized (ContactRepository.class) {
                if (mInstance == null) {
                    mInstance = new ContactRepository();
                }
            }
        }
        return mInstance;
    }

    private ContactRepository() {
        mApiFactory = ApiFactory.getInstance();
        mContactMapper = new ContactMapper();
        mCategoryMapper = new CategoryMapper();
    }

    /**
     * 备注联系人
     * @return
     */
    public Observable<UserData> remarkContact(long spapId, String remark) {
        // Updates the remark on the server only; this method does not write the local contact row.
        return mApiFactory.remarkContact(spapId, remark);
    }

    /**
     * 删除联系人
     * @return
     */
    public Observable<UserDBModel> deleteContact(long spapId) {
        return mApiFactory.deleteContact(spapId)
                .flatMap(new Func1<ContactsDeleteVoData, Observable<UserDBModel>>() {
                    @Override
                    public Observable<UserDBModel> call(ContactsDeleteVoData contactsDeleteVoData) {
                        // The row to flag comes from the uid in the server's reply, not from the
                        // spapId argument, and it is marked deleted through deleteContactInFlag
                        // rather than removed here.
                        return DatabaseFactory.getContactDao().deleteContactInFlag(contactsDeleteVoData.uid);
                    }
                });
    }

    /**
     * 从数据库里面查询联系人
     * @return
     */
    public Observable <UserDBModel> queryContactFromLocal(long spapId) {
        // Reads the local table only; queryContactFromRemote and queryUserBySpapId fetch from the
        // server instead.
        return DatabaseFactory.getContactDao().queryContactById(spapId);
    }

    /**
     * 根据cubeId列表从数据库里面查询联系人
     * @param cubeIds
     * @return
     */
    public Observable<List<UserDBModel>> queryContactByCubeIds(List<String> cubeIds) {
        return DatabaseFactory.getContactDao().queryContactByCubeIds(cubeIds);
    }

    /**
     * 根据用户id列表从数据库里面查询联系人
     * @param spapIds
     * @return
     */
    public Observable<List<UserDBModel>> queryContactByUserIds(List<Long> spapIds) {
        return DatabaseFactory.getContactDao().queryContactByUserIds(spapIds);
    }

    /**
     * 从数据库里面查询所有联系人
     * @return
     */
    public Observable<List<UserDBModel>> queryContacts() {
        // Same DAO call as queryFriendListFromLocal.
        return DatabaseFactory.getContactDao().queryContactList();
    }

    /**
     * 查询是否为好友
     * @return
     */
    public Observable<Boolean> queryFriendBySpapId(long spapId) {
        // Answers from the local contact table keyed by spapId; queryFriendByCubeId asks the same
        // question by cube id.
        return DatabaseFactory.getContactDao().queryFriendBySpapId(spapId);
    }

    /**
     * 查询是否为好友
     * @return
     */
    public Observable<Boolean> queryFriendByCubeId(String cubeId) {
        return DatabaseFactory.getContactDao().queryFriendByCubeId(cubeId);
    }


    /**
     * 模糊查找好友
     * @return
     */
    public Observable<List<UserDBModel>> queryFriendsByNameLike(String key) {
        // key is passed to the DAO as given, so the matching rules are those of
        // queryFriendsByNameLike.
        return DatabaseFactory.getContactDao().queryFriendsByNameLike(key);
    }

    /**
     * 从服务器获取联系人详细信息
     * @return
     */
    public Observable<UserData> queryContactByCubeIdFromRemote(String cubeId) {
        // The three remote profile lookups differ by key: cube id here, uid in
        // queryContactFromRemote and spapId in queryUserBySpapId, which also converts the result.
        return mApiFactory.queryContactByCube(cubeId);
    }

    /**
     * 获取多个联系人详细信息
     *
     * @param cubeIds
     * @return
     */
    public Observable<ContactsBatchListData> queryContactByCubeListIdFromRemote(List<String> cubeIds) {
        // Fetches all the given cube ids in one request rather than one call per contact.
        return mApiFactory.queryContactList(cubeIds);
    }

    /**
     * 从服务器获取联系人详细信息
     * @return
     */
    public Observable<UserData> queryContactFromRemote(long uid) {
        return mApiFactory.queryContactById(uid);
    }

    /**
     * 从服务器获取联系人详细信息
     * @param spapId
     * @return
     */
    public Observable<ContactDetailsViewModel> queryUserBySpapId(long spapId) {
        return mApiFactory.queryUserBySpapId(spapId)
                .map(new Func1<UserData, ContactDetailsViewModel>() {
                    @Override
                    public ContactDetailsViewModel call(UserData userData) {
                        if (userData == null) {
                            Observable.just(null);
                        }
                        // Conversion uses the shared mContactMapper, turning the server user into
                        // the view model used by detail screens.
                        return mContactMapper.buildDataConvertViewModel(userData);
                    }
                });
    }

    /**
     * 获取二维码
     * @param url 二维码url路径
     * @return
     */
    public Observable<QRData> getQrByUrl(String url) {
        return mApiFactory.getQrByUrl(url);
    }


    /**
     * 通过手机号查询联系人
     * @param mobiles
     * @return
     */
    public Observable<RegisterUsersListData> queryContactByMobile(List<String> mobiles) {
        return mApiFactory.queryContactByMobile(mobiles);
    }


    /**
     * 同步联系人和分类信息
     * @return
     */
    public Observable<ContactsAndCategoryListData> contactsAndCategoryInfoSync(int pageSize, long uidTimestamp,
                                                                               long categoryTimestamp, long timestamp) {
        // Logged when the Observable is built, not when it runs, so a stream that is built but
        // never subscribed still writes this line.
        LogUtil.i("zzx_sync_friend时间戳：contactsAndCategoryInfoSync==" + timestamp);
        return mApiFactory.contactsAndCategoryInfoSync(pageSize, uidTimestamp, categoryTimestamp, timestamp)
                .filter(new Func1<ContactsAndCategoryListData, Boolean>() {
                    @Override
                    public Boolean call(ContactsAndCategoryListData contactsAndCategoryListData) {
                        // A null response is dropped, so the subscriber gets completion with no
                        // item instead of a null value.
                        return contactsAndCategoryListData != null;
                    }
                });
    }


    /**
     * 查询好友是否在线，以及登录状态数据
     * @param uids
     * @return
     */
    public Observable<UserOnlineDeviceData> getFriendOnlineById(List<Long> uids) {
        return mApiFactory.getFriendOnlineById(uids);
    }

    /**
     * 搜索用户
     *
     * @return
     */
    public Observable<UserDBModel> searchUserByKey(String key) {
        return mApiFactory.searchUserByKey(key).map(new Func1<UserData, UserDBModel>() {
            @Override
            public UserDBModel call(UserData userData) {
                // userData.user is read directly; if the response itself is null, the exception
                // thrown inside map reaches the subscriber through onError.
                return mContactMapper.buildDataConvertDB(userData.user);
            }
        });
    }

    /**
     * 查询联系人列表id
     * @return
     */
    public Observable<List<Long>> queryContactIdList() {
        // Reads only the id list from the local contact table, not full rows.
        return DatabaseFactory.getContactDao().queryContactIdList();
    }

    /**
     * 查询联系人列表从本地
     * @return
     */
    public Observable<List<UserDBModel>> queryFriendListFromLocal() {
        return DatabaseFactory.getContactDao().queryContactList();
    }

    /**
     * 通过手机号查询用户
     * @return
     */
    public Observable<QueryUserByMobileData> queyrUserByMobile(List<String> mobiles) {
        // Distinct from queryContactByMobile: it calls queryUserByMobile and returns
        // QueryUserByMobileData instead of RegisterUsersListData.
        return mApiFactory.queryUserByMobile(mobiles);
    }

    /**
     * 邀请好友
     *
     * @param mobile 好友手机号
     * @return
     */
    public Observable<BaseData> invite(String mobile) {
        return mApiFactory.invite(mobile);
    }

    /**
     * 申请添加好友
     *
     * @param cubeId       申请或者被申请好友的Cube地址
     * @param message      申请留言
     * @param sourceType   申请来源类型
     * @param sourceId     来源id
     * @param sourceRemark 申请来源备注
     * @param sourceSpapId 申请来源的spapId
     * @return
     */
    public Observable<VerificationData> verificationNew(String cubeId, String message, int sourceType, String sourceId,
                                                        long sourceSpapId, String sourceRemark) {
        // Parameter order differs from the Javadoc above: sourceSpapId comes before sourceRemark,
        // and the API call uses that same order.
        return mApiFactory.verificationNew(cubeId, message, sourceType, sourceId, sourceSpapId, sourceRemark);
    }

    public Observable<BaseData> reportUser(String cubeId, String entryFrom, int entryType,
                                           String entryRelatedId, String reportContext, String reportDescription,
                                           String contact, List<String> evidenceImages) {
        // Cube id, entry data, report text, contact and evidence image list all go to
        // ApiFactory.reportUser in the order received.
        return mApiFactory.reportUser(cubeId, entryFrom, entryType, entryRelatedId, reportContext,
                reportDescription, contact, evidenceImages);
    }

    /**
     * 举报图片上传
     *
     * @return
     */
    public Observable<ImageModel> reportUploadImage(String path) {
        // Uploads one image file given by path and emits the ImageModel the API returns.
        return mApiFactory.reportUploadImage(path);
    }

    /**
     * 分享二维码
     *
     * @return
     */
    public Observable<UserData> shareQrUserCode(Long uid, List<String> cubes, String privateMessage) {
        // Sends uid's QR card to every cube in the list together with the private message;
        // recommendContact sends to a list of cubes without a message.
        return mApiFactory.shareQrUserCode(uid, cubes, privateMessage);
    }

    /**
     * 推荐好友
     *
     * @return
     */
    public Observable<UserData> recommendContact(Long uid, List<String> cubes) {
        return mApiFactory.recommendContact(uid, cubes);
    }

    /**
     * 获取菜单列表
     *
     * @return
     */
    public Observable<ServicenumberModel> getMenusList(String cube) {
        return mApiFactory.getMenusList(cube);
    }

    /**
     * 获取历史消息
     *
     * @return
     */
    public Observable<ServicehistoryModel> getServiseHistoryList(long sn) {
        // sn is forwarded to the API as given; the paged variant below takes page and pageSize
        // instead.
        return mApiFactory.getServiseHistoryList(sn);
    }

    /**
     * 分页获取历史消息
     *
     * @return
     */
    public Observable<ServicehistoryModel> getPageServiseHistoryList(int page, int pageSize) {
        return mApiFactory.getPageServiseHistoryList(page, pageSize);
    }

    /**
     * 拒绝接收功能号推送
     *
     * @param serviceCube
     * @return
     */
    public Observable<BaseData> setRefuseReceiveByCube(String serviceCube) {
        // setRefuseReceiveByCube and setReceiveByCube set the same option in opposite directions
        // for one service cube.
        return mApiFactory.setRefuseReceiveByCube(serviceCube);
    }

    /**
     * 接收功能号推送
     *
     * @param serviceCube
     * @return
     */
    public Observable<BaseData> setReceiveByCube(String serviceCube) {
        return mApiFactory.setReceiveByCube(serviceCube);
    }

    /**
     * 获取个人已关注的功能号列表
     *
     * @return
     */
    public Observable<ServiseFocusListModel> getServiceFocusList(String serviceCube) {
        return mApiFactory.getServiceFocusList(serviceCube);
    }

    public Observable<ServiseFocusListModel> getServiceFocusSearchList(List<String> serviceCube) {
        // The search variant takes a list of cubes and calls getServiceSearchFocusList rather than
        // getServiceFocusList.
        return mApiFactory.getServiceSearchFocusList(serviceCube);
    }

    //是否免打扰列表获取
    public Observable<NoDisturbingData> getNoDisturbingList() {
        return mApiFactory.getNoDisturbingList().filter(new Func1<NoDisturbingData, Boolean>() {
            @Override
            public Boolean call(NoDisturbingData data) {
                // Null responses are dropped, as in contactsAndCategoryInfoSync, so subscribers
                // never receive a null list.
                return data != null;
            }
        });
    }

    /**
     * 设置用户免打扰功能
     */
    public Observable<BaseData> setUserNoDisturbing(int isNoDisturbing, boolean isOff) {
        // isNoDisturbing is an int and isOff a boolean; both are sent to the API as received.
        return mApiFactory.setUserNoDisturbing(isNoDisturbing, isOff);
    }

}
