/*
 * Shows a group's head image full screen and lets the group's master or a manager replace it. A
 * long press on the image or a tap on the more icon opens a bottom menu. Camera shots and gallery
 * picks both come back through onActivityResult and go to a square crop. The cropped file is
 * turned upright and handed to GroupHeadPresenter for upload, which then calls showLoading,
 * hideLoading, updateHeadSuccess or updateHeadError on this view. Any user can save the shown
 * picture to the device; users who are neither master nor manager see only that option.
 */
package com.garsavan.spap.ui.group.head;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.group.head.defaulthead.GroupDefaultHeadActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 头像详情界面
 */
public class GroupHeadActivity extends BaseActivity<GroupHeadPresenter> implements GroupHeadContract.View {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they share
     * one switch with Crop.REQUEST_CROP, so no two of them may be equal.
     */
    public static final int REQUEST_CODE_FROM_GALLERY = 301;
    public static final int REQUEST_CODE_FROM_CAMERA = 302;
    public static final int REQUEST_CODE_FROM_DEFAULT = 303;
    /**
     * Upper bound in pixels for each side of the square crop output, so an uploaded head is at
     * most 512 by 512.
     */
    public static final int CROP_IMAGE_SIZE = 512;
    /**
     * Largest gallery file accepted for cropping: 10 × 1024 × 1024 = 10,485,760 bytes, so a
     * 12,000,000-byte photo is refused with a toast.
     */
    private static final long FILE_MAX_SIZE = 10L * 1024 * 1024;

    private PhotoView mGroupHeadPv;//群头像

    private ImageView mMoreIv;

    private ProgressWheel mLoadingView;//加载进度条

    /**
     * Target file of the latest camera capture; it is set in selectImageFromCamera and read again
     * when REQUEST_CODE_FROM_CAMERA returns.
     */
    private File mCameraFile;

    private String mGroupId = "";
    private boolean mIsMaster = false;
    private boolean mIsManager = false;
    private boolean mIsMember = false;
    private String mGroupHeadUrl;//群大头像

    /**
     * Crop output always goes to this directory under a name fixed per user ID, so each new crop
     * overwrites the previous one.
     */
    private String imagePath = ConfigSP.getImagePath() + File.separator;
    private String imageName = UserSP.getInstance().getUserID() + "_head.jpg";

    /**
     * Packs the arguments into a Bundle stored under the "data" extra; getArguments reads the same
     * keys back.
     */
    public static void start(Activity act, String groupId, boolean isMaster, boolean isManager, String groupHeadUrl) {
        Intent intent = new Intent(act, GroupHeadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putBoolean("is_master", isMaster);
        bundle.putBoolean("is_manager", isManager);
        bundle.putString("group_head_url", groupHeadUrl);
        intent.putExtra("data", bundle);
        act.startActivity(intent);
    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mGroupId = bundle.getString("group_id");
        mIsMaster = bundle.getBoolean("is_master");
        mIsManager = bundle.getBoolean("is_manager");
        mIsMember = bundle.getBoolean("is_member");
        mGroupHeadUrl = bundle.getString("group_head_url");

        Log.d("tmp---->", "mIsMaster:" + mIsMaster);
        Log.d("tmp---->", "mIsManager:" + mIsManager);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_group_head;
    }

    @Override
    protected GroupHeadPresenter createPresenter() {
        return new GroupHeadPresenter(this, this);
    }

    /**
     * Launch arguments are read first, so the role flags and head URL are set before the base
     * setup runs and before the views are bound.
     */
    @Override
    protected void initView() {
        getArguments();

        super.initView();

        mGroupHeadPv = (PhotoView) findViewById(R.id.group_head_pv);
        mMoreIv = (ImageView) findViewById(R.id.more_iv);
        mLoadingView = (ProgressWheel) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // A long press returns false and so leaves the event unconsumed; it opens the same menu as
        // the more icon, while a single tap on the photo closes the screen.
        mGroupHeadPv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBottomAction();
                return false;
            }
        });

        mGroupHeadPv.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });

        mMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomAction();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Shows the head URL passed at launch; R.drawable.default_head_group is given to GlideUtil
        // as the fallback image.
        GlideUtil.loadImage(mGroupHeadUrl, this, mGroupHeadPv, R.drawable.default_head_group);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled returns are ignored. Gallery and camera results both lead to cropImage, whose
        // own result arrives as Crop.REQUEST_CROP and starts the upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Crop.REQUEST_CROP:
                    // This local imagePath is the cropped file's path, not the crop directory
                    // field; the file is rotated in place before the presenter uploads it, so the
                    // server receives an upright image.
                    String imagePath = FileUtil.getPathFromUri(this, Crop.getOutput(data));
                    rotateImage(imagePath);//旋转图片
                    mPresenter.updateGroupHead(mGroupId, imagePath);
                    break;
                case REQUEST_CODE_FROM_GALLERY://从本地选择
                    if (data != null) {
                        Uri uri = data.getData();
                        File imageFile = FileUtil.uriToFile(this, uri);
                        // The size is checked on the original picked file, before cropping,
                        // against FILE_MAX_SIZE.
                        if (imageFile.length() > FILE_MAX_SIZE) {
                            ToastUtil.showToast(mContext, 0, getString(R.string.file_size_limit_tips));
                            return;
                        }

                        // From API 24 on, the picked file is passed on as a content URI from this
                        // app's FileProvider, whose authority is the package name plus
                        // ".fileprovider", instead of the URI the picker returned.
                        if (Build.VERSION.SDK_INT >= 24) {
                            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", imageFile);
                        }

                        cropImage(uri);
                    }
                    break;
                case REQUEST_CODE_FROM_CAMERA: {//从拍照界面返回
                    // Uses the file chosen in selectImageFromCamera, into which the camera wrote
                    // the photo through EXTRA_OUTPUT.
                    cropImage(Uri.fromFile(mCameraFile));
                }
                break;
                case REQUEST_CODE_FROM_DEFAULT:
                    // Expects the chosen head URL in the "face" extra and only shows it again
                    // here; no upload starts from this branch.
                    String groupHeadUrl = data.getStringExtra("face");
                    GlideUtil.loadImage(groupHeadUrl, this, mGroupHeadPv, R.drawable.default_head_user);
                    break;
            }
        }
    }

    /**
     * 从图库选择图片
     */
    public void selectImageFromLocal() {
        // ACTION_PICK on the external images collection lets the user choose one image, whose URI
        // comes back as the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
    }

    /**
     * 从照相机拍照获取图片
     */
    public void selectImageFromCamera() {
        // A timestamped name gives each capture its own file in the image directory; its URI is
        // passed as EXTRA_OUTPUT so the camera writes the full-size photo there rather than
        // returning a thumbnail.
        mCameraFile = new File(ConfigSP.getImagePath(), "" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 设置读取权限标记
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//设置写入权限标记
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(this, mCameraFile));
        startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
    }

    /**
     * 裁剪图片方法实现
     */
    private void cropImage(Uri uri) {
        // 如果是图片[选择后图片进行裁剪]
        Crop.of(uri, Uri.fromFile(new File(imagePath, imageName)))
                .asSquare()
                .withMaxSize(CROP_IMAGE_SIZE, CROP_IMAGE_SIZE)
                .start(this);
    }

    /**
     * Reads the rotation ImageUtil reports for the file; when it is nonzero, e.g. 90, the bitmap
     * is decoded, turned by that many degrees, written back to the same path at quality 100 and
     * then recycled to free its pixels.
     */
    private void rotateImage(String imagePath) {
        //将图片旋转正确方向
        int degree = ImageUtil.readImageDegree(imagePath);
        if (degree != 0) {
            Bitmap rotateImage = ImageUtil.rotateImage(BitmapFactory.decodeFile(imagePath), degree);
            ImageUtil.saveImage(mContext, imagePath, rotateImage, 100);
            rotateImage.recycle();
        }
    }

    /**
     * 保存到手机
     */
    private void saveToMobile() {
        // Writes what the photo view currently shows to a new timestamped .jpeg in the image
        // directory at quality 80, so earlier saves are kept.
        String path = ConfigSP.getImagePath() + File.separator + System.currentTimeMillis() + ".jpeg";
        ImageUtil.saveViewToGallery(this, mGroupHeadPv, path, 80);
        ToastUtil.showToast(this, 0, getString(R.string.has_save));
    }

    @Override
    public void showLoading() {
        // The wheel stays visible from the start of an upload until the presenter reports an error
        // or completion.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void updateHeadSuccess(String newHeadUrl) {
        // Reloads the image from the URL the server returned, with the default user head as the
        // fallback resource.
        GlideUtil.loadImage(newHeadUrl, this, mGroupHeadPv, R.drawable.default_head_user);
    }

    @Override
    public void updateHeadError(String error) {
        // Shows the message from a failed upload or a failed local database update.
        ToastUtil.showToast(this, 0, error);
    }

    /**
     * 显示底部操作选择框
     */
    private void showBottomAction() {
        // The order of this list fixes the positions handled below: master and managers get camera
        // 0, gallery 1, recommended heads 2 and save 3; all other users get only save at 0.
        final List<String> mPicList = new ArrayList();

        if (mIsMaster || mIsManager) {
            mPicList.add(getString(R.string.take_photo));
            mPicList.add(getString(R.string.select_from_gallery));
            mPicList.add("从推荐群头像选择");
        }
        mPicList.add(getString(R.string.save_picture));

        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, mPicList);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        if (mIsMaster || mIsManager) {
            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == 0) {//拍照
                        // The camera and audio permissions must be granted first; if they are
                        // refused nothing happens, and while the device is in a call a toast is
                        // shown instead of opening the camera.
                        RxPermissionUtil.requestCameraAndAudioPermission(GroupHeadActivity.this)
                                .subscribe(new OnNextSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean isGranted) {
                                        if (isGranted) {
                                            if (CallManager.getInstance().isCurrentDeviceCalling()) {
                                                ToastUtil.showToast(R.string.scan_when_calling);
                                            } else {
                                                selectImageFromCamera();
                                            }
                                        }
                                    }
                                });
                    } else if (position == 1) {//从相册选择
                        selectImageFromLocal();
                    } else if (position == 2) {
                        //从推荐群头像选择
                        GroupDefaultHeadActivity.start(mContext, mGroupId);
                    } else if (position == 3) {//保存图片
                        saveToMobile();
                    }
                }
            });
        } else {
            bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (position == 0) {
                        // The dialog is closed before the picture is saved.
                        bottomPopupDialog.dismiss();
                        saveToMobile();
                    }
                }
            });
        }
    }
}
