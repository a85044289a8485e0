/*
 * Shows a list of local media files as a swipeable full-screen photo pager and, when the user
 * confirms, hands the selected paths back to the file picker. start packs the lists, position and
 * request code into a bundle. onCreate reads them in initView, wires the page listener, then
 * builds the pages in initData. A thumbnail dialog lists the same paths and moves the pager
 * through onCallBack. Tapping a photo toggles the bars and full-screen mode.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.filemanager.FileActivity;
import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMedia;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.Utils;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.BaseActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.widget.ViewPagerFixed;
import com.garsavan.cubeware.utils.FileUtil;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModel;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModelImp;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览界面
 */

public class PvPagerActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PvPagerDialog.CallBack {

    /**
     * Selected entries from the caller. When non-empty, they replace the full list as the page
     * source, and they are the only paths that send delivers.
     */
    private List<LocalMedia> mSelectedImages;
    /**
     * Pages actually shown, built in initData from the selected list or the full list with video
     * entries dropped; the adapter, title counter and thumbnail dialog all index into this list.
     */
    private List<CustomImageSizeModel> messageList = new ArrayList<>();
    /**
     * Full media list from the caller, used for pages only when nothing is selected.
     */
    private List<LocalMedia> mImageList;
    /**
     * Current page index; starts as the caller's position and is lowered once for each skipped
     * video entry ahead of that position.
     */
    private int mLocation;
    private ViewPagerFixed mViewPager;
    private TextView mTitleCount;
    private Button mBtnOk;
    private View mBottomBar, mTopBar;
    /**
     * Caller's request code. send delivers paths only for 3 and 5, and applies the size limit only
     * for 3.
     */
    private int mRequestCode;
    private ImagePagerAdapter mAdapter;
    private View mContent;
    /**
     * Thumbnail dialog, built anew on each tap of the bottom icon.
     */
    private PvPagerDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // initView must run first because it reads the intent extras that initData uses. initData
        // comes last because it needs the pager and title views.
        initView();
        initListener();
        initData();
    }

    /**
     * Writes everything under message_data, the key getArguments reads back. Both lists are cast
     * to Serializable, so callers must pass serializable List types such as ArrayList.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
     */
    public static void start(Context context, int location, int requestCode, List<LocalMedia> imageList, List<LocalMedia> selectImageList) {
        Intent intent = new Intent(context, PvPagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("position", location);
        bundle.putInt("requestCode", requestCode);
        bundle.putSerializable("imagesize", (Serializable) imageList);
        bundle.putSerializable("datalist", (Serializable) selectImageList);
        intent.putExtra("message_data", bundle);
        context.startActivity(intent);
    }

    private void initView() {
        getArguments();
        mContent = findViewById(R.id.content);
        mTopBar = findViewById(R.id.top_bar);
        mBottomBar = findViewById(R.id.bottom_bar);
        findViewById(R.id.bottom_iv).setOnClickListener(this);
        mViewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        mTitleCount = (TextView) findViewById(R.id.tv_des);
        mBtnOk = (Button) findViewById(R.id.btn_ok);

        // Moves the top bar down by the status bar height so it sits below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopBar.getLayoutParams();
        params.topMargin = Utils.getStatusHeight(PvPagerActivity.this);
        mTopBar.setLayoutParams(params);

        mBtnOk.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

        // 是否显示选择指示器
        if (mSelectedImages.size() == 0) {
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setEnabled(true);
        }

    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Keeps mLocation and the current/total title in step with swipes. For example,
            // landing on index 2 of 5 pages shows 3/5.
            public void onPageSelected(int position) {
                mLocation = position;
                mTitleCount.setText(String.format("%d/%d", mLocation + 1, messageList.size()));
            }
        });
    }

    private void initData() {
        List<LocalMedia> list;
        // With no selection the full list is previewed; otherwise only the selected items are.
        if (mSelectedImages.size() == 0) {
            list = mImageList;
        } else {
            list = mSelectedImages;
        }
        int start = mLocation;
        int index = 0;
        for (LocalMedia localMedia : list) {
            // Video entries get no page. Each image path fills both arguments of the model.
            if (localMedia.getType() != LocalMedia.TYPE_VIDEO) {
                messageList.add(new CustomImageSizeModelImp(localMedia.getPath(), localMedia.getPath()));
            } else if (index < start) {
                // Lowers the start index for every video entry ahead of the position. For
                // example, position 3 with one video entry ahead becomes page 2.
                mLocation--;
            }
            index++;
        }

        mAdapter = new ImagePagerAdapter();
        mTitleCount.setText(String.format("%d/%d", 1, messageList.size()));
        mViewPager.setAdapter(mAdapter);
        // The position is set after the adapter is attached, because the pager has no pages to
        // move to before then.
        mViewPager.setCurrentItem(mLocation);
    }

    /**
     * Reads back the bundle written by start and calls its getters without a null check.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("message_data");
        mSelectedImages = (List<LocalMedia>) bundle.getSerializable("datalist");
        mImageList = (List<LocalMedia>) bundle.getSerializable("imagesize");
        mRequestCode = bundle.getInt("requestCode");
        mLocation = bundle.getInt("position");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            send();
            finish();
        } else if (view.getId() == R.id.title_back) {
            finish();
        } else if (view.getId() == R.id.bottom_iv) {
            // Builds the thumbnail paths in messageList order, so a grid position equals a pager
            // index when the dialog calls back.
            List<String> list = new ArrayList<>();
            for (CustomImageSizeModel model : messageList) {
                list.add(model.getFileUrl());
            }
            mDialog = new PvPagerDialog(this, list, this);
            mDialog.show();
        }
    }

    /**
     * The dialog passes the tapped thumbnail's index, which matches the pager index.
     */
    @Override
    public void onCallBack(int position) {
        mViewPager.setCurrentItem(position);
    }

    private void send() {
        ArrayList<String> images = new ArrayList<String>();
        // Walks mSelectedImages rather than the page list, so selected video paths are collected
        // too.
        if (mSelectedImages != null && mSelectedImages.size() > 0) {
            for (LocalMedia localMedia : mSelectedImages) {

                images.add(localMedia.getPath());
            }
            if (mRequestCode == 3) {
                //判断图片文件大小
                boolean isCan = false;
                for (LocalMedia localMedia : mSelectedImages) {
                    // 20971520 bytes is 20 × 1024 × 1024. A single file over it blocks the whole
                    // batch; for example, files of 5 MB and 21 MB send nothing.
                    if (localMedia.getSize() > 20971520L) {
                        isCan = true;
                    }
                }
                if (isCan) {
                    ToastUtil.showToast(this, "不能发送大小超过20MB的图片");
                    return;
                } else {
                    sendFile(images);
                }

            } else if (mRequestCode == 5) {
                sendFile(images);
            }

        }
    }

    /**
     * Delivers the paths through FileActivity's static instance, but only while that instance
     * exists and is not finishing; otherwise the paths go nowhere.
     */
    public void sendFile(ArrayList<String> files) {
        LogUtil.e("发送文件" + files);
        FileActivity fileActivity = FileActivity.instance;
        if (fileActivity != null && !fileActivity.isFinishing()) {
            fileActivity.returnFilePath(files);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * 点击切换
     */
    public void onImageSingleTap() {
        // Switches between an immersive view (bars faded out, transparent status tint, full-screen
        // flag) and the normal view. tintManager is inherited from BaseActivity, and the system UI
        // flag calls are guarded for API 16 and up.
        if (mTopBar.getVisibility() == View.VISIBLE) {
            mTopBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mTopBar.setVisibility(View.GONE);
            mBottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mBottomBar.setVisibility(View.GONE);
            tintManager.setStatusBarTintResource(R.color.transparent);//通知栏所需颜色
            if (Build.VERSION.SDK_INT >= 16)
                mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            mTopBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            mTopBar.setVisibility(View.VISIBLE);
            mBottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            mBottomBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.status_bar);//通知栏所需颜色
            if (Build.VERSION.SDK_INT >= 16)
                mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Pager adapter over messageList. It inflates a fresh page view for each position and uses
     * that view itself as the page key.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image, container, false);
            container.addView(view);
            // The page layout's progress bar is hidden at once; the image is drawn by the Glide
            // calls in displayImage.
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
            displayImage(messageList.get(position), photoView);
            // A tap on the photo toggles the bars through onImageSingleTap.
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    onImageSingleTap();
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned by instantiateItem, which also serves as the page key
            // checked by isViewFromObject.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        void displayImage(CustomImageSizeModel model, PhotoView photoView) {
            // Chooses a loader from FileUtil.isImageOrVideo on the file extension. Result 0 loads
            // the path through GlideUtil with a placeholder, and result 1 loads a file Uri through
            // Glide. Any other result leaves the view empty.
            if (FileUtil.isImageOrVideo(FileUtil.getFileExtensionName(model.getFileUrl())) == 0) {
                GlideUtil.loadImage(model.getFileUrl(), PvPagerActivity.this, photoView, R.drawable.chat_image_selector_bg);
            } else if (FileUtil.isImageOrVideo(FileUtil.getFileExtensionName(model.getFileUrl())) == 1) {
                Glide.with(PvPagerActivity.this).load(Uri.fromFile(new File(model.getFileUrl()))).into(photoView);
            }

        }
    }
}
