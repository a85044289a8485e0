/*
 * Holds, as constants in a final class with no other members, the string action names for settings
 * exchanges: eight request names, each paired with the same name plus -ack; six of them also have
 * a -sync name, and the two config updates also have a -notify name.
 */
package cube.core;

public final class SettingActions {

    public static final String UPDATE_NOTIFY_CONFIG = "update-notify-config";

    public static final String UPDATE_NOTIFY_CONFIG_ACK = "update-notify-config-ack";

    public static final String UPDATE_NOTIFY_CONFIG_SYNC = "update-notify-config-sync";

    public static final String UPDATE_NOTIFY_CONFIG_NOTIFY = "update-notify-config-notify";

    public static final String UPDATE_DISTURB_CONFIG = "update-disturb-config";

    public static final String UPDATE_DISTURB_CONFIG_ACK = "update-disturb-config-ack";

    public static final String UPDATE_DISTURB_CONFIG_SYNC = "update-disturb-config-sync";

    public static final String UPDATE_DISTURB_CONFIG_NOTIFY = "update-disturb-config-notify";

    public static final String ADD_TOP = "add-top";

    public static final String ADD_TOP_ACK = "add-top-ack";

    public static final String ADD_TOP_SYNC = "add-top-sync";

    public static final String REMOVE_TOP = "remove-top";

    public static final String REMOVE_TOP_ACK = "remove-top-ack";

    public static final String REMOVE_TOP_SYNC = "remove-top-sync";

    public static final String ADD_MUTE = "add-mute";

    public static final String ADD_MUTE_ACK = "add-mute-ack";

    public static final String ADD_MUTE_SYNC = "add-mute-sync";

    public static final String REMOVE_MUTE = "remove-mute";

    public static final String REMOVE_MUTE_ACK = "remove-mute-ack";

    public static final String REMOVE_MUTE_SYNC = "remove-mute-sync";

    /**
     * Request and ack only, with no -sync or -notify name, like UPDATE_DEVICE_TOKEN.
     */
    public static final String SYNC_SETTING = "sync-setting";

    public static final String SYNC_SETTING_ACK = "sync-setting-ack";

    public static final String UPDATE_DEVICE_TOKEN = "update-device-token";

    public static final String UPDATE_DEVICE_TOKEN_ACK = "update-device-token-ack";
}
