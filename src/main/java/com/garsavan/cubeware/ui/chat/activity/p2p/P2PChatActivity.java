/*
 * Runs a one-to-one chat screen and turns input-panel actions into outgoing file, photo and video
 * messages. buildFragment registers this activity as the MessageFragment's bottom-navigation
 * listener, so camera, file and image taps call back here. Each action requests runtime
 * permissions through an Rx call and then opens a picker or recorder for a result.
 * onActivityResult dispatches on the request code (RecordVideoActivity.REQUEST_CODE, 3, 101, 302)
 * and sends each chosen item to mChatId through MessageManager.
 */
package com.garsavan.cubeware.ui.chat.activity.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.miracle.view.imageeditor.bean.EditorResult;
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
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyPhotos;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.ui.chat.fragment.MessageFragment;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.StatisticUtils;

import cube.service.CubeEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 单聊会话界面
 */

public class P2PChatActivity extends BaseChatActivity implements InputPanel.OnBottomNavigationListener{

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can call it. Both search flags are
     * forced to false, and the message id goes under "chat_message" as a long.
     */
    public static void start(Context context, String toID, String sessionName, ChatCustomization customization, long messageId) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", toID);
        intent.putExtra("chat_name", sessionName);
        intent.putExtra("chat_customization", customization);
        intent.putExtra("chat_message", messageId);
        intent.putExtra("message_search",false);
        intent.putExtra("fuzzy_search",false);
        intent.setClass(context, P2PChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This overload adds no NEW_TASK flag, so the context should be an Activity. by_search becomes
     * the "message_search" extra that initData reads into isSearch.
     */
    public static void start(Context context, String toID, String sessionName, ChatCustomization customization, long messageId, boolean by_search, boolean fuzzySearch) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", toID);
        intent.putExtra("chat_name", sessionName);
        intent.putExtra("chat_customization", customization);
        intent.putExtra("chat_message", messageId);
        intent.putExtra("message_search",by_search);
        intent.putExtra("fuzzy_search",fuzzySearch);
        intent.setClass(context, P2PChatActivity.class);
        context.startActivity(intent);
    }

    /**
     * Remains false until initData runs.
     */
    public boolean isSearch = false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_chat;
    }

    @Override
    protected void initData() {
        // Falls back to false when the Intent was built without the "message_search" extra.
        isSearch = getIntent().getBooleanExtra("message_search", false);

        // Calling equalsIgnoreCase on the literal keeps this null-safe: a missing "chat_id" yields
        // null and the test is simply false.
        if ("10001".equalsIgnoreCase(getIntent().getStringExtra("chat_id"))) {
            StatisticUtils.onEvent2(this, "A_P_SPAP_assistant", "102司派助手页");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCameraListener() {
        //是否处于通话中
        if (CubeEngine.getInstance().getSession().isCalling() && CubeEngine.getInstance().getSession().getVideoEnabled()) {
            ToastUtil.showToast(getString(R.string.in_calling_tips));
        } else {
            selectImageFromCamera();
        }
    }

    @Override
    public void onSendFileListener() {
        selectFieFromLocal();
    }

    @Override
    public void onSendRecordAudioListener() {

    }

    @Override
    public void onSendImageListener(List<Photo> selectPhotos) {
        selectImageFromLocal(selectPhotos);
    }

    @Override
    protected MessageFragment buildFragment(Bundle extras) {
        // The launch extras are passed through unchanged, so the fragment reads chat_id,
        // chat_message and the search flags itself.
        MessageFragment fragment = MessageFragment.newInstance(CubeSessionType.P2P, extras);
        fragment.setContainerId(R.id.message_fragment_container);
        // Without this registration, the camera, file and image callbacks below would never be
        // invoked.
        fragment.setBottomNavigationListener(this);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first; this switch then handles only the request codes
        // this activity starts.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RecordVideoActivity.REQUEST_CODE://拍照或录像
                // A video is sent without an original-size flag. A photo passes PHOTO_IS_ORIGIN,
                // which defaults to false when absent.
                if (resultCode == RecordVideoActivity.RESULT_VIDEO) {//选择的是视频
                    String videoPath = data.getStringExtra("TAKE_VIDEO_PATH");
                    if (!TextUtils.isEmpty(videoPath)) {
                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, videoPath, isAnonymous);
                    }
                } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {//选择的是拍照
                    String photoPath = data.getStringExtra("TAKE_PHOTO_PATH");
                    boolean selectedOriginal = data.getBooleanExtra("PHOTO_IS_ORIGIN", false);
                    if (!TextUtils.isEmpty(photoPath)) {
                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, photoPath, isAnonymous, selectedOriginal);
                    }
                }
                break;
            // Matches the request code that selectFieFromLocal passes to startActivityForResult.
            case 3://文件
                if(resultCode == FileActivity.RESULT_FILES) {
                    if (data != null) {
                        ArrayList<String> fileNames = data.getStringArrayListExtra("FILE_LIST");
                        if (fileNames != null && !fileNames.isEmpty()) {
                            for (String filePath : fileNames) {
                                File file = new File(filePath);
                                if (file.length() > 2 * 1024 * 1024) {//大于2MB
                                    file.length();
                                }
                            }
                            // With no scheduler given, Observable.from emits synchronously on this
                            // thread, so the files are sent one by one in list order.
                            Observable.from(fileNames)
                                    .subscribe(new OnNextSubscriber<String>() {
                                        @Override
                                        public void onNext(String filePath) {
                                            MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, filePath);
                                        }
                                    });
                        }
                    }
                }
                break;
            // Matches the request code given to EasyPhotos in selectImageFromLocal. The early
            // return leaves onActivityResult when the album was closed with no data.
            case 101:
                if (data == null) {
                    return;
                }
                ArrayList<Photo> images = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                ArrayList<String> paths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                // Each photo is sent with its own selectedOriginal flag rather than one flag for
                // the whole batch.
                Observable.from(images)
                        .subscribe(new CubeSubscriber<Photo>() {
                            @Override
                            protected void _onNext(Photo photo) {
                                LogUtil.i("选中图片的路径：" + photo.getShowPath());
                                // The shared static list is cleared before each send, so after a
                                // three-photo result it has been emptied three times.
                                InputPanel.mImageList.clear();
                                MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, photo.getShowPath(), isAnonymous, photo.selectedOriginal);

                            }

                            @Override
                            protected void _onError(String message, int code) {
                                // Any error in the stream turns into the same toast and stops
                                // further emissions.
                                ToastUtil.showToast("图片无效");
                            }
                        });
                break;
            // Result from the image editor, which is read from the "-1" extra.
            case 302:
                if (null != data) {//编辑返回的结果
                    EditorResult editorResult = (EditorResult) data.getSerializableExtra("-1");
                    if (null != editorResult) {
                        boolean uiEditStatus = editorResult.getEditStatus();
                        if (uiEditStatus) {//编辑成功
                            String editor2SavedPath = editorResult.getEditor2SavedPath();
                            if (!TextUtils.isEmpty(editor2SavedPath)) {
                                boolean save = editorResult.isSave();
                                // When save is true, the edited image is copied to a timestamped
                                // gallery file at quality 80 and nothing is sent. Otherwise it is
                                // written into the app and sent only once the write succeeds.
                                if (save) {
                                    ImageUtil.saveFileToGallery(this, editor2SavedPath, "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg" , 80);
                                    ToastUtil.showToast("保存成功");
                                } else {
                                    // The path is built once and captured by the callback. That
                                    // way the sent path matches the written file, whereas a new
                                    // timestamp inside onSaveSuccess would name a different file.
                                    String path = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                                    ImageUtil.saveFileToAPP(this, editor2SavedPath, path, 80, new ImageUtil.OnUIThreadListener() {
                                        @Override
                                        public void onSaveSuccess() {
                                            // Sent with the original flag set to true, so the
                                            // image saved above goes out as the original.
                                            MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.P2P, mChatId, path, isAnonymous, true);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入相机界面
     */
    public void selectImageFromCamera() {
        // Checked before any permission prompt, so no dialog appears while a call is active.
        if (CubeUI.getInstance().isCalling()) {
            ToastUtil.showToast(getString(R.string.calling_please_try_again_later));
            return;
        }
        // Only a granted result opens the recorder; a denial does nothing. The result returns to
        // onActivityResult under RecordVideoActivity.REQUEST_CODE.
        RxPermissionUtil.requestCameraAndAudioAndStroragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            RecordVideoActivity.start(P2PChatActivity.this);
                            // Called right after starting the activity, so that launch slides in
                            // from the bottom.
                            overridePendingTransition(R.anim.bottom_in, 0);
                        }
                    }

                });
    }

    private ImagePicker mImagePicker;
    /**
     * Reconfigures the ImagePicker singleton on each call. The album actually opened is
     * EasyPhotos, with selectPhotos preselected and a limit of 9. Its result comes back to
     * onActivityResult as request 101.
     */
    public void selectImageFromLocal(List<Photo> selectPhotos) {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setMultiMode(true);
        mImagePicker.setShowCamera(true);
        mImagePicker.setSelectLimit(9);
        mImagePicker.setCrop(false);

        RxPermissionUtil.requestStoragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            EasyPhotos.createAlbum(P2PChatActivity.this, false, GlideEngine.getInstance(), selectPhotos).setCount(9).start(101, CubeSessionType.P2P, true);
                        }
                    }
                });
    }

    /**
     * 选择文件
     */
    private void selectFieFromLocal() {

        RxPermissionUtil.requestStoragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(P2PChatActivity.this, FileActivity.class);
                            // The same code 3 is both the extra and the request code, and case 3
                            // in onActivityResult handles it.
                            intent.putExtra("request_code", 3);
                            startActivityForResult(intent, 3);
                            overridePendingTransition(R.anim.activity_open, 0);
                        }
                    }
                });
    }


    public String getChatId() {
        return mChatId;
    }

    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {
    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {

    }
}
