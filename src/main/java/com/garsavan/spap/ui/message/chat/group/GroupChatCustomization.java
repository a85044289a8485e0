/*
 * Sets up the group-chat screen and handles taps on message avatars. The constructor marks the
 * customization as a group chat and builds a one-button title bar that opens group details. It
 * also registers the instance with CubeUI for chat events. An avatar tap works out a cube id,
 * looks up that user, and then opens either the personal center page for the current account or a
 * contact page labelled with the group's name. A long press on an avatar does nothing.
 */
package com.garsavan.spap.ui.message.chat.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.HeaderMap;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.ChatEventListener;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.repository.UserRepository;
import com.garsavan.spap.manager.GroupManager;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.group.detail.GroupDetailActivity;
import com.garsavan.spap.ui.mine.personcenter.PersonalCenterActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class GroupChatCustomization extends ChatCustomization implements ChatEventListener {
    private static final String TAG = GroupChatCustomization.class.getSimpleName();

    /**
     * Title-bar button that opens the group detail page for the current session id, passing 0 as
     * the third argument.
     */
    private class TitleGroupDetailButton extends OptionButton {
        TitleGroupDetailButton(int iconResId) {
            super(iconResId);
        }

        @Override
        public void onClick(Context context, View view, String sessionId) {
            GroupDetailActivity.start(context, sessionId, 0);
        }
    }

    public GroupChatCustomization() {
        // The type and the button list are set before registering the listener, so CubeUI only
        // ever sees a fully configured object.
        this.typ = ChatStatusType.Group;
        buildOptionButtonList();
        // Each new instance adds itself to the CubeUI singleton, which keeps a reference to it
        // from then on.
        CubeUI.getInstance().addChatEventListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Replaces the inherited optionButtonList with a fresh list holding only the group-detail
     * button; the constructor ignores the returned list.
     */
    private ArrayList<OptionButton> buildOptionButtonList() {
        optionButtonList = new ArrayList<>();
        optionButtonList.add(new TitleGroupDetailButton(R.drawable.selector_group_title_details));

        return optionButtonList;
    }

    @Override
    public void onAvatarClicked(final Context context, final CubeMessage msg) {
        LogUtil.i(TAG, "onAvatarClicked");
        // Left null so the sender fallback below can tell whether a masterCube header was found.
        String cube = null;
        //自定义通话消息取头部中的masterCube
        if (msg.getMessageType().equals(CubeMessageType.CustomCall.getType())) {
            // The first header whose key is masterCube wins. Its value is converted with toString,
            // so a non-string value still yields an id.
            for (HeaderMap item : msg.getCustomHeaderList()) {
                if (item.key.equals("masterCube")) {
                    cube = item.value.toString();
                    break;
                }
            }
        }
        // Falls back to the sender when the message is not a custom call or has no masterCube
        // header. A masterCube header with an empty value is not null, so it skips this fallback
        // and hits the early return below.
        if (cube == null) {
            cube = msg.getSenderId();
        }
        if(TextUtils.isEmpty(cube)) {
            return;
        }
        // Passes false to the user lookup and moves results to the main thread, because the
        // callback starts activities.
        UserRepository.getInstance().queryUserByCube(cube, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CubeSubscriber<UserDBModel>() {
                    @Override
                    protected void _onNext(UserDBModel user) {
                        if (user == null) {
                            LogUtil.i(TAG, "onAvatarClicked return for user is null");
                            return;
                        }

                        // Compares against the logged-in account's cube id; tapping your own
                        // avatar opens your own profile.
                        if (CubeSpUtil.getCubeUser().getCubeId().equals(user.realmGet$cube())) {
                            //跳转到个人信息页
                            PersonalCenterActivity.start(context);
                        } else {
                            // Only users whose cube is not s10003 get a contact page.
                            if (!user.realmGet$cube().equals("s10003")) {
                                //非系统消息,才允许跳转到好友
                                if(TextUtils.isEmpty(msg.getGroupId())){
                                    return;
                                }
                                // Because of the one-second debounce, a burst of group emissions
                                // delivers only its last value, after one quiet second. io_main
                                // then hands that value to the main thread.
                                GroupManager.getInstance().queryGroupByCube(msg.getGroupId(),false)
                                        .debounce(1, TimeUnit.SECONDS)
                                        .compose(RxSchedulers.io_main())
                                        .subscribe(new ApiSubscriber<GroupDBModel>(context) {
                                            @Override
                                            protected void _onNext(GroupDBModel groupDBModel) {
                                                // If the group lookup returns null, nothing opens
                                                // and no message is shown.
                                                if(groupDBModel != null){
                                                    ContactDetailActivity.start(context, user.realmGet$cube(), 4,
                                                            groupDBModel.realmGet$groupName());
                                                }
                                            }

                                            @Override
                                            protected void _onError(String message, int errorCode) {
                                                // Concatenating with an empty string turns a null
                                                // message into the text "null" instead of failing.
                                                ToastUtil.showToast(context,  ""+message);
                                            }

                                            @Override
                                            protected void _onCompleted() {
                                            }
                                        });

                            }
                        }
                    }

                    // User-lookup errors are swallowed, so a failed lookup makes the avatar tap do
                    // nothing.
                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage msg) {
    }
}
