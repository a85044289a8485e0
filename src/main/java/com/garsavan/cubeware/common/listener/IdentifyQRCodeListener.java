/*
 * Single callback run once a scanned QR code is recognized, given the current Activity and the
 * decoded text.
 */
package com.garsavan.cubeware.common.listener;

import android.app.Activity;

/**
 * 扫码识别成功后的操作
 */
public interface IdentifyQRCodeListener {

    void identifySucceed(Activity activity, String content);

}
