/*
 * Declares contact operations: listener registration, pinning or unpinning a contact with setTop,
 * and fetching pinned contacts through a callback.
 */
package cube.service.contact;

import cube.service.CubeCallback;

import java.util.List;

public interface ContactService {
    void addContactListener(CubeContactListener listener);

    void removeContactListener(CubeContactListener listener);

    boolean setTop(String contact, boolean top);

    void queryTopContacts(CubeCallback<List<CubeContact>> callback);
}
