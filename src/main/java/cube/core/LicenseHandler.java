/*
 * Declares one callback that receives a CubeLicense when the license changes.
 */
package cube.core;

/**
 * License 回调接口。
 */
public interface LicenseHandler {

    void onLicenseChanged(CubeLicense license);
}
