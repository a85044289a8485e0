// Part of the stand-in program (see StandIn, AccountService): the rest of the account servers: /s20/user settings,
// faces, summaries, real name, QR; /s50 feedback, complaints, shares, ops counts and group faces; /s200 online
// state; /s210 customer service; the release host (agreement versions, update check, version history); the
// statistics host; the uploaded files; and the plain h5 pages of app.properties (agreement, policy, help,
// cancellation, auth, card).
package standin;

import static standin.AccountService.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers routes on the given Rest for the account, file, feedback, release, statistics and page
 * hosts, sharing one AccountService for sign checks, sessions and the Store. Uploaded files go
 * into an in-memory map that lives in this routes call, keyed by eight random hex characters plus
 * the upload's extension, and /account-files/ serves them back or answers 404. Feedback and
 * complaint records are kept the same way. Settings are created in user.extra on first read, and
 * an update converts each known key to the type of its current value. Online state comes from the
 * account's last open session, and terminal/new reports one release when the given timestamp is
 * before releasedAt. The statistics, release and page routes skip the sign check.
 */
final class AccountMore {

    /** An uploaded file, served back at /account-files/ID. */
    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private AccountMore() {
    }

    static List<String> list(String value) {
        List<String> items = new ArrayList<>();
        if (value != null) {
            for (String item : value.replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    static Map<String, Object> summary(Store.User user) {
        return map("cube", user.cube, "uid", String.valueOf(user.uid), "spapId", String.valueOf(user.spapId),
                "nickname", user.nickname, "mobile", user.mobile, "face", user.face, "lface", user.face,
                "sface", user.face);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> setting(Store.User user) {
        return (Map<String, Object>) user.extra.computeIfAbsent("setting", k -> map("uid", user.uid,
                "newMessageAlert", 1, "notDisturb", 0, "showFull", 1, "sound", 1, "vibrate", 1, "inputStatus", 1,
                "notDisturbInterval", "", "groupVerify", 1, "searchMobile", 1, "createTime", user.registerTime,
                "updateTime", user.registerTime, "emailDisturb", 0, "friendVerify", true));
    }

    /** The online device's type as the contacts list reads it: 1 Windows, 2 Mac, 3 Android, 4 iPhone, 5 iPad, 6 Surface. */
    static int deviceType(String osName) {
        String os = osName.toLowerCase();
        if (os.contains("android")) {
            return 3;
        } else if (os.contains("ipad")) {
            return 5;
        } else if (os.contains("ios") || os.contains("iphone")) {
            return 4;
        } else if (os.contains("mac")) {
            return 2;
        } else if (os.contains("surface")) {
            return 6;
        }
        return 1;
    }

    /** The network that the device named at its login: 1 wifi, 2 mobile network, 0 unknown. */
    static int networkCode(String network) {
        if ("WIFI".equalsIgnoreCase(network)) {
            return 1;
        }
        return "MOBILE".equalsIgnoreCase(network) ? 2 : 0;
    }

    @SuppressWarnings("unchecked")
    static void routes(AccountService a, Rest rest) {
        Store store = a.store;
        Map<String, StoredFile> files = new LinkedHashMap<>();
        List<Map<String, Object>> complaints = new ArrayList<>();
        List<Map<String, Object>> feedbacks = new ArrayList<>();

        rest.prefix("/account-files/", call -> {
            StoredFile file = files.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            return file == null ? new Rest.Reply(404, "text/plain", new byte[0])
                    : new Rest.Reply(200, file.contentType, file.bytes);
        });
        java.util.function.BiFunction<Rest.Call, Rest.Part, String> keep = (call, part) -> {
            String id = store.randomHex(8) + (part.fileName.contains(".")
                    ? part.fileName.substring(part.fileName.lastIndexOf('.')) : "");
            files.put(id, new StoredFile(part.contentType, part.bytes));
            return call.base() + "/account-files/" + id;
        };

        // ---- /s20/user ----
        rest.route("/s20/user/face/update", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            Rest.Part face = call.files.get("faceImage");
            if (face == null || face.bytes.length == 0) {
                throw new Rest.Fail(400, "缺少头像图片");
            }
            user.face = keep.apply(call, face);
            return map("user", store.userJson(user));
        });
        rest.route("/s20/user/setting/by_id", call -> {
            a.checkSign(call);
            return map("setting", setting(call.user()));
        });
        rest.route("/s20/user/setting/update", call -> {
            a.checkSign(call);
            Map<String, Object> setting = setting(call.user());
            for (Map.Entry<String, String> e : call.params.entrySet()) {
                if (setting.containsKey(e.getKey()) && !e.getKey().equals("uid")) {
                    Object old = setting.get(e.getKey());
                    setting.put(e.getKey(), old instanceof Boolean ? Boolean.valueOf(e.getValue().equals("1")
                            || e.getValue().equals("true")) : old instanceof Number ? (Object) Integer.valueOf(
                            e.getValue().equals("true") ? 1 : e.getValue().equals("false") ? 0
                                    : Integer.parseInt(e.getValue())) : e.getValue());
                }
            }
            setting.put("updateTime", System.currentTimeMillis());
            return null;
        });
        rest.route("/s20/user/check/real_name", call -> {
            a.checkSign(call);
            Store.User user = a.needUser(call.longParam("uid", call.user().uid));
            Object info = user.extra.get("realName");
            return map("userRealNameInfo", info);
        });
        // Clears the account's offline messages of one session on the server: nothing is kept here for them.
        rest.route("/s20/user/message/clear", call -> {
            a.checkSign(call);
            call.user();
            call.need("cube");
            return null;
        });
        rest.route("/s20/user/qrUrl/update", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            user.extra.put("qrSequence", store.randomHex(6));
            return map("user", store.userJson(user));
        });
        rest.route("/s20/user/info/batch_by_cube", call -> {
            a.checkSign(call);
            call.user();
            List<Object> users = new ArrayList<>();
            for (String cube : list(call.param("cubes"))) {
                Store.User user = store.userByCube(cube);
                if (user != null) {
                    users.add(summary(user));
                }
            }
            return map("users", users);
        });
        // Which of the numbers (keys or mobiles) are accounts.
        rest.route("/s20/user/summary/batch_by_mobile", call -> {
            a.checkSign(call);
            Store.User self = call.user();
            List<Object> users = new ArrayList<>();
            List<String> mobiles = list(call.param("keys"));
            mobiles.addAll(list(call.param("mobiles")));
            for (String mobile : mobiles) {
                Store.User user = store.userByMobile(mobile);
                if (user != null && user != self) {
                    Map<String, Object> json = store.userJson(user);
                    json.put("mobile", user.mobile);
                    json.put("uid", user.uid);
                    json.put("isFriend", a.standIn.service(ContactService.class).contactsOf(self.uid).contains(user.uid));
                    users.add(json);
                }
            }
            return map("users", users);
        });
        // Shares my QR card (the image uploaded) with users and groups: kept as a record of the share.
        rest.route("/s20/v121/user/qr/share", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            Rest.Part image = call.files.get("image");
            if (image == null) {
                throw new Rest.Fail(400, "缺少二维码图片");
            }
            @SuppressWarnings("unchecked")
            List<Object> shares = (List<Object>) user.extra.computeIfAbsent("qrShares", k -> new ArrayList<>());
            shares.add(map("image", keep.apply(call, image), "toUserCubes", list(call.param("toUserCubes")),
                    "toGroupCubes", list(call.param("toGroupCubes"))));
            return map("user", store.userJson(user));
        });

        // ---- /s50 ----
        rest.route("/s50/feedback/new_feedback", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            String content = call.need("content").trim();
            if (content.isEmpty()) {
                throw new Rest.Fail(400, "反馈内容不能为空");
            }
            feedbacks.add(map("uid", user.uid, "content", content, "time", System.currentTimeMillis()));
            user.extra.put("feedbacks", feedbacks.stream().filter(f -> f.get("uid").equals(user.uid)).count());
            store.log("feedback from uid " + user.uid + ": " + content);
            return null;
        });
        rest.route("/s50/complaint/upload", call -> {
            a.checkSign(call);
            call.user();
            Rest.Part image = call.files.get("image");
            if (image == null) {
                throw new Rest.Fail(400, "缺少图片");
            }
            return map("url", keep.apply(call, image));
        });
        Rest.Handler complaint = call -> {
            a.checkSign(call);
            Store.User user = call.user();
            Map<String, Object> record = new LinkedHashMap<>(call.params);
            record.remove("token");
            record.remove("sign");
            record.remove("uuid");
            record.put("from", user.uid);
            record.put("kind", call.path.endsWith("group") ? "group" : "user");
            if (call.path.endsWith("user")) {
                a.needUser(call.longParam("userId", 0));
            }
            complaints.add(record);
            ((List<Map<String, Object>>) user.extra.computeIfAbsent("complaints", k -> new ArrayList<>())).add(record);
            store.log("complaint " + record);
            return null;
        };
        rest.route("/s50/v11/complaint/user", complaint);
        rest.route("/s50/v11/complaint/group", complaint);
        rest.route("/s50/qr/share/url", call -> {
            a.checkSign(call);
            call.user();
            long now = System.currentTimeMillis();
            String key = store.randomHex(6);
            return map("qrShare", map("createTime", now, "expireTime", now + 7L * 24 * 3600 * 1000,
                    "qrUrl", call.base() + "/qr/share/" + key));
        });
        rest.route("/s50/file/share/url/get", call -> {
            a.checkSign(call);
            call.user();
            return map("url", call.base() + "/share/file/" + call.need("fileId") + "?name="
                    + java.net.URLEncoder.encode(AccountService.value(call.param("name")), StandardCharsets.UTF_8));
        });
        Rest.Handler ops = call -> {
            a.checkSign(call);
            Store.User user = call.user();
            String key = call.path.endsWith("start_num") ? "startNum" : "usageTime";
            @SuppressWarnings("unchecked")
            List<String> records = (List<String>) user.extra.computeIfAbsent(key, k -> new ArrayList<String>());
            records.add(call.need("record"));
            return null;
        };
        rest.route("/s50/ops/start_num", ops);
        rest.route("/s50/ops/usage_time", ops);
        rest.route("/s50/face/group/list", call -> {
            a.checkSign(call);
            call.user();
            List<Object> faces = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                String url = call.base() + "/account-files/group-face-" + i + ".png";
                faces.add(map("face", url, "lface", url, "sface", url, "faceId", i, "type", 0));
            }
            return map("faces", faces);
        });

        // ---- /s200, /s210 ----
        rest.route("/s200/online/batch_by_id", call -> {
            a.checkSign(call);
            call.user();
            List<Object> list = new ArrayList<>();
            for (String uid : list(call.param("uids"))) {
                Store.User user = store.userById(Long.parseLong(uid));
                if (user != null) {
                    // the device that the account signed in on last tells its type and network
                    List<AccountService.Session> sessions = a.sessionsOf(user);
                    AccountService.Session last = sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
                    list.add(map("uId", user.uid, "online", last != null,
                            "network", last == null ? 0 : networkCode(last.network),
                            "deviceType", last == null ? 0 : deviceType(last.osName)));
                }
            }
            return map("list", list);
        });
        rest.route("/s210/customer/get", call -> {
            a.checkSign(call);
            call.user();
            return map("customer", map("csCube", "9000001", "csFace", "", "csName", "在线客服", "csNumber", 1,
                    "csTime", "09:00-18:00", "id", "1", "onlineState", 1, "role", 1));
        });

        // ---- the release host ----
        Map<String, Object> agreement = map("appVersion", "1.0.0", "updateTime", "2026-01-01");
        Rest.RawHandler agreementReply = call -> AccountService.json(map("data", agreement,
                "appVersion", agreement.get("appVersion"), "updateTime", agreement.get("updateTime")));
        for (String host : new String[]{"/release", "/release-test"}) {
            rest.raw(host + "/secret/main/agreement", agreementReply);
            rest.raw(host + "/secret/get/agreement", agreementReply);
            // The latest release of the app: its version history lists the releases after the one asked about.
            rest.route(host + "/api/getLatest", call -> map("data", map("update", a.latestRelease)));
            rest.raw(host + "/terminal/new", call -> {
                long since = call.longParam("timestamp", 0);
                int count = since < a.releasedAt ? 1 : 0;
                return AccountService.json(map("data", map("result", map("count", count,
                        "timestamp", String.valueOf(a.releasedAt)))));
            });
        }

        // ---- statistics ----
        Rest.Handler usage = call -> {
            store.log("statistics " + call.path + " " + call.params.getOrDefault("record", ""));
            return null;
        };
        rest.route("/statistics/usage/count", usage);
        rest.route("/statistics/usage/time", usage);

        // ---- h5 pages ----
        String[][] pages = {{"agreement", "用户服务协议"}, {"policy", "隐私政策"}, {"help", "帮助中心"},
                {"cancellation", "注销账号"}, {"auth", "实名认证"}, {"card", "名片"}};
        for (String[] page : pages) {
            rest.raw("/h5/" + page[0] + ".html", call -> Rest.Reply.html("<!DOCTYPE html><html><head>"
                    + "<meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h1>" + page[1]
                    + "</h1></body></html>"));
        }
    }
}
