// Part of the stand-in program (see StandIn, CubeService): call signalling on the Cube server. P2P calls on
// CubeSignaling are relayed between the two peers with their state kept here: invite (ringing: invite-ack), answer,
// bye (hang up), cancel (a refused or withdrawn call), busy (486 when either side is in another call), offline (480),
// SDP negotiate, ICE candidates and media consults; conferences are CubeConferences'. Actions of the other cellets (whiteboard, remote desktop,
// instructions) that name peers are relayed to them as they came, with the sender added. No media.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CubeCalls {

    /** A P2P call between two accounts. */
    static final class Call {
        String caller;
        String callee;
        boolean answered;
    }

    private final CubeService cube;
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final CubeConferences conferences;

    CubeCalls(CubeService cube) {
        this.cube = cube;
        this.conferences = new CubeConferences(cube);
    }

    /** The conferences (group calls, screen shares). */
    public CubeConferences conferences() {
        return conferences;
    }

    /** The peer that the account is in a call (or a ringing one) with; null when none. */
    public String peerOf(String account) {
        synchronized (cube.store) {
            Call c = calls.get(account);
            return c == null ? null : (account.equals(c.caller) ? c.callee : c.caller);
        }
    }

    /** Whether the account's call was answered. */
    public boolean answered(String account) {
        synchronized (cube.store) {
            Call c = calls.get(account);
            return c != null && c.answered;
        }
    }

    void handle(CubeService.Link link, CubeService.Action a) {
        if ("CubeSignaling".equals(a.cellet) && (p2p(link, a) || conferences.handle(link, a))) {
            return;
        }
        relay(link, a);
    }

    private boolean p2p(CubeService.Link link, CubeService.Action a) {
        JsonObject p = a.param();
        String me = link.cube();
        switch (a.name) {
            case "invite": {
                String callee = CubeService.str(p, "callee");
                if (cube.linksOf(callee).isEmpty()) {
                    fail(link, "invite-ack", 480, "Temporarily unavailable");
                } else if (calls.containsKey(me) || calls.containsKey(callee)) {
                    fail(link, "invite-ack", 486, "Busy here");
                } else {
                    Call c = new Call();
                    c.caller = me;
                    c.callee = callee;
                    calls.put(me, c);
                    calls.put(callee, c);
                    JsonObject data = new JsonObject();
                    data.addProperty("caller", me);
                    data.addProperty("callerData", display(link.user));
                    data.addProperty("ICEServers", p.has("ICEServers") ? CubeService.str(p, "ICEServers") : "[]");
                    data.addProperty("sdp", CubeService.str(p, "sdp"));
                    send(callee, "invite", data);
                    JsonObject ack = new JsonObject();
                    ack.addProperty("callee", callee);
                    Store.User u = cube.store.userByCube(callee);
                    ack.addProperty("calleeData", display(u));
                    link.action("CubeSignaling", "invite-ack", "state", CubeService.state(200, "Ok"), "data", ack);
                }
                return true;
            }
            case "answer": {
                Call c = calls.get(me);
                String caller = CubeService.str(p, "caller");
                if (c == null || !me.equals(c.callee) || !caller.equals(c.caller)) {
                    fail(link, "answer-ack", 404, "No such call");
                    return true;
                }
                c.answered = true;
                JsonObject data = new JsonObject();
                data.addProperty("callee", me);
                data.addProperty("sdp", CubeService.str(p, "sdp"));
                send(caller, "answer", data);
                JsonObject ack = new JsonObject();
                ack.addProperty("caller", caller);
                link.action("CubeSignaling", "answer-ack", "state", CubeService.state(200, "Ok"), "data", ack);
                return true;
            }
            case "bye":
            case "cancel": {
                String peer = CubeService.str(p, "call");
                Call c = calls.get(me);
                if (c != null && (peer.equals(c.caller) || peer.equals(c.callee))) {
                    calls.remove(c.caller);
                    calls.remove(c.callee);
                    JsonObject data = new JsonObject();
                    data.addProperty("call", me);
                    if (p.has("code")) {
                        data.add("code", p.get("code"));
                        data.add("desc", p.get("desc"));
                    }
                    send(peer, a.name, data);
                }
                link.action("CubeSignaling", a.name + "-ack", "state", CubeService.state(200, "Ok"), "data", new JsonObject());
                return true;
            }
            case "candidate":
            case "consult": {
                String peer = CubeService.str(p, "peer");
                JsonObject data = p.deepCopy();
                data.addProperty("peer", me);
                send(peer, a.name, data);
                link.action("CubeSignaling", a.name + "-ack", "state", CubeService.state(200, "Ok"), "data", new JsonObject());
                return true;
            }
            case "negotiate": {
                String peer = CubeService.str(p, "callee");
                JsonObject data = new JsonObject();
                data.addProperty("callee", me);
                data.addProperty("sdp", CubeService.str(p, "sdp"));
                data.addProperty("iceServers", CubeService.str(p, "ICEServers"));
                data.addProperty("type", CubeService.str(p, "type"));
                send(peer, "negotiate", data);
                link.action("CubeSignaling", "negotiate-ack", "state", CubeService.state(200, "Ok"));
                return true;
            }
            case "try-reinvite":
                link.action("CubeSignaling", "try-reinvite-ack", "state", CubeService.state(200, "Ok"), "data", new JsonObject());
                return true;
            default:
                return false;
        }
    }

    /** A link went away: its peer hears a bye (or a cancel while ringing). */
    void gone(CubeService.Link link) {
        String me = link.cube();
        Call c = calls.get(me);
        if (c == null || !cube.linksOf(me).isEmpty()) {
            return;
        }
        calls.remove(c.caller);
        calls.remove(c.callee);
        String peer = me.equals(c.caller) ? c.callee : c.caller;
        JsonObject data = new JsonObject();
        data.addProperty("call", me);
        send(peer, c.answered ? "bye" : "cancel", data);
    }

    /** Relays an action of another cellet to the peers that it names. */
    private void relay(CubeService.Link link, CubeService.Action a) {
        JsonObject p = a.param();
        List<String> to = new ArrayList<>();
        for (String key : new String[]{"peer", "callee", "caller", "target", "to", "receiver", "invitee", "cubeId"}) {
            if (p.has(key) && p.get(key).isJsonPrimitive()) {
                to.add(p.get(key).getAsString());
            }
        }
        for (String key : new String[]{"members", "invites", "receivers", "peers"}) {
            if (p.has(key) && p.get(key).isJsonArray()) {
                for (JsonElement e : p.getAsJsonArray(key)) {
                    to.add(e.isJsonPrimitive() ? e.getAsString() : CubeService.str(e.getAsJsonObject(), "cubeId"));
                }
            }
        }
        JsonObject data = p.deepCopy();
        data.addProperty("from", link.cube());
        for (String peer : to) {
            if (!peer.equals(link.cube())) {
                for (CubeService.Link l : cube.linksOf(peer)) {
                    l.action(a.cellet, a.name, "state", CubeService.state(200, "Ok"), "data", data);
                }
            }
        }
        link.action(a.cellet, a.name + "-ack", "state", CubeService.state(200, "Ok"), "data", p);
    }

    private void send(String to, String action, JsonObject data) {
        for (CubeService.Link l : cube.linksOf(to)) {
            l.action("CubeSignaling", action, "state", CubeService.state(200, "Ok"), "data", data);
        }
    }

    private static void fail(CubeService.Link link, String ack, int code, String desc) {
        JsonObject reason = new JsonObject();
        reason.addProperty("code", code);
        JsonObject data = new JsonObject();
        data.add("reason", reason);
        link.action("CubeSignaling", ack, "state", CubeService.state(code, desc), "data", data);
    }

    private static String display(Store.User user) {
        JsonObject o = new JsonObject();
        o.addProperty("displayName", user == null ? "" : user.nickname);
        return o.toString();
    }
}
