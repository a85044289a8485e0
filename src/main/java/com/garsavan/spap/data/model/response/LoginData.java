/*
 * Combines a ticket string, a UserData.User, a License, an nnStatus int, a roleIds list of boxed
 * Long, a TokenInfo and a loginTime.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName LoginData
 */
public class LoginData extends BaseData {

    public long loginTime;

    public String ticket;
    public UserData.User user;
    public License license;
    public int nnStatus;
    public List<Long> roleIds;
    public TokenInfo tokenInfo;

    /**
     * TokenInfo is a non-static inner class whose expires and token are separate from
     * License.expires and License.token.
     */
    public class TokenInfo {
        public long expires;
        public long scoped;
        public String token;

        @Override
        public String toString() {
            return "TokenInfo{" +
                    "expires=" + expires +
                    ", scoped=" + scoped +
                    ", token='" + token + '\'' +
                    '}';
        }
    }

    /**
     * loginTime prints last even though it is declared first. user and license print through their
     * own toString methods.
     */
    @Override
    public String toString() {
        return "LoginData{" +
                "ticket='" + ticket + '\'' +
                ", user=" + user +
                ", license=" + license +
                ", nnStatus=" + nnStatus +
                ", roleIds=" + roleIds +
                ", tokenInfo=" + tokenInfo +
                ", loginTime=" + loginTime +
                '}';
    }
}
