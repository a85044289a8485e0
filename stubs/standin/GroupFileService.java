// Part of the stand-in program (see StandIn): group files: /s100 and the file storage behind it.
// A group's files and folders are kept in memory by group id. A file's bytes are uploaded by the app's chat engine
// to the Cube server's file storage, which names them by key; the app then registers the file with file/new (its
// key, name, size, parent folder). down_url hands out a link to /s100/group/file/download/{fileId} on this server,
// which serves the bytes that the Cube server's file storage (CubeFiles) keeps under the key, or that put(key, bytes)
// stored here. Folders are files of module 1; a parent id "0" is the group's root. Deleting moves a
// file (a folder with its content) to the group's recycle list, regain puts it back, shift/delete drops it for good.
// Every change is written to the group's records (types as the app's record list reads them: 0 upload, 1 create,
// 2 change, 3 move, 4 delete, 5 restore). A file added or deleted is told to the group's other members
// (group_file_add, group_file_delete: ContactService.groupNotice).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class GroupFileService implements StandIn.Service {

    /** The space that a group has, in bytes. */
    public static final long SPACE = 1L << 30;

    /** A file or a folder (GroupFileData.GroupFile). */
    public static final class GroupFile {
        public String fileId;
        public String fileKey = "";
        public String fileName;
        public String parentId = "0";
        public String thumbUrl = "";
        public String groupId;
        /** The file's path in the group: "/docs/a.txt"; "/a.txt" at the root. */
        public String path = "";
        public int module;
        public int permission;
        public int downCount;
        public int fileNum;
        public long fileSize;
        public long sn;
        public long createTime;
        public long updateTime;
        public long expires;
        public String url = "";
        public String fileMd5 = "";
        public long uploaderId;
        public String uploaderName = "";
        /** The folder that it is in: "/" or "/docs/". */
        transient String dir = "/";
        transient boolean deleted;
        transient long deleteTime;
    }

    /** One entry of a group's records (GroupFileRecordsData). */
    public static final class Record {
        public String recordId;
        public String groupId;
        public String fileId;
        public String fileName;
        public int fileType;
        public int type;
        public long uid;
        public String nickname;
        public String fromId = "";
        public String fromName = "";
        public String toId = "";
        public String toName = "";
        public long updateTime;
    }

    private Store store;
    private StandIn standIn;
    private long nextId = 1;
    private final Map<String, GroupFile> files = new LinkedHashMap<>();
    private final Map<String, List<Record>> records = new HashMap<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    private Function<String, byte[]> storage = stored::get;

    @Override
    public void start(StandIn standIn) {
        store = standIn.store;
        this.standIn = standIn;
        storage(key -> standIn.service(CubeService.class).files.bytes(key));
        Rest rest = standIn.rest;
        rest.route("/s100/group/file/new", this::fileNew);
        rest.route("/s100/group/folder/new", this::folderNew);
        rest.route("/s100/group/file/list_dir", this::listDir);
        rest.route("/s100/group/file/by_id", call -> fileData(file(call, call.need("fileId"))));
        rest.route("/s100/group/file/batch_by_id", call -> {
            List<GroupFile> list = new ArrayList<>();
            for (String id : ids(call)) {
                GroupFile file = files.get(id);
                if (file != null && !file.deleted && file.groupId.equals(call.need("groupId"))) {
                    list.add(file);
                }
            }
            return listData(list, "0");
        });
        rest.route("/s100/group/file/timestamp/list", call -> {
            call.user();
            return listData(live(call.need("groupId")), "0");
        });
        rest.route("/s100/group/file/change_name", this::changeName);
        rest.route("/s100/group/folder/move", call -> move(call, false));
        rest.route("/s100/group/folder/move/exists", call -> move(call, true));
        rest.route("/s100/group/file/delete", this::delete);
        rest.route("/s100/group/file/del_list", this::recycleList);
        rest.route("/s100/group/file/regain", this::regain);
        rest.route("/s100/group/file/shift/delete", this::shiftDelete);
        rest.route("/s100/group/file/down_url", this::downUrl);
        rest.route("/s100/group/file/down_num", call -> {
            GroupFile file = file(call, call.need("fileId"));
            file.downCount++;
            return null;
        });
        rest.route("/s100/group/file/record/list", this::recordList);
        rest.route("/s100/group/file/total", this::total);
        rest.prefix("/s100/group/file/download/", call -> {
            GroupFile file = files.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            byte[] bytes = file == null || !alive(file) ? null : storage.apply(file.fileKey);
            if (bytes == null) {
                return new Rest.Reply(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            return new Rest.Reply(200, "application/octet-stream", bytes);
        });
    }

    /** Where the bytes of a file key come from (the Cube server's file storage). */
    public synchronized void storage(Function<String, byte[]> byKey) {
        Function<String, byte[]> own = stored::get;
        storage = key -> {
            byte[] bytes = own.apply(key);
            return bytes != null ? bytes : byKey.apply(key);
        };
    }

    /** The bytes that a file key names (in the Cube server's storage or here); null when none. */
    public synchronized byte[] bytes(String key) {
        return storage.apply(key);
    }

    /** Stores bytes under a key here. */
    public synchronized void put(String key, byte[] bytes) {
        stored.put(key, bytes);
    }

    /** The group's files and folders that are not deleted. */
    public synchronized List<GroupFile> live(String groupId) {
        List<GroupFile> list = new ArrayList<>();
        for (GroupFile file : files.values()) {
            if (file.groupId.equals(groupId) && alive(file)) {
                list.add(file);
            }
        }
        return list;
    }

    /** Neither it nor a folder above it is deleted. */
    private boolean alive(GroupFile file) {
        for (GroupFile up = file; up != null; up = files.get(up.parentId)) {
            if (up.deleted) {
                return false;
            }
        }
        return true;
    }

    /** The group's records, newest first. */
    public synchronized List<Record> records(String groupId) {
        List<Record> list = new ArrayList<>(records.getOrDefault(groupId, new ArrayList<>()));
        java.util.Collections.reverse(list);
        return list;
    }

    private Object fileNew(Rest.Call call) {
        Store.User user = call.user();
        String groupId = call.need("groupId");
        GroupFile parent = parent(groupId, call.param("parentId"));
        GroupFile file = newFile(groupId, user, call.need("fileName"), parent, 0);
        file.fileKey = call.need("key");
        file.fileSize = call.longParam("fileSize", 0);
        file.fileMd5 = call.param("fileMd5") == null ? "" : call.param("fileMd5");
        file.sn = call.longParam("sn", 0);
        if (file.sn == 0) {
            file.sn = nextId++;
        }
        record(user, file, 0, null, parent);
        standIn.service(ContactService.class).groupNotice(groupId, user.uid, "operate", "group_file_add",
                "fileId", file.fileId, "extra", file.fileName);
        return fileData(file);
    }

    private Object folderNew(Rest.Call call) {
        Store.User user = call.user();
        String groupId = call.need("groupId");
        GroupFile parent = parent(groupId, call.param("parentId"));
        String name = call.need("folderName").trim();
        if (name.isEmpty()) {
            throw new Rest.Fail(400, "文件夹名称不能为空");
        }
        if (named(groupId, idOf(parent), name, 1) != null) {
            throw new Rest.Fail(11616, "文件夹已存在");
        }
        GroupFile folder = newFile(groupId, user, name, parent, 1);
        folder.sn = nextId++;
        record(user, folder, 1, null, parent);
        return fileData(folder);
    }

    private GroupFile newFile(String groupId, Store.User user, String name, GroupFile parent, int module) {
        GroupFile file = new GroupFile();
        file.fileId = String.valueOf(nextId++);
        file.groupId = groupId;
        file.fileName = name;
        file.module = module;
        file.parentId = idOf(parent);
        file.dir = parent == null ? "/" : parent.dir + parent.fileName + "/";
        locate(file);
        file.uploaderId = user.uid;
        file.uploaderName = user.nickname;
        file.createTime = System.currentTimeMillis();
        file.updateTime = file.createTime;
        files.put(file.fileId, file);
        if (parent != null) {
            parent.fileNum++;
            parent.updateTime = file.createTime;
        }
        return file;
    }

    /** dir: the folder's path ("/a/b" or "a/b"; the root when absent or "/"); nextFid: the last id of the page before. */
    private Object listDir(Rest.Call call) {
        call.user();
        String groupId = call.need("groupId");
        String dir = call.param("dir");
        String inner = dir == null ? "" : dir.replaceAll("^/+|/+$", "");
        String path = inner.isEmpty() ? "/" : "/" + inner + "/";
        int count = call.intParam("count", 50);
        String after = call.param("nextFid");
        List<GroupFile> inDir = new ArrayList<>();
        for (GroupFile file : live(groupId)) {
            if (file.dir.equals(path)) {
                inDir.add(file);
            }
        }
        int from = 0;
        if (after != null && !after.isEmpty() && !after.equals("0")) {
            for (int i = 0; i < inDir.size(); i++) {
                if (inDir.get(i).fileId.equals(after)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(inDir.size(), from + Math.max(1, count));
        List<GroupFile> page = new ArrayList<>(inDir.subList(from, to));
        Map<String, Object> data = listData(page, to < inDir.size() ? page.get(page.size() - 1).fileId : "0");
        data.put("total", inDir.size());
        return data;
    }

    private Object changeName(Rest.Call call) {
        Store.User user = call.user();
        GroupFile file = file(call, call.need("fileId"));
        String name = call.need("fileName").trim();
        if (name.isEmpty()) {
            throw new Rest.Fail(400, "名称不能为空");
        }
        GroupFile same = named(file.groupId, file.parentId, name, file.module);
        if (same != null && same != file) {
            throw new Rest.Fail(11616, "已存在同名文件");
        }
        String oldPath = file.dir + file.fileName + "/";
        file.fileName = name;
        locate(file);
        file.updateTime = System.currentTimeMillis();
        if (file.module == 1) {
            repath(file.groupId, oldPath, file.dir + name + "/");
        }
        record(user, file, 2, null, null);
        return fileData(file);
    }

    /** Moves the files into parentId; a folder of the same name there is refused (exists) or merged into. */
    private Object move(Rest.Call call, boolean refuseSameFolder) {
        Store.User user = call.user();
        String groupId = call.need("groupId");
        GroupFile target = parent(groupId, call.param("parentId"));
        List<GroupFile> moved = new ArrayList<>();
        List<GroupFile> toMove = new ArrayList<>();
        for (String id : ids(call)) {
            GroupFile file = file(call, id);
            for (GroupFile up = target; up != null; up = files.get(up.parentId)) {
                if (up == file) {
                    throw new Rest.Fail(400, "不能移动到自身的子文件夹");
                }
            }
            if (file.module == 1 && refuseSameFolder && named(groupId, idOf(target), file.fileName, 1) != null) {
                throw new Rest.Fail(11616, "目标文件夹中已存在同名文件夹");
            }
            toMove.add(file);
        }
        for (GroupFile file : toMove) {
            GroupFile from = files.get(file.parentId);
            GroupFile same = file.module == 1 ? named(groupId, idOf(target), file.fileName, 1) : null;
            if (same != null && same != file) {
                // Merged: the folder's content goes into the folder of the same name, the folder itself goes.
                for (GroupFile child : new ArrayList<>(live(groupId))) {
                    if (child.parentId.equals(file.fileId)) {
                        child.parentId = same.fileId;
                        same.fileNum++;
                    }
                }
                files.remove(file.fileId);
                repath(groupId, file.dir + file.fileName + "/", same.dir + same.fileName + "/");
            } else {
                String oldPath = file.dir + file.fileName + "/";
                file.parentId = idOf(target);
                file.dir = target == null ? "/" : target.dir + target.fileName + "/";
                locate(file);
                if (file.module == 1) {
                    repath(groupId, oldPath, file.dir + file.fileName + "/");
                }
                if (target != null) {
                    target.fileNum++;
                }
            }
            if (from != null) {
                from.fileNum--;
            }
            file.updateTime = System.currentTimeMillis();
            record(user, file, 3, from, target);
            moved.add(file);
        }
        return listData(moved, "0");
    }

    private Object delete(Rest.Call call) {
        Store.User user = call.user();
        List<GroupFile> deleted = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String id : ids(call)) {
            GroupFile file = file(call, id);
            file.deleted = true;
            file.deleteTime = now;
            file.updateTime = now;
            GroupFile parent = files.get(file.parentId);
            if (parent != null) {
                parent.fileNum--;
            }
            record(user, file, 4, null, null);
            standIn.service(ContactService.class).groupNotice(file.groupId, user.uid, "operate", "group_file_delete",
                    "fileId", file.fileId, "extra", file.fileName);
            deleted.add(file);
        }
        return listData(deleted, "0");
    }

    private Object recycleList(Rest.Call call) {
        call.user();
        String groupId = call.need("groupId");
        List<GroupFile> recycled = new ArrayList<>();
        for (GroupFile file : files.values()) {
            if (file.groupId.equals(groupId) && file.deleted) {
                recycled.add(file);
            }
        }
        recycled.sort((a, b) -> Long.compare(b.deleteTime, a.deleteTime));
        String after = call.param("nextFid");
        int from = 0;
        if (after != null && !after.isEmpty() && !after.equals("0")) {
            for (int i = 0; i < recycled.size(); i++) {
                if (recycled.get(i).fileId.equals(after)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(recycled.size(), from + Math.max(1, call.intParam("count", 50)));
        List<GroupFile> page = recycled.subList(from, to);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", recycled.size());
        data.put("nextId", to < recycled.size() ? page.get(page.size() - 1).fileId : "0");
        data.put("files", new ArrayList<>(page));
        return data;
    }

    /** Back to where it was; when that folder is gone too, to the root. */
    private Object regain(Rest.Call call) {
        Store.User user = call.user();
        String groupId = call.need("groupId");
        List<Map<String, Object>> regained = new ArrayList<>();
        for (String id : ids(call)) {
            GroupFile file = files.get(id);
            if (file == null || !file.deleted || !file.groupId.equals(groupId)) {
                throw new Rest.Fail(204, "文件不在回收站中");
            }
            GroupFile parent = files.get(file.parentId);
            if (parent == null || parent.deleted) {
                file.parentId = "0";
                file.dir = "/";
                locate(file);
                parent = null;
            }
            if (named(groupId, file.parentId, file.fileName, file.module) != null) {
                throw new Rest.Fail(11616, "原位置已存在同名文件");
            }
            file.deleted = false;
            file.updateTime = System.currentTimeMillis();
            if (parent != null) {
                parent.fileNum++;
            }
            record(user, file, 5, null, parent);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fileId", file.fileId);
            item.put("fileName", file.fileName);
            regained.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("files", regained);
        return data;
    }

    /** For good: only what is in a recycle list, with the content of a folder. */
    private Object shiftDelete(Rest.Call call) {
        call.user();
        List<GroupFile> gone = new ArrayList<>();
        for (String id : ids(call)) {
            GroupFile file = files.get(id);
            if (file == null || !file.deleted) {
                throw new Rest.Fail(204, "文件不在回收站中");
            }
            dropTree(file, gone);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("delFiles", gone);
        return data;
    }

    private void dropTree(GroupFile file, List<GroupFile> gone) {
        files.remove(file.fileId);
        gone.add(file);
        for (GroupFile child : new ArrayList<>(files.values())) {
            if (child.parentId.equals(file.fileId) && child.groupId.equals(file.groupId)) {
                dropTree(child, gone);
            }
        }
    }

    private Object downUrl(Rest.Call call) {
        call.user();
        List<Map<String, Object>> urls = new ArrayList<>();
        long expires = System.currentTimeMillis() + 24 * 3600 * 1000L;
        for (String id : ids(call)) {
            GroupFile file = file(call, id);
            if (file.module == 1) {
                continue;
            }
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("thumbUrl", file.thumbUrl);
            url.put("fileId", file.fileId);
            url.put("fileName", file.fileName);
            url.put("expires", expires);
            url.put("fileSize", file.fileSize);
            url.put("url", call.base() + "/s100/group/file/download/" + file.fileId);
            urls.add(url);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("files", urls);
        return data;
    }

    private Object recordList(Rest.Call call) {
        call.user();
        List<Record> all = records(call.need("groupId"));
        String after = call.param("nextId");
        int from = 0;
        if (after != null && !after.isEmpty() && !after.equals("0")) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).recordId.equals(after)) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(all.size(), from + Math.max(1, call.intParam("count", 20)));
        List<Record> page = all.subList(from, to);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", all.size());
        data.put("nextId", to < all.size() ? page.get(page.size() - 1).recordId : "0");
        data.put("fileRecords", new ArrayList<>(page));
        return data;
    }

    private Object total(Rest.Call call) {
        call.user();
        String groupId = call.need("groupId");
        long used = 0;
        int count = 0;
        long last = 0;
        for (GroupFile file : files.values()) {
            if (!file.groupId.equals(groupId)) {
                continue;
            }
            last = Math.max(last, file.updateTime);
            if (alive(file) && file.module == 0) {
                used += file.fileSize;
                count++;
            }
        }
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("id", groupId);
        total.put("groupId", groupId.matches("\\d{1,18}") ? Long.parseLong(groupId) : 0L);
        total.put("spaceSize", SPACE);
        total.put("useSpace", used);
        total.put("fileCount", count);
        total.put("maxUpdateTime", last);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        return data;
    }

    private void record(Store.User user, GroupFile file, int type, GroupFile from, GroupFile to) {
        Record record = new Record();
        record.recordId = String.valueOf(nextId++);
        record.groupId = file.groupId;
        record.fileId = file.fileId;
        record.fileName = file.fileName;
        record.fileType = file.module == 1 ? 1 : 11;
        record.type = type;
        record.uid = user.uid;
        record.nickname = user.nickname;
        if (from != null) {
            record.fromId = from.fileId;
            record.fromName = from.fileName;
        }
        if (to != null) {
            record.toId = to.fileId;
            record.toName = to.fileName;
        }
        record.updateTime = System.currentTimeMillis();
        records.computeIfAbsent(file.groupId, k -> new ArrayList<>()).add(record);
        store.log("group " + file.groupId + " file record " + type + ": " + file.fileName);
    }

    /** A live file or folder of the request's group. */
    private GroupFile file(Rest.Call call, String id) {
        call.user();
        GroupFile file = files.get(id);
        String groupId = call.param("groupId");
        if (file == null || !alive(file) || (groupId != null && !file.groupId.equals(groupId))) {
            throw new Rest.Fail(204, "文件不存在");
        }
        return file;
    }

    /** The folder of the id; null for the root ("0", "/" or none). */
    private GroupFile parent(String groupId, String parentId) {
        if (parentId == null || parentId.isEmpty() || parentId.equals("0") || parentId.equals("/")) {
            return null;
        }
        GroupFile parent = files.get(parentId);
        if (parent == null || parent.deleted || parent.module != 1 || !parent.groupId.equals(groupId)) {
            throw new Rest.Fail(204, "文件夹不存在");
        }
        return parent;
    }

    /** Sets the path that the app reads from the folder and the name. */
    private static void locate(GroupFile file) {
        file.path = file.dir + file.fileName;
    }

    private static String idOf(GroupFile folder) {
        return folder == null ? "0" : folder.fileId;
    }

    private GroupFile named(String groupId, String parentId, String name, int module) {
        for (GroupFile file : live(groupId)) {
            if (file.parentId.equals(parentId) && file.module == module && file.fileName.equals(name)) {
                return file;
            }
        }
        return null;
    }

    private void repath(String groupId, String oldPath, String newPath) {
        for (GroupFile file : files.values()) {
            if (file.groupId.equals(groupId) && file.dir.startsWith(oldPath)) {
                file.dir = newPath + file.dir.substring(oldPath.length());
                locate(file);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Rest.Call call) {
        List<Object> parsed = Rest.GSON.fromJson(call.need("fileIds"), List.class);
        List<String> ids = new ArrayList<>();
        for (Object id : parsed) {
            ids.add(id instanceof Double ? String.valueOf(((Double) id).longValue()) : String.valueOf(id));
        }
        return ids;
    }

    private static Map<String, Object> fileData(GroupFile file) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("file", file);
        data.put("forward", 0);
        return data;
    }

    private static Map<String, Object> listData(List<GroupFile> list, String nextId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nextId", nextId);
        data.put("files", list);
        data.put("total", list.size());
        return data;
    }
}
