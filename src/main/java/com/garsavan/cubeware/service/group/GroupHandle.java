/*
 * Singleton group listener that start registers with the engine's group service and stop removes.
 * Most callbacks only log. The ones that act tie group changes to conferences and recent sessions:
 * a deleted group closes its running conference and drops its recent session two seconds later,
 * the local user being added triggers a fresh conference query, and the local user being removed
 * posts an RxBus event and quits the group's conference. Failures go to CubeUI's error reporting.
 */
package com.garsavan.cubeware.service.group;

import android.os.Handler;

import com.rensavio.rx.RxBus;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.RecentSessionManager;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.conference.Conference;
import cube.service.group.Group;
import cube.service.group.GroupListener;

import java.util.List;

public class GroupHandle implements GroupListener {

    private static GroupHandle instance = new GroupHandle();
    private GroupHandle(){}
    public static GroupHandle getInstance(){ return instance; }

    public void start() {
        CubeEngine.getInstance().getGroupService().addGroupListener(this);
    }

    public void stop(){
        CubeEngine.getInstance().getGroupService().removeGroupListener(this);
    }

    @Override
    public void onGroupCreated(Group group) {
        LogUtil.d("zzx_group_handle","onGroupCreated:" + group.getDisplayName());
    }

    @Override
    public void onGroupDeleted(final Group group) {
        LogUtil.d("zzx_group_handle","onGroupDeleted:" + group.getDisplayName());
        //解散群时，如果该群还有会议正在进行，将该会议关闭
        Conference conference = CallManager.getInstance().getConference(group.getGroupId());
        if(conference != null){
            CubeEngine.getInstance().getConferenceService().closeConference(conference.getConferenceId());
        }

        //解散群，延迟两秒后再删除最近会话
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //删除群对应的最近会话
                RecentSessionManager.getInstance().deleteRecentSession(group.getGroupId());
            }
        },2000);
    }

    @Override
    public void onMemberAdded(Group group, List<String> list) {
        LogUtil.d("zzx_group_handle","onMemberAdded:" + group.getDisplayName() + list);
        if (list == null || list.isEmpty()) return;
        // Membership is checked against the engine session's Cube id; only when the local user is
        // among the added ids are conferences queried again.
        if(list.contains(CubeEngine.getInstance().getSession().getCubeId())){//被拉入群
            //查询当前所有会议
            CallManager.getInstance().queryAllConference();
        }
    }

    @Override
    public void onMemberRemoved(Group group, List<String> list) {
        LogUtil.d("zzx_group_handle","onMemberRemoved:" + group.getDisplayName() + list);
        LogUtil.i("CoreService==>","onMemberRemoved="+list.toString()+" group:"+group.getGroupId());
        //如果是自己被踢出群聊，则发送RxBus事件
        if (list.contains(CubeSpUtil.getCubeUser().getCubeId())){
            // Subscribers to "event_remove_by_group" receive the group id as the payload.
            RxBus.getInstance().post("event_remove_by_group",group.getGroupId());
            //如果群进行了会议，则自己退出会议
            Conference conference = CallManager.getInstance().getConference(group.getGroupId());
            if(conference != null){
                CubeEngine.getInstance().getConferenceService().quit(conference.getConferenceId());
            }
        }
    }

    @Override
    public void onMasterAdded(Group group, String s) {
        LogUtil.d("zzx_group_handle","onMasterAdded:" + group.getDisplayName());
    }

    @Override
    public void onMasterRemoved(Group group, String s) {
        LogUtil.d("zzx_group_handle","onMasterRemoved:" + group.getDisplayName());
    }

    @Override
    public void onGroupNameChanged(Group group) {
        LogUtil.d("zzx_group_handle","onGroupNameChanged:" + group.getDisplayName());
    }

    @Override
    public void onGroupFailed(CubeError cubeError) {
        LogUtil.d("zzx_group_handle","onGroupFailed:" + cubeError);
        CubeUI.getInstance().reportError(cubeError);
    }
}
