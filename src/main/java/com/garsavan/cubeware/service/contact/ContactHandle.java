/*
 * Singleton bridge that, once start registers it with the engine's contact service, reacts to a
 * contact being pinned to the top by re-querying pinned contacts and refreshing the recent-session
 * list; stop unregisters it.
 */
package com.garsavan.cubeware.service.contact;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.manager.RecentSessionManager;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.contact.CubeContact;
import cube.service.contact.CubeContactListener;

public class ContactHandle implements CubeContactListener{

    /**
     * Created eagerly, so every caller of getInstance shares the one listener that start adds and
     * stop removes.
     */
    private static ContactHandle instance = new ContactHandle();
    private ContactHandle(){}
    public static ContactHandle getInstance(){return instance;}

    public void start(){
        CubeEngine.getInstance().getContactService().addContactListener(this);
    }

    public void stop(){
        CubeEngine.getInstance().getContactService().removeContactListener(this);
    }

    @Override
    public void onContactTop(CubeContact contact) {
        LogUtil.i("联系人置顶");
        //查询置顶联系人，并刷新recentSession
        RecentSessionManager.getInstance().queryTopContactsAndRefreshRecentSession();
    }

    @Override
    public void onContactFailed(CubeError cubeError) {

    }
}
