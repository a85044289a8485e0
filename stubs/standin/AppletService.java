// Part of the stand-in program (see StandIn): applets (/s230/spapp), the applet packages and the applet's own page,
// and the service numbers (official accounts, /official at service_number_url). It also starts the emoji store
// (EmojiStore) and the com.solbevex hosts (WelfareHosts). Each account keeps its applet list, the applets that it
// granted, the service numbers that it follows and the ones whose messages it refuses.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.reflect.TypeToken;

public final class AppletService implements StandIn.Service {

    /** A company (provider) whose brand publishes applets. */
    static final class Brand {
        final int bid;
        final int pid;
        final String brand;
        final String name;
        final String phone;
        final String website;

        Brand(int bid, int pid, String brand, String name, String phone, String website) {
            this.bid = bid;
            this.pid = pid;
            this.brand = brand;
            this.name = name;
            this.phone = phone;
            this.website = website;
        }
    }

    /** An applet of the catalogue. */
    static final class Applet {
        final int aid;
        final String appId;
        final String name;
        final String slogan;
        final String category;
        final Brand brand;
        final long updateTime = System.currentTimeMillis();
        int downloadCount;
        boolean hot;

        Applet(int aid, String name, String slogan, String category, Brand brand, boolean hot) {
            this.aid = aid;
            this.appId = "sp" + aid;
            this.name = name;
            this.slogan = slogan;
            this.category = category;
            this.brand = brand;
            this.hot = hot;
        }
    }

    /** A service number: its id, its Cube id, its menus and the messages that it sent. */
    static final class ServiceNumber {
        final String serviceId;
        final String sCube;
        final String name;
        final String desc;
        final List<Map<String, Object>> menus = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final long updateTime = System.currentTimeMillis();

        ServiceNumber(String serviceId, String sCube, String name, String desc) {
            this.serviceId = serviceId;
            this.sCube = sCube;
            this.name = name;
            this.desc = desc;
        }
    }

    /** How many messages one history reply holds at most. */
    static final int HISTORY_PAGE = 20;

    private StandIn standIn;
    final Map<Integer, Applet> applets = new LinkedHashMap<>();
    final Map<String, ServiceNumber> serviceNumbers = new LinkedHashMap<>();
    /** Auth codes that the applets got: code -> "uid:aid". */
    public final Map<String, String> authCodes = new HashMap<>();
    private EmojiStore emojiStore;
    private WelfareHosts welfare;

    @Override
    public void start(StandIn standIn) {
        this.standIn = standIn;
        Brand garden = new Brand(1, 11, "绿园", "绿园科技有限公司", "010-62000001", "http://127.0.0.1/garden");
        Brand river = new Brand(2, 12, "长河", "长河信息服务有限公司", "021-63000002", "http://127.0.0.1/river");
        add(new Applet(1, "会议室预定", "随时预定会议室", "办公", garden, true));
        add(new Applet(2, "考勤打卡", "上下班打卡", "办公", garden, true));
        add(new Applet(3, "报销助手", "拍票据即可报销", "财务", garden, false));
        add(new Applet(4, "差旅出行", "机票酒店一站订", "出行", river, true));
        add(new Applet(5, "快递查询", "寄件查件", "生活", river, false));
        // The service number that the app is built for (its screens name its Cube id and service id).
        ServiceNumber official = new ServiceNumber("YOUR_SERVICE_ID", "s10003", "官方服务号", "产品动态与服务通知");
        official.menus.add(menu(1, "news", "最新动态", "/official/page/news", List.of()));
        official.menus.add(menu(0, "help", "帮助", "", List.of(
                menu(1, "guide", "使用指南", "/official/page/guide", List.of()),
                menu(1, "faq", "常见问题", "/official/page/faq", List.of()))));
        serviceNumbers.put(official.serviceId, official);
        ServiceNumber travel = new ServiceNumber("svc-travel", "s10004", "差旅服务号", "出行提醒");
        travel.menus.add(menu(1, "trip", "我的行程", "/official/page/trip", List.of()));
        serviceNumbers.put(travel.serviceId, travel);
        postMessage(official, "欢迎关注官方服务号", "这里发布产品动态与服务通知");
        postMessage(official, "新版本上线", "日程与邮件体验全面升级");
        postMessage(official, "安全提醒", "请勿向他人透露验证码");

        Rest rest = standIn.rest;
        rest.route("/s230/spapp/list/hot", this::hotList);
        rest.route("/s230/spapp/list/my", this::myList);
        rest.route("/s230/spapp/app/add", this::addApplet);
        rest.route("/s230/spapp/app/remove", this::removeApplet);
        rest.route("/s230/spapp/app/info/by_id", call -> Map.of("app", appInfo(applet(call.need("aid")), call)));
        rest.route("/s230/spapp/app/list/by_brand", this::byBrand);
        rest.route("/s230/spapp/code/oauth/code", this::authCode);
        rest.route("/s230/spapp/code/check", this::checkCode);
        rest.prefix("/applet/pkg/", this::appletPackage);
        rest.prefix("/applet/page/", call -> Rest.Reply.html(page(appletOfPath(call.path, "/applet/page/", ""))));
        rest.prefix("/applet/icon/", call -> Placeholders.pngReply(Placeholders.png(
                Integer.parseInt(call.path.replaceAll("\\D", "")), 48)));

        rest.route("/official/v2/attention/list", call -> focusList(followed(call.need("cube")), call.need("cube"), call));
        rest.route("/official/checkServiceNumber", this::follow);
        rest.route("/official/cube/search", this::searchByCube);
        rest.route("/official/menu/batch/get", call -> menus(followed(call.need("cube")), call));
        rest.route("/official/menu/get", call -> menus(List.of(byCubeOrId(call)), call));
        rest.route("/official/message/history", this::history);
        rest.route("/official/message/history/page", this::historyPage);
        rest.route("/official/refuse/receive", call -> refuse(call, true));
        rest.route("/official/cancel/refuse/receive", call -> refuse(call, false));
        rest.prefix("/official/page/", call -> Rest.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>服务号</title></head><body><h1>" + call.path.substring(15) + "</h1></body></html>"));
        rest.prefix("/official/head/", call -> Placeholders.pngReply(Placeholders.png(call.path.hashCode(), 64)));

        emojiStore = new EmojiStore();
        emojiStore.start(standIn);
        welfare = new WelfareHosts();
        welfare.start(standIn);
    }

    public EmojiStore emojiStore() {
        return emojiStore;
    }

    public WelfareHosts welfare() {
        return welfare;
    }

    private void add(Applet applet) {
        applets.put(applet.aid, applet);
    }

    private static Map<String, Object> menu(int type, String key, String name, String url, List<Map<String, Object>> children) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("type", type);
        menu.put("key", key);
        menu.put("name", name);
        menu.put("url", url);
        menu.put("childMenus", children);
        return menu;
    }

    /** A message of the service number to its followers; the newest is last. */
    public Map<String, Object> postMessage(ServiceNumber number, String title, String content) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", number.serviceId + "-" + (number.messages.size() + 1));
        item.put("serviceId", number.serviceId);
        item.put("title", title);
        item.put("content", content);
        item.put("pic", "/official/head/" + item.get("id") + ".png");
        item.put("url", "/official/page/" + item.get("id"));
        item.put("time", System.currentTimeMillis() + number.messages.size());
        item.put("type", 1);
        number.messages.add(item);
        return item;
    }

    // ---- applets ----

    @SuppressWarnings("unchecked")
    private Map<Integer, Long> myApplets(Store.User user) {
        return (Map<Integer, Long>) user.extra.computeIfAbsent("applets", k -> new LinkedHashMap<Integer, Long>());
    }

    @SuppressWarnings("unchecked")
    private Map<Integer, Long> removedApplets(Store.User user) {
        return (Map<Integer, Long>) user.extra.computeIfAbsent("appletsRemoved", k -> new LinkedHashMap<Integer, Long>());
    }

    /** The aids in the account's applet list, in the order it added them. */
    public List<Integer> myAppletIds(Store.User user) {
        return new ArrayList<>(myApplets(user).keySet());
    }

    private Applet applet(String aid) {
        Applet applet = applets.get(Integer.parseInt(aid.trim()));
        if (applet == null) {
            throw new Rest.Fail(404, "小程序不存在");
        }
        return applet;
    }

    private Applet appletOfPath(String path, String prefix, String suffix) {
        String appId = path.substring(prefix.length());
        if (!suffix.isEmpty() && appId.endsWith(suffix)) {
            appId = appId.substring(0, appId.length() - suffix.length());
        }
        for (Applet applet : applets.values()) {
            if (applet.appId.equals(appId)) {
                return applet;
            }
        }
        throw new Rest.Fail(404, "小程序不存在");
    }

    private Object hotList(Rest.Call call) {
        call.user();
        List<Map<String, Object>> summarys = new ArrayList<>();
        for (Applet applet : applets.values()) {
            if (applet.hot) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("aid", applet.aid);
                s.put("category", applet.category);
                s.put("downloadUrl", call.base() + "/applet/pkg/" + applet.appId + ".zip");
                s.put("icon", call.base() + "/applet/icon/" + applet.aid + ".png");
                s.put("name", applet.name);
                s.put("slogan", applet.slogan);
                s.put("version", "1.0.0");
                s.put("updateTime", applet.updateTime);
                summarys.add(s);
            }
        }
        return Map.of("summarys", summarys);
    }

    /** The account's list; with a timestamp, the aids removed since then come as deletes. */
    private Object myList(Rest.Call call) {
        Store.User user = call.user();
        long since = call.longParam("timestamp", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer aid : myApplets(user).keySet()) {
            list.add(appInfo(applets.get(aid), call));
        }
        List<Integer> deletes = new ArrayList<>();
        removedApplets(user).forEach((aid, at) -> {
            if (since > 0 && at >= since) {
                deletes.add(aid);
            }
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deletes", deletes);
        data.put("list", list);
        data.put("timestamp", System.currentTimeMillis());
        return data;
    }

    private Object addApplet(Rest.Call call) {
        Store.User user = call.user();
        Applet applet = applet(call.need("aid"));
        if (myApplets(user).containsKey(applet.aid)) {
            throw new Rest.Fail(400, "小程序已添加");
        }
        myApplets(user).put(applet.aid, System.currentTimeMillis());
        removedApplets(user).remove(applet.aid);
        applet.downloadCount++;
        return null;
    }

    private Object removeApplet(Rest.Call call) {
        Store.User user = call.user();
        Applet applet = applet(call.need("aid"));
        if (myApplets(user).remove(applet.aid) == null) {
            throw new Rest.Fail(400, "小程序不在列表中");
        }
        removedApplets(user).put(applet.aid, System.currentTimeMillis());
        return null;
    }

    /** AppletDetailsData.AppInfo / AppletMyListData.AppInfo. */
    private Map<String, Object> appInfo(Applet applet, Rest.Call call) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("aid", applet.aid);
        app.put("appData", "{}");
        app.put("appId", applet.appId);
        app.put("clientId", "client-" + applet.appId);
        app.put("costs", List.of(Map.of("count", 0, "symbol", "¥")));
        app.put("downloadCount", applet.downloadCount);
        app.put("downloadUrl", call.base() + "/applet/pkg/" + applet.appId + ".zip");
        app.put("icon", call.base() + "/applet/icon/" + applet.aid + ".png");
        app.put("introduce", applet.name + "：" + applet.slogan + "。由" + applet.brand.name + "提供。");
        app.put("name", applet.name);
        app.put("platform", List.of("android", "ios"));
        app.put("associatedFiles", List.of());
        app.put("privacy", List.of(Map.of("content", "获取你的昵称和头像")));
        app.put("provider", provider(applet.brand, call));
        app.put("showUrls", List.of(call.base() + "/applet/icon/" + applet.aid + "1.png"));
        app.put("slogan", applet.slogan);
        app.put("version", "1.0.0");
        return app;
    }

    private Map<String, Object> provider(Brand brand, Rest.Call call) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("bid", brand.bid);
        p.put("pid", brand.pid);
        p.put("brand", brand.brand);
        p.put("icon", call.base() + "/applet/icon/" + (900 + brand.bid) + ".png");
        p.put("name", brand.name);
        p.put("phone", brand.phone);
        p.put("website", brand.website);
        return p;
    }

    /**
     * The applets of a brand: by "bid" (AppletBrandListData: apps and provider), or by "aid", the brand of that
     * applet (AppletBrandData: apps and company). One reply carries both shapes.
     */
    private Object byBrand(Rest.Call call) {
        call.user();
        Brand brand;
        if (call.param("bid") != null) {
            int bid = call.intParam("bid", 0);
            brand = null;
            for (Applet a : applets.values()) {
                if (a.brand.bid == bid) {
                    brand = a.brand;
                }
            }
            if (brand == null) {
                throw new Rest.Fail(404, "品牌不存在");
            }
        } else {
            brand = applet(call.need("aid")).brand;
        }
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Applet applet : applets.values()) {
            if (applet.brand == brand) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("aid", applet.aid);
                a.put("bid", brand.bid);
                a.put("pid", brand.pid);
                a.put("category", applet.category);
                a.put("downloadCount", applet.downloadCount);
                a.put("downloadUrl", call.base() + "/applet/pkg/" + applet.appId + ".zip");
                a.put("icon", call.base() + "/applet/icon/" + applet.aid + ".png");
                a.put("name", applet.name);
                a.put("slogan", applet.slogan);
                a.put("updateTime", applet.updateTime / 1000);
                a.put("valid", 1);
                a.put("version", "1.0.0");
                apps.add(a);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("apps", apps);
        data.put("provider", provider(brand, call));
        data.put("company", provider(brand, call));
        return data;
    }

    @SuppressWarnings("unchecked")
    private Map<Integer, String> grants(Store.User user) {
        return (Map<Integer, String>) user.extra.computeIfAbsent("appletGrants", k -> new HashMap<Integer, String>());
    }

    /**
     * A fresh oauth code for the applet. An account that granted the applet before sends back the sp_o_id that it
     * got then: no grant dialog (show false); otherwise show is true and the reply names a new sp_o_id.
     */
    private Object authCode(Rest.Call call) {
        Store.User user = call.user();
        Applet applet = applet(call.need("aid"));
        String granted = grants(user).get(applet.aid);
        boolean show = granted == null || !granted.equals(call.param("sp_o_id"));
        if (granted == null) {
            granted = standIn.store.randomHex(8);
            grants(user).put(applet.aid, granted);
        }
        String code = standIn.store.randomHex(12);
        authCodes.put(code, user.uid + ":" + applet.aid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("client_id", "client-" + applet.appId);
        data.put("code", code);
        data.put("show", show);
        data.put("sp_o_id", granted);
        return data;
    }

    /** The applet's own server trades a code for the account it names (once). */
    private Object checkCode(Rest.Call call) {
        String owner = authCodes.remove(call.need("code"));
        if (owner == null) {
            throw new Rest.Fail(400, "授权码无效");
        }
        Store.User user = standIn.store.userById(Long.parseLong(owner.split(":")[0]));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("aid", Integer.parseInt(owner.split(":")[1]));
        data.put("cube", user.cube);
        data.put("nickname", user.nickname);
        return data;
    }

    /** The applet package: app.json (its manifest) and index.html, its page. */
    private Rest.Reply appletPackage(Rest.Call call) {
        Applet applet = appletOfPath(call.path, "/applet/pkg/", ".zip");
        Map<String, byte[]> entries = new LinkedHashMap<>();
        String manifest = Rest.GSON.toJson(Map.of("appId", applet.appId, "name", applet.name, "version", "1.0.0",
                "entry", "index.html", "window", Map.of("backgroundColor", "#ffffff")));
        entries.put("app.json", manifest.getBytes(StandardCharsets.UTF_8));
        entries.put("index.html", page(applet).getBytes(StandardCharsets.UTF_8));
        return new Rest.Reply(200, "application/zip", Placeholders.zip(entries));
    }

    /**
     * The applet's page: on load it asks the app's bridge (the SPBridging object that AppletMainActivity adds)
     * for a login code (callback key 1), and shows what the app hands back through SPBridgingCallback.dispatch
     * ([false, code], or an error).
     */
    static String page(Applet applet) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + applet.name + "</title></head><body>\n"
                + "<h1>" + applet.name + "</h1><p id=\"state\">登录中</p>\n<script>\n"
                + "window.SPBridgingCallback = {dispatch: function (key, result) {\n"
                + "  document.getElementById('state').textContent = result[0] === false ? '授权码 ' + result[1] : '登录失败';\n"
                + "}};\n"
                + "SPBridging.login(1);\n"
                + "</script></body></html>\n";
    }

    // ---- service numbers ----

    @SuppressWarnings("unchecked")
    private Set<String> follows(Store.User user) {
        return (Set<String>) user.extra.computeIfAbsent("serviceFollows",
                k -> new LinkedHashSet<>(List.of("YOUR_SERVICE_ID")));
    }

    @SuppressWarnings("unchecked")
    private Set<String> refused(Store.User user) {
        return (Set<String>) user.extra.computeIfAbsent("serviceRefused", k -> new LinkedHashSet<String>());
    }

    /** Whether the account refuses the service number's messages. */
    public boolean refuses(Store.User user, String serviceId) {
        return refused(user).contains(serviceId);
    }

    /** The service ids that the account follows. */
    public Set<String> followsOf(Store.User user) {
        return new LinkedHashSet<>(follows(user));
    }

    /** The account of the Cube id that the service-number calls name (they carry a service token, not a login). */
    private Store.User userOfCube(String cube) {
        Store.User user = standIn.store.userByCube(cube);
        if (user == null) {
            throw new Rest.Fail(404, "用户不存在");
        }
        return user;
    }

    private List<ServiceNumber> followed(String cube) {
        List<ServiceNumber> list = new ArrayList<>();
        for (String id : follows(userOfCube(cube))) {
            list.add(serviceNumbers.get(id));
        }
        return list;
    }

    private ServiceNumber byCubeOrId(Rest.Call call) {
        String id = call.param("serviceId");
        if (id != null && serviceNumbers.containsKey(id)) {
            return serviceNumbers.get(id);
        }
        String cube = call.param("sCube") != null ? call.param("sCube") : call.param("cube");
        for (ServiceNumber number : serviceNumbers.values()) {
            if (number.sCube.equals(cube)) {
                return number;
            }
        }
        throw new Rest.Fail(404, "服务号不存在");
    }

    /** ServiseFocusListModel; refuse tells whether the account (when named) refuses each one's messages. */
    private Object focusList(List<ServiceNumber> numbers, String cube, Rest.Call call) {
        Store.User user = cube == null ? null : standIn.store.userByCube(cube);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ServiceNumber number : numbers) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", number.name);
            item.put("desc", number.desc);
            item.put("updateTime", number.updateTime);
            item.put("serviceId", number.serviceId);
            item.put("sCube", number.sCube);
            String face = call.base() + "/official/head/" + number.sCube + ".png";
            item.put("head", Map.of("face", face, "sface", face, "lface", face, "ssface", face));
            item.put("refuse", user != null && refused(user).contains(number.serviceId));
            list.add(item);
        }
        return Map.of("list", list);
    }

    /** Follows the service number (serviceId or sCube) for the account of cube; answers the account's list. */
    private Object follow(Rest.Call call) {
        String cube = call.need("cube");
        if (call.param("serviceId") == null && call.param("sCube") == null) {
            throw new Rest.Fail(400, "缺少参数 serviceId");
        }
        ServiceNumber number = byCubeOrId(call);
        follows(userOfCube(cube)).add(number.serviceId);
        return focusList(followed(cube), cube, call);
    }

    private Object searchByCube(Rest.Call call) {
        List<String> cubes = Rest.GSON.fromJson(call.need("cubes"), new TypeToken<List<String>>() {
        }.getType());
        List<ServiceNumber> found = new ArrayList<>();
        for (ServiceNumber number : serviceNumbers.values()) {
            if (cubes.contains(number.sCube)) {
                found.add(number);
            }
        }
        return focusList(found, null, call);
    }

    /** ServicenumberModel: one CubeServiceModel a service number. */
    private Object menus(List<ServiceNumber> numbers, Rest.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        long newest = 0;
        for (ServiceNumber number : numbers) {
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("menuId", number.serviceId + "-menu");
            model.put("serviceId", number.serviceId);
            model.put("updateTime", String.valueOf(number.updateTime));
            List<Map<String, Object>> menus = new ArrayList<>();
            for (Map<String, Object> m : number.menus) {
                menus.add(absolute(m, call));
            }
            model.put("menus", menus);
            list.add(model);
            newest = Math.max(newest, number.updateTime);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("updateTime", String.valueOf(newest));
        data.put("list", list);
        return data;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> absolute(Map<String, Object> menu, Rest.Call call) {
        Map<String, Object> copy = new LinkedHashMap<>(menu);
        String url = (String) menu.get("url");
        copy.put("url", url.isEmpty() ? "" : call.base() + url);
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> child : (List<Map<String, Object>>) menu.get("childMenus")) {
            children.add(absolute(child, call));
        }
        copy.put("childMenus", children);
        return copy;
    }

    private ServiceNumber number(Rest.Call call) {
        ServiceNumber number = serviceNumbers.get(call.need("serviceId"));
        if (number == null) {
            throw new Rest.Fail(404, "服务号不存在");
        }
        return number;
    }

    private Map<String, Object> withBase(Map<String, Object> item, Rest.Call call) {
        Map<String, Object> copy = new LinkedHashMap<>(item);
        copy.put("pic", call.base() + item.get("pic"));
        copy.put("url", call.base() + item.get("url"));
        return copy;
    }

    /**
     * The messages after "time" (all with 0), oldest first, at most HISTORY_PAGE of them; the reply's time is the
     * last one's while more remain after it, else 0.
     */
    private Object history(Rest.Call call) {
        ServiceNumber number = number(call);
        long time = call.longParam("time", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        long next = 0;
        for (Map<String, Object> item : number.messages) {
            long sent = ((Number) item.get("time")).longValue();
            if (sent > time) {
                if (list.size() == HISTORY_PAGE) {
                    next = ((Number) list.get(list.size() - 1).get("time")).longValue();
                    break;
                }
                list.add(withBase(item, call));
            }
        }
        Map<String, Object> data = historyData(number, list, 1, list.size());
        data.put("time", next);
        return data;
    }

    /** One page (from 0) of the messages, newest first. */
    private Object historyPage(Rest.Call call) {
        ServiceNumber number = number(call);
        int page = Math.max(0, call.intParam("page", 0));
        int count = Math.max(1, call.intParam("count", 20));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = number.messages.size() - 1 - page * count; i >= 0 && list.size() < count; i--) {
            list.add(withBase(number.messages.get(i), call));
        }
        return historyData(number, list, page, count);
    }

    private Map<String, Object> historyData(ServiceNumber number, List<Map<String, Object>> list, int page, int count) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        data.put("page", page);
        data.put("serviceId", number.serviceId);
        data.put("time", System.currentTimeMillis());
        data.put("list", list);
        return data;
    }

    private Object refuse(Rest.Call call, boolean refuse) {
        Store.User user = userOfCube(call.need("cube"));
        ServiceNumber number = number(call);
        if (!follows(user).contains(number.serviceId)) {
            throw new Rest.Fail(400, "未关注该服务号");
        }
        if (refuse) {
            refused(user).add(number.serviceId);
        } else {
            refused(user).remove(number.serviceId);
        }
        return null;
    }
}
