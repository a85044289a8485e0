/*
 * Loads a group's members through GroupManager, sorts them by role and name, and hands the result
 * to the View; it also deletes single members. Both loading paths share
 * subscriptionGroupMemberList, which sorts in _onNext before calling refreshListView and ends the
 * refresh state on error or completion. Every subscription is registered with addSubscribe on the
 * base presenter.
 */
package com.garsavan.spap.ui.group.member.list;

import android.content.Context;
import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.utils.PinyinUtil;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.manager.GroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class GroupMemberListPresenter extends GroupMemberListContract.Presenter {

    public GroupMemberListPresenter(Context context, GroupMemberListContract.View view) {
        super(context, view);
    }

    @Override
    public void queryGroupMemberList(String groupId) {
        // Only the initial query signals showLoading; it uses the variant that also syncs, whereas
        // refreshGroupMemberList reads by id without the indicator.
        mView.showLoading();
        Observable<List<GroupMemberViewModel>> observable = GroupManager.getInstance().queryGroupMemberListAndSync(groupId).compose(RxSchedulers.io_main());
        subscriptionGroupMemberList(observable);
    }

    @Override
    public void refreshGroupMemberList(String groupId) {
        Observable<List<GroupMemberViewModel>> observable = GroupManager.getInstance().queryGroupMemberListById(groupId).compose(RxSchedulers.io_main());
        subscriptionGroupMemberList(observable);
    }

    private void subscriptionGroupMemberList(Observable<List<GroupMemberViewModel>> observable) {
        super.addSubscribe(observable.subscribe(new ApiSubscriber<List<GroupMemberViewModel>>(mContext) {
            @Override
            protected void _onNext(List<GroupMemberViewModel> memberList) {
                // Sorts in place, before the View caches this same list. Integer.compareTo gives
                // -1, 0 or 1 here, and a 1 (o1 has the larger role) returns -1, so higher roles
                // come first: role 2, then role 1, then the rest.
                Collections.sort(memberList, (o1, o2) -> {
                    Integer role = ((Integer) o1.memberRole).compareTo(o2.memberRole);
                    if (role == 0) {//角色一样，按照昵称首字母排序
                        String pinyin1 = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o1.memberRemark) ? o1.nickName : o1.memberRemark);
                        String pinyin2 = PinyinUtil.getPinyinForContacts(TextUtils.isEmpty(o2.memberRemark) ? o2.nickName : o2.memberRemark);
                        // Only the first pinyin character picks the bucket, and anything other
                        // than a letter, digit or parenthesis becomes "#". Example: a pinyin
                        // starting "9" against one starting "b" returns 1, so the letter-led name
                        // sorts first; "#"-led names fall through to a plain compareTo of the
                        // whole pinyin.
                        String firstLetter1 = pinyin1.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                        String firstLetter2 = pinyin2.substring(0, 1).replaceAll("[^(a-zA-Z0-9)]", "#").toLowerCase();
                        //这个为英文字母排在数字前面解决办法
                        if (firstLetter1.matches("[0-9]") && firstLetter2.matches("[0-9]")) {
                            // Two digit-led names compare by their whole pinyin, so the first
                            // digit decides before the rest.
                            return pinyin1.compareTo(pinyin2);
                        } else if (firstLetter1.matches("[0-9]")) {
                            return 1;
                        } else if (firstLetter2.matches("[0-9]")) {
                            return -1;
                        }

                        return pinyin1.compareTo(pinyin2);
                    } else if (role == 1) {
                        return -1;
                    } else {
                        return 1;
                    }
                });
                mView.refreshListView(memberList);
            }

            @Override
            protected void _onError(String message, int code) {
                // Errors end the refresh state and pass the message to showTips; the list already
                // shown stays as it was.
                mView.hideLoading();
                mView.showTips(message);
            }

            @Override
            protected void _onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void deleteGroupMember(String groupId, long memberId) {
        // The single id is wrapped in a list because deleteGroupMemberList takes a list of ids.
        mView.showLoadingDialog();
        List<Long> idList = new ArrayList<>();
        idList.add(memberId);
        super.addSubscribe(GroupManager.getInstance().deleteGroupMemberList(groupId, idList)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<Boolean>(mContext) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        // Only a true result reloads the list and posts event_refresh_group_total;
                        // false ends silently, with the dialog closed by _onCompleted.
                        if (aBoolean) {
                            mView.deleteMemberSucceed();
                            //通知刷新群总人数
                            RxBus.getInstance().post("event_refresh_group_total");
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoadingDialog();
                        mView.showTips(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoadingDialog();
                    }
                }));
    }

}
