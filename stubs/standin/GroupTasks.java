// Part of the stand-in program (see StandIn and ScheduleService): the group tasks, /s90/group/task/*. A task
// belongs to a group (groupId); it has a creator (masterId), the members that the request names, each with its
// completion (0 open, 1 done), and each user's own star. Only the creator changes or deletes a task. Replies are
// shaped as GroupTaskData, GroupTaskListData and GroupTaskTimestamp. A new task (add_group_task) and a member's
// completion (group_task_complete, with its tip) are told to the group's other members (ContactService.groupNotice).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongSupplier;

final class GroupTasks {

    /** A group task (GroupTaskDataModel). */
    static final class Task {
        String id;
        String groupId;
        String name;
        String desc;
        long start;
        long end;
        long masterId;
        long created;
        long updated;
        final Map<Long, Integer> members = new LinkedHashMap<>();
        final Set<Long> starredBy = new HashSet<>();
    }

    private final StandIn standIn;
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private long nextId = 1;
    /** The schedules' clock, which never gives the same time twice. */
    private final LongSupplier clock;

    GroupTasks(StandIn standIn, LongSupplier clock) {
        this.standIn = standIn;
        this.clock = clock;
    }

    void start() {
        Rest rest = standIn.rest;
        rest.route("/s90/group/task/new", this::create);
        rest.route("/s90/group/task/list", this::list);
        rest.route("/s90/group/task/by_id", call -> data(call.user(), task(call)));
        rest.route("/s90/group/task/batch_by_id", this::batch);
        rest.route("/s90/group/task/change", this::change);
        rest.route("/s90/group/task/member_complete", call -> {
            Store.User user = call.user();
            Task t = task(call);
            if (!t.members.containsKey(user.uid)) {
                throw new Rest.Fail(11605, "你没有权限进行此操作");
            }
            t.members.put(user.uid, 1);
            t.updated = clock.getAsLong();
            standIn.service(ContactService.class).groupNotice(t.groupId, user.uid, "operate", "group_task_complete",
                    "actionCube", user.cube, "taskId", t.id, "content", user.nickname + "完成了群任务：" + t.name);
            return data(user, t);
        });
        rest.route("/s90/group/task/add_member", call -> {
            Store.User user = call.user();
            Task t = own(user, task(call));
            for (long uid : ScheduleService.longs(call.param("memberIds"))) {
                t.members.putIfAbsent(uid, 0);
            }
            t.updated = clock.getAsLong();
            return data(user, t);
        });
        rest.route("/s90/group/task/del_member", call -> {
            Store.User user = call.user();
            Task t = own(user, task(call));
            for (long uid : ScheduleService.longs(call.param("memberIds"))) {
                t.members.remove(uid);
            }
            t.updated = clock.getAsLong();
            return data(user, t);
        });
        rest.route("/s90/group/task/star", call -> {
            Store.User user = call.user();
            Task t = task(call);
            if (!t.starredBy.remove(user.uid)) {
                t.starredBy.add(user.uid);
            }
            t.updated = clock.getAsLong();
            return data(user, t);
        });
        rest.route("/s90/group/task/delete", call -> {
            Store.User user = call.user();
            Task t = own(user, task(call));
            tasks.remove(t.id);
            return data(user, t);
        });
        rest.route("/s90/group/task/timestamp/list", call -> {
            call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tasks", ScheduleService.stamps(ofGroup(call.need("groupId")), "taskId", t -> t.id, "updateTime",
                    t -> t.updated));
            return data;
        });
    }

    private Object create(Rest.Call call) {
        Store.User user = call.user();
        Task t = new Task();
        t.id = String.valueOf(nextId++);
        t.groupId = call.need("groupId");
        t.name = call.need("taskName");
        if (t.name.trim().isEmpty()) {
            throw new Rest.Fail(400, "任务名称不能为空");
        }
        t.desc = call.param("desc");
        t.created = clock.getAsLong();
        t.updated = t.created;
        t.start = call.longParam("startTime", t.created);
        t.end = call.longParam("endTime", 0);
        t.masterId = user.uid;
        for (long uid : ScheduleService.longs(call.param("memberIds"))) {
            t.members.put(uid, 0);
        }
        tasks.put(t.id, t);
        standIn.service(ContactService.class).groupNotice(t.groupId, user.uid, "operate", "add_group_task",
                "groupId", t.groupId, "taskId", t.id);
        return data(user, t);
    }

    private Object change(Rest.Call call) {
        Store.User user = call.user();
        Task t = own(user, task(call));
        if (call.param("taskName") != null && !call.param("taskName").isEmpty()) {
            t.name = call.param("taskName");
        }
        if (call.param("desc") != null) {
            t.desc = call.param("desc");
        }
        t.end = call.longParam("endTime", t.end);
        for (long uid : ScheduleService.longs(call.param("delMemberIds"))) {
            t.members.remove(uid);
        }
        for (long uid : ScheduleService.longs(call.param("addMemberIds"))) {
            t.members.putIfAbsent(uid, 0);
        }
        t.updated = clock.getAsLong();
        return data(user, t);
    }

    /** The group's tasks, newest first, a page of count after nextTaskId. */
    private Object list(Rest.Call call) {
        Store.User user = call.user();
        List<Task> all = ofGroup(call.need("groupId"));
        String after = call.param("nextTaskId");
        int count = call.intParam("count", 50);
        List<Object> page = new ArrayList<>();
        boolean started = after == null || after.isEmpty() || "0".equals(after) || "null".equals(after);
        String next = null;
        for (int i = all.size() - 1; i >= 0; i--) {
            Task t = all.get(i);
            if (!started) {
                started = t.id.equals(after);
                continue;
            }
            if (page.size() == count) {
                next = all.get(i + 1).id;
                break;
            }
            page.add(model(user, t));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", page.size());
        data.put("total", all.size());
        data.put("nextTaskId", next);
        data.put("tasks", page);
        return data;
    }

    private Object batch(Rest.Call call) {
        Store.User user = call.user();
        String groupId = call.need("groupId");
        List<Object> list = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(call.need("taskIds")).getAsJsonArray()) {
            Task t = tasks.get(id.getAsString());
            if (t != null && t.groupId.equals(groupId)) {
                list.add(model(user, t));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", list.size());
        data.put("total", list.size());
        data.put("nextTaskId", null);
        data.put("tasks", list);
        return data;
    }

    private List<Task> ofGroup(String groupId) {
        List<Task> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.groupId.equals(groupId)) {
                list.add(t);
            }
        }
        return list;
    }

    private Task task(Rest.Call call) {
        Task t = tasks.get(call.need("taskId"));
        if (t == null || !t.groupId.equals(call.need("groupId"))) {
            throw new Rest.Fail(204, "任务不存在");
        }
        return t;
    }

    private static Task own(Store.User user, Task t) {
        if (t.masterId != user.uid) {
            throw new Rest.Fail(11605, "你没有权限进行此操作");
        }
        return t;
    }

    private Map<String, Object> data(Store.User user, Task t) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("task", model(user, t));
        return data;
    }

    /** GroupTaskDataModel as the user sees it: the star and the permission (3 creator, 1 member) are the user's. */
    private Map<String, Object> model(Store.User user, Task t) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> members = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : t.members.entrySet()) {
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("userId", e.getKey());
            member.put("complete", e.getValue());
            members.add(member);
        }
        m.put("taskMemberIds", members);
        m.put("endTime", t.end);
        m.put("startTime", t.start);
        m.put("masterId", t.masterId);
        m.put("taskName", t.name);
        m.put("isStar", t.starredBy.contains(user.uid) ? 1 : 0);
        m.put("groupId", t.groupId);
        m.put("taskId", t.id);
        m.put("permission", t.masterId == user.uid ? 3 : 1);
        m.put("createTime", t.created);
        m.put("updateTime", t.updated);
        m.put("desc", t.desc);
        return m;
    }
}
