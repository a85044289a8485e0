/*
 * Shows one image full screen from the path or URL passed as the "imageUrl" argument. It loads the
 * image with Glide in one of two ways: GIFs play in gifView, and other images are first downloaded
 * to a file and then shown in the zoomable SubsamplingScaleImageView. Long pressing the GIF view
 * decodes any QR code in the image and opens a bottom menu for sending, saving, editing and QR
 * recognition. The fragment is registered as a recall listener while its view exists. A download
 * listener can later swap in a local file, which enables the save and edit entries.
 */
package com.garsavan.spap.ui.find.applet.preview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.ToastUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solvovo.ImageEditorActivity;
import com.miracle.view.imageeditor.bean.EditorSetup;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.listener.IdentifyQRCodeListener;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.ui.preview.PreviewBaseFragment;
import com.garsavan.cubeware.ui.preview.RecalledListener;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.qrcode.QRHelper;
import com.garsavan.cubeware.utils.qrcode.QrCodeUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;

import cube.service.message.FileMessage;
import cube.service.message.ImageMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览
 */
public class PreviewImageFragment extends PreviewBaseFragment implements RecalledListener {
    private static final String TAG = "PreviewImageFragment";
    private SubsamplingScaleImageView mPhotoView;
    private ImageView gifView;
    private ProgressWheel mProgressBar;
    /**
     * Path last handed to loadImage; the edit entry opens the editor on it.
     */
    private String mPath;
    /**
     * Host context captured in onAttach. The menu strings, the popup and the editor intent all use
     * it, and the edit entry casts it to Activity.
     */
    private Context mContext;
    /**
     * Local image file, set only when a download completes; save and edit need it to be non-null
     * and to exist on disk.
     */
    private File mImageMessage;
    private ImageButton imageView;
    /**
     * The "imageUrl" argument read in onCreate; initData loads it.
     */
    private String mLoadImagePath;
    /**
     * Path the QR decoders read on long press; loadImage keeps it equal to mPath.
     */
    private String mImagePath;

    /**
     * Stores the url in the argument bundle under "imageUrl" so it survives fragment re-creation;
     * onCreate reads it back with the same key.
     */
    public static PreviewImageFragment newInstance(String url) {
        PreviewImageFragment fragment = new PreviewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments() returns null.
        mLoadImagePath = getArguments().getString("imageUrl");
        Log.d(TAG, "onCreate message SN:" + mLoadImagePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with removeRecalledListener in onDestroyView, so each created view registers once
        // and unregisters when the view goes away.
        MessageHandle.getInstance().addRecalledListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onFirstUserVisible() {
        loadData();
    }

    @Override
    protected void initView(View view) {
        mProgressBar = view.findViewById(R.id.progress_bar);
        // The wheel stays visible until an image resource is ready, because dismissProgressBar is
        // called only from the success callbacks in loadImage.
        mProgressBar.setVisibility(View.VISIBLE);
        mPhotoView = view.findViewById(R.id.photoView);
        gifView = view.findViewById(R.id.gifView);
        imageView = view.findViewById(R.id.dot_imageview);
        imageView.setVisibility(View.GONE);
        // A tap on the still image closes the host activity; the null check covers a tap that
        // arrives after the fragment has been detached.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Returning false leaves the long press unconsumed, so the still image offers no QR menu;
        // only gifView has one.
        mPhotoView.setOnLongClickListener(v -> false);

        // Long press tries three QR decoders in turn on the file at mImagePath. The first
        // non-empty result wins. The popup is shown even with no result; it then simply has no QR
        // entry. Returning true consumes the long press, so the click does not also fire on release.
        gifView.setOnLongClickListener(v -> {
            try {
                String reult = QRHelper.getReult(BitmapFactory.decodeFile(mImagePath));
                if (TextUtils.isEmpty(reult)) {
                    reult = QrCodeUtil.scanningImageForPath(mImagePath);
                }
                if (TextUtils.isEmpty(reult)) {
                    reult = QrCodeUtil.scanningImageForPath2(mImagePath);
                }
                showItemPop(reult);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        });
        gifView.setOnClickListener(v -> getActivity().finish());
        imageView.setOnClickListener(v -> {
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load from the argument path; loadData, called on first visibility, only
        // re-shows the progress wheel.
        loadImage(mLoadImagePath);
    }

    private void loadData() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the display route from the extension, compared in lowercase, so "a.GIF" and "a.gif"
     * both take the GIF branch. mPath and mImagePath are set first, so menu actions and QR
     * decoding target the new image even before it finishes loading. Any exception, including the
     * NullPointerException from a null path, is only logged and leaves the progress wheel shown.
     */
    private void loadImage(String path) {
        try {
            // gifView is made visible first so a GIF has a visible target; the else branch hides
            // it again.
            gifView.setVisibility(View.VISIBLE);
            mPath = path;
            mImagePath = path;
            new File(path);
            if (path.toLowerCase().endsWith(".gif")) {
                Glide.with(getActivity()).load(path).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself; the progress wheel
                        // is not dismissed in this case.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        dismissProgressBar();
                        // Returning false lets Glide still put the drawable into gifView after the
                        // wheel is hidden.
                        return false;
                    }
                }).into(gifView);
            } else {
                // With gifView gone, its tap and long-press handlers cannot be reached for still
                // images.
                gifView.setVisibility(View.GONE);
                // downloadOnly fetches the original bytes into Glide's disk cache and hands back
                // the File, which SubsamplingScaleImageView decodes in tiles instead of as one
                // full bitmap.
                Glide.with(getActivity()).load(path)
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                // Until the file arrives, the view shows the default_img_failed
                                // drawable as its placeholder.
                                mPhotoView.setImage(ImageSource.resource(R.drawable.default_img_failed));
                            }

                            @Override
                            public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                                // The cached file is wrapped as a file Uri so the view reads it
                                // straight from disk.
                                mPhotoView.setImage(ImageSource.uri(Uri.fromFile(file)));
                                dismissProgressBar();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                e.printStackTrace();
                                // On failure the same default drawable stays shown and the wheel
                                // is left visible.
                                mPhotoView.setImage(ImageSource.resource(R.drawable.default_img_failed));
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressBar() {
        // The visibility check makes repeated calls harmless.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Entries are added in a fixed order: send, save, then edit only for an existing non-GIF
     * downloaded file, then QR only for a non-empty result. Indexes therefore shift with the
     * optional entries. With no downloaded file and a decoded QR text, the list has three items
     * and QR sits at index 2; the edit check below fails because "编辑" is absent, so index 2 falls
     * through to the last branch. With both optional entries, the list has four items, with edit
     * at 2 and QR at 3.
     */
    private void showItemPop(String result) {
        final List<String> data = new ArrayList<>();
        data.add(mContext.getString(R.string.send_));
        data.add(mContext.getString(R.string.save_image));
        // The name is compared in lowercase, so a downloaded ".GIF" file also gets no edit entry.
        if (mImageMessage != null && mImageMessage.exists() && !mImageMessage.getName().toLowerCase().endsWith(".gif")) {
            data.add("编辑");
        }
        if (!TextUtils.isEmpty(result)) {
            data.add(mContext.getString(R.string.identify_qr_code));
        }
        BottomPopupDialog dialog = new BottomPopupDialog(mContext, data);
        dialog.showCancelBtn(true);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setOnItemClickListener((itemView, position) -> {
            if (position == 0) {
                //转发
                if (mImageMessage != null && mImageMessage.exists()) {
                }
            } else if (position == 1) {
                //保存
                if (mImageMessage != null && mImageMessage.exists()) {

                    // Save acts only when the downloaded file exists; otherwise nothing is saved
                    // and no toast appears, though the dialog still closes.
                    ImageUtil.saveImageToGallery(getContext(), mImageMessage);
                    ToastUtil.showToast(getContext(), 0, getString(R.string.save_to_photo));
                }
                dialog.dismiss();
            } else if (position == 2 && data.contains("编辑")) {
                if (mPath != null) {
                    File file = new File(mPath);

                    // path_ is a "spap/.thumb" folder resolved by FileUtil. The first and third
                    // EditorSetup arguments both point to a file in it with the source file's
                    // name, so the same image always maps to the same file there.
                    String path_ = FileUtil.getFilePath(mContext, "spap" + File.separator + ".thumb");
                    EditorSetup setup = new EditorSetup(path_ + (File.separator+file.getName()),mPath,path_ + (File.separator+file.getName()), true, 0);
                    // The editor is started on the host activity with request code 302, so its
                    // result goes to the activity's onActivityResult, not to this fragment.
                    Intent intent = ImageEditorActivity.Companion.intent(mContext, setup);

                    ((Activity) mContext).startActivityForResult(intent, 302);
                } else {
                    // mPath is null only when loadImage was never called or was called with a null
                    // path.
                    ToastUtil.showToast(getContext(), "图片地址不存在请稍后重试");
                }
            } else {
                try {
                    // Acts only at the last index and only with a non-empty decode result. The result is
                    // re-encoded by QrCodeUtil.recode before it is handed on.
                    if (position == data.size() - 1 && !TextUtils.isEmpty(result)) {
                        // The listener is optional; with none registered, the QR text is decoded
                        // but nothing further happens.
                        IdentifyQRCodeListener qrCodeListener = CubeUI.getInstance().getIdentifyQRCodeListener();
                        if (qrCodeListener != null) {
                            qrCodeListener.identifySucceed(getActivity(), QrCodeUtil.recode(result));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void isShow() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.recalled).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        }).show();
    }

    @Override
    public void onRecall(MessageEntity messageEntity) {
        mProgressBar.getVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener added in onCreateView, so MessageHandle no longer calls into
        // this fragment after its view is gone.
        MessageHandle.getInstance().removeRecalledListener(this);
    }

    /**
     * Download callbacks for an image message; only completion acts, and the other stages are
     * ignored.
     */
    private class ImageDownloadListener implements FileMessageDownloadListener {
        private CubeMessage mMessage;

        public ImageDownloadListener(CubeMessage message) {
            mMessage = message;
        }

        @Override
        public void onDownloadStart(FileMessage fileMessage) {

        }

        @Override
        public void onDownloading(FileMessage fileMessage, long total, long current) {
        }

        @Override
        public void onDownloadCompleted(FileMessage fileMessage) {
            // Non-image file messages and completions without an existing file are ignored, which
            // keeps the current image and menu state.
            if (fileMessage instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) fileMessage;
                File file = imageMessage.getFile();
                if (file == null || !file.exists()) {
                    return;
                }
                // Set before reloading, so the save and edit entries become available for the
                // local copy; loadImage then points mPath and mImagePath at the same file.
                mImageMessage = file;
                loadImage(file.getAbsolutePath());
            }
        }

        @Override
        public void onDownloadFailed(FileMessage fileMessage) {

        }

        @Override
        public void onDownloadPause(FileMessage fileMessage) {

        }
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain progress_bar, photoView, gifView and dot_imageview, because
        // initView looks each one up and uses it at once.
        return R.layout.fragment_preview_image;
    }

}
