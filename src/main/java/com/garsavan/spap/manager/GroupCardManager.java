/*
 * Singleton front for group card data, keyed by a cube and a user id. Local and remote reads go
 * through GroupCardRepository, and a direct synchronous lookup uses the DAO. Updates send the new
 * fields to the repository, then store the returned card locally, with GroupCardMapper converting
 * between the response, database and view models.
 */
package com.garsavan.spap.manager;

import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupCardDBModel;
import com.garsavan.spap.data.model.mapper.GroupCardMapper;
import com.garsavan.spap.data.model.response.GroupCardData;
import com.garsavan.spap.data.model.viewmodel.group.GroupCardViewModel;
import com.garsavan.spap.data.repository.GroupCardRepository;

import rx.Observable;
import rx.functions.Func1;

public class GroupCardManager {

    /**
     * volatile pairs with the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile GroupCardManager mInstance;

    public static GroupCardManager getInstance() {
        if (mInstance == null) {
            synchronized (GroupCardManager.class) {
                if (mInstance == null) {
                    mInstance = new GroupCardManager();
                }
            }
        }
        return mInstance;
    }


    public Observable<GroupCardViewModel> queryGroupCardFromLocal(String cube, long userId) {
        return GroupCardRepository.getInstance().queryGroupCardFromLocal(cube, userId)
                .map(new Func1<GroupCardDBModel, GroupCardViewModel>() {
                    @Override
                    public GroupCardViewModel call(GroupCardDBModel dbModel) {
                        // A missing local card passes through as null instead of failing, so
                        // subscribers must handle a null view model.
                        if (dbModel != null) {
                            GroupCardMapper groupCardMapper = new GroupCardMapper();
                            return groupCardMapper.convertToViewModel(dbModel);
                        }
                        return null;
                    }
                });
    }

    public GroupCardDBModel queryGroupCardByUid(String gCube, long uUserId) {
        // Reads straight from the DAO without an Observable and returns the model on the calling
        // thread.
        return DatabaseFactory.getGroupCardDao().queryGroupCardUid(gCube, uUserId);
    }

    public Observable<GroupCardDBModel> queryGroupCardFromRemote(String cube, long userId) {
        return GroupCardRepository.getInstance().queryGroupCardFromRemote(cube, userId);
    }

    public Observable<Boolean> updateGroupCard(String cube, long userId, String nickName, String cardName, String corporationName, String email, String phone, String position) {
        // The Boolean emitted is the result of the local insertOrUpdate, not of the remote call.
        // If the remote update errors, flatMap never runs and nothing is stored.
        return GroupCardRepository.getInstance().updateGroupCard(cube, userId, nickName, cardName, corporationName, email, phone, position)
                .flatMap(new Func1<GroupCardData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupCardData data) {
                        GroupCardMapper groupCardMapper = new GroupCardMapper();
                        GroupCardDBModel groupCardDBModel = groupCardMapper.convertToDBModel(data);
                        //插入 或 更新
                        return DatabaseFactory.getGroupCardDao().insertOrUpdate(groupCardDBModel);
                    }
                });
    }
}
