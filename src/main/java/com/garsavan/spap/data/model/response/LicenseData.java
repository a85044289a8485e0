/*
 * Wraps a single License in the license field.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName LicenseData
 */

public class LicenseData extends BaseData {

    public License license;
}
