/*
 * Handles pinning ("top") of contacts for the messaging service. The pinned list is fetched over
 * HTTP from a URL that updateServer builds from the license's server host and port, and the
 * server's state/data JSON is turned into CubeContact objects or a CubeError. Pin changes go out
 * as an UPDATE_TOP action to the "CubeMessaging" talk tracker. Incoming UPDATE_TOP and
 * UPDATE_TOP_ACK actions on that tracker are decoded and handed, on the UI thread, to each
 * registered CubeContactListener. start registers this object for talk events and adds a logging
 * listener; stop unregisters it but keeps the listeners.
 */
package cube.core;

import android.content.Context;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.contact.ContactService;
import cube.service.contact.CubeContact;
import cube.service.contact.CubeContactListener;
import cube.utils.JSONUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactServiceImpl implements ServiceLifecycle, ContactService, TalkListener {
    private static final String TAG = "ContactService";
    private String cubeId;
    private List<CubeContactListener> listeners = new ArrayList<>();
    private static final String ADMIN_TOKEN = "YOUR_ADMIN_TOKEN";
    /**
     * Static, so updateServer replaces it for every instance; queryTopContacts uses whatever value
     * it holds at call time.
     */
    private static String TOP_LIST_URL = "http://203.0.113.10:8001/recent/message/top/list/";

    public ContactServiceImpl(Context context) {
        LogUtil.i(TAG, "ContactServiceImpl new");
    }

    @Override
    public void updateServer(CubeLicense license) {
        String domain =
                "http://" + license.getCubeServer().getHost() + ":" + (license.getCubeServer().getHttpPort());
        TOP_LIST_URL = domain + "/recent/message/top/list/";
    }

    @Override
    public void start() {
        // After this, dialogue receives the talk events that carry pin actions; the added logger
        // writes each pin event to the log.
        NucleusManager.getInstance().addListener2(this);
        addContactListener(new LoggingContactListener());
    }

    @Override
    public void stop() {
        NucleusManager.getInstance().removeListener2(this);
    }

    @Override
    public void queryTopContacts(final CubeCallback<List<CubeContact>> callback) {
        LogUtil.i(TAG, "queryTopContacts==> tag=master=" + CubeEngine.getInstance().getSession().getCubeId());
        HttpRequest httpRequest = new HttpRequest(TOP_LIST_URL, HttpRequest.METHOD_GET);
        // The master parameter is the current engine session's cube id, so the list is fetched for
        // the signed-in user.
        httpRequest.addParam("master", CubeEngine.getInstance().getSession().getCubeId());
        httpRequest.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long id) {

            }

            @Override
            public void onRetry(long id) {

            }

            @Override
            public void onResponse(long id, HttpResponse response) {
                String responseBody = response.getBody();//返回的json串
                JSONObject responseJsonObj = null;
                // The callback's onSucceed is called only when state.code is 200 and the body
                // parses; a JSON error or any other code is reported through onFailed.
                try {
                    responseJsonObj = new JSONObject(responseBody);
                    // The envelope must have a "state" object with "code" and a "data" object
                    // holding "recents". Because data is read before the code is checked, a
                    // non-200 reply without data ends as a ContentError instead of carrying its
                    // own code.
                    JSONObject stateJsonObj = responseJsonObj.getJSONObject("state");
                    JSONObject jsonObj = responseJsonObj.getJSONObject("data");
                    int code = stateJsonObj.getInt("code");
                    LogUtil.i(TAG, "queryTopContacts==> state=" + stateJsonObj);
                    if (code == BaseDialect.STATUS_OK) {
                        final JSONArray jsonArray = jsonObj.getJSONArray("recents");

                        // Each array element is passed on as a JSON string and parsed again into a
                        // CubeContact.
                        List<CubeContact> cubeContactList = JSONUtil.JsonArray2List(jsonArray, new JSONUtil.Json2Object() {
                            @Override
                            public Object json2RealObj(String result) throws JSONException {
                                return toContact(result);
                            }

                            public CubeContact toContact(String json) throws JSONException {
                                return CubeContact.convertJson2Entity(new JSONObject(json));
                            }
                        });
                        callback.onSucceed(cubeContactList);
                        LogUtil.i(TAG, "queryTopContacts==> onSucceed jsonObject=" + jsonArray);
                    } else {
                        // Keeps the server's code; optString gives an empty description when
                        // "desc" is absent.
                        callback.onFailed(new CubeError(code, stateJsonObj.optString("desc")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed(new CubeError(CubeErrorCode.ContentError.getCode(), e.getMessage()));
                }
            }

            @Override
            public void onError(long id, HttpRequest request, Exception exception) {
                // Any transport exception is reported as NetworkNotReachable with the exception's
                // message.
                callback.onFailed(new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), exception.getMessage()));
            }

            @Override
            public void onFinish(long id) {

            }
        });
        HttpClient.sendAsync(httpRequest);
    }

    @Override
    public boolean setTop(String name, boolean top) {
        boolean result = false;
        // Sends only when TalkService reports the messaging tracker as called; otherwise returns
        // false and nothing is sent.
        if (TalkService.getInstance().isCalled("CubeMessaging")) {
            JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                // For example, setTop("x", true) sends {"name":"x","top":1} under the parameter
                // "param".
                json.put("top", top ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ActionDialect dialect = new ActionDialect();
            dialect.setAction(TopContactActions.UPDATE_TOP);
            dialect.appendParam("param", json);

            // The result only tells whether the action went out; the server's answer arrives later
            // as UPDATE_TOP_ACK through dialogue.
            result = TalkService.getInstance().talk("CubeMessaging", dialect);
        }
        return result;
    }

    @Override
    public void addContactListener(CubeContactListener listener) {
        // A listener already present by equals is not added again, so it is notified once per
        // event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeContactListener(CubeContactListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void contacted(String tracker, String identifier) {

    }

    @Override
    public void dialogue(String tracker, Primitive primitive) {
        // Only action dialects from the "CubeMessaging" tracker are handled; any other action
        // falls through the switch with no effect.
        if (tracker.equals("CubeMessaging")) {
            if (primitive.isDialectal()) {
                Dialect dialect = primitive.getDialect();
                if (dialect instanceof ActionDialect) {
                    ActionDialect actionDialect = (ActionDialect) dialect;
                    String action = actionDialect.getAction();
                    LogUtil.i(TAG, action + "");
                    switch (action) {
                        case TopContactActions.UPDATE_TOP:
                            processUpdateTop(actionDialect);
                            break;
                        case TopContactActions.UPDATE_TOP_ACK:
                            processUpdateTopAck(actionDialect);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void failed(String tracker, TalkServiceFailure failure) {

    }

    @Override
    public void quitted(String tracker, String identifier) {

    }

    @Override
    public void talked(String tracker, Primitive primitive) {

    }

    private void processUpdateTopAck(ActionDialect dialect) {
        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.getInt("code");
            final JSONObject data = dialect.getParamAsJSON("data");

            LogUtil.i(TAG, "processUpdateTopAck ==>data=" + data);
            // Listeners hear about the change only on a 200 code; any other code, or a JSON error,
            // reaches no listener.
            if (code == BaseDialect.STATUS_OK) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        // Here the contact is built inside the UI runnable, whereas
                        // processUpdateTop builds it before posting.
                        CubeContact cubeContact = CubeContact.convertJson2Entity(data);
                        for (CubeContactListener listener : listeners) {
                            listener.onContactTop(cubeContact);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void processUpdateTop(ActionDialect dialect) {
        try {

            final JSONObject data = dialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processUpdateTop ==>data=" + data);

            // There is no state code to check here, so every UPDATE_TOP with readable data reaches
            // the listeners.
            final CubeContact cubeContact = CubeContact.convertJson2Entity(data);
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (CubeContactListener listener : listeners) {
                        listener.onContactTop(cubeContact);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
