/*
 * Chat screen for P2P sessions with unregistered users: it supplies a NonRegistrationFragment as
 * the message area and serves as that fragment's input-panel listener. The camera, file and image
 * buttons each request permissions and then open a picker activity for a result. onActivityResult
 * picks the branch by request code and sends each returned path through
 * MessageManager.sendFileMessage to mChatId. Camera capture is gated by two separate call checks.
 */
package com.garsavan.cubeware.ui.chat.activity.noregistration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.activity.filemanager.FileActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ImagePicker;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.ImageGridActivity;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.ui.chat.fragment.MessageFragment;
import com.garsavan.cubeware.ui.chat.fragment.NonRegistrationFragment;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

import cube.service.CubeEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 非注册用户聊天页面
 */
public class NonRegistrationChatActivity extends BaseChatActivity implements InputPanel.OnBottomNavigationListener {

    public static NonRegistrationChatActivity mInstance;

    /**
     * Opens the chat for sessionId with both search flags false and noid stored under
     * chat_message; FLAG_ACTIVITY_SINGLE_TOP reuses the activity if it is already on top instead
     * of stacking a second copy.
     */
    public static void start(Context context, String sessionId, String mAddName,
                             ChatCustomization chatCustomization, long noid) {
        LogUtil.i("开启非注册用户页面" + sessionId + "===" + mAddName);
        Intent intent = new Intent();
        intent.putExtra("chat_id", sessionId);
        intent.putExtra("chat_name", mAddName);
        intent.putExtra("chat_customization", chatCustomization);
        intent.putExtra("chat_message", noid);
        intent.putExtra("message_search", false);
        intent.putExtra("fuzzy_search", false);
        intent.setClass(context, NonRegistrationChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same extras as the shorter start, except that is_search is stored as message_search and
     * is_msg as fuzzy_search.
     */
    public static void start(Context context, String sessionId, String mAddName,
                             ChatCustomization chatCustomization, long noid, boolean is_search, boolean is_msg) {
        LogUtil.i("开启非注册用户页面" + sessionId + "===" + mAddName);
        Intent intent = new Intent();
        intent.putExtra("chat_id", sessionId);
        intent.putExtra("chat_name", mAddName);
        intent.putExtra("chat_customization", chatCustomization);
        intent.putExtra("chat_message", noid);
        intent.putExtra("message_search", is_search);
        intent.putExtra("fuzzy_search", is_msg);
        intent.setClass(context, NonRegistrationChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    @Override
    protected MessageFragment buildFragment(Bundle extras) {
        // The extras go to the fragment unchanged; registering this activity as the
        // bottom-navigation listener is what routes the camera, file and image buttons to the
        // methods below.
        int containerId = R.id.message_fragment_container;
        NonRegistrationFragment fragment = NonRegistrationFragment.newInstance(CubeSessionType.P2P, extras);
        //设置承载消息fragment的activity的布局
        fragment.setContainerId(containerId);
        //设置底部输入面板监听事件
        fragment.setBottomNavigationListener(this);
        return fragment;
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_nonregistration_chat;
    }

    @Override
    protected void initData() {
    }

    /**
     * Avatar taps and long presses do nothing on this screen.
     */
    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {

    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks the branch by request code: RecordVideoActivity.REQUEST_CODE for camera captures,
        // 3 for files from FileActivity as set in selectFieFromLocal, and 101 for images from
        // ImageGridActivity as set in selectImageFromLocal.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("结果吗====" + requestCode);
        if (requestCode == RecordVideoActivity.REQUEST_CODE) {
            // Video and photo captures are both sent as file messages with the isAnonymous flag;
            // an empty path sends nothing.
            if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                String path = data.getStringExtra("TAKE_VIDEO_PATH");
                if (!TextUtils.isEmpty(path)) {
                    MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, path, isAnonymous);
                }
            } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                String path = data.getStringExtra("TAKE_PHOTO_PATH");
                boolean isOrigin = data.getBooleanExtra("PHOTO_IS_ORIGIN", false);
                if (!TextUtils.isEmpty(path)) {
                    MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, path, isAnonymous);
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == FileActivity.RESULT_FILES) {
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("FILE_LIST");
                    // A missing or empty file list returns without sending anything.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Each path becomes its own file message, in list order; unlike the camera and
                    // image branches, this call passes no isAnonymous flag.
                    Observable.from(list).subscribe(new OnNextSubscriber<String>() {
                        @Override
                        public void onNext(String path) {
                            LogUtil.i("选中文件的路径：" + path);
                            MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, path);
                        }
                    });
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    List<ImageItem> result_items = data.getParcelableArrayListExtra("extra_result_items");
                    // The picker's selection is cleared as soon as the result is read and before
                    // the empty check, so the next pick starts with nothing selected even if this
                    // one returned no items.
                    ImagePicker.getInstance().clearSelectedImages();
                    // Read once and applied to every image in the batch.
                    final boolean isOrigin = data.getBooleanExtra("isOrigin", false);
                    if (result_items == null || result_items.isEmpty()) {
                        return;
                    }
                    Observable.from(result_items).subscribe(new CubeSubscriber<ImageItem>() {
                        @Override
                        protected void _onNext(ImageItem image) {
                            LogUtil.i("选中图片的路径：" + image.path);
                            String path = image.path;
                            MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId,
                                    path, isAnonymous, isOrigin);
                        }

                        @Override
                        protected void _onError(String error, int code) {
                            ToastUtil.showToast(NonRegistrationChatActivity.this, Toast.LENGTH_SHORT, "图片无效");
                        }
                    });
                }
            }
        }
    }

    public void selectImageFromCamera() {
        // This guard uses the CubeUI call state; onCameraListener checks the engine session for
        // video calls first, before reaching here.
        if (CubeUI.getInstance().isCalling()) {
            ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.calling_please_try_again_later));
            return;
        }
        // Camera, audio and storage are requested together; if they are denied nothing happens and
        // no message is shown.
        RxPermissionUtil.requestCameraAndAudioAndStroragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean hasPermission) {
                if (hasPermission) {
                    RecordVideoActivity.start(NonRegistrationChatActivity.this);
                    // Called right after start so the slide-in animation replaces the default
                    // transition.
                    overridePendingTransition(R.anim.bottom_in, 0);
                }
            }
        });
    }

    private ImagePicker mImagePicker;

    public void selectImageFromLocal() {
        // Configures the picker before the grid opens: multi-select of up to 9 images, a camera
        // tile shown, and no cropping.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setMultiMode(true);
        mImagePicker.setShowCamera(true);
        mImagePicker.setSelectLimit(9);
        mImagePicker.setCrop(false);
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean hasPermission) {
                if (hasPermission) {
                    Intent intent = new Intent(NonRegistrationChatActivity.this, ImageGridActivity.class);
                    // 101 is the code that onActivityResult checks for the image branch.
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    @Override
    public void onSendRecordAudioListener() {

    }

    private void selectFieFromLocal() {
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean hasPermission) {
                if (hasPermission) {
                    Intent intent = new Intent(NonRegistrationChatActivity.this, FileActivity.class);
                    // The request code is also passed as an extra so FileActivity receives it; 3
                    // is the code onActivityResult checks for the file branch.
                    intent.putExtra("request_code", 3);
                    startActivityForResult(intent, 3);
                }
            }
        });
    }

    @Override
    public void onCameraListener() {
        // Only a call with video enabled is refused here; an audio-only call goes on to
        // selectImageFromCamera, whose own isCalling check can still refuse it.
        if (CubeEngine.getInstance().getSession().isCalling() && CubeEngine.getInstance().getSession()
                .getVideoEnabled()) {
            ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.in_calling_tips));
        } else {
            selectImageFromCamera();
        }
    }

    @Override
    public void onSendFileListener() {
        selectFieFromLocal();
    }

    @Override
    public void onSendImageListener(List<Photo> list) {
        // The list argument is ignored; this always opens the local image picker.
        selectImageFromLocal();
    }
}
