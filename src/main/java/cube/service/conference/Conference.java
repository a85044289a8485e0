/*
 * Conference record built either from explicit values or from a server JSON object, holding
 * identity, timing, SIP numbers and passwords keyed by an extra-info string, presenters and
 * members. The JSON constructor fills the scalar fields first, then presenters, then the SIP maps,
 * then members. Presenters must be read before members because each Member constructor checks the
 * enclosing presenters list and raises the enclosing online counter when joined. The collection
 * getters return fresh lists, so callers cannot change the presenters or the membership through
 * them.
 */
package cube.service.conference;

import cube.service.group.GroupAttachment;
import cube.service.media.VideoSize;
import cube.utils.log.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议。
 */
public class Conference extends GroupAttachment {

    /**
     * Type tag passed to setType by the JSON constructor; it is public, static and not final, so
     * reassigning it changes the tag of every conference parsed afterwards.
     */
    static public String key = "conference";

    /**
     * 序列化 ID 。
     */
    private static final long serialVersionUID = -2018587700985310880L;

    /**
     * 会议编号。
     */
    private String number;

    /**
     * 会议创建者。
     */
    private String founder;

    /**
     * 会议对应的群组 ID 。
     */
    private String bindGroupId;

    /**
     * 会议 ID 。
     */
    private String conferenceId;

    /**
     * 是否为混流会议。
     */
    private boolean isMux;

    /**
     * 最大会议成员数量。
     */
    private int maxMember;

    /**
     * 成员规模大小。
     */
    private int memberSize;

    /**
     * 自定义参数。
     */
    public String custom;

    /**
     * 会议主持人 CUBE ID 。
     */
    private String host;

    /**
     * 在线数量。
     */
    private int online = 0;

    /**
     * 创建时间。
     */
    private long created;

    /**
     * 过期时间。
     */
    private int expired;

    /**
     * Conference SIP Number。
     */

    private ConcurrentHashMap<String, String> sipNumberMap = new ConcurrentHashMap<>();

    /**
     * Keyed by the same kind of extra-info string that getSipPassword receives; it is filled only
     * from the JSON sipPassword object.
     */
    private ConcurrentHashMap<String, String> sipPasswordMap = new ConcurrentHashMap<>();


    /**
     * 会议发言人。
     */
    private ArrayList<String> presenters = new ArrayList<>(2);

    /**
     * 会议成员。
     */
    private ConcurrentHashMap<String, Member> members = new ConcurrentHashMap<>();

    /**
     * 会议真实类型
     */
    private ConferenceType conferenceType = ConferenceType.UnKnown;

    /**
     * 视频尺寸（创建会议时设定）。
     */
    private VideoSize videoSize;

    /**
     * 构造方法。
     *
     * @param number
     * @param host
     * @param founder
     * @param created
     * @param expired
     */
    public Conference(String number, String host, String founder, long created, int expired) {
        // Each of number, host and founder is dereferenced, so a null argument throws
        // NullPointerException; this constructor does not call setType, leaves conferenceId null,
        // the type UnKnown and the members empty.
        this.number = number.toString();
        this.host = host.toString();
        this.founder = founder.toString();
        this.created = created;
        this.expired = expired;

        // 创建者为主持人。
        this.presenters.add(founder);
    }

    /**
     * 构造方法。
     *
     * @param json
     */
    public Conference(JSONObject json) {
        // With a null json every field keeps its default: empty collections, UnKnown type, null
        // strings and online at 0.
        super();
        // The type tag is set before any parsing, so it is present even when json is null or
        // parsing fails.
        setType(key);
        if (json != null) {
            // Any exception stops parsing at that point: values already read are kept, later ones
            // keep their defaults, and the partly filled object is still constructed.
            try {
                this.bindGroupId = json.has("bindGroup") ? json.getString("bindGroup") : null;
                this.conferenceId = json.has("conferenceId") ? json.getString("conferenceId") : null;
                this.number = json.has("number") ? json.getString("number") : null;
                this.host = json.has("host") ? json.getString("host") : null;
                this.founder = json.has("founder") ? json.getString("founder") : null;
                // Missing numeric fields default to 0, missing strings to null and isMux to false;
                // a key that is present with a value of the wrong type throws and ends parsing.
                this.created = json.has("created") ? json.getLong("created") : 0;
                this.expired = json.has("expired") ? json.getInt("expired") : 0;
                this.isMux = json.has("isMux") ? json.getBoolean("isMux") : false;
                this.maxMember = json.has("maxMember") ? json.getInt("maxMember") : 0;
                // An absent type is read as "unknown", and any string that matches no constant
                // also parses to UnKnown.
                this.conferenceType = ConferenceType.parse(json.has("type") ? json.getString("type") : "unknown");
                this.memberSize = json.has("memberSize") ? json.getInt("memberSize"): (this.members == null ? 0 : this.members.size());
                this.custom = json.has("custom") ? json.getString("custom") : null;

                // 读取 presenters 字段。
                JSONArray presenters = (json.has("presenters") ? json.getJSONArray("presenters") : new JSONArray());
                // Presenters from JSON are appended to a list that starts empty in this
                // constructor, so the array ["a","b"] gives presenters [a, b] in that order, and
                // duplicates are kept.
                for (int i = 0; i < presenters.length(); ++i) {
                    this.presenters.add(presenters.getString(i));
                }

                // 读取 sipNumber 字段
                if ( json.has("sipNumber")) {
                    // Copies every key of the sipNumber object with its string value; getSipNumber
                    // later looks values up by the same key.
                    JSONObject sipNumberJson = json.getJSONObject("sipNumber");
                    Iterator<String> iter = sipNumberJson.keys();
                    while (iter.hasNext()) {
                        Object obj = iter.next();
                        if (obj != null) {
                            String key = obj.toString();
                            this.sipNumberMap.put(key, sipNumberJson.getString(key));
                        }
                    }
                }

                // 读取 sipPassword 字段
                if ( json.has("sipPassword") ) {
                    JSONObject sipPasswordJson = json.getJSONObject("sipPassword");
                    Iterator<String> iter = sipPasswordJson.keys();
                    while (iter.hasNext()) {
                        Object obj = iter.next();
                        if (obj != null) {
                            String key = obj.toString();
                            this.sipPasswordMap.put(key, sipPasswordJson.getString(key));
                        }
                    }
                }

                //读取 member 字段。
                if (json.has("member")) {
                    // Each key of the member object is taken as the member's cube ID and its value
                    // must be a JSON object; a non-object value throws and skips all remaining
                    // members.
                    JSONObject memberJson = json.getJSONObject("member");
                    Iterator<String> iter = memberJson.keys();
                    while (iter.hasNext()) {
                        Object obj = iter.next();
                        if (null != obj) {
                            String cubeId = obj.toString();
                            JSONObject m = memberJson.getJSONObject(cubeId);
                            // Member is an inner class bound to this conference: its constructor
                            // reads this.presenters and increments this.online, so three entries
                            // with joined true leave online at 3.
                            Member member = new Member(obj.toString(), m);
                            this.members.put(cubeId.toString(), member);
                        }
                    }
                }
            } catch (Exception e) {
                // Only the conference ID read so far is written to the log, not the JSON content.
                LogUtil.e("conferenceId=" + this.conferenceId, e);
            }
        }
    }

    /**
     * 获取号码。
     *
     * @return 返回会议号码。
     */
    public String getNumber() {
        return this.number;
    }

    /**
     * 获取会议 ID 。
     *
     * @return
     */
    public String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * 获取过期时间。
     *
     * @return 返回过期时间。单位：秒。
     */
    public int getExpired() {
        return this.expired;
    }

    /**
     * 获取创建时间。
     *
     * @return 返回创建时间的更新戳。
     */
    public long getCreated() {
        return this.created;
    }

    /**
     * 获取主持人。
     *
     * @return 返回主持人 Cube ID 。
     */
    public String getHost() {
        return this.host;
    }

    /**
     * 获取会议在线人数。
     *
     * @return 返回会议在线人数。
     */
    public int getOnline() {
        // Counts the members whose JSON had joined true during construction; nothing in this class
        // changes the count afterwards.
        return this.online;
    }

    /**
     * 获取会议创建者。
     *
     * @return 返回 Cube ID 。
     */
    public String getFounder() {
        return this.founder;
    }

    public String getSipNumber(String extraInfo) {
        // Returns null when nothing was stored under extraInfo; a null extraInfo throws
        // NullPointerException from ConcurrentHashMap.
        return this.sipNumberMap.get(extraInfo);
    }

    public String getSipPassword(String extraInfo) {
        return this.sipPasswordMap.get(extraInfo);
    }

    public boolean isMux() {
        return isMux;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public String getBindGroupId() {
        return bindGroupId;
    }

    public int getMemberSize() {
        return memberSize;
    }

    public String getCustom() {
        return this.custom;
    }

    /**
     * 获取 SIP 号码列表。
     *
     * @return 返回包含的 SIP 号码列表。
     */
    public List<String> getSipNumbers() {
        // Returns a new list of the map's values, so their order follows the map's iteration and
        // not the order of the JSON.
        if (null != this.sipNumberMap) {
            return new ArrayList<>(this.sipNumberMap.values());
        }
        else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取对应联系人的会议成员。
     *
     * @param cubeId
     * @return
     */
    public Member getMember(String cubeId) {
        if (null != this.members) {
            // Returns null for a cube ID that is not a member; a null cubeId throws
            // NullPointerException, since ConcurrentHashMap rejects null keys.
            return this.members.get(cubeId);
        }
        else {
            return null;
        }
    }

    /**
     * 获取所有会议成员。
     *
     * @return
     */
    public ArrayList<Member> getAllMember() {
        if (null != this.members) {
            // The list is a new copy, but the Member objects in it are the same instances the
            // conference holds, so changing their public fields changes the conference's members.
            return new ArrayList<>(this.members.values());
        }
        else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取主持人。
     *
     * @return
     */
    public List<String> getPresenters() {
        if (null == this.presenters) {
            return new ArrayList<>();
        }
        else {
            // Returns a copy, so adding to the result does not make anyone a presenter.
            return new ArrayList<>(this.presenters);
        }
    }

    /**
     * 判断指定 Cube ID 的成员是否是主持人。
     *
     * @param cubeId
     * @return
     */
    public boolean isPresenter(String cubeId) {
        // Locks the presenters list while checking; a cube ID listed as presenter returns true
        // even when it is not among the members.
        synchronized (this.presenters) {
            return this.presenters.contains(cubeId);
        }
    }

    /**
     * 获取会议视频尺寸（仅创建会议时设定）。
     *
     * @return
     */
    public VideoSize getVideoSize() {
        return this.videoSize;
    }

    public void setConferenceType(ConferenceType type) {
        // Replaces the type parsed from JSON, or the UnKnown default.
        this.conferenceType = type;
    }

    public ConferenceType getConferenceType() {
        return this.conferenceType;
    }

    /**
     * 会议成员。
     */
    public class Member implements Serializable {

        /**
         * 序列化 ID 。
         */
        private static final long serialVersionUID = 6242675775720578184L;

        /**
         * 成员联系人 ID 。
         */
        public String cubeId = null;

        /**
         * 已加入。
         */
        public boolean joined = false;

        /**
         * 已呼入成功。
         */
        public boolean call = false;

        /**
         * 是否主持人。
         */
        public boolean isPresenter = false;

        /**
         * 是否占有麦克风权限，正在发言中。
         */
        public boolean isSpeaker = false;

        /**
         * 是否可以通过麦克风发言。
         */
        public boolean canSpeak = true;

        /**
         * 是否可以听到会议声音。
         */
        public boolean canHear = true;

        /**
         * 是否可以观看会议视频。
         */
        public boolean canWatch = true;

        /**
         * 会议成员是否已被强制从会议中踢出。
         */
        public boolean kicked = false;

        /**
         * 讲话状态标识。
         */
        public boolean talking = false;

        /**
         * 加入时间。
         */
        public long joinTime = 0;

        /**
         * 退出时间。
         */
        public long quitTime = 0;

        /**
         * 成员所在设备 ID 。
         */
        public String deviceId = null;

        /**
         * 是否启用视频端口。
         */
        public boolean videoEnabled = false;

        /**
         * 是否启用音频端口。
         */
        public boolean audioEnabled = true;

        /**
         * 成员索引。
         */
        public int index = -1;

        /**
         * 邀请时间。
         */
        public long inviteTime = 0L;

        /**
         * SFU 认证令牌。
         */
        public String sfuToken;

        /**
         * 受保护的构造方法。
         */
        protected Member() {}

        /**
         * Fields absent from json keep the defaults declared above, and the server key hasFloor
         * fills isSpeaker. It has to be called on a Conference instance, because isPresenter and
         * the online counter come from the enclosing object.
         */
        public Member(String cubeId, JSONObject json) {
            try {
                this.cubeId = cubeId;
                this.isPresenter = Conference.this.presenters.contains(cubeId);
                this.joined = json.has("joined") ? json.getBoolean("joined") : false;
                this.call = json.has("call") ? json.getBoolean("call") : false;
                this.isSpeaker = json.has("hasFloor") ? json.getBoolean("hasFloor") : false;
                this.canSpeak = json.has("canSpeak") ? json.getBoolean("canSpeak") : true;
                this.canHear = json.has("canHear") ? json.getBoolean("canHear") : true;
                this.canWatch = json.has("canWatch") ? json.getBoolean("canWatch") : true;
                this.kicked = json.has("kicked") ? json.getBoolean("kicked") : false;
                this.talking = json.has("talking") ? json.getBoolean("talking") : false;
                this.joinTime = json.has("joinTime") ? json.getLong("joinTime") : 0;
                this.quitTime = json.has("quitTime") ? json.getLong("quitTime") : 0;
                this.videoEnabled = json.has("videoEnabled") ? json.getBoolean("videoEnabled") : false;
                this.audioEnabled = json.has("audioEnabled") ? json.getBoolean("audioEnabled") : true;
                this.index = json.has("index") ? json.getInt("index") : -1;
                this.inviteTime = json.has("inviteTime") ? json.getLong("inviteTime") : 0L;
                this.deviceId = json.has("deviceId") ? json.getString("deviceId") : null;
                this.sfuToken = json.has("sfuToken") ? json.getString("sfuToken") : null;

                // online is raised only after every field has been read without error, so a member
                // whose JSON throws part way is never counted, even if joined was already read as
                // true.
                if (this.joined) {
                    ++Conference.this.online;
                }
            } catch (JSONException e) {
                // The error is only printed: the member is still created with the fields read so
                // far, and the Conference constructor stores it.
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return "Member{" +
                    "cubeId='" + cubeId + '\'' +
                    ", joined=" + joined +
                    ", call=" + call +
                    ", isPresenter=" + isPresenter +
                    ", isSpeaker=" + isSpeaker +
                    ", canSpeak=" + canSpeak +
                    ", canHear=" + canHear +
                    ", canWatch=" + canWatch +
                    ", kicked=" + kicked +
                    ", talking=" + talking +
                    ", joinTime=" + joinTime +
                    ", quitTime=" + quitTime +
                    ", deviceId='" + deviceId + '\'' +
                    ", videoEnabled=" + videoEnabled +
                    ", audioEnabled=" + audioEnabled +
                    ", index=" + index +
                    ", inviteTime=" + inviteTime +
                    ", sfuToken='" + sfuToken + '\'' +
                    '}';
        }
    }
}
