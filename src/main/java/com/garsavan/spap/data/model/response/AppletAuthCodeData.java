/*
 * Wraps an auth-code response holding a client id, a code, a show flag and an sp_o_id, each
 * printed by toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class AppletAuthCodeData extends BaseData{
    public AuthCodeData data;

    /**
     * Non-static inner class, so each instance is tied to an enclosing AppletAuthCodeData.
     */
    public class AuthCodeData {
        public String client_id;
        public String code;
        public boolean show;
        public String sp_o_id;

        @Override
        public String toString() {
            return "AuthCodeData{" +
                    "client_id='" + client_id + '\'' +
                    ", code='" + code + '\'' +
                    ", show=" + show +
                    ", sp_o_id='" + sp_o_id + '\'' +
                    '}';
        }
    }
}
