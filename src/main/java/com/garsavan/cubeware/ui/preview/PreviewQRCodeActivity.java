/*
 * Shows a QR code image from a URL in a zoomable full-screen view and offers a bottom menu to
 * forward, save, decode or edit it. start() packs the URL and message sn into a "data" bundle, and
 * initView reads them back before launching DownLoadImageTask. The task fetches and decodes the
 * image off the main thread, then stores it in mQRCodeBitmap and attaches the long-press menu.
 * Save, decode and edit act only once that bitmap exists. Decoding tries QrCodeUtil first and
 * falls back to a ZXing QRCodeReader. Edit writes a JPEG and opens the image editor, whose result
 * onActivityResult either saves to the gallery or forwards.
 */
package com.garsavan.cubeware.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solvovo.ImageEditorActivity;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.miracle.view.imageeditor.bean.EditorSetup;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.common.listener.IdentifyQRCodeListener;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.qrcode.QrCodeUtil;
import com.garsavan.cubeware.utils.qrcode.RGBLuminanceSource;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PreviewQRCodeActivity extends CubeBaseActivity {

    /**
     * Tapping this view opens the action menu even before the download finishes; in that case only
     * forwarding does anything.
     */
    private ImageView imageView;

    /**
     * Set only in DownLoadImageTask.onPostExecute after a successful decode; it stays null if the
     * download or decode fails.
     */
    private Bitmap mQRCodeBitmap;

    private SubsamplingScaleImageView mQRCodeIv;
    private String mQRCodeUrl;
    private long mMessageSn;

    /**
     * Request code linking the editor launched by imageEditor to the check in onActivityResult.
     */
    public static final int RECORD_REQUEST_EDITOR = 0x12f;

    /**
     * The arguments go in a nested bundle under the "data" extra, and getArguments unwraps it with
     * the same keys; NEW_TASK lets a non-Activity context start this screen.
     */
    public static void start(Context context, String url, long messageSn) {
        Intent intent = new Intent(context, PreviewQRCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("qr_code_url", url);
        bundle.putLong("message_sn", messageSn);
        intent.putExtra("data", bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_qrcode;
    }

    private void getArguments() {
        // Precondition: the activity was launched through start(), since a missing "data" bundle
        // makes the next line throw NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("data");
        mQRCodeUrl = bundle.getString("qr_code_url");
        mMessageSn = bundle.getLong("message_sn");
        LogUtil.i("二维码url：" + mQRCodeUrl + "，消息sn：" + mMessageSn);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        // A single tap closes the preview; the long-press menu on this view is attached later,
        // once the bitmap is shown.
        mQRCodeIv.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before the task below so that mQRCodeUrl is already set when it is passed in.
        getArguments();

        mQRCodeIv = (SubsamplingScaleImageView) findViewById(R.id.qr_code_iv);
        imageView = (ImageView)findViewById(R.id.dot_imageview);
        new DownLoadImageTask(this).execute(mQRCodeUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avoids showing a dialog on an activity that is already torn down.
                if (!isDestroyed()){
                    showBottomPopMenu();
                }
            }
        });

    }

    /**
     * 弹出底部选择框(发送给朋友、保存到相册、识别二维码、编辑)
     */
    private void showBottomPopMenu() {
        List<String> itemList = new ArrayList<>();
        itemList.add(mContext.getString(R.string.send_));
        itemList.add("保存到手机");
        itemList.add(mContext.getString(R.string.identify_qr_code));
        itemList.add(mContext.getString(R.string.edit));

        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(mContext, itemList);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        // Positions follow the order the items were added: 0 forward, 1 save, 2 identify, 3 edit.
        bottomPopupDialog.setOnItemClickListener((view, position) -> {
            bottomPopupDialog.dismiss();

            if (position == 0) {
                //发送给朋友
                ForwardActivity.start(mContext, mMessageSn);
                overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
            } else if (position == 1){
                //保存到手机
                if (mQRCodeBitmap != null){
                    // The toast appears only when a bitmap existed; with none, the tap does
                    // nothing.
                    String imgPath = CubeUI.getInstance().getAppResourcePath() + "/image/qrcode";
                    ImageUtil.saveImageToGallery(mContext, mQRCodeBitmap, imgPath);
                    ToastUtil.showToast(mContext, "已保存至手机本地相册中");
                }
            }else if(position == 2 && mQRCodeBitmap != null){
                //识别二维码
                String resultStr = QrCodeUtil.scanningImageForBitmap(mQRCodeBitmap);
                // An empty result from the helper is not final: the else branch retries with ZXing
                // directly.
                if (!TextUtils.isEmpty(resultStr)){
                    // The decoded text goes to the listener registered on CubeUI; if none is
                    // registered, a successful decode is silently dropped.
                    IdentifyQRCodeListener identifyQRCodeListener = CubeUI.getInstance().getIdentifyQRCodeListener();
                    if (identifyQRCodeListener != null){
                        //处理二维码
                        identifyQRCodeListener.identifySucceed(this, resultStr);
                    }
                }else {
                    // The second attempt runs QRCodeReader over the same bitmap with a UTF-8 hint,
                    // and HybridBinarizer turns the luminance values into the black and white grid
                    // the reader expects.
                    Hashtable<DecodeHintType, String> hints = new Hashtable<>();
                    hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

                    RGBLuminanceSource source = new RGBLuminanceSource(mQRCodeBitmap);

                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    QRCodeReader reader = new QRCodeReader();
                    try {
                        // decode throws when no code is found or the checksum or format checks
                        // fail; those cases and an empty text all end in the same failure toast.
                        Result result = reader.decode(binaryBitmap, hints);
                        if (!TextUtils.isEmpty(result.getText())){
                            IdentifyQRCodeListener identifyQRCodeListener = CubeUI.getInstance().getIdentifyQRCodeListener();
                            if (identifyQRCodeListener != null){
                                //处理二维码
                                identifyQRCodeListener.identifySucceed(this, result.getText());
                            }
                        }else {
                            ToastUtil.showToast(this, "二维码识别失败");
                        }

                    } catch (NotFoundException | ChecksumException | FormatException e) {
                        ToastUtil.showToast(this, "二维码识别失败");
                        e.printStackTrace();
                    }
                }
            } else if (position == 3){
                //编辑
                if (mQRCodeBitmap != null){
                    // Writes the bitmap to a file and opens the editor; the edited result comes
                    // back through onActivityResult.
                    imageEditor(this);
                }
            }
        });
        bottomPopupDialog.setOnDismissListener(dialogInterface -> {
            dialogInterface.dismiss();
        });
    }
    @Override
    public void onBackPressed() {
        // Finishes directly without delegating to the superclass's back handling.
        finish();
    }

    private void imageEditor(Activity activity) {

        try {
            // The file name is "qrcode" plus the current time in milliseconds, with no extension,
            // so each edit writes a new file.
            String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/spap/.thumb/" +
                    "qrcode" + DateUtil.getCurrentTimeMillis();
            File file = new File(path);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 keeps JPEG loss minimal; the stream is flushed and closed before the
            // editor reads the file.
            mQRCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // EditorSetup gets the file name joined to the folder FileUtil returns for spap/.thumb
            // in two places, and the path written above in one.
            String filePath = FileUtil.getFilePath(PreviewQRCodeActivity.this, "spap" + File.separator + ".thumb");
            EditorSetup setup = new EditorSetup(filePath + File.separator + file.getName(),
                    path,
                    filePath + File.separator + file.getName(),
                    true,
                    0);

            Intent intent = ImageEditorActivity.Companion.intent(PreviewQRCodeActivity.this, setup);
            // Started for a result so the outcome returns to onActivityResult under
            // RECORD_REQUEST_EDITOR.
            activity.startActivityForResult(intent, RECORD_REQUEST_EDITOR);
        } catch (IOException e) {
            // A failure creating or writing the file is only logged, and the editor is not opened.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_REQUEST_EDITOR) {
            if (data != null) {

                //这是确保返回的编辑图片结果无误
                EditorResult editorResult = (EditorResult) data.getSerializableExtra("-1");
                // The result is read from the "-1" extra; a missing result or a false edit status
                // ends the handling with no action.
                if (editorResult == null || !editorResult.getEditStatus()) {
                    return;
                }
                String tempPath = editorResult.getEditor2SavedPath();
                if (!TextUtils.isEmpty(tempPath)) {
                    // isSave chooses between copying the edited file into the gallery at quality
                    // 80 under a timestamped name and forwarding it; an empty saved path skips
                    // both.
                    if (editorResult.isSave()) {
                        //手动保存到相册
                        String toImagePath = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                        ImageUtil.saveFileToGallery(this, tempPath, toImagePath, 80);
                        ToastUtil.showToast(this, "保存成功");
                    } else {
                        //转发图片
                        ForwardActivity.start(mContext, tempPath, 5);
                        ((Activity)mContext).overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
                    }
                }

            }
        }
    }


    /**
     * Downloads the image through Glide to a local file and then decodes it with BitmapFactory; it
     * is started once from initView.
     */
    private class DownLoadImageTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * The context Glide is bound to; initView passes the activity itself.
         */
        private Context mContext;

        public DownLoadImageTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            LogUtil.i("doInBackground()");
            String url = strings[0];
            Bitmap bitmap = null;

            try {
                // Integer.MIN_VALUE is Glide's original-size marker, and get() blocks until the
                // file is cached, which is allowed only because this runs on the background
                // thread.
                String filePath = Glide.with(mContext).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get().getAbsolutePath();
                Hashtable<DecodeHintType, String> hints = new Hashtable<>();
                hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inJustDecodeBounds = false;
                // sample size from the image height, at least 1
                int height = (int) (options.outHeight / (float) 200);
                if (height <= 0)
                    height = 1;
                options.inSampleSize = height;
                bitmap = BitmapFactory.decodeFile(filePath, options);

            } catch (Exception e) {
                // Any failure, including a null URL, leaves bitmap null, so onPostExecute shows
                // nothing and never attaches the long-press menu.
                e.printStackTrace();
            }

            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            LogUtil.i("onPostExecute()");
            if (bitmap != null) {
                // Runs on the main thread, the same thread the menu handlers read this field on.
                mQRCodeBitmap = bitmap;
                mQRCodeIv.setImage(ImageSource.bitmap(bitmap));
                mQRCodeIv.setOnLongClickListener(v -> {
                    if (!isDestroyed()){
                        showBottomPopMenu();
                    }
                    // Returning true consumes the long press, so the click listener does not
                    // also fire on release.
                    return true;
                });
            }

        }
    }
}
