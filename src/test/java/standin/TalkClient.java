package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A second account's client that a test drives over the talk wire format (4-byte length + UTF-8 JSON frames):
 * it calls the Cube server's cellets, logs in with a licence token and keeps the actions that the server sends.
 */
public final class TalkClient implements AutoCloseable {

    private final Socket socket;
    private final DataOutputStream out;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    public final String cube;
    /** Run while waiting: a test of the app sets AppRun::idle, so the app's main thread goes on meanwhile. */
    public Runnable whileWaiting = () -> { };

    public TalkClient(StandIn standIn, String cube, String licenceToken) throws Exception {
        this.cube = cube;
        socket = new Socket(InetAddress.getByName("127.0.0.1"), standIn.service(CubeService.class).port());
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read, "talk-client");
        reader.setDaemon(true);
        reader.start();
        JsonObject call = new JsonObject();
        call.addProperty("type", "call");
        call.addProperty("tag", "client-" + cube);
        JsonArray cellets = new JsonArray();
        for (String c : new String[]{"CubeMaster", "CubeMessaging", "CubeSignaling"}) {
            cellets.add(c);
        }
        call.add("cellets", cellets);
        send(call);
        JsonObject login = new JsonObject();
        login.addProperty("name", cube);
        login.addProperty("token", licenceToken);
        login.addProperty("password", licenceToken);
        login.addProperty("displayName", cube);
        action("CubeMaster", "login", login);
        JsonObject ack = await("login-ack");
        if (ack.getAsJsonObject("state").get("code").getAsInt() != 200) {
            throw new AssertionError("talk client login refused: " + ack);
        }
    }

    /** Sends an action with its "param" object. */
    public void action(String cellet, String action, JsonObject param) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("name", "param");
        p.addProperty("type", "json");
        p.add("value", param);
        JsonArray params = new JsonArray();
        params.add(p);
        JsonObject dialect = new JsonObject();
        dialect.addProperty("name", "ActionDialect");
        dialect.addProperty("action", action);
        dialect.add("params", params);
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "dialogue");
        frame.addProperty("cellet", cellet);
        frame.addProperty("tag", "client-" + cube);
        frame.add("dialect", dialect);
        send(frame);
    }

    /** The params (by name) of the first action of that name received and not yet taken; waits up to 20 s. */
    public JsonObject await(String action) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (JsonObject d : received) {
                if (action.equals(d.get("action").getAsString())) {
                    received.remove(d);
                    JsonObject params = new JsonObject();
                    for (JsonElement e : d.getAsJsonArray("params")) {
                        params.add(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("value"));
                    }
                    return params;
                }
            }
            whileWaiting.run();
            Thread.sleep(20);
        }
        throw new AssertionError(cube + " got no " + action + "; got " + received);
    }

    /** Pulls the messages that the server holds for this account. */
    public JsonArray pull() throws Exception {
        action("CubeMessaging", "pull", new JsonObject());
        return await("pull-ack").getAsJsonObject("data").getAsJsonArray("messages");
    }

    /** Pushes a message (as the engine's push) and waits for the server's ack; returns the message the server kept. */
    public JsonObject push(JsonObject message) throws Exception {
        action("CubeMessaging", "push", message);
        JsonObject ack = await("push-ack");
        if (ack.getAsJsonObject("state").get("code").getAsInt() != 200) {
            throw new AssertionError("push refused: " + ack);
        }
        return ack.getAsJsonObject("data");
    }

    /** Waits for the server's notify and pulls until a message of the type comes (typing marks pass by). */
    public JsonObject awaitMessage(String type) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            await("notify");
            for (JsonElement m : pull()) {
                if (type.equals(m.getAsJsonObject().get("type").getAsString())) {
                    return m.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(cube + " got no " + type + " message");
    }

    private void send(JsonObject frame) throws Exception {
        byte[] b = frame.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(b.length);
            out.write(b);
            out.flush();
        }
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                JsonObject f = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
                if ("dialogue".equals(f.get("type").getAsString())) {
                    received.add(f.getAsJsonObject("dialect"));
                }
            }
        } catch (Exception closed) {
            // link closed
        }
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
