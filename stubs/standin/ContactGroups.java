// Part of the stand-in program (see StandIn): the groups of /s30/group (create, face to face, info, members,
// managers, owner transfer, quit, destroy, cards, QR codes, recommendations), in memory. ContactService holds it and
// its state; invitations into a group are friend-request-like verifications there. Each change of a group is told to
// the members it concerns by a notice from the Cube server (notice: new_group, add_member, del_member, member_quit,
// dismiss_group, update_group_name/notice/face, update_member_remark, transfer_group_master, add/del_group_manager,
// invite_group).
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class ContactGroups {

    static final class Member {
        long uid;
        /** 2 the owner, 1 a manager, 0 a member: as the app's group screens read it */
        int role;
        String alias = "";
        long joinTime;
        long updateTime;
        int mute;
    }

    static final class Group {
        String groupId;
        long groupNum;
        String cube;
        String name;
        String face = "";
        int faceId;
        String introduce = "";
        String notice = "";
        long noticeBy;
        long noticeTime;
        int confirm;
        long founder;
        int isDel;
        long createTime;
        long updateTime;
        long memUpdateTime;
        int qrSequence = 1;
        long qrTime;
        final Map<Long, Member> members = new LinkedHashMap<>();
        /** uid -> when the member left */
        final Map<Long, Long> left = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> cards = new LinkedHashMap<>();

        int role(long uid) {
            Member m = members.get(uid);
            return m == null ? 0 : m.role;
        }

        /** The role as the app reads it: 10 and above for one who is not a member. */
        int viewerRole(long uid) {
            return members.containsKey(uid) ? role(uid) : 10;
        }
    }

    static final class FaceToFace {
        String ffId;
        int code;
        long creator;
        long createTime;
        long updateTime;
        String groupId;
        final List<Long> users = new ArrayList<>();
    }

    private final ContactService contacts;
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, FaceToFace> faceToFaces = new LinkedHashMap<>();
    private final Map<String, Rest.Part> faces = new LinkedHashMap<>();

    ContactGroups(ContactService contacts) {
        this.contacts = contacts;
    }

    Group byCube(String cube) {
        for (Group g : groups.values()) {
            if (g.cube.equals(cube)) {
                return g;
            }
        }
        return null;
    }

    /** The group, which must be there and not destroyed. */
    Group group(String groupId) {
        Group g = groupId == null ? null : groups.get(groupId);
        if (g == null) {
            throw new Rest.Fail(11601, "群组不存在");
        }
        if (g.isDel == 1) {
            throw new Rest.Fail(11602, "该群已解散");
        }
        return g;
    }

    private Group groupByCube(String cube) {
        Group g = byCube(cube);
        return group(g == null ? null : g.groupId);
    }

    private Member member(Group g, long uid) {
        Member m = g.members.get(uid);
        if (m == null) {
            throw new Rest.Fail(11605, "你没有权限进行此操作");
        }
        return m;
    }

    private void needRole(Group g, long uid, int... roles) {
        int role = member(g, uid).role;
        for (int r : roles) {
            if (r == role) {
                return;
            }
        }
        throw new Rest.Fail(11605, "你没有权限进行此操作");
    }

    Group create(long founder, String name) {
        long id = contacts.id();
        Group g = new Group();
        g.groupId = String.valueOf(500000 + id);
        g.groupNum = 6000000 + id;
        g.cube = "g" + g.groupNum;
        g.name = name;
        g.founder = founder;
        g.createTime = contacts.now();
        g.updateTime = g.createTime;
        g.qrTime = g.createTime;
        groups.put(g.groupId, g);
        join(g, founder).role = 2;
        return g;
    }

    Member join(Group g, long uid) {
        Member m = g.members.get(uid);
        if (m == null) {
            m = new Member();
            m.uid = uid;
            m.joinTime = contacts.now();
            g.members.put(uid, m);
        }
        g.left.remove(uid);
        touchMember(g, m);
        publish(g);
        return m;
    }

    private void leave(Group g, long uid) {
        if (g.members.remove(uid) != null) {
            g.left.put(uid, contacts.now());
            g.memUpdateTime = contacts.now();
            g.updateTime = g.memUpdateTime;
            publish(g);
        }
    }

    /** Tells the Cube server the group's members, whom its group messages go to. */
    void publish(Group g) {
        List<String> cubes = new ArrayList<>();
        if (g.isDel == 0) {
            for (Long uid : g.members.keySet()) {
                cubes.add(contacts.user(uid).cube);
            }
        }
        contacts.standIn.service(CubeService.class).groups.setMembers(g.cube, cubes);
    }

    private void touchMember(Group g, Member m) {
        m.updateTime = contacts.now();
        g.memUpdateTime = m.updateTime;
        g.updateTime = m.updateTime;
    }

    /** An invitation from a member into the group: the invitee gets it and joins by agreeing. */
    int invite(long me, String groupId, long invited) {
        Group g = group(groupId);
        member(g, me);
        contacts.user(invited);
        if (g.members.containsKey(invited)) {
            throw new Rest.Fail(11604, "已是群成员");
        }
        contacts.newVerification(2, me, invited, groupId);
        notice(g, me, List.of(invited), "operate", "invite_group", "memberCube", contacts.user(invited).cube,
                "remark", "");
        return -1;
    }

    /**
     * Tells the accounts (uids) but the actor of a change in the group: a notice (ContactService.notice) that names
     * the group's cube and, unless the headers name another, the actor as memberCube.
     */
    void notice(Group g, long actor, Collection<Long> to, String... headers) {
        List<String> all = new ArrayList<>(List.of("groupCube", g.cube, "memberCube", contacts.user(actor).cube));
        all.addAll(List.of(headers));
        contacts.notice(actor, to, all.toArray(new String[0]));
    }

    /** The uids of the group's owner and managers. */
    List<Long> managers(Group g) {
        List<Long> list = new ArrayList<>();
        for (Member m : g.members.values()) {
            if (m.role > 0) {
                list.add(m.uid);
            }
        }
        return list;
    }

    /** The group settings of the members that muted their groups (for contacts/notifications/all). */
    List<Object> mutedOf(long uid) {
        List<Object> list = new ArrayList<>();
        for (Group g : groups.values()) {
            Member m = g.members.get(uid);
            if (g.isDel == 0 && m != null && m.mute == 1) {
                list.add(ContactService.map("uid", uid, "groupId", g.groupId, "cube", g.cube,
                        "updateTime", m.updateTime, "muteNotifications", 1));
            }
        }
        return list;
    }

    // ---- shapes ----

    String qrUrl(Group g) {
        return "http://qr-one.example:" + port + "/qr/group/" + g.groupId + "?qrSequence=" + g.qrSequence;
    }

    private int port;

    Map<String, Object> groupJson(Group g, long viewer) {
        Map<String, Object> json = ContactService.map("confirm", g.confirm, "isDel", g.isDel, "role", g.viewerRole(viewer),
                "founderId", g.founder, "isDisabled", 0, "createTime", g.createTime, "total", g.members.size(),
                "updateTime", g.updateTime, "groupNum", g.groupNum, "cube", g.cube, "face", g.face,
                "groupId", g.groupId, "groupName", g.name, "lFace", g.face, "sFace", g.face, "qrUrl", qrUrl(g),
                "introduce", g.introduce, "faceId", g.faceId);
        json.put("notice", ContactService.map("content", g.notice, "createTime", g.noticeTime,
                "updateUserId", g.noticeBy, "updateTime", g.noticeTime));
        return json;
    }

    Map<String, Object> summaryJson(Group g, long viewer) {
        return ContactService.map("cube", g.cube, "face", g.face, "faceId", g.faceId, "groupId", g.groupId,
                "groupName", g.name, "lFace", g.face, "sFace", g.face, "introduce", g.introduce, "isDisabled", 0,
                "total", g.members.size(), "role", g.viewerRole(viewer), "updateTime", g.updateTime,
                "groupNum", g.groupNum);
    }

    Map<String, Object> memberJson(Group g, Member m, int isDel) {
        Store.User u = contacts.user(m.uid);
        return ContactService.map("groupId", g.groupId, "nickname", u.nickname, "sFace", u.face,
                "joinTime", m.joinTime, "uid", m.uid, "role", m.role, "remark", m.alias,
                "memberId", g.groupId + "_" + m.uid, "cube", u.cube, "spapId", u.spapId, "isDel", isDel,
                "updateTime", m.updateTime, "userUpdateTime", u.registerTime);
    }

    private List<Object> membersJson(Group g) {
        List<Object> list = new ArrayList<>();
        for (Member m : g.members.values()) {
            list.add(memberJson(g, m, 0));
        }
        return list;
    }

    private Map<String, Object> settingJson(Group g, long uid) {
        Member m = g.members.get(uid);
        return ContactService.map("groupId", g.groupId, "configId", g.groupId + "_" + uid,
                "muteNotifications", m == null ? 0 : m.mute, "uid", uid,
                "updateTime", m == null ? g.updateTime : m.updateTime, "isDel", m == null ? 1 : 0);
    }

    /** GroupInfoData, CreateGroupData and JoinFaceToFaceData: the group, the viewer's setting and the members. */
    private Map<String, Object> infoJson(Group g, long viewer, long memSince) {
        List<Long> deletedUids = new ArrayList<>();
        List<String> deletedCubes = new ArrayList<>();
        for (Map.Entry<Long, Long> e : g.left.entrySet()) {
            if (e.getValue() > memSince) {
                deletedUids.add(e.getKey());
                deletedCubes.add(contacts.user(e.getKey()).cube);
            }
        }
        return ContactService.map("group", groupJson(g, viewer), "setting", settingJson(g, viewer),
                "members", membersJson(g), "memUpdateTime", g.memUpdateTime, "updateTime", g.updateTime,
                "deletedUids", deletedUids, "deletedUCube", deletedCubes);
    }

    private Map<String, Object> memberListJson(Group g) {
        List<Object> members = membersJson(g);
        return ContactService.map("groupId", Long.parseLong(g.groupId), "groupCube", g.cube, "members", members,
                "count", members.size(), "total", members.size(), "nextUserId", 0);
    }

    private Map<String, Object> faceToFaceJson(FaceToFace ff) {
        List<Object> users = new ArrayList<>();
        for (Long uid : ff.users) {
            Store.User u = contacts.user(uid);
            users.add(ContactService.map("uid", u.uid, "spapId", u.spapId, "cube", u.cube, "sface", u.face,
                    "face", u.face, "lface", u.face, "nickname", u.nickname));
        }
        return ContactService.map("group", ContactService.map("code", ff.code, "createTime", ff.createTime,
                "ffId", ff.ffId, "groupId", ff.groupId, "state", ff.groupId != null, "updateTime", ff.updateTime,
                "cnickname", contacts.user(ff.creator).nickname, "users", users));
    }

    private FaceToFace faceToFace(String ffId) {
        FaceToFace ff = ffId == null ? null : faceToFaces.get(ffId);
        if (ff == null) {
            throw new Rest.Fail(11601, "面对面建群已失效");
        }
        return ff;
    }

    // ---- routes ----

    void routes(Rest rest) {
        port = rest.port();
        rest.route("/s30/group/create", call -> {
            long me = call.user().uid;
            List<Long> members = ContactService.longList(call.param("members"));
            StringBuilder name = new StringBuilder(contacts.user(me).nickname);
            for (Long uid : members) {
                contacts.user(uid);
                if (name.length() < 20) {
                    name.append("、").append(contacts.user(uid).nickname);
                }
            }
            String groupName = call.param("groupName");
            Group g = create(me, groupName == null || groupName.isEmpty() ? name.toString() : groupName);
            for (Long uid : members) {
                join(g, uid);
            }
            String cube = contacts.user(me).cube;
            contacts.standIn.service(CubeService.class).notice(cube, g.cube, List.of(), "operate", "new_group",
                    "groupCube", g.cube, "memberCube", cube, "masterCube", cube,
                    "content", contacts.user(me).nickname + "创建了群组");
            return infoJson(g, me, Long.MAX_VALUE);
        });
        rest.route("/s30/group/face_to_face", call -> {
            long me = call.user().uid;
            int code = call.intParam("code", 0);
            FaceToFace ff = null;
            for (FaceToFace f : faceToFaces.values()) {
                if (f.code == code && f.groupId == null && contacts.now() - f.createTime < 30 * 60 * 1000L) {
                    ff = f;
                }
            }
            if (ff == null) {
                ff = new FaceToFace();
                ff.ffId = "ff" + contacts.id();
                ff.code = code;
                ff.creator = me;
                ff.createTime = contacts.now();
                faceToFaces.put(ff.ffId, ff);
            }
            if (!ff.users.contains(me)) {
                ff.users.add(me);
            }
            ff.updateTime = contacts.now();
            return faceToFaceJson(ff);
        });
        rest.route("/s30/group/face_to_face/refresh", call -> {
            call.user();
            return faceToFaceJson(faceToFace(call.need("ffId")));
        });
        rest.route("/s30/group/face_to_face/join", call -> {
            long me = call.user().uid;
            FaceToFace ff = faceToFace(call.need("ffId"));
            if (!ff.users.contains(me)) {
                ff.users.add(me);
            }
            Group g;
            if (ff.groupId == null) {
                StringBuilder name = new StringBuilder();
                for (Long uid : ff.users) {
                    name.append(name.length() == 0 ? "" : "、").append(contacts.user(uid).nickname);
                }
                g = create(me, name.toString());
                ff.groupId = g.groupId;
            } else {
                g = group(ff.groupId);
            }
            join(g, me);
            notice(g, me, g.members.keySet(), "operate", "add_member", "members", contacts.membersText(me));
            ff.updateTime = contacts.now();
            return infoJson(g, me, Long.MAX_VALUE);
        });
        rest.route("/s30/group/face_to_face/quit", call -> {
            long me = call.user().uid;
            FaceToFace ff = faceToFace(call.need("ffId"));
            ff.users.remove(me);
            ff.updateTime = contacts.now();
            return null;
        });
        rest.route("/s30/group/info/by_id", call -> {
            long me = call.user().uid;
            return infoJson(group(call.need("groupId")), me, call.longParam("memUpdateTime", 0));
        });
        rest.route("/s30/group/info/by_cube", call -> {
            long me = call.user().uid;
            return infoJson(groupByCube(call.need("cube")), me, call.longParam("memUpdateTime", 0));
        });
        rest.route("/s30/group/info/by_number", call -> {
            long me = call.user().uid;
            long number = call.longParam("groupNum", 0);
            for (Group g : groups.values()) {
                if (g.groupNum == number && g.isDel == 0) {
                    return ContactService.map("group", summaryJson(g, me));
                }
            }
            throw new Rest.Fail(11601, "群组不存在");
        });
        rest.route("/s30/group/summary/list", call -> {
            long me = call.user().uid;
            long since = call.longParam("updateTime", 0);
            long time = since;
            List<Object> list = new ArrayList<>();
            List<String> deletedGids = new ArrayList<>();
            List<String> deletedCubes = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(me) && g.isDel == 0 && g.updateTime > since) {
                    list.add(summaryJson(g, me));
                    time = Math.max(time, g.updateTime);
                } else if (since > 0 && (g.isDel == 1 && g.members.containsKey(me) || g.left.containsKey(me))
                        && g.updateTime > since) {
                    deletedGids.add(g.groupId);
                    deletedCubes.add(g.cube);
                    time = Math.max(time, g.updateTime);
                }
            }
            return ContactService.map("deletedGCube", deletedCubes, "deletedGids", deletedGids, "list", list,
                    "nextGid", "", "updateTime", time);
        });
        rest.route("/s30/group/summary/batch_by_id", call -> {
            long me = call.user().uid;
            List<Object> list = new ArrayList<>();
            List<String> notFound = new ArrayList<>();
            for (String id : ContactService.stringList(call.param("groupIds"))) {
                Group g = groups.get(id);
                if (g == null || g.isDel == 1) {
                    notFound.add(id);
                } else {
                    list.add(summaryJson(g, me));
                }
            }
            return ContactService.map("list", list, "notFoundGids", notFound);
        });
        rest.route("/s30/group/summary/batch_by_cube", call -> {
            long me = call.user().uid;
            List<Object> list = new ArrayList<>();
            List<String> notFound = new ArrayList<>();
            for (String cube : ContactService.stringList(call.param("cubes"))) {
                Group g = byCube(cube);
                if (g == null || g.isDel == 1) {
                    notFound.add(cube);
                } else {
                    list.add(summaryJson(g, me));
                }
            }
            return ContactService.map("list", list, "notFoundGids", notFound);
        });
        rest.route("/s30/group/info/update", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            member(g, me);
            boolean manager = g.role(me) > 0;
            if (call.param("groupName") != null) {
                g.name = call.param("groupName");
            }
            if (call.param("confirm") != null || call.param("content") != null) {
                needRole(g, me, 1, 2);
            }
            if (call.param("confirm") != null && manager) {
                g.confirm = call.intParam("confirm", 0);
            }
            if (call.param("content") != null) {
                g.notice = call.param("content");
                g.noticeBy = me;
                g.noticeTime = contacts.now();
            }
            if (call.param("introduce") != null) {
                g.introduce = call.param("introduce");
            }
            g.updateTime = contacts.now();
            if (call.param("groupName") != null) {
                notice(g, me, g.members.keySet(), "operate", "update_group_name");
            }
            if (call.param("content") != null) {
                notice(g, me, g.members.keySet(), "operate", "update_group_notice");
            }
            return ContactService.map("group", groupJson(g, me));
        });
        rest.route("/s30/group/alias/update", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            Member m = member(g, call.longParam("uid", me));
            if (m.uid != me) {
                needRole(g, me, 1, 2);
            }
            m.alias = call.param("alias") == null ? "" : call.param("alias");
            touchMember(g, m);
            notice(g, me, g.members.keySet(), "operate", "update_member_remark", "remark", m.alias);
            return ContactService.map("member", memberJson(g, m, 0));
        });
        rest.route("/s30/group/face/update", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            member(g, me);
            if (!call.files.isEmpty()) {
                faces.put(g.groupId, call.files.values().iterator().next());
                g.face = call.base() + "/s30/group/face/image/" + g.groupId + "/" + contacts.now();
                g.faceId = 0;
            } else {
                g.faceId = call.intParam("faceId", 0);
                g.face = call.base() + "/s30/group/face/default/" + g.faceId;
            }
            g.updateTime = contacts.now();
            notice(g, me, g.members.keySet(), "operate", "update_group_face");
            return ContactService.map("group", groupJson(g, me));
        });
        rest.prefix("/s30/group/face/image/", call -> {
            String[] parts = call.path.split("/");
            Rest.Part face = faces.get(parts[parts.length - 2]);
            return face == null ? new Rest.Reply(404, "text/plain", new byte[0])
                    : new Rest.Reply(200, face.contentType, face.bytes);
        });
        rest.route("/s30/group/mute_notifications/update", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            Member m = member(g, me);
            m.mute = call.intParam("muteNotifications", 0);
            m.updateTime = contacts.now();
            return ContactService.map("setting", settingJson(g, me));
        });
        rest.route("/s30/group/member/batch_by_cube", call -> {
            call.user();
            Group g = groupByCube(call.need("groupCube"));
            List<String> cubes = ContactService.stringList(call.param("memCubes"));
            List<Object> list = new ArrayList<>();
            for (Member m : g.members.values()) {
                if (cubes.isEmpty() || cubes.contains(contacts.user(m.uid).cube)) {
                    list.add(memberJson(g, m, 0));
                }
            }
            return ContactService.map("groupName", g.name, "groupId", g.groupId, "groupCube", g.cube, "list", list);
        });
        rest.route("/s30/group/manager/new", call -> setManagers(call, 0, 1));
        rest.route("/s30/group/manager/delete", call -> setManagers(call, 1, 0));
        rest.route("/s30/group/transfer", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            needRole(g, me, 2);
            Member to = member(g, call.longParam("uid", 0));
            Member from = member(g, me);
            from.role = 0;
            to.role = 2;
            g.founder = to.uid;
            touchMember(g, from);
            touchMember(g, to);
            notice(g, me, g.members.keySet(), "operate", "transfer_group_master",
                    "memberCube", contacts.user(to.uid).cube);
            return memberListJson(g);
        });
        rest.route("/s30/group/member/delete", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            return ContactService.map("data", remove(g, me, call.longParam("memId", 0)));
        });
        rest.route("/s30/group/members/delete", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            List<Object> removed = new ArrayList<>();
            for (Long uid : ContactService.longList(call.param("memIds"))) {
                removed.add(remove(g, me, uid));
            }
            return ContactService.map("data", removed);
        });
        rest.route("/s30/group/quit", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            member(g, me);
            leave(g, me);
            if (g.founder == me) {
                if (g.members.isEmpty()) {
                    g.isDel = 1;
                    publish(g);
                } else {
                    Member next = g.members.values().iterator().next();
                    next.role = 2;
                    g.founder = next.uid;
                    touchMember(g, next);
                }
            }
            notice(g, me, g.members.keySet(), "operate", "member_quit");
            return ContactService.map("quitGroup", ContactService.map("groupId", g.groupId, "groupName", g.name));
        });
        rest.route("/s30/group/destroy", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            needRole(g, me, 2);
            g.isDel = 1;
            g.updateTime = contacts.now();
            publish(g);
            notice(g, me, g.members.keySet(), "operate", "dismiss_group");
            return ContactService.map("deleteGroup", ContactService.map("groupId", g.groupId, "groupName", g.name));
        });
        rest.route("/s30/group/qr/reset", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            member(g, me);
            g.qrSequence++;
            g.qrTime = contacts.now();
            g.updateTime = g.qrTime;
            return ContactService.map("createTime", g.qrTime, "expireTime", g.qrTime + 7L * 24 * 3600 * 1000,
                    "qrUrl", qrUrl(g));
        });
        rest.route("/s30/group/card/by_id", call -> {
            call.user();
            Group g = group(call.need("groupId"));
            long uid = call.longParam("uid", 0);
            member(g, uid);
            return ContactService.map("card", g.cards.getOrDefault(uid, ContactService.map("uid", uid,
                    "groupId", g.groupId, "cardId", "", "updateTimestamp", 0)));
        });
        rest.route("/s30/group/card/update", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            long uid = call.longParam("uid", me);
            member(g, uid);
            if (uid != me) {
                needRole(g, me, 1, 2);
            }
            Map<String, Object> card = ContactService.map("uid", uid, "updateTimestamp", contacts.now(),
                    "cardId", g.groupId + "_" + uid, "groupId", g.groupId);
            for (String key : new String[]{"name", "mobile", "email", "job", "company", "address"}) {
                card.put(key, call.params.getOrDefault(key, ""));
            }
            g.cards.put(uid, card);
            return ContactService.map("card", card);
        });
        rest.route("/s30/group/recommend", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            contacts.recordRecommendation(me, "group:" + g.cube, call);
            return ContactService.map("group", groupJson(g, me));
        });
        rest.route("/s30/v121/group/qr/share", call -> {
            long me = call.user().uid;
            Group g = group(call.need("groupId"));
            contacts.recordRecommendation(me, "groupQr:" + g.cube, call);
            return ContactService.map("group", groupJson(g, me));
        });
        rest.route("/s30/recommend/batch_multi", call -> {
            long me = call.user().uid;
            List<String> what = new ArrayList<>(ContactService.stringList(call.param("userCubes")));
            what.addAll(ContactService.stringList(call.param("groupCubes")));
            Map<String, String> to = new LinkedHashMap<>();
            to.put("toUserCubes", call.param("toUserCube") == null ? "" : call.param("toUserCube"));
            to.put("toGroupCubes", call.param("toGroupCube") == null ? "" : call.param("toGroupCube"));
            contacts.recommendations.add(ContactService.map("from", me, "what", String.join(",", what),
                    "to", new ArrayList<>(to.values()), "time", contacts.now()));
            return null;
        });
        // A group's QR code: the image at its qrUrl encodes the qrUrl itself; the app's scan result path asks the
        // same address with from=SPAP and gets QRData in the envelope.
        rest.prefix("/qr/group/", call -> {
            Group g = groups.get(call.path.substring("/qr/group/".length()));
            if (!"SPAP".equals(call.param("from"))) {
                return g == null ? new Rest.Reply(404, "text/plain", new byte[0]) : qrImage(qrUrl(g));
            }
            Map<String, Object> envelope = ContactService.map("code", 200, "desc", "成功", "ok", true, "data", null);
            Store.User viewer = contacts.store.userByToken(call.param("token"));
            if (g == null || g.isDel == 1) {
                envelope.put("code", 11601);
                envelope.put("desc", "群组不存在");
            } else if (!String.valueOf(g.qrSequence).equals(call.param("qrSequence"))) {
                envelope.put("code", 11902);
                envelope.put("desc", "二维码已失效");
            } else {
                envelope.put("data", ContactService.map("type", 2, "from", "SPAP", "user", null,
                        "group", groupJson(g, viewer == null ? 0 : viewer.uid), "members", membersJson(g)));
            }
            if (!"200".equals(String.valueOf(envelope.get("code")))) {
                envelope.put("ok", false);
            }
            return new Rest.Reply(200, "application/json; charset=utf-8",
                    Rest.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The owner moves the members named in managerIds from one role to the other (member 0, manager 1). */
    private Map<String, Object> setManagers(Rest.Call call, int from, int to) {
        long me = call.user().uid;
        Group g = group(call.need("groupId"));
        needRole(g, me, 2);
        for (Long uid : ContactService.longList(call.param("managerIds"))) {
            Member m = member(g, uid);
            if (m.role == from) {
                m.role = to;
                touchMember(g, m);
                notice(g, me, g.members.keySet(), "operate", to == 1 ? "add_group_manager" : "del_group_manager",
                        "memberCube", contacts.user(uid).cube);
            }
        }
        return memberListJson(g);
    }

    private Map<String, Object> remove(Group g, long me, long uid) {
        Member m = member(g, uid);
        int myRole = member(g, me).role;
        if (uid == me || myRole == 0 || myRole == 1 && m.role != 0) {
            throw new Rest.Fail(11605, "你没有权限进行此操作");
        }
        leave(g, uid);
        List<Long> to = new ArrayList<>(g.members.keySet());
        to.add(uid);
        notice(g, me, to, "operate", "del_member", "members", contacts.membersText(uid));
        return memberJson(g, m, 1);
    }

    static Rest.Reply qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Rest.Reply(200, "image/png", out.toByteArray());
    }
}
