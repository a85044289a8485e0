/*
 * Runs the group chat screen. It builds a group message fragment, acts as that fragment's
 * bottom-bar listener, and sends what the user picks or records to the group named by mChatId.
 * Launch extras select search mode. initData listens for remove and dissolve events and closes the
 * screen when they name this chat. It also resolves mGroupId, which file uploads need. Every
 * picker or recorder reports back through onActivityResult, and each request code there matches
 * the code used when that picker was started.
 */
package com.garsavan.cubeware.ui.chat.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.data.model.CubeGroupSummaryModel;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.manager.GroupManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.call.group.sfu.GroupVideoCallActivity;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.activity.filemanager.FileActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ImagePicker;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyPhotos;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.takephoto.RecordVideoActivity;
import com.garsavan.cubeware.ui.chat.fragment.GroupMessageFragment;
import com.garsavan.cubeware.ui.chat.fragment.MessageFragment;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;
import com.garsavan.cubeware.utils.FluxUtils;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.StringUtil;

import cube.service.CubeEngine;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 群聊
 */
public class GroupChatActivity extends BaseChatActivity implements InputPanel.OnBottomNavigationListener {

    private final static String TAG = GroupChatActivity.class.getSimpleName();

    /**
     * Filled in asynchronously by initData from mChatId and saved or restored through
     * GroupChatActivityAutoSaveState. Until the lookup succeeds it holds null or the restored
     * value, and that value is what startUploadFile receives.
     */
    @AutoRestore
    protected String mGroupId;
    private ImagePicker mImagePicker;

    /**
     * Set from the "message_search" extra in buildFragment, so it is false for launches through
     * the shorter start overload.
     */
    public boolean isSearch = false;

    /**
     * Opens the chat with both search flags off. FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an
     * instance already on top of the task instead of stacking a second one.
     */
    public static void start(Context context, String chatId, String chatName, ChatCustomization customization, long timestamp) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_name", chatName);
        intent.putExtra("chat_customization", customization);
        intent.putExtra("chat_message", timestamp);
        intent.putExtra("message_search", false);
        intent.putExtra("fuzzy_search", false);
        intent.setClass(context, GroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same extras as the shorter overload, but the caller chooses the message-search and
     * fuzzy-search flags that the fragment receives.
     */
    public static void start(Context context, String chatId, String chatName, ChatCustomization customization, long timestamp,
                             boolean isMessageSearch, boolean isFuzzySearch) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", chatId);
        intent.putExtra("chat_name", chatName);
        intent.putExtra("chat_customization", customization);
        intent.putExtra("chat_message", timestamp);
        intent.putExtra("message_search", isMessageSearch);
        intent.putExtra("fuzzy_search", isFuzzySearch);
        intent.setClass(context, GroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected MessageFragment buildFragment(Bundle extras) {
        // The flag is read here, before the fragment exists, and the fragment is then given the
        // same extras bundle.
        this.isSearch = extras.getBoolean("message_search", false);
        GroupMessageFragment fragment = GroupMessageFragment.newInstance(CubeSessionType.Group, extras);
        fragment.setContainerId(R.id.message_fragment_container);
        // Routes the fragment's camera, file and image buttons back to the listener methods of
        // this activity.
        fragment.setBottomNavigationListener(this);
        return fragment;
    }

    @Override
    protected void initData() {
        // Fetches the rx manager only when one is not already set; both event registrations below
        // and the avatar lookup subscription use it.
        if (mRxManager == null) {
            mRxManager = getRxManager();
        }
        // The payload is expected to be a chat id string. Any other type, an empty string or a
        // different chat id leaves the screen open.
        mRxManager.on("event_remove_by_group", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof String) {
                    String cube = (String) o;
                    LogUtil.d(TAG, "cube=" + cube + " mChatId= " + mChatId);
                    if (mChatId != null && !TextUtils.isEmpty(cube) && mChatId.equals(cube)) {
                        finish();
                    }
                }
            }
        });

        // 群解散
        mRxManager.on("event_dissolve_group", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null && o instanceof String) {
                    String cube = (String) o;
                    // Same rule as the removal event: the screen closes only when the dissolved
                    // group's id equals mChatId.
                    if (mChatId != null && !TextUtils.isEmpty(cube) && mChatId.equals(cube)) {
                        finish();
                    }
                }
            }
        });

        // Maps the chat id to the group's own id. On error the callback does nothing, so mGroupId
        // keeps its previous value.
        CubeUI.getInstance().getCubeDataProvider()
                .getGroupIdByCube(mChatId)
                .subscribe(new CubeSubscriber<CubeGroupSummaryModel>() {
                    @Override
                    protected void _onNext(CubeGroupSummaryModel groupSummaryModel) {
                        mGroupId = groupSummaryModel.groupId;
                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
    }

    @Override
    protected int getContentViewId() {
        // Uses the same layout as the one-to-one chat screen; the group behaviour comes from the
        // fragment that buildFragment supplies.
        return R.layout.activity_p2p_chat;
    }

    /**
     * Audio recording needs no handling here, so this is left empty.
     */
    @Override
    public void onSendRecordAudioListener() {
    }

    @Override
    public void onCameraListener() {
        // Blocks the camera only while a session call is active with video enabled.
        // selectImageFromCamera then applies its own wider check for any ongoing call.
        if (CubeEngine.getInstance().getSession().isCalling() && CubeEngine.getInstance().getSession().getVideoEnabled()) {
            ToastUtil.showToast(this, 0, getString(R.string.in_calling_tips));
            return;
        } else {
            selectImageFromCamera();
        }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("结果吗===="+requestCode);
        // Request codes are RecordVideoActivity.REQUEST_CODE for capture, 3 for the file browser,
        // 101 for the EasyPhotos album and 302 for the image editor result.
        switch (requestCode) {
            case RecordVideoActivity.REQUEST_CODE:
                if (resultCode == RecordVideoActivity.RESULT_VIDEO) {
                    String videoFilePath = data.getStringExtra("TAKE_VIDEO_PATH");
                    if (!TextUtils.isEmpty(videoFilePath)) {
                        // A recorded video goes to the group as a file message, using the
                        // anonymity flag that the base activity holds.
                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.Group, mChatId, videoFilePath, isAnonymous);
                    }
                } else if (resultCode == RecordVideoActivity.RESULT_PHOTO) {
                    String imagePath = data.getStringExtra("TAKE_PHOTO_PATH");
                    boolean isOrigin = data.getBooleanExtra("PHOTO_IS_ORIGIN", false);
                    if (!TextUtils.isEmpty(imagePath)) {
                        MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.Group, mChatId, imagePath, isAnonymous);
                    }
                }
                break;
            case 3:
                // Both the FileActivity result code and a non-null intent are required. An empty
                // or missing list returns without any dialog.
                if (resultCode == FileActivity.RESULT_FILES && data != null) {
                    ArrayList<String> selectFiles = data.getStringArrayListExtra("FILE_LIST");
                    if (selectFiles == null || selectFiles.isEmpty()) {
                        return;
                    }
                    // Only files longer than 2,097,152 bytes set this value, so it stays 0 when
                    // every chosen file is at or below that size.
                    long needFluxSize = 0L;
                    for (String filePath : selectFiles) {
                        File file = new File(filePath);
                        if (file.length() > 2097152L) {
                            needFluxSize = file.length();
                        }
                    }
                    // The upload starts only from the dialog's onFluxProcess callback, and it
                    // passes the mGroupId resolved in initData together with the chat id.
                    FluxUtils.showFluxDialog(mContext, mContext.getString(R.string.not_wifi_tips), needFluxSize, new FluxUtils.OnFluxDialogDismissListener() {
                        @Override
                        public void onFluxProcess() {
                            CubeUI.getInstance().getCubeDataProvider().startUploadFile(mContext, mGroupId, mChatId, selectFiles);
                        }
                    });
                }
                break;
            case 101:
                // 相册选图结果
                if (data == null)
                    return;
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");
                boolean isOrigin = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                // 大图作为文件上传，其余作为图片消息发送
                ArrayList<String> bigFileImagePaths = new ArrayList<>();
                // Photos over 20,971,520 bytes are collected here and uploaded together as plain
                // files. For example, a 25 MB and a 3 MB photo would put only the 25 MB one in
                // this list.
                for (int i = 0, size = resultPhotos.size(); i < size; i++) {
                    Photo photo = resultPhotos.get(i);
                    if (photo.size > 20971520L) {
                        bigFileImagePaths.add(photo.getShowPath());
                    }
                }
                if (!bigFileImagePaths.isEmpty()) {
                    CubeUI.getInstance().getCubeDataProvider().startUploadFile(mContext, mGroupId, mChatId, bigFileImagePaths);
                }
                // Emits the chosen photos one at a time. Those under 20,971,520 bytes go out as
                // group image messages with the original-quality flag that the album returned.
                Observable.from(resultPhotos)
                        .subscribe(new CubeSubscriber<Photo>() {
                            @Override
                            protected void _onNext(Photo photo) {
                                String photoPath = photo.getShowPath();
                                long imageSize = photo.size;
                                LogUtil.i("选中图片的路径：" + photo.getShowPath());
                                if (imageSize < 20971520L) {
                                    MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.Group, mChatId, photoPath, isAnonymous, isOrigin);
                                    // Empties the input panel's shared static selection after each
                                    // send, so the panel does not keep showing photos already
                                    // sent.
                                    InputPanel.mImageList.clear();
                                }
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                ToastUtil.showToast("图片无效");
                            }
                        });
                break;
            case 302:
                if (data == null)
                    return;
                // The editor stores its result under the string form of RESULT_OK. The code
                // returns without doing anything unless an edit was actually made and a saved path
                // exists.
                EditorResult editorResult = (EditorResult) data.getSerializableExtra(String.valueOf(RESULT_OK));
                if (editorResult == null || !editorResult.getEditStatus())
                    return;
                String editImagePath = editorResult.getEditor2SavedPath();
                if (TextUtils.isEmpty(editImagePath))
                    return;
                // The save flag decides the outcome: save copies the edit into the gallery at
                // quality 80 and sends nothing, while otherwise the image is copied and then sent.
                if (editorResult.isSave()) {
                    String path = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                    ImageUtil.saveFileToGallery(this, editImagePath, path, 80);
                    ToastUtil.showToast("保存成功");
                } else {
                    // The path is final because the success callback uses it. The message is sent
                    // only after the copy reports success, and it is sent flagged as original
                    // quality.
                    final String path = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                    ImageUtil.saveFileToAPP(this, editImagePath, path, 80, new ImageUtil.OnUIThreadListener() {
                        @Override
                        public void onSaveSuccess() {
                            MessageManager.getInstance().sendFileMessage(mContext, CubeSessionType.Group, mChatId, path, isAnonymous, true);
                        }
                    });
                }
                break;
            default:
        }
    }

    /**
     * Long-pressing the avatar on a received group message inserts an @-mention of its sender into
     * the input box. Any other message type, and a missing fragment, are ignored.
     */
    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {
        if (mMessageFragment == null || message == null || !message.isGroupMessage() || !message.isReceivedMessage()) {
            return;
        }
        // Looks up the sender's membership on an io thread and delivers the result on the main
        // thread. The subscription is added to mRxManager next to the event listeners.
        Subscription subscription = GroupManager.getInstance().queryGroupMember(message.getGroupId(), message.getSenderId())
                .compose(RxSchedulers.<CubeGroupMemberViewModel>io_main())
                .subscribe(new CubeSubscriber<CubeGroupMemberViewModel>() {
                    @Override
                    protected void _onNext(CubeGroupMemberViewModel member) {
                        if (member == null || mMessageFragment == null) {
                            return;
                        }
                        // A non-empty remark wins over the user name. The mention token has the
                        // form @{cube:<id>,name:<name>}, and the name first passes through
                        // StringUtil.getFixStr.
                        String memberName = TextUtils.isEmpty(member.getRemark()) ? member.getUserName() : member.getRemark();
                        if (mMessageFragment instanceof MessageFragment) {
                            ((MessageFragment) mMessageFragment).longClickAtMember("@{cube:" + member.getCubeId() + ",name:" + StringUtil.getFixStr(memberName) + "}");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String message, int code) {

                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {
    }

    public void selectImageFromCamera() {
        // Refuses whenever CubeUI reports any call, which is broader than the video-only check in
        // onCameraListener.
        if (CubeUI.getInstance().isCalling()) {
            ToastUtil.showToast(this, 0, getString(R.string.calling_please_try_again_later));
            return;
        }

        // The capture screen needs camera, microphone and storage at once. The deny callback
        // builds the alert from only those permissions still missing.
        RxPermissionUtil.requestCameraAndAudioAndStroragePermission(this, new RxPermissionUtil.OnDenyAlertListener() {
            @Override
            public String onDeny() {
                boolean isOpenCamera = RxPermissionUtil.isGranted(GroupChatActivity.this, RxPermissionUtil.CAMERA_PERMISSION);
                boolean isOpenAudio = RxPermissionUtil.isGranted(GroupChatActivity.this, RxPermissionUtil.RECORD_PERMISSION);
                boolean isOpenStroage = RxPermissionUtil.isGranted(GroupChatActivity.this, RxPermissionUtil.STORAGE_PERMISSION);
                String denyAlert = "使用该功能需要";
                if (!isOpenCamera) {
                    denyAlert += "拍照、";
                }
                if (!isOpenAudio) {
                    denyAlert += "麦克风、";
                }
                if (!isOpenStroage) {
                    denyAlert += "访问存储空间、";
                }
                // Drops the trailing "、" separator left by the last missing item. For example,
                // with camera and storage missing the text becomes 使用该功能需要拍照、访问存储空间 before the
                // closing sentence is appended.
                denyAlert = denyAlert.substring(0, denyAlert.length() - 1);
                return denyAlert += "权限，请前往系统设置开启权限。";

            }
        })
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean grant) {
                        if (grant) {
                            // Opens the recorder only when every permission was granted. Its video
                            // or photo result comes back in the RecordVideoActivity.REQUEST_CODE
                            // branch.
                            RecordVideoActivity.start(GroupChatActivity.this);
                            overridePendingTransition(R.anim.bottom_in, 0);
                        }
                    }
                });
    }

    public void selectImageFromLocal(List<Photo> selectPhotos) {
        // Sets up the shared ImagePicker instance for multi-select of up to 9 images without
        // cropping. The album actually launched below is EasyPhotos.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setMultiMode(true);
        mImagePicker.setShowCamera(true);
        mImagePicker.setSelectLimit(9);
        mImagePicker.setCrop(false);

        RxPermissionUtil.requestStoragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 从相册中选择图片
                            EasyPhotos.createAlbum(GroupChatActivity.this, false, GlideEngine.getInstance(),  selectPhotos)
                                    .setCount(9)
                                    .start(101, CubeSessionType.Group, true);
                        }
                    }
                });
    }

    private void selectFieFromLocal() {
        RxPermissionUtil.requestStoragePermission(this)
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(GroupChatActivity.this, FileActivity.class);
                            // Uses 3 both as an extra and as the request code, so the result lands
                            // in case 3 of onActivityResult.
                            intent.putExtra("request_code", 3);
                            startActivityForResult(intent, 3);
                            overridePendingTransition(R.anim.activity_open, 0);
                        }
                    }
                });

    }

    /**
     * Exposes the chat id held by the base activity.
     */
    public String getChatId() {
        return mChatId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before the check so that a failed conference is handled once,
        // on the first resume after the failure.
        if (GroupVideoCallActivity.isConferenceFaild) {
            GroupVideoCallActivity.isConferenceFaild = false;
            CallManager.checkConference(this, mChatId, 4);
        }
    }
}
