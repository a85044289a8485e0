/*
 * Callback for contact events: a contact's pin change, or a failed operation.
 */
package cube.service.contact;

import cube.service.CubeError;

public interface CubeContactListener {
    void onContactTop(CubeContact contact);

    void onContactFailed(CubeError error);
}
