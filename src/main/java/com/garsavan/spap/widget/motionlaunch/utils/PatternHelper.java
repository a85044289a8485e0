package com.garsavan.spap.widget.motionlaunch.utils;

import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.utils.EncryptUtil;

import java.util.List;

/**
 * 手势密码的设置与校验
 * <p>
 * Setting (validateForSetting): a pattern needs at least MAX_SIZE cells; the first good one is
 * kept and must be drawn once more in the same way, then it is stored for the logged-in user
 * (only its digest, under "&lt;uid&gt;_gesture_pwd") and isFinish turns true. A second drawing that
 * differs starts the setting over. Checking (validateForChecking): the drawing must match the
 * stored pattern; after MAX_TIMES wrong drawings isFinish turns true with isOk false, and the
 * screen sends the user to the password login. getMessage tells what to show after each step.
 */
public class PatternHelper {

    public static final int MAX_SIZE = 4;
    public static final int MAX_TIMES = 5;

    private static final String GESTURE_PWD_KEY = "_gesture_pwd";

    private String message;
    private String tmpPwd;
    private int times;
    private boolean isFinish;
    private boolean isOk;

    public void validateForSetting(List<Integer> hitList) {
        this.isFinish = false;
        this.isOk = false;
        if (hitList == null || hitList.size() < MAX_SIZE) {
            this.tmpPwd = null;
            this.message = getSizeErrorMsg();
            return;
        }
        // 第一次绘制
        if (this.tmpPwd == null) {
            this.tmpPwd = convert2String(hitList);
            this.message = getReDrawMsg();
            this.isOk = true;
            return;
        }
        // 第二次绘制
        if (this.tmpPwd.equals(convert2String(hitList))) {
            this.message = getSettingSuccessMsg();
            saveToStorage(this.tmpPwd);
            this.isOk = true;
            this.isFinish = true;
        } else {
            this.tmpPwd = null;
            this.message = getDiffPreErrorMsg();
        }
    }

    public void validateForChecking(List<Integer> hitList) {
        this.isOk = false;
        if (hitList == null || hitList.size() < MAX_SIZE) {
            this.times++;
            this.isFinish = this.times >= MAX_TIMES;
            this.message = getPwdErrorMsg();
            return;
        }
        String storagePwd = getFromStorage();
        if (storagePwd != null && !storagePwd.isEmpty() && storagePwd.equals(digest(convert2String(hitList)))) {
            this.message = getCheckingSuccessMsg();
            this.isOk = true;
            this.isFinish = true;
        } else {
            this.times++;
            this.isFinish = this.times >= MAX_TIMES;
            this.message = getPwdErrorMsg();
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isOk() {
        return isOk;
    }

    private String getReDrawMsg() {
        return "请再次绘制解锁图案";
    }

    private String getSettingSuccessMsg() {
        return "手势解锁图案设置成功！";
    }

    private String getCheckingSuccessMsg() {
        return "解锁成功！";
    }

    private String getSizeErrorMsg() {
        return String.format("至少连接%d个点，请重新绘制", MAX_SIZE);
    }

    private String getDiffPreErrorMsg() {
        return "与上次绘制不一致，请重新绘制";
    }

    private String getPwdErrorMsg() {
        return String.format("密码错误，还剩%d次机会", Math.max(0, MAX_TIMES - this.times));
    }

    private static String convert2String(List<Integer> hitList) {
        StringBuilder builder = new StringBuilder();
        for (Integer index : hitList) {
            builder.append(index);
        }
        return builder.toString();
    }

    private static String digest(String pattern) {
        return EncryptUtil.getSHA256(pattern, storageKey());
    }

    private static String storageKey() {
        return UserSP.getInstance().getUserID() + GESTURE_PWD_KEY;
    }

    private void saveToStorage(String pattern) {
        NoticeSP.getInstance().setString(storageKey(), digest(pattern));
    }

    private String getFromStorage() {
        return NoticeSP.getInstance().getString(storageKey(), null);
    }
}
