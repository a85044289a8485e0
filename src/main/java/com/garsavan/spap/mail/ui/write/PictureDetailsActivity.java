/*
 * Shows one local image full screen in a zoomable PhotoView, opened through either start helper,
 * which puts the file path and an optional message id into the Intent. initView shows the progress
 * bar and makes a tap on the photo close the screen with a fade. initData reads the extras, loads
 * the file with Glide and hides the progress bar once the image is ready. A long press opens a
 * bottom dialog only when an id was passed; picking its item moves the file into the public DCIM
 * folder, points the stored message at the new path and size, and asks the media scanner to index
 * the file.
 */
package com.garsavan.spap.mail.ui.write;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drasalia.utils.ToastUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModelImp;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.mail.repository.MailMessageRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureDetailsActivity extends BaseActivity {
    private PhotoView mImageView;
    private View mLoading;

    /**
     * Opens the viewer with only a path; with no "id" extra the long press never offers the save
     * dialog.
     */
    public static void start(Context context, String path){
        Intent intent = new Intent(context, PictureDetailsActivity.class);
        intent.putExtra("path",path);
        context.startActivity(intent);
    }

    /**
     * Passing an id enables the long-press save option; the same id selects which stored message
     * is updated after a successful move.
     */
    public static void start(Context context, String id,String path){
        Intent intent = new Intent(context, PictureDetailsActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * No presenter is used; all work is done inside this activity.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView() {
        super.initView();
        mLoading = findViewById(R.id.progressBar);
        // The progress bar is visible from the start and is hidden only in onResourceReady.
        mLoading.setVisibility(View.VISIBLE);
        mImageView = (PhotoView) findViewById(R.id.image);
        // Tapping the photo closes the viewer, and calling overridePendingTransition right after
        // finish replaces the default exit animation with a fade.
        mImageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float v, float v1) {
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }

        });
    }


    /**
     * Builds a bottom popup with one item at position 0 plus a cancel button; the anonymous
     * listener keeps path and id for use when the item is picked.
     */
    private void showOperateAttachmentDialog(String path,String id) {
        List<String> itemList = new ArrayList<>();
        itemList.add("保存到相册");
        BottomPopupDialog popupDialog = new BottomPopupDialog(mContext, itemList);
        popupDialog.showCancelBtn(true);
        popupDialog.show();
        popupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0){
                    //保存到相册
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    // The copy in DCIM keeps the source file name, and mkdirs creates the folder
                    // if it does not exist yet.
                    File f = new File(path);
                    String fileName = f.getName();
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    // On a name clash the current time in milliseconds is added in front, e.g.
                    // "a.jpg" becomes "<millis>_a.jpg", so an existing picture is not overwritten.
                    if (file.exists()) {
                        file = new File(dir, System.currentTimeMillis() + "_" + fileName);
                    }
                   // renameTo moves rather than copies, so the original path is gone afterwards;
                   // it returns false when the move cannot be done, for example across file
                   // systems, and then only the failure toast is shown.
                   if (f.renameTo(file)){
                       // The stored message is given the new absolute path and length so later
                       // lookups find the moved file, and the scan makes it visible to gallery
                       // apps.
                       MailMessageRepository.getInstance().updateToMailMessage(id,file.getAbsolutePath(), file.length());
                       MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null, null);
                       ToastUtil.showToast(mContext,"保存成功");
                   }else{
                       ToastUtil.showToast(mContext,"保存失败");
                   }

                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        final String path = getIntent().getStringExtra("path");
        // id is null when the one-argument start was used, which turns off the long-press dialog
        // below.
        final String id = getIntent().getStringExtra("id");
        CustomImageSizeModelImp model = new CustomImageSizeModelImp(path,"");
        // Both listener methods return false, so Glide keeps its default handling: it sets the
        // image on success and shows the error drawable on failure.
        Glide.with(mContext).load(new File(model.getFileUrl())).listener(new
                                                                                 RequestListener<File, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, File file, Target<GlideDrawable>target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, File file, Target<GlideDrawable>target, boolean b, boolean b1) {
                mLoading.setVisibility(View.GONE);
                return false;
            }
        })
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_default_img_failed)
                .into(mImageView);
        // When an id is present the dialog is shown and false is returned, leaving the event
        // unconsumed; without an id the press is consumed and nothing happens.
        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(id)) {
                    showOperateAttachmentDialog(path,id);
                    return false;
                }
                return true;
            }
        });

    }

}
