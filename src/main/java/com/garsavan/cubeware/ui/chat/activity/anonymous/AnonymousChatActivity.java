/*
 * Runs an anonymous chat screen that reuses the private chat layout and hosts a Secret-type
 * PrivateFragment, which reports bottom-bar taps back to this activity. Image taps configure the
 * shared ImagePicker and launch its grid under request code 101. Camera taps open
 * RecordVideoActivity after a permission check. Both answers return through onActivityResult,
 * which sends each chosen path as a P2P file message to mChatId with the isAnonymous flag. The
 * file and audio callbacks and the avatar callbacks do nothing, and the static mInstance is set to
 * whichever instance resumed last.
 */
package com.garsavan.cubeware.ui.chat.activity.anonymous;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ImagePicker;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.ImageGridActivity;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.ui.chat.fragment.MessageFragment;
import com.garsavan.cubeware.ui.chat.fragment.PrivateFragment;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

import cube.service.CubeEngine;

import java.util.List;

import rx.Observable;

/**
 * 匿名消息界面跳转
 */
public class AnonymousChatActivity extends BaseChatActivity implements InputPanel.OnBottomNavigationListener {

    private ImagePicker mImagePicker;

    public static AnonymousChatActivity mInstance;

    /**
     * Packs the chat id, name, customization and last-read time into intent extras under
     * "chat_id", "chat_name", "chat_customization" and "chat_message", then starts this activity
     * from the given context.
     */
    public static void start(Context context, String chatId, String chatName, ChatCustomization chatCustomization, long lastReadTime) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_name", chatName);
        intent.putExtra("chat_customization", chatCustomization);
        intent.putExtra("chat_message", lastReadTime);
        intent.setClass(context, AnonymousChatActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_chat;
    }

    @Override
    public void onSendImageListener(List<Photo> photos) {
        // The photos argument is not used; the picker's own selection comes back later through
        // onActivityResult.
        selectImageFromLocal();
    }

    @Override
    public void onSendFileListener() {

    }

    @Override
    public void onCameraListener() {
        // When the session is in a call with video on, a toast replaces the camera; during an
        // audio-only call the camera still opens.
        if (CubeEngine.getInstance().getSession().isCalling() && CubeEngine.getInstance().getSession().getVideoEnabled()) {
            ToastUtil.showToast(this, getString(R.string.in_calling_tips));
        } else {
            selectImageFromCamera();
        }
    }

    @Override
    public void onSendRecordAudioListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected MessageFragment buildFragment(Bundle extras) {
        // The fragment reports image, camera, file and audio taps to this activity through the
        // bottom navigation listener.
        PrivateFragment fragment = PrivateFragment.newInstance(CubeSessionType.Secret, extras);
        fragment.setContainerId(R.id.message_fragment_container);
        fragment.setBottomNavigationListener(this);
        return fragment;
    }

    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {
    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only the two request codes below are handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        // Either a video or a photo path may come back; an empty or missing path sends nothing.
        if (requestCode == RecordVideoActivity.REQUEST_CODE) {
            if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                String path = data.getStringExtra("TAKE_VIDEO_PATH");
                if (!TextUtils.isEmpty(path)){
                    MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P,mChatId, path, isAnonymous);
                }
            } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                String path = data.getStringExtra("TAKE_PHOTO_PATH");
                data.getBooleanExtra("PHOTO_IS_ORIGIN", false);
                if (!TextUtils.isEmpty(path)){
                    MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P,mChatId, path, isAnonymous);
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
                List<ImageItem> images = data.getParcelableArrayListExtra("extra_result_items");
                data.getBooleanExtra("isOrigin", false);
                // The picker singleton is cleared before the empty check, so its next opening
                // starts with no selection even when nothing came back.
                ImagePicker.getInstance().clearSelectedImages();
                if (images == null || images.isEmpty()) {
                    return;
                }
                // Each selected image becomes its own file message carrying its own original-size
                // flag; three items give three sendFileMessage calls.
                Observable.from(images).subscribe(new CubeSubscriber<ImageItem>() {
                    @Override
                    protected void _onNext(ImageItem imageItem) {
                        LogUtil.i("选中图片的路径：" + imageItem.path);
                        boolean isOriginal = imageItem.isSendOrigin;
                        String path = imageItem.path;
                        MessageManager.getInstance().sendFileMessage(AnonymousChatActivity.this.mContext, CubeSessionType.P2P,
                                mChatId, path, isAnonymous, isOriginal);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        // A failure while sending shows a single "invalid image" toast.
                        ToastUtil.showToast(AnonymousChatActivity.this, "图片无效");
                    }
                });


            }
        }

    }

    /**
     * 调用相机拍摄照片
     */
    public void selectImageFromCamera() {
        // The recorder opens only when camera, audio and storage permissions are all granted,
        // sliding in from the bottom; a refusal does nothing.
        RxPermissionUtil.requestCameraAndAudioAndStroragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                if (status) {
                    RecordVideoActivity.start(AnonymousChatActivity.this);
                    overridePendingTransition(R.anim.bottom_in, 0);
                }
            }
        });
    }

    public void selectImageFromLocal() {
        // ImagePicker is a shared instance, so its settings are set again on each call:
        // multi-select up to 9 images, camera tile shown, cropping off.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setMultiMode(true);//设置多选模式
        mImagePicker.setShowCamera(true);
        mImagePicker.setSelectLimit(9);
        mImagePicker.setCrop(false);//禁用裁剪
        // The grid opens only after storage permission is granted, and its result returns under
        // request code 101.
        RxPermissionUtil.requestStoragePermission(this).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                if (status) {
                    Intent intent1 = new Intent(AnonymousChatActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent1, 101);
                }
            }
        });
    }

    public String getChatId() {
        return mChatId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mInstance is reassigned on every resume, so it refers to the most recently resumed
        // instance; onDestroy does not reset it.
        mInstance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
