/*
 * Fetches the account's online device list from UserRepository on an IO thread and handles the
 * result on the main thread. It reduces the list to the names of online non-Android platforms and
 * hands them to the view's getOnlineListSuccess. Errors are only logged. A list of one entry or
 * fewer delivers nothing, so the view keeps its previous platform list.
 */
package com.garsavan.spap.ui.message.recent;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.OnlineListData;
import com.garsavan.spap.data.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:消息聊天页
 */
public class RecentPresenter extends RecentContact.Presenter {
    private static final String TAG = "RecentPresenter";

    public RecentPresenter(Context context, RecentContact.View view) {
        super(context, view);
    }

    @Override
    public void getOnlineList() {
        UserRepository.getInstance().getOnlineList()
                .compose(RxSchedulers.<OnlineListData>io_main())
                .subscribe(new ApiSubscriber<OnlineListData>(mContext) {

                    @Override
                    protected void _onError(String message, int errorCode) {
                        LogUtil.e("getOnlineList-->" + message);
                    }

                    @Override
                    protected void _onNext(OnlineListData onlineListData) {

                        // Skips delivery when no view is attached.
                        if (mView != null) {

                            //如果不是只在线android的状态就认为有其他平台在线了
                            if (onlineListData.list.size() > 1) {

                                List<String> plats = new ArrayList<>();
                                for (OnlineListData.OnlineData onlineData : onlineListData.list) {
                                    //只收集在线的非android平台
                                    if (!onlineData.osName.toLowerCase().equals("android") && onlineData.online) {

                                        plats.add(onlineData.osName);
                                    }
                                }
                                LogUtil.i("mView.getOnlineListSuccess()-->"+ plats);
                                mView.getOnlineListSuccess(plats);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });
    }

    @Override
    public void inviteContact(long contactId) {
    }
}
