/*
 * Sends device instructions and a clock-exchange handshake over the "CubeInstruction" talk
 * channel, and turns replies on that channel into listener and callback calls. Every outbound
 * method builds an ActionDialect with an action name and one "param" JSON object. It sends only
 * when TalkService reports that channel as called; otherwise nothing goes out. Incoming primitives
 * enter through dialogue, which routes them by action name to the handle methods. start registers
 * this object with NucleusManager and stop removes it. The time exchange shares state through
 * timeData, which the "time-ack" reply fills and the prepare and feedback messages reuse.
 */
package cube.core;

import android.content.Context;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.DeviceInfo;
import cube.service.instruction.Instruction;
import cube.service.instruction.InstructionListener;
import cube.service.instruction.InstructionService;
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

public class DefaultInstructionService implements InstructionService, ServiceLifecycle, TalkListener {

    private final static String TAG = "InstructionService";

    private CubeLicense host;
    /**
     * Reply data from the last accepted "time-ack", with an "arrive" timestamp added. It stays
     * null until then, and sendPrepare and sendFeedback send nothing while it is null.
     * sendFeedback writes its "feedback" key into this same object, so that key stays on it for
     * any later send.
     */
    private JSONObject timeData;

    /**
     * Receivers of incoming "go" instructions, notified in insertion order.
     */
    private List<InstructionListener> listeners = new ArrayList<>();
    /**
     * Only one pending query callback is held. Each queryLastInstruction call replaces the
     * previous one, and every "last-ack" reply goes to whichever callback is current at that
     * moment.
     */
    private CubeCallback<Instruction> queryCallback;

    public DefaultInstructionService(Context context) {
        LogUtil.i(TAG, "InstructionService:new");
    }

    @Override
    public void setHost(CubeLicense host) {
        this.host = host;
    }

    @Override
    public void start() {
        NucleusManager.getInstance().addListener2(this);

        // Each start adds a logging listener, so incoming instructions are recorded even before
        // callers register their own.
        this.addInstructionListener(new InstructionEventLogger());
    }

    @Override
    public void stop() {
        NucleusManager.getInstance().removeListener2(this);

        // Clears every listener, including those added by callers. After a stop and start only the
        // logger added by start remains, so callers must add theirs again.
        listeners.clear();
    }

    @Override
    public void addInstructionListener(InstructionListener listener) {
        // A null listener, or one already present by equals, is ignored, so no listener is
        // notified twice for one instruction.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeInstructionListener(InstructionListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    @Override
    public void exeInstruction(DeviceInfo device, Instruction instruction) {
        // When the channel is not called, the instruction is dropped silently; there is no return
        // value or callback to report it.
        if (TalkService.getInstance().isCalled("CubeInstruction")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("go");

            JSONObject param = instruction.toJSON();
            try {
                // This overload identifies the target by device id; the single-name overload uses
                // "name" and the list overload a "names" array.
                param.put("deviceId", device.getDeviceId());
                // "reference" is the local send time in milliseconds since the epoch.
                param.put("reference", System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            dialect.appendParam("param", param);
            LogUtil.i(TAG, "exeInstruction:" + param.toString());

            TalkService.getInstance().talk("CubeInstruction", dialect);
        }
    }

    @Override
    public void exeInstruction(String deviceName, Instruction instruction) {
        if (TalkService.getInstance().isCalled("CubeInstruction")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("go");

            JSONObject param = instruction.toJSON();
            try {
                param.put("name", deviceName);
                param.put("reference", System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            dialect.appendParam("param", param);
            LogUtil.i(TAG, "exeInstruction:" + param.toString());

            TalkService.getInstance().talk("CubeInstruction", dialect);
        }
    }

    @Override
    public void exeInstruction(List<String> deviceNames, Instruction instruction) {
        if (TalkService.getInstance().isCalled("CubeInstruction")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("go");

            JSONObject param = instruction.toJSON();
            //添加收指令设备名列表
            JSONArray nameArray = new JSONArray();
            try {
                // Names are appended in list order; an empty list sends an empty "names" array.
                for (int i = 0; i < deviceNames.size(); i++) {
                    nameArray.put(deviceNames.get(i));
                }
                param.put("names", nameArray);
                param.put("reference", System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            dialect.appendParam("param", param);
            LogUtil.i(TAG, "exeInstruction:" + param.toString());

            TalkService.getInstance().talk("CubeInstruction", dialect);
        }
    }

    @Override
    public void queryLastInstruction(String deviceName, CubeCallback<Instruction> callback) {
        if (TalkService.getInstance().isCalled("CubeInstruction")) {
            // The callback is stored only when the channel is called, so otherwise it is neither
            // kept nor ever invoked.
            this.queryCallback = callback;
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("last");
            // Unlike exeInstruction, this param carries no instruction body, only the device name
            // and the reference time.
            JSONObject param = new JSONObject();
            try {
                param.put("name", deviceName);
                param.put("reference", System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            dialect.appendParam("param", param);
            LogUtil.i(TAG, "exeInstruction:" + param.toString());

            TalkService.getInstance().talk("CubeInstruction", dialect);
        }
    }

    /**
     * Starts the clock exchange by sending "originate" with the local send time. Returns the talk
     * result, or false when the channel is not called. handleTimeAck handles the reply, storing it
     * and sending "prepare".
     */
    public boolean sendTimeRequest() {
        if (TalkService.getInstance().isCalled("CubeInstruction")) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("time");

            JSONObject param = new JSONObject();
            try {
                param.put("originate", System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            dialect.appendParam("param", param);
            LogUtil.i(TAG, "time:" + param.toString());
            return TalkService.getInstance().talk("CubeInstruction", dialect);
        }
        return false;
    }

    /**
     * Echoes the stored time-ack data, including its "arrive" stamp, back as "prepare". Returns
     * false without sending if the channel is not called or no accepted time-ack has been
     * received.
     */
    private boolean sendPrepare() {
        if (TalkService.getInstance().isCalled("CubeInstruction") && null != timeData) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("prepare");
            dialect.appendParam("param", timeData);
            return TalkService.getInstance().talk("CubeInstruction", dialect);
        }
        return false;
    }

    /**
     * Adds the current time as "feedback" to the stored time data and sends it with the "feedback"
     * action. It returns false, and adds nothing, under the same conditions as sendPrepare.
     */
    private boolean sendFeedback() {
        if (TalkService.getInstance().isCalled("CubeInstruction") && null != timeData) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("feedback");
            try {
                timeData.put("feedback", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dialect.appendParam("param", timeData);
            return TalkService.getInstance().talk("CubeInstruction", dialect);
        }
        return false;
    }

    @Override
    public void contacted(String tracker, String identifier) {

    }

    @Override
    public void quitted(String tracker, String identifier) {

    }

    @Override
    public void dialogue(String tracker, Primitive primitive) {
        // Primitives from any other tracker are ignored here.
        if (!tracker.equals("CubeInstruction")) {
            return;
        }

        // Non-dialectal primitives, dialects other than ActionDialect, and action names not in the
        // switch are all dropped without a log entry.
        if (primitive.isDialectal()) {
            Dialect dialect = primitive.getDialect();
            if (dialect instanceof ActionDialect) {
                ActionDialect actionDialect = (ActionDialect) dialect;

                String action = actionDialect.getAction();

                switch (action) {
                    case "go":
                        handleGo(actionDialect);
                        break;
                    case "go-ack":
                        handleGoAck(actionDialect);
                        break;
                    case "last-ack":
                        handleLastAck(actionDialect);
                        break;
                    case "time-ack":
                        handleTimeAck(actionDialect);
                        break;
                    case "prepare-ack":
                        handlePrepareAck(actionDialect);
                        break;
                    case "feedback":
                        handleFeedback(actionDialect);
                        break;
                    case "feedback-ack":
                        handleFeedbackAck(actionDialect);
                        break;
                }
            }
        }
    }

    @Override
    public void failed(String tracker, TalkServiceFailure failure) {

    }

    protected void handleTimeAck(ActionDialect action) {
        try {
            JSONObject state = action.getParamAsJSON("state");
            // A value of -1 stands for a missing state object or a missing "code" key.
            int code = null != state && state.has("code") ? state.getInt("code") : -1;
            // The data is stored and "prepare" sent only when the status is STATUS_OK and the
            // session already has a cube id. Otherwise the reply is ignored and timeData keeps its
            // earlier value.
            if (code == BaseDialect.STATUS_OK && CubeEngine.getInstance().getSession().getCubeId() != null) {
                JSONObject data = action.getParamAsJSON("data");
                // Records the local receipt time next to the server's fields. For example, a reply
                // read when the clock shows 1040 ms gets "arrive": 1040.
                data.put("arrive", System.currentTimeMillis());
                timeData = data;
                LogUtil.i(TAG, "processTimeAck:" + data.toString());
                sendPrepare();
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * The "prepare" acknowledgement is only logged, with its status code and param names; timeData
     * is left as it was.
     */
    protected void handlePrepareAck(ActionDialect action) {

        try {
            JSONObject state = action.getParamAsJSON("state");
            int code = -1;
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }
            LogUtil.i(TAG, "processPrepareAck:code" + code + action.getParamNames().toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * An incoming "feedback" is only logged; nothing is sent back and timeData is not touched.
     */
    protected void handleFeedback(ActionDialect action) {
        try {
            JSONObject state = action.getParamAsJSON("state");
            int code = -1;
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }
            LogUtil.i(TAG, "processFeedbackAck:code" + code + action.getParamNames().toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * The "feedback" acknowledgement ends the exchange and is only logged.
     */
    protected void handleFeedbackAck(ActionDialect action) {
        try {
            JSONObject state = action.getParamAsJSON("state");
            int code = -1;
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }
            LogUtil.i(TAG, "processFeedbackAck:code" + code + action.getParamNames().toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Answers queryLastInstruction. It builds an Instruction from data.instr and passes it to the
     * stored callback on STATUS_OK; on any other code it passes a CubeError with the state code
     * and desc.
     */
    protected void handleLastAck(ActionDialect action) {
        try {
            JSONObject state = action.getParamAsJSON("state");
            int code = -1;
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }
            LogUtil.i(TAG, "processLastAck:code" + code + action.getParamNames().toString());
            // Parse errors in the data part are caught here, after the status has been logged, so
            // they never reach the outer catch.
            try {
                JSONObject dataObj = action.getParamAsJSON("data");
                // Without a "data" param, neither onSucceed nor onFailed is called, so the caller
                // gets no answer.
                if (null != dataObj) {
                    LogUtil.i(TAG, "processLastAck:" + dataObj.toString());
                    String from = null;
                    if (dataObj.has("from")) {
                        from = dataObj.getString("from");
                    }
                    JSONObject instrObj = new JSONObject();
                    Instruction instruction = null;
                    // A missing "instr" key leaves the empty object, and an Instruction is still
                    // constructed from it.
                    if (dataObj.has("instr")) {
                        instrObj = dataObj.getJSONObject("instr");
                    }
                    instruction = new Instruction(instrObj);
                    if (code == BaseDialect.STATUS_OK) {
                        if (queryCallback != null) {
                            queryCallback.onSucceed(instruction);
                        }
                    } else {
                        if (queryCallback != null) {
                            // desc falls back to "error" when state or its "desc" key is absent.
                            // For example, a state holding only code 404 gives CubeError(404,
                            // "error").
                            String desc = "error";
                            if (null != state && state.has("desc")) {
                                desc = state.getString("desc");
                            }
                            queryCallback.onFailed(new CubeError(code, desc));
                        }
                    }
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, "" + e.getMessage());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Handles an instruction addressed to this device. "from" stays null when absent, and each
     * listener gets onInstructionRequested in registration order on the thread that called
     * dialogue.
     */
    protected void handleGo(ActionDialect action) {
        LogUtil.i(TAG, "processGo:" + action.getParamNames().toString());
        try {
            JSONObject dataObj = action.getParamAsJSON("data");
            if (null != dataObj) {
                LogUtil.i(TAG, "processGo:" + dataObj.toString());
                String from = null;
                if (dataObj.has("from")) {
                    from = dataObj.getString("from");
                }
                JSONObject instrObj = new JSONObject();
                Instruction instruction = null;
                if (dataObj.has("instr")) {
                    instrObj = dataObj.getJSONObject("instr");
                }
                instruction = new Instruction(instrObj);
                if (listeners.size() > 0) {
                    for (int i = 0; i < listeners.size(); i++) {
                        InstructionListener listener = listeners.get(i);
                        listener.onInstructionRequested(from, instruction);
                    }
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * The "go" acknowledgement is only logged; exeInstruction callers receive no result from it.
     */
    protected void handleGoAck(ActionDialect action) {
        try {
            JSONObject state = action.getParamAsJSON("state");
            int code = -1;
            if (null != state && state.has("code")) {
                code = state.getInt("code");
            }
            LogUtil.i(TAG, "processGoAck:code" + code + action.getParamNames().toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
