/*
 * Stores string values by key and parses them into the requested type on each read, so the same
 * entry can be read as text, a number, a boolean or a date.
 */
package cube.core;

import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

public final class ValueMap {

    private HashMap<String, String> values;

    public ValueMap() {
        this.values = new HashMap<String, String>();
    }

    public String getString(String key) {
        return this.values.get(key);
    }

    public int getInt(String key) {
        String value = this.values.get(key);
        // A missing key reaches Integer.valueOf(null), which throws NumberFormatException;
        // non-numeric text throws the same exception.
        return Integer.valueOf(value);
    }

    public boolean getBoolean(String key) {
        String value = this.values.get(key);
        if (value != null) {
            // One-character values are true only for "1", so "0" and "t" are false. Longer values
            // follow Boolean.valueOf, which is true only for "true" ignoring case, and a missing
            // key gives false.
            if (value.length() == 1) {
                return "1".equals(value);
            } else {
                return Boolean.valueOf(value);
            }
        }
        return false;
    }

    public double getDouble(String key) {
        String value = this.values.get(key);
        return Double.valueOf(value);
    }

    public float getFloat(String key) {
        String value = this.values.get(key);
        return Float.valueOf(value);
    }

    public long getLong(String key) {
        String value = this.values.get(key);
        return Long.valueOf(value);
    }

    public Date getDate(String key) {
        String value = this.values.get(key);
        // The stored value is read as milliseconds since the epoch.
        long timestamp = Long.valueOf(value);
        return new Date(timestamp);
    }

    public java.sql.Date getSqlDate(String key) {
        String value = this.values.get(key);
        long timestamp = Long.valueOf(value);
        return new java.sql.Date(timestamp);
    }

    public void putValue(String key, String value) {
        this.values.put(key, value);
    }

    public HashMap<String, String> getValues() {
        // Returns the backing map itself, so changes made through it change this ValueMap.
        return this.values;
    }

    public boolean isValueEmpty(String key) {
        return TextUtils.isEmpty(this.values.get(key));
    }
}
