/*
 * Receives group change events: creation, renaming, member and master additions or removals,
 * deletion, and failures. Each carries the affected Group; member events also carry the contact
 * ids involved.
 */
package cube.service.group;

import cube.service.CubeError;

import java.util.List;

public interface GroupListener {
    void onGroupCreated(Group group);

    void onGroupNameChanged(Group group);

    void onMemberAdded(Group group, List<String> contactIdList);

    void onMemberRemoved(Group group, List<String> removedMembers);

    void onMasterAdded(Group group, String masterContactId);

    void onMasterRemoved(Group group, String masterContactId);

    void onGroupDeleted(Group group);

    void onGroupFailed(CubeError error);
}
