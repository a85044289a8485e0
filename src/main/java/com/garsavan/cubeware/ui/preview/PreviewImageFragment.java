/*
 * Full-screen viewer for one chat image message, built on a base preview fragment whose
 * first-visible callback triggers loading. loadData resolves a local file path from either a
 * serialized FileMessage argument or a database query by serial number; when no file is on disk
 * yet, it registers an ImageDownloadListener and starts a download whose completion calls
 * loadImage. loadImage sends GIFs to a plain ImageView and other images to a subsampling zoom
 * view, hiding the progress wheel once content shows. Long-press or the dot button scans the image
 * for a QR code and opens a bottom menu to forward, save, edit or act on the code. A recall
 * listener registered for the view's lifetime closes the viewer when the shown message is
 * recalled.
 */
package com.garsavan.cubeware.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solvovo.ImageEditorActivity;
import com.miracle.view.imageeditor.bean.EditorSetup;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.listener.IdentifyQRCodeListener;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.qrcode.QRHelper;
import com.garsavan.cubeware.utils.qrcode.QrCodeUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;

import cube.service.CubeEngine;
import cube.service.message.FileMessage;
import cube.service.message.ImageMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载大图浏览器
 */

public class PreviewImageFragment extends PreviewBaseFragment implements RecalledListener {

    private static final String TAG = "PreviewImageFragment";

    /**
     * Serial number from the arguments; it stays 0 when the fragment was built from a
     * MessageEntity, since getLong falls back to 0 when the key is absent.
     */
    private long mMessageSn;

    private SubsamplingScaleImageView mPhotoView;
    private ProgressWheel mProgressBar;
    /**
     * Path that the QR scans decode; set only in the database-query path of loadData.
     */
    private String mImagePath;

    private Context mContext;
    /**
     * Local image file that gates the send, save and edit menu items; set from a queried message's
     * path or from a finished download.
     */
    private File mImageMessage;
    /**
     * Last path passed to loadImage, used as the editor's source image.
     */
    private String mPath;
    private ImageView gifView;
    private ImageButton imageView;

    /**
     * Message passed in by the second factory; null when the serial-number factory was used.
     */
    private MessageEntity cubeMessage;


    /**
     * Factory that only stores a serial number, so loadData must query the message store for the
     * file path.
     */
    public static PreviewImageFragment newInstance(long messageSn) {
        PreviewImageFragment previewFragment = new PreviewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("message_sn", messageSn);
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    /**
     * Factory that stores a serializable message, letting loadData skip the database query when it
     * is a FileMessage.
     */
    public static PreviewImageFragment newInstance(MessageEntity cubeMessage) {
        PreviewImageFragment previewFragment = new PreviewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", cubeMessage);
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so dialogs, strings and activity casts in the menu can use the host context.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read whatever the factory was, so one of the two fields gets its default
        // (0 or null).
        mMessageSn = getArguments().getLong("message_sn");
        cubeMessage = (MessageEntity) getArguments().getSerializable("message");
        Log.d(TAG, "onCreate message SN:" + mMessageSn);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and removed in onDestroyView, so recall events arrive only while the
        // view exists.
        MessageHandle.getInstance().addRecalledListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_preview;
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading waits until the page is first shown, so pages that are never swiped to never
        // download.
        loadData();
    }

    @Override
    protected void initView(View view) {
        mProgressBar = (ProgressWheel) view.findViewById(R.id.progress_bar);
        // The wheel stays visible until dismissProgressBar runs; onRecall uses its GONE state to
        // mean the image is on screen.
        mProgressBar.setVisibility(View.VISIBLE);
        mPhotoView = (SubsamplingScaleImageView) view.findViewById(R.id.photoView);
        gifView = view.findViewById(R.id.gifView);
        imageView = view.findViewById(R.id.dot_imageview);

        // A tap on the zoom view closes the hosting activity.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // The QR decoders are tried in turn and each later one runs only when the earlier result
        // is empty, so res is the first non-empty result or empty; that decides whether the
        // identify item appears.
        mPhotoView.setOnLongClickListener(v -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
                String result = QRHelper.getReult(bitmap);
                String result1 = TextUtils.isEmpty(result) ? QrCodeUtil.scanningImageForPath(mImagePath) : result;
                String res = TextUtils.isEmpty(result1) ? QrCodeUtil.scanningImageForPath2(mImagePath) : result1;
                showItemPop(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns false, so the long-click is not marked as consumed, unlike the GIF view's
            // handler below.
            return false;
        });
        gifView.setOnLongClickListener(v -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
                String result = QRHelper.getReult(bitmap);
                String result1 = TextUtils.isEmpty(result) ? QrCodeUtil.scanningImageForPath(mImagePath) : result;
                String res = TextUtils.isEmpty(result1) ? QrCodeUtil.scanningImageForPath2(mImagePath) : result1;
                showItemPop(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });

        // Unlike the zoom view's tap handler, this does not null-check getActivity().
        gifView.setOnClickListener(v -> getActivity().finish());
        // The dot button skips QRHelper and runs only the two path-based scanners.
        imageView.setOnClickListener(v -> {
            try {
                String result = QrCodeUtil.scanningImageForPath(mImagePath);
                String res = TextUtils.isEmpty(result) ? QrCodeUtil.scanningImageForPath2(mImagePath) : result;
                showItemPop(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void loadData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Any argument that is not a FileMessage, including null, falls back to a lookup by
        // mMessageSn on an IO thread with results delivered on the main thread.
        if (cubeMessage == null || !(cubeMessage instanceof FileMessage)) {
            MessageManager.getInstance().queryMessage(mMessageSn)
                    .compose(RxSchedulers.io_main())
                    .subscribe(new CubeSubscriber<CubeMessage>() {
                        @Override
                        protected void _onNext(CubeMessage message) {
                            // Messages that are missing or not of image type are ignored, leaving
                            // the progress wheel spinning.
                            if (message != null && message.getMessageType().equals(CubeMessageType.Image.getType())) {
                                if (!TextUtils.isEmpty(message.getFilePath())) {
                                    mImagePath = message.getFilePath();
                                    Log.d(TAG, "loadData file path is not null" + message.getFilePath());
                                    mImageMessage = new File(message.getFilePath());
                                    loadImage(message.getFilePath());
                                } else {
                                    Log.d(TAG, "loadData file path is null, go accept sn=" + message.getMessageSN());
                                    // The listener is keyed by serial number and TAG, and its
                                    // completion callback loads the image once the file exists.
                                    MessageHandle.getInstance().addDownloadListener(message.getMessageSN(), TAG, new ImageDownloadListener(message));
                                    MessageManager.downloadMessage(message.getMessageSN());
                                }
                            }
                        }

                        @Override
                        protected void _onError(String message, int errorCode) {
                            // On query failure the wheel is hidden and a load-failure toast is
                            // shown.
                            mProgressBar.setVisibility(View.GONE);
                            ToastUtil.showToast("图片加载失败");
                        }
                    });
        } else {
            FileMessage file = (FileMessage) cubeMessage;
            File dlFile = file.getFile();
            // A FileMessage whose file is already on disk loads at once; here mImagePath and
            // mImageMessage stay unset, so QR scanning and the file-gated menu items have no file.
            if (dlFile != null && dlFile.exists()) {
                loadImage(dlFile.getAbsolutePath());
            } else {
                // Converted only to get the serial number the download listener is keyed on.
                CubeMessage message = MessageManager.getInstance().convertTo(cubeMessage, false);
                MessageHandle.getInstance().addDownloadListener(message.getMessageSN(), TAG, new ImageDownloadListener(message));
                // Accepting the message starts its file download, reported through the listener
                // registered just above.
                CubeEngine.getInstance().getMessageService().acceptMessage(cubeMessage, null);
            }
        }
    }


    /**
     * 图片加载展示
     *
     * @param imagePath
     */
    private void loadImage(String imagePath) {
        try {
            gifView.setVisibility(View.VISIBLE);
            mPath = imagePath;
            File file = new File(imagePath);
            // GIF detection uses only the lowercase extension, so "IMG.GIF" also counts as a GIF.
            if (imagePath.toLowerCase().endsWith(".gif")) {
                if (file.exists()) {
                    // Local GIFs go through the shared Glide helper and the wheel is hidden at
                    // once, without waiting for decode.
                    GlideUtil.loadImage(file, mContext, gifView, 0);
                    dismissProgressBar();
                } else {
                    // A path with no file behind it is passed to Glide as a model string, such as
                    // a remote URL.
                    Glide.with(getActivity())
                            .load(imagePath)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                                    // Returning false lets Glide go on with its default failure
                                    // handling; the wheel stays visible.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                                    dismissProgressBar();
                                    return false;
                                }
                            })
                            .into(gifView);
                }
            } else {
                // Non-GIF images use the zoom view, so the GIF view is hidden to leave it on top.
                gifView.setVisibility(View.GONE);
                // The subsampling view decodes tiles from the file URI, so large images can be
                // zoomed without one full-size bitmap.
                if (file.exists()) {
                    //加载本地图片的时候高清大图
                    mPhotoView.setImage(ImageSource.uri(Uri.fromFile(file)));
                    dismissProgressBar();
                } else {
                    //加载网络原图的时候高清大图
                    Glide.with(getActivity())
                            .load(imagePath)
                            .downloadOnly(new SimpleTarget<File>() {
                                // While the download runs, the zoom view shows the failure
                                // drawable as a placeholder.
                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    mPhotoView.setImage(ImageSource.resource(R.drawable.default_img_failed));
                                }

                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // Glide's downloaded cache file is shown at full resolution
                                    // and only then is the wheel hidden.
                                    mPhotoView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                                    dismissProgressBar();
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // On failure the wheel stays up and the failure drawable
                                    // remains.
                                    e.printStackTrace();
                                    mPhotoView.setImage(ImageSource.resource(R.drawable.default_img_failed));
                                }

                            });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressBar() {
        // The check makes repeated calls harmless, since loadImage and Glide callbacks may each
        // call it.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    private void showItemPop(String res) {
        List<String> items = new ArrayList<>();
        items.add(mContext.getString(R.string.send_));
        items.add(mContext.getString(R.string.save_image));
        // Editing is offered only for an existing local file that is not a GIF.
        if (mImageMessage != null && mImageMessage.exists() && !mImageMessage.getName().toLowerCase().endsWith(".gif")) {
            items.add("编辑");
        }
        // The identify item is added only when one of the scanners returned text.
        if (!TextUtils.isEmpty(res)) {
            // 二维码
            items.add(mContext.getString(R.string.identify_qr_code));
        }
        // Items are added in the order send, save, edit, identify, and the click handler below
        // picks branches by fixed positions 0 to 3.
        BottomPopupDialog itemPopupDialog = new BottomPopupDialog(mContext, items);
        itemPopupDialog.showCancelBtn(true);
        itemPopupDialog.show();
        itemPopupDialog.setCancelable(true);

        // Position 0 forwards by mMessageSn, position 1 saves to the gallery, position 2 opens the
        // editor and position 3 hands the decoded QR text to the app-level listener.
        itemPopupDialog.setOnItemClickListener((view, position) -> {
            if (position == 0) {
                // Forwarding is skipped silently when there is no local file.
                if (mImageMessage == null || !mImageMessage.exists()) {
                    return;
                }
                ForwardActivity.start(mContext, mMessageSn);
                ((Activity) mContext).overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
            } else if (position == 1) {
                if (mImageMessage != null && mImageMessage.exists()) {
                    ImageUtil.saveImageToGallery(getContext(), mImageMessage);
                    ToastUtil.showToast(getContext(), Toast.LENGTH_SHORT, getString(R.string.save_to_photo));
                }
                // Only the save branch dismisses the dialog itself.
                itemPopupDialog.dismiss();
            } else if (position == 2) {
                if (mPath != null) {
                    File file = new File(mPath);
                    // The edited copy goes into a ".thumb" folder from FileUtil under the original
                    // file name, and that path is passed as both the first and third editor
                    // arguments.
                    String path = FileUtil.getFilePath(mContext, "spap" + File.separator + ".thumb");
                    // 图片编辑跳转
                    EditorSetup editorSetup = new EditorSetup(path + File.separator + file.getName(),
                            mPath, path + File.separator + file.getName(), true, 1);
                    // The editor is started from the host activity with request code 302, so its
                    // result goes to the activity, not this fragment.
                    Intent i = ImageEditorActivity.Companion.intent(mContext, editorSetup);
                    ((Activity) mContext).startActivityForResult(i, 302);
                } else {
                    ToastUtil.showToast(getContext(), "图片地址不存在请稍后重试");
                }
            } else {
                try {
                    // 识别二维码
                    if (position == 3 && !TextUtils.isEmpty(res)) {
                        // The QR text is recoded before delivery; nothing happens when no listener
                        // is registered.
                        IdentifyQRCodeListener identifyQRCodeListener = CubeUI.getInstance().getIdentifyQRCodeListener();
                        if (identifyQRCodeListener != null) {
                            identifyQRCodeListener.identifySucceed(getActivity(), QrCodeUtil.recode(res));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Dismiss is called again on the dialog handed to the dismiss callback when it is not
        // null.
        itemPopupDialog.setOnDismissListener(dialog -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Modal notice that the message was recalled; confirming closes the hosting activity.
     */
    private void isShow() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.recalled)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .show();
    }


    @Override
    public void onRecall(MessageEntity cubeMessage) {
        // Reacts only after the image is displayed (wheel hidden) and only for a matching serial
        // number.
        if (mProgressBar.getVisibility() == View.GONE && cubeMessage.getSerialNumber() == mMessageSn) {
            isShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView so the handle stops calling a destroyed
        // view.
        MessageHandle.getInstance().removeRecalledListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the file reference and recycling the zoom view frees its decoded tiles.
        mImageMessage = null;
        if (mPhotoView != null) {
            mPhotoView.recycle();
        }

        releaseImageViewResouce(gifView);
    }

    public void releaseImageViewResouce(ImageView imageView) {
        //释放gif 占用的资源
        if (imageView == null) return;
        // Only BitmapDrawable content is recycled, and only when its bitmap is not already
        // recycled; other drawable types are left alone.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // Asks the runtime for a collection after the bitmap is released.
        System.gc();
    }

    /**
     * Download callback bound to one message; only completion is acted on and the start, progress,
     * pause and failure events are ignored.
     */
    private class ImageDownloadListener implements FileMessageDownloadListener {
        private CubeMessage mMessage;

        public ImageDownloadListener(CubeMessage message) {
            mMessage = message;
        }

        @Override
        public void onDownloadStart(FileMessage file) {

        }

        @Override
        public void onDownloading(FileMessage file, long progress, long total) {

        }

        @Override
        public void onDownloadPause(FileMessage file) {

        }

        @Override
        public void onDownloadCompleted(FileMessage file) {
            // Completions for non-image messages or for files missing on disk are ignored;
            // otherwise the file becomes the menu's file and is shown.
            if (file instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) file;
                File dlFile = imageMessage.getFile();
                if (dlFile != null && dlFile.exists()) {
                    mImageMessage = dlFile;
                    loadImage(dlFile.getAbsolutePath());
                }
            }
        }

        @Override
        public void onDownloadFailed(FileMessage file) {

        }
    }

}
