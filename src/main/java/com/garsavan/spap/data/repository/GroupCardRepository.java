/*
 * Looks up a member's group card either from the local database or from the server, and sends card
 * updates to the server. The remote query drops null responses and converts the rest with
 * GroupCardMapper. Neither query writes to the database, and the update returns the raw server
 * response.
 */
package com.garsavan.spap.data.repository;

import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupCardDBModel;
import com.garsavan.spap.data.model.mapper.GroupCardMapper;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.response.GroupCardData;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群名片仓库
 */

public class GroupCardRepository {
    private volatile static GroupCardRepository mInstance;
    private ApiFactory mApiFactory;
    private GroupMapper mGroupMapper;

    private GroupCardRepository() {
        mApiFactory = ApiFactory.getInstance();
        mGroupMapper = new GroupMapper();
    }

    /**
     * Double-checked locking: the volatile mInstance lets the unlocked first check skip
     * synchronization once the instance exists.
     */
    public static GroupCardRepository getInstance() {
        if (mInstance == null) {
            synchronized (GroupCardRepository.class) {
                if (mInstance == null) {
                    mInstance = new GroupCardRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 查询群名片
     */
    public Observable<GroupCardDBModel> queryGroupCardFromLocal(String groupId, long userId) {
        // Looks the card up by the pair of group id and user id.
        return DatabaseFactory.getGroupCardDao().queryGroupCardUserId(groupId, userId);
    }

    /**
     * 查询群名片
     */
    public Observable<GroupCardDBModel> queryGroupCardFromRemote(String groupId, long userId) {
        return mApiFactory.queryGroupCard(groupId, userId).filter(new Func1<GroupCardData, Boolean>() {
            @Override
            public Boolean call(GroupCardData groupCardData) {
                return groupCardData != null;
            }
        }).map(new Func1<GroupCardData, GroupCardDBModel>() {
            @Override
            public GroupCardDBModel call(GroupCardData groupCardData) {
                // A new GroupCardMapper is created for each emission, and the converted card is
                // not stored locally.
                GroupCardMapper groupCardMapper = new GroupCardMapper();
                return groupCardMapper.convertToDBModel(groupCardData);
            }
        });
    }

    /**
     * 更新群名片
     */
    public Observable<GroupCardData> updateGroupCard(String groupId, long userId, String nickName, String telephone, String mailbox, String company, String occupation, String remarks) {
        // All card fields go out in one request; the local card stays as it was.
        return mApiFactory.updateGroupCard(groupId, userId, nickName, telephone, mailbox, company, occupation, remarks);
    }

}
