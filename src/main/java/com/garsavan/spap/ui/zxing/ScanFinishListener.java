package com.garsavan.spap.ui.zxing;

import android.app.Activity;

/**
 * Told the text of a scanned code, with the scanning screen so that it can close it.
 */
public interface ScanFinishListener {
    void onScanFinish(String resultStr, Activity activity);
}
