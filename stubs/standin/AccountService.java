// Part of the stand-in program (see StandIn): the account servers: /s10/auth (register, logins, sessions,
// passwords, bindings, invites, QR login, licence), /s20/user, /s50, /s200, /s210, the release host, statistics
// and the h5 pages. Each login opens a session (its token and the ticket that keys the sign of the app's later
// requests); the sign of each request is checked against the ticket of its token, or the app's default ticket.
package standin;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AccountService implements StandIn.Service {

    /** The ticket that the app signs with before it has one of its own. */
    static final String DEFAULT_TICKET = "YOUR_DEFAULT_TICKET";

    /** One login of an account on one device. */
    static final class Session {
        String token;
        String ticket;
        long uid;
        String deviceId = "";
        String osName = "";
        String osModel = "";
        String osVendor = "";
        String appVersion = "";
        /** The network that the device named at its login (WIFI, MOBILE...); empty when it named none. */
        String network = "";
        long timestamp;
    }

    /** Why a token stopped working: RefreshTokenData.Session.type (0 another login, 1 password changed, 3 disabled). */
    static final class Ended {
        final Session session;
        final int type;

        Ended(Session session, int type) {
            this.session = session;
            this.type = type;
        }
    }

    /** A QR code that another device (the desktop or web client) shows to be logged in by a phone that scans it. */
    static final class QrLogin {
        String key;
        String osName;
        long expires;
        /** waiting, scanned, confirmed, cancelled */
        String state = "waiting";
        long uid;
        /** The token of the device's session once confirmed. */
        String token;

        boolean expired() {
            return System.currentTimeMillis() > expires;
        }
    }

    StandIn standIn;
    Store store;
    final Map<String, QrLogin> qrLogins = new LinkedHashMap<>();
    /** The latest release of the app on the release host (AppVersionData.Update), and when it came out. */
    final Map<String, Object> latestRelease = map("version", "1.0.0", "updateDate", "2026-01-01", "fullSize", 0,
            "faseSize", 0, "fullInstall", "", "fastInstall", "", "fastMinVersion", new ArrayList<>(),
            "mustMaxVersion", "", "fileMD5", "", "ignoreVersions", new ArrayList<>(), "changelog", new ArrayList<>());
    long releasedAt = 1767225600000L;
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Ended> ended = new LinkedHashMap<>();
    /** The ticket of every token issued, ended ones too (a request with an ended token is still signed with it). */
    final Map<String, String> tickets = new LinkedHashMap<>();

    @Override
    public void start(StandIn standIn) {
        this.standIn = standIn;
        this.store = standIn.store;
        Rest rest = standIn.rest;
        AccountAuth.routes(this, rest);
        AccountUser.routes(this, rest);
        AccountMore.routes(this, rest);
        // The other device of a QR login (the desktop or web client): it asks for a code to show, then polls.
        rest.raw("/qr/login/new", call -> {
            QrLogin qr = new QrLogin();
            qr.key = store.randomHex(12);
            qr.osName = call.param("osName") == null ? "PC" : call.param("osName");
            qr.expires = System.currentTimeMillis() + 5 * 60 * 1000;
            qrLogins.put(qr.key, qr);
            return json(map("qrKey", qr.key, "osName", qr.osName, "expiredTimestamp", qr.expires));
        });
        rest.raw("/qr/login/state", call -> {
            QrLogin qr = qrLogins.get(call.need("qrKey"));
            return json(qr == null ? map("state", "unknown")
                    : map("state", qr.expired() && qr.token == null ? "expired" : qr.state, "token", qr.token));
        });
    }

    // ---- sessions ----

    /** Opens a session for the account from the request's device fields; the LoginData of it. */
    Map<String, Object> login(Rest.Call call, Store.User user) {
        if (Boolean.TRUE.equals(user.extra.get("disabled"))) {
            throw new Rest.Fail(10004, "账号已被禁用");
        }
        Session session = openSession(user, value(call.param("deviceId")), value(call.param("osName")),
                value(call.param("osModel")), value(call.param("osVendor")), value(call.param("appVersion")));
        session.network = value(call.param("network"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loginTime", session.timestamp);
        data.put("ticket", session.ticket);
        data.put("user", store.userJson(user));
        data.put("license", null);
        // A nonzero nnStatus sends the app to the nickname screen: the account has no nickname of its own yet.
        data.put("nnStatus", Boolean.TRUE.equals(user.extra.get("nicknameSet")) ? 0 : 1);
        data.put("roleIds", new ArrayList<>());
        Map<String, Object> tokenInfo = new LinkedHashMap<>();
        tokenInfo.put("token", session.token);
        tokenInfo.put("expires", session.timestamp + 30L * 24 * 3600 * 1000);
        tokenInfo.put("scoped", 0);
        data.put("tokenInfo", tokenInfo);
        store.log("login of " + user.mobile + " (uid " + user.uid + ") on " + session.osModel);
        return data;
    }

    /** A new session of the account on the device; one session a device: a former one there ends. */
    Session openSession(Store.User user, String deviceId, String osName, String osModel, String osVendor,
                        String appVersion) {
        Session session = new Session();
        session.uid = user.uid;
        session.token = store.issueToken(user);
        session.ticket = store.randomHex(16);
        session.deviceId = deviceId;
        session.osName = osName;
        session.osModel = osModel;
        session.osVendor = osVendor;
        session.appVersion = appVersion;
        session.timestamp = System.currentTimeMillis();
        for (Session other : new ArrayList<>(sessions.values())) {
            if (other.uid == user.uid && !deviceId.isEmpty() && deviceId.equals(other.deviceId)) {
                end(other, session, 0);
            }
        }
        sessions.put(session.token, session);
        tickets.put(session.token, session.ticket);
        return session;
    }

    /** Ends the session; by names the session that ended it (for refresh_token's answer). */
    void end(Session session, Session by, int type) {
        sessions.remove(session.token);
        store.dropToken(session.token);
        ended.put(session.token, new Ended(by == null ? session : by, type));
    }

    /** Ends every session of the account but the one given. */
    void endOthers(Store.User user, Session keep, int type) {
        for (Session other : new ArrayList<>(sessions.values())) {
            if (other.uid == user.uid && other != keep) {
                end(other, keep, type);
            }
        }
    }

    Session session(Rest.Call call) {
        String token = call.param("token");
        return token == null ? null : sessions.get(token);
    }

    List<Session> sessionsOf(Store.User user) {
        List<Session> list = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.uid == user.uid) {
                list.add(s);
            }
        }
        return list;
    }

    Map<String, Object> sessionJson(Session session, int type) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("osName", session.osName);
        json.put("appVersion", session.appVersion);
        json.put("timestamp", session.timestamp);
        json.put("type", type);
        json.put("deviceId", session.deviceId);
        return json;
    }

    // ---- the sign ----

    /** Checks the request's sign: HMAC-SHA256 of its sorted "k=v" fields, keyed by the ticket of its token. */
    void checkSign(Rest.Call call) {
        String sign = call.param("sign");
        if (sign == null) {
            return;
        }
        String ticket = tickets.get(value(call.param("token")));
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                pairs.add(e.getKey() + "=" + e.getValue());
            }
        }
        pairs.sort(null);
        String joined = String.join("&", pairs);
        if (sign.equals(hmac(joined, DEFAULT_TICKET))
                || (ticket != null && sign.equals(hmac(joined, ticket)))) {
            return;
        }
        throw new Rest.Fail(400, "签名错误");
    }

    static String hmac(String content, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] keyBytes = key == null || key.isEmpty() ? new byte[1] : key.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts ----

    /** The account that a login name names: its mobile, spapId or bound email. */
    Store.User userByAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        Store.User user = store.userByMobile(account);
        if (user == null && account.matches("\\d+")) {
            user = store.userBySpapId(Long.parseLong(account));
        }
        if (user == null) {
            for (Store.User u : store.users()) {
                if (account.equalsIgnoreCase(u.email)) {
                    user = u;
                }
            }
        }
        return user;
    }

    Store.User needUser(long uid) {
        Store.User user = store.userById(uid);
        if (user == null) {
            throw new Rest.Fail(10005, "用户信息不存在");
        }
        return user;
    }

    static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Rest.Fail(10101, "手机号格式不正确");
        }
    }

    void needCode(Rest.Call call, String mobile, String purpose, String field, boolean consume) {
        if (!store.checkSmsCode(mobile, purpose, call.param(field), consume)) {
            throw new Rest.Fail(10103, "验证码输入错误");
        }
    }

    static Rest.Reply json(Object data) {
        return new Rest.Reply(200, "application/json; charset=utf-8",
                Rest.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
    }

    static String value(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
