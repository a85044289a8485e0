// Part of the stand-in program (see StandIn, CubeService): the Cube server's groups and their members, which group
// messages are relayed to. The engine's group actions on CubeMaster (create-group, add-member, remove-member,
// delete-group, get-group, query-groups) keep their own; the app's groups and members are the REST stand-in's
// (ContactService.groupMembers, by the group's cube id).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CubeGroups {

    private final CubeService cube;
    private final Map<String, Set<String>> members = new LinkedHashMap<>();
    private final Map<String, JsonObject> details = new LinkedHashMap<>();
    private int next = 1;

    CubeGroups(CubeService cube) {
        this.cube = cube;
    }

    /** Sets the members (cube ids) of a group, as the REST side keeps them. */
    public void setMembers(String groupId, List<String> cubes) {
        synchronized (cube.store) {
            members.put(groupId, new LinkedHashSet<>(cubes));
        }
    }

    public List<String> members(String groupId) {
        synchronized (cube.store) {
            Set<String> all = new LinkedHashSet<>(members.getOrDefault(groupId, new LinkedHashSet<>()));
            for (long uid : cube.contacts().groupMembers(groupId)) {
                Store.User u = cube.store.userById(uid);
                if (u != null) {
                    all.add(u.cube);
                }
            }
            return new ArrayList<>(all);
        }
    }

    boolean isGroup(String id) {
        synchronized (cube.store) {
            return members.containsKey(id) || !cube.contacts().groupMembers(id).isEmpty();
        }
    }

    /** Handles a group action of CubeMaster; false when it is none. */
    boolean handle(CubeService.Link link, CubeService.Action a) {
        if (!"CubeMaster".equals(a.cellet)) {
            return false;
        }
        JsonObject p = a.param();
        JsonObject g = p.has("group") && p.get("group").isJsonObject() ? p.getAsJsonObject("group") : new JsonObject();
        String name = CubeService.str(g, "name");
        switch (a.name) {
            case "create-group": {
                String id = "g" + (100000 + next++);
                Set<String> set = new LinkedHashSet<>(list(g.getAsJsonArray("members")));
                set.add(link.cube());
                members.put(id, set);
                JsonObject d = new JsonObject();
                d.addProperty("name", id);
                d.addProperty("displayName", CubeService.str(g, "displayName"));
                d.addProperty("founder", link.cube());
                d.addProperty("created", cube.now());
                d.add("masters", g.has("masters") ? g.get("masters") : new JsonArray());
                details.put(id, d);
                tell(id, "create-group", "create-group-ack", link);
                return true;
            }
            case "add-member":
            case "remove-member": {
                Set<String> set = members.get(name);
                if (set == null) {
                    link.action("CubeMaster", a.name + "-ack", "state", CubeService.state(404, "No such group"));
                    return true;
                }
                List<String> who = list(g.getAsJsonArray("members"));
                if ("add-member".equals(a.name)) {
                    set.addAll(who);
                    tell(name, a.name, a.name + "-ack", link);
                } else {
                    tell(name, a.name, a.name + "-ack", link);
                    set.removeAll(who);
                }
                return true;
            }
            case "delete-group":
                if (members.containsKey(name)) {
                    tell(name, "delete-group", "delete-group-ack", link);
                    members.remove(name);
                    details.remove(name);
                }
                return true;
            case "get-group":
                link.action("CubeMaster", "get-group-ack", "state", CubeService.state(200, "Ok"), "data", json(name));
                return true;
            case "query-groups": {
                JsonArray list = new JsonArray();
                for (String id : members.keySet()) {
                    if (members.get(id).contains(link.cube())) {
                        list.add(json(id));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("groups", list);
                link.action("CubeMaster", "query-groups-ack", "state", CubeService.state(200, "Ok"), "data", d);
                return true;
            }
            default:
                return false;
        }
    }

    private void tell(String id, String action, String ack, CubeService.Link by) {
        JsonObject data = json(id);
        by.action("CubeMaster", ack, "state", CubeService.state(200, "Ok"), "data", data);
        for (String m : members.get(id)) {
            for (CubeService.Link l : cube.linksOf(m)) {
                if (l != by) {
                    l.action("CubeMaster", action, "state", CubeService.state(200, "Ok"), "data", data);
                }
            }
        }
    }

    private JsonObject json(String id) {
        JsonObject d = details.containsKey(id) ? details.get(id).deepCopy() : new JsonObject();
        d.addProperty("name", id);
        JsonArray list = new JsonArray();
        for (String m : members.getOrDefault(id, new LinkedHashSet<>())) {
            list.add(m);
        }
        d.add("members", list);
        return d;
    }

    private static List<String> list(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
