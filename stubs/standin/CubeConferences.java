// Part of the stand-in program (see StandIn, CubeService, CubeCalls): the conferences of the Cube server's
// CubeSignaling cellet, which group calls and screen shares are (the engine's ConferenceManager2): apply-conference
// makes one (its founder, type, bound group and members), invite-conference tells the online invitees
// (invite-conference with the inviter), reject-conference and close-conference tell the other members,
// query-conference and query-all-conference read them, apply-join-conference answers with the conference. The
// engine's "conference" join and quit commands mark the member and come back (and to the others) as member actions;
// its other commands are relayed (CubeCalls). No media and no SIP numbers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CubeConferences {

    /** A conference: its wire form (members under "member", by cube id). */
    static final class Conference {
        final JsonObject json = new JsonObject();

        String id() {
            return json.get("conferenceId").getAsString();
        }

        JsonObject members() {
            return json.getAsJsonObject("member");
        }

        JsonObject snapshot() {
            json.addProperty("memberSize", members().size());
            return json.deepCopy();
        }
    }

    private final CubeService cube;
    private final Map<String, Conference> conferences = new LinkedHashMap<>();
    private int next = 1;

    CubeConferences(CubeService cube) {
        this.cube = cube;
    }

    /**
     * The conference as the engine reads it (type, founder, bindGroup), with its members by cube id under "member"
     * and their state: "joined", "joinTime", "quitTime", "rejected", "inviteTime"; null when there is none.
     */
    public JsonObject conference(String conferenceId) {
        synchronized (cube.store) {
            Conference c = conferences.get(conferenceId);
            return c == null ? null : c.snapshot();
        }
    }

    /** The ids of the conferences that the account founded or was invited to, oldest first. */
    public List<String> of(String cubeId) {
        synchronized (cube.store) {
            List<String> out = new ArrayList<>();
            for (Conference c : conferences.values()) {
                if (c.members().has(cubeId)) {
                    out.add(c.id());
                }
            }
            return out;
        }
    }

    /** Handles a conference action of CubeSignaling; false when it is none. */
    boolean handle(CubeService.Link link, CubeService.Action a) {
        JsonObject p = a.param();
        String me = link.cube();
        Conference c = conferences.get(CubeService.str(p, "conferenceId"));
        switch (a.name) {
            case "apply-conference": {
                c = apply(me, p);
                link.action("CubeSignaling", "apply-conference-ack", "state", CubeService.state(200, "Ok"),
                        "data", wrap(c, null));
                return true;
            }
            case "invite-conference": {
                if (c == null) {
                    return missing(link, a);
                }
                JsonArray success = new JsonArray();
                JsonArray failure = new JsonArray();
                for (JsonElement e : p.has("invited") ? p.getAsJsonArray("invited") : new JsonArray()) {
                    String invitee = e.getAsString();
                    member(c, invitee).addProperty("inviteTime", cube.now());
                    (cube.linksOf(invitee).isEmpty() ? failure : success).add(invitee);
                }
                for (JsonElement e : success) {
                    tell(e.getAsString(), "invite-conference", wrap(c, me));
                }
                JsonObject data = wrap(c, me);
                data.add("success", success);
                data.add("failure", failure);
                data.add("busy", new JsonArray());
                data.add("vTooLow", new JsonArray());
                link.action("CubeSignaling", "invite-conference-ack", "state", CubeService.state(200, "Ok"), "data", data);
                return true;
            }
            case "reject-conference": {
                if (c == null) {
                    return missing(link, a);
                }
                member(c, me).addProperty("rejected", true);
                tellOthers(c, me, "reject-conference", wrap(c, me));
                link.action("CubeSignaling", "reject-conference-ack", "state", CubeService.state(200, "Ok"),
                        "data", wrap(c, me));
                return true;
            }
            case "close-conference": {
                if (c == null) {
                    return missing(link, a);
                }
                conferences.remove(c.id());
                tellOthers(c, me, "close-conference", wrap(c, me));
                link.action("CubeSignaling", "close-conference-ack", "state", CubeService.state(200, "Ok"),
                        "data", wrap(c, me));
                return true;
            }
            case "query-conference":
            case "apply-join-conference": {
                if (c == null) {
                    return missing(link, a);
                }
                JsonObject data = wrap(c, null);
                data.addProperty("conferenceId", c.id());
                link.action("CubeSignaling", a.name + "-ack", "state", CubeService.state(200, "Ok"), "data", data);
                return true;
            }
            case "query-all-conference": {
                JsonArray list = new JsonArray();
                for (Conference each : conferences.values()) {
                    if (each.members().has(me)) {
                        list.add(each.snapshot());
                    }
                }
                JsonObject data = new JsonObject();
                data.add("conferences", list);
                data.addProperty("count", list.size());
                data.addProperty("index", 0);
                data.addProperty("from", me);
                link.action("CubeSignaling", "query-all-conference-ack", "state", CubeService.state(200, "Ok"), "data", data);
                return true;
            }
            case "conference": {
                String cmd = CubeService.str(p, "cmd");
                if (c == null || !("join".equals(cmd) || "quit".equals(cmd))) {
                    return false;
                }
                JsonObject m = member(c, me);
                m.addProperty("joined", "join".equals(cmd));
                m.addProperty("join".equals(cmd) ? "joinTime" : "quitTime", cube.now());
                m.addProperty("videoEnabled", p.has("video") && p.get("video").getAsBoolean());
                JsonObject action = new JsonObject();
                action.addProperty("name", me);
                JsonArray cmds = new JsonArray();
                cmds.add(cmd);
                action.add("cmd", cmds);
                JsonObject data = wrap(c, null);
                JsonArray actions = new JsonArray();
                actions.add(action);
                data.add("memberActions", actions);
                tellOthers(c, me, "conference", data);
                link.action("CubeSignaling", "conference-ack", "state", CubeService.state(200, "Ok"), "data", data);
                return true;
            }
            default:
                return false;
        }
    }

    private Conference apply(String founder, JsonObject p) {
        Conference c = new Conference();
        JsonObject given = p.has("conference") ? p.getAsJsonObject("conference") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            c.json.add(e.getKey(), e.getValue());
        }
        String id = "c" + (System.currentTimeMillis() % 1000000) + (next++);
        c.json.addProperty("conferenceId", id);
        if (!c.json.has("number")) {
            c.json.addProperty("number", id);
        }
        c.json.addProperty("founder", founder);
        c.json.addProperty("host", founder);
        c.json.addProperty("bindGroup", p.has("bindGroup") ? CubeService.str(p, "bindGroup") : id);
        c.json.addProperty("created", cube.now());
        c.json.add("presenters", new JsonArray());
        c.json.add("member", new JsonObject());
        member(c, founder);
        for (JsonElement e : p.has("cubeIds") ? p.getAsJsonArray("cubeIds") : new JsonArray()) {
            member(c, e.getAsString());
        }
        conferences.put(id, c);
        return c;
    }

    private static JsonObject member(Conference c, String cubeId) {
        if (!c.members().has(cubeId)) {
            JsonObject m = new JsonObject();
            m.addProperty("joined", false);
            c.members().add(cubeId, m);
        }
        return c.members().getAsJsonObject(cubeId);
    }

    private static JsonObject wrap(Conference c, String from) {
        JsonObject data = new JsonObject();
        data.add("conference", c.snapshot());
        if (from != null) {
            data.addProperty("from", from);
        }
        return data;
    }

    private void tellOthers(Conference c, String me, String action, JsonObject data) {
        for (String member : c.members().keySet()) {
            if (!member.equals(me)) {
                tell(member, action, data);
            }
        }
    }

    private void tell(String to, String action, JsonObject data) {
        for (CubeService.Link l : cube.linksOf(to)) {
            l.action("CubeSignaling", action, "state", CubeService.state(200, "Ok"), "data", data);
        }
    }

    private static boolean missing(CubeService.Link link, CubeService.Action a) {
        link.action("CubeSignaling", a.name + "-ack", "state", CubeService.state(404, "No such conference"));
        return true;
    }
}
