package cube.service.group;

import java.util.List;
import java.util.Map;

/**
 * Result of GroupService.queryGroups: each group with the cube ids of its members.
 */
public interface GroupQueryListener {

    void onQueryGroups(Map<Group, List<String>> groups);
}
