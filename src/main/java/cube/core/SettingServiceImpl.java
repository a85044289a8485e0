/*
 * Carries out notification-setting operations by sending JSON requests through CubeApi and reading
 * each HttpResponse directly in the calling method. Most requests carry the cube id from
 * CubePreferences, the app id from the engine config, and an env string that is the sandbox type
 * in debug builds and the production type otherwise. Every response goes through the same steps:
 * isResponseOk checks for HTTP 200, "state.code" is compared with BaseDialect.STATUS_OK, and the
 * payload is read from "data" under the key that "data.in" names. Results reach callers as a
 * return value, through a per-call CubeCallback, or through the shared listeners list. Every
 * callback and listener call is posted with UIHandler.run rather than made inline.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;

import cube.service.CubeCallback;
import cube.service.CubeConfig;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.setting.NotifySetting;
import cube.service.setting.SettingListener;
import cube.service.setting.SettingService;
import cube.service.setting.VendorType;
import cube.service.setting.WorkType;
import cube.utils.CubePreferences;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingServiceImpl implements ServiceLifecycle, SettingService
{
    /**
     * Tag passed to LogUtil for this class's log lines.
     */
    public static final String TAG = "SettingServiceImpl";
    /**
     * addSettingListener keeps null and duplicates out of this list. Posted Runnables read it when
     * they run, not when they are posted, so a listener added or removed in between changes who
     * hears that event.
     */
    public List<SettingListener> listeners;

    /**
     * Starts with an empty listener list, so notifyFailed and the success paths have a list to
     * iterate even before any listener is added.
     */
    public SettingServiceImpl(Context context) {
        this.listeners = new ArrayList<SettingListener>();
        this.context = context;
        LogUtil.i("SettingService:new");
    }

    private Context context;

    /**
     * Empty lifecycle hooks: no state is set up or torn down, so the setting methods do not depend
     * on onStart having run.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(CubeLicense license) {
    }

    @Override
    public void onStop() {
    }

    ////////////////////////////SettingService 的接口实现/////////////////////////////////
    @Override
    public void addSettingListener(SettingListener listener) {
        // The contains check makes a repeated add a no-op, so each listener hears each event once.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeSettingListener(SettingListener listener) {
        if (null != listener) {
            // Removing a listener that was never added leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    /**
     * Returns the registration id, or null in four cases. On HTTP failure isResponseOk has already
     * told the listeners, and a non-OK state is reported through notifyFailed. A missing "state"
     * or a JSONException tells nobody.
     */
    @Override
    public String registerNotify(WorkType envType, VendorType vendorType, String timeZone)
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put("cube", CubePreferences.getCubeId());
            body.put("appId", CubeEngine.getInstance().getCubeConfig().getAppId());
            body.put("env", envType.type);
            body.put("type", vendorType.type);
            body.put("token", timeZone);

            // The request is answered before this line returns, so the whole method runs on the
            // caller's thread.
            HttpResponse response = CubeApi.getInstance().queryJsonData(body) ;
            if (!isResponseOk(response))
            {
                return null;
            }

            // 解析数据
            JSONObject responseJson = new JSONObject(response.getBody()) ;
            JSONObject state = responseJson.optJSONObject("state");
            if (null != state)
            {
                int code = state.optInt("code") ;
                String desc = state.optString("desc") ;

                if (code == BaseDialect.STATUS_OK)
                {
                    JSONObject data = responseJson.optJSONObject("data") ;

                    // Two-step lookup: with data {"in":"rid","rid":"abc"}, jsonName is "rid" and
                    // regId becomes "abc". optString gives "" for a missing key, so a missing name
                    // yields "".
                    String jsonName = data.optString("in") ;
                    final String regId = data.optString(jsonName) ;

                    if (null != listeners)
                    {
                        // Posted rather than called inline, so the return below does not wait for
                        // the listeners.
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (SettingListener listener : listeners)
                                {
                                    listener.onNotifyRegister(true, regId);
                                }
                            }
                        });
                    }

                    return regId;
                }
                else
                {
                    // The server's code and desc go to listeners unchanged, and the method then
                    // falls through to return null.
                    final CubeError error = new CubeError(code, desc);
                    notifyFailed(error);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Reached after a non-OK state, a missing "state" or a caught JSONException.
        return null;
    }

    /**
     * The body carries only the registration id, not the cube or app id. Returns true only when
     * the state code is STATUS_OK. All other outcomes return false, and listeners are told in the
     * same cases as for registerNotify.
     */
    @Override
    public boolean unregisterNotify(final String regid)
    {
        JSONObject body = new JSONObject();
        try
        {
            body.put("regid", regid);

            HttpResponse response = CubeApi.getInstance().submitJsonData(body) ;
            if (!isResponseOk(response))
            {
                return false;
            }

            // 解析数据
            JSONObject responseJson = new JSONObject(response.getBody()) ;
            JSONObject state = responseJson.optJSONObject("state");
            if (null != state)
            {
                int code = state.optInt("code") ;
                String desc = state.optString("desc") ;

                if (code == BaseDialect.STATUS_OK)
                {
                    if (null != listeners)
                    {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (SettingListener listener : listeners)
                                {
                                    // This is the same listener method registerNotify calls; the
                                    // false flag marks an unregistration.
                                    listener.onNotifyRegister(false, regid);
                                }
                            }
                        });
                    }
                    return true;
                }
                else
                {
                    final CubeError error = new CubeError(code, desc);
                    notifyFailed(error);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The callback is invoked on success, on HTTP failure or on a non-200 state code. On a JSON
     * parse error only the listeners hear of it, and on a missing "state" nobody does.
     */
    @Override
    public void setDisturb(String cubeId, boolean isDis, String startTime, String endTime, final CubeCallback<NotifySetting> callback)
    {
        try
        {
            CubeConfig config = CubeEngine.getInstance().getCubeConfig();

            // Example: isDebug() true sends WorkType.Sandboxie.type, otherwise WorkType.Prd.type.
            String envType = config.isDebug() ? WorkType.Sandboxie.type : WorkType.Prd.type;

            int policyType = getPolicyType(cubeId);

            // Only the policy and disturb fields are filled, so the other NotifySetting fields go
            // out with their defaults.
            final NotifySetting notifySetting = new NotifySetting();
            notifySetting.policyType = policyType;
            notifySetting.policyTo = cubeId;
            notifySetting.disturb = isDis;
            notifySetting.disStartTime = startTime;
            notifySetting.disEndTime = endTime;

            JSONObject body = new JSONObject();
            body.put("cube", CubePreferences.getCubeId());
            body.put("appId", config.getAppId());
            body.put("env", envType);

            JSONArray notifySettingsArray = new JSONArray();
            // The server takes a list of settings, so the single setting is wrapped in a
            // one-element array.
            notifySettingsArray.put(NotifySetting.toJson(notifySetting));
            body.put("notifySettings", notifySettingsArray);

            HttpResponse response = CubeApi.getInstance().setNoticeSetting(body) ;
            if (!isResponseOk(response))
            {
                // isResponseOk has already told the listeners, so an HTTP failure reaches both the
                // listeners and this callback.
                failCallback(response, callback);
                return;
            }

            // 解析数据
            JSONObject responseJson = new JSONObject(response.getBody()) ;
            JSONObject state = responseJson.optJSONObject("state");
            if (null != state)
            {
                int code = state.optInt("code") ;
                String desc = state.optString("desc") ;

                if (code == BaseDialect.STATUS_OK)
                {
                    JSONObject data = responseJson.optJSONObject("data") ;
                    LogUtil.i(TAG, "setDisturb:  " + data);

                    String jsonName = data.optString("in") ;
                    // The payload is an array found under the key that "in" names. A missing array
                    // leaves settings empty.
                    JSONArray jsonArray = data.optJSONArray(jsonName) ;

                    final List<NotifySetting> settings = new ArrayList<>() ;

                    if (null != jsonArray)
                    {
                        for (int i = 0; i < jsonArray.length();++i)
                        {
                            JSONObject js = jsonArray.optJSONObject(i) ;
                            NotifySetting setting = NotifySetting.parseJson(js) ;
                            settings.add(setting) ;
                        }
                    }

                    if (null != callback) {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run() {
                                // Only the first returned setting is delivered. An empty or
                                // missing array delivers null.
                                callback.onSucceed(settings.size() > 0 ? settings.get(0) : null);
                            }
                        });
                    }

                    if (null != this.listeners)
                    {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (SettingListener listener : listeners)
                                {
                                    // Listeners get the same first setting, or null, as the
                                    // callback. A call without a callback still updates the
                                    // listeners.
                                    listener.onNotifySettingUpdate(settings.size() > 0 ? settings.get(0) : null);
                                }
                            }
                        });
                    }
                }
                else
                {
                    final CubeError error = new CubeError(code, desc);

                    if (null != callback) {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run() {
                                callback.onFailed(error);
                            }
                        });
                    }
                    // A non-OK state goes to both the per-call callback and every listener.
                    notifyFailed(error);
                }
            }
        }
        catch (JSONException e)
        {
            // A JSONException is only printed. Neither the callback nor the listeners are told.
            e.printStackTrace();
        }
    }

    /**
     * Same request and response flow as setDisturb, but only the details flag is set and no
     * disturb times are sent. Callback and listener outcomes match setDisturb case for case.
     */
    @Override
    public void setNotifyDetail(String cubeId, boolean isDetail, final CubeCallback<NotifySetting> callback)
    {
        try
        {
            CubeConfig config = CubeEngine.getInstance().getCubeConfig();

            String envType = config.isDebug() ? WorkType.Sandboxie.type : WorkType.Prd.type;

            // Policy type comes from the form of cubeId: empty gives 3, a "g" prefix gives 2,
            // anything else gives 1.
            int policyType = getPolicyType(cubeId);

            final NotifySetting notifySetting = new NotifySetting();
            notifySetting.policyType = policyType;
            notifySetting.policyTo = cubeId;
            notifySetting.details = isDetail;

            JSONObject body = new JSONObject();
            body.put("cube", CubePreferences.getCubeId());
            body.put("appId", config.getAppId());
            body.put("env", envType);

            JSONArray notifySettingsArray = new JSONArray();
            notifySettingsArray.put(NotifySetting.toJson(notifySetting));
            body.put("notifySettings", notifySettingsArray);

            HttpResponse response = CubeApi.getInstance().setNoticeSetting(body) ;
            if (!isResponseOk(response))
            {
                // The listeners already heard of this HTTP failure from isResponseOk. This call
                // tells only the caller.
                failCallback(response, callback);
                return;
            }

            // 解析数据
            JSONObject responseJson = new JSONObject(response.getBody()) ;
            JSONObject state = responseJson.optJSONObject("state");
            if (null != state)
            {
                int code = state.optInt("code") ;
                String desc = state.optString("desc") ;

                if (code == BaseDialect.STATUS_OK)
                {
                    JSONObject data = responseJson.optJSONObject("data") ;
                    LogUtil.i(TAG, "setNotifyDetail:  " + data);

                    String jsonName = data.optString("in") ;
                    JSONArray jsonArray = data.optJSONArray(jsonName) ;

                    final List<NotifySetting> settings = new ArrayList<>() ;

                    if (null != jsonArray)
                    {
                        for (int i = 0; i < jsonArray.length();++i)
                        {
                            JSONObject js = jsonArray.optJSONObject(i) ;
                            NotifySetting setting = NotifySetting.parseJson(js) ;
                            settings.add(setting) ;
                        }
                    }

                    if (null != callback) {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run() {
                                // With data {"in":"list","list":[s1,s2]}, only s1 is passed on.
                                callback.onSucceed(settings.size() > 0 ? settings.get(0) : null);
                            }
                        });
                    }

                    if (null != this.listeners)
                    {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (SettingListener listener : listeners)
                                {
                                    listener.onNotifySettingUpdate(settings.size() > 0 ? settings.get(0) : null);
                                }
                            }
                        });
                    }
                }
                else
                {
                    final CubeError error = new CubeError(code, desc);

                    if (null != callback) {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run() {
                                callback.onFailed(error);
                            }
                        });
                    }
                    // As in setDisturb, a server error reaches both the callback and the
                    // listeners.
                    notifyFailed(error);
                }
            }
        }
        catch (JSONException e)
        {
            // A parse failure is printed and nobody is told.
            e.printStackTrace();
        }
    }

    /**
     * Reads one setting for cubeId and reports only through the callback. Listeners hear nothing
     * on success or on a non-OK state, and hear of failure only through isResponseOk on an HTTP
     * error.
     */
    @Override
    public void getNotifySettingByCubeId(String cubeId, final CubeCallback<NotifySetting> callback)
    {
        CubeConfig config = CubeEngine.getInstance().getCubeConfig();

        String envType = config.isDebug() ? WorkType.Sandboxie.type : WorkType.Prd.type;

        int policyType = getPolicyType(cubeId) ;
        // The policy type is sent as a string, for example 2 becomes "2".
        HttpResponse response = CubeApi.getInstance().setPolicy(envType, "" + policyType, cubeId) ;
        if (!isResponseOk(response))
        {
            failCallback(response, callback);
            return;
        }

        // 解析数据
        try
        {
            JSONObject responseJson = new JSONObject(response.getBody());
            JSONObject state = responseJson.optJSONObject("state");
            if (null != state)
            {
                int code = state.optInt("code") ;
                String desc = state.optString("desc") ;

                if (code == BaseDialect.STATUS_OK)
                {
                    JSONObject data = responseJson.optJSONObject("data") ;
                    LogUtil.i(TAG, "getNotifySettingByCubeId:  " + data);

                    String jsonName = data.optString("in") ;
                    // Unlike the set methods, the payload here is a single object, not an array.
                    // NotifySetting.parseJson receives whatever optJSONObject returned, including
                    // null for a missing key.
                    final JSONObject setting = data.optJSONObject(jsonName) ;

                    if (null != callback)
                    {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.onSucceed(NotifySetting.parseJson(setting));
                            }
                        });
                    }
                }
                else
                {
                    // No notifyFailed here, so listeners do not hear of a server-side error.
                    final CubeError error = new CubeError(code, desc);

                    if (null != callback)
                    {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                callback.onFailed(error);
                            }
                        });
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // The JSON parse stays inside the try block. A JSONException is only printed, and
            // neither the callback nor the listeners are told.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of settings changed since updateTime. Results go only to the listeners,
     * with no return value or callback.
     */
    @Override
    public void syncNotifySettings(long updateTime, int pageSize)
    {
        CubeConfig config = CubeEngine.getInstance().getCubeConfig();

        String envType = config.isDebug() ? WorkType.Sandboxie.type : WorkType.Prd.type;

        HttpResponse response = CubeApi.getInstance().queryUpdates(envType, updateTime, pageSize) ;
        if (!isResponseOk(response))
        {
            return;
        }

        // 解析数据
        try
        {
            JSONObject responseJson = new JSONObject(response.getBody());
            JSONObject state = responseJson.optJSONObject("state");
            if (null != state)
            {
                int code = state.optInt("code") ;
                String desc = state.optString("desc") ;

                if (code == BaseDialect.STATUS_OK)
                {
                    JSONObject data = responseJson.optJSONObject("data") ;

                    LogUtil.i(TAG, "SyncSetting:  " + data);

                    String jsonArrayName = data.optString("in") ;
                    // optLong and optBoolean give 0 and false when the keys are absent.
                    final long uTime = data.optLong("updatedTime") ;
                    final boolean hasNext = data.optBoolean("hasNext") ;
                    JSONArray settingArray = data.optJSONArray(jsonArrayName) ;

                    final List<NotifySetting> settings = new ArrayList<>() ;
                    // A missing or non-array payload still produces a listener call, with an empty
                    // list.
                    if (null != settingArray)
                    {
                        for (int i = 0; i < settingArray.length();++i)
                        {
                            JSONObject settingJson = settingArray.optJSONObject(i) ;
                            NotifySetting notifySetting = NotifySetting.parseJson(settingJson) ;
                            settings.add(notifySetting) ;
                        }
                    }

                    if (null != this.listeners)
                    {
                        UIHandler.run(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                for (SettingListener listener : listeners)
                                {
                                    // Each listener receives the same list instance together with
                                    // the server's updatedTime and hasNext values as read.
                                    listener.onNotifySettingsSynced(settings, uTime, hasNext);
                                }
                            }
                        });
                    }
                }
                else
                {
                    // A server error is reported only through notifyFailed, because this method
                    // has no callback.
                    notifyFailed(new CubeError(code, desc));
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 判断回复是否成功
     */
    private boolean isResponseOk(HttpResponse response)
    {
        // Only HTTP 200 passes. Every false result has already logged the error and sent
        // onSettingFailed to all listeners, which is why callers only add their own callback
        // handling.
        if (null != response && response.getCode() == HttpURLConnection.HTTP_OK)
        {
            return true;
        }

        // Example: a 404 gives message "错误:404" and error code 404. A null response keeps the
        // network-failure text and uses code 0.
        String message = "错误:"+ (null != response ? response.getCode() : "http网络请求失败") ;

        LogUtil.e(TAG, message);

        notifyFailed(new CubeError(null == response ? 0 : response.getCode(), message));

        return false;
    }

    /**
     * Public, so code outside this class can broadcast errors too. One Runnable delivers the error
     * to every listener in list order, reading the list by index when it runs.
     */
    public void notifyFailed(final CubeError error)
    {
        if (null != listeners)
        {
            UIHandler.run(new Runnable()
            {
                @Override
                public void run()
                {
                    for (int i = 0; i < listeners.size(); ++i)
                    {
                        listeners.get(i).onSettingFailed(error);
                    }
                }
            });
        }
    }

    /**
     * Tells only the given callback and does nothing when the callback is null. It builds the same
     * code and message as isResponseOk.
     */
    private void failCallback(HttpResponse response, final CubeCallback<NotifySetting> callback)
    {
        if (null == callback)
        {
            return;
        }
        String message = "错误:"+ (null != response ? response.getCode() : "http网络请求失败") ;
        final CubeError error = new CubeError(null == response ? 0 : response.getCode(), message);
        UIHandler.run(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Maps a target id to a policy type. Examples: null or "" gives 3, "g100" gives 2, "u5" gives
     * 1. The prefix check is case-sensitive, so "G1" gives 1.
     */
    private int getPolicyType(String cubeId)
    {
        int policyType = 1;
        if (TextUtils.isEmpty(cubeId))
        {
            policyType = 3;
        }
        else if (cubeId.startsWith("g"))
        {
            policyType = 2;
        }

        return policyType;
    }
}
