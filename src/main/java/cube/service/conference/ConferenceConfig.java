/*
 * Parameter bundle for creating a conference, handed as one object to applyConference; every field
 * is public and can also be set directly after the no-argument constructor.
 */
package cube.service.conference;

import java.util.List;

public class ConferenceConfig {

    /**
     * 会议所属群组。
     */
    public String groupId;

    /**
     * 会议参与成员。
     */
    public List<String> cubeIds;

    /**
     * 会议类别。
     */
    public ConferenceType conferenceType;

    /**
     * 是否是混流会议。
     */
    public boolean isMux;

    /**
     * 最大成员数量。
     */
    public int maxMember;

    /**
     * 强制模式。
     */
    public boolean force;

    /**
     * 过期时间。单位：秒。
     */
    public long expired;

    /**
     * 会议编号。
     */
    public String number;

    /**
     * 自定义数据。
     */
    public String custom;

    public ConferenceConfig() {}

    /**
     * members is assigned as given, so later changes to that list show through cubeIds; number and
     * custom stay null, and the second constructor differs only by also setting number.
     */
    public ConferenceConfig(String groupId, List<String> members, ConferenceType type, int maxMember, boolean isMux, long expired, boolean force) {
        this.groupId = groupId;
        this.cubeIds = members;
        this.conferenceType = type;
        this.maxMember = maxMember;
        this.isMux = isMux;
        this.expired = expired;
        this.force = force;
    }

    public ConferenceConfig(String groupId, List<String> members, ConferenceType type, int maxMember, boolean isMux, long expired, boolean force, String number) {
        this.groupId = groupId;
        this.cubeIds = members;
        this.conferenceType = type;
        this.maxMember = maxMember;
        this.isMux = isMux;
        this.expired = expired;
        this.force = force;
        this.number = number;
    }
}
