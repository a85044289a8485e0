// Part of the stand-in program (see StandIn): schedule and group tasks: /s130/schedule/*, /s50/holiday/year and
// /s90/group/task/*. Schedules are kept in memory with their members (the creator is the master; an invited
// member answers 0 waiting, 1 accepted, 2 refused), each member's own done mark and reminder, a share key
// (scheduleIdEnc) and the update records that the members' changes leave for the others. The group tasks are
// in GroupTasks. Each reply is shaped as the response class that the app's ApiService names.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.ToLongFunction;

/**
 * Schedules are kept in memory: start must run first, because it sets store and registers every
 * route, and it also starts GroupTasks with the same now() clock. Each changing handler finds the
 * schedule by id or share key, checks membership with mine, changes it, and stamps it with now().
 * Through record, it leaves one record for each other member affected. Reading handlers filter
 * with visible and overlaps and shape replies through view and data. Rest runs handlers while
 * holding the store lock, and schedulesOf takes the same lock, so schedules, records, the counters
 * and lastTime are only touched under it.
 */
public final class ScheduleService implements StandIn.Service {

    /** One member of a schedule (MemberModel). */
    static final class Member {
        long uid;
        boolean master;
        int status;
        int done;
        List<Integer> remindType;
        long created;
        long updated;
    }

    /** A schedule (ScheduleViewModel). */
    static final class Schedule {
        long id;
        String key;
        String content;
        String remark;
        long start;
        long end;
        long created;
        long updated;
        long masterId;
        int forwards;
        final Map<Long, Member> members = new LinkedHashMap<>();
    }

    /** An update record (ScheduleHistoryModel) left for one member. */
    static final class Record {
        String id;
        long scheduleId;
        long actor;
        long owner;
        String content;
        long time;
        boolean read;
    }

    private final Map<Long, Schedule> schedules = new TreeMap<>();
    private final List<Record> records = new ArrayList<>();
    private long nextId = 1001;
    private long nextRecord = 1;
    private long lastTime;
    private Store store;

    @Override
    public void start(StandIn standIn) {
        store = standIn.store;
        Rest rest = standIn.rest;
        rest.route("/s130/schedule/new", this::create);
        rest.route("/s130/schedule/update", this::update);
        rest.route("/s130/schedule/delete", this::delete);
        rest.route("/s130/schedule/info/by_id", call -> data(call.user(), byId(call.longParam("scheduleId", 0))));
        rest.route("/s130/schedule/info/by_key", call -> data(call.user(), byKey(call.need("scheduleIdEnc"))));
        rest.route("/s130/schedule/info/list", this::listByTime);
        rest.route("/s130/schedule/info/batch_by_id", this::batch);
        rest.route("/s130/schedule/search", this::search);
        rest.route("/s130/schedule/timestamp/list", this::timestamps);
        rest.route("/s130/schedule/timestamp/day", call -> days(call, false));
        rest.route("/s130/schedule/count/day", call -> days(call, true));
        rest.route("/s130/schedule/status/mark", this::mark);
        rest.route("/s130/schedule/member/new", this::addMembers);
        rest.route("/s130/schedule/member/delete", this::removeMembers);
        rest.route("/s130/schedule/member/join", call -> answer(call.user(), byKey(call.need("scheduleIdEnc")), 1));
        rest.route("/s130/schedule/member/status/update", call -> answer(call.user(),
                byKey(call.need("scheduleIdEnc")), call.intParam("status", 0)));
        rest.route("/s130/schedule/forward", this::forward);
        rest.route("/s130/schedule/url/get", this::shareUrl);
        rest.raw("/s130/schedule/share", this::sharePage);
        rest.route("/s130/schedule/update_record/list", this::recordList);
        rest.route("/s130/schedule/update_record/count", this::recordCount);
        rest.route("/s130/schedule/update_record/clear", call -> {
            long uid = call.user().uid;
            records.removeIf(r -> r.owner == uid);
            return new LinkedHashMap<>();
        });
        rest.route("/s130/schedule/update_record/delete", call -> {
            long uid = call.user().uid;
            String id = call.need("id");
            if (!records.removeIf(r -> r.owner == uid && r.id.equals(id))) {
                throw new Rest.Fail(204, "暂无数据");
            }
            return new LinkedHashMap<>();
        });
        rest.route("/s130/schedule/update_record/timestamp/list", this::recordIds);
        rest.route("/s50/holiday/year", call -> holidays(call.intParam("year", 0)));
        new GroupTasks(standIn, this::now).start();
    }

    /** The user's schedules (not refused), each as ScheduleViewModel with its share key and how often it was forwarded: what the server holds, for a look from outside. */
    public synchronized List<Map<String, Object>> schedulesOf(Store.User user) {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Schedule s : visible(user)) {
                Map<String, Object> view = view(user, s);
                view.put("scheduleIdEnc", s.key);
                view.put("forwards", s.forwards);
                list.add(view);
            }
            return list;
        }
    }

    /** A clock that never gives the same time twice, so that each change has its own updateTimestamp. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private Object create(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = new Schedule();
        s.id = nextId++;
        s.key = store.randomHex(12);
        s.content = call.need("content");
        s.remark = call.param("remark");
        s.start = call.longParam("startTime", 0);
        s.end = call.longParam("endTime", 0);
        s.created = now();
        s.updated = s.created;
        s.masterId = user.uid;
        // No reminder asked for is "不提醒" (0), the first of the app's reminder choices.
        List<Integer> remind = call.param("remindType") == null ? Collections.singletonList(0) : ints(call.param("remindType"));
        Member master = member(s, user.uid, 1);
        master.master = true;
        master.remindType = remind;
        for (long uid : longs(call.param("uids"))) {
            if (uid != user.uid) {
                member(s, uid, 0).remindType = remind;
                record(s, user.uid, uid, "邀请你参加日程\"" + s.content + "\"");
            }
        }
        schedules.put(s.id, s);
        return data(user, s);
    }

    private Object update(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = mine(user, byId(call.longParam("scheduleId", 0)));
        if (call.param("content") != null) {
            s.content = call.param("content");
        }
        if (call.param("remark") != null) {
            s.remark = call.param("remark");
        }
        s.start = call.longParam("startTime", s.start);
        s.end = call.longParam("endTime", s.end);
        if (call.param("remindType") != null) {
            s.members.get(user.uid).remindType = ints(call.param("remindType"));
        }
        s.updated = now();
        for (long uid : longs(call.param("deluids"))) {
            if (uid != s.masterId && s.members.remove(uid) != null) {
                record(s, user.uid, uid, "将你移出了日程\"" + s.content + "\"");
            }
        }
        for (Member m : s.members.values()) {
            if (m.uid != user.uid) {
                record(s, user.uid, m.uid, "修改了日程\"" + s.content + "\"");
            }
        }
        for (long uid : longs(call.param("newuids"))) {
            if (!s.members.containsKey(uid)) {
                member(s, uid, 0).remindType = s.members.get(s.masterId).remindType;
                record(s, user.uid, uid, "邀请你参加日程\"" + s.content + "\"");
            }
        }
        return data(user, s);
    }

    /** The master deletes the schedule for all; another member leaves it. */
    private Object delete(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = mine(user, byId(call.longParam("scheduleId", 0)));
        Map<String, Object> data = data(user, s);
        if (s.masterId == user.uid) {
            schedules.remove(s.id);
            for (Member m : s.members.values()) {
                if (m.uid != user.uid && m.status != 2) {
                    record(s, user.uid, m.uid, "删除了日程\"" + s.content + "\"");
                }
            }
        } else {
            s.members.remove(user.uid);
            s.updated = now();
            record(s, user.uid, s.masterId, "退出了日程\"" + s.content + "\"");
        }
        return data;
    }

    /** The member's own done mark (0 open, 1 done). */
    private Object mark(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = mine(user, byId(call.longParam("scheduleId", 0)));
        Member m = s.members.get(user.uid);
        m.done = call.intParam("status", m.done == 0 ? 1 : 0);
        m.updated = now();
        s.updated = m.updated;
        return data(user, s);
    }

    private Object addMembers(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = mine(user, byId(call.longParam("scheduleId", 0)));
        for (long uid : longs(call.param("uids"))) {
            if (!s.members.containsKey(uid)) {
                member(s, uid, 0).remindType = s.members.get(s.masterId).remindType;
                record(s, user.uid, uid, "邀请你参加日程\"" + s.content + "\"");
            }
        }
        s.updated = now();
        return data(user, s);
    }

    private Object removeMembers(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = byId(call.longParam("scheduleId", 0));
        if (s.masterId != user.uid) {
            throw new Rest.Fail(11605, "你没有权限进行此操作");
        }
        for (long uid : longs(call.param("uid"))) {
            if (uid != s.masterId && s.members.remove(uid) != null) {
                record(s, user.uid, uid, "将你移出了日程\"" + s.content + "\"");
            }
        }
        s.updated = now();
        return data(user, s);
    }

    /** Accept (1), refuse (2) or join through the share key: one who is not a member yet becomes one. */
    private Object answer(Store.User user, Schedule s, int status) {
        if (status != 1 && status != 2) {
            throw new Rest.Fail(400, "status 只能为 1 或 2");
        }
        Member m = s.members.get(user.uid);
        if (m == null) {
            m = member(s, user.uid, status);
            m.remindType = s.members.get(s.masterId).remindType;
        }
        m.status = status;
        m.updated = now();
        s.updated = m.updated;
        record(s, user.uid, s.masterId, (status == 1 ? "接受了日程\"" : "拒绝了日程\"") + s.content + "\"");
        return new LinkedHashMap<>();
    }

    private Object forward(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = byKey(call.need("scheduleIdEnc"));
        s.forwards++;
        if (s.masterId != user.uid) {
            record(s, user.uid, s.masterId, "转发了日程\"" + s.content + "\"");
        }
        return new LinkedHashMap<>();
    }

    private Object shareUrl(Rest.Call call) {
        Store.User user = call.user();
        Schedule s = mine(user, byId(call.longParam("scheduleId", 0)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", call.base() + "/s130/schedule/share?key=" + s.key);
        data.put("scheduleIdEnc", s.key);
        return data;
    }

    private Rest.Reply sharePage(Rest.Call call) {
        Schedule s = byKey(call.need("key"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return Rest.Reply.html("<html><head><meta charset=\"utf-8\"><title>日程</title></head><body><h3>"
                + escape(s.content) + "</h3><p>" + f.format(new Date(s.start))
                + (s.end != 0 ? " - " + f.format(new Date(s.end)) : "") + "</p><p>"
                + escape(s.remark == null ? "" : s.remark) + "</p></body></html>");
    }

    private Object listByTime(Rest.Call call) {
        Store.User user = call.user();
        long start = call.longParam("startTime", 0);
        long end = call.longParam("endTime", Long.MAX_VALUE);
        long since = call.longParam("updateTimestamp", 0);
        List<Schedule> found = new ArrayList<>();
        for (Schedule s : visible(user)) {
            if (overlaps(s, start, end) && s.updated > since) {
                found.add(s);
            }
        }
        return page(user, found, call);
    }

    private Object search(Rest.Call call) {
        Store.User user = call.user();
        String key = call.need("key");
        List<Schedule> found = new ArrayList<>();
        for (Schedule s : visible(user)) {
            if (s.content.contains(key) || (s.remark != null && s.remark.contains(key))) {
                found.add(s);
            }
        }
        return page(user, found, call);
    }

    /** A page of the schedules, newest id first, from below nextScheduleId. */
    private Map<String, Object> page(Store.User user, List<Schedule> found, Rest.Call call) {
        long before = call.longParam("nextScheduleId", Long.MAX_VALUE);
        int count = call.intParam("count", 20);
        List<Object> list = new ArrayList<>();
        long next = 0;
        long last = 0;
        for (int i = found.size() - 1; i >= 0; i--) {
            Schedule s = found.get(i);
            if (s.id >= before) {
                continue;
            }
            if (list.size() == count) {
                next = last;
                break;
            }
            list.add(view(user, s));
            last = s.id;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("total", found.size());
        data.put("nextScheId", next);
        data.put("schedules", list);
        return data;
    }

    private Object batch(Rest.Call call) {
        Store.User user = call.user();
        List<Object> list = new ArrayList<>();
        for (long id : longs(call.need("scheduleIds"))) {
            Schedule s = schedules.get(id);
            if (s != null && s.members.containsKey(user.uid)) {
                list.add(view(user, s));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("total", list.size());
        data.put("nextScheId", 0);
        data.put("schedules", list);
        return data;
    }

    private Object timestamps(Rest.Call call) {
        Store.User user = call.user();
        long start = call.longParam("startTime", 0);
        long end = call.longParam("endTime", Long.MAX_VALUE);
        List<Schedule> found = new ArrayList<>();
        for (Schedule s : visible(user)) {
            if (overlaps(s, start, end)) {
                found.add(s);
            }
        }
        List<Object> list = stamps(found, "scheduleId", s -> s.id, "updateTimestamp", s -> s.updated);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("startTimestamp", start);
        data.put("endTimestamp", end);
        data.put("total", list.size());
        data.put("list", list);
        return data;
    }

    /** Per day (yyyy-MM-dd) of the range: how many schedules, or when the last one changed. */
    private Object days(Rest.Call call, boolean count) {
        Store.User user = call.user();
        long start = call.longParam("startTime", 0);
        long end = call.longParam("endTime", start);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Map<String, long[]> byDay = new TreeMap<>();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int guard = 0; day.getTimeInMillis() < end && guard < 800; guard++) {
            long from = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            for (Schedule s : visible(user)) {
                if (overlaps(s, from, day.getTimeInMillis())) {
                    long[] v = byDay.computeIfAbsent(f.format(new Date(from)), k -> new long[2]);
                    v[0]++;
                    v[1] = Math.max(v[1], s.updated);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, long[]> e : byDay.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("day", e.getKey());
            if (count) {
                item.put("count", (int) e.getValue()[0]);
            } else {
                item.put("updateTimestamp", e.getValue()[1]);
            }
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    /**
     * The records that the member has not fetched yet, up to abortTimestamp; they are read once fetched. With none
     * left, no data: the app asks again until then.
     */
    private Object recordList(Rest.Call call) {
        Store.User user = call.user();
        long since = call.longParam("updateTimestamp", 0);
        long until = call.longParam("abortTimestamp", Long.MAX_VALUE);
        int count = call.intParam("count", 50);
        List<Object> list = new ArrayList<>();
        long last = since;
        for (Record r : records) {
            if (r.owner == user.uid && !r.read && r.time > since && r.time <= until && list.size() < count) {
                r.read = true;
                list.add(recordJson(r));
                last = Math.max(last, r.time);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("updateTimestamp", last);
        data.put("records", list);
        return data;
    }

    private Object recordCount(Rest.Call call) {
        Store.User user = call.user();
        long until = call.longParam("updateTimestamp", Long.MAX_VALUE);
        int count = 0;
        for (Record r : records) {
            if (r.owner == user.uid && !r.read && r.time <= until) {
                count++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        return data;
    }

    private Object recordIds(Rest.Call call) {
        Store.User user = call.user();
        long since = call.longParam("updateTimestamp", 0);
        List<String> ids = new ArrayList<>();
        for (Record r : records) {
            if (r.owner == user.uid && r.time > since) {
                ids.add(r.id);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", ids);
        return data;
    }

    private Map<String, Object> recordJson(Record r) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("_id", r.id);
        json.put("scheduleId", r.scheduleId);
        json.put("selfScheduleId", Long.parseLong(r.id));
        json.put("masterId", r.actor);
        json.put("memberId", r.owner);
        json.put("createTimestamp", r.time);
        json.put("updateTimestamp", r.time);
        json.put("content", r.content);
        json.put("read", false);
        json.put("type", 0);
        return json;
    }

    /**
     * The statutory holidays of the year that fall on fixed dates of the solar calendar (New Year's Day, Labour
     * Day, National Day), each day as HolidayVo: date yyyyMMdd, status 1 for a day off.
     */
    private Object holidays(int year) {
        if (year < 1900) {
            throw new Rest.Fail(400, "year 不正确");
        }
        int[][] spans = {{1, 1, 1}, {5, 1, 5}, {10, 1, 7}};
        List<Object> list = new ArrayList<>();
        for (int[] span : spans) {
            for (int d = span[1]; d <= span[2]; d++) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, span[0] - 1, d);
                Map<String, Object> day = new LinkedHashMap<>();
                int date = year * 10000 + span[0] * 100 + d;
                day.put("date", String.valueOf(date));
                day.put("day", date);
                day.put("id", date);
                day.put("status", 1);
                day.put("year", year);
                day.put("month", span[0]);
                day.put("dayOfMonth", d);
                day.put("dayOfWeek", c.get(Calendar.DAY_OF_WEEK));
                day.put("dayOfYear", c.get(Calendar.DAY_OF_YEAR));
                list.add(day);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("holidays", list);
        return data;
    }

    // ---- helpers

    private Member member(Schedule s, long uid, int status) {
        Member m = new Member();
        m.uid = uid;
        m.status = status;
        m.created = s.updated == 0 ? now() : s.updated;
        m.updated = m.created;
        s.members.put(uid, m);
        return m;
    }

    private void record(Schedule s, long actor, long owner, String content) {
        Record r = new Record();
        r.id = String.valueOf(nextRecord++);
        r.scheduleId = s.id;
        r.actor = actor;
        r.owner = owner;
        r.content = content;
        r.time = now();
        records.add(r);
    }

    private Schedule byId(long id) {
        Schedule s = schedules.get(id);
        if (s == null) {
            throw new Rest.Fail(204, "日程不存在");
        }
        return s;
    }

    private Schedule byKey(String key) {
        for (Schedule s : schedules.values()) {
            if (s.key.equals(key)) {
                return s;
            }
        }
        throw new Rest.Fail(204, "日程不存在");
    }

    /** The schedule, when the user is one of its members. */
    private static Schedule mine(Store.User user, Schedule s) {
        if (!s.members.containsKey(user.uid)) {
            throw new Rest.Fail(11605, "你没有权限进行此操作");
        }
        return s;
    }

    /** The user's schedules: those that the user is a member of and has not refused. */
    private List<Schedule> visible(Store.User user) {
        List<Schedule> list = new ArrayList<>();
        for (Schedule s : schedules.values()) {
            Member m = s.members.get(user.uid);
            if (m != null && m.status != 2) {
                list.add(s);
            }
        }
        return list;
    }

    /** As the app's own ScheduleDao.queryScheduleDateList: with no end only the start counts. */
    private static boolean overlaps(Schedule s, long start, long end) {
        if (s.end == 0) {
            return s.start >= start && s.start < end;
        }
        return (s.start >= start && s.start < end) || (s.end >= start && s.end < end)
                || (start >= s.start && start <= s.end) || (end >= s.start && end <= s.end);
    }

    /** ScheduleData: the schedule as the user sees it. */
    private Map<String, Object> data(Store.User user, Schedule s) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scheduleIdEnc", s.key);
        data.put("schedule", view(user, s));
        return data;
    }

    /** ScheduleViewModel; status and remindType are the user's own. */
    private Map<String, Object> view(Store.User user, Schedule s) {
        Member own = s.members.get(user.uid);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("content", s.content);
        v.put("remark", s.remark);
        v.put("scheduleId", s.id);
        v.put("startTimestamp", s.start);
        v.put("endTimestamp", s.end);
        v.put("createTimestamp", s.created);
        v.put("updateTimestamp", s.updated);
        v.put("status", own == null ? 0 : own.done);
        v.put("today", 0);
        v.put("remindType", own != null ? own.remindType : s.members.get(s.masterId).remindType);
        v.put("isMock", false);
        List<Object> members = new ArrayList<>();
        for (Member m : s.members.values()) {
            Map<String, Object> mj = new LinkedHashMap<>();
            mj.put("memberId", m.uid);
            mj.put("isMater", m.master);
            mj.put("status", m.status);
            mj.put("remindType", m.remindType);
            mj.put("remark", s.remark);
            mj.put("createTimestamp", m.created);
            mj.put("updateTimestamp", m.updated);
            members.add(mj);
        }
        v.put("members", members);
        v.put("type", 0);
        v.put("showScheduleId", s.id);
        return v;
    }

    /**
     * A timestamp list (the schedules' and the group tasks'): for each item its id and when it last changed, under
     * the names that the app's response class reads.
     */
    static <T> List<Object> stamps(List<T> items, String idName, Function<T, Object> id, String timeName,
            ToLongFunction<T> time) {
        List<Object> list = new ArrayList<>();
        for (T item : items) {
            Map<String, Object> stamp = new LinkedHashMap<>();
            stamp.put(idName, id.apply(item));
            stamp.put(timeName, time.applyAsLong(item));
            list.add(stamp);
        }
        return list;
    }

    /** A JSON array of numbers ("[1,3]"), or numbers split by commas; none for null or empty. */
    static List<Long> longs(String text) {
        List<Long> list = new ArrayList<>();
        if (text == null || text.trim().isEmpty() || text.trim().equals("null")) {
            return list;
        }
        String t = text.trim();
        if (t.startsWith("[")) {
            JsonArray array = JsonParser.parseString(t).getAsJsonArray();
            for (JsonElement e : array) {
                list.add(e.getAsLong());
            }
        } else {
            for (String part : t.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(Long.parseLong(part.trim()));
                }
            }
        }
        return list;
    }

    private static List<Integer> ints(String text) {
        List<Long> values = longs(text);
        if (values.isEmpty()) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (long v : values) {
            list.add((int) v);
        }
        return list;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
