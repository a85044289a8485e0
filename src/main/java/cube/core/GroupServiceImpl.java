/*
 * Turns group operations into action messages for the "CubeMaster" peer and turns that peer's
 * replies back into listener callbacks. Each public request method first checks TalkService for
 * that peer. It then builds a JSON payload carrying the shared static token, sends it as an
 * ActionDialect and returns at once. The outcome arrives later through dialogue, which routes each
 * action name, or its "-ack" twin, to a handler. Each handler reads the reply's "state" code,
 * builds a Group with parseGroup, and posts the matching callback onto the UI thread through
 * UIHandler.run. The two query replies go to single stored listeners rather than to the
 * GroupListener list; start and stop add and remove this object with NucleusManager.
 */
package cube.core;

import android.content.Context;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.conference.Conference;
import cube.service.group.Group;
import cube.service.group.GroupDetailsListener;
import cube.service.group.GroupListener;
import cube.service.group.GroupQueryListener;
import cube.service.group.GroupService;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays three roles in one object: lifecycle hook, public group API and the TalkListener that
 * receives replies. The outgoing request code and the incoming reply state therefore live in the
 * same instance.
 */
public class GroupServiceImpl implements ServiceLifecycle, GroupService, TalkListener {

    private final static String TAG = "GroupService";
    /**
     * Sent unchanged as the "token" value of every outgoing request. Because it is static, all
     * instances share the same value.
     */
    private static String token = "YOUR_GROUP_TOKEN";
    /**
     * Registered GroupListener callbacks, kept free of null and of equal duplicates. Each posted
     * Runnable reads this list again when it runs, so a listener added or removed before that
     * moment changes who is called.
     */
    private List<GroupListener> listeners;
    private CubeLicense context;
    /**
     * Holds only the listener from the latest queryGroups call that was actually sent.
     * handleQueryGroupsAck never clears it, so later query-groups-ack replies keep going to it
     * until another call replaces it.
     */
    private GroupQueryListener queryListener = null;
    /**
     * Single pending listener for queryGroupDetails, overwritten by each sent request.
     */
    private GroupDetailsListener detailsListener = null;
    /**
     * Only prepares the empty listener list; no registration with NucleusManager happens until
     * start.
     */
    public GroupServiceImpl(Context context) {
        this.listeners = new ArrayList<GroupListener>();
        LogUtil.i(TAG, "GroupService:new");
    }

    @Override
    public void setContext(CubeLicense context) {
        this.context = context;
    }

    @Override
    public void start() {
        // Registers this object with NucleusManager; stop removes it again with the matching
        // removeListener2.
        NucleusManager.getInstance().addListener2(this);
        // Each start adds a fresh GroupEventLogger. Since stop empties the whole list, a
        // stop-then-start cycle leaves one logger. Calling start twice without stop adds two,
        // unless GroupEventLogger instances compare equal.
        this.addGroupListener(new GroupEventLogger());
    }

    @Override
    public void stop() {
        NucleusManager.getInstance().removeListener2(this);
        // Drops every listener, including those added by callers, so callers must register again
        // after a later start. Runnables already posted read the emptied list and call nobody.
        this.listeners.clear();
    }

    @Override
    public void addGroupListener(GroupListener listener) {
        // Null is ignored, and the contains check keeps one entry per equal listener, so a
        // listener registered twice is still called once per event.
        if (null != listener) {
            if (!this.listeners.contains(listener))
                this.listeners.add(listener);
        }
    }

    @Override
    public void removeGroupListener(GroupListener listener) {
        // Null is ignored. List.remove drops only the first equal entry, which is the only one
        // because addGroupListener refuses duplicates.
        if (null != listener) {
            this.listeners.remove(listener);
        }
    }


    /**
     * Each createGroup overload only fills defaults before calling sendCreateGroup: customId and
     * masters default to null, and open defaults to false. For example, createGroup("Team", list)
     * becomes sendCreateGroup(null, "Team", list, null, false).
     */
    @Override
    public boolean createGroup(String groupName, List<String> members, boolean open){
        return sendCreateGroup(null,groupName,members,null,open);
    }
    @Override
    public boolean createGroup(String groupName, List<String> members,List<String>masters,boolean open){
        return sendCreateGroup(null,groupName,members,masters,open);
    }
    @Override
    public boolean createGroup(String groupName, List<String> members) {
        return sendCreateGroup(null,groupName,members,null,false);
    }
    @Override
    public boolean createGroup(String groupName, List<String> members,List<String>masters) {
        return sendCreateGroup(null,groupName,members,masters,false);
    }

    @Override
    public boolean createGroup(String customId, String groupName, List<String> members) {
        return sendCreateGroup(customId,groupName,members,null,false);
    }
    @Override
    public boolean createGroup(String customId, String groupName, List<String> members,List<String>masters) {
        return sendCreateGroup(customId,groupName,members,masters,false);
    }

    /**
     * Builds {"token", "group": {...}} and sends it as the "param" of a create-group action. A
     * true result means only that the request was handed to TalkService. Success or failure comes
     * later through handleCreateGroup or handleCreateGroupAck.
     */
    public boolean sendCreateGroup(String customId, String groupName, List<String> members,List<String> masters,boolean open) {
        // Every request method is gated on this check. Each returns false without building
        // anything when TalkService does not report CubeMaster as called.
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                // A null member list leaves out the "members" key entirely, so the caller's own
                // cube id is not sent either.
                if (null != members) {
                    JSONArray jsonArray = new JSONArray();
                    // The session's own cube id always goes first, so with a non-null list the
                    // array is never empty and the length check below always passes. For example,
                    // members ["a", " ", null, "b"] becomes [self, "a", "b"]. A list that already
                    // holds the own id sends it twice.
                    jsonArray.put(CubeEngine.getInstance().getSession().getCubeId());
                    for (int i = 0; i < members.size(); ++i) {
                        // Null and whitespace-only ids are skipped; the other ids are sent as
                        // given, untrimmed.
                        if (null == members.get(i) || "".equals(members.get(i).trim())) {
                            continue;
                        }
                        jsonArray.put(members.get(i));
                    }
                    if (jsonArray.length() > 0) {
                        jsonObject.put("members", jsonArray);
                    }
                }

                // Masters get the same filtering as members but without the own id prepended. A
                // list of only blank entries therefore produces no "masters" key.
                if (null != masters) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < masters.size(); ++i) {
                        if (null == masters.get(i) || "".equals(masters.get(i).trim())) {
                            continue;
                        }
                        jsonArray.put(masters.get(i));
                    }
                    if(jsonArray.length()>0){
                        jsonObject.put("masters",jsonArray);
                    }

                }
                // A null group name is replaced by the literal "displayName" string, so the key is
                // always present.
                jsonObject.put("displayName",(groupName==null)?"displayName":groupName);
                jsonObject.put("open",open);
                // With org.json, putting a null value removes the key, so a null customId simply
                // leaves "customId" out of the payload.
                jsonObject.put("customId",customId);
                dataParam.put("token", token);
                dataParam.put("group", jsonObject);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("create-group");
            action.appendParam("param", dataParam);
            // The payload always travels as one "param" value. Replies carry their results under
            // "state" and "data" instead, as the handlers below read them.
            TalkService.getInstance().talk("CubeMaster", action);
            // true is returned whatever happened inside the try block, because only the gate above
            // decides the result.
            return true;
        }
        return false;
    }

    /**
     * Identifies the group by its "name" key only; the reply is handled by handleDeleteGroup or
     * handleDeleteGroupAck.
     */
    @Override
    public boolean deleteGroup(String groupName) {

        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", groupName);
                dataParam.put("token", token);
                dataParam.put("group", jsonObject);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("delete-group");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;

    }

    /**
     * Sends the filtered ids to add under the group's name. Listeners hear the result through
     * onMemberAdded or onGroupFailed.
     */
    @Override
    public boolean addMembers(String groupName, List<String> members) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                // The list must not be null: size() would throw a NullPointerException that the
                // JSONException catch does not handle, so the call fails before anything is sent.
                for (int i = 0; i < members.size(); ++i) {
                    if (null == members.get(i) || "".equals(members.get(i).trim())) {
                        continue;
                    }
                    jsonArray.put(members.get(i));
                }
                jsonObject.put("name", groupName);

                // When every entry is null or blank, the request still goes out with only the
                // group name and token and no "members" key.
                if (jsonArray.length() > 0) {
                    jsonObject.put("members", jsonArray);

                }
                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("add-member");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * Mirror of addMembers using the remove-member action. It has the same filtering, the same
     * non-null list precondition, and leaves out the key when nothing survives the filter.
     */
    @Override
    public boolean removeMembers(String groupName, List<String> members) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < members.size(); ++i) {
                    if (null == members.get(i) || "".equals(members.get(i).trim())) {
                        continue;
                    }
                    jsonArray.put(members.get(i));
                }
                jsonObject.put("name", groupName);
                if (jsonArray.length() > 0) {
                    jsonObject.put("members", jsonArray);
                }
                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("remove-member");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * List form of removeMaster. Both send remove-master, but this one puts a filtered "masters"
     * array where removeMaster puts a single "master" string. A null list throws before anything
     * is sent.
     */
    public boolean removeMasters(String groupName, List<String> masters) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < masters.size(); ++i) {
                    if (null == masters.get(i) || "".equals(masters.get(i).trim())) {
                        continue;
                    }
                    jsonArray.put(masters.get(i));
                }
                jsonObject.put("name", groupName);
                if (jsonArray.length() > 0) {
                    jsonObject.put("masters", jsonArray);
                }
                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("remove-master");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * List form of addMaster, sending the filtered ids as a "masters" array under add-master. The
     * result comes back through onMasterAdded, which carries the single "addedMaster" value from
     * the reply.
     */
    public boolean addMasters(String groupName, List<String>masters){
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (int i = 0; i < masters.size(); ++i) {
                    if (null == masters.get(i) || "".equals(masters.get(i).trim())) {
                        continue;
                    }
                    jsonArray.put(masters.get(i));
                }
                jsonObject.put("name", groupName);
                if (jsonArray.length() > 0) {
                    jsonObject.put("masters", jsonArray);
                }
                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("add-master");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * Sends one master id, unfiltered, under the "master" key. Unlike the list form, a blank id is
     * passed through, and a null id drops the key under the org.json put rule.
     */
    @Override
    public boolean removeMaster(String groupName, String master) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("name", groupName);
                jsonObject.put("master", master);
                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("remove-master");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * Single-id form of add-master. Replies are handled by handleAddMaster or handleAddMasterAck,
     * which read "addedMaster" from the reply data.
     */
    @Override
    public boolean addMaster(String groupName, String master) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("name", groupName);
                jsonObject.put("master", master);

                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("add-master");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * Sends the group's name plus the new display name. Listeners receive onGroupNameChanged with
     * the Group parsed from the reply.
     */
    @Override
    public boolean changeGroupName(String groupName, String displayName) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            JSONObject dataParam = new JSONObject();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("name", groupName);
                jsonObject.put("displayName", displayName);
                dataParam.put("group", jsonObject);
                dataParam.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            // The same action name is matched in dialogue, together with its "-ack" form, so
            // either reply reaches handleChangeGroupName logic.
            action.setAction("set-grp-dn");
            action.appendParam("param", dataParam);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * Asks for the groups of the session's own cube id. The result goes only to the stored
     * queryListener, never to the GroupListener list.
     */
    @Override
    public boolean queryGroups(GroupQueryListener listener) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            // Stored before the request is sent, so this request's reply always finds it. A null
            // listener here means the reply is parsed and then dropped.
            this.queryListener = listener;
            String cubeId = CubeEngine.getInstance().getSession().getCubeId();

            JSONObject json = new JSONObject();
            try {
                // Unlike the group requests, this payload is flat: "name" holds the cube id and
                // "token" sits beside it, with no "group" object around them.
                json.put("name", cubeId);
                json.put("token", token);

            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("query-groups");
            action.appendParam("param", json);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }
        return false;
    }

    /**
     * Fetches one group's details; the reply goes through handleGroupDetailsAck to the listener
     * stored here.
     */
    @Override
    public boolean queryGroupDetails(String groupId, GroupDetailsListener listener) {
        if (TalkService.getInstance().isCalled("CubeMaster")) {
            // Set only when the request is actually sent. When the gate fails, the earlier pending
            // listener stays in place and this one is never called.
            this.detailsListener = listener;

            JSONObject json = new JSONObject();
            try {
                json.put("group", groupId);
                json.put("token", token);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("get-group");
            action.appendParam("param", json);
            TalkService.getInstance().talk("CubeMaster", action);
            return true;
        }

        return false;
    }

    /**
     * Entry point for every reply. Anything not from CubeMaster, not dialectal, or not an
     * ActionDialect is dropped, and the action name then picks one handler.
     */
    @Override
    public void dialogue(String tokey, Primitive primitive) {
        // tokey is dereferenced directly, so a null peer name throws here.
        if (!tokey.equals("CubeMaster")) {
            return;
        }
        // Primitives without a dialect carry nothing this service reads, so they are ignored
        // silently.
        if (primitive.isDialectal()) {
            Dialect dialect = primitive.getDialect();
            if (dialect instanceof ActionDialect) {
                ActionDialect action = (ActionDialect) dialect;
                String actionName = action.getAction();
                // The checks are separate ifs rather than else-ifs, but each compares against a
                // different literal. At most one handler runs per message, and an unknown name
                // runs none.
                if (actionName.equals("create-group")) {
                    handleCreateGroup(action);
                }
                if (actionName.equals("delete-group")) {
                    handleDeleteGroup(action);
                }
                if (actionName.equals("add-member")) {
                    handleAddMember(action);
                }
                if (actionName.equals("remove-member")) {
                    handleRemoveMember(action);
                }
                // Each request action has an "-ack" handler that fires the same listener callback.
                // For example, create-group and create-group-ack both end in onGroupCreated.
                if (actionName.equals("create-group-ack")) {
                    handleCreateGroupAck(action);
                }
                if (actionName.equals("delete-group-ack")) {
                    handleDeleteGroupAck(action);
                }
                if (actionName.equals("add-member-ack")) {
                    handleAddMemberAck(action);
                }
                if (actionName.equals("remove-member-ack")) {
                    handleRemoveMemberAck(action);
                }
                if (actionName.equals("add-master")) {
                    handleAddMaster(action);
                }
                if (actionName.equals("remove-master")) {
                    handleRemoveMaster(action);
                }
                if (actionName.equals("add-master-ack")) {
                    handleAddMasterAck(action);
                }
                if (actionName.equals("remove-master-ack")) {
                    handleRemoveMasterAck(action);
                }
                if (actionName.equals("set-grp-dn")) {
                    handleChangeGroupName(action);
                }
                if (actionName.equals("set-grp-dn-ack")) {
                    handleChangeGroupNameAck(action);
                }
                // Only the "-ack" forms exist for the two queries; a plain query-groups or
                // get-group message matches nothing.
                if (actionName.equals("query-groups-ack")) {
                    handleQueryGroupsAck(action);
                }
                if (actionName.equals("get-group-ack")) {
                    handleGroupDetailsAck(action);
                }
            }
        }
    }

    /**
     * The remaining TalkListener callbacks are empty. Contact, quit and failure events produce no
     * group callbacks and leave pending query listeners set.
     */
    @Override
    public void talked(String tokey, Primitive primitive) {

    }

    @Override
    public void contacted(String tokey, String identifier) {

    }

    @Override
    public void quitted(String tokey, String identifier) {

    }

    @Override
    public void failed(String tokey, TalkServiceFailure failure) {

    }

    /**
     * Common shape of the create, delete and rename handlers. Each reads "state", parses "data"
     * into a Group, then posts the success callback or onGroupFailed with a CubeError for any
     * other code.
     */
    private void handleCreateGroup(ActionDialect action){
        try {
            // The Group is parsed before the code is checked. parseGroup returns null for data
            // without a "name", so listeners can receive a null Group.
            final JSONObject stateJson = action.getParamAsJSON("state");
            final Group group = parseGroup(action.getParamAsJSON("data"));
            // A missing or non-integer "code" throws JSONException, which is only logged; no
            // listener hears anything about that reply.
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                // The size check happens now, but the loop runs later on the UI thread and reads
                // the list again. Listeners added or removed in between are the ones actually
                // called.
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            // Listeners are called in registration order, one after another on the
                            // UI thread, each with the same Group instance.
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupCreated(group);
                            }
                        }
                    });
                }
            } else {
                // "desc" is read twice, once for the log and once for the CubeError. If it is
                // missing, the first read throws, so the failure is only logged and never posted.
                LogUtil.e(TAG,"processCreateGroup:"+code+" desc:"+stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
    /**
     * Same flow as handleCreateGroup but reports onGroupDeleted; handleDeleteGroupAck gives
     * identical callbacks and differs only in its log prefix.
     */
    private void handleDeleteGroup(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final Group group = parseGroup(action.getParamAsJSON("data"));
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupDeleted(group);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processDeleteGroup:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Treats create-group-ack exactly as handleCreateGroup treats create-group, so a listener sees
     * onGroupCreated for either message.
     */
    private void handleCreateGroupAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final Group group = parseGroup(action.getParamAsJSON("data"));
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupCreated(group);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processCreateGroupAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Ack twin of handleDeleteGroup, with the same null-Group and failure rules.
     */
    private void handleDeleteGroupAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final Group group = parseGroup(action.getParamAsJSON("data"));
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupDeleted(group);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processDeleteGroupAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Besides the common steps, reads the "addedMembers" array from the reply data and hands it to
     * onMemberAdded together with the parsed Group.
     */
    private void handleAddMember(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            final List<String> members = new ArrayList<String>();
            final List<String> addedMembers = new ArrayList<String>();
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(dataJson.has("members")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("members");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        members.add(member);
                    }
                }

                // When "addedMembers" is absent, listeners receive an empty list rather than null.
                if(dataJson.has("addedMembers")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("addedMembers");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        addedMembers.add(member);
                    }
                }

                // addedMembers is one shared list passed to every listener in turn, so a listener
                // that changes it changes what later listeners see.
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMemberAdded(group,addedMembers);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processAddMember:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Remove-member counterpart of handleAddMember. It reads "removedMembers" and passes it to
     * onMemberRemoved, or an empty list when the key is absent.
     */
    private void handleRemoveMember(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            final List<String> members = new ArrayList<String>();
            final List<String> removedMembers = new ArrayList<String>();
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(dataJson.has("members")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("members");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        members.add(member);
                    }
                }

                if(dataJson.has("removedMembers")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("removedMembers");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        removedMembers.add(member);
                    }
                }

                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMemberRemoved(group,removedMembers);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processRemoveMember:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Ack twin of handleAddMember, producing the same onMemberAdded call with the same empty-list
     * default.
     */
    private void handleAddMemberAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            final List<String> members = new ArrayList<String>();
            final List<String> addedMembers = new ArrayList<String>();
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(dataJson.has("members")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("members");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        members.add(member);
                    }
                }

                if(dataJson.has("addedMembers")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("addedMembers");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        addedMembers.add(member);
                    }
                }

                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMemberAdded(group,addedMembers);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processAddMemberAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Ack twin of handleRemoveMember, producing the same onMemberRemoved call with the same
     * empty-list default.
     */
    private void handleRemoveMemberAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            final List<String> members = new ArrayList<String>();
            final List<String> removedMembers = new ArrayList<String>();
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {

                if(dataJson.has("members")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("members");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        members.add(member);
                    }
                }

                if(dataJson.has("removedMembers")) {
                    JSONArray jsonMembers = dataJson.getJSONArray("removedMembers");
                    for (int i = 0; i < jsonMembers.length(); ++i) {
                        String member = jsonMembers.getString(i);
                        removedMembers.add(member);
                    }
                }
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMemberRemoved(group,removedMembers);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processRemoveMemberAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Reports one added master id, taken from the reply's "addedMaster" string, even when the
     * request sent a "masters" array through addMasters.
     */
    private void handleAddMaster(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                // Starts at null, so a reply without "addedMaster" still notifies listeners, with
                // a null id. The copy into the final local member lets the Runnable capture it,
                // since this variable is reassigned.
                String addedMaster = null;
                if(dataJson.has("addedMaster")){
                    addedMaster = dataJson.getString("addedMaster");
                }
                final String member = addedMaster;
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMasterAdded(group,member);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processAddMaster:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Ack twin of handleAddMaster, with the same null-id rule when "addedMaster" is missing.
     */
    private void handleAddMasterAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                String addedMaster = null;
                if(dataJson.has("addedMaster")){
                    addedMaster = dataJson.getString("addedMaster");
                }
                final String member = addedMaster;
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMasterAdded(group,member);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processAddMasterAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Reads a single "removedMaster" id, null when absent, and reports it through onMasterRemoved.
     */
    private void handleRemoveMaster(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                String removedMaster = null;
                if(dataJson.has("removedMaster")){
                    removedMaster = dataJson.getString("removedMaster");
                }
                final String member = removedMaster;
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMasterRemoved(group,member);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processRemoveMaster:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Ack twin of handleRemoveMaster, with the same null-id rule.
     */
    private void handleRemoveMasterAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final JSONObject dataJson = action.getParamAsJSON("data");
            final Group group = parseGroup(dataJson);
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                String removedMaster = null;
                if(dataJson.has("removedMaster")){
                    removedMaster = dataJson.getString("removedMaster");
                }
                final String member = removedMaster;
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onMasterRemoved(group,member);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processRemoveMasterAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Delivers the renamed group as parsed from the reply. Following parseGroup, its new name
     * comes from the reply's "displayName", or from "name" when that key is absent.
     */
    private void handleChangeGroupName(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final Group group = parseGroup(action.getParamAsJSON("data"));
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupNameChanged(group);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processChangeGroupName:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Ack twin of handleChangeGroupName; a JSON failure here is logged with its own prefix.
     */
    private void handleChangeGroupNameAck(ActionDialect action){
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            final Group group = parseGroup(action.getParamAsJSON("data"));
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupNameChanged(group);
                            }
                        }
                    });
                }
            } else {
                LogUtil.e(TAG, "processChangeGroupNameAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError error = new CubeError(code,stateJson.getString("desc"));
                if(listeners.size()>0) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            for(int i=0;i<listeners.size();++i){
                                listeners.get(i).onGroupFailed(error);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processChangeGroupNameAck:" + e.getMessage());
        }

    }

    /**
     * Turns a query-groups-ack into a map from each parsed Group to its member id list. The whole
     * map is handed to the stored queryListener on the UI thread.
     */
    private void handleQueryGroupsAck(ActionDialect action) {
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");

            // Created before the code check so that both branches hand the listener the same map
            // object.
            final Map<Group, List<String>> groupMembers = new HashMap<Group, List<String>>();

            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                // The groups arrive in their own "groups" parameter, not in "data", shaped as
                // {"size": n, "list": [...]}.
                JSONObject groupsJson = action.getParamAsJSON("groups");
                int size = groupsJson.getInt("size");
                JSONArray array = groupsJson.getJSONArray("list");

                // The loop trusts "size" over the list length. With size 2 and three entries, only
                // the first two are read. With size 4 and three entries, the fourth read throws,
                // and the whole reply ends in the log with no callback.
                for (int i = 0; i < size; ++i) {
                    JSONObject json = array.getJSONObject(i);
                    Group group = parseGroup(json);

                    List<String> members = new ArrayList<String>();
                    if(json.has("members")) {
                        JSONArray jsonMembers = json.getJSONArray("members");
                        for (int j = 0; j < jsonMembers.length(); ++j) {
                            String member = jsonMembers.getString(j);
                            members.add(member);
                        }
                    }

                    // parseGroup can return null, and a HashMap keeps one null key, so several
                    // unparseable entries collapse into one entry holding the last one's members.
                    // Equal Groups likewise keep only the last list.
                    groupMembers.put(group, members);
                }
                // queryListener is not cleared here, unlike the details listener, so it stays set
                // for later replies.
                if(null != queryListener) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            queryListener.onQueryGroups(groupMembers);
                        }
                    });
                }
            } else {
                // A non-OK code also reaches onQueryGroups, carrying the empty map; no "desc" is
                // read on this path.
                if(null != queryListener) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            queryListener.onQueryGroups(groupMembers);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * Takes and clears the single pending details listener when the reply arrives, then delivers
     * the reply to it on the UI thread.
     * A second queryGroupDetails call made before the reply arrives replaces the listener, so only
     * the latest caller is answered.
     */
    private void handleGroupDetailsAck(ActionDialect action){
        // "data" is read only after the code check, so a failure reply needs no "data" parameter.
        try {
            final JSONObject stateJson = action.getParamAsJSON("state");
            int code = stateJson.getInt("code");
            if (code == BaseDialect.STATUS_OK) {
                final JSONObject json = action.getParamAsJSON("data");
                Group group = parseGroup(json);
                List<String> members = new ArrayList<String>();
                if(json.has("members")) {
                    JSONArray jsonMembers = json.getJSONArray("members");
                    for (int j = 0; j < jsonMembers.length(); ++j) {
                        String member = jsonMembers.getString(j);
                        members.add(member);
                    }
                }
                final Group g = group;
                final List<String> l = members;
                // The listener is cleared before posting, so a later reply sees no listener and a
                // new query's listener is left in place.
                final GroupDetailsListener pending = detailsListener;
                detailsListener = null;
                if (null != pending) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            pending.onGroupDetails(g, l);
                        }
                    });
                }
            } else {
                // A missing "desc" throws here, before the listener is taken, so the pending
                // listener is kept and waits for a later reply.
                LogUtil.e(TAG, "processGroupDetailsAck:" + code + " desc:" + stateJson.getString("desc"));
                final CubeError err = new CubeError(code,stateJson.getString("desc"));
                final GroupDetailsListener pending = detailsListener;
                detailsListener = null;
                if (null != pending) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            pending.onGroupDetailFailed(err);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds a Group from an object that is either the group itself or wraps it under "group".
     * Returns null when there is no "name" or when any read throws, including for a null argument.
     * For example, {"group":{"name":"g1"}} yields name and displayName "g1", a null founder, the
     * current time as created, null lists and open false.
     */
    public static Group parseGroup(JSONObject json){
        Group group = null;
        try{
            // Unwrapping reassigns json, so every key below is read from the inner object and the
            // outer object's other keys are ignored.
            if(json.has("group")){
                json = json.getJSONObject("group");
            }
            // Without "name", no Group is built and the initial null is returned, with nothing
            // logged.
            if(json.has("name")){
                String name = json.getString("name");
                String displayName = name;
                if(json.has("displayName")){
                    displayName = json.getString("displayName");
                }

                String founder = null;
                if(json.has("founder")){
                    founder = json.getString("founder");
                }

                // A missing "created" is filled with the parse time, so the same reply parsed
                // twice can give two different creation times.
                long create = System.currentTimeMillis();
                if(json.has("created")){
                    create = json.getLong("created");
                }
                // Each of the three lists stays null, not empty, when its key is missing, so
                // callers must tell an absent list apart from an empty one.
                ArrayList<String> masters = null;
                if(json.has("masters")){
                    masters = new ArrayList<String>();
                    JSONArray jsonMembers = json.getJSONArray("masters");
                    for(int i=0;i <jsonMembers.length();++i){
                        String member = jsonMembers.getString(i);
                        if(null!=member){
                            masters.add(member);
                        }
                    }
                }

                ArrayList<String> members = null;
                if(json.has("members")){
                    members = new ArrayList<String>();
                    JSONArray jsonMembers = json.getJSONArray("members");
                    for(int i=0;i <jsonMembers.length();++i){
                        String member = jsonMembers.getString(i);
                        if(null!=member){
                            members.add(member);
                        }
                    }
                }

                ArrayList<String> guests = null;
                if(json.has("guests")){
                    guests = new ArrayList<String>();
                    JSONArray jsonMembers = json.getJSONArray("guests");
                    for(int i=0;i <jsonMembers.length();++i){
                        String member = jsonMembers.getString(i);
                        if(null!=member){
                            guests.add(member);
                        }
                    }
                }

                // Defaults to false when absent. A value that getBoolean cannot read as a boolean
                // throws, and the whole parse returns null.
                boolean open =  false;
                if(json.has("open")){
                    open =  json.getBoolean("open");
                }

                // An "attachment" object changes only where the conference is found. Its own
                // "conference" is both set and added as an attachment; otherwise a top-level
                // "conference" is set but not added.
                if(json.has("attachment")){
                    JSONObject attachments = json.getJSONObject("attachment");
                    group = new Group(name,displayName,founder,create,masters,members,guests,open);
                    if(attachments.has("conference")) {
                        JSONObject jsonObjectConf = attachments.getJSONObject("conference");
                        Conference conf = new Conference(jsonObjectConf);
                        group.setConference(conf);
                        group.addAttachment(conf);
                    }else if(json.has("conference")){
                        JSONObject jsonObjectConf = json.getJSONObject("conference");
                        Conference conf= new Conference(jsonObjectConf);
                        group.setConference(conf);
                    }
                }else{
                    // Without "attachment", a top-level "conference" is the only source; it is set
                    // on the group but never added as an attachment.
                    group = new Group(name,displayName,founder,create,masters,members,guests,open);
                    if(json.has("conference")){
                        JSONObject data = json.getJSONObject("conference");
                        Conference conf = new Conference(data);
                        group.setConference(conf);
                    }
                }

            }
        }catch(Exception e){
            // Any failure, JSON or not, is logged at info level together with the object being
            // read and becomes a null result. By this point json may already be the unwrapped
            // inner object.
            LogUtil.i(TAG,"e="+e+"json="+json);
            return null;
        }
        // Without an exception, this is a fully built Group, or null when "name" was missing.
        return group;
    }

}
