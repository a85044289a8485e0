/*
 * Holds a group's id, name, founder, creation time, role lists of masters, members and guests, an
 * optional conference and attachments keyed by type. It is Serializable with a fixed
 * serialVersionUID, so a set Conference or GroupAttachment must also be serializable for the group
 * to serialize.
 */
package cube.service.group;

import cube.service.conference.Conference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Group implements Serializable {

    private static final long serialVersionUID = -2046028498702677348L;

    private String groupId;
    private String displayName;
    private String founder;
    private long createdTime;
    private ArrayList<String> masters;
    private ArrayList<String> members;
    private ArrayList<String> guests;
    private Conference conference;
    private boolean isOpen = false;
    /**
     * Holds one attachment per type; adding a second with the same type replaces the first.
     */
    private HashMap<String, GroupAttachment> attachments = new HashMap<>();

    /**
     * Leaves founder null, createdTime 0 and all three role lists null until setters fill them, so
     * getMasters, getMembers and getGuests can return null.
     */
    public Group(String id, String displayName) {
        this.groupId = id;
        this.displayName = displayName;
    }

    /**
     * Stores the passed lists directly, so later changes the caller makes to them show in this
     * group.
     */
    public Group(String id, String displayName, String founder, long createdTime, ArrayList<String> masters, ArrayList<String> members, ArrayList<String> guests,boolean isOpen) {
        this.groupId = id;
        this.displayName = displayName;
        this.founder = founder;
        this.createdTime = createdTime;
        this.masters = masters;
        this.members = members;
        this.guests = guests;
        this.isOpen = isOpen;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFounder() {
        return founder;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * Returns the stored list itself rather than a copy; changes made through it change the group.
     */
    public List<String> getMasters() {
        return this.masters;
    }

    public void setMasters(ArrayList<String> masters){
        this.masters = masters;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<String> members){
        this.members = members;
    }

    public ArrayList<String> getGuests() {
        return guests;
    }

    public void setGuests(ArrayList<String> guests){
        this.guests = guests;
    }

    public void setConference(Conference conference) {
        this.conference = conference;
    }

    public Conference getConference() {
        return this.conference;
    }

    public boolean isOpen(){
        return this.isOpen;
    }

    public void setOpen(boolean isOpen){
        this.isOpen = isOpen;
    }

    /**
     * Returns null when no attachment of that type was added.
     */
    public GroupAttachment getAttachment(String type) {
        return this.attachments.get(type);
    }

    /**
     * Keys by attachment.getType(), so a null attachment throws NullPointerException.
     */
    public void addAttachment(GroupAttachment attachment) {
        this.attachments.put(attachment.getType(), attachment);
    }
}
