/*
 * Callbacks for session events; three receive the main activity's name as a String, while
 * userDisabled receives a long status.
 */
package com.garsavan.cubeware.common.listener;

public interface LoginListener {

    /**
     * 识别到是自己在其他手机上登入
     */
    void loginIn(String MainActivityName);

    /**
     * 识别到是切换账户操作
     */
    void loginOut(String MainActivityName);

    /**
     * 修改密码操作
     */
    void updateUserPwd(String MainActivityName);

    /**
     * 账号被禁用操作
     */
    void userDisabled(long status);

    /**
     * 切换操作之前 或者之后做操作
     */
    void beforeAndAfterTheSwitch();
}
