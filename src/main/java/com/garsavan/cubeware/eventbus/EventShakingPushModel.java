/*
 * Holds one shaking-push event: the sender, the sender's device, the target, the send time and the
 * message sn. The no-argument constructor serves the receiving side and leaves every field null;
 * the five-argument one fills all of them for the sending side.
 */
package com.garsavan.cubeware.eventbus;

import java.io.Serializable;

public class EventShakingPushModel implements Serializable {

    /**
     *  收到(推波一方)
     */
    public EventShakingPushModel() {

    }

    /**
     *  发送(被戳一方)
     * @param sendId
     * @param device
     * @param toId
     */
    public EventShakingPushModel(String sendId,String device,String toId,Long timestamp,Long messageSn){
        this.sendId = sendId;
        this.device = device;
        this.toId = toId;
        this.timestamp = timestamp;
        this.messageSn = messageSn;
    }

    public String sendId;//推波人
    public String device;//推波人登录的设备
    public String toId;//被戳人
    public Long timestamp;//发送的时间
    public Long messageSn;//发送时的sn
}
