/*
 * Plain data holder for one shared remote desktop: its id, name, host, two ports, the sharer, the
 * invite and applier lists and a bound group id. Every field has a getter and setter and no value
 * is checked. The two lists are kept by reference, so a caller that changes a list it passed in or
 * got back also changes this object.
 */
package cube.service.remotedesktop;

import java.util.List;

public class RemoteDesktop {

    private String desktopId;
    private String name;
    private String host;
    /**
     * Port values are stored as given; no range check is done here or in the setter.
     */
    private int sharePort;
    private int receivePort;
    // 共享者
    private String sharer;
    // 邀请列表
    private List<String> invites;
    // 申请列表
    private List<String> appliers;
    // 绑定群组
    private String bindGroupId;

    /**
     * Assigns all nine fields directly; any of them may be null, and the lists are not copied.
     */
    public RemoteDesktop(String desktopId, String name, String host, int sharePort, int receivePort, String sharer, List<String> invites, List<String> appliers, String bindGroupId) {
        this.desktopId = desktopId;
        this.name = name;
        this.host = host;
        this.sharePort = sharePort;
        this.receivePort = receivePort;
        this.sharer = sharer;
        this.invites = invites;
        this.appliers = appliers;
        this.bindGroupId = bindGroupId;
    }

    public String getDesktopId() {
        return desktopId;
    }

    public void setDesktopId(String desktopId) {
        this.desktopId = desktopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getSharePort() {
        return sharePort;
    }

    public void setSharePort(int sharePort) {
        this.sharePort = sharePort;
    }

    public int getReceivePort() {
        return receivePort;
    }

    public void setReceivePort(int receivePort) {
        this.receivePort = receivePort;
    }

    public String getSharer() {
        return sharer;
    }

    public void setSharer(String sharer) {
        this.sharer = sharer;
    }

    public List<String> getInvites() {
        return invites;
    }

    public void setInvites(List<String> invites) {
        this.invites = invites;
    }

    public List<String> getAppliers() {
        return appliers;
    }

    public void setAppliers(List<String> appliers) {
        this.appliers = appliers;
    }

    public String getBindGroupId() {
        return bindGroupId;
    }

    public void setBindGroupId(String bindGroupId) {
        this.bindGroupId = bindGroupId;
    }

    /**
     * Prints both lists through their own toString, so a null list shows as the text null.
     */
    @Override
    public String toString() {
        return "RemoteDesktop{" +
                "desktopId='" + desktopId + '\'' +
                ", name='" + name + '\'' +
                ", host='" + host + '\'' +
                ", sharePort=" + sharePort +
                ", receivePort=" + receivePort +
                ", sharer='" + sharer + '\'' +
                ", invites=" + invites +
                ", appliers=" + appliers +
                ", bindGroupId='" + bindGroupId + '\'' +
                '}';
    }
}
