package com.garsavan.spap.utils.andPermission;

/**
 * 权限请求的说明（Rationale）
 * <p>
 * Kept by the add-friend page next to its PermissionSetting for the location and contacts
 * requests; those requests now go through RxPermissionUtil, which asks the system directly, so
 * this holds no state of its own.
 */
public class DefaultRationale {

    public DefaultRationale() {
    }
}
