/*
 * Builds a bottom-anchored dialog for choosing mail attachments. init inflates the layout, loads
 * up to 20 of the newest JPEG and PNG images from MediaStore into a horizontal strip, and wires
 * the click handlers. Once any image is picked, the option row is swapped for a done button
 * showing the count. Done turns the picks into MailAttachmentViewModel items and hands them to
 * DialogCallBack. The photo, camera and file options also call the callback, then close the
 * dialog. Expected order is init, setDialogCallBack, then showDialog, and the callback must be set
 * before any option is clicked.
 */
package com.garsavan.spap.mail.widget.writeMailAttachmentDialog;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.data.model.viewmodel.MailAttachmentViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WriteMailAttachmentDialog implements View.OnClickListener {
    /**
     * Holds this object so the chained setup methods can return it.
     */
    private WriteMailAttachmentDialog mInstance = null;
    private Context mContext;
    private Dialog mDialog;
    private RecyclerView mRecyclerView;
    private WriteMailAttachmentAdapter mAdapter;
    private LinearLayout mLinearLayout, mPhotoLl, mCameraLl, mAttachmentLl;
    private TextView mPhotoAccomplishTv, mCancelTv;
    /**
     * 回调
     */
    private DialogCallBack mDialogCallBack;
    /**
     * 设置最多显示的图片数量
     */
    private final int MIX_IMAGE_NUMBER = 20;
    /**
     * 从本机读取并显示的图片
     */
    private List<ImageItem> mImageList = new ArrayList<>();

    public WriteMailAttachmentDialog() {
        mInstance = this;
    }

    /**
     * Must run before the other methods, since they use mDialog, the adapter and the views set
     * here. setBottomShow needs mDialog to exist, and initData needs mAdapter to exist.
     */
    public WriteMailAttachmentDialog init(Context context) {
        this.mContext = context;
        mDialog = new Dialog(context, R.style.CustomSuperDialogStyle);
        Window window = mDialog.getWindow();
        if (window != null) {
            // 0.4 dims the content behind the dialog to 40 percent.
            window.setDimAmount(0.4f);//设置窗口外部遮罩
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mail_wirte_attachment, null);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_mail_write_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new WriteMailAttachmentAdapter(R.layout.item_dialog_mail_write, mImageList, context);
        mRecyclerView.setAdapter(mAdapter);

        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.dialog_mail_write_ll);
        mPhotoLl = (LinearLayout) contentView.findViewById(R.id.dialog_mail_write_photo);
        mCameraLl = (LinearLayout) contentView.findViewById(R.id.dialog_mail_write_camera);
        mAttachmentLl = (LinearLayout) contentView.findViewById(R.id.dialog_mail_write_attachment);
        mPhotoAccomplishTv = (TextView) contentView.findViewById(R.id.dialog_mail_write_photo_tv);
        mCancelTv = (TextView) contentView.findViewById(R.id.dialog_mail_write_cancel);
        mDialog.setContentView(contentView);
        setBottomShow();
        initData();
        initListener();
        return mInstance;
    }

    private void initData() {
        ContentResolver contentResolver = mContext.getContentResolver();
        // Asks only for id, file path, width and height, keeps rows whose MIME type is one of the
        // two given, newest first by date added.
        Cursor mCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT},
                MediaStore.Images.Media.MIME_TYPE + "=? OR " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the list stays empty and the strip shows no images.
        if (mCursor == null) {
            return;
        }

        // Stops at the end of the cursor or at 20 items, e.g. 50 matching images give the newest
        // 20.
        while (mCursor.moveToNext() && mImageList.size() < MIX_IMAGE_NUMBER) {
            //获取图片的ID
            long imageID = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
            //获取图片的路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            int width = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            int height = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));

            ImageItem mImageBean = new ImageItem();
            mImageBean.uri = Uri.fromFile(new File(path));
            mImageBean.imageID = imageID;
            mImageBean.path = path;
            mImageBean.width = width;
            mImageBean.height = height;
            mImageList.add(mImageBean);
        }
        //关闭游标
        mCursor.close();
        // The adapter receives the same list object it was built with, now filled.
        mAdapter.setNewData(mImageList);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new WriteMailAttachmentAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int iamgeCount) {
                // With nothing selected, the done label is hidden and the option row comes back.
                if (iamgeCount == 0) {
                    mPhotoAccomplishTv.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // The count goes into the label, e.g. three picks show 完成(3).
                    mPhotoAccomplishTv.setText("完成(" + iamgeCount + ")");
                    mPhotoAccomplishTv.setVisibility(View.VISIBLE);
                    mLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        mPhotoLl.setOnClickListener(this);
        mCameraLl.setOnClickListener(this);
        mAttachmentLl.setOnClickListener(this);
        mPhotoAccomplishTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of photo, camera and file calls its callback method first and then closes the
        // dialog.
        switch (v.getId()) {
            case R.id.dialog_mail_write_photo:
                mDialogCallBack.onPhotoClickListener();
                dismissDialog();
                break;

            case R.id.dialog_mail_write_camera:
                mDialogCallBack.onCameraClickListener();
                dismissDialog();
                break;

            case R.id.dialog_mail_write_attachment:
                mDialogCallBack.onFileClickListener();
                dismissDialog();
                break;

            case R.id.dialog_mail_write_photo_tv:
                // One attachment per selected image, in pick order, with MIME type, file name and
                // on-disk size taken from the path. File.length gives 0 for a missing file. With
                // no picks the callback receives an empty list.
                List<MailAttachmentViewModel> listBeans = new ArrayList<>();
                List<ImageItem> imageList = mAdapter.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    MailAttachmentViewModel bean;
                    for (ImageItem item : imageList) {
                        String path = item.path;
                        bean = new MailAttachmentViewModel();
                        bean.mimeType = FileUtil.getMimeType(path);
                        bean.path = path;
                        bean.displayName = FileUtil.getFileNameFromPath(path);
                        bean.attachmentSize = new File(path).length();
                        listBeans.add(bean);
                    }
                }
                mDialogCallBack.onPhotoAccomplishClickListener(listBeans);
                dismissDialog();
                break;

            case R.id.dialog_mail_write_cancel:
                dismissDialog();
                break;
        }
    }

    /**
     * 设置底部显示
     */
    public void setBottomShow() {
        Window dialogWindow = mDialog.getWindow();
        // Anchors the dialog to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置窗口背景
        dialogWindow.setBackgroundDrawableResource(R.color.transparent_black);
        //设置窗口动画
        dialogWindow.setWindowAnimations(R.style.CustomSuperDialogAnimation);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        WindowManager windowManager = dialogWindow.getWindowManager();
        //设置宽度匹配屏幕
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(layoutParams);
    }

    public WriteMailAttachmentDialog setDialogCallBack(DialogCallBack callBack) {
        this.mDialogCallBack = callBack;
        return mInstance;
    }

    /**
     * 返回dialog是否正在显示
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 显示dialog
     */
    public WriteMailAttachmentDialog showDialog() {
        // Does nothing if the dialog is already showing, or if mDialog was nulled by
        // dismissDialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        return mInstance;
    }

    /**
     * 隐藏dialog
     */
    public void dismissDialog() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Once this runs, showDialog, isShowing and getDialog all see null, so init must run again
        // to show the dialog.
        mDialog = null;
    }

    /**
     * 返回dialog
     */
    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * Each option click in onClick calls exactly one of these methods.
     */
    public interface DialogCallBack {
        void onPhotoClickListener();

        void onCameraClickListener();

        void onFileClickListener();

        void onPhotoAccomplishClickListener(List<MailAttachmentViewModel> mImageBeans);
    }
}
