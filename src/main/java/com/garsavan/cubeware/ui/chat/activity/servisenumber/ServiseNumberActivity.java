/*
 * Runs the chat screen for a service-number conversation. start() packs the chat id, name,
 * customization and a message id into Intent extras. buildFragment creates a ServiceNumberFragment
 * and registers this activity as its bottom-navigation listener, so taps on the input panel come
 * back here as camera, image, file and audio callbacks. Each callback asks for runtime permissions
 * before it opens a recorder or picker with a request code. onActivityResult matches that code and
 * sends each returned path through MessageManager for mChatId, using the P2P session type.
 */
package com.garsavan.cubeware.ui.chat.activity.servisenumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.activity.filemanager.FileActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ImagePicker;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyPhotos;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.ui.chat.fragment.MessageFragment;
import com.garsavan.cubeware.ui.chat.fragment.ServiceNumberFragment;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;
import com.garsavan.cubeware.utils.StatisticUtils;

import cube.service.CubeEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 服务号
 */
public class ServiseNumberActivity extends BaseChatActivity implements InputPanel.OnBottomNavigationListener {

    private ServiceNumberFragment fragment;
    private ImagePicker mImagePicker;

    /**
     * The extra keys written here ("chat_id", "chat_name", "chat_customization", "chat_message")
     * are the ones the activity reads back from getIntent(). The chatMessage value is stored as a
     * long extra.
     */
    public static void start(Context context, String chatId, String chatName, ChatCustomization customization, long chatMessage) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_name", chatName);
        intent.putExtra("chat_customization", customization);
        intent.putExtra("chat_message", chatMessage);
        intent.setClass(context, ServiseNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_chat;
    }

    @Override
    protected void initData() {
        // Logs only a page-view statistics event. It loads no chat data itself.
        StatisticUtils.onEvent2(this, "A_P_SPAP_service", "103司派服务号页");
    }

    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {

    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {
        // Acts only once a fragment exists and only for messages this user received. The value
        // passed on is the "chat_name" extra set by start(), held in a local named chatId.
        if (mMessageFragment != null && message.isReceivedMessage()) {
            Intent intent = getIntent();
            String chatId = intent.getStringExtra("chat_name");
            // The cast is made only when the held fragment really is a MessageFragment. Otherwise
            // the long click does nothing.
            if (mMessageFragment instanceof MessageFragment) {
                ((MessageFragment) mMessageFragment).longClickAtMember(chatId);
            }
        }
    }

    @Override
    public LinearLayout addTitleOptionButton(CubeBaseActivity baseActivity, List<ChatCustomization.OptionButton> optionButtons) {
        // Passes the option buttons straight to the base class, which builds the title bar layout.
        return super.addTitleOptionButton(baseActivity, optionButtons);
    }

    @Override
    public void onCameraListener() {
        // While the engine session is in a call with video enabled, this shows a toast and returns
        // before any permission request. selectImageFromCamera then makes its own check against
        // CubeUI's calling state, which is not limited to video calls.
        if (CubeEngine.getInstance().getSession().isCalling() && CubeEngine.getInstance().getSession().getVideoEnabled()) {
            ToastUtil.showToast(getString(R.string.in_calling_tips));
            return;
        }
        selectImageFromCamera();
    }


    @Override
    public void onSendFileListener() {
        selectFieFromLocal();
    }

    @Override
    public void onSendImageListener(List<Photo> selectPhotos) {
        selectImageFromLocal(selectPhotos);
    }

    @Override
    public void onSendRecordAudioListener() {
        // The field is null until buildFragment has run, so an early tap is ignored instead of
        // throwing.
        if (fragment != null) {
            fragment.openRecord();
        }
    }

    @Override
    protected MessageFragment buildFragment(Bundle args) {
        // Keeps the fragment in a field so that onSendRecordAudioListener can reach openRecord
        // later.
        fragment = ServiceNumberFragment.newInstance(CubeSessionType.ServiceNumber, args);
        fragment.setContainerId(R.id.message_fragment_container);
        fragment.setBottomNavigationListener(this);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code here must match the one used when the activity was started.
        // RecordVideoActivity.REQUEST_CODE comes from the camera flow, 3 from selectFieFromLocal
        // and 101 from the EasyPhotos album.
        switch (requestCode) {
            case RecordVideoActivity.REQUEST_CODE://拍照回调
                //拍摄视频回调
                if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                    // A video result brings back a single path. If the path is empty or missing,
                    // no message is sent.
                    String filePath = data.getStringExtra("TAKE_VIDEO_PATH");
                    if (!TextUtils.isEmpty(filePath)) {
                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, filePath, isAnonymous);
                    }
                } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                    String takePhotoPath = data.getStringExtra("TAKE_PHOTO_PATH");
                    // If the extra is absent, the flag defaults to false. It is passed to the
                    // six-argument send overload, the one that takes the original-quality flag.
                    boolean iSOriginal = data.getBooleanExtra("PHOTO_IS_ORIGIN", false);
                    if (!TextUtils.isEmpty(takePhotoPath)) {
                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, takePhotoPath, isAnonymous, iSOriginal);
                    }
                }
                break;
            case 3://选择文件回调
                // A file result must also have non-null data, and the list must have at least one
                // entry. Each path becomes its own message through the four-argument overload,
                // which takes no anonymity flag.
                if (resultCode == FileActivity.RESULT_FILES && data != null) {
                    final List<String> paths = data.getStringArrayListExtra("FILE_LIST");
                    if (paths != null && !paths.isEmpty()) {
                        // Observable.from emits each path in list order. With no scheduler set, it
                        // runs on the thread that subscribes, so the sends start from inside
                        // onActivityResult.
                        Observable.from(paths)
                                .subscribe(new OnNextSubscriber<String>() {
                                    @Override
                                    public void onNext(String path) {
                                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, path);
                                    }
                                });
                    }
                }
                break;
            case 101://选择图片回调
                if (data == null) {
                    // Returning here has the same effect as break, because nothing follows the
                    // switch.
                    return;
                }
                // The parcelable photo list is read but its result is not kept. Only the string
                // paths below drive the sends.
                data.getParcelableArrayListExtra
                        ("keyOfEasyPhotosResult");
                ArrayList<String> resultPaths = data.getStringArrayListExtra
                        ("keyOfEasyPhotosResultPaths");
                final boolean selectedOriginal = data.getBooleanExtra
                        ("keyOfEasyPhotosResultSelectedOriginal", false);
                // Every selected path is sent with the same original-quality flag that the album
                // returned. For example, three paths with selectedOriginal true give three sends,
                // each marked as original.
                Observable.from(resultPaths)
                        .subscribe(new CubeSubscriber<String>() {
                            @Override
                            protected void _onNext(String path) {
                                LogUtil.i("选中图片的路径：" + path);
                                MessageManager.getInstance().sendFileMessage(mContext,
                                        CubeSessionType.P2P,
                                        mChatId,
                                        path,
                                        isAnonymous,
                                        selectedOriginal);
                            }

                            @Override
                            protected void _onError(String path, int errorCode) {
                                // A failing path shows only this toast. Paths already emitted have
                                // been sent.
                                ToastUtil.showToast(0, "图片无效");
                            }
                        });
                break;
        }
    }

    /**
     * 拍照或摄像
     */
    public void selectImageFromCamera() {
        // Any call known to CubeUI blocks the camera, so the user sees a "try again later" toast.
        if (CubeUI.getInstance().isCalling()) {
            ToastUtil.showToast(getString(R.string.calling_please_try_again_later));
            return;
        }

        // The recorder opens only when all three permission groups are granted (camera, audio and
        // storage). On false it silently does nothing. Its result returns through the
        // RecordVideoActivity.REQUEST_CODE case.
        RxPermissionUtil.requestCameraAndAudioAndStroragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            RecordVideoActivity.start(ServiseNumberActivity.this);
                            overridePendingTransition(R.anim.bottom_in, 0);
                        }
                    }
                });
    }

    public void selectImageFromLocal(final List<Photo> selectPhotos) {
        // Sets up the shared ImagePicker singleton again on every call: multi-select on, camera
        // tile shown, at most 9 images, no cropping. The album opened below is EasyPhotos, whose
        // limit is set separately.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());//图片加载器
        mImagePicker.setMultiMode(true);
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setSelectLimit(9);    //最多选择9张
        mImagePicker.setCrop(false);        //不进行裁剪

        RxPermissionUtil.requestStoragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Opens the album with the caller's selectPhotos list and a limit of
                            // 9. Request code 101 sends the result to the matching case in
                            // onActivityResult.
                            EasyPhotos.createAlbum(ServiseNumberActivity.this, false, GlideEngine.getInstance(), selectPhotos)
                                    .setCount(9)
                                    .start(101, true);
                        }
                    }
                });
    }

    /**
     * 本地文件
     */
    private void selectFieFromLocal() {
        RxPermissionUtil.requestStoragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(ServiseNumberActivity.this, FileActivity.class);
                            // Code 3 is passed both as an extra and as the result code for
                            // startActivityForResult, so FileActivity and case 3 agree on it.
                            intent.putExtra("request_code", 3);
                            startActivityForResult(intent, 3);
                            overridePendingTransition(R.anim.activity_open, 0);
                        }
                    }
                });
    }

    public String getChatId() {
        // Gives outside callers read access to the chat id held by BaseChatActivity.
        return mChatId;
    }

}
