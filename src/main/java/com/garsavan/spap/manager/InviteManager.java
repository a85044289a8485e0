/*
 * Lazily created singleton that reads every stored invitation and keeps those sent within the last
 * day. Because mInstance is volatile and checked a second time inside the lock, only one instance
 * is created.
 */
package com.garsavan.spap.manager;

import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.InviteDBModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class InviteManager {

    private volatile static InviteManager mInstance;

    private InviteManager(){}

    public static InviteManager getInstance(){
        if (mInstance == null){
            synchronized (InviteManager.class){
                if (mInstance == null) {
                    mInstance = new InviteManager();
                }
            }
        }
        return mInstance;
    }

    public Observable<List<InviteDBModel>> getHasInvited(){
        return DatabaseFactory.getInviteDao().getAll().map(data -> {
            // A null or empty query result maps to null rather than an empty list. As an example,
            // an invite made 25 hours ago differs by 90,000,000 ms, which exceeds 86,400,000, so
            // it is dropped.
            if (data != null && !data.isEmpty()){
                long timeNow = System.currentTimeMillis();
                List<InviteDBModel> lists = new ArrayList<>();
                for (InviteDBModel model : data){
                    // keep only invitations from the last 24 hours
                    if (timeNow - model.realmGet$inviteTime() < 86400000L){
                        lists.add(model);
                    }
                }
                return lists;
            }
            return null;
        });
    }
}
