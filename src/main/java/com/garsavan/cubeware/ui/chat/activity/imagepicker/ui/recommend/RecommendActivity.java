/*
 * Lets the user pick contacts through the inherited selection screen, then confirm in a dialog to
 * recommend the contact or group identified by cubeId to them, with an optional text note. start
 * packs cubeId and chatType into the launch intent, and initData reads them back and loads the
 * display name in the background. complete builds the confirmation dialog from the current
 * selection. Its confirm button calls recommendContact, sends the note to each selected key on
 * success, and then finishes the activity.
 */
package com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.SelectContactsActivity;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.data.repository.CubeGroupRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.message.TextMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 推荐联系人界面
 */
public class RecommendActivity extends SelectContactsActivity {

    /**
     * Session type of the recommended item; it is compared with CubeSessionType.Group to choose
     * the lookup, and with 0 to choose which name the dialog shows.
     */
    private int chatType;
    private String cubeId;
    /**
     * Keys of the selected entries, rebuilt on each complete call; position i here matches
     * position i in dataList.
     */
    List<String> cubes = new ArrayList<>();
    private String userName;
    private String groupName;

    /**
     * Selected view models in the same order as cubes; they feed the dialog's horizontal list and
     * give each note's session type.
     */
    private List<CubeForwardViewModel> dataList = new ArrayList<>();

    /**
     * Both values go into a nested Bundle under "data", which is where getArguments looks for
     * them.
     */
    public static void start(Activity activity, String cubeId, int chatType) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cubeId", cubeId);
        bundle.putInt("chatType", chatType);
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }

    /**
     * Reads back the nested Bundle that start wrote; chatType falls back to -1 when that key is
     * absent.
     */
    @Override
    protected void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        cubeId = bundle.getString("cubeId");
        chatType = bundle.getInt("chatType", -1);
        type = 1;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // getArguments runs after super.initData, so cubeId and chatType are set before the name
        // lookup below uses them.
        super.initData();
        getArguments();
        if (chatType == CubeSessionType.Group.getType()) {
            GroupInfo();
        } else {
            UserInfo();
        }
    }

    /**
     * Fills userName asynchronously, with the result delivered on the main thread; a null user or
     * an error leaves it unchanged.
     */
    private void UserInfo() {
        CubeUserRepository.getInstance()
                .queryUser(cubeId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CubeSubscriber<CubeUser>() {
                    @Override
                    protected void _onNext(CubeUser cubeUser) {
                        LogUtil.d("Dbg-------->", "queryUser cubeUser=" + cubeUser);
                        if (cubeUser != null) {
                            userName = cubeUser.getUserName();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.d("Dbg-------->", "queryUser _onError message=" + message);
                    }
                });
    }

    /**
     * Same pattern as UserInfo, filling groupName; failures are only logged.
     */
    private void GroupInfo() {
        CubeGroupRepository.getInstance()
                .queryGroup(cubeId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CubeSubscriber<CubeGroup>() {
                    @Override
                    protected void _onNext(CubeGroup cubeGroup) {
                        LogUtil.d("Dbg-------->", "queryUser cubeUser=" + cubeGroup);
                        if (cubeGroup != null) {
                            groupName = cubeGroup.getGroupName();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.d("Dbg-------->", "queryUser _onError message=" + message);
                    }
                });
    }

    /**
     * The size argument is not used; the count shown and checked comes from mSelectedCubeMap.
     */
    @Override
    protected void complete(int size) {
        Collection<CubeForwardViewModel> cubeUsers = null;
        if (mSelectedCubeMap != null) {
            cubeUsers = mSelectedCubeMap.values();
            // Clearing both lists first keeps a repeat call from stacking the previous selection
            // onto this one.
            dataList.clear();
            cubes.clear();
            // Both lists are filled in one pass over the same map, so their indices stay aligned
            // for the per-recipient send below.
            for (Map.Entry<String, CubeForwardViewModel> entry : mSelectedCubeMap.entrySet()) {
                Log.i("dbg---------》", "key= " + entry.getKey() + " and value= "
                        + entry.getValue());
                CubeForwardViewModel model = entry.getValue();
                String key = entry.getKey();
                dataList.add(model);
                cubes.add(key);
            }
        }
        // With nothing selected, no dialog is built and the call does nothing.
        int list = mSelectedCubeMap.size();
        if (list > 0) {

            View view = getLayoutInflater().inflate(R.layout.dialog_common_recommend, null);
            AlertDialog shareDialog = new AlertDialog.Builder(mContext).create();
            shareDialog.setView(view);
            shareDialog.setCanceledOnTouchOutside(true);
            TextView negative_tv = (TextView) view.findViewById(R.id.negative_tv);
            TextView positive_tv = (TextView) view.findViewById(R.id.positive_tv);
            TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
            TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
            final RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            RecommendAdapter shareAdapter = new RecommendAdapter(mContext, dataList);
            EditText editText = (EditText) view.findViewById(R.id.forward_edit);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(shareAdapter);

            title_tv.setVisibility(View.VISIBLE);
            // One recipient gets the single-target title; two or more, such as three selected
            // contacts, get the "each" wording.
            if (list == 1) {
                title_tv.setText("发送给：");
            } else {
                title_tv.setText("分别发送给：");
            }
            // The name is whatever the earlier lookup stored; if it has not returned yet, the
            // field is still unset.
            if (chatType == 0) {
                content_tv.setText(userName);
            } else {
                content_tv.setText(groupName);
            }

            // Cancel only hides the keyboard and closes the dialog; nothing is sent and the
            // selection stays.
            negative_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput(editText);
                    shareDialog.dismiss();
                }
            });

            positive_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput(editText);

                    // The selected keys, the recommended cubeId and its chatType all go in one
                    // recommendContact call; the note messages are sent only after it reports
                    // success.
                    CubeUI.getInstance().getCubeDataProvider().recommendContact(cubes, cubeId, chatType).compose(RxSchedulers.io_main()).subscribe(new CubeSubscriber<Boolean>() {
                        @Override
                        protected void _onNext(Boolean model) {
                            if (shareDialog != null) {
                                shareDialog.dismiss();
                            }
                            // The optional note is sent only when it is non-empty. It goes to
                            // each selected key in cubes, in the session type of the model at
                            // the same index in dataList (a contact or a group).
                            String forMsg = editText.getText().toString();
                            if (!TextUtils.isEmpty(forMsg)) {
                                for (int i = 0; i < cubes.size(); i++) {
                                    TextMessage message = MessageManager.getInstance().buildTextMessage(dataList.get(i).sessionType, CubeSpUtil.getCubeUser().getCubeId(), cubes.get(i), forMsg, false);
                                    MessageManager.getInstance().sendMessage(mContext, message).subscribe(new OnNoneSubscriber());
                                }
                            }
                            // Finishing happens after the sends are started, and it happens
                            // whether or not a note was typed.
                            RecommendActivity.this.finish();
                        }

                        // On failure the dialog stays open and the activity stays, so the user can
                        // press confirm again.
                        @Override
                        protected void _onError(String message, int code
                        ) {
                            LogUtil.e("推荐联系人失败：" + message);
                        }
                    });
                }
            });
            shareDialog.show();
        }
    }

    /**
     * Uses the edit text's window token so the keyboard opened for the note is hidden before the
     * dialog goes away.
     */
    private void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
