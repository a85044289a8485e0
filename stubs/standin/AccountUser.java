// Part of the stand-in program (see StandIn, AccountService): the /s20/user routes of the REST backend that
// serve the accounts themselves: user info by id, cube and spapId, summaries, info and face updates, settings,
// real-name check, QR url, message clear.
package standin;

import static standin.AccountService.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Registers /s20/user routes that read and change accounts in the Store: lookups by uid, cube or
 * spapId fail with 10005 when nothing matches, summary/by_key accepts a mobile, spapId or email
 * and fails with 10003, and info/update changes only the fields sent, marking nicknameSet and
 * parsing area and industry from JSON.
 */
final class AccountUser {

    private AccountUser() {
    }

    static void routes(AccountService a, Rest rest) {
        Store store = a.store;

        rest.route("/s20/user/info/by_id", call -> {
            a.checkSign(call);
            call.user();
            return map("user", store.userJson(a.needUser(call.longParam("uid", 0))));
        });
        rest.route("/s20/user/info/by_cube", call -> {
            a.checkSign(call);
            call.user();
            Store.User user = store.userByCube(call.need("cube"));
            if (user == null) {
                throw new Rest.Fail(10005, "用户信息不存在");
            }
            return map("user", store.userJson(user));
        });
        rest.route("/s20/user/info/by_spapId", call -> {
            a.checkSign(call);
            call.user();
            Store.User user = store.userBySpapId(call.longParam("spapId", 0));
            if (user == null) {
                throw new Rest.Fail(10005, "用户信息不存在");
            }
            return map("user", store.userJson(user));
        });
        // Whether a mobile (or spapId, email) names an account: its summary, else "no such account".
        rest.route("/s20/user/summary/by_key", call -> {
            a.checkSign(call);
            Store.User user = a.userByAccount(call.need("key"));
            if (user == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            return map("user", map("face", user.face, "lface", user.face, "sface", user.face,
                    "spapId", user.spapId, "nickname", user.nickname, "mobile", user.mobile));
        });
        rest.route("/s20/user/info/update", call -> {
            a.checkSign(call);
            Store.User user = call.user();
            if (call.param("nickname") != null) {
                String nickname = call.param("nickname").trim();
                if (nickname.isEmpty()) {
                    throw new Rest.Fail(400, "昵称不能为空");
                }
                user.nickname = nickname;
                user.extra.put("nicknameSet", true);
            }
            if (call.param("sex") != null) {
                user.sex = call.intParam("sex", 0);
            }
            if (call.param("birthday") != null) {
                user.birthday = call.longParam("birthday", 0);
            }
            if (call.param("signature") != null) {
                user.extra.put("signature", call.param("signature"));
            }
            if (call.param("area") != null) {
                JsonObject area = JsonParser.parseString(call.param("area")).getAsJsonObject();
                user.province = area.has("province") ? area.get("province").getAsString() : "";
                user.city = area.has("city") ? area.get("city").getAsString() : "";
                user.county = area.has("county") ? area.get("county").getAsString() : "";
            }
            if (call.param("industry") != null) {
                JsonObject industry = JsonParser.parseString(call.param("industry")).getAsJsonObject();
                user.industryCode = industry.get("code").getAsInt();
                user.industryName = industry.get("name").getAsString();
            }
            return map("user", store.userJson(user));
        });
    }
}
