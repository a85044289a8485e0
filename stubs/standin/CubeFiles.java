// Part of the stand-in program (see StandIn, CubeService): the Cube server's HTTP side, served on the REST server
// (a licence names its port as CubeServer.HTTPPort and StorageServer.HTTPPort):
// - the file storage that the engine's UploadManager speaks (/v2.5/file/block/precreate, upload, create, cancel) for
//   file, image, voice and video messages, and /file/uploadFile (a file in one piece: the big merged-history
//   messages); a stored file is downloaded from /cube-files/<fileId>/<name>;
// - the message sync queries (/message/v2/offline/receipt/ for the read marks, /message/v2/offline/ for the
//   messages of a time range, /message/v2/history/pull/ for a session's history, /message/pull/ by serial number),
//   which name the account by the tag that its Cube login gave.
// Bodies are {state: {code, desc}, data} as the engine reads them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CubeFiles {

    static final int BLOCK_SIZE = 64 * 1024;

    /** A stored (or still uploading) file. */
    static final class Stored {
        String id;
        String name;
        long size;
        String md5;
        String url;
        long created;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean complete;
    }

    private final CubeService cube;
    private final Map<String, Stored> files = new LinkedHashMap<>();

    CubeFiles(CubeService cube) {
        this.cube = cube;
    }

    /** The bytes of a stored file; null when none is complete under the id. */
    public synchronized byte[] bytes(String fileId) {
        Stored f = files.get(fileId);
        return f == null || !f.complete ? null : f.bytes.toByteArray();
    }

    void register(Rest rest) {
        rest.raw("/v2.5/file/block/precreate", call -> {
            Store.User user = cube.store.userByLicenceToken(call.param("token"));
            if (user == null) {
                cube.store.log("Cube file refused: no account has the token");
                return reply(CubeService.state(411, "Token illegal"), null);
            }
            Stored f = new Stored();
            synchronized (this) {
                f.id = cube.store.randomHex(12);
                f.name = call.need("name");
                f.size = call.longParam("size", 0);
                f.md5 = call.param("md5");
                f.created = System.currentTimeMillis();
                f.url = call.base() + "/cube-files/" + f.id + "/"
                        + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
                files.put(f.id, f);
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobileBlockSize", BLOCK_SIZE);
            data.add("fileInfo", info(f));
            return reply(CubeService.state(200, "Ok"), data);
        });
        rest.raw("/v2.5/file/block/upload", call -> {
            Stored f = owned(call);
            Rest.Part block = call.files.get("blockFile");
            if (f == null || block == null) {
                return reply(CubeService.state(404, "No such file"), null);
            }
            if (!md5(block.bytes).equals(call.param("blockMd5"))) {
                return reply(CubeService.state(400, "Block md5 differs"), null);
            }
            synchronized (this) {
                f.bytes.write(block.bytes, 0, block.bytes.length);
            }
            return reply(CubeService.state(200, "Ok"), new JsonObject());
        });
        rest.raw("/v2.5/file/block/create", call -> {
            Stored f = owned(call);
            if (f == null) {
                return reply(CubeService.state(404, "No such file"), null);
            }
            synchronized (this) {
                if (f.bytes.size() != f.size) {
                    return reply(CubeService.state(400, "Size differs"), null);
                }
                f.complete = true;
            }
            cube.store.log("Cube file stored: " + f.name + " (" + f.size + " bytes) at " + f.url);
            JsonObject data = new JsonObject();
            data.add("fileInfo", info(f));
            return reply(CubeService.state(200, "Ok"), data);
        });
        rest.raw("/v2.5/file/block/cancel", call -> {
            Stored f = owned(call);
            if (f != null) {
                synchronized (this) {
                    files.remove(f.id);
                }
            }
            return reply(CubeService.state(200, "Ok"), new JsonObject());
        });
        rest.raw("/file/uploadFile", call -> {
            // a file in one piece (the engine's big merged-history messages): stored, its address returned
            Store.User user = cube.store.userByLicenceToken(call.param("token"));
            Rest.Part part = call.files.get("file");
            if (user == null) {
                return reply(CubeService.state(411, "Token illegal"), null);
            }
            if (part == null) {
                return reply(CubeService.state(400, "No file"), null);
            }
            String name = call.param("fileName") != null ? call.param("fileName") : part.fileName;
            Stored f = store(call, name == null || name.isEmpty() ? "file" : name, part.bytes);
            JsonObject data = info(f);
            return reply(CubeService.state(200, "Ok"), data);
        });
        rest.prefix("/cube-files/", call -> {
            String[] parts = call.path.split("/");
            byte[] b = parts.length > 2 ? bytes(parts[2]) : null;
            if (b == null) {
                return new Rest.Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            String name = parts.length > 3 ? URLDecoder.decode(parts[3], StandardCharsets.UTF_8) : "file";
            return new Rest.Reply(200, contentType(name), b);
        });

        rest.raw("/message/v2/offline/receipt", call -> {
            Store.User user = cube.userByTag(call.param("tag"));
            if (user == null) {
                return reply(CubeService.state(401, "Unauthorized"), null);
            }
            JsonArray receipts = new JsonArray();
            synchronized (cube.store) {
                for (Map.Entry<String, Long> e : cube.readMarks.getOrDefault(user.cube, new LinkedHashMap<>()).entrySet()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("session", e.getKey());
                    r.addProperty("receiptTime", e.getValue());
                    receipts.add(r);
                }
            }
            JsonObject data = new JsonObject();
            data.add("receipts", receipts);
            return reply(CubeService.state(200, "Ok"), data);
        });
        rest.raw("/message/v2/offline", call -> {
            Store.User user = cube.userByTag(call.param("tag"));
            if (user == null) {
                return reply(CubeService.state(401, "Unauthorized"), null);
            }
            long from = Math.max(call.longParam("startTime", 0), call.longParam("timestamp", 0));
            long until = call.longParam("endTime", Long.MAX_VALUE);
            int count = Math.max(1, call.intParam("count", 50));
            List<JsonObject> found = new ArrayList<>();
            synchronized (cube.store) {
                for (JsonObject m : cube.messages.values()) {
                    long t = CubeService.timestamp(m);
                    if (t > from && t <= until && cube.visibleTo(m, user.cube)) {
                        found.add(m.deepCopy());
                    }
                }
            }
            found.sort((a, b) -> Long.compare(CubeService.timestamp(a), CubeService.timestamp(b)));
            boolean more = found.size() > count;
            List<JsonObject> page = found.subList(0, Math.min(count, found.size()));
            JsonObject data = new JsonObject();
            data.addProperty("hasNext", more);
            data.addProperty("lastTimestamp", page.isEmpty() ? from : CubeService.timestamp(page.get(page.size() - 1)));
            data.add("messages", CubeService.array(page));
            return reply(CubeService.state(200, "Ok"), data);
        });
        rest.raw("/message/v2/history/pull", call -> {
            Store.User user = cube.userByTag(call.param("tag"));
            if (user == null) {
                return reply(CubeService.state(401, "Unauthorized"), null);
            }
            String session = call.need("sessionId");
            long since = call.longParam("startTime", 0);
            long until = call.longParam("endTime", 0);
            int count = Math.max(1, call.intParam("count", 20));
            List<JsonObject> found = new ArrayList<>();
            synchronized (cube.store) {
                for (JsonObject m : cube.messages.values()) {
                    long t = CubeService.timestamp(m);
                    if (cube.inConversation(m, user.cube, session) && t >= since && (until <= 0 || t < until)) {
                        found.add(m.deepCopy());
                    }
                }
            }
            // The newest first, count of them.
            found.sort((a, b) -> Long.compare(CubeService.timestamp(b), CubeService.timestamp(a)));
            JsonObject data = new JsonObject();
            data.addProperty("hasNext", found.size() > count);
            data.add("messages", CubeService.array(found.subList(0, Math.min(count, found.size()))));
            return reply(CubeService.state(200, "Ok"), data);
        });
        rest.raw("/message/pull", call -> {
            Store.User user = cube.userByTag(call.param("tag"));
            if (user == null) {
                return reply(CubeService.state(401, "Unauthorized"), null);
            }
            JsonArray found = new JsonArray();
            synchronized (cube.store) {
                for (JsonElement sn : JsonParser.parseString(call.need("sns")).getAsJsonArray()) {
                    JsonObject m = cube.messages.get(sn.getAsLong());
                    if (m != null && cube.visibleTo(m, user.cube)) {
                        found.add(m.deepCopy());
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.add("messages", found);
            JsonArray data = new JsonArray();
            data.add(item);
            JsonObject body = new JsonObject();
            body.add("state", CubeService.state(200, "Ok"));
            body.add("data", data);
            return json(body);
        });
    }

    /** A complete file of these bytes, stored under a new id. */
    private synchronized Stored store(Rest.Call call, String name, byte[] bytes) {
        Stored f = new Stored();
        f.id = cube.store.randomHex(12);
        f.name = name;
        f.size = bytes.length;
        f.md5 = md5(bytes);
        f.created = System.currentTimeMillis();
        f.url = call.base() + "/cube-files/" + f.id + "/"
                + URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20");
        f.bytes.write(bytes, 0, bytes.length);
        f.complete = true;
        files.put(f.id, f);
        cube.store.log("Cube file stored: " + f.name + " (" + f.size + " bytes) at " + f.url);
        return f;
    }

    private synchronized Stored owned(Rest.Call call) {
        if (cube.store.userByLicenceToken(call.param("token")) == null) {
            return null;
        }
        return files.get(call.param("fileId"));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject info(Stored f) {
        JsonObject i = new JsonObject();
        i.addProperty("fileId", f.id);
        i.addProperty("name", f.name);
        i.addProperty("size", f.size);
        i.addProperty("url", f.url);
        i.addProperty("createTime", f.created);
        i.addProperty("expires", f.created + 30L * 24 * 3600 * 1000);
        i.addProperty("secondUpload", false);
        return i;
    }

    private static Rest.Reply reply(JsonObject state, JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("state", state);
        if (data != null) {
            body.add("data", data);
        }
        return json(body);
    }

    private static Rest.Reply json(JsonObject body) {
        return new Rest.Reply(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".amr") || n.endsWith(".aac") || n.endsWith(".m4a")) {
            return "audio/" + n.substring(n.lastIndexOf('.') + 1);
        } else if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
