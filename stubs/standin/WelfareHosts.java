// Part of the stand-in program (see StandIn): the com.solbevex hosts. Their replies are the module's HttpResult
// {code, success, msg, data} (not the REST envelope):
// - the welfare centre (Base.url, welfare_url): TaskService getAuth (the app's login token -> a welfare user
//   with its own access token), client_info upload (the device, its bluetooth name among it), task reward, the
//   new user's reward cash, read-news reward; its h5 page;
// - news (NewsService): channels, the list of a channel, the article pages and the script that
//   NewsDetailActivity downloads;
// - the auth module (AuthApi.url, auth_url): quick login (by a one-key token; the one-key stand-in issues none, so
//   it is refused), account login (mobile and the MD5 of the password, as the spap login stores it), getAuth and
//   client_info upload;
// - the customer service page that KefuActivity opens, and the files that DownloadApi downloads.
// Each account keeps its welfare coins, cash and the devices that it uploaded.
package standin;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WelfareHosts {

    /** What an account has at the welfare centre. */
    public static final class Welfare {
        public String accessToken;
        public int coins;
        public double cash;
        public boolean receivedAwardCash;
        public int newsRead;
        public final Map<String, String> lastTask = new HashMap<>();
        public final List<Map<String, String>> devices = new ArrayList<>();
    }

    /** A channel's article. */
    static final class Article {
        final String id;
        final int channel;
        final String title;
        final String source;
        final int pictures;

        Article(String id, int channel, String title, String source, int pictures) {
            this.id = id;
            this.channel = channel;
            this.title = title;
            this.source = source;
            this.pictures = pictures;
        }
    }

    /** The new user's red package, in yuan. */
    static final double NEW_USER_AWARD_CASH = 0.3;
    /** Coins for reading one article, and how many articles count in a day. */
    static final int READ_NEWS_COINS = 10;
    static final int READ_NEWS_A_DAY = 20;

    private StandIn standIn;
    private final Map<String, Long> accessTokens = new HashMap<>();
    final String[][] channels = {{"推荐", "0"}, {"科技", "1"}, {"财经", "2"}, {"体育", "3"}, {"健康", "4"}, {"汽车", "5"}};
    final Map<Integer, List<Article>> articles = new LinkedHashMap<>();
    final Map<String, Article> articleById = new HashMap<>();

    void start(StandIn standIn) {
        this.standIn = standIn;
        String[] sources = {"新华网", "人民网", "央视新闻", "澎湃新闻"};
        String[] topics = {"新进展", "观察", "一图读懂", "热议", "权威发布"};
        for (String[] channel : channels) {
            int type = Integer.parseInt(channel[1]);
            List<Article> list = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                Article a = new Article(type + "-" + (i + 1), type, channel[0] + topics[i % topics.length] + "：第" + (i + 1) + "期",
                        sources[i % sources.length], i % 3 == 0 ? 3 : 1);
                list.add(a);
                articleById.put(a.id, a);
            }
            articles.put(type, list);
        }
        Rest rest = standIn.rest;
        rest.raw("/blade-inspire/app/oauth/getAuth", call -> result(this.getAuth(call)));
        rest.raw("/blade-inspire/app/client_info/upload", call -> result(this.upload(call)));
        rest.raw("/blade-inspire/app/task/reward/cash", call -> result(this.rewardCash(call)));
        rest.raw("/blade-inspire/app/task/reward", call -> result(this.rewardTask(call)));
        rest.raw("/blade-inspire/app/task/read/news", call -> result(this.readNews(call)));
        rest.raw("/blade-inspire/app/news/channel", call -> result(this.channels(call)));
        rest.raw("/blade-inspire/app/news/list", call -> result(this.newsList(call)));
        rest.raw("/blade-inspire/app/oauth/quick/login", call -> result(this.quickLogin(call)));
        rest.raw("/blade-inspire/app/account/login", call -> result(this.accountLogin(call)));
        rest.prefix("/news/article/", this::articlePage);
        rest.prefix("/news/img/", call -> Placeholders.pngReply(Placeholders.png(call.path.hashCode(), 120)));
        rest.raw("/js/news-mutation.js", call -> new Rest.Reply(200, "application/javascript; charset=utf-8",
                NEWS_SCRIPT.getBytes(StandardCharsets.UTF_8)));
        rest.raw("/gold", call -> Rest.Reply.html(welfarePage(call)));
        rest.raw("/kefu/service", call -> Rest.Reply.html(kefuPage()));
        rest.prefix("/download/", this::download);
        rest.raw("/h5/auth-statement.html", call -> Rest.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>一键登录说明</title></head><body><p>一键登录由运营商提供本机号码认证。</p></body></html>"));
    }

    /** The account's welfare state. */
    public Welfare welfare(Store.User user) {
        return (Welfare) user.extra.computeIfAbsent("welfare", k -> new Welfare());
    }

    /** HttpResult of the data, or of the failure. */
    private static Rest.Reply result(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (data instanceof Rest.Fail) {
            Rest.Fail fail = (Rest.Fail) data;
            body.put("code", fail.code);
            body.put("success", false);
            body.put("msg", fail.getMessage());
            body.put("data", null);
        } else {
            body.put("code", 200);
            body.put("success", true);
            body.put("msg", "操作成功");
            body.put("data", data);
        }
        return new Rest.Reply(200, "application/json; charset=utf-8",
                Rest.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The welfare user of the request's Authorization header ("bearer <access token>"). */
    private Store.User welfareUser(Rest.Call call) {
        String header = call.headers.getOrDefault("Authorization", "");
        String token = header.startsWith("bearer ") ? header.substring(7) : header;
        Long uid = accessTokens.get(token);
        if (uid == null) {
            throw new Rest.Fail(401, "未获取认证");
        }
        return standIn.store.userById(uid);
    }

    /** A com.solbevex.model.User for the account, with a fresh access token. */
    private Map<String, Object> welfareLogin(Store.User user) {
        Welfare welfare = welfare(user);
        if (welfare.accessToken != null) {
            accessTokens.remove(welfare.accessToken);
        }
        welfare.accessToken = standIn.store.randomHex(16);
        accessTokens.put(welfare.accessToken, user.uid);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", String.valueOf(user.uid));
        u.put("account", user.mobile);
        u.put("nick_name", user.nickname);
        u.put("avatar", user.face);
        u.put("access_token", welfare.accessToken);
        u.put("token_type", "bearer");
        u.put("refresh_token", standIn.store.randomHex(16));
        u.put("expires_in", 604800);
        u.put("secret", standIn.store.randomHex(8));
        u.put("newUserAwardCash", welfare.receivedAwardCash ? 0 : NEW_USER_AWARD_CASH);
        u.put("isReceiveAwardCash", welfare.receivedAwardCash ? 1 : 0);
        return u;
    }

    private Object getAuth(Rest.Call call) {
        String appToken = call.param("appToken") != null ? call.param("appToken") : call.param("token");
        Store.User user = standIn.store.userByToken(appToken);
        if (user == null) {
            return new Rest.Fail(401, "应用登录已失效");
        }
        return welfareLogin(user);
    }

    /** The device of the welfare user (or of the app's token): kept with its name; a repeat replaces it. */
    private Object upload(Rest.Call call) {
        Store.User user;
        try {
            user = welfareUser(call);
        } catch (Rest.Fail fail) {
            return fail;
        }
        String deviceId = call.param("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return new Rest.Fail(400, "缺少设备号");
        }
        Map<String, String> device = new LinkedHashMap<>();
        for (String key : new String[]{"deviceId", "imei", "deviceName", "brand", "platName", "appCode"}) {
            device.put(key, call.param(key));
        }
        List<Map<String, String>> devices = welfare(user).devices;
        devices.removeIf(d -> deviceId.equals(d.get("deviceId")));
        devices.add(device);
        return null;
    }

    private Object rewardCash(Rest.Call call) {
        try {
            Welfare welfare = welfare(welfareUser(call));
            if (welfare.receivedAwardCash) {
                return new Rest.Fail(400, "新人红包已领取");
            }
            welfare.receivedAwardCash = true;
            welfare.cash += NEW_USER_AWARD_CASH;
            return Map.of("newUserAwardCash", NEW_USER_AWARD_CASH, "cash", welfare.cash);
        } catch (Rest.Fail fail) {
            return fail;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Map<String, Object> award(int coins) {
        return Map.of("awardList", List.of(Map.of("awardType", "gold", "awardCount", coins)));
    }

    /** A task's coins: the daily check-in (ad_daily_check) once a day, the others each time. */
    private Object rewardTask(Rest.Call call) {
        try {
            Welfare welfare = welfare(welfareUser(call));
            String type = call.param("taskType");
            if (type == null || type.isEmpty()) {
                return new Rest.Fail(400, "缺少任务类型");
            }
            if ("ad_daily_check".equals(type) && today().equals(welfare.lastTask.get(type))) {
                return new Rest.Fail(400, "今天已签到");
            }
            welfare.lastTask.put(type, today());
            int coins = "ad_daily_check".equals(type) ? 50 : 20;
            welfare.coins += coins;
            return award(coins);
        } catch (Rest.Fail fail) {
            return fail;
        }
    }

    /** An article read to the end of its timer; past the day's count it earns nothing. */
    private Object readNews(Rest.Call call) {
        try {
            Welfare welfare = welfare(welfareUser(call));
            String day = today();
            if (!day.equals(welfare.lastTask.get("news"))) {
                welfare.lastTask.put("news", day);
                welfare.newsRead = 0;
            }
            if (welfare.newsRead >= READ_NEWS_A_DAY) {
                return Map.of("awardList", List.of());
            }
            welfare.newsRead++;
            welfare.coins += READ_NEWS_COINS;
            return award(READ_NEWS_COINS);
        } catch (Rest.Fail fail) {
            return fail;
        }
    }

    /** NewsChannelData: the first four channels are the user's, all of them the whole list. */
    private Object channels(Rest.Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = 0; i < channels.length; i++) {
            all.add(Map.of("name", channels[i][0], "type", Integer.parseInt(channels[i][1]), "sort", i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("myChannel", all.subList(0, 4));
        data.put("channel", all);
        data.put("time", System.currentTimeMillis());
        return data;
    }

    /** A page (from 1) of the channel's articles, as News. */
    private Object newsList(Rest.Call call) {
        List<Article> list = articles.get(call.intParam("channeType", 0));
        if (list == null) {
            return new Rest.Fail(404, "频道不存在");
        }
        int page = Math.max(1, call.intParam("page", 1));
        int rows = Math.max(1, call.intParam("rows", 10));
        List<Map<String, Object>> news = new ArrayList<>();
        for (int i = (page - 1) * rows; i < list.size() && news.size() < rows; i++) {
            Article a = list.get(i);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", a.id);
            n.put("title", a.title);
            n.put("source", a.source);
            List<String> images = new ArrayList<>();
            for (int p = 0; p < a.pictures; p++) {
                images.add(call.base() + "/news/img/" + a.id + "-" + p + ".png");
            }
            n.put("imgList", images);
            n.put("journalismUrl", call.base() + "/news/article/" + a.id + ".html");
            news.add(n);
        }
        return news;
    }

    private Rest.Reply articlePage(Rest.Call call) {
        Article a = articleById.get(call.path.substring("/news/article/".length()).replace(".html", ""));
        if (a == null) {
            return new Rest.Reply(404, "text/plain", "no article".getBytes(StandardCharsets.UTF_8));
        }
        return Rest.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.title + "</title></head>"
                + "<body><h1>" + a.title + "</h1><p class=\"source\">" + a.source + "</p>"
                + "<img src=\"/news/img/" + a.id + "-0.png\"><p>本文为" + a.title + "的正文。</p></body></html>");
    }

    /** One-key login: the token would come from the carrier SDK, whose stand-in issues none, so none is known. */
    private Object quickLogin(Rest.Call call) {
        if (call.param("token") == null || call.param("token").isEmpty()) {
            return new Rest.Fail(400, "缺少一键登录令牌");
        }
        return new Rest.Fail(401, "一键登录令牌无效");
    }

    /** Mobile and the MD5 of the password (lower case). */
    private Object accountLogin(Rest.Call call) {
        Store.User user = standIn.store.userByMobile(call.param("account"));
        String password = call.param("password");
        if (user == null || user.pwd == null || password == null || !user.pwd.equalsIgnoreCase(password)) {
            return new Rest.Fail(400, "账号或密码错误");
        }
        return welfareLogin(user);
    }

    /** The welfare centre's page: it tells the app's bridge its tasks. */
    private String welfarePage(Rest.Call call) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>福利中心</title></head><body>\n"
                + "<h1>福利中心</h1><ul><li>每日签到 +50</li><li>阅读资讯 +" + READ_NEWS_COINS + "</li>"
                + "<li>新人红包 " + NEW_USER_AWARD_CASH + " 元</li></ul>\n</body></html>\n";
    }

    private String kefuPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body>\n"
                + "<h1>在线客服</h1><p>工作日 9:00-18:00 在线</p><textarea id=\"question\"></textarea>"
                + "<button id=\"send\">发送</button>\n</body></html>\n";
    }

    /** Files that DownloadApi downloads: /download/NAME of SIZE kilobytes (?kb=), made here, sent 64 KB at a time. */
    private Rest.Reply download(Rest.Call call) {
        String name = call.path.substring("/download/".length());
        int kb = Math.min(4096, Math.max(1, call.intParam("kb", 64)));
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            return Placeholders.pngReply(Placeholders.png(name.hashCode(), 64 + kb));
        }
        byte[] body = new byte[kb * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31 + name.length());
        }
        Rest.Reply reply = new Rest.Reply(200, "application/octet-stream", body);
        reply.pauseMillis = 20;
        return reply;
    }

    /** The script that NewsDetailActivity runs in each article page: it strips the page down to the article. */
    static final String NEWS_SCRIPT = "(function(){\n"
            + "  var keep = document.querySelectorAll('h1, p, img');\n"
            + "  document.body.setAttribute('data-news-mutation', keep.length);\n"
            + "})();\n";
}
