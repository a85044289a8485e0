/*
 * Creates, renames and deletes groups, changes their masters and members, and queries them.
 * Listeners registered here receive GroupListener events, while the two query methods answer the
 * listener passed to each call. Each operation returns a boolean.
 */
package cube.service.group;

import java.util.List;

public interface GroupService {

    void addGroupListener(GroupListener listener);

    void removeGroupListener(GroupListener listener);

    boolean createGroup(String displayName, String founder, List<String> memberIds);

    boolean createGroup(String displayName, String founder , List<String> masterIds, List<String> memberIds);

    boolean addMaster(String groupId, String contactId);

    boolean removeMaster(String groupId, String contactId);

    boolean addMembers(String groupId, List<String> contactIdList);

    boolean removeMembers(String groupId, List<String> contactIdList);

    boolean deleteGroup(String groupId);

    boolean changeGroupName(String groupId, String newDisplayName);

    boolean queryGroups(GroupQueryListener l);

    boolean queryGroupDetails(String groupId, GroupDetailsListener l);

    /**
     * These overloads take no founder argument; the isOpen variants set the open flag that
     * Group.isOpen reports.
     */
    boolean createGroup(String displayName, List<String> memberIds);

    boolean createGroup(String displayName, List<String> memberIds, boolean isOpen);

    boolean createGroup(String displayName, List<String> masterIds, List<String> memberIds);

    boolean createGroup(String displayName, List<String> masterIds, List<String> memberIds, boolean isOpen);
}
