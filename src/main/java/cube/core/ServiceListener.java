/*
 * Callbacks for a service receiving its host license and for reported errors.
 */
package cube.core;

import cube.service.CubeError;

public interface ServiceListener {

    public void onHostSet(CubeLicense host);

    public void onError(CubeError error);
}
