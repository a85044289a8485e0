package cube.core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test stand-in for a Cube server on 127.0.0.1 speaking the wire format of net.norvatix.talk.Speaker
 * (4-byte big-endian length + UTF-8 JSON frames): answers "call" with "contacted" per cellet and the
 * "login" action with a successful "login-ack"; records every frame it gets.
 */
public final class CubeStandInServer implements AutoCloseable {

    private final ServerSocket serverSocket;
    private final List<Socket> links = new CopyOnWriteArrayList<>();
    private final List<JSONObject> frames = new CopyOnWriteArrayList<>();

    public CubeStandInServer() throws IOException {
        serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket s = serverSocket.accept();
                    links.add(s);
                    Thread t = new Thread(() -> serve(s), "cube-standin-link");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException closed) {
                // server closed
            }
        }, "cube-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Number of TCP links accepted so far. */
    public int getLinkCount() {
        return links.size();
    }

    /** The "dialect" bodies of the dialogue frames whose action is the given one. */
    public List<JSONObject> dialects(String action) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : frames) {
            JSONObject d = f.optJSONObject("dialect");
            if ("dialogue".equals(f.optString("type")) && d != null && action.equals(d.optString("action"))) {
                out.add(d);
            }
        }
        return out;
    }

    /** Drops every open link, as a server going away would. */
    public void dropLinks() {
        for (Socket s : links) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        dropLinks();
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                JSONObject f = new JSONObject(new String(b, StandardCharsets.UTF_8));
                frames.add(f);
                if ("call".equals(f.optString("type"))) {
                    JSONArray cellets = f.getJSONArray("cellets");
                    for (int i = 0; i < cellets.length(); i++) {
                        send(out, new JSONObject().put("type", "contacted").put("cellet", cellets.getString(i)).put("tag", "standin"));
                    }
                } else if ("dialogue".equals(f.optString("type"))
                        && "login".equals(f.getJSONObject("dialect").optString("action"))) {
                    JSONObject data = new JSONObject().put("version", "1").put("token", "t").put("timestamp", System.currentTimeMillis())
                            .put("device", new JSONObject()).put("ICEServers", "[]");
                    JSONArray params = new JSONArray()
                            .put(new JSONObject().put("name", "state").put("type", "json").put("value", new JSONObject().put("code", 200).put("desc", "ok")))
                            .put(new JSONObject().put("name", "data").put("type", "json").put("value", data));
                    JSONObject dialect = new JSONObject().put("name", "ActionDialect").put("action", "login-ack").put("params", params);
                    send(out, new JSONObject().put("type", "dialogue").put("cellet", "CubeMaster").put("tag", "standin").put("dialect", dialect));
                }
            }
        } catch (Exception linkEnded) {
            // link closed by either end
        }
    }

    private static void send(DataOutputStream out, JSONObject frame) throws IOException {
        byte[] b = frame.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(b.length);
            out.write(b);
            out.flush();
        }
    }
}
