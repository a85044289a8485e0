// Part of the stand-in program (see StandIn): the Cube server. It speaks the framing of net.norvatix.talk (each
// frame a 4-byte big-endian length and that many bytes of UTF-8 JSON: call/contacted, hangup, heartbeat and dialogue
// frames whose dialect is an ActionDialect) at StandIn.ports.cube (0 = a free port), and keeps its state in memory:
// - CubeMaster: login with the licence token that apply/license issued (Store.userByLicenceToken), who is online
//   and each account's devices, sleep/wakeup, logout;
// - CubeMessaging: P2P and group messages relayed to online receivers (notify, then their pull) and held for the
//   offline ones until they log in; receipts and read marks, recall, forward, delete, history and search; the
//   notices of friend and group changes that the REST stand-in makes (notice: custom messages whose "operate" header
//   names the change), relayed and held as other messages are;
// - CubeSignaling and the engine's other cellets: call signalling relayed between peers (CubeCalls);
// - HTTP on the REST server: the file storage that file messages upload to and download from, and the message
//   sync queries (CubeFiles).
// Groups and their members: the REST stand-in's (ContactService) and the engine's own group actions (CubeGroups).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CubeService implements StandIn.Service {

    /** One TCP link of a client (an engine or a test's talk client). */
    public final class Link {
        final Socket socket;
        final DataOutputStream out;
        /** The account logged in through this link; null before login. */
        public Store.User user;
        /** The tag that the login gave it (the HTTP sync queries name it). */
        public String tag;
        public JsonObject device = new JsonObject();

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public String cube() {
            return user == null ? null : user.cube;
        }

        void send(JsonObject frame) {
            byte[] b = frame.toString().getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    out.writeInt(b.length);
                    out.write(b);
                    out.flush();
                } catch (IOException gone) {
                    close();
                }
            }
        }

        /** Sends an action of the cellet with its params (name, value, name, value, ...). */
        public void action(String cellet, String action, Object... params) {
            JsonObject dialect = new JsonObject();
            dialect.addProperty("name", "ActionDialect");
            dialect.addProperty("action", action);
            JsonArray list = new JsonArray();
            for (int i = 0; i + 1 < params.length; i += 2) {
                list.add(param((String) params[i], params[i + 1]));
            }
            dialect.add("params", list);
            JsonObject frame = new JsonObject();
            frame.addProperty("type", "dialogue");
            frame.addProperty("cellet", cellet);
            frame.addProperty("tag", TAG);
            frame.add("dialect", dialect);
            if (TRACE) {
                store.log("Cube -> " + cube() + " " + cellet + " " + action + " " + list);
            }
            send(frame);
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    /** An action that a client sent: its cellet, name and params. */
    public static final class Action {
        public final String cellet;
        public final String name;
        public final Map<String, JsonElement> params = new LinkedHashMap<>();

        Action(String cellet, JsonObject dialect) {
            this.cellet = cellet;
            this.name = dialect.has("action") ? dialect.get("action").getAsString() : "";
            if (dialect.has("params")) {
                for (JsonElement p : dialect.getAsJsonArray("params")) {
                    JsonObject o = p.getAsJsonObject();
                    params.put(o.get("name").getAsString(), o.get("value"));
                }
            }
        }

        /** The "param" object that most actions carry (NucleusManager.sendAction). */
        public JsonObject param() {
            JsonElement e = params.get("param");
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    static final String TAG = "cube-standin";
    /** -Dstandin.cube_trace=true prints each action that the Cube server gets and sends. */
    static final boolean TRACE = Boolean.getBoolean("standin.cube_trace");
    static final String[] CELLETS = {"CubeSignaling", "CubeMessaging", "CubeMaster", "CubeInstruction",
            "CubeRDServer", "CubeWhiteboard", "SmartConference"};

    private StandIn standIn;
    Store store;
    private ServerSocket server;
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    private int linkCount;
    /** Every message the server took, by serial number (the history and the sync read it). */
    final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    /** Messages held per account until its next pull. */
    final Map<String, List<JsonObject>> held = new LinkedHashMap<>();
    /** Read marks: account -> session -> the time up to which it read. */
    final Map<String, Map<String, Long>> readMarks = new LinkedHashMap<>();
    private long lastTime;
    private long lastSn;
    final CubeCalls calls = new CubeCalls(this);
    final CubeGroups groups = new CubeGroups(this);
    final CubeFiles files = new CubeFiles(this);
    /** The ICEServers entry of a login ack; null leaves the entry out. */
    public volatile String iceServers = "[]";

    @Override
    public void start(StandIn standIn) throws IOException {
        this.standIn = standIn;
        this.store = standIn.store;
        server = new ServerSocket(standIn.ports.cube, 50, InetAddress.getByName("127.0.0.1"));
        files.register(standIn.rest);
        Thread acceptor = new Thread(this::accept, "cube-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        store.log("Cube server at 127.0.0.1:" + port() + " (files and sync on the REST server)");
    }

    @Override
    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closed
        }
        dropLinks();
    }

    /** The call signalling state. */
    public CubeCalls calls() {
        return calls;
    }

    /** The file storage (CubeFiles). */
    public CubeFiles files() {
        return files;
    }

    ContactService contacts() {
        return standIn.service(ContactService.class);
    }

    /** The TCP port that a licence's CubeServer.TCPPort names. */
    public int port() {
        return server.getLocalPort();
    }

    /** The port of the HTTP side (CubeServer.HTTPPort and StorageServer.HTTPPort of a licence). */
    public int httpPort() {
        return standIn.rest.port();
    }

    /** How many links were accepted so far. */
    public int linkCount() {
        return linkCount;
    }

    /** The dialect bodies of the dialogue frames with this action that clients sent. */
    public List<JsonObject> dialects(String action) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : frames) {
            JsonObject d = f.getAsJsonObject("dialect");
            if (d != null && d.has("action") && action.equals(d.get("action").getAsString())) {
                out.add(d);
            }
        }
        return out;
    }

    /** Whether the account is logged in on some link. */
    public boolean online(String cube) {
        synchronized (store) {
            return !linksOf(cube).isEmpty();
        }
    }

    /** The messages held for the account until it pulls (offline delivery). */
    public List<JsonObject> heldFor(String cube) {
        synchronized (store) {
            return new ArrayList<>(held.getOrDefault(cube, new ArrayList<>()));
        }
    }

    /** The messages that the server took, in order. */
    public List<JsonObject> messages() {
        synchronized (store) {
            return new ArrayList<>(messages.values());
        }
    }

    /** Drops every open link, as a server going away would. */
    public void dropLinks() {
        for (Link link : links) {
            link.close();
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                Link link = new Link(s);
                synchronized (this) {
                    links.add(link);
                    linkCount++;
                }
                Thread t = new Thread(() -> serve(link), "cube-link");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
            // server closed
        }
    }

    private void serve(Link link) {
        try {
            DataInputStream in = new DataInputStream(link.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                if (length < 0 || length > 16 * 1024 * 1024) {
                    break;
                }
                byte[] b = new byte[length];
                in.readFully(b);
                JsonObject frame = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
                frames.add(frame);
                handle(link, frame);
            }
        } catch (Exception ended) {
            // the link closed
        } finally {
            link.close();
            links.remove(link);
            synchronized (store) {
                if (link.user != null) {
                    calls.gone(link);
                }
            }
        }
    }

    private void handle(Link link, JsonObject frame) {
        String type = frame.has("type") ? frame.get("type").getAsString() : "";
        if ("call".equals(type)) {
            for (JsonElement cellet : frame.getAsJsonArray("cellets")) {
                JsonObject contacted = new JsonObject();
                contacted.addProperty("type", "contacted");
                contacted.addProperty("cellet", cellet.getAsString());
                contacted.addProperty("tag", TAG);
                link.send(contacted);
            }
        } else if ("heartbeat".equals(type)) {
            JsonObject beat = new JsonObject();
            beat.addProperty("type", "heartbeat");
            beat.addProperty("tag", TAG);
            link.send(beat);
        } else if ("dialogue".equals(type) && frame.has("dialect")) {
            JsonObject dialect = frame.getAsJsonObject("dialect");
            if (!"ActionDialect".equals(dialect.has("name") ? dialect.get("name").getAsString() : "")) {
                return;
            }
            Action action = new Action(frame.get("cellet").getAsString(), dialect);
            if (TRACE) {
                store.log("Cube <- " + link.cube() + " " + action.cellet + " " + action.name + " " + action.params);
            }
            synchronized (store) {
                try {
                    dispatch(link, action);
                } catch (RuntimeException e) {
                    store.log("Cube: " + action.cellet + " " + action.name + " failed: " + e);
                }
            }
        }
    }

    private void dispatch(Link link, Action a) {
        if ("CubeMaster".equals(a.cellet) && "login".equals(a.name)) {
            login(link, a.param());
            return;
        }
        if (link.user == null) {
            // Nothing but login before login.
            link.action(a.cellet, a.name + "-ack", "state", state(401, "Unauthorized"));
            return;
        }
        switch (a.cellet) {
            case "CubeMaster":
                if (!groups.handle(link, a)) {
                    master(link, a);
                }
                break;
            case "CubeMessaging":
                messaging(link, a);
                break;
            default:
                calls.handle(link, a);
        }
    }

    // ---- CubeMaster: accounts, devices, who is online ----

    private void login(Link link, JsonObject p) {
        String name = str(p, "name");
        String token = p.has("token") ? str(p, "token") : str(p, "password");
        Store.User user = store.userByLicenceToken(token);
        if (user == null || !user.cube.equals(name)) {
            store.log("Cube login refused for " + name);
            link.action("CubeMaster", "login-ack", "state", state(411, "Token illegal"));
            return;
        }
        link.user = user;
        link.tag = store.randomHex(8);
        tags.put(link.tag, user);
        link.device = p.has("device") && p.get("device").isJsonObject() ? p.getAsJsonObject("device") : new JsonObject();
        if (!link.device.has("deviceId")) {
            link.device.addProperty("deviceId", link.tag);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", "1");
        data.addProperty("token", store.randomHex(16));
        data.addProperty("timestamp", now());
        data.addProperty("tag", link.tag);
        data.add("device", devices(user.cube, link.device));
        if (iceServers != null) {
            data.addProperty("ICEServers", iceServers);
        }
        link.action("CubeMaster", "login-ack", "state", state(200, "Ok"), "data", data);
        store.log("Cube login " + user.cube + " (" + user.mobile + ")");
        for (Link other : linksOf(user.cube)) {
            if (other != link) {
                JsonObject d = new JsonObject();
                d.add("device", devices(user.cube, link.device));
                other.action("CubeMaster", "login", "data", d);
            }
        }
        if (!held.getOrDefault(user.cube, new ArrayList<>()).isEmpty()) {
            link.action("CubeMessaging", "notify", "data", new JsonObject());
        }
    }

    private void master(Link link, Action a) {
        JsonObject p = a.param();
        switch (a.name) {
            case "logout": {
                String cube = link.cube();
                JsonObject device = link.device;
                link.user = null;
                link.action("CubeMaster", "logout-ack", "state", state(200, "Ok"));
                for (Link other : linksOf(cube)) {
                    JsonObject d = new JsonObject();
                    d.add("device", devices(cube, device));
                    other.action("CubeMaster", "logout", "data", d);
                }
                break;
            }
            case "query-device": {
                String cube = str(p, "name");
                JsonObject device = new JsonObject();
                device.addProperty("name", cube);
                device.add("onlineDevices", devices(cube, null).getAsJsonArray("onlineDevices"));
                JsonObject data = new JsonObject();
                data.add("device", device);
                link.action("CubeMaster", "query-device-ack", "state", state(200, "Ok"), "data", data);
                break;
            }
            case "query-device-by-id": {
                String id = str(p, "deviceId");
                for (Link l : links) {
                    if (l.user != null && id.equals(str(l.device, "deviceId"))) {
                        JsonObject data = new JsonObject();
                        data.add("device", l.device);
                        link.action("CubeMaster", "query-device-by-id-ack", "state", state(200, "Ok"), "data", data);
                        return;
                    }
                }
                link.action("CubeMaster", "query-device-by-id-ack", "state", state(404, "No such device"));
                break;
            }
            case "sleep":
            case "wakeup":
            case "location":
                link.action("CubeMaster", a.name + "-ack", "state", state(200, "Ok"));
                break;
            default:
                // chb-ack and the rest need no answer
        }
    }

    /** {name, fromDevice, onlineDevices} of the account's logged-in links. */
    private JsonObject devices(String cube, JsonObject from) {
        JsonObject d = new JsonObject();
        d.addProperty("name", cube);
        if (from != null) {
            d.add("fromDevice", from);
        }
        JsonArray online = new JsonArray();
        for (Link l : linksOf(cube)) {
            online.add(l.device);
        }
        d.add("onlineDevices", online);
        return d;
    }

    /** The links on which the account is logged in. */
    List<Link> linksOf(String cube) {
        List<Link> out = new ArrayList<>();
        for (Link l : links) {
            if (cube != null && cube.equals(l.cube())) {
                out.add(l);
            }
        }
        return out;
    }

    /** The account whose login gave this tag. */
    Store.User userByTag(String tag) {
        synchronized (store) {
            return tag == null ? null : tags.get(tag);
        }
    }

    private final Map<String, Store.User> tags = new LinkedHashMap<>();

    // ---- CubeMessaging ----

    private void messaging(Link link, Action a) {
        JsonObject p = a.param();
        String me = link.cube();
        switch (a.name) {
            case "push":
                push(link, p);
                break;
            case "pull": {
                List<JsonObject> mine = held.remove(me);
                JsonObject data = new JsonObject();
                data.add("messages", array(mine == null ? new ArrayList<>() : mine));
                data.addProperty("remaining", 0);
                link.action("CubeMessaging", "pull-ack", "state", state(200, "Ok"), "data", data);
                break;
            }
            case "recall": {
                JsonObject m = messages.get(p.get("sn").getAsLong());
                if (m == null || !me.equals(sender(m))) {
                    link.action("CubeMessaging", "recall-ack", "state", state(1101, "Message does not exist"));
                    return;
                }
                m.addProperty("recall", now());
                m.addProperty("recalled", true);
                JsonObject data = new JsonObject();
                data.add("message", m);
                link.action("CubeMessaging", "recall-ack", "state", state(200, "Ok"), "data", data);
                for (String to : receivers(m)) {
                    for (Link l : linksOf(to)) {
                        l.action("CubeMessaging", "recall", "state", state(200, "Ok"), "data", m);
                    }
                }
                break;
            }
            case "forward":
                forward(link, p);
                break;
            case "receipt-all":
                receiptAll(link, p);
                break;
            case "receipt-offline": {
                JsonArray sns = new JsonArray();
                long at = 0;
                if (p.has("sns")) {
                    for (JsonElement e : p.getAsJsonArray("sns")) {
                        JsonObject m = messages.get(e.getAsLong());
                        if (m != null && m.has("receipted") && m.get("receipted").getAsBoolean()) {
                            sns.add(e.getAsLong());
                            at = Math.max(at, m.has("receiptTimestamp") ? m.get("receiptTimestamp").getAsLong() : 0);
                        }
                    }
                }
                JsonArray receipts = new JsonArray();
                if (sns.size() > 0) {
                    JsonObject r = new JsonObject();
                    r.add("sns", sns);
                    r.addProperty("receiptTimestamp", at);
                    receipts.add(r);
                }
                JsonObject data = new JsonObject();
                data.add("receipts", receipts);
                link.action("CubeMessaging", "receipt-offline-ack", "state", state(200, "Ok"), "data", data);
                break;
            }
            case "history": {
                String conversation = str(p, "conversation");
                long before = p.has("timestamp") ? p.get("timestamp").getAsLong() : 0;
                int max = p.has("max") ? p.get("max").getAsInt() : 20;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject m : messages.values()) {
                    if (inConversation(m, me, conversation) && (before <= 0 || timestamp(m) < before)) {
                        found.add(m);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("messages", array(found.subList(Math.max(0, found.size() - max), found.size())));
                data.addProperty("conversation", conversation);
                data.addProperty("timestamp", before);
                data.addProperty("max", max);
                link.action("CubeMessaging", "history-ack", "state", state(200, "Ok"), "data", data);
                break;
            }
            case "search-msg": {
                JsonObject m = messages.get(p.get("sn").getAsLong());
                if (m == null || !visibleTo(m, me)) {
                    link.action("CubeMessaging", "search-msg-ack", "state", state(1101, "Message does not exist"));
                } else {
                    link.action("CubeMessaging", "search-msg-ack", "state", state(200, "Ok"), "data", m);
                }
                break;
            }
            case "accept": {
                JsonObject m = messages.get(p.get("sn").getAsLong());
                if (m == null || !visibleTo(m, me) || !m.has("file")) {
                    link.action("CubeMessaging", "accept-ack", "state", state(1101, "Message does not exist"));
                } else {
                    link.action("CubeMessaging", "accept-ack", "state", state(200, "Ok"), "message", m);
                }
                break;
            }
            case "delete":
                link.action("CubeMessaging", "delete-ack", "state", state(200, "Ok"));
                break;
            case "update-top": {
                // a contact pinned or unpinned: the ack carries the contact's name, top and when it changed
                JsonObject contact = p.deepCopy();
                contact.addProperty("topTimestamp", System.currentTimeMillis());
                link.action("CubeMessaging", "update-top-ack", "state", state(200, "Ok"), "data", contact);
                break;
            }
            default:
                link.action("CubeMessaging", a.name + "-ack", "state", state(200, "Ok"));
        }
    }

    private void push(Link link, JsonObject m) {
        String me = link.cube();
        JsonObject from = m.has("from") && m.get("from").isJsonObject() ? m.getAsJsonObject("from") : new JsonObject();
        from.addProperty("name", me);
        m.add("from", from);
        long time = now();
        JsonObject t = m.has("time") && m.get("time").isJsonObject() ? m.getAsJsonObject("time") : new JsonObject();
        t.addProperty("timestamp", time);
        t.addProperty("receive", time);
        t.addProperty("update", time);
        m.add("time", t);
        m.remove("status");
        m.remove("direction");
        m.remove("pulled");
        if (m.has("file")) {
            JsonObject file = m.getAsJsonObject("file");
            file.remove("filePath");
            file.remove("thumbPath");
            if (file.has("url") && !file.has("thumb")) {
                file.add("thumb", file.get("url"));
            }
        }
        long sn = m.get("sn").getAsLong();
        List<String> to = receivers(m);
        if (to.isEmpty()) {
            link.action("CubeMessaging", "push-ack", "state", state(400, "No receiver"), "data", m);
            return;
        }
        // a push sent again (its ack came late) is acknowledged again but delivered once
        boolean again = messages.containsKey(sn);
        messages.put(sn, m);
        link.action("CubeMessaging", "push-ack", "state", state(200, "Ok"), "data", m);
        if (!again) {
            deliver(m, to);
        }
    }

    /** Holds the message for each receiver and tells those online to pull it. */
    void deliver(JsonObject m, List<String> to) {
        for (String cube : to) {
            held.computeIfAbsent(cube, k -> new ArrayList<>()).add(m);
            for (Link l : linksOf(cube)) {
                l.action("CubeMessaging", "notify", "data", new JsonObject());
            }
        }
    }

    /**
     * Sends a notice (a custom message whose headers, name and value in turn, say what changed) from the actor: one
     * P2P message to each of the accounts, or one group message to the group's members when a group is given; never
     * to the actor. Held and delivered as other messages are; not one that a client sent, so not in messages.
     */
    public void notice(String actor, String group, Collection<String> to, String... headers) {
        synchronized (store) {
            for (String receiver : group.isEmpty() ? to : List.of(group)) {
                if (receiver.equals(actor)) {
                    continue;
                }
                JsonObject m = new JsonObject();
                m.addProperty("type", "custom");
                m.addProperty("sn", newSn());
                JsonObject from = new JsonObject();
                from.addProperty("name", actor);
                m.add("from", from);
                JsonObject t = new JsonObject();
                t.addProperty("name", receiver);
                m.add("to", t);
                m.addProperty("group", group);
                long time = now();
                JsonObject times = new JsonObject();
                times.addProperty("send", time);
                times.addProperty("receive", time);
                times.addProperty("timestamp", time);
                times.addProperty("update", time);
                m.add("time", times);
                JsonObject header = new JsonObject();
                for (int i = 0; i + 1 < headers.length; i += 2) {
                    header.addProperty(headers[i], headers[i + 1]);
                }
                m.add("header", header);
                deliver(m, receivers(m));
            }
        }
    }

    private void forward(Link link, JsonObject p) {
        String me = link.cube();
        for (JsonElement snEl : p.getAsJsonArray("sns")) {
            JsonObject source = messages.get(snEl.getAsLong());
            if (source == null && p.has("message")) {
                for (JsonElement e : p.getAsJsonArray("message")) {
                    if (e.getAsJsonObject().get("sn").getAsLong() == snEl.getAsLong()) {
                        source = e.getAsJsonObject();
                    }
                }
            }
            if (source == null || !(visibleTo(source, me) || me.equals(sender(source)))) {
                link.action("CubeMessaging", "forward-ack", "state", state(1101, "Message does not exist"));
                continue;
            }
            JsonArray sent = new JsonArray();
            for (JsonElement r : p.getAsJsonArray("receivers")) {
                String receiver = r.getAsString();
                JsonObject copy = source.deepCopy();
                copy.remove("recall");
                copy.remove("recalled");
                copy.remove("receipted");
                copy.remove("receiptTimestamp");
                copy.addProperty("sn", newSn());
                JsonObject from = new JsonObject();
                from.addProperty("name", me);
                from.addProperty("displayName", link.user.nickname);
                copy.add("from", from);
                JsonObject to = new JsonObject();
                to.addProperty("name", receiver);
                copy.add("to", to);
                boolean group = groups.isGroup(receiver);
                copy.addProperty("group", group ? receiver : "");
                if (p.has("header") && p.get("header").isJsonObject()) {
                    copy.add("header", p.getAsJsonObject("header"));
                }
                long time = now();
                JsonObject t = new JsonObject();
                t.addProperty("send", p.has("sendTimestamp") ? p.get("sendTimestamp").getAsLong() : time);
                t.addProperty("receive", time);
                t.addProperty("timestamp", time);
                t.addProperty("update", time);
                copy.add("time", t);
                messages.put(copy.get("sn").getAsLong(), copy);
                sent.add(copy);
                deliver(copy, receivers(copy));
            }
            JsonObject data = new JsonObject();
            data.add("source", source);
            data.add("messages", sent);
            data.add("failures", new JsonArray());
            link.action("CubeMessaging", "forward-ack", "state", state(200, "Ok"), "data", data);
        }
    }

    /** Read marks: the reader's sessions read up to a time; the P2P senders learn which of theirs were read. */
    private void receiptAll(Link link, JsonObject p) {
        String me = link.cube();
        long at = now();
        for (JsonElement e : p.getAsJsonArray("sessions")) {
            JsonObject s = e.getAsJsonObject();
            String session = str(s, "sessionId");
            long upTo = s.has("timestamp") ? s.get("timestamp").getAsLong() : at;
            readMarks.computeIfAbsent(me, k -> new LinkedHashMap<>()).merge(session, upTo, Math::max);
            JsonArray sns = new JsonArray();
            for (JsonObject m : messages.values()) {
                if (inConversation(m, me, session) && !me.equals(sender(m)) && timestamp(m) <= upTo
                        && !(m.has("receipted") && m.get("receipted").getAsBoolean()) && !groups.isGroup(session)) {
                    m.addProperty("receipted", true);
                    m.addProperty("receiptTimestamp", at);
                    sns.add(m.get("sn").getAsLong());
                }
            }
            JsonObject ack = new JsonObject();
            ack.addProperty("sessionId", session);
            ack.addProperty("timestamp", upTo);
            ack.addProperty("receiptTimestamp", at);
            ack.add("device", link.device);
            link.action("CubeMessaging", "receipt-all-ack", "state", state(200, "Ok"), "data", ack);
            if (sns.size() > 0) {
                JsonObject receipt = new JsonObject();
                receipt.add("sns", sns);
                receipt.addProperty("receiptTimestamp", at);
                receipt.add("device", link.device);
                for (Link l : linksOf(session)) {
                    l.action("CubeMessaging", "receipt", "state", state(200, "Ok"), "data", receipt);
                }
            }
        }
    }

    // ---- messages ----

    static String sender(JsonObject m) {
        return m.has("from") ? str(m.getAsJsonObject("from"), "name") : "";
    }

    static String groupOf(JsonObject m) {
        if (!m.has("group") || m.get("group").isJsonNull()) {
            return "";
        }
        JsonElement g = m.get("group");
        return g.isJsonObject() ? str(g.getAsJsonObject(), "groupId") : g.getAsString();
    }

    static long timestamp(JsonObject m) {
        JsonObject t = m.getAsJsonObject("time");
        return t != null && t.has("timestamp") ? t.get("timestamp").getAsLong() : 0;
    }

    /** Who gets the message: the P2P receiver, or the group's members (only "tos" when it names some) but the sender. */
    List<String> receivers(JsonObject m) {
        List<String> out = new ArrayList<>();
        String group = groupOf(m);
        if (!group.isEmpty()) {
            List<String> only = new ArrayList<>();
            if (m.has("tos")) {
                for (JsonElement e : m.getAsJsonArray("tos")) {
                    only.add(e.getAsString());
                }
            }
            for (String member : groups.members(group)) {
                if (!member.equals(sender(m)) && (only.isEmpty() || only.contains(member))) {
                    out.add(member);
                }
            }
        } else if (m.has("to")) {
            String to = str(m.getAsJsonObject("to"), "name");
            if (!to.isEmpty()) {
                out.add(to);
            }
        }
        return out;
    }

    boolean visibleTo(JsonObject m, String cube) {
        return cube.equals(sender(m)) || receivers(m).contains(cube)
                || (!groupOf(m).isEmpty() && groups.members(groupOf(m)).contains(cube));
    }

    /** Whether the message belongs to the account's conversation with the peer or group. */
    boolean inConversation(JsonObject m, String me, String conversation) {
        String group = groupOf(m);
        if (!group.isEmpty()) {
            return group.equals(conversation) && visibleTo(m, me);
        }
        String from = sender(m);
        String to = m.has("to") ? str(m.getAsJsonObject("to"), "name") : "";
        return (from.equals(me) && to.equals(conversation)) || (from.equals(conversation) && to.equals(me));
    }

    // ---- helpers ----

    /** A server time that only grows, so each message has its own. */
    synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** A serial number for a copy the server makes; apart from the clients' (their time in ms). */
    synchronized long newSn() {
        lastSn = Math.max(System.currentTimeMillis() * 1000, lastSn + 1);
        return lastSn;
    }

    static JsonObject state(int code, String desc) {
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("desc", desc);
        return s;
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** A dialect param with its wire type, as ActionDialect writes it. */
    static JsonObject param(String name, Object value) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        if (value instanceof JsonObject) {
            p.addProperty("type", "json");
            p.add("value", (JsonObject) value);
        } else if (value instanceof JsonArray) {
            p.addProperty("type", "array");
            p.add("value", (JsonArray) value);
        } else if (value instanceof Long || value instanceof Integer) {
            p.addProperty("type", value instanceof Long ? "long" : "int");
            p.add("value", new JsonPrimitive((Number) value));
        } else if (value instanceof Boolean) {
            p.addProperty("type", "bool");
            p.addProperty("value", (Boolean) value);
        } else {
            p.addProperty("type", "string");
            p.addProperty("value", String.valueOf(value));
        }
        return p;
    }
}
