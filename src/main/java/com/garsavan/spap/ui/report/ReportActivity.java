/*
 * Builds a report screen where the user picks at most one of six reason labels, types a
 * description capped at 100 characters, and attaches up to six images from the camera or the
 * album. Each returned image is downscaled on a background thread into a new JPEG under the
 * configured image directory, and those paths collect in mBitmapAddress alongside the picker's
 * selected-image list, index for index. Pressing complete validates the input and asks the
 * presenter to upload the compressed files; only reportUploadSuccess then sends a group report
 * (report type 1) or a user report. On destroy the picker selection is cleared and the image
 * directory's entries are deleted.
 */
package com.garsavan.spap.ui.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.cubeware.manager.CallManager;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ImagePicker;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.widget.CropImageView;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyPhotos;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.engine.GlideEngine;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.widget.CustomLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ReportActivity extends BaseActivity<ReportPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener, ReportContract.View, ImagePickerAdapter.OnDeleteListener {
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Position value that onItemClick treats as the add tile, opening the camera/album chooser
     * instead of the preview screen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_FROM_CAMERA = 102;
    /**
     * Result for this code is only acted on when the result code is 1006 and data carries the
     * "deletes" list.
     */
    public static final int REQUEST_CODE_DELETE = 103;
    private static final int MAX_LENGTH_LIMIT = 100; //输入上限

    private RecyclerView mSelcetImageRv;
    private ImageView mBack;
    private TextView mComplete;
    /**
     * Index i here, in mBooleanList and in mReportReasonList all address the same reason, so the
     * three lists must keep the same order and length.
     */
    private List<TextView> mTvList = new ArrayList<>(); //文本集合
    private TextView mTvSaoRao;
    private TextView mTvSeqing;
    private TextView mTvWeiFa;
    private TextView mTvYaoYan;
    private TextView mTvQiZha;
    private TextView mTvMaoChong;
    private TextView mPhotoNumberTv;
    private EditText mInputTextCet;
    private TextView mInputTextTv;
    private ImagePickerAdapter mAdapter;
    private ImagePicker mImagePicker;
    /**
     * Rebuilt from scratch on every album result; it holds only the items of the latest pick.
     */
    private ArrayList<ImageItem> mImages;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Initial list handed to the adapter; showChoices subtracts its size from mMaxImgCount to get
     * the picker's remaining limit.
     */
    private ArrayList<ImageItem> mSelectedImages = new ArrayList<>();
    /**
     * Filled with six false values in initData; the click handler keeps at most one entry true.
     */
    private List<Boolean> mBooleanList = new ArrayList<>(); //按钮状态集合
    private List<String> mReportReasonList = new ArrayList<>(); //举报内容
    /**
     * URLs of the uploaded images, set by reportUploadSuccess and passed to both report calls.
     */
    private List<String> mUrlList;
    private String mGroupId;
    /**
     * JSON array text of the chosen reason strings, built in onClick and sent as objCategory.
     */
    private String mComplaintTypes; //举报类型
    /**
     * A value of 1 sends a group report; any other value, including the default 0, sends a user
     * report with this value as objType.
     */
    private int mReportType;
    private long mUserId;
    private String mSource;
    private String mDetails;
    /**
     * Target of the camera capture, set before launching the camera and checked for existence when
     * the result returns.
     */
    File mCameraFile;
    /**
     * Paths of the compressed JPEGs, in the same order as the picker's selected images; deletions
     * remove by the same index, and this list is what gets uploaded.
     */
    private List<String> mBitmapAddress = new ArrayList<>();
    /**
     * Source paths from the most recent result only; cleared at the start of each onActivityResult
     * and read by compressImage.
     */
    private List<String> mBackBitmapAddress = new ArrayList<>();
    private Handler mHandler = new Handler();
    private ReportDetailsModel mData;
    private int mMaxImgCount = 6;

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report;
    }

    /**
     * Packs the arguments into a Bundle stored under "data"; getArguments reads back the same
     * keys, so both must change together.
     */
    public static void start(Context context, long id, String groupId, int type, String source, ReportDetailsModel data) {
        Intent intent = new Intent(context, ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", id);
        bundle.putString("group_id", groupId);
        bundle.putString("source", source);
        bundle.putInt("report_type", type);
        bundle.putSerializable("model", data);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Expects the Bundle that start puts under "data"; missing numeric keys fall back to 0, which
     * routes the report down the user path.
     */
    private void getArguments() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        mReportType = bundle.getInt("report_type", 0);
        mUserId = bundle.getLong("user_id", 0);
        mGroupId = bundle.getString("group_id");
        mSource = bundle.getString("source");
        mData = (ReportDetailsModel) bundle.getSerializable("model");
    }

    @Override
    protected void initView() {
        super.initView();

        initLoadingView();
        getArguments();
        // The instance from getInstance is also passed to the preview screen in onItemClick, so
        // its selected-image list outlives this screen until onDestroy clears it.
        mImagePicker = ImagePicker.getInstance();
        initImagePicker();
        mSelcetImageRv = findViewById(R.id.selcet_image_rv);
        mBack = findViewById(R.id.back_iv);
        mComplete = findViewById(R.id.complete_tv);
        mTvSaoRao = findViewById(R.id.saorao_tv);
        mTvSeqing = findViewById(R.id.seqing_tv);
        mTvWeiFa = findViewById(R.id.weifa_tv);
        mTvYaoYan = findViewById(R.id.yaoyan_tv);
        mTvQiZha = findViewById(R.id.qizha_tv);
        mTvMaoChong = findViewById(R.id.maochong_tv);
        mPhotoNumberTv = findViewById(R.id.photo_number_tv);
        mInputTextCet = findViewById(R.id.input_text_cet);
        mInputTextTv = findViewById(R.id.input_text_tv);
        mInputTextTv.setText(String.valueOf(MAX_LENGTH_LIMIT));
        mInputTextCet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH_LIMIT)});

        // Four image tiles per row.
        mSelcetImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        mSelcetImageRv.setHasFixedSize(true);

        mAdapter = new ImagePickerAdapter(this, mSelectedImages, mMaxImgCount);
        mAdapter.setDeleteListener(this);
        mSelcetImageRv.setAdapter(mAdapter);
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initImagePicker() {
        //图片选择类代码
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(false);  //显示拍照按钮
        mImagePicker.setCrop(false);        //允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Starts at the full six; showChoices lowers it to the remaining count before opening the
        // album.
        mImagePicker.setSelectLimit(mMaxImgCount);    //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);     //保存文件的高度。单位像素
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Back and complete both go to onClick below, which dispatches by view id.
        mAdapter.setOnItemClickListener(this);
        mComplete.setOnClickListener(this);
        mBack.setOnClickListener(this);

        //输入框监听
        mInputTextCet.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;//监听前的文本
            private int editStart;
            private int editEnd;//光标开始位置、结束位置

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows characters left, e.g. 37 typed gives 63.
                int number = MAX_LENGTH_LIMIT - charSequence.length();
                mInputTextTv.setText("" + number);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = mInputTextCet.getSelectionStart();
                editEnd = mInputTextCet.getSelectionEnd();
                // When temp is longer than the limit, the character just before the cursor is
                // deleted (cursor at 101 removes index 100), the text is written back and the
                // cursor moves to the end.
                if (temp.length() > MAX_LENGTH_LIMIT) {
                    editable.delete(editStart - 1, editEnd);

                    mInputTextCet.setText(editable);
                    mInputTextCet.setSelection(mInputTextCet.getText().toString().length());
                }
            }
        });
    }

    /**
     * Each tap reads the tapped label's old state, clears every label if any was selected, then
     * stores the inverse of that old state; tapping label 2 while label 0 is on leaves only 2 on,
     * and tapping 2 again leaves none.
     */
    private void setItemListener() {
        for (int i = 0; i < mTvList.size(); i++) {
            int finalI = i;//必须使用final,否则在这里用不了
            mTvList.get(i).setOnClickListener(view -> {
                //按钮的状态
                Boolean selected = mBooleanList.get(finalI);
                //遍历所有按钮,保证按钮都是默认状态,并且消除已经选中的按钮效果
                if (mBooleanList.contains(true)) {
                    for (int j = 0; j < mTvList.size(); j++) {
                        mTvList.get(j).setCompoundDrawables(null, null, null, null);
                        // remove(int) removes by index and add puts false back at the same index,
                        // so the list stays at six entries with position j reset.
                        mBooleanList.remove(j);//先删除原有数据
                        mBooleanList.add(j, false);//再添加新数据
                    }
                }
                //点击之后的状态取反
                selected = !selected;
                mBooleanList.remove(finalI);//先删除原有数据
                mBooleanList.add(finalI, selected);//再添加新数据
                //如果是选中状态,设置相应的drawable图片
                if (mBooleanList.get(finalI)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_selected);
                    //drawable只是一个标识，必须使用setBounds填充
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvList.get(finalI).setCompoundDrawables(null, null, drawable, null);
                } else {
                    mTvList.get(finalI).setCompoundDrawables(null, null, null, null);
                }

                //选中图片数量大于0且有选中的举报类型时改变完成按钮的颜色
                int selectImageCount = mImagePicker.getSelectImageCount();
                if (selectImageCount > 0 && mBooleanList.contains(true)) {
                    mComplete.setTextColor(getResources().getColor(R.color.C7));
                } else {
                    mComplete.setTextColor(getResources().getColor(R.color.C8));
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();

        //确保按钮的状态都是默认状态,false
        for (int i = 0; i < 6; i++) {
            mBooleanList.add(false);
        }
        //所有按钮的集合
        mTvList.add(mTvSaoRao);
        mTvList.add(mTvSeqing);
        mTvList.add(mTvWeiFa);
        mTvList.add(mTvYaoYan);
        mTvList.add(mTvQiZha);
        mTvList.add(mTvMaoChong);
        //设置监听
        setItemListener();

        //举报内容
        mReportReasonList.add(getString(R.string.harassment_advertising));
        mReportReasonList.add(getString(R.string.pornographic));
        mReportReasonList.add(getString(R.string.illegal_or_politically_sensitive));
        mReportReasonList.add(getString(R.string.spreading_rumors));
        mReportReasonList.add(getString(R.string.fraud));
        mReportReasonList.add(getString(R.string.pretend_to_be_someone_else));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.back_iv: {//返回
                finish();
            }
            break;
            // Checks run in order: a reason must be chosen, then the adapter must hold more than
            // one item, where the extra item is the add tile, as showChoices also subtracts one
            // from the item count.
            case R.id.complete_tv://完成
                //获取所有被选中的按钮的文本内容
                JSONArray array = new JSONArray();
                int selectBooleaNum = 0; //选中按钮的个数
                for (int i = 0; i < mBooleanList.size(); i++) {
                    if (mBooleanList.get(i)) {
                        array.put(mReportReasonList.get(i));
                        selectBooleaNum++;
                    }
                }

                if (selectBooleaNum == 0) {
                    ToastUtil.showToast(this, 0, getString(R.string.report_type_select_error));
                    return;
                }

                if (mAdapter.getItemCount() <= 1) {
                    ToastUtil.showToast(this, 0, "请上传举报图片");
                    return;
                }

                mComplaintTypes = array.toString();
                if (TextUtils.isEmpty(mComplaintTypes)) {
                    ToastUtil.showToast(this, 0, getString(R.string.report_type_select_error));
                    return;
                }

                // Uploads the compressed copies rather than the originals; the report itself is
                // sent only after reportUploadSuccess supplies the URLs.
                mPresenter.reportUploadImage(mBitmapAddress);
                break;
        }
    }

    /**
     * 获取输入框内容并实现数据集合
     */
    private void buildData() {
        // The description is read when the upload finishes, not when complete is pressed.
        String content = mInputTextCet.getText().toString();
        commitReport(mComplaintTypes, content);
    }

    /**
     * 根据页面类型提交举报信息
     */
    private void commitReport(String complaintTypes, String content) {
        // Stops without sending if the picker's selection became empty while the upload ran.
        if (mImagePicker.getSelectedImages().size() == 0) {
            ToastUtil.showToast(this, 0, getString(R.string.upload_report_pictures));
            return;
        }
        if (mReportType == 1) { //举报群
            // Group reports always use objType 1 and an empty descId.
            reportGroup(mGroupId, 1, complaintTypes, mSource, content, "", mUrlList);
        } else {//举报用户
            if (mData != null) {
                // mDetails keeps its earlier value when mData is null; it is sent as "" while
                // still null or empty.
                mDetails = new Gson().toJson(mData);
            }
            reportUser(String.valueOf(mUserId), mGroupId, mReportType, complaintTypes, mSource, content, TextUtils.isEmpty(mDetails) ? "" : mDetails, mUrlList);
        }
    }

    /**
     * 举报组
     */
    private void reportGroup(String groupId, int objType, String objCategory, String sceneBody, String desc, String descId, List<String> picUrl) {
        mPresenter.reportGroup(groupId, objType, objCategory, sceneBody, desc, descId, picUrl);
    }

    /**
     * 举报成员
     */
    private void reportUser(String userId, String groupId, int objType, String objCategory, String sceneBody, String desc, String descId, List<String> picUrl) {
        mPresenter.reportUser(userId, groupId, objType, objCategory, sceneBody, desc, descId, picUrl);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any other position opens the preview screen over the picker's selected list starting at
        // that position.
        if (position == IMAGE_ITEM_ADD) {
            showChoices();
        } else {
            ReportPickerActivity.start(mContext, position, ImagePicker.getInstance().getSelectedImages());
        }
    }

    /**
     * Option 0 takes a photo and option 1 opens the album; the dialog closes only after the camera
     * starts or the album opens, so a denied permission leaves it open.
     */
    private void showChoices() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.take_photo));
        list.add(getString(R.string.photo_gallery));

        BottomPopupDialog dialog = new BottomPopupDialog(this, list);
        dialog.show();
        dialog.showCancelBtn(true);
        dialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position == 0) {
                    // The camera is refused while CallManager reports an ongoing call.
                    if (CallManager.getInstance().isCurrentDeviceCalling()) {
                        ToastUtil.showToast(R.string.scan_when_calling);
                        return;
                    }
                    //权限处理
                    RxPermissionUtil.requestCameraAndAudioPermission(ReportActivity.this)
                            .subscribe(new OnNextSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // A timestamp-named file in the image directory receives
                                        // the photo; its URI goes in EXTRA_OUTPUT with read and
                                        // write grants so the camera app can write to it.
                                        mCameraFile = new File(ConfigSP.getImagePath(), System.currentTimeMillis() + ".jpg");
                                        //定义Intent for拍照
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getFileUri(mContext, mCameraFile));
                                        startActivityForResult(intent, REQUEST_FROM_CAMERA);
                                        dialog.dismiss();
                                    }
                                }
                            });
                } else {
                    //将mImagePicker剩余可用张数同步到设置中
                    mImagePicker.setSelectLimit(mMaxImgCount - mSelectedImages.size());

                    // The adapter count includes the add tile, so three items mean two images and
                    // a maximum of 4 more.
                    int maxCount = 6 - (mAdapter.getItemCount() - 1);
                    EasyPhotos.createAlbum(ReportActivity.this, false, GlideEngine.getInstance())
                            .setCount(maxCount)
                            .start(REQUEST_CODE_PREVIEW, false);
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // More than seven items means more than six images plus the add tile; nothing from this
        // result is processed then.
        if (mAdapter.getItemCount() > 7) {
            ToastUtil.showToast(mContext, "最多选择6张图片");
            return;
        }


        // Cleared so compressImage handles only paths from this result.
        mBackBitmapAddress.clear();
        if (requestCode == REQUEST_CODE_PREVIEW && data != null) {
            if (mImages == null) {
                mImages = new ArrayList<>();
            }
            mImages.clear();

            // Each returned Photo is copied into an ImageItem, appended to the picker's shared
            // selection and queued for compression.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null) {
                for (Photo photo : resultPhotos) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.name = photo.name;
                    imageItem.path = photo.path;
                    imageItem.size = photo.size;
                    imageItem.width = photo.width;
                    imageItem.height = photo.height;
                    imageItem.mimeType = photo.type;
                    imageItem.addTime = photo.time;
                    imageItem.isSendOrigin = photo.selectedOriginal;
                    mImages.add(imageItem);
                    mImagePicker.getSelectedImages().add(imageItem);
                    mBackBitmapAddress.add(photo.path);
                }
            }

        } else if (requestCode == REQUEST_FROM_CAMERA) {//拍照
            // Only the file's existence is checked, not resultCode; a missing file adds nothing
            // and compressImage then does nothing.
            if (mCameraFile != null && mCameraFile.exists()) {
                String path = FileUtil.getPathFromUri(this, Uri.fromFile(mCameraFile));

                ImageItem imageItem = new ImageItem();
                imageItem.path = path;
                mImagePicker.setSelectedImages(imageItem);

                mBackBitmapAddress.add(imageItem.path);
            }
        } else if (requestCode == REQUEST_CODE_DELETE && resultCode == 1006 && data != null) { //删除图片
            //返回的待删除图片集合
            ArrayList<ImageItem> selectImages = data.getParcelableArrayListExtra("deletes");
            for (ImageItem selectImage : selectImages) {
                // The index is looked up before removeSelectItem so the matching compressed path
                // can be removed from mBitmapAddress at the same position, keeping the two lists
                // aligned.
                int index = mImagePicker.getSelectedImages().indexOf(selectImage);
                if (index >= 0) {
                    mBitmapAddress.remove(index);
                }
                mImagePicker.removeSelectItem(selectImage);
            }
            mPhotoNumberTv.setText(mImagePicker.getSelectImageCount() + getString(R.string.zhang));
            mPhotoNumberTv.invalidate();
            mAdapter.setImages(mImagePicker.getSelectedImages());
            mAdapter.setOnItemClickListener(mAdapter.getOnItemClickListener());
            // Deletions skip compression and refresh the count and the adapter directly.
            return;
        }
        compressImage();
    }

    /**
     * Item clicks are disabled while compression runs and the saved listener is restored on the UI
     * thread afterwards.
     */
    private void compressImage() {
        ImagePickerAdapter.OnRecyclerViewItemClickListener listener = mAdapter.getOnItemClickListener();
        if (mBackBitmapAddress.size() != 0) {
            mAdapter.setOnItemClickListener(null);
            new Thread() {
                @Override
                public void run() {
                    //进行压缩
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < mBackBitmapAddress.size(); i++) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // First pass reads only the dimensions; no pixels are loaded.
                        options.inJustDecodeBounds = true;
                        String filePath = mBackBitmapAddress.get(i);
                        Bitmap yasuoBitmap = BitmapFactory.decodeFile(filePath, options);
                        int h = options.outHeight;
                        int w = options.outWidth;
                        int inSampleSize = 1;
                        int hh = 854;//目标最大高度
                        int ww = 480;//目标最大宽度

                        // Doubles the sample size until both sides fit 480 by 854; a 3000 by 4000
                        // photo goes 1, 2, 4, 8, giving 375 by 500.
                        while (h / inSampleSize > hh || w / inSampleSize > ww) {
                            inSampleSize *= 2;
                        }

                        options.inSampleSize = inSampleSize;//设置缩放比例
                        //设置之后再去加载图片获取到较小内存
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inJustDecodeBounds = false;
                        //重新读入图片，读到bitmap里面
                        yasuoBitmap = BitmapFactory.decodeFile(filePath, options);
                        // Each copy is named by the current time in milliseconds under the image
                        // directory.
                        String path = ConfigSP.getImagePath() + "/" + System.currentTimeMillis() + ".jpeg";
                        ImageUtil.compressBitmapToFile(yasuoBitmap, path);
                        strings.add(path);
                        if (yasuoBitmap != null) {
                            yasuoBitmap.recycle();
                        }
                    }
                    //将新的 Bitmap地址添加到集合里
                    mBitmapAddress.addAll(strings);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPhotoNumberTv.setText(mImagePicker.getSelectImageCount() + getString(R.string.zhang));
                            mPhotoNumberTv.invalidate();
                            mAdapter.setImages(mImagePicker.getSelectedImages());
                            mAdapter.setOnItemClickListener(listener);

                            //选中图片数量大于0且有选中的举报类型时改变完成按钮的颜色
                            if (mImagePicker.getSelectImageCount() > 0 && mBooleanList.contains(true)) {
                                mComplete.setTextColor(getResources().getColor(R.color.C7));
                            } else {
                                mComplete.setTextColor(getResources().getColor(R.color.C8));
                            }

                        }
                    });
                }
            }.start();
        }
    }

    @Override
    public void reportUserSuccess() {
        // Success closes the screen; the failure callbacks below only toast and log, leaving it
        // open for another try.
        ToastUtil.showToast(mContext, 0, getString(R.string.report_user_success));
        finish();
    }

    @Override
    public void reportUserFailed(String error) {
        ToastUtil.showToast(this, 0, getString(R.string.report_user_error));
        LogUtil.e("tag", error);
    }

    @Override
    public void reportGroupSuccess() {
        ToastUtil.showToast(this, 0, R.string.report_success_hint);
        finish();
    }

    @Override
    public void reportGroupFailed(String error) {
        ToastUtil.showToast(this, 0, getString(R.string.report_group_error));
        LogUtil.e("tag", error);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);

        // Beyond the base handling, only error code -1 shows its message.
        if (errorCode == -1) {
            ToastUtil.showToast(this, errorMsg);
        }
    }

    //清空选中图片并删除图片目录下的文件
    private void deleteFile() {
        // Deletion runs on a background thread; a directory with entries keeps the directory and
        // deletes each direct entry, and File.delete leaves non-empty subdirectories in place.
        mImagePicker.clear(true, true);
        String imagePath = ConfigSP.getImagePath();
        File file = new File(imagePath);
        new Thread(() -> {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files == null || files.length == 0) {
                        file.delete();
                    } else {
                        for (File file2 : files) {
                            file2.delete();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDeleteImg(int position) {
        // Negative positions are ignored; the same position is removed from the compressed paths
        // and the picker list so they stay index-aligned.
        if (position >= 0) {
            mBitmapAddress.remove(position);
            mImagePicker.getSelectedImages().remove(position);
            mPhotoNumberTv.setText(mImagePicker.getSelectImageCount() + getString(R.string.zhang));
            mPhotoNumberTv.invalidate();
            mAdapter.setImages(mImagePicker.getSelectedImages());
        }

    }

    @Override
    public void showLoading() {
        // Skips showing when already visible or once the activity is destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void reportUploadSuccess(List<String> url) {
        // Second step of complete: with the URLs stored, buildData reads the description and sends
        // the report.
        mUrlList = url;
        buildData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared picker selection so it does not carry into the next screen that uses
        // it.
        deleteFile();
        mImagePicker.clear(true, true);
    }
}
