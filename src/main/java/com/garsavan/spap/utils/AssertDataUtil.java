/*
 * Reads files from the app's assets folder, either as a UTF-8 reader for the caller to consume or
 * as one string holding the whole file.
 */
package com.garsavan.spap.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;

public class AssertDataUtil {

    public InputStreamReader getData(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();// 获得assets资源管理器
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(
                    assetManager.open(fileName), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when the asset cannot be opened; otherwise the caller owns the reader and must
        // close it.
        return isr;
    }

    public String getStringData(Context context, String fileName) {
        StringBuilder value = new StringBuilder();
        BufferedReader in = null;
        try {
            AssetManager assetManager = context.getAssets();// 获得assets资源管理器
            in = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String str;
            while ((str = in.readLine()) != null) {
                // readLine strips line terminators, so lines are joined with no separator: "a\nb"
                // becomes "ab".
                value.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(in);
        }
        // On a read error, returns whatever was read before it, possibly an empty string.
        return value.toString();
    }
}
