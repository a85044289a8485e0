/*
 * Shows one picked photo or video full screen before it is sent, and passes it on when the send
 * button is tapped. start packs the list and the chosen index into a bundle extra. onCreate sets
 * up the bars, then initData trims the list down to the chosen item and gives it to
 * ImagePagerAdapter, and initListener wires the buttons. The adapter builds a video-player page
 * for items whose path or type ends in .mp4 and a zoomable image page otherwise, and taps on
 * either call onImageSingleTap. The send button posts the list on the event bus under
 * event_easy_preview_done and closes the page, and onDestroy clears the subscriptions and releases
 * the players.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.ui.preview;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxManager;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.Utils;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.BaseActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.widget.ViewPagerFixed;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayer;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 简易视频预览页面
 */
public class EasyVideoPreviewActivity extends BaseActivity {

    /**
     * Event name that each video page subscribes to through mRxManager; when it fires, that page's
     * player resets and restarts and its play cover is shown again.
     */
    private static final String EVENT = "stop_video";
    private Context mContext;
    private View mContent;
    private ImageView mBackIv;
    private ViewPagerFixed mImageVp;
    private Button mDoneBtn;
    /**
     * Items shown by the pager; after initData it holds only the selected item, so getCount
     * returns one.
     */
    private ArrayList<Photo> messageList;
    private ImagePagerAdapter mAdapter;
    private RelativeLayout mBottomBar;
    private RelativeLayout mTopBarView;

    /**
     * Owns the event-bus subscriptions made in instantiateItem; onDestroy clears it and sets it to
     * null, so no video page can subscribe after teardown.
     */
    private RxManager mRxManager = new RxManager();

    /**
     * Stores the list as a Serializable under dataList and the index under position, inside a
     * bundle kept as the data extra that initData reads back; photos must hold at least position +
     * 1 items. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this page.
     */
    @SuppressWarnings("unchecked")
    public static void start(Context context, ArrayList<Photo> photos, int position) {
        Intent intent = new Intent(context, EasyVideoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", photos);
        bundle.putInt("position", position);
        intent.putExtra("data", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // The null check and the nulling make the subscription teardown run only once even if
        // onDestroy is reached again; releaseAllVideos is static, so it acts on players by class
        // rather than through a reference held here.
        if (mRxManager != null) {
            mRxManager.clear();
            mRxManager = null;
        }
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_video_preview);
        ActionBar actionBar = getSupportActionBar();
        // The action bar is shown only if the theme provides one; otherwise getSupportActionBar
        // returns null and this step is skipped.
        if (actionBar != null) {
            actionBar.show();
        }
        mContext = this;
        mContent = findViewById(R.id.content);
        mBackIv = (ImageView) findViewById(R.id.btn_back);
        mImageVp = (ViewPagerFixed) findViewById(R.id.viewpager);
        mDoneBtn = (Button) findViewById(R.id.btn_send);
        // The send button is made visible whatever the layout declares.
        mDoneBtn.setVisibility(View.VISIBLE);
        mBottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        mTopBarView = (RelativeLayout) findViewById(R.id.top_bar);
        // Pushing the top bar down by the status-bar height keeps it clear of the status bar once
        // onImageSingleTap lays the content out behind it.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTopBarView.getLayoutParams();
        params.topMargin = Utils.getStatusHeight(this);
        mTopBarView.setLayoutParams(params);
        initData();
        initListener();
    }

    /**
     * Index of the selected item in the list passed to start; stays -1 until initData reads it.
     */
    private int position = -1;

    @SuppressWarnings("unchecked")
    private void initData() {
        // Precondition: the activity was opened through start, so the data bundle with dataList
        // and position is present.
        Bundle bundle = getIntent().getBundleExtra("data");
        //从上一个界面传递过来的数据
        position = bundle.getInt("position");
        messageList = (ArrayList<Photo>) bundle.getSerializable("dataList");
        // The chosen item is taken out before the list is cleared; for a list of five with
        // position 3, messageList ends up holding only that fourth item, at index 0.
        Photo photo = messageList.get(position);
        messageList.clear();
        //只保留当前选中的一项
        messageList.add(photo);
        mAdapter = new ImagePagerAdapter();
        mImageVp.setAdapter(mAdapter);
        // 显示消息图片
        mImageVp.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page without posting anything, the same as the back icon.
        this.finish();
    }

    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the list to post, stopping at the first item that pushes the running size
                // total over the limit.
                ArrayList<Photo> list = new ArrayList<>();
                for (Photo photo : messageList) {
                    photsize = photsize + photo.size;
                    // The cap applies only while Setting.isWriteMail is set: 20 * 1024 * 1024 is
                    // 20971520 bytes, so a total of 21 MB shows the toast, and returning here
                    // skips both the post and finish, leaving the page open.
                    if (Setting.isWriteMail && photsize > 20 * 1024 * 1024) {
                        ToastUtil.showToast(mContext, "附件总大小不能超过20M");
                        return;
                    }
                    list.add(photo);
                }
                // Posts the items with the keyOfPreviewClickDone tag to subscribers of
                // event_easy_preview_done; an empty list posts nothing, but the page still closes
                // below.
                if (!list.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("photo_list", list);
                    bundle.putString("tag", "keyOfPreviewClickDone");
                    RxBus.getInstance().post("event_easy_preview_done", bundle);
                }
                finish();
            }
        });
    }
    //处理图片与视频的单击事件
    public void onImageSingleTap() {
        // Each tap fades the bottom bar in and shows it; nothing here hides it again. The status
        // bar is tinted through tintManager from BaseActivity, and on API 16 and later, where the
        // flag exists, the content is laid out behind the status bar.
        mBottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        mBottomBar.setVisibility(View.VISIBLE);
        tintManager.setStatusBarTintResource(R.color.status_bar);
        if (Build.VERSION.SDK_INT >= 16) {
            mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Pages are inflated fresh in instantiateItem and removed in destroyItem, with no view reuse
     * between positions.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final Photo photo = messageList.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image, container, false);
            // The shared page layout has a progress bar that this preview never uses, so it is
            // hidden at once.
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
            final PhotoView imgView = (PhotoView) view.findViewById(R.id.image);
            final RelativeLayout video_rl = (RelativeLayout) view.findViewById(R.id.video_rl);
            final JCVideoPlayerStandard video = (JCVideoPlayerStandard) view.findViewById(R.id.video_jps);
            final ImageView video_iv = (ImageView) view.findViewById(R.id.video_iv);
            // An item counts as video when either its path or its type string ends with .mp4;
            // anything else, such as a .jpg path, goes to the image branch.
            if (photo.path.endsWith(".mp4") || photo.type.endsWith(".mp4")) {
                imgView.setVisibility(View.GONE);
                video_rl.setVisibility(View.VISIBLE);
                //加载视频的缩略图
                GlideUtil.loadVideo(Uri.fromFile(new File(photo.path)), mContext, video.thumbImageView,R.drawable.chat_image_selector_bg);
                // The player is set up right away so its thumbnail and controls are ready before
                // the first tap; the cover's tap handler sets it up again after resetting progress
                // and time.
                video.setUp(photo.path, 2);
                // Tapping the cover hides it and starts playback by clicking the player's own
                // start button, so playback goes through the player's normal start path.
                video_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onImageSingleTap();
                        video_iv.setVisibility(View.GONE);
                        video.resetProgressAndTime();
                        video.setUp(photo.path, 2);
                        video.startButton.performClick(); //开始播放
                    }
                });

                video.restartButton.setImageResource(R.drawable.ic_video_play_bg2);
                // Restart resets the player and starts it directly, without going through the
                // cover.
                video.restartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        video.reset();
                        video.startVideo();
                    }
                });
                video.setOnClickListener(new JCVideoPlayerStandard.OnClickListener() {
                    @Override
                    public void onClickListener(boolean flag) {
                        onImageSingleTap();
                    }
                });
                // Every video page built adds another handler for stop_video on the shared
                // manager; destroyItem does not remove it, so it lasts until onDestroy clears the
                // manager.
                mRxManager.on(EVENT, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        video.reset();
                        video.startVideo();
                        video_iv.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                video_rl.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                // Image pages hide the video area and load the file path into the zoomable view
                // through displayImage.
                displayImage(photo.path, imgView);
                imgView.setOnPhotoTapListener(new OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        onImageSingleTap();
                    }
                });
            }
            // The page has to be added to the container here, because isViewFromObject matches the
            // returned view itself against the pager's children.
            container.addView(view);
            return view;
        }

        @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view drops the page, but the stop_video handler registered for it stays
            // until onDestroy.
            container.removeView((View) object);
        }

        void displayImage(String url, PhotoView imageView) {
            GlideUtil.loadImage(url, EasyVideoPreviewActivity.this, imageView, 0);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so comparing by identity is
            // enough.
            return arg0 == arg1;
        }
    }

    /**
     * Running total of item sizes, in bytes, checked by the send button; it starts at zero and
     * nothing here resets it between taps.
     */
    long photsize = 0;
}
