package com.garsavan.spap.manager;

import android.text.TextUtils;

import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.mapper.VerificationMapper;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.response.VerificationUnreadData;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.UserSP;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/**
 * Builds the one-line preview text and unread count for the system verification entry in the
 * recent session list from the latest friend or group application.
 */
public class VerificationManager {
    private final static String TAG = VerificationManager.class.getSimpleName();

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static VerificationManager sInstance = new VerificationManager();
    private VerificationMapper mVerificationMapper = new VerificationMapper();

    private VerificationManager() {
    }

    public static VerificationManager getInstance() {
        return sInstance;
    }

    /**
     * Subscribes to the refresh event so every "event_refresh_system_message" post re-queries
     * unread applications; each call adds another subscription.
     */
    public void init() {
        // 根据通知刷新验证通知
        new RxManager().on("event_refresh_system_message", new Action1<Object>() {
            @Override
            public void call(Object msg) {
                LogUtil.i(TAG, "receive EVENT_REFRESH_SYSTEM_MESSAGE");
                queryVerifyUnreadMessage();
            }
        });
    }

    public void queryVerifyUnreadMessage() {
        UserRepository.getInstance()
                .getNotReadApplications()
                .compose(RxSchedulers.<VerificationUnreadData>io_main())
                .subscribe(new ApiSubscriber<VerificationUnreadData>(SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(VerificationUnreadData verificationUnreadData) {
                        LogUtil.i("verificationUnreadData-->" + verificationUnreadData);
                        // A null payload leaves the recent session entry unchanged.
                        if (verificationUnreadData != null) {
                            onQueryNoReadAllicationsSucceed(verificationUnreadData);
                        }
                    }

                    @Override
                    protected void _onError(String message, int status) {
                        LogUtil.i("message = " + message + " , code = " + status);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    /**
     * type picks the kind of application (0 friend request, 1 group join request, 2 group invite,
     * 3 group dissolved, 4 removed from group) and status picks the wording; whether the current
     * user is the applier or receiver decides the point of view.
     */
    public void onQueryNoReadAllicationsSucceed(VerificationUnreadData data) {
        // data.latest is used without a null check, so the mapper receives it as is.
        VerificationData.Verification verificationData = data.latest;
        //数据处理
        LogUtil.i(TAG, "verificationData=" + verificationData);
        int unreadNum = data.unreadNum;

        VerificationViewModel applicationDBModel = mVerificationMapper.convertFrom(verificationData);
        // group may be null for friend requests; it is only read in the group branches.
        VerificationViewModel.Group group = applicationDBModel.group;
        StringBuilder sb = new StringBuilder();
        //好友申请
        if (applicationDBModel.type == 0) {
            // The uid is compared with ==, so it is a primitive or the comparison is by reference;
            // unmatched statuses leave sb empty and fall back to the default text below.
            boolean isSelf = applicationDBModel.applier.uid == UserSP.getInstance().getUserID();
            if (isSelf) {
                switch (applicationDBModel.status) {
                    case 10:
                        sb.append("你请求添加 " + shortString(applicationDBModel.receiver.nickname, 5) + " 为好友");
                        break;
                    case 11:
                        sb.append("你请求添加 " + shortString(applicationDBModel.receiver.nickname, 5) + " 为好友");
                        break;
                    case 12:
                        sb.append("你请求添加 " + shortString(applicationDBModel.receiver.nickname, 5) + " 为好友");
                        break;

                }
            } else {
                switch (applicationDBModel.status) {
                    case 10:
                        sb.append(shortString(applicationDBModel.applier.nickname, 5) + "请求添加你为好友");
                        break;
                    case 11:
                        sb.append(shortString(applicationDBModel.applier.nickname, 5) + "请求添加你为好友");
                        break;
                    case 12:
                        sb.append(shortString(applicationDBModel.applier.nickname, 5) + "请求添加你为好友");
                        break;
                }
            }

        } else if (applicationDBModel.type == 1) {//群申请
            boolean isSelf = applicationDBModel.applier.uid == UserSP.getInstance().getUserID();
            if (isSelf) {
                switch (applicationDBModel.status) {
                    case 30:
                        sb.append("你申请加入群 " + group.groupName + "等待管理员验证");
                        sb.append("你申请加入群 " + group.groupName);
                        break;
                    case 31:
                        sb.append(group.groupName);
                        sb.append(" 同意了你的加群请求 ");
                        sb.append(applicationDBModel.manager.nickname + "同意了该请求");
                        break;
                    case 32:
                        sb.append(group.groupName);
                        sb.append(" 拒绝了你的加群请求 ");
                        sb.append(applicationDBModel.manager.nickname + "拒绝了该请求");
                        break;
                    case 33:
                        sb.append("你申请加入群 " + group.groupName);
                        break;
                }
            } else {
                // When someone else applies, the text is the same whatever the status.
                sb.append(shortString(applicationDBModel.applier.nickname, 5));
                sb.append("申请加入群 " + group.groupName);
            }
        } else if (applicationDBModel.type == 2) {
            boolean applier_IsSelf = applicationDBModel.applier.uid == UserSP.getInstance().getUserID();
            boolean receiver_IsSelf = applicationDBModel.receiver.uid == UserSP.getInstance().getUserID();
            if (applier_IsSelf) {
                switch (applicationDBModel.status) {
                    case 20:
                        sb.append("你邀请 " + shortString(applicationDBModel.receiver.nickname, 5) + "加入群 " + group.groupName);
                        break;
                    case 32:
                        sb.append(shortString(applicationDBModel.receiver.nickname, 5) + "被拒绝加入群" + group.groupName);
                        break;
                    case 21:
                        sb.append(applicationDBModel.receiver.nickname);
                        sb.append("同意加入群 " + group.groupName);
                        sb.append("等待管理员验证");
                        break;
                    case 31:
                        sb.append(shortString(applicationDBModel.receiver.nickname, 5) + "同意加入群" + group.groupName);
                        break;
                    case 22:
                        sb.append(applicationDBModel.receiver.nickname);
                        sb.append("拒绝加入群 " + group.groupName);
                        break;
                }
            } else if (receiver_IsSelf) {
                //被邀请者
                switch (applicationDBModel.status) {
                    case 20:
                        sb.append(applicationDBModel.applier.nickname + " 邀请你加入群 " + group.groupName);
                        break;
                    case 22:
                        sb.append(applicationDBModel.applier.nickname + " 邀请你加入群 " + group.groupName);
                        sb.append("已拒绝");
                        break;
                    case 21:
                        sb.append(applicationDBModel.applier.nickname + " 邀请你加入群 " + group.groupName);
                        break;
                    case 30:
                        sb.append("你已同意加入群 " + group.groupName);
                        sb.append("等待管理员验证");
                        sb.append(group.groupName);
                        sb.append(" 同意了你的加群请求 ");
                        break;
                    case 32:
                        sb.append(group.groupName);
                        sb.append(" 拒绝了你的加群请求 ");
                        break;
                    case 31:
                        sb.append(group.groupName);
                        sb.append(" 同意了你的加群请求 ");
                        break;
                }
                //第三人
            } else {
                // In this branch applier_IsSelf is always false, because the applier case is taken
                // earlier, so only the else wording runs.
                switch (applicationDBModel.status) {
                    case 31:
                        if (applier_IsSelf) {
                            sb.append("你邀请 " + shortString(applicationDBModel.receiver.nickname, 5) + "加入群 " + group.groupName);
                        } else {
                            sb.append(shortString(applicationDBModel.applier.nickname, 5) + "邀请 " + shortString(applicationDBModel.receiver.nickname, 5) + "加入群 " + group.groupName);
                        }
                        // Falls back to "管理员" when the manager has no nickname; manager itself
                        // must not be null.
                        sb.append((!StringUtil.isEmpty(applicationDBModel.manager.nickname) ? applicationDBModel.manager.nickname : "管理员") + "同意该请求");
                        break;
                    case 32:
                        if (applier_IsSelf) {
                            sb.append("你邀请 " + shortString(applicationDBModel.receiver.nickname, 5) + "加入群 " + group.groupName);
                        } else {
                            sb.append(shortString(applicationDBModel.applier.nickname, 5) + "邀请 " + shortString(applicationDBModel.receiver.nickname, 5) + "加入群 " + group.groupName);
                        }
                        sb.append((!StringUtil.isEmpty(applicationDBModel.manager.nickname) ? applicationDBModel.manager.nickname : "管理员") + "拒绝该请求");
                        break;
                    default:
                        sb.append(shortString(applicationDBModel.applier.nickname, 5) + " 邀请 " + shortString(applicationDBModel.receiver.nickname, 5) + "加入群 " + group.groupName);
                        break;

                }
            }

        } else if (applicationDBModel.type == 3) {
            //群解散
            sb.append(group.groupName);
            sb.append("已被 " + (applicationDBModel.applier.uid == UserSP.getInstance().getUserID() ? "你" : applicationDBModel.applier.nickname) + " 解散");
        } else if (applicationDBModel.type == 4) {
            //踢出群
            sb.append(group.groupName);
            sb.append(" 已将你移除群");
        }

        String messageInfo = sb.toString();
        // Unknown type or status values produce an empty string, so a generic label is shown
        // instead.
        if (TextUtils.isEmpty(messageInfo)) {
            messageInfo = "系统消息";
        }

        LogUtil.d("zzx_ver", "刷新最近列表验证消息：" + messageInfo);
        RecentSessionManager.getInstance().updateSystemVerifyRecentSession(
                RecentSessionManager.getInstance().buildVerifyMessageSession(messageInfo, applicationDBModel.updateTime, unreadNum));
    }

    /**
     * Shortens strings longer than size to size-1 characters plus an ellipsis, keeping the total
     * at size; for size 5, "abcdefg" becomes "abcd…". str must not be null.
     */
    private String shortString(String str, int size) {
        if (str.length() > size) {
            return str.substring(0, size - 1) + "…";
        }
        return str;
    }

    private void sortVerificationList(List<VerificationData.Verification> list) {
        // Sorts newest first by createTime.
        Collections.sort(list, new Comparator<VerificationData.Verification>() {
            @Override
            public int compare(VerificationData.Verification lhs, VerificationData.Verification rhs) {
                // Null entries return a fixed -2 whichever side is null, so the ordering is not
                // consistent for them.
                if (lhs == null || rhs == null) {
                    return -2;
                }

                if (lhs.createTime > rhs.createTime) {
                    return -1;
                } else if (lhs.createTime < rhs.createTime) {
                    return 1;
                }
                return 0;
            }
        });
    }


}
