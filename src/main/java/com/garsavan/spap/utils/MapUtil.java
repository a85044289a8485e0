package com.garsavan.spap.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

/**
 * 第三方地图导航
 * <p>
 * The card page offers driving directions to the card's address in whichever map app is on the
 * phone: Tencent (com.tencent.map), Baidu (com.baidu.BaiduMap) or AMap (com.autonavi.minimap).
 * Each open call hands the address to that app through its URI scheme; the app looks it up itself.
 */
public class MapUtil {

    public static final String PN_TENCENT_MAP = "com.tencent.map";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isTencentMapInstalled() {
        return AppUtils.isAppInstalled(PN_TENCENT_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return AppUtils.isAppInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return AppUtils.isAppInstalled(PN_GAODE_MAP);
    }

    /**
     * 腾讯地图驾车导航
     *
     * @param referer 调用方标识，可为空
     */
    public static void openTencentNavi(Context context, String address, String referer) {
        String uri = "qqmap://map/routeplan?type=drive&from=&fromcoord=CurrentLocation&to=" + Uri.encode(address)
                + "&referer=" + Uri.encode(referer == null ? "" : referer);
        start(context, uri, PN_TENCENT_MAP);
    }

    /**
     * 百度地图驾车导航
     */
    public static void openBaiDuNavi(Context context, String address) {
        String uri = "baidumap://map/direction?destination=" + Uri.encode(address) + "&mode=driving";
        start(context, uri, PN_BAIDU_MAP);
    }

    /**
     * 高德地图驾车导航
     */
    public static void openGaodeNavi(Context context, String address) {
        String uri = "amapuri://route/plan/?dname=" + Uri.encode(address) + "&dev=0&t=0";
        start(context, uri, PN_GAODE_MAP);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
