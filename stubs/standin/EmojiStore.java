// Part of the stand-in program (see StandIn): the emoji store of com.garsavan.expression (its ApiService:
// /emoji/package/list, /emoji/package/url, /emoji/url/batch_by_key, /emoji/package/show) and the files that it
// lets the app download: each pack as a zip of data.json (shaped as EmojiListData) and its images named by their
// prefixName, each emoji as a PNG. The images are placeholders that the program draws itself. These replies carry
// {state, data} without the REST envelope, as the store's response classes read them.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmojiStore {

    /** A pack of the store. */
    static final class Pack {
        final long packageId;
        final String name;
        final int type;
        final long date = System.currentTimeMillis();
        final List<String> names = new ArrayList<>();
        int downloads;

        Pack(long packageId, String name, int type, String... names) {
            this.packageId = packageId;
            this.name = name;
            this.type = type;
            this.names.addAll(List.of(names));
        }

        String key(int i) {
            return "e" + packageId + "_" + (i + 1);
        }
    }

    final Map<Long, Pack> packs = new LinkedHashMap<>();

    void start(StandIn standIn) {
        add(new Pack(101, "办公小熊", 1, "好的", "收到", "加油", "辛苦了"));
        add(new Pack(102, "萌猫日常", 1, "开心", "委屈", "晚安"));
        add(new Pack(103, "节日祝福", 1, "新年快乐", "生日快乐", "恭喜"));
        Rest rest = standIn.rest;
        rest.raw("/emoji/package/list", call -> json(this.list(call)));
        rest.raw("/emoji/package/url", call -> json(this.packageUrl(call)));
        rest.raw("/emoji/url/batch_by_key", call -> json(this.byKey(call)));
        rest.raw("/emoji/package/show", call -> json(this.show(call)));
        rest.prefix("/emoji/file/", this::file);
        rest.prefix("/emoji/pkg/", this::packageZip);
    }

    private void add(Pack pack) {
        packs.put(pack.packageId, pack);
    }

    public int downloads(long packageId) {
        return packs.get(packageId).downloads;
    }

    private static Rest.Reply json(Object body) {
        return new Rest.Reply(200, "application/json; charset=utf-8",
                Rest.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", 200);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> failed(String why) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("state", 404);
        reply.put("desc", why);
        reply.put("data", null);
        return reply;
    }

    private String file(Rest.Call call, String key) {
        return call.base() + "/emoji/file/" + key + ".png";
    }

    private Pack pack(Rest.Call call) {
        String id = call.param("packageId");
        return id == null || id.isEmpty() ? null : packs.get(Long.parseLong(id.trim()));
    }

    /** ExpressionListData: the packs after nextEId (0 from the start), at most count. */
    private Object list(Rest.Call call) {
        long after = call.longParam("nextEId", 0);
        int count = call.intParam("count", 12);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pack pack : packs.values()) {
            if (pack.packageId > after && list.size() < count) {
                Map<String, Object> item = header(pack, call);
                item.put("url", call.base() + "/emoji/pkg/" + pack.packageId + ".zip");
                list.add(item);
            }
        }
        return ok(Map.of("list", list));
    }

    private Map<String, Object> header(Pack pack, Rest.Call call) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("packageId", pack.packageId);
        item.put("name", pack.name);
        item.put("type", pack.type);
        item.put("size", pack.names.size() * 1024);
        item.put("count", pack.names.size());
        item.put("date", pack.date);
        item.put("cover", file(call, pack.key(0)));
        item.put("pcBanner", file(call, pack.key(1)));
        item.put("mobileBanner", file(call, pack.key(1)));
        item.put("chatPanel", file(call, pack.key(0)));
        return item;
    }

    private List<Map<String, Object>> emojis(Pack pack, Rest.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < pack.names.size(); i++) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("size", 1024);
            e.put("prefixName", i + 1);
            e.put("name", pack.names.get(i));
            e.put("key", pack.key(i));
            e.put("thumbUrl", file(call, pack.key(i)));
            e.put("url", file(call, pack.key(i)));
            list.add(e);
        }
        return list;
    }

    /** ExpressionUrlData: where the pack's zip is. */
    private Object packageUrl(Rest.Call call) {
        Pack pack = pack(call);
        if (pack == null) {
            return failed("表情包不存在");
        }
        return ok(Map.of("url", call.base() + "/emoji/pkg/" + pack.packageId + ".zip", "packageId", pack.packageId));
    }

    /** EmojiDetailsData: the pack and its emojis. */
    private Object show(Rest.Call call) {
        Pack pack = pack(call);
        if (pack == null) {
            return failed("表情包不存在");
        }
        Map<String, Object> data = header(pack, call);
        data.put("list", emojis(pack, call));
        return ok(data);
    }

    /** ByKeyUrlListData: the files of the emoji keys (comma-separated). */
    private Object byKey(Rest.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String key : call.need("keys").split(",")) {
            for (Pack pack : packs.values()) {
                for (int i = 0; i < pack.names.size(); i++) {
                    if (pack.key(i).equals(key.trim())) {
                        Map<String, Object> u = new LinkedHashMap<>();
                        u.put("thumbUrl", file(call, pack.key(i)));
                        u.put("key", pack.key(i));
                        u.put("url", file(call, pack.key(i)));
                        u.put("emojiId", pack.packageId * 100 + i + 1);
                        u.put("packageId", pack.packageId);
                        list.add(u);
                    }
                }
            }
        }
        return ok(Map.of("list", list));
    }

    private Rest.Reply file(Rest.Call call) {
        String key = call.path.substring("/emoji/file/".length()).replace(".png", "");
        return Placeholders.pngReply(Placeholders.png(key.hashCode(), 96));
    }

    /** The pack's zip: data.json as EmojiListData and one image a emoji, named by its prefixName. */
    private Rest.Reply packageZip(Rest.Call call) {
        String id = call.path.substring("/emoji/pkg/".length()).replace(".zip", "");
        Pack pack = packs.get(Long.parseLong(id));
        if (pack == null) {
            return new Rest.Reply(404, "text/plain", "no pack".getBytes(StandardCharsets.UTF_8));
        }
        pack.downloads++;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("date", pack.date);
        data.put("cover", file(call, pack.key(0)));
        data.put("pc_banner", file(call, pack.key(1)));
        data.put("size", pack.names.size() * 1024);
        data.put("count", pack.names.size());
        data.put("chatPanel", file(call, pack.key(0)));
        data.put("name", pack.name);
        data.put("packageId", pack.packageId);
        data.put("type", pack.type);
        data.put("list", emojis(pack, call));
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("data.json", Rest.GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < pack.names.size(); i++) {
            entries.put(String.valueOf(i + 1), Placeholders.png(pack.key(i).hashCode(), 96));
        }
        return new Rest.Reply(200, "application/zip", Placeholders.zip(entries));
    }
}
