/*
 * Pairs a chat id with a CubeMessage; both public fields stay null after the empty constructor
 * until they are assigned.
 */
package com.garsavan.cubeware.data.model;

public class UpdataCubeMessage {

    public String chatId;  //用于判断是否需要更新
    public CubeMessage cubeMessage; //用于更新 cubeMessage

    public UpdataCubeMessage() {
    }

    @Override
    public String toString() {
        return "UpdataCubeMessage{" +
                "chatId='" + chatId + '\'' +
                ", cubeMessage=" + cubeMessage +
                '}';
    }
}
