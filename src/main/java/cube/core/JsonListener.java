/*
 * Declares a two-method callback: onReady carries no data, and onJson receives a JSONObject.
 */
package cube.core;

import org.json.JSONObject;

public interface JsonListener {
    void onReady();

    void onJson(JSONObject json);
}
