/*
 * Shows a head image full-screen in a zoomable PhotoView and, unless it was opened as an
 * attachment viewer, lets the user replace the image from the gallery or camera, or save it. A
 * replacement goes from the gallery or camera result through cropImage, which makes a square of at
 * most 512 pixels, then through the Crop result and rotateImage to a local preview and
 * mPresenter.updateUserHead. When the upload succeeds, updateHeadSuccess writes the new URL into
 * the stored user, the login account list and the result intent. mMineHeadUrl is the state
 * returned to the caller through setResultData. mCameraFile is kept across activity recreation
 * through the saved instance state.
 */
package com.garsavan.spap.ui.mine.personcenter.head;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxPermissionUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.ui.chat.MessageBufferPool;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.login.UserFaceViewModel;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.NoticeSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc 我的头像界面
 */
public class MineHeadActivity extends BaseActivity<MineHeadPresenter> implements MineHeadContract.View {
    //最大限制
    private static final long FILE_MAX_SIZE = 10 * 1024 * 1024;
    //图片裁剪的尺寸
    public static final int CROP_IMAGE_SIZE = 512;
    /**
     * The crop output directory, with a trailing separator; cropImage joins it with imageName, so
     * every crop for one user goes to the same file, for example "<dir>/42_head.jpg" for user ID
     * 42.
     */
    private String imagePath = ConfigSP.getImagePath() + File.separator;
    /**
     * Read when the activity object is constructed, so it uses the user ID stored at that moment.
     */
    private String imageName = UserSP.getInstance().getUserID() + "_head.jpg";
    private CustomLoadingDialog mLoadingDialog;

    /**
     * When true, the long press and the more button do nothing, which leaves the screen view-only.
     */
    private boolean isAttachment;
    /**
     * The request code the caller used; REQUEST_CODE_FROM_ATTACHMENT makes initData load the image
     * without a placeholder.
     */
    private int mRequestCode;
    private PhotoView mMineHeadPv;
    private ImageView mMore;
    /**
     * Supplied by the caller, replaced by the uploaded URL on success, and returned under the same
     * key by setResultData.
     */
    private String mMineHeadUrl;

    private List<UserFaceViewModel> mUserFaces = new ArrayList<>();
    /**
     * 拍照输出的本地文件
     */
    private File mCameraFile;
    /**
     * 拍照
     */
    public static final int REQUEST_CODE_FROM_CAMERA = 302;
    /**
     * 本地相册
     */
    public static final int REQUEST_CODE_FROM_GALLERY = 301;
    /**
     * 附件浏览
     */
    public static final int REQUEST_CODE_FROM_ATTACHMENT = 303;

    /**
     * Both start overloads put their arguments in a nested Bundle under "data", which getArguments
     * reads; this overload leaves "isAttachment" unset, so it reads back as false.
     */
    public static void start(Activity context, String url,int requestCode) {
        Intent starter = new Intent(context, MineHeadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mine_head_url", url);
        bundle.putInt("request_code", requestCode);
        starter.putExtra("data", bundle);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * 启动页面，可指定是否为附件浏览
     */
    public static void start(Activity context, String url, boolean isAttachment, int requestCode) {
        Intent starter = new Intent(context, MineHeadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mine_head_url", url);
        bundle.putInt("request_code", requestCode);
        bundle.putBoolean("isAttachment", isAttachment);
        starter.putExtra("data", bundle);
        context.startActivityForResult(starter, requestCode);
    }

    /**
     * Expects the "data" bundle that both start methods put in the intent; initView calls this
     * before any listener or initData reads these fields.
     */
    private void getArguments() {
        Bundle argument = getIntent().getBundleExtra("data");
        mMineHeadUrl = argument.getString("mine_head_url");
        mRequestCode = argument.getInt("request_code");
        isAttachment = argument.getBoolean("isAttachment", false);
        Log.d("MineHeadActivity返回的---》", mMineHeadUrl);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_head;
    }

    @Override
    protected MineHeadPresenter createPresenter() {
        return new MineHeadPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        getArguments();

        // Created here, before any loading call can arrive; showLoading and hideLoading still
        // check for null.
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        mMineHeadPv = findViewById(R.id.mine_head_pv);
        mMore = findViewById(R.id.more_iv);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both branches return false, so the long press is never reported as consumed.
        mMineHeadPv.setOnLongClickListener(v -> {
            if (isAttachment) {
                return false;
            }
            showBottomSheet();
            return false;
        });
        // A tap on the photo finishes with RESULT_OK and the current head URL, then fades out.
        mMineHeadPv.setOnPhotoTapListener((view, v, v1) -> {
            setResultData();
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        // Finishes without calling setResultData here, so the caller receives whatever result was
        // last set, or RESULT_CANCELED if none was set.
        mMineHeadPv.setOnClickListener((view)->{
            finish();
        });
        mMore.setOnClickListener(v -> {
            if(!isAttachment) {
                showBottomSheet();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //加载图片类型
        if (mRequestCode == REQUEST_CODE_FROM_ATTACHMENT) {
            //附件浏览的路径
            GlideUtil.loadImage(mMineHeadUrl, this, mMineHeadPv, 0);
        } else {
            // Other request codes use ic_loading as the placeholder; lowercasing the extension
            // makes "GIF" and "gif" match the same way.
            String extension = FileUtil.getFileExtensionName(mMineHeadUrl).toLowerCase();
            if (extension.contains("gif")) {
                GlideUtil.loadImage(mMineHeadUrl, this, mMineHeadPv, R.drawable.ic_loading);
            } else {
                GlideUtil.loadImage(mMineHeadUrl, this, mMineHeadPv, R.drawable.ic_loading);
            }
        }

        //初始化元数据
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills the size fields of options and
        // allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick, capture or crop leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FROM_GALLERY:
                    if (data != null) {
                        Uri uri = data.getData();
                        // The picked Uri is resolved to a File so it can be rotated in place and
                        // checked against FILE_MAX_SIZE, which is 10 × 1024 × 1024 = 10,485,760
                        // bytes; a larger file only shows a toast.
                        File file = FileUtil.uriToFile(this, uri);
                        rotateImage(file.getPath());
                        if (file.length() > FILE_MAX_SIZE) {
                            ToastUtil.showToast(mContext, Toast.LENGTH_SHORT, getString(R.string.file_size_limit_tips));
                        } else {
                            Uri cUri;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                cUri = FileProvider.getUriForFile(mContext,
                                        mContext.getPackageName() + ".fileprovider", file);
                            } else {
                                cUri = uri;
                            }
                            cropImage(cUri);
                        }
                    }
                    break;
                case REQUEST_CODE_FROM_CAMERA:
                    // Relies on mCameraFile having been set by selectImageFromCamera, or restored
                    // from the saved instance state.
                    cropImage(Uri.fromFile(mCameraFile));
                    break;
                //裁剪图片
                case Crop.REQUEST_CROP:
                    // Crop.getOutput returns the output Uri stored in the result intent, which is
                    // the imagePath/imageName file that cropImage built.
                    final Uri imageUri = Crop.getOutput(data);
                    //更新图片路径
                    String imagePath = FileUtil.getPathFromUri(this, imageUri);
                    // The cropped file is rotated upright before it is previewed and uploaded.
                    rotateImage(imagePath);
                    LogUtil.i("imageUri-->" + imageUri);
                    LogUtil.i("imagePath-->" + imagePath);

                    //显示图片
                    GlideUtil.loadImage(imagePath, this, mMineHeadPv, R.drawable.default_head_user);
                    //更新用户头像
                    mPresenter.updateUserHead(imagePath);
                    break;
            }

        }
    }

    /**
     * 选择相册
     */
    public void selectImageFromLocal() {
        // The picker returns the chosen image as data.getData(), which is handled under
        // REQUEST_CODE_FROM_GALLERY.
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
    }

    /**
     * 选择相机拍照
     */
    public void selectImageFromCamera() {
        //通过uri 拍照
        mCameraFile = new File(ConfigSP.getImagePath(), System.currentTimeMillis() + ".jpg");
        // Each capture gets a new timestamped file passed as EXTRA_OUTPUT, so the camera writes
        // the photo there rather than into the result intent; that is why the camera case reads
        // mCameraFile and not data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(this, mCameraFile));
        startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // While the camera app runs, this activity may be destroyed; saving the path lets
        // onActivityResult find the photo after the activity is recreated.
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key exists only if a capture had been started, so mCameraFile stays unchanged
        // otherwise.
        String cameraPath = savedInstanceState.getString("camera_file");
        if (cameraPath != null) {
            mCameraFile = new File(cameraPath);
        }
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri imageUri) {
        // Each crop overwrites the same output file; asSquare forces a 1:1 aspect ratio, and
        // withMaxSize caps the result at 512 × 512 pixels.
        Uri outputUri = Uri.fromFile(new File(imagePath, imageName));
        Crop.of(imageUri, outputUri).asSquare().withMaxSize(CROP_IMAGE_SIZE, CROP_IMAGE_SIZE).start(this);
    }

    /**
     * 旋转图片
     */
    private void rotateImage(String path) {
        // Reads the rotation recorded in the file; for 0 nothing happens, and for 90 the decoded
        // bitmap is turned 90 degrees, written back over the same path at quality 100, and then
        // recycled.
        int degree = ImageUtil.readImageDegree(path);
        if (degree != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmap = ImageUtil.rotateImage(bitmap, degree);
            ImageUtil.saveImage(mContext, path, bitmap, 100);
            bitmap.recycle();
        }
    }

    /**
     * 保存图片到本地
     */
    private void saveToMobile() {
        // Saves what the PhotoView currently displays, not the source file, as a JPEG at quality
        // 80 under a timestamped name.
        String path = ConfigSP.getImagePath() + File.separator + System.currentTimeMillis() + ".jpeg";
        ImageUtil.saveViewToGallery(this, mMineHeadPv, path, 80);
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, getString(R.string.has_save));
    }

    private void setResultData() {
        // Returns mMineHeadUrl under "mine_head_url", the same key the start methods use for
        // input.
        Intent data = new Intent();
        data.putExtra("mine_head_url", mMineHeadUrl);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void showLoading() {
        // The isShowing and isDestroyed checks make repeated calls harmless and keep the dialog
        // from being used after the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !this.isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !this.isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void updateHeadSuccess(String url) {
        // The presenter also hides the dialog on completion; the isShowing check makes the second
        // call do nothing.
        hideLoading();
        ToastUtil.showToast(mContext, "更换成功");
        GlideUtil.loadImage(url, this, mMineHeadPv, R.drawable.default_head_user);

        // Both face and lface of the stored user record are set to the same new URL.
        UserDBModel userDBModel = UserSP.getInstance().getUserInfo();
        userDBModel.realmSet$face(url);
        userDBModel.realmSet$lface(url);
        UserSP.getInstance().setUserInfo(userDBModel);
        //更新SP头像
        UserSP.getInstance().setUserFace(url);
        //更新自己的头像索引
        List<UserFaceViewModel> loginAccount = LoginSP.getInstance().getLoginAccount();
        // Only the saved login entry whose account equals getFirstAccount gets the new face; the
        // whole list is then saved back.
        for (UserFaceViewModel viewModel : loginAccount) {
            if (viewModel.account.equals(LoginSP.getInstance().getFirstAccount())) {
                viewModel.face = url;
            }
        }
        //更新索引
        LoginSP.getInstance().setLoginAccounts(loginAccount);
        //清除消息缓存
        MessageBufferPool.getInstance().cleanBufferPoolMessage();
        //更新用户绑定
        RxBus.getInstance().post("update_user_binding",true);
        //设置头像
        mMineHeadUrl = url;
        // Setting the result here means a later back press, tap or plain click returns the new
        // URL.
        setResultData();
    }

    /**
     * The presenter calls hideLoading before this; reloading the previous URL replaces the local
     * cropped preview shown before the upload.
     */
    @Override
    public void updateHeadError(String msg) {
        //加载用户的个人头像
        GlideUtil.loadImage(mMineHeadUrl, this, mMineHeadPv, R.drawable.default_head_user);
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, msg);
    }

    /**
     * 显示底部菜单
     */
    private void showBottomSheet() {
        // The order of the items fixes the positions used below: 0 is the gallery, 1 is the camera
        // and 2 is save.
        List<String> menuItems = new ArrayList<>();
        menuItems.add(getString(R.string.select_from_gallery));
        menuItems.add(getString(R.string.take_photo));
        menuItems.add(getString(R.string.save_picture));

        final BottomPopupDialog dialog = new BottomPopupDialog(this, menuItems);
        //显示取消按钮
        dialog.showCancelBtn(true);
        dialog.show();
        dialog.setCancelable(true);

        dialog.setOnItemClickListener((v, position)->{
            dialog.dismiss();
            if (position == 0) {//选择相册
                //标记由头像页面发起
                NoticeSP.getInstance().setIsMinehead(true);
                selectImageFromLocal();
            } else if (position == 1) {//选择拍摄
                // The camera cannot be opened while this device is in a call; a toast explains
                // why.
                if (CallManager.getInstance().isCurrentDeviceCalling()) {
                    ToastUtil.showToast(com.garsavan.spap.R.string.scan_when_calling);
                    return;
                }
                //请求相机权限
                NoticeSP.getInstance().setIsMinehead(true);
                // The camera opens only when both camera and audio permissions are granted; a
                // denial does nothing.
                RxPermissionUtil.requestCameraAndAudioPermission(this)
                        .subscribe((granted) -> {
                            if (granted) {
                                selectImageFromCamera();
                            }
                        });
            } else if (position == 2) {//保存到本地
                saveToMobile();
            }
        });

        dialog.setOnDismissListener((v)->{
            dialog.dismiss();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes with RESULT_OK and the current head URL, bypassing the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
