// Part of the stand-in program (see StandIn, AccountService): the /s10/auth routes of the REST backend:
// register by mobile with an SMS code, password, SMS-code and one-key logins, sessions (logout, online list,
// remote logout, refresh token), passwords, mobile and email bindings, invite codes, QR login of another device,
// device tokens and apply/license (its token is the one that the Cube server accepts).
package standin;

import static standin.AccountService.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountAuth {

    private AccountAuth() {
    }

    static void routes(AccountService a, Rest rest) {
        Store store = a.store;

        // ---- register ----
        rest.route("/s10/auth/register/verification", call -> {
            a.checkSign(call);
            String mobile = call.need("mobile");
            AccountService.checkMobile(mobile);
            if (store.userByMobile(mobile) != null) {
                throw new Rest.Fail(400, "该手机号已注册");
            }
            store.sendSmsCode(mobile, "register");
            return null;
        });
        rest.route("/s10/auth/register/check_verification", call -> {
            a.checkSign(call);
            a.needCode(call, call.need("mobile"), "register", "mobileCode", false);
            return null;
        });
        rest.route("/s10/auth/register/mobile", call -> {
            a.checkSign(call);
            String mobile = call.need("mobile");
            AccountService.checkMobile(mobile);
            if (store.userByMobile(mobile) != null) {
                throw new Rest.Fail(400, "该手机号已注册");
            }
            a.needCode(call, mobile, "register", "mobileCode", true);
            Store.User user = store.newUser(mobile);
            user.pwd = call.need("pwd");
            a.standIn.service(ContactService.class).defaultCategory(user.uid); // 我的好友, with the assistant
            user.extra.put("channel", AccountService.value(call.param("channel")));
            store.log("registered " + mobile + " as uid " + user.uid);
            return a.login(call, user);
        });

        // ---- logins ----
        rest.route("/s10/auth/login", call -> {
            a.checkSign(call);
            Store.User user = a.userByAccount(call.need("userName"));
            if (user == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            if (user.pwd == null || !user.pwd.equalsIgnoreCase(call.need("pwd"))) {
                throw new Rest.Fail(10002, "用户名或密码错误");
            }
            return a.login(call, user);
        });
        rest.route("/s10/auth/login/verification", call -> {
            a.checkSign(call);
            String mobile = call.need("mobile");
            AccountService.checkMobile(mobile);
            if (store.userByMobile(mobile) == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            store.sendSmsCode(mobile, "login");
            return null;
        });
        rest.route("/s10/auth/login/check_verification", call -> {
            a.checkSign(call);
            a.needCode(call, call.need("mobile"), "login", "mobileCode", false);
            return null;
        });
        rest.route("/s10/auth/login/by_mobile_code", call -> {
            a.checkSign(call);
            String mobile = call.need("mobile");
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            a.needCode(call, mobile, "login", "mobileCode", true);
            return a.login(call, user);
        });
        // One-key sign-in: the carrier's token would name the number; no carrier answers here, so no token is known.
        rest.route("/s10/auth/quick/login", call -> {
            a.checkSign(call);
            throw new Rest.Fail(10003, "一键登录认证失败，请使用密码登录");
        });

        // ---- sessions ----
        rest.route("/s10/auth/logout", call -> {
            a.checkSign(call);
            call.user();
            a.end(a.session(call), null, -1);
            return null;
        });
        rest.route("/s10/auth/refresh_token", call -> {
            a.checkSign(call);
            String token = call.param("token");
            AccountService.Session session = a.session(call);
            if (session == null) {
                AccountService.Ended end = token == null ? null : a.ended.get(token);
                if (end != null && end.type >= 0) {
                    throw new Rest.Fail(10001, "登录已失效，请重新登录",
                            map("session", a.sessionJson(end.session, end.type)));
                }
                throw new Rest.Fail(10001, "登录已失效，请重新登录");
            }
            return map("session", a.sessionJson(session, 0));
        });
        // Every session of the account, this one too; the app's own ones report their platform as "android".
        rest.route("/s10/auth/online/list", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            List<Object> list = new ArrayList<>();
            for (AccountService.Session s : a.sessionsOf(user)) {
                String os = s.osName.toLowerCase().contains("android") ? "android" : s.osName;
                list.add(map("osName", os, "deviceId", s.deviceId, "loginTimestamp", s.timestamp,
                        "masterId", user.uid, "online", true, "osVersion", s.osModel, "platCode", 0,
                        "token", "", "vendorInfo", s.osVendor));
            }
            return map("onlineNum", list.size(), "list", list);
        });
        // Logs out the account's sessions on the platform named (another device than the asking one).
        rest.route("/s10/auth/remotely/logout", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            AccountService.Session self = a.session(call);
            String osName = call.need("osName");
            int n = 0;
            for (AccountService.Session s : a.sessionsOf(user)) {
                if (s != self && s.osName.equalsIgnoreCase(osName)) {
                    a.end(s, self, 0);
                    n++;
                }
            }
            if (n == 0) {
                throw new Rest.Fail(400, "该设备不在线");
            }
            return null;
        });

        // ---- licence ----
        rest.route("/s10/auth/apply/license", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            Map<String, Object> license = map("token", store.issueLicenceToken(user),
                    "appid", "spap", "version", AccountService.value(call.param("appVersion")),
                    "expires", System.currentTimeMillis() + 24L * 3600 * 1000);
            return map("license", license);
        });
            // ---- passwords ----
        rest.route("/s10/auth/pwd/check", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            if (!call.need("pwd").equalsIgnoreCase(user.pwd)) {
                throw new Rest.Fail(10006, "原密码错误");
            }
            return null;
        });
        rest.route("/s10/auth/pwd/update", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            if (!call.need("pwd").equalsIgnoreCase(user.pwd)) {
                throw new Rest.Fail(10006, "原密码错误");
            }
            if (!call.need("newPwd").equals(call.need("repeatPwd"))) {
                throw new Rest.Fail(400, "两次输入的密码不一致");
            }
            user.pwd = call.need("newPwd");
            // the other devices are logged out: their password is no longer the account's
            a.endOthers(user, a.session(call), 1);
            return null;
        });
        // Forgot password: a code to the number ("key" is the account typed: mobile or spapId), its check, the reset.
        rest.route("/s10/auth/pwd/send_mobile", call -> {
            a.checkSign(call);
            String mobile = call.need("mobile");
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            Store.User named = a.userByAccount(call.param("key"));
            if (call.param("key") != null && !call.param("key").isEmpty() && named != user) {
                throw new Rest.Fail(10102, "手机号与账号不匹配");
            }
            store.sendSmsCode(mobile, "reset");
            return null;
        });
        rest.route("/s10/auth/pwd/reset/check_verification", call -> {
            a.checkSign(call);
            a.needCode(call, call.need("mobile"), "reset", "mobileCode", false);
            return null;
        });
        rest.route("/s10/auth/pwd/reset_by_mobile", call -> {
            a.checkSign(call);
            String mobile = call.need("mobile");
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            if (!call.need("pwd").equals(call.need("repeatPwd"))) {
                throw new Rest.Fail(400, "两次输入的密码不一致");
            }
            a.needCode(call, mobile, "reset", "verifyCode", true);
            user.pwd = call.need("pwd");
            a.endOthers(user, null, 1);
            return null;
        });
        // Forgot password by email: a reset link is "sent" (printed) to the bound address.
        rest.route("/s10/auth/pwd/send_email", call -> {
            a.checkSign(call);
            String email = call.need("email");
            Store.User user = a.userByAccount(email);
            if (user == null || !email.equalsIgnoreCase(user.email)) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            String code = store.randomHex(8);
            user.extra.put("resetMail", code);
            store.log("mail to " + email + ": reset link " + call.base() + "/h5/reset.html?code=" + code);
            return null;
        });

        // ---- change the mobile: a code to the old number, then one to the new, then the change ----
        rest.route("/s10/auth/fix_mobile/verification", call -> {
            a.checkSign(call);
            store.sendSmsCode(call.user().mobile, "fix_mobile");
            return null;
        });
        rest.route("/s10/auth/fix_mobile/check_verification", call -> {
            a.checkSign(call);
            a.needCode(call, call.user().mobile, "fix_mobile", "code", false);
            return null;
        });
        rest.route("/s10/auth/fix_new_mobile/verification", call -> {
            a.checkSign(call);
            call.user();
            String mobile = call.need("mobile");
            AccountService.checkMobile(mobile);
            if (store.userByMobile(mobile) != null) {
                throw new Rest.Fail(400, "该手机号已注册");
            }
            store.sendSmsCode(mobile, "fix_new_mobile");
            return null;
        });
        rest.route("/s10/auth/fix_new_mobile/check_verification", call -> {
            a.checkSign(call);
            call.user();
            a.needCode(call, call.need("mobile"), "fix_new_mobile", "code", false);
            return null;
        });
        rest.route("/s10/auth/fix_mobile", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            String mobile = call.need("newMobile");
            if (store.userByMobile(mobile) != null) {
                throw new Rest.Fail(400, "该手机号已注册");
            }
            a.needCode(call, user.mobile, "fix_mobile", "code", true);
            a.needCode(call, mobile, "fix_new_mobile", "newCode", true);
            store.log("mobile of uid " + user.uid + ": " + user.mobile + " -> " + mobile);
            user.mobile = mobile;
            return null;
        });

        // ---- email binding ----
        rest.route("/s10/auth/binding/email", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            String email = call.need("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Rest.Fail(400, "邮箱格式不正确");
            }
            Store.User other = a.userByAccount(email);
            if (other != null && other != user) {
                throw new Rest.Fail(400, "该邮箱已被绑定");
            }
            user.email = email;
            return null;
        });
        rest.route("/s10/auth/unbinding/email", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            if (user.email == null) {
                throw new Rest.Fail(400, "未绑定邮箱");
            }
            user.email = null;
            return map("user", store.userJson(user), "unbindingIndex", store.randomHex(4));
        });
        // Changing the bound email starts by unbinding the old one; the new one is then bound as usual.
        rest.route("/s10/auth/fix_binding/email", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            user.email = null;
            return null;
        });

        // ---- invites ----
        rest.route("/s10/auth/invite_code/get", call -> {
            a.checkSign(call);
            return map("inviteCode", call.user().inviteCode);
        });
        rest.route("/s10/auth/invite_code/set", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            String code = call.param("inviteCode");
            if (code != null) {
                Store.User inviter = null;
                for (Store.User u : store.users()) {
                    if (String.valueOf(u.inviteCode).equals(code.trim())) {
                        inviter = u;
                    }
                }
                if (inviter == null || inviter == user) {
                    throw new Rest.Fail(400, "邀请码不存在");
                }
                if (user.extra.containsKey("invitedBy")) {
                    throw new Rest.Fail(400, "已填写过邀请码");
                }
                user.extra.put("invitedBy", inviter.uid);
                user.extra.put("referralCode", inviter.inviteCode);
            } else {
                user.extra.put("device", AccountService.value(call.param("deviceId")));
            }
            Map<String, Object> data = map("user", store.userJson(user));
            return data;
        });
        rest.route("/s10/auth/invite", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            String mobile = call.need("mobile");
            AccountService.checkMobile(mobile);
            if (store.userByMobile(mobile) != null) {
                throw new Rest.Fail(400, "该用户已注册");
            }
            @SuppressWarnings("unchecked")
            Map<String, Long> invited = (Map<String, Long>) user.extra.computeIfAbsent("invited", k -> new java.util.HashMap<String, Long>());
            Long at = invited.get(mobile);
            if (at != null && System.currentTimeMillis() - at < 24L * 3600 * 1000) {
                throw new Rest.Fail(11006, "24小时内已邀请过该用户");
            }
            invited.put(mobile, System.currentTimeMillis());
            store.log("SMS to " + mobile + " (invite): " + user.nickname + " 邀请你加入");
            return null;
        });
        rest.route("/s10/auth/batch_invite", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            List<String> ok = new ArrayList<>();
            List<String> failed = new ArrayList<>();
            for (String mobile : call.need("mobiles").replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (mobile.matches("1\\d{10}") && store.userByMobile(mobile) == null) {
                    store.log("SMS to " + mobile + " (invite): " + user.nickname + " 邀请你加入");
                    ok.add(mobile);
                } else if (!mobile.isEmpty()) {
                    failed.add(mobile);
                }
            }
            return map("invite_success", ok, "invite_failure", failed);
        });
        rest.route("/s10/auth/device_token", call -> {
            a.checkSign(call);
            call.user().extra.put("deviceToken", call.need("deviceToken"));
            return null;
        });
        rest.route("/s10/auth/auto/rules", call -> {
            a.checkSign(call);
            call.user();
            return map("rule", map("autoButtonShow", false, "policy", null));
        });

        // ---- one-key mobile verification (the carrier's token): no carrier answers here ----
        rest.route("/s10/auth/mobile/verify", call -> {
            a.checkSign(call);
            call.user();
            throw new Rest.Fail(400, "本机号码认证失败");
        });
        rest.route("/s10/auth/mobile/verify/status", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            return map("mobileVerifyInfo", map("mobile", user.mobile, "mobileVerifyTime", 0, "mobileVerifyStatus", 0));
        });

        // ---- QR login of another device: the device shows a key, this app scans it, confirms or cancels ----
        rest.route("/s10/auth/login/qr/scan", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            AccountService.QrLogin qr = a.qrLogins.get(call.need("qrKey"));
            if (qr == null || qr.expired()) {
                throw new Rest.Fail(11901, "二维码已过期");
            }
            qr.state = "scanned";
            qr.uid = user.uid;
            return null;
        });
        rest.route("/s10/auth/login/qr", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            AccountService.QrLogin qr = a.qrLogins.get(call.need("qrKey"));
            if (qr == null || qr.expired()) {
                throw new Rest.Fail(11901, "二维码已过期");
            }
            if (qr.uid != user.uid) {
                throw new Rest.Fail(11902, "二维码已失效");
            }
            qr.state = "confirmed";
            AccountService.Session session = a.openSession(user, "", qr.osName, qr.osName, "", "");
            qr.token = session.token;
            store.log("QR login of uid " + user.uid + " on " + qr.osName);
            return null;
        });
        rest.route("/s10/auth/login/qr/cancel", call -> {
            a.checkSign(call);
            AccountService.QrLogin qr = a.qrLogins.get(call.need("qrKey"));
            if (qr == null) {
                throw new Rest.Fail(11901, "二维码已过期");
            }
            qr.state = "cancelled";
            return null;
        });
    }
}
