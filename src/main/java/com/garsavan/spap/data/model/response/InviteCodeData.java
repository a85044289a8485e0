/*
 * Holds a single int inviteCode, which reads 0 when unset.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName InviteCodeData
 */

public class InviteCodeData extends BaseData {

    public int inviteCode;
}
