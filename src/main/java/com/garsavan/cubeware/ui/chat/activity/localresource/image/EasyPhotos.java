package com.garsavan.cubeware.ui.chat.activity.localresource.image;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.result.Result;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.ui.EasyPhotosActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the album screen (EasyPhotosActivity) to pick pictures (and videos):
 * {@code EasyPhotos.createAlbum(activity, false, GlideEngine.getInstance()).setCount(9).start(101, ...)}.
 * The picks come back to activity's onActivityResult under RESULT_PHOTOS (Photo list),
 * RESULT_PATHS (their paths) and RESULT_SELECTED_ORIGINAL.
 */
public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private final Activity mActivity;

    private EasyPhotos(Activity activity, boolean showCamera, GlideEngine engine, List<Photo> selected) {
        mActivity = activity;
        Setting.clear();
        Result.removeAll();
        Setting.isShowCamera = showCamera;
        Setting.imageEngine = engine == null ? GlideEngine.getInstance() : engine;
        if (selected != null) {
            for (Photo photo : selected) {
                Result.addPhoto(photo);
            }
        }
    }

    public static EasyPhotos createAlbum(Activity activity, boolean showCamera, GlideEngine imageEngine) {
        return new EasyPhotos(activity, showCamera, imageEngine, null);
    }

    /**
     * @param selected pictures that start ticked (picked before)
     */
    public static EasyPhotos createAlbum(Activity activity, boolean showCamera, GlideEngine imageEngine, List<Photo> selected) {
        return new EasyPhotos(activity, showCamera, imageEngine, selected);
    }

    public EasyPhotos setCount(int count) {
        Setting.count = count;
        return this;
    }

    /**
     * @param showVideo whether videos are offered besides pictures
     */
    public void start(int requestCode, boolean showVideo) {
        start(requestCode, -1, showVideo);
    }

    /**
     * From a chat of sessionType (group chats check the picture sizes before sending).
     */
    public void start(int requestCode, CubeSessionType sessionType, boolean showVideo) {
        start(requestCode, sessionType == null ? -1 : sessionType.getType(), showVideo);
    }

    /**
     * For mail attachments: pictures and videos, no "send original" box.
     */
    public void startFromMail(int requestCode) {
        Setting.isWriteMail = true;
        start(requestCode, -1, true);
    }

    /**
     * For applets, which ask for videos, pictures or both.
     */
    public void appletStart(int requestCode, boolean getVideo, boolean getImg) {
        Setting.showVideo = getVideo;
        Setting.showPhoto = getImg || !getVideo;
        launch(requestCode, -1);
    }

    private void start(int requestCode, int sessionType, boolean showVideo) {
        Setting.showVideo = showVideo;
        Setting.showPhoto = true;
        launch(requestCode, sessionType);
    }

    private void launch(int requestCode, int sessionType) {
        Intent intent = new Intent(mActivity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_SESSION_TYPE, sessionType);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * The pictures picked in the last album pick.
     */
    public static ArrayList<Photo> getResultPhotos() {
        return new ArrayList<>(Result.photos);
    }
}
