package io.realm;

import com.garsavan.spap.ui.message.chat.service.data.HeardDataDBModel;

/**
 * Realm proxy contract for ServiseFocusListDBModel: one getter and one setter per persisted field. The primary key is serviceId.
 */
public interface com_garsavan_spap_ui_message_chat_service_data_ServiseFocusListDBModelRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$serviceId();
    public void realmSet$serviceId(String value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public HeardDataDBModel realmGet$head();
    public void realmSet$head(HeardDataDBModel value);
}
