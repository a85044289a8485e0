package com.garsavan.spap.data.api;

/**
 * 接口返回状态码
 * <p>
 * ResultData.code of every reply is compared with these. Ok is the only success; any other code
 * becomes an ApiException in ApiResultFunc and reaches ApiSubscriber._onError with the code, where
 * the screens compare it with getCode() / state and may show getMessage().
 * The codes are grouped by area: 100xx account and login, 101xx verification codes and mobile,
 * 110xx contacts and categories, 116xx groups (11616, a group file folder that already exists, is
 * checked by GroupFileActivity), 117xx group tasks, 118xx forbidden (muted) members, 119xx QR codes.
 */
public enum ResponseState {
    Ok(200, "成功"),
    NoData(204, "暂无数据"),
    TokenInvalid(10001, "登录已失效，请重新登录"),
    UsernameOrPasswordError(10002, "用户名或密码错误"),
    AccountNotExistError(10003, "账号不存在"),
    UserDisable(10004, "账号已被禁用"),
    UserInfoNonentity(10005, "用户信息不存在"),
    ValidateOldPasswordFailed(10006, "原密码错误"),
    MobileFormatError(10101, "手机号格式不正确"),
    MATCHERROR(10102, "手机号与账号不匹配"),
    MessageVerificationCodeInputError(10103, "验证码输入错误"),
    ContactExisted(11001, "该联系人已是你的好友"),
    FriendNotExist(11002, "好友不存在"),
    FriendDeleteFailed(11003, "删除好友失败"),
    FriendNotExistCategory(11004, "好友不在该分组中"),
    RemoveFriendToCategoryFailed(11005, "移动好友到分组失败"),
    InviteUserIn24h(11006, "24小时内已邀请过该用户"),
    NotFoundGroup(11601, "群组不存在"),
    GroupDisband(11602, "该群已解散"),
    GroupIsDisable(11603, "该群已被禁用"),
    GroupMemberExisted(11604, "已是群成员"),
    NoPermissionOperationGroup(11605, "你没有权限进行此操作"),
    GroupTaskCountOverSize(11701, "今日发布任务数量已达上限"),
    AddForbiddenFailed(11801, "禁言失败"),
    CancelForbiddenFailed(11802, "取消禁言失败"),
    OverMaxForbiddenLimit(11803, "禁言人数已达上限"),
    QrCodePastDue(11901, "二维码已过期"),
    UserQRCodeDisabled(11902, "二维码已失效");

    public final int state;
    public final String message;

    ResponseState(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getCode() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
