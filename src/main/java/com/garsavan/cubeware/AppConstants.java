/*
 * Holds process-wide switches for the chat component as public static fields that any code may
 * read or change.
 */
package com.garsavan.cubeware;

/**
 * 聊天组件的全局开关
 */
public class AppConstants {

    /**
     * 是否开启服务号；关闭时服务号会话不保存、不显示，也不出现在搜索结果中
     */
    public static boolean mIsOpenServiceNumber = true;

    /**
     * 当前是否在服务号的消息列表中(服务号聊天界面打开时为 true，其他聊天界面打开时为 false)
     */
    public static boolean mIsIntoServiceNumberMessageList = false;

    private AppConstants() {
    }
}
