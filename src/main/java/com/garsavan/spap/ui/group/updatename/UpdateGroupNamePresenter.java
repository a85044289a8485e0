/*
 * Sends a group name change to the server, then writes the new name into the local group summary
 * table and group table. Only after both database updates finish does it post the server's
 * GroupData on RxBus and call the view's updateSucceed. Server errors become a tip, with code 706
 * mapped to the app's special-character message. Loading is hidden on error or completion, and
 * every view call checks mView first.
 */
package com.garsavan.spap.ui.group.updatename;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.R;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.manager.GroupManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UpdateGroupNamePresenter extends UpdateGroupNameContract.Presenter {

    public UpdateGroupNamePresenter(Context context, UpdateGroupNameContract.View view) {
        super(context, view);
    }


    @Override
    public void updateGroupName(final String groupId, final String groupName) {
        if (mView != null) {
            mView.showLoading();
        }

        // Loading is hidden in this server request's _onCompleted or _onError, independent of the
        // database updates started below.
        GroupManager.getInstance().updateGroupInfo(groupId, groupName, -1, "", null).compose(RxSchedulers.<GroupData>io_main())
                .subscribe(new ApiSubscriber<GroupData>(mContext) {
                    @Override
                    protected void _onNext(final GroupData groupData) { //更新db
                        // Both updates use the id and name from the method arguments, not values
                        // from groupData.
                        Observable<Boolean> updateSummary = DatabaseFactory.getGroupSummaryDao().updateGroupSummaryName(groupId, groupName);
                        Observable<Boolean> updateGroup = DatabaseFactory.getGroupDao().updateGroupName(groupId, groupName);
                        // Merges the two database updates and keeps only the last result, so
                        // onNext fires once after both updates finish. The event is posted and
                        // updateSucceed called once.
                        Observable.merge(updateSummary, updateGroup).takeLast(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnNextSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean bb) {
                                // The event is posted only while a view is attached. Without a
                                // view, the database still changes but nothing is broadcast.
                                if (mView != null) {
                                    // Other subscribers of "event_refresh_group_name" receive the
                                    // GroupData the server returned.
                                    RxBus.getInstance().post("event_refresh_group_name", groupData);
                                    mView.updateSucceed();
                                }
                            }
                        });
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        if (mView != null) {
                            // 706: 群名称包含特殊字符
                            if(code == 706){
                                mView.showTips(mContext.getString(R.string.group_name_has_special_char));
                            }else {
                                mView.showTips(msg);
                            }

                            // Runs after showTips, which re-enables the view's complete button.
                            mView.hideLoading();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
