/*
 * Receives a group's details with onlineList, or an error.
 */
package cube.service.group;

import cube.service.CubeError;

import java.util.List;

public interface GroupDetailsListener {
    void onGroupDetails(Group group, List<String> onlineList);
    void onGroupDetailFailed(CubeError error);
}
