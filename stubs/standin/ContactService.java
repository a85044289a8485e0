// Part of the stand-in program (see StandIn): contacts and their categories, friend requests and group invitations
// (/s30/contacts, /s30/category, /s60/verification), user search, people you may know and recommendations (/s20),
// business cards (/s20/user/card_info) and the blocked list (/s20/user/forbidden), in memory. The groups are in
// ContactGroups, which shares this state; other services read groups and members through the public methods here.
// The accounts that a change concerns hear of it from the Cube server (notice): apply_friend, add_friend (both
// parties), refuse_friend, delete_friend; apply_group, refuse_invite_group and add_member for the group requests.
package standin;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every record in insertion-ordered maps owned by this service and answers each route by
 * reading or changing them, raising Rest.Fail for a missing user, contact, category, card or
 * verification. Incremental reads depend on now(), which hands out strictly rising millisecond
 * stamps. Contact sync and the blocked list return entries whose stamp is above the caller's.
 * Removals are kept with their own stamps in deletedContacts, deletedCategories and unforbidden,
 * so a later sync can report them. A verification starts pending (10, 20 or 30 by type), and deal
 * moves it to agreed or refused, befriending the two accounts or joining the group through
 * ContactGroups. The public read methods lock the shared Store before touching these maps, and
 * start must run first because it sets store and standIn.
 */
public final class ContactService implements StandIn.Service {

    /** One account's entry in another's contacts. */
    static final class Contact {
        long uid;
        String cgId;
        int from;
        String remark = "";
        int notifications = 1;
        long createTime;
        long updateTime;
    }

    static final class Category {
        String cgId;
        long owner;
        String name;
        boolean isDefault;
        long createTime;
        long updateTime;
    }

    /** A friend request (type 0), an application to join a group (1) or an invitation into one (2). */
    static final class Verification {
        long vid;
        int type;
        int status;
        long applier;
        long receiver;
        String groupId;
        String addition = "";
        String cgId;
        String remark;
        int from;
        long createTime;
        long updateTime;
        long dealer;
        long dealTime;
        final List<Long> hiddenFor = new ArrayList<>();
        final List<Long> readBy = new ArrayList<>();
    }

    static final class Card {
        long cardId;
        long uid;
        long createTime;
        String name;
        String enName;
        String job;
        String company;
        String mobile;
        String email;
        String address;
        String website;
        String logoUrl = "";
        int isDefault;
    }

    Store store;
    StandIn standIn;
    final ContactGroups groups = new ContactGroups(this);
    /** owner uid -> friend uid -> entry */
    final Map<Long, Map<Long, Contact>> contacts = new LinkedHashMap<>();
    /** owner uid -> friend uid -> when the friend left the contacts */
    final Map<Long, Map<Long, Long>> deletedContacts = new LinkedHashMap<>();
    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<Long, Map<String, Long>> deletedCategories = new LinkedHashMap<>();
    final Map<Long, Verification> verifications = new LinkedHashMap<>();
    final Map<Long, Card> cards = new LinkedHashMap<>();
    /** owner uid -> blocked uid -> since */
    final Map<Long, Map<Long, Long>> forbidden = new LinkedHashMap<>();
    final Map<Long, Map<Long, Long>> unforbidden = new LinkedHashMap<>();
    private long nextId = 1;
    private long lastTime;

    @Override
    public void start(StandIn standIn) {
        this.standIn = standIn;
        store = standIn.store;
        Rest rest = standIn.rest;
        contactRoutes(rest);
        categoryRoutes(rest);
        verificationRoutes(rest);
        userRoutes(rest);
        cardRoutes(rest);
        forbiddenRoutes(rest);
        groups.routes(rest);
        qrRoutes(rest);
    }

    // ---- read access for the other services ----

    /** The uids of the accounts in the user's contacts. */
    public List<Long> contactsOf(long uid) {
        synchronized (store) {
            return new ArrayList<>(contactMap(uid).keySet());
        }
    }

    /** The uids of the members of the group with this cube id (empty when there is no such group). */
    public List<Long> groupMembers(String groupCube) {
        synchronized (store) {
            ContactGroups.Group group = groups.byCube(groupCube);
            return group == null || group.isDel == 1 ? new ArrayList<>() : new ArrayList<>(group.members.keySet());
        }
    }

    /** The cube ids of the groups that the account is a member of. */
    public List<String> groupsOf(long uid) {
        synchronized (store) {
            List<String> cubes = new ArrayList<>();
            for (ContactGroups.Group g : groups.groups.values()) {
                if (g.isDel == 0 && g.members.containsKey(uid)) {
                    cubes.add(g.cube);
                }
            }
            return cubes;
        }
    }

    /** The name of the group with this cube id, or null. */
    public String groupName(String groupCube) {
        synchronized (store) {
            ContactGroups.Group group = groups.byCube(groupCube);
            return group == null ? null : group.name;
        }
    }

    /** Whether the owner has blocked the user. */
    public boolean blocked(long owner, long uid) {
        synchronized (store) {
            return forbidden.getOrDefault(owner, Map.of()).containsKey(uid);
        }
    }

    // ---- shared helpers ----

    long id() {
        return nextId++;
    }

    /** A strictly rising clock, so that "changed since" works for changes made in one millisecond. */
    long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Sends a notice from the actor to each of the accounts but the actor (CubeService.notice). */
    void notice(long actor, Collection<Long> to, String... headers) {
        List<String> cubes = new ArrayList<>();
        for (Long uid : to) {
            cubes.add(user(uid).cube);
        }
        standIn.service(CubeService.class).notice(user(actor).cube, "", cubes, headers);
    }

    /** Tells the members of the group (by its id) but the actor of a change in it (the group tasks and files). */
    void groupNotice(String groupId, long actor, String... headers) {
        synchronized (store) {
            ContactGroups.Group g = groups.groups.get(groupId);
            if (g != null) {
                groups.notice(g, actor, g.members.keySet(), headers);
            }
        }
    }

    /** The JSON array text of the accounts' cubes (the members header of a notice). */
    String membersText(Long... uids) {
        List<String> cubes = new ArrayList<>();
        for (Long uid : uids) {
            cubes.add(user(uid).cube);
        }
        return Rest.GSON.toJson(cubes);
    }

    Map<Long, Contact> contactMap(long owner) {
        return contacts.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    Store.User user(long uid) {
        Store.User user = store.userById(uid);
        if (user == null) {
            throw new Rest.Fail(10005, "用户信息不存在");
        }
        return user;
    }

    static List<Long> longList(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        if (!json.trim().startsWith("[")) {
            List<Long> list = new ArrayList<>();
            for (String s : json.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(Long.parseLong(s.trim()));
                }
            }
            return list;
        }
        List<Long> list = Rest.GSON.fromJson(json, new TypeToken<List<Long>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    static List<String> stringList(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        if (!json.trim().startsWith("[")) {
            return new ArrayList<>(List.of(json.split(",")));
        }
        List<String> list = Rest.GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The account as UserData.User, with the viewer's contact entry when it is one of the viewer's contacts. */
    Map<String, Object> userJson(long viewer, Store.User user) {
        Map<String, Object> json = store.userJson(user);
        Contact c = contactMap(viewer).get(user.uid);
        if (c != null) {
            json.put("contacts", map("cgId", c.cgId, "from", c.from, "remark", c.remark,
                    "createTime", c.createTime, "updateTime", c.updateTime));
        }
        return json;
    }

    Map<String, Object> userData(long viewer, Store.User user) {
        return map("user", userJson(viewer, user));
    }

    // ---- contacts ----

    /** The default category of the account, made on first use, with the assistant 司派助手 in it. */
    Category defaultCategory(long owner) {
        for (Category c : categories.values()) {
            if (c.owner == owner && c.isDefault) {
                return c;
            }
        }
        Category c = newCategory(owner, "我的好友");
        c.isDefault = true;
        addContact(owner, Store.ASSISTANT, c.cgId, null, 0);
        return c;
    }

    Category newCategory(long owner, String name) {
        Category c = new Category();
        c.cgId = String.valueOf(100000 + id());
        c.owner = owner;
        c.name = name;
        c.createTime = now();
        c.updateTime = c.createTime;
        categories.put(c.cgId, c);
        return c;
    }

    Category category(long owner, String cgId) {
        Category c = cgId == null ? null : categories.get(cgId);
        if (c == null || c.owner != owner) {
            throw new Rest.Fail(11004, "分组不存在");
        }
        return c;
    }

    /** Makes the two accounts each other's contacts. */
    void befriend(long a, String aCgId, String aRemark, long b, int from) {
        addContact(a, b, aCgId, aRemark, from);
        addContact(b, a, null, null, from);
    }

    private void addContact(long owner, long friend, String cgId, String remark, int from) {
        Map<Long, Contact> mine = contactMap(owner);
        Contact c = mine.get(friend);
        if (c == null) {
            c = new Contact();
            c.uid = friend;
            c.createTime = now();
            mine.put(friend, c);
        }
        Category category = cgId == null ? null : categories.get(cgId);
        c.cgId = category != null && category.owner == owner ? cgId : defaultCategory(owner).cgId;
        categories.get(c.cgId).updateTime = now();
        if (remark != null && !remark.isEmpty()) {
            c.remark = remark;
        }
        c.from = from;
        c.updateTime = now();
        deletedContacts.computeIfAbsent(owner, k -> new LinkedHashMap<>()).remove(friend);
    }

    private Contact contact(long owner, long friend) {
        Contact c = contactMap(owner).get(friend);
        if (c == null) {
            throw new Rest.Fail(11002, "好友不存在");
        }
        return c;
    }

    private void removeContact(long owner, long friend) {
        Contact c = contactMap(owner).remove(friend);
        if (c != null) {
            if (categories.containsKey(c.cgId)) {
                categories.get(c.cgId).updateTime = now();
            }
            deletedContacts.computeIfAbsent(owner, k -> new LinkedHashMap<>()).put(friend, now());
        }
    }

    private void contactRoutes(Rest rest) {
        rest.route("/s30/contacts/info/by_id", call -> {
            long me = call.user().uid;
            return userData(me, user(call.longParam("uid", 0)));
        });
        rest.route("/s30/contacts/info/by_cube", call -> {
            long me = call.user().uid;
            Store.User user = store.userByCube(call.need("cube"));
            if (user == null) {
                throw new Rest.Fail(10005, "用户信息不存在");
            }
            return userData(me, user);
        });
        rest.route("/s30/contacts/info/batch_by_id", call -> {
            long me = call.user().uid;
            List<Object> list = new ArrayList<>();
            for (Long uid : longList(call.param("uid"))) {
                Store.User user = store.userById(uid);
                if (user != null) {
                    list.add(userData(me, user));
                }
            }
            return map("list", list);
        });
        rest.route("/s30/contacts/info/sync", call -> {
            long me = call.user().uid;
            long contactsSince = call.longParam("contactsUpdateTime", 0);
            long categorySince = call.longParam("categoryUpdateTime", 0);
            defaultCategory(me);
            long contactsTime = contactsSince;
            long categoryTime = categorySince;
            List<Object> contactsList = new ArrayList<>();
            for (Contact c : contactMap(me).values()) {
                if (c.updateTime > contactsSince) {
                    contactsList.add(userData(me, user(c.uid)));
                    contactsTime = Math.max(contactsTime, c.updateTime);
                }
            }
            List<Long> deletedUids = new ArrayList<>();
            for (Map.Entry<Long, Long> e : deletedContacts.getOrDefault(me, Map.of()).entrySet()) {
                if (contactsSince > 0 && e.getValue() > contactsSince) {
                    deletedUids.add(e.getKey());
                    contactsTime = Math.max(contactsTime, e.getValue());
                }
            }
            List<Object> categoryList = new ArrayList<>();
            for (Category c : categories.values()) {
                if (c.owner == me && c.updateTime > categorySince) {
                    categoryList.add(categoryJson(c));
                    categoryTime = Math.max(categoryTime, c.updateTime);
                }
            }
            List<String> deletedCgIds = new ArrayList<>();
            for (Map.Entry<String, Long> e : deletedCategories.getOrDefault(me, Map.of()).entrySet()) {
                if (categorySince > 0 && e.getValue() > categorySince) {
                    deletedCgIds.add(e.getKey());
                    categoryTime = Math.max(categoryTime, e.getValue());
                }
            }
            return map("categoryList", categoryList, "contactsList", contactsList, "deletedCgIds", deletedCgIds,
                    "deletedUids", deletedUids, "nextUid", 0, "incre", contactsSince > 0 ? 1 : 0,
                    "categoryUpdateTime", categoryTime, "contactsUpdateTime", contactsTime);
        });
        rest.route("/s30/contacts/remark", call -> {
            long me = call.user().uid;
            Contact c = contact(me, call.longParam("uid", 0));
            c.remark = call.param("remark") == null ? "" : call.param("remark");
            c.updateTime = now();
            return userData(me, user(c.uid));
        });
        rest.route("/s30/contacts/delete", call -> {
            long me = call.user().uid;
            long uid = call.longParam("uid", 0);
            Contact c = contact(me, uid);
            removeContact(me, uid);
            removeContact(uid, me);
            notice(me, List.of(uid), "operate", "delete_friend", "memberCube", user(me).cube);
            return map("uid", uid, "nickname", user(uid).nickname, "remark", c.remark, "updateTime", now());
        });
        rest.route("/s30/contacts/delete/batch_by_id", call -> {
            long me = call.user().uid;
            List<String> done = new ArrayList<>();
            for (Long uid : longList(call.param("uid"))) {
                if (contactMap(me).containsKey(uid)) {
                    removeContact(me, uid);
                    removeContact(uid, me);
                    notice(me, List.of(uid), "operate", "delete_friend", "memberCube", user(me).cube);
                    done.add(String.valueOf(uid));
                }
            }
            return map("contIds", done);
        });
        rest.route("/s30/contacts/notifications/all", call -> {
            long me = call.user().uid;
            List<Object> users = new ArrayList<>();
            for (Contact c : contactMap(me).values()) {
                if (c.notifications == 0) {
                    users.add(map("masterId", me, "uid", c.uid, "cube", user(c.uid).cube,
                            "notifications", c.notifications, "updateTime", c.updateTime));
                }
            }
            return map("notificationUser", users, "notificationGroup", groups.mutedOf(me));
        });
        rest.route("/s30/contacts/notifications/update", call -> {
            long me = call.user().uid;
            Contact c = contact(me, call.longParam("uid", 0));
            c.notifications = call.intParam("notifications", 1);
            c.updateTime = now();
            return null;
        });
    }

    // ---- categories ----

    int memberCount(Category c) {
        int n = 0;
        for (Contact contact : contactMap(c.owner).values()) {
            if (c.cgId.equals(contact.cgId)) {
                n++;
            }
        }
        return n;
    }

    Map<String, Object> categoryJson(Category c) {
        return map("cgId", c.cgId, "cgName", c.name, "createTime", c.createTime, "updateTime", c.updateTime,
                "isDefault", c.isDefault, "memCount", memberCount(c));
    }

    private void categoryRoutes(Rest rest) {
        rest.route("/s30/category/list", call -> {
            long me = call.user().uid;
            defaultCategory(me);
            List<Object> list = new ArrayList<>();
            for (Category c : categories.values()) {
                if (c.owner == me) {
                    list.add(categoryJson(c));
                }
            }
            return map("categories", list);
        });
        rest.route("/s30/category/contacts/list", call -> {
            long me = call.user().uid;
            Category c = category(me, call.need("cgId"));
            List<Object> list = new ArrayList<>();
            for (Contact contact : contactMap(me).values()) {
                if (c.cgId.equals(contact.cgId)) {
                    list.add(userJson(me, user(contact.uid)));
                }
            }
            return map("cgId", c.cgId, "cgName", c.name, "total", list.size(), "count", list.size(), "nextUid", 0,
                    "list", list);
        });
        rest.route("/s30/category/create", call -> {
            long me = call.user().uid;
            defaultCategory(me);
            String name = call.need("cgName");
            for (Category c : categories.values()) {
                if (c.owner == me && c.name.equals(name)) {
                    throw new Rest.Fail(400, "分组名已存在");
                }
            }
            return map("category", categoryJson(newCategory(me, name)));
        });
        rest.route("/s30/category/rename", call -> {
            long me = call.user().uid;
            Category c = category(me, call.need("cgId"));
            c.name = call.need("cgName");
            c.updateTime = now();
            return categoryJson(c);
        });
        rest.route("/s30/category/info/by_id", call ->
                map("category", categoryJson(category(call.user().uid, call.need("cgId")))));
        rest.route("/s30/category/delete", call -> {
            long me = call.user().uid;
            Category c = category(me, call.need("cgId"));
            if (c.isDefault) {
                throw new Rest.Fail(400, "默认分组不能删除");
            }
            Category fallback = defaultCategory(me);
            for (Contact contact : contactMap(me).values()) {
                if (c.cgId.equals(contact.cgId)) {
                    contact.cgId = fallback.cgId;
                    contact.updateTime = now();
                }
            }
            categories.remove(c.cgId);
            deletedCategories.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(c.cgId, now());
            fallback.updateTime = now();
            return map("category", categoryJson(c));
        });
        rest.route("/s30/category/move", call -> {
            long me = call.user().uid;
            long uid = call.longParam("uid", 0);
            Contact contact = contact(me, uid);
            Category to = category(me, call.need("toCgId"));
            Category from = categories.get(contact.cgId);
            contact.cgId = to.cgId;
            contact.updateTime = now();
            to.updateTime = now();
            if (from != null) {
                from.updateTime = now();
            }
            return map("uid", uid, "fromCategory", from == null ? null : map("category", categoryJson(from)),
                    "toCategory", map("category", categoryJson(to)));
        });
    }

    // ---- friend requests and group invitations ----

    Map<String, Object> verificationJson(Verification v) {
        Map<String, Object> json = map("vid", v.vid, "type", v.type, "status", v.status, "addition", v.addition,
                "cgId", v.cgId, "from", v.from, "createTime", v.createTime, "updateTime", v.updateTime,
                "changeTime", v.updateTime, "groupDestroy", 0);
        json.put("applier", party(v.applier));
        json.put("receiver", v.receiver == 0 ? null : party(v.receiver));
        if (v.dealer != 0) {
            json.put("manager", map("uid", v.dealer, "nickname", user(v.dealer).nickname, "dealTime", v.dealTime));
        }
        if (v.groupId != null) {
            ContactGroups.Group g = groups.groups.get(v.groupId);
            if (g != null) {
                json.put("group", map("face", g.face, "groupId", g.groupId, "groupName", g.name));
                json.put("groupDestroy", g.isDel);
            }
        }
        return json;
    }

    private Map<String, Object> party(long uid) {
        Store.User u = user(uid);
        return map("spapId", u.spapId, "uid", u.uid, "cube", u.cube, "nickname", u.nickname, "face", u.face,
                "lFace", u.face, "sFace", u.face);
    }

    /** The verifications that the account sees: its own, the ones to it, and applications to groups it manages. */
    private List<Verification> visibleTo(long me) {
        List<Verification> list = new ArrayList<>();
        for (Verification v : verifications.values()) {
            if (v.hiddenFor.contains(me)) {
                continue;
            }
            boolean manages = v.type == 1 && groups.groups.containsKey(v.groupId)
                    && groups.groups.get(v.groupId).role(me) > 0;
            if (v.applier == me || v.receiver == me || manages) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparingLong((Verification v) -> v.vid).reversed());
        return list;
    }

    private boolean pendingFor(Verification v, long me) {
        return (v.status == 10 || v.status == 20 || v.status == 30) && v.applier != me;
    }

    Verification newVerification(int type, long applier, long receiver, String groupId) {
        Verification v = new Verification();
        v.vid = id();
        v.type = type;
        v.status = type == 0 ? 10 : type == 2 ? 20 : 30;
        v.applier = applier;
        v.receiver = receiver;
        v.groupId = groupId;
        v.createTime = now();
        v.updateTime = v.createTime;
        verifications.put(v.vid, v);
        return v;
    }

    private Verification friendRequest(long me, long uid, String message, String cgId, String remark, int from) {
        if (uid == me) {
            throw new Rest.Fail(400, "不能添加自己为好友");
        }
        user(uid);
        if (contactMap(me).containsKey(uid)) {
            throw new Rest.Fail(11001, "该联系人已是你的好友");
        }
        Verification v = newVerification(0, me, uid, null);
        v.addition = message == null ? "" : message;
        v.cgId = cgId;
        v.remark = remark;
        v.from = from;
        notice(me, List.of(uid), "operate", "apply_friend", "memberCube", user(me).cube);
        return v;
    }

    /** Agrees (action 2) or refuses (3) on behalf of the account. */
    private void deal(Verification v, long me, int action) {
        if (!pendingFor(v, me)) {
            throw new Rest.Fail(400, "该验证已处理");
        }
        boolean agree = action == 2;
        if (v.type == 0) {
            if (v.receiver != me) {
                throw new Rest.Fail(11605, "你没有权限进行此操作");
            }
            v.status = agree ? 11 : 12;
            if (agree) {
                befriend(v.applier, v.cgId, v.remark, v.receiver, v.from);
                String[] tip = {"operate", "add_friend", "applyUserCube", user(v.applier).cube,
                        "acceptUserCube", user(v.receiver).cube, "content", "你们已经是好友了，可以开始聊天了"};
                notice(v.applier, List.of(v.receiver), tip);
                notice(v.receiver, List.of(v.applier), tip);
            } else {
                notice(me, List.of(v.applier), "operate", "refuse_friend", "memberCube", user(me).cube);
            }
        } else {
            ContactGroups.Group g = groups.group(v.groupId);
            if (v.type == 2 && v.receiver != me || v.type == 1 && g.role(me) == 0) {
                throw new Rest.Fail(11605, "你没有权限进行此操作");
            }
            v.status = v.type == 2 ? (agree ? 21 : 22) : (agree ? 31 : 32);
            long joiner = v.type == 2 ? v.receiver : v.applier;
            if (agree) {
                groups.join(g, joiner);
                groups.notice(g, me, g.members.keySet(), "operate", "add_member", "members", membersText(joiner));
            } else if (v.type == 2) {
                groups.notice(g, me, groups.managers(g), "operate", "refuse_invite_group", "remark", v.addition);
            }
        }
        v.dealer = me;
        v.dealTime = now();
        v.updateTime = v.dealTime;
    }

    private void verificationRoutes(Rest rest) {
        rest.route("/s60/verification/new", call -> {
            long me = call.user().uid;
            String groupId = call.param("groupId");
            if (groupId != null && !groupId.isEmpty()) {
                ContactGroups.Group g = groups.group(groupId);
                if (g.members.containsKey(me)) {
                    throw new Rest.Fail(11604, "已是群成员");
                }
                Verification v = newVerification(1, me, g.founder, groupId);
                v.addition = call.param("message") == null ? "" : call.param("message");
                if (g.confirm == 0) {
                    v.status = 31;
                    v.dealer = g.founder;
                    v.dealTime = now();
                    groups.join(g, me);
                    groups.notice(g, me, g.members.keySet(), "operate", "add_member", "members", membersText(me));
                } else {
                    groups.notice(g, me, groups.managers(g), "operate", "apply_group", "remark", v.addition);
                }
                return map("verification", verificationJson(v));
            }
            Verification v = friendRequest(me, call.longParam("uid", 0), call.param("message"), call.param("cgId"),
                    call.param("remark"), call.intParam("from", 1));
            return map("verification", verificationJson(v));
        });
        rest.route("/s60/verification/batch_add_friend", call -> {
            long me = call.user().uid;
            for (Long uid : longList(call.param("uids"))) {
                if (uid != me && !contactMap(me).containsKey(uid) && store.userById(uid) != null) {
                    friendRequest(me, uid, "", null, null, call.intParam("from", 1));
                }
            }
            return null;
        });
        rest.route("/s60/verification/history", call -> {
            long me = call.user().uid;
            long nextVid = call.longParam("nextVid", 0);
            int count = call.intParam("count", 20);
            List<Object> list = new ArrayList<>();
            long last = 0;
            for (Verification v : visibleTo(me)) {
                if (nextVid > 0 && v.vid >= nextVid) {
                    continue;
                }
                if (list.size() == count) {
                    break;
                }
                list.add(verificationJson(v));
                if (!v.readBy.contains(me)) {
                    v.readBy.add(me);
                }
                last = v.vid;
            }
            return map("count", list.size(), "nextVid", list.size() == count ? last : 0, "verifications", list);
        });
        rest.route("/s60/verification/unread", call -> {
            long me = call.user().uid;
            List<Verification> visible = visibleTo(me);
            if (visible.isEmpty()) {
                throw new Rest.Fail(204, "暂无数据");
            }
            int unread = 0;
            for (Verification v : visible) {
                if (pendingFor(v, me) && !v.readBy.contains(me)) {
                    unread++;
                }
            }
            return map("unreadNum", unread, "latest", verificationJson(visible.get(0)));
        });
        rest.route("/s60/verification/deal", call -> {
            long me = call.user().uid;
            Verification v = verifications.get(call.longParam("vid", 0));
            if (v == null) {
                throw new Rest.Fail(400, "验证不存在");
            }
            deal(v, me, call.intParam("action", 2));
            return map("verification", verificationJson(v));
        });
        rest.route("/s60/verification/agree_all", call -> {
            long me = call.user().uid;
            for (Verification v : visibleTo(me)) {
                if (pendingFor(v, me)) {
                    deal(v, me, 2);
                }
            }
            return null;
        });
        rest.route("/s60/verification/delete", call -> {
            long me = call.user().uid;
            Verification v = verifications.get(call.longParam("vid", 0));
            if (v == null || v.hiddenFor.contains(me)) {
                throw new Rest.Fail(400, "验证不存在");
            }
            v.hiddenFor.add(me);
            return map("verification", verificationJson(v));
        });
        rest.route("/s60/verification/clear", call -> {
            long me = call.user().uid;
            for (Verification v : visibleTo(me)) {
                v.hiddenFor.add(me);
            }
            return null;
        });
        rest.route("/s60/verification/group_add_member", call -> {
            long me = call.user().uid;
            long invited = call.longParam("invitedUid", 0);
            return map("invitedUid", invited, "state", groups.invite(me, call.need("groupId"), invited));
        });
        rest.route("/s60/verification/group_add_members", call -> {
            long me = call.user().uid;
            List<Long> invited = longList(call.param("invitedUids"));
            String groupId = call.need("groupId");
            for (Long uid : invited) {
                groups.invite(me, groupId, uid);
            }
            return map("invitedUids", invited, "state", 0);
        });
    }

    // ---- search, people you may know, recommendations ----

    private void userRoutes(Rest rest) {
        rest.route("/s20/search/user/by_key", call -> {
            long me = call.user().uid;
            String key = call.need("key").trim();
            Store.User found = store.userByMobile(key);
            if (found == null && key.matches("\\d+")) {
                found = store.userBySpapId(Long.parseLong(key));
            }
            if (found == null) {
                found = store.userByCube(key);
            }
            if (found == null) {
                throw new Rest.Fail(10003, "账号不存在");
            }
            return userData(me, found);
        });
        rest.route("/s20/user/knows", call -> {
            long me = call.user().uid;
            int page = Math.max(1, call.intParam("page", 1));
            int size = call.intParam("pageSize", 20);
            // friends of friends who are not the account's contacts yet, and the accounts in its groups
            Map<Long, Integer> known = new LinkedHashMap<>();
            for (Long friend : contactMap(me).keySet()) {
                for (Long other : contactMap(friend).keySet()) {
                    known.merge(other, 1, Integer::sum);
                }
            }
            for (ContactGroups.Group g : groups.groups.values()) {
                if (g.isDel == 0 && g.members.containsKey(me)) {
                    for (Long other : g.members.keySet()) {
                        known.merge(other, 0, Integer::sum);
                    }
                }
            }
            List<Object> users = new ArrayList<>();
            int skip = (page - 1) * size;
            for (Map.Entry<Long, Integer> e : known.entrySet()) {
                if (e.getKey() == me || contactMap(me).containsKey(e.getKey()) || store.userById(e.getKey()) == null) {
                    continue;
                }
                if (skip-- > 0) {
                    continue;
                }
                if (users.size() == size) {
                    break;
                }
                Store.User u = user(e.getKey());
                users.add(map("colleague", false, "friendCount", e.getValue(), "spapId", u.spapId,
                        "colleagueName", "", "cube", u.cube, "face", u.face, "lface", u.face, "nickname", u.nickname,
                        "sface", u.face, "uid", u.uid));
            }
            return map("users", users);
        });
        rest.route("/s20/user/recommend", call -> {
            long me = call.user().uid;
            Store.User recommended = user(call.longParam("userId", 0));
            recordRecommendation(me, "user:" + recommended.cube, call);
            return userData(me, recommended);
        });
    }

    /** Recommendations sent (a card of a user or a group shared to users and groups), newest last. */
    final List<Map<String, Object>> recommendations = new ArrayList<>();

    void recordRecommendation(long me, String what, Rest.Call call) {
        List<String> to = new ArrayList<>(stringList(call.param("toUserCubes")));
        to.addAll(stringList(call.param("toGroupCubes")));
        recommendations.add(map("from", me, "what", what, "to", to, "time", now()));
    }

    // ---- an account's QR code ----

    /**
     * The image at an account's qrUrl encodes that address; the app's scan result path asks the same address with
     * from=SPAP and gets QRData (type 0, the user) in the envelope, or 11902 once the account has reset its code.
     */
    private void qrRoutes(Rest rest) {
        store.userQrBase = "http://qr-one.example:" + rest.port() + "/qr/user/";
        rest.prefix("/qr/user/", call -> {
            String spapId = call.path.substring("/qr/user/".length());
            Store.User u = spapId.matches("\\d+") ? store.userBySpapId(Long.parseLong(spapId)) : null;
            String qrUrl = u == null ? null : String.valueOf(store.userJson(u).get("qrUrl"));
            if (!"SPAP".equals(call.param("from"))) {
                return u == null ? new Rest.Reply(404, "text/plain", new byte[0]) : ContactGroups.qrImage(qrUrl);
            }
            Map<String, Object> envelope = map("code", 200, "desc", "成功", "ok", true, "data", null);
            if (u == null) {
                envelope.putAll(map("code", 10005, "desc", "用户信息不存在", "ok", false));
            } else if (!qrUrl.endsWith("qrSequence=" + call.param("qrSequence"))) {
                envelope.putAll(map("code", 11902, "desc", "二维码已失效", "ok", false));
            } else {
                envelope.put("data", map("type", 0, "from", "SPAP", "user", store.userJson(u)));
            }
            return new Rest.Reply(200, "application/json; charset=utf-8",
                    Rest.GSON.toJson(envelope).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    // ---- business cards ----

    Map<String, Object> cardJson(Card c) {
        return map("uid", c.uid, "cardId", c.cardId, "createTime", c.createTime, "name", c.name, "enName", c.enName,
                "job", c.job, "company", c.company, "mobile", c.mobile, "email", c.email, "address", c.address,
                "website", c.website, "logoUrl", c.logoUrl, "isDefault", c.isDefault);
    }

    private Card card(long me, long cardId) {
        Card c = cards.get(cardId);
        if (c == null || c.uid != me) {
            throw new Rest.Fail(400, "名片不存在");
        }
        return c;
    }

    private void fillCard(Card c, Rest.Call call) {
        c.name = call.params.getOrDefault("chName", c.name);
        c.enName = call.params.getOrDefault("enName", c.enName);
        c.job = call.params.getOrDefault("job", c.job);
        c.company = call.params.getOrDefault("company", c.company);
        c.mobile = call.params.getOrDefault("mobile", c.mobile);
        c.email = call.params.getOrDefault("email", c.email);
        c.address = call.params.getOrDefault("address", c.address);
        c.website = call.params.getOrDefault("website", c.website);
        if (!call.files.isEmpty()) {
            c.logoUrl = call.base() + "/s20/user/card_info/logo/" + c.cardId;
            logos.put(c.cardId, call.files.values().iterator().next());
        }
    }

    private final Map<Long, Rest.Part> logos = new LinkedHashMap<>();

    private List<Object> cardsOf(long uid) {
        List<Object> list = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.uid == uid) {
                list.add(cardJson(c));
            }
        }
        return list;
    }

    private void updateCardExist(long uid) {
        user(uid).extra.put("cardExist", !cardsOf(uid).isEmpty());
    }

    private void cardRoutes(Rest rest) {
        rest.route("/s20/user/card_info/new", call -> {
            long me = call.user().uid;
            Card c = new Card();
            c.cardId = id();
            c.uid = me;
            c.createTime = now();
            fillCard(c, call);
            c.isDefault = cardsOf(me).isEmpty() ? 1 : 0;
            cards.put(c.cardId, c);
            updateCardExist(me);
            return map("card", cardJson(c));
        });
        rest.route("/s20/user/card_info/update", call -> {
            Card c = card(call.user().uid, call.longParam("cardId", 0));
            fillCard(c, call);
            return map("card", cardJson(c));
        });
        rest.route("/s20/user/card/default", call -> {
            long me = call.user().uid;
            Card c = card(me, call.longParam("carId", call.longParam("cardId", 0)));
            for (Card other : cards.values()) {
                if (other.uid == me) {
                    other.isDefault = other == c ? 1 : 0;
                }
            }
            return map("card", cardJson(c));
        });
        rest.route("/s20/user/card_info/delete", call -> {
            long me = call.user().uid;
            Card c = card(me, call.longParam("carId", call.longParam("cardId", 0)));
            cards.remove(c.cardId);
            if (c.isDefault == 1) {
                for (Card other : cards.values()) {
                    if (other.uid == me) {
                        other.isDefault = 1;
                        break;
                    }
                }
            }
            updateCardExist(me);
            return map("card", cardJson(c));
        });
        rest.route("/s20/user/card_info/list", call -> {
            long me = call.user().uid;
            return map("cards", cardsOf(call.longParam("uid", me)));
        });
        rest.route("/s20/user/card_info/by_id", call -> {
            call.user();
            Card c = cards.get(call.longParam("cardId", 0));
            if (c == null) {
                throw new Rest.Fail(400, "名片不存在");
            }
            return map("card", cardJson(c));
        });
        rest.route("/s20/user/card_info/batch_by_id", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (Long uid : longList(call.param("uids"))) {
                list.addAll(cardsOf(uid));
            }
            return map("cards", list);
        });
        rest.route("/s20/user/card_info/batch_by_cube", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (String cube : stringList(call.param("cubes"))) {
                Store.User u = store.userByCube(cube);
                if (u != null) {
                    list.addAll(cardsOf(u.uid));
                }
            }
            return map("cards", list);
        });
        rest.prefix("/s20/user/card_info/logo/", call -> {
            Rest.Part logo = logos.get(Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1)));
            return logo == null ? new Rest.Reply(404, "text/plain", new byte[0])
                    : new Rest.Reply(200, logo.contentType, logo.bytes);
        });
    }

    // ---- the blocked list ----

    private List<Long> idsOf(Rest.Call call) {
        List<Long> ids = new ArrayList<>();
        if (call.param("forbiddenUserIdArrayStr") != null) {
            ids.addAll(longList(call.param("forbiddenUserIdArrayStr")));
        }
        for (String cube : stringList(call.param("forbiddenCubeArrayStr"))) {
            Store.User u = store.userByCube(cube.trim());
            if (u != null) {
                ids.add(u.uid);
            }
        }
        return ids;
    }

    private void forbiddenRoutes(Rest rest) {
        rest.route("/s20/user/forbidden/add", call -> {
            long me = call.user().uid;
            for (Long uid : idsOf(call)) {
                user(uid);
                forbidden.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(uid, now());
                unforbidden.computeIfAbsent(me, k -> new LinkedHashMap<>()).remove(uid);
            }
            return null;
        });
        rest.route("/s20/user/forbidden/delete", call -> {
            long me = call.user().uid;
            for (Long uid : idsOf(call)) {
                if (forbidden.getOrDefault(me, new LinkedHashMap<>()).remove(uid) != null) {
                    unforbidden.computeIfAbsent(me, k -> new LinkedHashMap<>()).put(uid, now());
                }
            }
            return null;
        });
        rest.route("/s20/user/forbidden/list", call -> {
            long me = call.user().uid;
            long since = call.longParam("updateTime", 0);
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Long, Long> e : forbidden.getOrDefault(me, Map.of()).entrySet()) {
                if (e.getValue() > since) {
                    Store.User u = user(e.getKey());
                    list.add(map("cube", u.cube, "faceSrc", u.face, "nickname", u.nickname, "sex", u.sex,
                            "spapId", u.spapId, "updateTime", e.getValue(), "userId", u.uid, "flag", true));
                }
            }
            List<Long> deleted = new ArrayList<>();
            for (Map.Entry<Long, Long> e : unforbidden.getOrDefault(me, Map.of()).entrySet()) {
                if (e.getValue() > since) {
                    deleted.add(e.getKey());
                }
            }
            return map("forbiddenUserList", list, "deleteForbiddenUserIdList", deleted);
        });
    }
}
