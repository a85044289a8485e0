/*
 * Holds the native handlers that the cancellation page can call by name over the JavaScript
 * bridge, and registers them on a BridgeWebView. The constructor fills mAllActionHandlers with
 * back, info and changetitle. registerBridgeHandler then stores the WebView and registers each
 * entry under its key. Each handler reports to the view and answers the page through the callback.
 */
package com.garsavan.spap.ui.mine.setting.settinglower.cancellation;

import android.content.Context;
import android.net.Uri;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.widget.jsbrig.BridgeHandler;
import com.garsavan.spap.widget.jsbrig.BridgeWebView;
import com.garsavan.spap.widget.jsbrig.CallBackFunction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Presenter extends H5Contract.Presenter {
    public Map<String, BridgeHandler> mAllActionHandlers = new HashMap<>();
    private BridgeWebView mBridgeWebView;

    public H5Presenter(Context context, H5Contract.View mView) {
        super(context, mView);
        // Field initializers run before this constructor body, so back, info and changetitle are
        // already set when they are put in the map.
        mAllActionHandlers.put("back", back);
        mAllActionHandlers.put("info", info);
        mAllActionHandlers.put("changetitle", changetitle);
    }


    public void registerBridgeHandler(BridgeWebView mWebView) {
        // Kept for info, which checks the current page URL; until this runs, info replies with an
        // empty object.
        mBridgeWebView = mWebView;
        Iterator<Map.Entry<String, BridgeHandler>> iterator = mAllActionHandlers.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BridgeHandler> next = iterator.next();
            mWebView.registerHandler(next.getKey(), next.getValue());
        }
    }

    public BridgeHandler back = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            LogUtil.i("BridgeHandler", "back:" + data);
            // Any non-null data ends the session through exitLogin, and its content is only
            // logged. The page gets "back" either way.
            if (data != null && mView != null) {
                mView.exitLogin();
            }
            function.onCallBack("back");

        }
    };

    public BridgeHandler info = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {


            LogUtil.i("BridgeHandler", "info:" + data);
            JSONObject jsonObject = new JSONObject();
            // Fills in the token, user id, phone, nickname and ticket only while the page is on
            // the cancellation origin; otherwise the reply is "{}".
            if (mBridgeWebView != null && isCancellationPage(mBridgeWebView.getUrl())) try {
                jsonObject.put("token", UserSP.getInstance().getToken());
                jsonObject.put("userId", UserSP.getInstance().getUserID());
                jsonObject.put("tel", UserSP.getInstance().getMobile());
                jsonObject.put("nickname", UserSP.getInstance().getUserInfo().realmGet$nickname());
                jsonObject.put("ticket", UserSP.getInstance().getTicket());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mView != null) {
                // This request also hides the native loading dialog.
                mView.hideLoading();
            }
            function.onCallBack(jsonObject.toString());

        }
    };
    public BridgeHandler changetitle = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            LogUtil.i("BridgeHandler", "back:" + data);
            // The data string becomes the toolbar title as it is, and the reply is "ok".
            if (data != null && mView != null) {
                mView.changetitle(data);
            }
            function.onCallBack("ok");

        }
    };

    /**
     * The same origin rule as in CancellationH5Activity: scheme and host match ignoring case, and
     * the ports must be equal.
     */
    private static boolean isCancellationPage(String pageUrl) {
        if (pageUrl == null || AppManager.getCancellationURL() == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(AppManager.getCancellationURL());
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }


}
