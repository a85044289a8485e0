/*
 * Fetches the data behind the chat-history search screen and hands each result to the view through
 * the contract callbacks. searchMessage loads the conversation's messages from
 * CubeMessageRepository, and searchUser and searchGroup load the peer user or the group record.
 * queryUserInfoList and queryGroupMemberList resolve sender ids to user or member details. Each
 * request is an Rx subscription registered with addSubscribe, and every one except searchMessage
 * is composed with RxSchedulers.io_main. The view decides which lookup to call, and the class
 * holds no field besides TAG.
 */
package com.garsavan.spap.ui.message.chat.history.searchchatways;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.manager.ContactManager;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.List;

public class SearchChatWaysPresenter extends SearchChatWaysContract.Presenter {
    private static final String TAG = SearchChatWaysPresenter.class.getSimpleName();

    public SearchChatWaysPresenter(Context context, SearchChatWaysContract.View iView) {
        super(context, iView);
    }

    @Override
    public void searchMessage(String chatId, int chatType) {
        LogUtil.i(TAG, "searchMessage==> mChatId=" + chatId + "mChatType=" + chatType);
        // Unlike the other queries, this chain applies no io_main transformer here, so the thread
        // that runs onNext depends on what queryMessage returns.
        super.addSubscribe(CubeMessageRepository.getInstance().queryMessage(chatId, chatType, false).subscribe(new OnNextSubscriber<List<CubeMessage>>() {
            @Override
            public void onNext(final List<CubeMessage> messageList) {
                LogUtil.i(TAG, "searchMessage==> call");
                mView.setMessage(messageList);
            }
        }));
    }

    @Override
    public void searchUser(String chatId) {
        LogUtil.i(TAG, "searchUser==> mChatId=" + chatId);
        // Reads the single-chat peer by cube id; the result only reaches setUser.
        super.addSubscribe(UserRepository.getInstance().queryUserByCube(chatId, false)
                .compose(RxSchedulers.<UserDBModel>io_main())
                .subscribe(new ApiSubscriber<UserDBModel>(mContext) {
                    @Override
                    protected void _onNext(UserDBModel user) {
                        LogUtil.i(TAG, "searchUser==> _onNext");
                        mView.setUser(user);
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void searchGroup(String chatId) {
        LogUtil.i(TAG, "searchGroup==> mChatId=" + chatId);
        if (NetworkUtil.isNetworkConnected(mContext) && NetworkUtil.isNetAvailable(mContext)) {

        }

        // The group record comes from the local group DAO, looked up by the conversation id.
        super.addSubscribe(DatabaseFactory.getGroupDao().queryGroupByCube(chatId)
                .compose(RxSchedulers.<GroupDBModel>io_main())
                .subscribe(new ApiSubscriber<GroupDBModel>(mContext) {
                    @Override
                    protected void _onNext(GroupDBModel group) {
                        LogUtil.i(TAG, "searchGroup==> _onNext");
                        mView.setGroup(group);
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void queryUserInfoList(final List<String> cubes) {
        // When the manager returns no observable for these ids, nothing is reported and the view's
        // message list stays unset.
        if (ContactManager.getInstance().queryUserInfoByCubes(cubes) == null) {
            return;
        }

        super.addSubscribe(ContactManager.getInstance().queryUserInfoByCubes(cubes)
                .compose(RxSchedulers.<List<UserDBModel>>io_main())
                .subscribe(new CubeSubscriber<List<UserDBModel>>() {

                    @Override
                    protected void _onNext(List<UserDBModel> userDBModels) {

                        // If the current user's own cube id is among the senders, the locally
                        // stored own profile is appended, and a null result becomes a new list
                        // first. For example, cubes [me, friend] with result [friend] become
                        // [friend, me].
                        for (String cube : cubes) {
                            if (cube.equals(UserSP.getInstance().getCubeID())) {
                                if (userDBModels == null) {
                                    userDBModels = new ArrayList<>();
                                }
                                userDBModels.add(UserSP.getInstance().getUserInfo());
                                // Stops after the first match, so the own profile is added at most
                                // once.
                                break;
                            }
                        }
                        mView.getUserInfoList(userDBModels);

                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                }));

    }

    @Override
    public void queryGroupMemberList(String chatId, final List<String> cubes) {

        // Member details are limited to this group and to the given sender ids. The list is passed
        // to the view unchanged.
        super.addSubscribe(GroupManager.getInstance().queryGroupMemberList(chatId, cubes)
                .compose(RxSchedulers.<List<GroupMemberViewModel>>io_main())
                .subscribe(new CubeSubscriber<List<GroupMemberViewModel>>() {
                    @Override
                    protected void _onNext(List<GroupMemberViewModel> groupMemberViewModels) {
                        mView.getGroupMemberList(groupMemberViewModels);
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {

                    }
                }));
    }
}
