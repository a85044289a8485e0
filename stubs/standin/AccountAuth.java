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
        rest.route("/s10/auth/online/list", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            AccountService.Session self = a.session(call);
            List<Object> list = new ArrayList<>();
            for (AccountService.Session s : a.sessionsOf(user)) {
                if (s != self) {
                    list.add(map("osName", s.osName, "deviceId", s.deviceId, "osModel", s.osModel,
                            "osVendor", s.osVendor, "appVersion", s.appVersion, "timestamp", s.timestamp));
                }
            }
            return map("list", list);
        });
        rest.route("/s10/auth/remotely/logout", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            AccountService.Session self = a.session(call);
            String deviceId = call.param("deviceId");
            String osName = call.param("osName");
            int n = 0;
            for (AccountService.Session s : a.sessionsOf(user)) {
                if (s != self && (deviceId == null || deviceId.isEmpty() ? s.osName.equals(osName)
                        : s.deviceId.equals(deviceId))) {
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
    }
}
