/*
 * Holds, in static fields shared by all callers, a photo list, a position and a key passed between
 * screens. setDataList replaces the list and addDataList appends to it; getDataList returns a copy
 * and empties the shared list, so a second read returns an empty list until the list is filled
 * again.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image;

import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置跳转图片编辑页和图片选择页传递的数据
 */
public class EasyIntentData {
    public static ArrayList<Photo> dataList = new ArrayList<>();
    /**
     * Stays -1 until setPosition is called.
     */
    public static int position = -1;
    public static String key;


    public static void addDataList(List<Photo> lists) {
        dataList.addAll(lists);
    }

    public static void setDataList(List<Photo> lists) {
        dataList.clear();
        dataList.addAll(lists);

    }

    public static ArrayList<Photo> getDataList() {
        ArrayList<Photo> sets = new ArrayList<Photo>();
        sets.addAll(dataList);
        dataList.clear();
        return sets;
    }

    public static void setPosition(int pos) {
        position = pos;
    }

    public static int getPosition() {
        return position;
    }

    public static void setKey(String gKey) {
        key = gKey;
    }

    public static String getKey() {
        return key;
    }

    public static void clearEditData() {
        for (Photo tmp : dataList) {
            tmp.setEditPath("");
        }
    }
}
