/*
 * Handles the text decoded by a QR scan, routes it to the matching screen and closes the scanning
 * activity. A JSON payload with qrKey, osName and expiredTimestamp is treated as a login code for
 * another platform and confirmed with the server. A confirm link on one of the listed hosts opens
 * in the in-app web view when a token is stored, and other links mentioning those hosts are
 * resolved by the server to a user or a group. Remaining http or https links open in an external
 * viewer, and any other text is shown in a toast. mContext is replaced by the scanning activity on
 * each call and is what the async callbacks use.
 */
package com.garsavan.spap.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.response.GroupMemberData;
import com.garsavan.spap.data.model.response.QRData;
import com.garsavan.spap.data.repository.ContactRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.ui.message.otherplat.OtherPlatLoginActivity;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;
import com.garsavan.spap.ui.zxing.ScanFinishListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫的结果
 */
public class ScanFinishedListener implements ScanFinishListener {
    /**
     * Starts as the constructor's context, but onScanFinish overwrites it with the scanning
     * activity.
     */
    private Context mContext;

    public ScanFinishedListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onScanFinish(final String resultStr, final Activity activity) {
        mContext = activity;
        LogUtil.i("扫到的字符串-->" + resultStr);
        if (resultStr != null) {
            // The pattern needs this exact key order with no whitespace:
            // {"qrKey":"k","osName":"o","expiredTimestamp":123} matches, but spaced or reordered
            // JSON falls through to the link checks.
            if (resultStr.matches("\\{\"qrKey\":\".+\",\"osName\":\".+\",\"expiredTimestamp\":\\d*\\}")) {
                try {

                    JSONObject jsonObject = new JSONObject(resultStr);
                    String plat = jsonObject.getString("qrKey");
                    // plat is captured by the callback, and on success the other-platform login
                    // screen opens with it; errors are only logged.
                    LoginManager.getInstance().qrScan(plat)
                            .compose(RxSchedulers.<BaseData>io_main())
                            .subscribe(new ApiSubscriber<BaseData>(mContext) {
                                @Override
                                protected void _onNext(BaseData s) {
                                    OtherPlatLoginActivity.start(mContext, plat, 0);
                                }

                                @Override
                                protected void _onError(String error, int code) {
                                    LogUtil.e(error);
                                }

                                @Override
                                protected void _onCompleted() {
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.finish();
                }
                // The activity finishes as soon as the request is sent, without waiting for the
                // reply; the callback later starts its screen from mContext, which is that
                // activity.
                activity.finish();
            } else {
                // Besides the two substrings, the parsed host must equal a listed host or be a
                // subdomain of one, so a link that merely mentions those words elsewhere does not
                // get the token.
                if (resultStr.contains("confirm") && resultStr.contains("qr_key") && isOwnHost(resultStr)) {
                    String token = UserSP.getInstance().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        // The token is added with an ampersand, as another query parameter; when
                        // no token is stored this branch is skipped and the later checks run.
                        String lastUrl = resultStr + "&spap_token=" + token;
                        //扫其他平台登录二维码进入webview界面
                        TbsWebView.start(mContext, lastUrl);
                        activity.finish();
                        return;
                    }
                }
                // Unlike isOwnHost, this is a plain substring test anywhere in the text; for two
                // of the hosts, links containing down are left to the plain-link branch below.
                if (resultStr.contains("qr-one.example") || (resultStr.contains("qr-two.example") && !resultStr.contains("down")) || (resultStr.contains("qr-three.example") && !resultStr.contains("down")) || resultStr.contains("203.0.113.10") || resultStr.contains("203.0.113.20") || resultStr.contains("203.0.113.5")) {

                    String str;
                    // The from parameter is joined with an ampersand when qrSequence= is present
                    // and with a question mark otherwise, so a link already carrying that
                    // parameter keeps a single query string.
                    if (resultStr.contains("qrSequence=")) {
                        str = resultStr + "&from=SPAP";
                    } else {
                        str = resultStr + "?from=SPAP";
                    }
                    ContactRepository.getInstance().getQrByUrl(str)
                            .compose(RxSchedulers.<QRData>io_main())
                            .subscribe(new ApiSubscriber<QRData>(mContext) {
                                @Override
                                protected void _onNext(QRData s) {

                                    // Types 0 and 1 are read as user codes and 2 as a group code;
                                    // any other type just closes. Scanning your own code opens the
                                    // personal center rather than a contact page.
                                    if (s.type == 0 || s.type == 1) {
                                        if (s.user.uid == UserSP.getInstance().getUserID()) {
                                            PersonalCenterActivity.start(mContext);
                                            activity.finish();
                                            return;
                                        }

                                        ContactDetailActivity.start(activity, s.user, 2);
                                        activity.finish();
                                    } else if (s.type == 2) {
                                        // When isDel is 1 a toast is shown and the scanning
                                        // activity stays open.
                                        if (s.group.isDel == 1) {
                                            ToastUtil.showToast(activity, "该群已被解散");
                                        } else {
                                            // Membership is found by a linear search of s.members
                                            // by uid: a member goes straight to the group chat,
                                            // anyone else to the join screen built from the group
                                            // and its members.
                                            boolean isExistMember = false;
                                            for (GroupMemberData member : s.members) {
                                                if (member.uid == UserSP.getInstance().getUserID()) {
                                                    isExistMember = true;
                                                    break;
                                                }
                                            }
                                            if (isExistMember) {
                                                CubeUI.getInstance().startGroupChat(activity, s.group.cube, s.group.groupName, -1L);
                                                activity.finish();
                                            } else {
                                                GroupMapper groupMapper = new GroupMapper();
                                                GroupDetailActivity.start(activity, groupMapper.buildJoinGroupViewModel(s.group, s.members));
                                                activity.finish();
                                            }
                                        }
                                    } else {
                                        activity.finish();
                                    }
                                }

                                @Override
                                protected void _onError(String error, int code) {
                                    // Group-not-found, expired and disabled codes get a toast; any
                                    // other error falls back to opening the scanned text as an
                                    // http or https link, and for other text the activity stays
                                    // open with no message.
                                    if (code == ResponseState.NotFoundGroup.getCode()) {
                                        ToastUtil.showToast(mContext, "该群已解散");
                                    } else if (code == ResponseState.QrCodePastDue.getCode() || code == ResponseState.UserQRCodeDisabled
                                            .getCode()) {
                                        ToastUtil.showToast(mContext, "二维码已失效");
                                    } else if (resultStr.startsWith("http://") || resultStr.startsWith("https://")) {

                                        Uri uri = Uri.parse(resultStr);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        mContext.startActivity(intent);
                                        activity.finish();
                                    }
                                }

                                @Override
                                protected void _onCompleted() {

                                }
                            });
                } else if (resultStr.startsWith("http://") || resultStr.startsWith("https://")) {

                    // ACTION_VIEW lets the system choose the app that opens the link.
                    Uri uri = Uri.parse(resultStr);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (mContext != null) {
                        mContext.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    // Fallback for text that matched nothing above: the raw text is shown in a
                    // short toast.
                    ToastUtil.showToast(mContext, Toast.LENGTH_SHORT, "扫到的内容为:" + resultStr);
                    activity.finish();
                }
            }
        } else {
            // Runs when the scan produced no text at all.
            ToastUtil.showToast(mContext, Toast.LENGTH_SHORT, "未扫描到内容");
            activity.finish();
        }
    }

    /**
     * Matches the parsed host against each listed host, ignoring case, directly or as a subdomain:
     * a.qr-one.example matches, qr-one.example.other does not. Text with no parsable host returns
     * false.
     */
    private static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String[] hosts = {"qr-one.example", "qr-two.example", "qr-three.example", "203.0.113.10", "203.0.113.20", "203.0.113.5"};
        for (String h : hosts) {
            if (host.equalsIgnoreCase(h) || host.toLowerCase().endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }
}
