/*
 * An instruction is a set of named attributes stored through Entity, plus an expiry and a serial
 * number. It can be built empty, from one key and value, or from a JSON object whose values are
 * objects. toJSON writes the attributes under instr, next to expires and sn.
 */
package cube.service.instruction;

import cube.service.message.Entity;
import cube.utils.Utils;
import cube.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Instruction extends Entity {

    private long expires;

    private long sn;


    public Instruction() {
        // Only this constructor assigns a serial number; the other two leave sn at 0.
        this.sn = Utils.createSN();
    }

    public Instruction(JSONObject json) {
        if (null != json) {
            try {
                Iterator<String> keys = (null != json) ? json.keys() : new HashMap<String, JSONObject>().keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    // Each value must itself be a JSON object and is stored as its string form; a
                    // non-object value throws JSONException, which ends the loop and keeps only
                    // the keys read before it.
                    addInstruction(key, json.getJSONObject(key).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public Instruction(String key, Object value) {
        addAttribute(key, value);
    }


    public void addInstruction(String key, Object value) {
        addAttribute(key, value);
    }

    public void removeInstruction(String key) {
        removeAttribute(key);
    }

    public String getInstruction(String instr) {
        return getAttributeAsString(instr);
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            JSONObject instr = new JSONObject();
            Iterator<Map.Entry<String, Object>> iter = getAttributes().entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = iter.next();
                instr.put(entry.getKey(), entry.getValue());
            }

            // Attributes are copied one by one into the nested object; expires stays 0 unless
            // setExpires was called.
            json.put("instr", instr);
            json.put("expires", this.expires);

            json.put("sn", this.sn);
        } catch (JSONException e) {
            LogUtil.e(e);
        }

        return json;
    }
}
