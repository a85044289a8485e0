/*
 * Receives group events as a GroupListener and writes each one to the info log under the tag
 * "GroupListener". Each entry joins the event name with the text of the group, member list, master
 * id or error passed in. It keeps no state and triggers no further calls.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.group.Group;
import cube.service.group.GroupListener;
import cube.utils.log.LogUtil;

import java.util.List;

public class GroupEventLogger implements GroupListener {

    private static final String TAG = "GroupListener";

    public GroupEventLogger() {
    }

    @Override
    public void onGroupFailed(CubeError error) {
        // toString is called explicitly on the error, group and member lists, so a null argument
        // throws NullPointerException here instead of being logged.
        LogUtil.i(TAG, "onGroupFailed --> error:"+error.toString());
    }

    @Override
    public void onGroupCreated(Group group) {
        LogUtil.i(TAG, "onGroupCreated --> group: "+group.toString());
    }

    @Override
    public void onGroupDeleted(Group group) {
        LogUtil.i(TAG, "onGroupDeleted --> group: "+group.toString());
    }

    @Override
    public void onMemberAdded(Group group, List<String> addedMembers) {
        LogUtil.i(TAG, "onMemberAdded --> group: "+group.toString()+" addedMembers: "+addedMembers.toString());
    }

    @Override
    public void onMemberRemoved(Group group, List<String> removedMembers) {
        LogUtil.i(TAG, "onMemberRemoved --> group: "+group.toString()+" removedMembers: "+removedMembers.toString());
    }

    @Override
    public void onMasterAdded(Group group, String addedMaster) {
        // The master id is concatenated directly, so a null value is logged as the text null and
        // does not fail.
        LogUtil.i(TAG, "onMasterAdded --> group: "+group.toString()+" addedMaster:"+addedMaster);
    }

    @Override
    public void onMasterRemoved(Group group, String removedMaster) {
        LogUtil.i(TAG, "onMasterRemoved --> group: "+group.toString()+" removedMaster:"+removedMaster);
    }

    @Override
    public void onGroupNameChanged(Group group) {
        LogUtil.i(TAG, "onGroupNameChanged --> group: "+group.toString());
    }
}
