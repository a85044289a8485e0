/*
 * Declares the client's HTTP endpoints as a Retrofit interface; Retrofit builds a proxy from it
 * whose method calls become requests. Most methods post a form built from a caller-filled
 * Map<String, String> to a fixed path and return an RxJava 1 Observable of ResultData wrapping a
 * response model. A few upload one multipart file with parameters in the query string, and a few
 * take a complete URL at call time through @Url. Nothing is held here: each Observable sends its
 * request when subscribed, so every subscription issues a fresh request. Because the fixed paths
 * begin with a slash, they resolve against the host of the configured base URL, not under any path
 * that URL carries.
 */
package com.garsavan.spap.data.api;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.data.model.response.AppletBrandData;
import com.garsavan.spap.data.model.response.AppletBrandListData;
import com.garsavan.spap.data.model.response.AppletDetailsData;
import com.garsavan.spap.data.model.response.AppletMyListData;
import com.garsavan.spap.data.model.response.AppletSummaryListData;
import com.garsavan.spap.data.model.response.ArgumentNew;
import com.garsavan.spap.data.model.response.ArgumentUpdate;
import com.garsavan.spap.data.model.response.AutoLookData;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.data.model.response.CategoryData;
import com.garsavan.spap.data.model.response.CategoryListData;
import com.garsavan.spap.data.model.response.CategoryMemberListInfoData;
import com.garsavan.spap.data.model.response.CategoryVoData;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.ContactDeleteListData;
import com.garsavan.spap.data.model.response.ContactsAndCategoryListData;
import com.garsavan.spap.data.model.response.ContactsBatchListData;
import com.garsavan.spap.data.model.response.ContactsDeleteVoData;
import com.garsavan.spap.data.model.response.CreateGroupData;
import com.garsavan.spap.data.model.response.CustomerGetData;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.FileDownloadData;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.model.response.GetQrCodeInfoData;
import com.garsavan.spap.data.model.response.GroupAliasData;
import com.garsavan.spap.data.model.response.GroupCardData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;
import com.garsavan.spap.data.model.response.GroupDeleteData;
import com.garsavan.spap.data.model.response.GroupDeleteMemberData;
import com.garsavan.spap.data.model.response.GroupDeleteMemberListData;
import com.garsavan.spap.data.model.response.GroupFileRecycleData;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.response.GroupListSyncData;
import com.garsavan.spap.data.model.response.GroupMemberBatchData;
import com.garsavan.spap.data.model.response.GroupMemberListData;
import com.garsavan.spap.data.model.response.GroupNotificationData;
import com.garsavan.spap.data.model.response.GroupQuitData;
import com.garsavan.spap.data.model.response.GroupSummaryListData;
import com.garsavan.spap.data.model.response.GroupSummaryNumberVoData;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskListData;
import com.garsavan.spap.data.model.response.GroupTaskTimestamp;
import com.garsavan.spap.data.model.response.HolidayListVoData;
import com.garsavan.spap.data.model.response.InviteCodeData;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.response.InvitedGroupData;
import com.garsavan.spap.data.model.response.InvitedGroupListData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.data.model.response.KnowData;
import com.garsavan.spap.data.model.response.LicenseData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.MoveCategoryData;
import com.garsavan.spap.data.model.response.NoDisturbingData;
import com.garsavan.spap.data.model.response.OnlineListData;
import com.garsavan.spap.data.model.response.QRData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;
import com.garsavan.spap.data.model.response.QueryUserByMobileData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.data.model.response.ScheduleCountListData;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ScheduleHisListData;
import com.garsavan.spap.data.model.response.ScheduleIdHisListData;
import com.garsavan.spap.data.model.response.ScheduleIdListData;
import com.garsavan.spap.data.model.response.ScheduleListData;
import com.garsavan.spap.data.model.response.ScheduleTimeListData;
import com.garsavan.spap.data.model.response.ShareFileUrlData;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import com.garsavan.spap.data.model.response.SystemNotificationData;
import com.garsavan.spap.data.model.response.UserCertificationData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.response.UserSummaryListData;
import com.garsavan.spap.data.model.response.VcardData;
import com.garsavan.spap.data.model.response.VcardListData;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.response.VerificationHistoryData;
import com.garsavan.spap.data.model.response.VerificationUnreadData;
import com.garsavan.spap.data.model.response.VerifyStatusData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServicenumberModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.mail.data.model.reponse.EmaliContactData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountListData;
import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.reponse.MailGroupData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecordsListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecycleDeleteData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRegainData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileTotalData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileUrlData;
import com.garsavan.spap.ui.report.ImageModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit reads a method's annotations when that method is first invoked, so a malformed
 * annotation shows up as an exception at that first call, not at compile time. The Observable
 * return type works only if the Retrofit builder registers an RxJava 1 call adapter. With that
 * adapter, a non-2xx status reaches onError as an HttpException and a connection failure reaches
 * it as an IOException. A 2xx reply is handed to onNext as parsed, whatever its body says.
 */
public interface ApiService {

    /**
     * Each map entry becomes one url-encoded form field, with keys and values percent-encoded by
     * Retrofit. A null key or value makes Retrofit throw before any request is sent. The reply is
     * parsed into LoginData, which oneKeyLogin, loginViaSMS, registerByMobile, setInviteCode and
     * registerDevice also return, so one handler can process any of these results.
     */
    @FormUrlEncoded
    @POST("/s10/auth/login")
    Observable<ResultData<LoginData>> login(@FieldMap Map<String, String> params);

    /**
     * The reply body is typed as BaseData, so the caller has only the envelope to inspect. The
     * request leaves only when the Observable is subscribed, so creating it without a subscriber
     * sends nothing.
     */
    @FormUrlEncoded
    @POST("/s10/auth/logout")
    Observable<ResultData<BaseData>> logout(@FieldMap Map<String, String> params);

    /**
     * Posts to a different path than login but parses into the same LoginData, so the code that
     * runs after a login can be shared. The map is sent as given, so the caller decides which
     * fields go out.
     */
    @FormUrlEncoded
    @POST("/s10/auth/quick/login")
    Observable<ResultData<LoginData>> oneKeyLogin(@FieldMap Map<String, String> params);

    /**
     * Returns LoginData, while loginViaSMSCode and compareSmsLoginVerifyCode on neighbouring
     * /s10/auth/login paths return only BaseData. Of those three, only this one yields a login
     * result to read.
     */
    @FormUrlEncoded
    @POST("/s10/auth/login/by_mobile_code")
    Observable<ResultData<LoginData>> loginViaSMS(@FieldMap Map<String, String> params);

    /**
     * Posts to /s10/auth/login/verification and yields only the ResultData envelope with a
     * BaseData body, so any outcome must be read from the envelope itself.
     */
    @FormUrlEncoded
    @POST("/s10/auth/login/verification")
    Observable<ResultData<BaseData>> loginViaSMSCode(@FieldMap Map<String, String> params);

    /**
     * Parses into OnlineListData. remotelyLogout on the neighbouring path returns only BaseData,
     * so getting a current list after it takes another call here.
     */
    @FormUrlEncoded
    @POST("/s10/auth/online/list")
    Observable<ResultData<OnlineListData>> getOnlineList(@FieldMap Map<String, String> params);

    /**
     * Returns only BaseData. Retrying means resubscribing, and that posts the same form again.
     */
    @FormUrlEncoded
    @POST("/s10/auth/remotely/logout")
    Observable<ResultData<BaseData>> remotelyLogout(@FieldMap Map<String, String> params);

    //刷新token
    @FormUrlEncoded
    @POST("/s10/auth/refresh_token")
    Observable<ResultData<RefreshTokenData>> refreshToken(@FieldMap Map<String, String> params);

    //手机号认证
    @FormUrlEncoded
    @POST("/s10/auth/mobile/verify")
    Observable<ResultData<VerifyStatusData>> verify(@FieldMap Map<String, String> params);

    //手机号认证状态
    @FormUrlEncoded
    @POST("/s10/auth/mobile/verify/status")
    Observable<ResultData<VerifyStatusData>> verifyStatus(@FieldMap Map<String, String> params);

    //注册接口
    @FormUrlEncoded
    @POST("/s10/auth/register/mobile")
    Observable<ResultData<LoginData>> registerByMobile(@FieldMap Map<String, String> params);

    //注册时获取短信验证码
    @FormUrlEncoded
    @POST("/s10/auth/register/verification")
    Observable<ResultData<BaseData>> sendVerificationCode(@FieldMap Map<String, String> params);

    //注册时验证码校验接口
    @FormUrlEncoded
    @POST("/s10/auth/register/check_verification")
    Observable<ResultData<BaseData>> compareRegisterVerifyCode(@FieldMap Map<String, String> params);

    //短信登录时验证码校验接口
    @FormUrlEncoded
    @POST("/s10/auth/login/check_verification")
    Observable<ResultData<BaseData>> compareSmsLoginVerifyCode(@FieldMap Map<String, String> params);

    //重置密码获取短信验证码
    @FormUrlEncoded
    @POST("/s10/auth/pwd/send_mobile")
    Observable<ResultData<BaseData>> getCheckCode(@FieldMap Map<String, String> params);

    //修改手机号时短信验证码校验接口
    @FormUrlEncoded
    @POST("/s10/auth/fix_mobile/check_verification")
    Observable<ResultData<BaseData>> compareCheckCode(@FieldMap Map<String, String> params);

    //重置密码短信验证码校验
    @FormUrlEncoded
    @POST("/s10/auth/pwd/reset/check_verification")
    Observable<ResultData<BaseData>> compareVerifyCode(@FieldMap Map<String, String> params);

    /**
     * Form-posts to the new-mobile check path under /s10/auth. Like compareCheckCode it yields
     * only BaseData, so the two differ only in path and in the fields the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/s10/auth/fix_new_mobile/check_verification")
    Observable<ResultData<BaseData>> compareNewCheckCode(@FieldMap Map<String, String> params);

    /**
     * Pairs by path with compareCheckCode: this one posts to fix_mobile/verification and the other
     * to fix_mobile/check_verification. Both return BaseData.
     */
    @FormUrlEncoded
    @POST("/s10/auth/fix_mobile/verification")
    Observable<ResultData<BaseData>> getBindCheckCode(@FieldMap Map<String, String> params);

    /**
     * Same shape as getBindCheckCode but posts to the fix_new_mobile path. Both take a plain map,
     * so calling the wrong one sends the request to the other endpoint with no compile-time
     * warning.
     */
    @FormUrlEncoded
    @POST("/s10/auth/fix_new_mobile/verification")
    Observable<ResultData<BaseData>> getBindNewCheckCode(@FieldMap Map<String, String> params);

    /**
     * Posts to /s10/auth/fix_mobile itself, the parent of the verification paths above. It returns
     * only BaseData, so no updated user data is in the reply; that takes a separate read such as
     * queryUserById.
     */
    @FormUrlEncoded
    @POST("/s10/auth/fix_mobile")
    Observable<ResultData<BaseData>> bindMobile(@FieldMap Map<String, String> params);

    /**
     * Yields BaseData only. No LoginData comes back, so getting LoginData afterwards takes a
     * separate login call.
     */
    @FormUrlEncoded
    @POST("/s10/auth/pwd/reset_by_mobile")
    Observable<ResultData<BaseData>> retrieveByMobile(@FieldMap Map<String, String> params);

    /**
     * Goes to /s30/contacts rather than /s20/user, yet returns the same UserData type as
     * queryUserById, so both reply shapes are parsed into one model.
     */
    @FormUrlEncoded
    @POST("/s30/contacts/info/by_id")
    Observable<ResultData<UserData>> queryContactById(@FieldMap Map<String, String> params);

    /**
     * Counterpart of queryContactById on the by_cube path. It is keyed by whatever entries the
     * caller puts in the map, and the reply type is again UserData.
     */
    @FormUrlEncoded
    @POST("/s30/contacts/info/by_cube")
    Observable<ResultData<UserData>> queryContactByCube(@FieldMap Map<String, String> params);

    //根据用户id查找用户
    @FormUrlEncoded
    @POST("/s20/user/info/by_id")
    Observable<ResultData<UserData>> queryUserById(@FieldMap Map<String, String> params);

    //根据cube查找用户
    @FormUrlEncoded
    @POST("/s20/user/info/by_cube")
    Observable<ResultData<UserData>> queryUserByCube(@FieldMap Map<String, String> params);

    //根据spapId查找用户
    @FormUrlEncoded
    @POST("/s20/user/info/by_spapId")
    Observable<ResultData<UserData>> queryUserBySpapId(@FieldMap Map<String, String> params);

    /**
     * Form-posts to /s20/user/knows and parses into KnowData. As with the other form methods, an
     * empty map still sends a POST, with an empty form body.
     */
    @FormUrlEncoded
    @POST("/s20/user/knows")
    Observable<ResultData<KnowData>> getKnows(@FieldMap Map<String, String> params);

    //新建群组的方法
    @FormUrlEncoded
    @POST("/s30/group/create")
    Observable<ResultData<CreateGroupData>> createGroup(@FieldMap Map<String, String> params);


    /**
     * Returns FaceToFaceData, the same type refreshFaceToFace returns, so a refreshed reply can
     * replace the one from this call without conversion.
     */
    @FormUrlEncoded
    @POST("/s30/group/face_to_face")
    Observable<ResultData<FaceToFaceData>> creatFaceToFace(@FieldMap Map<String, String> params);

    /**
     * Parses into FaceToFaceData like creatFaceToFace. Each subscription posts again, so a
     * periodic refresh is just repeated subscription.
     */
    @FormUrlEncoded
    @POST("/s30/group/face_to_face/refresh")
    Observable<ResultData<FaceToFaceData>> refreshFaceToFace(@FieldMap Map<String, String> params);

    /**
     * Unlike the create and refresh calls, this one parses into a separate model,
     * JoinFaceToFaceData.
     */
    @FormUrlEncoded
    @POST("/s30/group/face_to_face/join")
    Observable<ResultData<JoinFaceToFaceData>> joinFaceToFace(@FieldMap Map<String, String> params);

    /**
     * Returns only BaseData. It is the last of the four face_to_face paths under /s30/group.
     */
    @FormUrlEncoded
    @POST("/s30/group/face_to_face/quit")
    Observable<ResultData<BaseData>> quitFaceToFace(@FieldMap Map<String, String> params);

    /**
     * Sends one form to /s10/auth/invite and returns BaseData. Of the two invite calls, only
     * aKeyToInvite, which posts to batch_invite, returns a body model (InviteData).
     */
    @FormUrlEncoded
    @POST("/s10/auth/invite")
    Observable<ResultData<BaseData>> invite(@FieldMap Map<String, String> params);

    /**
     * Batch counterpart of invite. Its reply is InviteData rather than BaseData, so any per-item
     * results are read from that model.
     */
    @FormUrlEncoded
    @POST("/s10/auth/batch_invite")
    Observable<ResultData<InviteData>> aKeyToInvite(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/s10/auth/pwd/update")
    Observable<ResultData<BaseData>> modifyPWD(@FieldMap Map<String, String> params);

    /**
     * 校验密码
     */
    @FormUrlEncoded
    @POST("/s10/auth/pwd/check")
    Observable<ResultData<BaseData>> checkPWD(@FieldMap Map<String, String> params);

    /**
     * 重写密码-发送邮箱
     */
    @FormUrlEncoded
    @POST("/s10/auth/pwd/send_email")
    Observable<ResultData<BaseData>> sendEmail(@FieldMap Map<String, String> params);

    /**
     * 新建名片
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/new")
    Observable<ResultData<VcardData>> newVcard(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/s20/user/card_info/new")
    Observable<ResultData<VcardData>> newVcard(@QueryMap Map<String, String> params, @Part MultipartBody.Part requestBody);

    /**
     * 个人头像修改
     */
    @Multipart
    @POST("/s20/user/face/update")
    Observable<ResultData<UserData>> updateUserHead(@QueryMap Map<String, String> params, @Part MultipartBody.Part session_id);


    /**
     * 群头像修改
     */
    @FormUrlEncoded
    @POST("/s30/group/face/update")
    Observable<ResultData<GroupData>> updateGroupHead(@FieldMap Map<String, String> params);

    /**
     * Upload overload of updateGroupHead. The map is appended to the URL as query parameters, and
     * the body is whatever MultipartBody.Part the caller builds; the Java parameter name has no
     * effect on the request. Both overloads return GroupData.
     */
    @Multipart
    @POST("/s30/group/face/update")
    Observable<ResultData<GroupData>> updateGroupHead(@QueryMap Map<String, String> params, @Part MultipartBody.Part session_id);

    /**
     * 修改个人签名，昵称
     */
    @FormUrlEncoded
    @POST("/s20/user/info/update")
    Observable<ResultData<UserData>> updateUserInfo(@FieldMap Map<String, String> params);

    /**
     * 修改备注名
     */
    @FormUrlEncoded
    @POST("/s30/contacts/remark")
    Observable<ResultData<UserData>> remarkContact(@FieldMap Map<String, String> params);

    /**
     * 删除联系人
     */
    @FormUrlEncoded
    @POST("/s30/contacts/delete")
    Observable<ResultData<ContactsDeleteVoData>> deleteContact(@FieldMap Map<String, String> params);

    /**
     * 批量删除联系人
     */
    @FormUrlEncoded
    @POST("/s30/contacts/delete/batch_by_id")
    Observable<ResultData<ContactDeleteListData>> deleteContactList(@FieldMap Map<String, String> params);


    /**
     * 修改名片
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/update")
    Observable<ResultData<VcardData>> updateVcard(@FieldMap Map<String, String> params);

    /**
     * Multipart twin of the form-based updateVcard: query parameters come from the map and one
     * caller-built part forms the body. The reply is the same VcardData, so both overloads'
     * results can be handled alike.
     */
    @Multipart
    @POST("/s20/user/card_info/update")
    Observable<ResultData<VcardData>> updateVcard(@QueryMap Map<String, String> params, @Part MultipartBody.Part requestBody);

    /**
     * 修改默认vcard
     */
    @FormUrlEncoded
    @POST("/s20/user/card/default")
    Observable<ResultData<VcardData>> setDefaultVcard(@FieldMap Map<String, String> params);

    /**
     * 根据id查找对应的vcard
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/by_id")
    Observable<ResultData<VcardData>> getVcardById(@FieldMap Map<String, String> params);

    /**
     * 删除vcard
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/delete")
    Observable<ResultData<VcardData>> deleteVcard(@FieldMap Map<String, String> params);

    /**
     * 获取vcard列表
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/list")
    Observable<ResultData<VcardListData>> queryVcardList(@FieldMap Map<String, String> params);

    /**
     * 推荐群
     */
    @FormUrlEncoded
    @POST("/s30/group/recommend")
    Observable<ResultData<GroupData>> recommendGroup(@FieldMap Map<String, String> params);


    /**
     * 推荐联系人
     */
    @FormUrlEncoded
    @POST("/s20/user/recommend")
    Observable<ResultData<UserData>> recommendContact(@FieldMap Map<String, String> params);

    /**
     * 批量推荐
     */
    @FormUrlEncoded
    @POST("/s30/recommend/batch_multi")
    Observable<ResultData<BaseData>> recommendMulti(@FieldMap Map<String, String> params);

    /**
     * 扫描二维码后，确认登录
     */
    @FormUrlEncoded
    @POST("/s10/auth/login/qr")
    Observable<ResultData<BaseData>> qrLogin(@FieldMap Map<String, String> params);

    /**
     * 扫描登录二维码后，通知服务器已扫码
     */
    @FormUrlEncoded
    @POST("/s10/auth/login/qr/scan")
    Observable<ResultData<BaseData>> qrScan(@FieldMap Map<String, String> params);

    /**
     * 手机取消登录
     */
    @FormUrlEncoded
    @POST("/s10/auth/login/qr/cancel")
    Observable<ResultData<BaseData>> qrCancel(@FieldMap Map<String, String> params);

    /**
     * 获取联系人汇总
     */
    @FormUrlEncoded
    @POST("/s30/contacts/info/batch_by_id")
    Observable<ResultData<ContactsBatchListData>> queryContactList(@FieldMap Map<String, String> params);

    /**
     * 获取头像列表
     */
    @FormUrlEncoded
    @POST("/s50/face/group/list")
    Observable<ResultData<GroupDefaultHeadData>> getGroupDefaultHeadData(@FieldMap Map<String, String> params);

    /**
     * 同步联系人，获取联系人变更信息
     * s30中的定义
     */
    @FormUrlEncoded
    @POST("/s30/contacts/info/sync")
    Observable<ResultData<ContactsAndCategoryListData>> contactsAndCategoryInfoSync(@FieldMap Map<String, String> params);

    /**
     * Posts to /s20/user/card_info/batch_by_id and parses into VcardListData, the same list type
     * that queryVcardList and queryContactVcardByCubes return.
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/batch_by_id")
    Observable<ResultData<VcardListData>> queryContactVcard(@FieldMap Map<String, String> params);

    /**
     * Same reply type as queryContactVcard; only the path differs, and with it the kind of keys
     * the caller places in the map.
     */
    @FormUrlEncoded
    @POST("/s20/user/card_info/batch_by_cube")
    Observable<ResultData<VcardListData>> queryContactVcardByCubes(@FieldMap Map<String, String> params);



    /**
     * 按关键字搜索用户
     */
    @FormUrlEncoded
    @POST("/s20/search/user/by_key")
    Observable<ResultData<UserData>>searchUserByKey(@FieldMap Map<String, String> params);

    /**
     * 按群号搜索群
     */
    @FormUrlEncoded
    @POST("/s30/group/info/by_number")
    Observable<ResultData<GroupSummaryNumberVoData>> searchUserByNumber(@FieldMap Map<String, String> params);

    /**
     * 同步群列表(补漏)
     */
    @FormUrlEncoded
    @POST("/s30/group/summary/list")
    Observable<ResultData<GroupListSyncData>> groupListSync(@FieldMap Map<String, String> params);

    // 获取二维码信息
    @FormUrlEncoded
    @POST("/s50/qr/share/url")
    Observable<ResultData<GetQrCodeInfoData>> getQrCodeInfo(@FieldMap Map<String, String> params);

    // 用户二维码更新
    @FormUrlEncoded
    @POST("/s20/user/qrUrl/update")
    Observable<ResultData<UserData>> qrCodeResetUser(@FieldMap Map<String, String> params);

    // 群二维码更新
    @FormUrlEncoded
    @POST("/s30/group/qr/reset")
    Observable<ResultData<QrCodeResetGroupData>> qrCodeResetGroup(@FieldMap Map<String, String> params);

    // 批量查询群基本信息
    @FormUrlEncoded
    @POST("/s30/group/summary/batch_by_id")
    Observable<ResultData<GroupSummaryListData>> queryGroupSummaryByIds(@FieldMap Map<String, String> params);

    // 批量查询群基本信息by_cube
    @FormUrlEncoded
    @POST("/s30/group/summary/batch_by_cube")
    Observable<ResultData<GroupSummaryListData>> queryGroupSummaryByCube(@FieldMap Map<String, String> params);

    // 批量查询用户基本信息by_cube
    @FormUrlEncoded
    @POST("/s20/user/info/batch_by_cube")
    Observable<ResultData<UserSummaryListData>> queryUserInfoByCubes(@FieldMap Map<String, String> params);

    // 按手机号批量查询用户
    @FormUrlEncoded
    @POST("/s20/user/summary/batch_by_mobile")
    Observable<ResultData<QueryUserByMobileData>> queryUserByMobile(@FieldMap Map<String, String> params);

    // 按moblie号段批量查询
    @FormUrlEncoded
    @POST("/s20/user/summary/batch_by_mobile")
    Observable<ResultData<RegisterUsersListData>> queryContactBymoblie(@FieldMap Map<String, String> params);

    // 查询群基本信息by id
    @FormUrlEncoded
    @POST("/s30/group/info/by_id")
    Observable<ResultData<GroupInfoData>> queryGroupInfoById(@FieldMap Map<String, String> params);

    // 查询群基本信息by cube
    @FormUrlEncoded
    @POST("/s30/group/info/by_cube")
    Observable<ResultData<GroupInfoData>> queryGroupInfoByCube(@FieldMap Map<String, String> params);

    // 更新群信息（名字，介绍，二维码）
    @FormUrlEncoded
    @POST("/s30/group/info/update")
    Observable<ResultData<GroupData>> updateGroupInfo(@FieldMap Map<String, String> params);

    // 修改群成员昵称
    @FormUrlEncoded
    @POST("/s30/group/alias/update")
    Observable<ResultData<GroupAliasData>> updateGroupMemberAlias(@FieldMap Map<String, String> params);

    // 修改群消息免打扰
    @FormUrlEncoded
    @POST("/s30/group/mute_notifications/update")
    Observable<ResultData<GroupNotificationData>> updateGroupNotifications(@FieldMap Map<String, String> params);

    /**
     * 批量查询群成员
     */
    @FormUrlEncoded
    @POST("/s30/group/member/batch_by_cube")
    Observable<ResultData<GroupMemberBatchData>> queryGroupMemberByCube(@FieldMap Map<String, String> params);

    /**
     * 新增群管理员
     */
    @FormUrlEncoded
    @POST("/s30/group/manager/new")
    Observable<ResultData<GroupMemberListData>> groupManagerNew(@FieldMap Map<String, String> params);
    /**
     * 删除群管理员
     */
    @FormUrlEncoded
    @POST("/s30/group/manager/delete")
    Observable<ResultData<GroupMemberListData>> groupManagerDelete(@FieldMap Map<String, String> params);
    /**
     * 转让群主
     */
    @FormUrlEncoded
    @POST("/s30/group/transfer")
    Observable<ResultData<GroupMemberListData>> groupManagerTransfer(@FieldMap Map<String, String> params);
    /**
     * 批量删除群成员
     */
    @FormUrlEncoded
    @POST("/s30/group/members/delete")
    Observable<ResultData<GroupDeleteMemberListData>> deleteGroupMemberList(@FieldMap Map<String, String> params);
    // 删除群成员
    @FormUrlEncoded
    @POST("/s30/group/member/delete")
    Observable<ResultData<GroupDeleteMemberData>> deleteGroupMember(@FieldMap Map<String, String> params);
    // 解散群
    @FormUrlEncoded
    @POST("/s30/group/destroy")
    Observable<ResultData<GroupDeleteData>> deleteGroup(@FieldMap Map<String, String> params);

    // 退出群
    @FormUrlEncoded
    @POST("/s30/group/quit")
    Observable<ResultData<GroupQuitData>> quitGroup(@FieldMap Map<String, String> params);

    /**
     * 分组列表
     */
    @FormUrlEncoded
    @POST("/s30/category/list")
    Observable<ResultData<CategoryListData>> getCategoryList(@FieldMap Map<String, String> params);

    /**
     * 分组联系人列表
     */
    @FormUrlEncoded
    @POST("/s30/category/contacts/list")
    Observable<ResultData<CategoryMemberListInfoData>> getCategoryFriendList(@FieldMap Map<String, String> params);

    /**
     * Returns CategoryVoData, while createCategory, getCategoryInfoById and deleteCategory return
     * CategoryData, so a rename result cannot be passed where their model is expected.
     */
    @FormUrlEncoded
    @POST("/s30/category/rename")
    Observable<ResultData<CategoryVoData>> renameCategory(@FieldMap Map<String, String> params);

    /**
     * Parses into CategoryData, the type it shares with getCategoryInfoById and deleteCategory.
     */
    @FormUrlEncoded
    @POST("/s30/category/create")
    Observable<ResultData<CategoryData>> createCategory(@FieldMap Map<String, String> params);

    /**
     * Reads one category using the id the caller puts in the map. The reply type matches
     * createCategory's, so either result can feed the same code.
     */
    @FormUrlEncoded
    @POST("/s30/category/info/by_id")
    Observable<ResultData<CategoryData>> getCategoryInfoById(@FieldMap Map<String, String> params);

    /**
     * The reply of this delete is parsed into CategoryData, not BaseData.
     */
    @FormUrlEncoded
    @POST("/s30/category/delete")
    Observable<ResultData<CategoryData>> deleteCategory(@FieldMap Map<String, String> params);

    /**
     * Parses into MoveCategoryData, which no other method in this interface returns.
     */
    @FormUrlEncoded
    @POST("/s30/category/move")
    Observable<ResultData<MoveCategoryData>> moveCategoryForFriend(@FieldMap Map<String, String> params);

    /**
     * 邮件
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/account/list")
    Observable<ResultData<MailAccountListData>> getMailAccountList(@FieldMap Map<String, String> params);

    /**
     * Posts under /s70/mailbox/account and returns BaseData. Account data is not in this reply, so
     * a current list comes from getMailAccountList.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/account/default")
    Observable<ResultData<BaseData>> defaultEmail(@FieldMap Map<String, String> params);

    /**
     * Returns BaseData only. Like the other account calls, it sends the map as form fields.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/account/del")
    Observable<ResultData<BaseData>> delMailAccount(@FieldMap Map<String, String> params);


    /**
     * Parses into MailConfigData, which no other method here returns.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/config/search")
    Observable<ResultData<MailConfigData>> searchMailConfig(@FieldMap Map<String, String> params);

    /**
     * newAccount and updateSettings both return MailAccountData, so a created or an updated
     * account reaches the caller in the same model.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/account/new")
    Observable<ResultData<MailAccountData>> newAccount(@FieldMap Map<String, String> params);
    /**
     * Unlike defaultEmail, which also posts under /s70/mailbox/account, this one returns a
     * MailAccountData body and not just BaseData.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/account/update")
    Observable<ResultData<MailAccountData>> updateSettings(@FieldMap Map<String, String> params);

    /**
     * The only mailbox contacts call that returns BaseData. Add, update, list and batch add all
     * parse into EmaliContactData.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/contacts/delete")
    Observable<ResultData<BaseData>>  getDelMailContact(@FieldMap Map<String, String> params);

    /**
     * Single add here and batch add in getAddMailContacts both parse into EmaliContactData.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/contacts/add")
    Observable<ResultData<EmaliContactData>>  getAddMailContact(@FieldMap Map<String, String> params);

    /**
     * Posts to contacts/update and reuses EmaliContactData.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/contacts/update")
    Observable<ResultData<EmaliContactData>>  getUpdataMailContact(@FieldMap Map<String, String> params);

    /**
     * A list request parsed into the same EmaliContactData as single add and update, so that one
     * model serves both a single-contact reply and a list reply.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/contacts/list")
    Observable<ResultData<EmaliContactData>> getMailContactList(@FieldMap Map<String, String> params);

    /**
     * Batch variant under contacts/batch/add. The map only holds strings and form encoding
     * flattens it into key=value pairs, so any list the server expects must already be packed into
     * a string value by the caller.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/contacts/batch/add")
    Observable<ResultData<EmaliContactData>> getAddMailContacts(@FieldMap Map<String, String> params);

    /**
     * Parses into MailGroupData, which no other method returns.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/group/list")
    Observable<ResultData<MailGroupData>> getAllMailGroup(@FieldMap Map<String, String> params);

    /**
     * Posts to /s70/mailbox/push and returns BaseData.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/push")
    Observable<ResultData<BaseData>> IsMailnotify(@FieldMap Map<String, String> params);

    /**
     * Posts to /s70/mailbox/pull/time/reset and yields only the envelope.
     */
    @FormUrlEncoded
    @POST("/s70/mailbox/pull/time/reset")
    Observable<ResultData<BaseData>>  resetMailTime(@FieldMap Map<String, String> params);
    /**
     * 系统通知接口调用
     */
    @FormUrlEncoded
    @POST("/s20/user/setting/by_id")
    Observable<ResultData<SystemNotificationData>> getSystemNotification(@FieldMap Map<String, String> params);

    /**
     * Reads /s30/contacts/notifications/all into NoDisturbingData. setUserNoDisturbing writes
     * under the same notifications prefix but returns only BaseData.
     */
    @FormUrlEncoded
    @POST("/s30/contacts/notifications/all")
    Observable<ResultData<NoDisturbingData>> getNoDisturbingList(@FieldMap Map<String, String> params);

    /**
     * Writes under /s20/user/setting. getSystemNotification reads from /s20/user/setting/by_id, so
     * the two share a prefix but not a reply type.
     */
    @FormUrlEncoded
    @POST("/s20/user/setting/update")
    Observable<ResultData<BaseData>> updateSystemNotification(@FieldMap Map<String, String> params);

    /**
     * Declared as Observable<String> rather than a ResultData, so the reply is not unwrapped.
     * Whether the body can become a String depends on which converter factories the Retrofit
     * instance is built with.
     */
    @FormUrlEncoded
    @POST("/s20/user/message/clear")
    Observable<String> clearMessage(@FieldMap Map<String, String> params);

    /**
     * Returns BaseData; the list under the same notifications prefix is read back through
     * getNoDisturbingList.
     */
    @FormUrlEncoded
    @POST("/s30/contacts/notifications/update")
    Observable<ResultData<BaseData>> setUserNoDisturbing(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from /s20/user/check/real_name into UserCertificationData.
     */
    @FormUrlEncoded
    @POST("/s20/user/check/real_name")
    Observable<ResultData<UserCertificationData>> queryCertification(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from /s10/auth/apply/license into LicenseData.
     */
    @FormUrlEncoded
    @POST("/s10/auth/apply/license")
    Observable<ResultData<LicenseData>> getLicense(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from /s10/auth/auto/rules into AutoLookData.
     */
    @FormUrlEncoded
    @POST("/s10/auth/auto/rules")
    Observable<ResultData<AutoLookData>> autoLook(@FieldMap Map<String, String> params);

    /**
     * The full URL of the release host (AppManager.getReleaseUrl()) is given, so this call ignores the
     * configured base URL. The token and spapId travel in the query string, not in a form body. The response is parsed straight into
     * ArgumentNew with no ResultData wrapper, so there is no shared result code to check.
     */
    @GET
    Observable<ArgumentNew> getArgumentNew(@Url String url, @Query("token") String token, @Query("spapId") String spapId);

    /**
     * This is the same request as getArgumentNew but sent to the test release host. Callers pick
     * between the two; nothing here chooses for them. The response is also parsed without the
     * ResultData wrapper.
     */
    @GET
    Observable<ArgumentNew> getArgumentNewBeta(@Url String url, @Query("token") String token, @Query("spapId") String spapId);

    /**
     * This takes the full URL of the release host, so the base URL is ignored. The token and spapId go in the query
     * string. The response is parsed straight into ArgumentUpdate with no ResultData wrapper.
     */
    @GET
    Observable<ArgumentUpdate> getArgumentUpdate(@Url String url, @Query("token") String token, @Query("spapId") String spapId);

    /**
     * This is the test-release-host counterpart of getArgumentUpdate, with the same query parameters and
     * the same unwrapped response type.
     */
    @GET
    Observable<ArgumentUpdate> getArgumentUpdateBeta(@Url String url, @Query("token") String token, @Query("spapId") String spapId);

    /**
     * Posts to /s10/auth/binding/email. unbindNowEmail and changeBindEmail sit on sibling paths,
     * and only the unbinding one returns a body model, BingUserData.
     */
    @FormUrlEncoded
    @POST("/s10/auth/binding/email")
    Observable<ResultData<BaseData>> bindEmail(@FieldMap Map<String, String> params);

    /**
     * Sends the form to /s50/feedback/new_feedback. Retrofit percent-encodes the text in the map,
     * so callers pass plain strings.
     */
    @FormUrlEncoded
    @POST("/s50/feedback/new_feedback")
    Observable<ResultData<BaseData>> feedBack(@FieldMap Map<String, String> params);

    /**
     * Reads invite_code/get into InviteCodeData.
     */
    @FormUrlEncoded
    @POST("/s10/auth/invite_code/get")
    Observable<ResultData<InviteCodeData>> getInviteCode(@FieldMap Map<String, String> params);

    /**
     * Posts to invite_code/set and returns LoginData, the same model as the login calls.
     */
    @FormUrlEncoded
    @POST("/s10/auth/invite_code/set")
    Observable<ResultData<LoginData>> setInviteCode(@FieldMap Map<String, String> params);

    /**
     * Posts to the same invite_code/set path as setInviteCode with the same reply type, so the two
     * differ only in what the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/s10/auth/invite_code/set")
    Observable<ResultData<LoginData>> registerDevice(@FieldMap Map<String, String> params);

    /**
     * Posts to /s10/auth/device_token and returns BaseData.
     */
    @FormUrlEncoded
    @POST("/s10/auth/device_token")
    Observable<ResultData<BaseData>> uploadDeviceToken(@FieldMap Map<String, String> params);

    //判断绑定
    @FormUrlEncoded
    @POST("/s20/user/summary/by_key")
    Observable<ResultData<CheckBindData>> checkBinding(@FieldMap Map<String, String> params);

    /*
    解绑当前邮箱
     */
    @FormUrlEncoded
    @POST("/s10/auth/unbinding/email")
    Observable<ResultData<BingUserData>> unbindNowEmail(@FieldMap Map<String, String> params);

    /*
    修改绑定邮箱
    */
    @FormUrlEncoded
    @POST("/s10/auth/fix_binding/email")
    Observable<ResultData<BaseData>> changeBindEmail(@FieldMap Map<String, String> params);

    /**
     * GET to a URL chosen at call time: a full URL replaces the base URL and a relative one is
     * resolved against it. The body is parsed straight into FileDownloadData with no ResultData
     * envelope.
     */
    @GET
    Observable<FileDownloadData> getFileDownload(@Url String path);

    @GET
    Observable<ResultData<QRData>> getQrByUrl(@Url String path);

    // 上传举报截图
    @Multipart
    @POST("/s50/complaint/upload")
    Observable<ResultData<ImageModel>> reportUploadImage(@QueryMap Map<String, String> params, @Part MultipartBody.Part requestBody);

    //用户举报接口
    @FormUrlEncoded
    @POST("/s50/v11/complaint/user")
    Observable<ResultData<BaseData>> reportUser(@FieldMap Map<String, String> params);

    //群聊举报接口
    @FormUrlEncoded
    @POST("/s50/v11/complaint/group")
    Observable<ResultData<BaseData>> reportGroup(@FieldMap Map<String, String> params);

    /**
     * Posts to /s50/ops/start_num. analysisUsageCount sends the same kind of form to a URL
     * supplied at call time.
     */
    @FormUrlEncoded
    @POST("/s50/ops/start_num")
    Observable<ResultData<BaseData>> startNum(@FieldMap Map<String, String> params);

    /**
     * Posts to /s50/ops/usage_time and receives a BaseData reply.
     */
    @FormUrlEncoded
    @POST("/s50/ops/usage_time")
    Observable<ResultData<BaseData>> usageTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ResultData<BaseData>> analysisUsageCount(@Url String path, @FieldMap Map<String, String> params);

    /**
     * Same pattern as analysisUsageCount: the URL the caller provides is the whole target, and the
     * map is the form body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultData<BaseData>> analysisUsageTime(@Url String path, @FieldMap Map<String, String> params);
    //好友请求---
    //初次添加好友
    @FormUrlEncoded
    @POST("/s60/verification/new")
    Observable<ResultData<VerificationData>> verificationNew(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from /s60/verification/history into VerificationHistoryData.
     */
    @FormUrlEncoded
    @POST("/s60/verification/history")
    Observable<ResultData<VerificationHistoryData>> verificationHistory(@FieldMap Map<String, String> params);

    /**
     * Returns VerificationData like verificationNew and verificationDelete, so the results of
     * these three calls share one model.
     */
    @FormUrlEncoded
    @POST("/s60/verification/deal")
    Observable<ResultData<VerificationData>> verificationDeal(@FieldMap Map<String, String> params);

    /**
     * The reply is again VerificationData.
     */
    @FormUrlEncoded
    @POST("/s60/verification/delete")
    Observable<ResultData<VerificationData>> verificationDelete(@FieldMap Map<String, String> params);

    /**
     * Unlike verificationDeal, this returns only BaseData, so no per-item data comes back.
     */
    @FormUrlEncoded
    @POST("/s60/verification/agree_all")
    Observable<ResultData<BaseData>> verificationAgreeAll(@FieldMap Map<String, String> params);

    /**
     * Parses into InvitedGroupData; the plural path group_add_members returns InvitedGroupListData
     * instead.
     */
    @FormUrlEncoded
    @POST("/s60/verification/group_add_member")
    Observable<ResultData<InvitedGroupData>> verificationGroupAddMember(@FieldMap Map<String, String> params);

    /**
     * Plural counterpart of verificationGroupAddMember, parsed into InvitedGroupListData.
     */
    @FormUrlEncoded
    @POST("/s60/verification/group_add_members")
    Observable<ResultData<InvitedGroupListData>> verificationGroupAddMembers(@FieldMap Map<String, String> params);

    /**
     * Parses into VerificationUnreadData; verificationClear on the next path returns only
     * BaseData.
     */
    @FormUrlEncoded
    @POST("/s60/verification/unread")
    Observable<ResultData<VerificationUnreadData>> verificationUnread(@FieldMap Map<String, String> params);

    /**
     * Posts to /s60/verification/clear and receives a BaseData reply.
     */
    @FormUrlEncoded
    @POST("/s60/verification/clear")
    Observable<ResultData<BaseData>> verificationClear(@FieldMap Map<String, String> params);

    //历史版本介绍数量
    @FormUrlEncoded
    @POST
    Observable<VersionIntroduceNumData> requestVersionIntroduceNum(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The full URL given overrides the base URL. The reply is still read inside the ResultData
     * envelope.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultData<AppVersionData>> getAppNewInfo(@Url String url, @FieldMap Map<String, String> params);

    /**
     * This is the same request as getAppNewInfo but sent to the test release host. Callers choose
     * which one to use.
     */
    @FormUrlEncoded
    @POST
    Observable<ResultData<AppVersionData>> getAppNewInfoBete(@Url String url, @FieldMap Map<String, String> params);

    /**
     * The path is fixed, yet the reply is parsed straight into AppletAuthCodeData without the
     * ResultData envelope that the other /s230 calls use. Envelope-based handling written for
     * those calls therefore does not fit this one.
     */
    @FormUrlEncoded
    @POST("/s230/spapp/code/oauth/code")
    Observable<AppletAuthCodeData> getAppletAuthCode(@FieldMap Map<String, String> params);

    // 群任务时间戳
    @FormUrlEncoded
    @POST("/s90/group/task/timestamp/list")
    Observable<ResultData<GroupTaskTimestamp>> queryTimestamp(@FieldMap Map<String, String> params);

    /**
     * Parses one task into GroupTaskData. The write calls on the new, del_member, add_member,
     * member_complete, star, change and delete paths return the same type, so their results share
     * one model with this read.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/by_id")
    Observable<ResultData<GroupTaskData>> queryGroupTask(@FieldMap Map<String, String> params);

    /**
     * Returns GroupTaskListData, the type it shares with the batch read queryGroupTaskById.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/list")
    Observable<ResultData<GroupTaskListData>> queryGroupTaskAll(@FieldMap Map<String, String> params);

    /**
     * Batch read by ids, parsed into the same GroupTaskListData as the full list. Ids go into the
     * map as string values, so the caller encodes a list into one string itself.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/batch_by_id")
    Observable<ResultData<GroupTaskListData>> queryGroupTaskById(@FieldMap Map<String, String> params);

    /**
     * Posts to /s90/group/task/new; the created task comes back as GroupTaskData.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/new")
    Observable<ResultData<GroupTaskData>> publishGroupTask(@FieldMap Map<String, String> params);

    /**
     * Posts to task/del_member. The reply is the task as GroupTaskData, not a member list.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/del_member")
    Observable<ResultData<GroupTaskData>> delMemberGroupTask(@FieldMap Map<String, String> params);

    /**
     * Mirror of delMemberGroupTask on task/add_member, with the same reply type.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/add_member")
    Observable<ResultData<GroupTaskData>> addMemberGroupTask(@FieldMap Map<String, String> params);

    /**
     * Posts to task/member_complete and parses into GroupTaskData.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/member_complete")
    Observable<ResultData<GroupTaskData>> memberCompleteGroupTask(@FieldMap Map<String, String> params);

    /**
     * Posts to /s90/group/task/star and parses into GroupTaskData.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/star")
    Observable<ResultData<GroupTaskData>> startGroupTask(@FieldMap Map<String, String> params);

    /**
     * Posts to task/change and returns GroupTaskData.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/change")
    Observable<ResultData<GroupTaskData>> changeGroupTask(@FieldMap Map<String, String> params);

    /**
     * This delete also returns GroupTaskData rather than BaseData.
     */
    @FormUrlEncoded
    @POST("/s90/group/task/delete")
    Observable<ResultData<GroupTaskData>> deleteGroupTask(@FieldMap Map<String, String> params);

    /**
     * Paths from here on start with /official instead of an /s-numbered segment. They still
     * resolve against the base URL's host because of the leading slash. The reply is
     * ServicehistoryModel.
     */
    @FormUrlEncoded
    @POST("/official/message/history")
    Observable<ResultData<ServicehistoryModel>> getHistoryList(@FieldMap Map<String, String> params);
    /**
     * Paged counterpart of getHistoryList with the same ServicehistoryModel reply. Any paging
     * fields come from the map.
     */
    @FormUrlEncoded
    @POST("/official/message/history/page")
    Observable<ResultData<ServicehistoryModel>> getPageHistoryList(@FieldMap Map<String, String> params);
    /**
     * Parses into ServicenumberModel, the type it shares with getIncrementMenusList.
     */
    @FormUrlEncoded
    @POST("/official/menu/batch/get")
    Observable<ResultData<ServicenumberModel>> getMenusList(@FieldMap Map<String, String> params);
    /**
     * Same reply type as getMenusList, but from /official/menu/get.
     */
    @FormUrlEncoded
    @POST("/official/menu/get")
    Observable<ResultData<ServicenumberModel>> getIncrementMenusList(@FieldMap Map<String, String> params);
    /**
     * Parses into ServiseFocusListModel, the type shared with the search and attention list calls
     * that follow.
     */
    @FormUrlEncoded
    @POST("/official/checkServiceNumber")
    Observable<ResultData<ServiseFocusListModel>> getIncrementServiceFocusList(@FieldMap Map<String, String> params);
    /**
     * Posts to /official/cube/search; the reply is ServiseFocusListModel.
     */
    @FormUrlEncoded
    @POST("/official/cube/search")
    Observable<ResultData<ServiseFocusListModel>> getServiceFocusSearchListByCube(@FieldMap Map<String, String> params);
    /**
     * The path ends with a slash, and Retrofit sends it unchanged, so the trailing slash reaches
     * the server as written.
     */
    @FormUrlEncoded
    @POST("/official/v2/attention/list/")
    Observable<ResultData<ServiseFocusListModel>> getServiceFocusList(@FieldMap Map<String, String> params);

    //按key查询日程
    @FormUrlEncoded
    @POST("/s130/schedule/search")
    Observable<ResultData<ScheduleListData>> searchScheduleByKey(@FieldMap Map<String, String> params);

    //获取日程打卡
    @FormUrlEncoded
    @POST("/s130/schedule/timestamp/day")
    Observable<ResultData<ScheduleTimeListData>> scheduleTimeList(@FieldMap Map<String, String> params);

    //获取日程详情
    @FormUrlEncoded
    @POST("/s130/schedule/info/by_id")
    Observable<ResultData<ScheduleData>> scheduleDetails(@FieldMap Map<String, String> params);

    //根据key获取日程详情
    @FormUrlEncoded
    @POST("/s130/schedule/info/by_key")
    Observable<ResultData<ScheduleData>> scheduleDetailsByKey(@FieldMap Map<String, String> params);

    //获取日程列表
    @FormUrlEncoded
    @POST("/s130/schedule/info/list")
    Observable<ResultData<ScheduleListData>> searchScheduleByTime(@FieldMap Map<String, String> params);

    //按timestamp获取日程打卡
    @FormUrlEncoded
    @POST("/s130/schedule/timestamp/list")
    Observable<ResultData<ScheduleIdListData>> scheduleIdList(@FieldMap Map<String, String> params);

    //批量获取日程
    @FormUrlEncoded
    @POST("/s130/schedule/info/batch_by_id")
    Observable<ResultData<ScheduleListData>> searchScheduleByIds(@FieldMap Map<String, String> params);

    //新建日程
    @FormUrlEncoded
    @POST("/s130/schedule/new")
    Observable<ResultData<ScheduleData>> createSchedule(@FieldMap Map<String, String> params);

    //修改日程
    @FormUrlEncoded
    @POST("/s130/schedule/update")
    Observable<ResultData<ScheduleData>> updateSchedule(@FieldMap Map<String, String> params);

    //日程标记
    @FormUrlEncoded
    @POST("/s130/schedule/status/mark")
    Observable<ResultData<ScheduleData>> scheduleMark(@FieldMap Map<String, String> params);

    //日历数量按天分
    @FormUrlEncoded
    @POST("/s130/schedule/count/day")
    Observable<ResultData<ScheduleCountListData>> scheduleCountList(@FieldMap Map<String, String> params);

    //删除日程
    @FormUrlEncoded
    @POST("/s130/schedule/delete")
    Observable<ResultData<ScheduleData>> deleteSchedule(@FieldMap Map<String, String> params);

    //接受或拒绝日程
    @FormUrlEncoded
    @POST("/s130/schedule/member/status/update")
    Observable<ResultData<BaseData>> acceptOrRejectSchedule(@FieldMap Map<String, String> params);

    //转发日程
    @FormUrlEncoded
    @POST("/s130/schedule/forward")
    Observable<ResultData<BaseData>> scheduleForward(@FieldMap Map<String, String> params);

    //按key清除日程动态
    @FormUrlEncoded
    @POST("/s130/schedule/update_record/clear")
    Observable<ResultData<BaseData>> clearScheduleChange(@FieldMap Map<String, String> params);

    //动态新增日程成员
    @FormUrlEncoded
    @POST("/s130/schedule/member/new")
    Observable<ResultData<ScheduleData>> addMemberSchedule(@FieldMap Map<String, String> params);

    //删除日程成员
    @FormUrlEncoded
    @POST("/s130/schedule/member/delete")
    Observable<ResultData<ScheduleData>> editScheduleMember(@FieldMap Map<String, String> params);

    //成员参加日程
    @FormUrlEncoded
    @POST("/s130/schedule/member/join")
    Observable<ResultData<BaseData>> memberJoinSchedule(@FieldMap Map<String, String> params);

    //获取日程动态数量自从上次
    @FormUrlEncoded
    @POST("/s130/schedule/update_record/count")
    Observable<ResultData<ScheduleChangeCount>> unReadScheduleCount(@FieldMap Map<String, String> params);

    //获取日程动态列表
    @FormUrlEncoded
    @POST("/s130/schedule/update_record/list")
    Observable<ResultData<ScheduleHisListData>> getScheduleHistoryList(@FieldMap Map<String, String> params);

    //按时间获取日程动态
    @FormUrlEncoded
    @POST("/s130/schedule/update_record/timestamp/list")
    Observable<ResultData<ScheduleIdHisListData>> getScheduleHistoryUpdateList(@FieldMap Map<String, String> params);

    //移除日程动态
    @FormUrlEncoded
    @POST("/s130/schedule/update_record/delete")
    Observable<ResultData<BaseData>> removeScheduleChange(@FieldMap Map<String, String> params);

    //按key获取分享url
    @FormUrlEncoded
    @POST("/s130/schedule/url/get")
    Observable<ResultData<ShareScheduleURLData>> getShareScheduleURL(@FieldMap Map<String, String> params);

    //获取节假日
    @FormUrlEncoded
    @POST("/s50/holiday/year")
    Observable<ResultData<HolidayListVoData>> queryHolidayList(@FieldMap Map<String, String> params);



    /**
     * 群文件总数
     */
    /***********************************************************群文件接口*********************************************************/
    @FormUrlEncoded
    @POST("/s100/group/file/total")
    Observable<ResultData<GroupFileTotalData>> queryGroupFileTotal(@FieldMap Map<String, String> params);

    /**
     * Parses into GroupFileListData, which also serves the batch, timestamp, move, move-exists and
     * delete calls below, so one list model carries all those replies.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/list_dir")
    Observable<ResultData<GroupFileListData>> queryGroupFileList(@FieldMap Map<String, String> params);

    /**
     * Reads a single file into GroupFileData, the type that rename, folder creation and file
     * creation also return.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/by_id")
    Observable<ResultData<GroupFileData>> queryGroupFileListById(@FieldMap Map<String, String> params);

    /**
     * Batch read into GroupFileListData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/batch_by_id")
    Observable<ResultData<GroupFileListData>> queryGroupFileListByIds(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from file/record/list into GroupFileRecordsListData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/record/list")
    Observable<ResultData<GroupFileRecordsListData>> queryGroupFileRecords(@FieldMap Map<String, String> params);

    /**
     * Returns GroupFileUrlData from file/down_url. This call fetches only that data, not file
     * bytes.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/down_url")
    Observable<ResultData<GroupFileUrlData>> queryGroupFileUrlList(@FieldMap Map<String, String> params);

    /**
     * Timestamp-based list, parsed into the shared GroupFileListData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/timestamp/list")
    Observable<ResultData<GroupFileListData>> queryGroupFileTimeStampList(@FieldMap Map<String, String> params);

    /**
     * Parses into GroupFileRecycleData, which is imported from a different package than the other
     * group file reply models.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/del_list")
    Observable<ResultData<GroupFileRecycleData>> queryGroupFileRecycleList(@FieldMap Map<String, String> params);

    /**
     * Rename returns the file as GroupFileData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/change_name")
    Observable<ResultData<GroupFileData>> updateGroupFileName(@FieldMap Map<String, String> params);

    /**
     * Posts to /s100/group/folder/new, not a file path, yet the reply is GroupFileData, the same
     * as for a file.
     */
    @FormUrlEncoded
    @POST("/s100/group/folder/new")
    Observable<ResultData<GroupFileData>> createGroupFileFolder(@FieldMap Map<String, String> params);

    /**
     * Posts to file/new and returns GroupFileData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/new")
    Observable<ResultData<GroupFileData>> createGroupFile(@FieldMap Map<String, String> params);

    /**
     * Posts to folder/move and returns GroupFileListData.
     */
    @FormUrlEncoded
    @POST("/s100/group/folder/move")
    Observable<ResultData<GroupFileListData>> moveGroupFile(@FieldMap Map<String, String> params);

    /**
     * Same reply type as moveGroupFile, on the move/exists path beneath it.
     */
    @FormUrlEncoded
    @POST("/s100/group/folder/move/exists")
    Observable<ResultData<GroupFileListData>> moveGroupFileExists(@FieldMap Map<String, String> params);

    /**
     * This delete returns GroupFileListData rather than BaseData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/delete")
    Observable<ResultData<GroupFileListData>> deleteGroupFile(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from file/regain into GroupFileRegainData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/regain")
    Observable<ResultData<GroupFileRegainData>> regainRecycleGroupFile(@FieldMap Map<String, String> params);

    /**
     * Posts to file/shift/delete and parses into GroupFileRecycleDeleteData.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/shift/delete")
    Observable<ResultData<GroupFileRecycleDeleteData>> deleteRecycleGroupFile(@FieldMap Map<String, String> params);

    /**
     * Posts to file/down_num and receives a BaseData reply. Each subscription posts again, so
     * resubscribing after an error can send it twice.
     */
    @FormUrlEncoded
    @POST("/s100/group/file/down_num")
    Observable<ResultData<BaseData>> addGroupFileDownNum(@FieldMap Map<String, String> params);

    /**
     * Sits under /s50/file rather than /s100, and parses into ShareFileUrlData.
     */
    @FormUrlEncoded
    @POST("/s50/file/share/url/get")
    Observable<ResultData<ShareFileUrlData>> getShareFileUrl(@FieldMap Map<String, String> params);

    /**
     * Reads into GroupCardData; updateGroupCard returns the same type.
     */
    @FormUrlEncoded
    @POST("/s30/group/card/by_id")
    Observable<ResultData<GroupCardData>> queryGroupCard(@FieldMap Map<String, String> params);

    /**
     * Returns the updated card as GroupCardData.
     */
    @FormUrlEncoded
    @POST("/s30/group/card/update")
    Observable<ResultData<GroupCardData>> updateGroupCard(@FieldMap Map<String, String> params);

    /**
     * Multipart upload to a path with a trailing slash. Map entries go in the query string, the
     * part the caller builds is the body, and the reply is UserData.
     */
    @Multipart
    @POST("/s20/v121/user/qr/share/")
    Observable<ResultData<UserData>> shareQrUserCode(@QueryMap Map<String, String> params, @Part MultipartBody.Part requestBody);

    /**
     * Group twin of shareQrUserCode, with a GroupData reply; the trailing slash is sent as
     * written.
     */
    @Multipart
    @POST("/s30/v121/group/qr/share/")
    Observable<ResultData<GroupData>> shareQrGroupCode(@QueryMap Map<String, String> params, @Part MultipartBody.Part requestBody);

    /**
     * Adds under /s20/user/forbidden and returns only BaseData, so the list is read again with
     * getForbiddenList.
     */
    @FormUrlEncoded
    @POST("/s20/user/forbidden/add")
    Observable<ResultData<BaseData>> addForbidden(@FieldMap Map<String, String> params);

    /**
     * Parses into ForbiddenListData.
     */
    @FormUrlEncoded
    @POST("/s20/user/forbidden/list")
    Observable<ResultData<ForbiddenListData>> getForbiddenList(@FieldMap Map<String, String> params);

    /**
     * Delete counterpart of addForbidden, with a BaseData reply.
     */
    @FormUrlEncoded
    @POST("/s20/user/forbidden/delete")
    Observable<ResultData<BaseData>> deleteForbidden(@FieldMap Map<String, String> params);

    /**
     * Parses into AppletSummaryListData.
     */
    @FormUrlEncoded
    @POST("/s230/spapp/list/hot")
    Observable<ResultData<AppletSummaryListData>> getAppletHotList(@FieldMap Map<String, String> params);

    /**
     * Sits under /s60/verification like verificationNew, but this batch call returns only
     * BaseData.
     */
    @FormUrlEncoded
    @POST("/s60/verification/batch_add_friend")
    Observable<ResultData<BaseData>> aKeyToAdd(@FieldMap Map<String, String> params);

    /**
     * Parses the reply from /s200/online/batch_by_id into UserOnlineDeviceData.
     */
    @FormUrlEncoded
    @POST("/s200/online/batch_by_id")
    Observable<ResultData<UserOnlineDeviceData>> getFriendOnlineById(@FieldMap Map<String, String> params);

    /**
     * Posts to spapp/app/add and receives a BaseData reply. getAppletMyList and removeApplet sit
     * on sibling paths.
     */
    @FormUrlEncoded
    @POST("/s230/spapp/app/add")
    Observable<ResultData<BaseData>> addApplet(@FieldMap Map<String, String> params);

    /**
     * Parses into AppletMyListData.
     */
    @FormUrlEncoded
    @POST("/s230/spapp/list/my")
    Observable<ResultData<AppletMyListData>> getAppletMyList(@FieldMap Map<String, String> params);

    /**
     * Remove counterpart of addApplet; both return only BaseData.
     */
    @FormUrlEncoded
    @POST("/s230/spapp/app/remove")
    Observable<ResultData<BaseData>> removeApplet(@FieldMap Map<String, String> params);

    //获取小程序详情
    @FormUrlEncoded
    @POST("/s230/spapp/app/info/by_id")
    Observable<ResultData<AppletDetailsData>> getAppletDetailsData(@FieldMap Map<String, String> params);

    //设置用户服务号接收状态
    @FormUrlEncoded
    @POST("/official/refuse/receive")
    Observable<ResultData<BaseData>> setRefuseReceiveByCube(@FieldMap Map<String, String> params);

    //取消设置用户服务号接收状态
    @FormUrlEncoded
    @POST("/official/cancel/refuse/receive")
    Observable<ResultData<BaseData>> setReceiveByCube(@FieldMap Map<String, String> params);

    //按品牌获取小程序
    @FormUrlEncoded
    @POST("/s230/spapp/app/list/by_brand")
    Observable<ResultData<AppletBrandData>> getAppletByBrand(@FieldMap Map<String, String> params);

    //按品牌获取小程序列表
    @FormUrlEncoded
    @POST("/s230/spapp/app/list/by_brand")
    Observable<ResultData<AppletBrandListData>> getAppListByBrand(@FieldMap Map<String, String> params);

    /**
     * The only call under /s210, parsed into CustomerGetData.
     */
    @FormUrlEncoded
    @POST("/s210/customer/get")
    Observable<ResultData<CustomerGetData>> customerGet(@FieldMap Map<String, String> params);
}
