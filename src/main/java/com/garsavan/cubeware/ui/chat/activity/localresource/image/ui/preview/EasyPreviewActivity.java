/*
 * Shows a full-screen pager over a photo and video list handed over through EasyIntentData, where
 * the user can toggle selection, turn original-size sending on or off, open an image editor and
 * send. Selection is kept in three places that checkSelectCb moves together: each Photo's selected
 * flag, the global Result collection and the running totalSize. Leaving by the back key or the
 * back icon writes the list back to EasyIntentData and posts an RxBus event. The send button posts
 * the chosen photos and passes them to SendPhotoUtils. Each page change posts a stop event that
 * video pages subscribe to, so a playing video is reset.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.ui.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxManager;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.solvovo.ImageEditorActivity;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.miracle.view.imageeditor.bean.EditorSetup;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.Utils;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.ui.BaseActivity;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.widget.SuperCheckBox;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.widget.ViewPagerFixed;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.EasyIntentData;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.models.entity.Photo;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.result.Result;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.framework.setting.Setting;
import com.garsavan.cubeware.ui.chat.activity.localresource.image.ui.SendPhotoUtils;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayer;
import com.garsavan.cubeware.ui.chat.activity.videoplay.JCVideoPlayerStandard;
import com.garsavan.cubeware.utils.FastClickUtils;
import com.garsavan.cubeware.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EasyPreviewActivity extends BaseActivity {
    /**
     * RxBus event name posted on every page change; each video page subscribes to it to reset its
     * player and show the play overlay again.
     */
    private static final String EVENT = "stop_video";
    /**
     * Request code for the image editor; onActivityResult handles results only under this code.
     */
    public static final int ACTION_REQUEST_EDITOR = 302;

    private Context mContext;
    private View mContent;
    private ImageView mBackIv;
    private TextView mDesTv;
    private ViewPagerFixed mImageVp;
    private View mTopBarView;
    private Button mDoneBtn;
    private RelativeLayout mBottomBar;
    private SuperCheckBox mSelectorCb;
    private SuperCheckBox mOriginCb;
    private TextView mEditor;
    private ImagePagerAdapter mAdapter;
    /**
     * List taken from EasyIntentData in initData; the adapter, the counter text and the selection
     * all index into it by pager position.
     */
    private ArrayList<Photo> messageList;
    /**
     * Holds this screen's subscriptions, including one per instantiated video page; it is cleared
     * and nulled in onDestroy.
     */
    private RxManager mRxManager = new RxManager();
    /**
     * Start page read from EasyIntentData; -1 or any out-of-range value leaves the pager on page
     * 0.
     */
    private int position = -1;
    /**
     * Byte sum of the selected photos, seeded in initData and adjusted in checkSelectCb; it is
     * read only by the mail size limit.
     */
    private long totalSize = 0;
    /**
     * Default send label, replaced in onCreate by a non-empty intent extra.
     */
    private String sendText = "发送";
    /**
     * Read from the intent and passed through to SendPhotoUtils when sending.
     */
    private int sessionType;

    //开启
    public static void start(Activity activity) {
        // An empty text makes onCreate keep the default send label.
        start(activity, "");
    }

    public static void start(Activity activity, String sendText) {
        // Uses session type 0 and request code 0.
        start(activity, sendText, 0, 0);
    }

    public static void start(Activity activity, String sendText, int sessionType, int requestCode) {
        Intent intent = new Intent(activity, EasyPreviewActivity.class);
        intent.putExtra("sendText", sendText);
        intent.putExtra("sessionType", sessionType);
        // Runs before the launch request, so it is done before this screen reads EasyIntentData.
        EasyIntentData.clearEditData();
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onDestroy() {
        // Clearing drops the stop-event and download subscriptions added by the pages and by
        // initListener.
        if(mRxManager !=null){
            mRxManager.clear();
            mRxManager = null;
        }
        // Releases any video player the pages started.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_preview);

        // A missing or empty extra leaves the default label in place.
        String sendText = getIntent().getStringExtra("sendText");
        sessionType = getIntent().getIntExtra("sessionType", 0);
        if (!TextUtils.isEmpty(sendText)) {
            this.sendText = sendText;
        }

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }

        mContext = this;
        mContent = findViewById(R.id.content);
        mBackIv = (ImageView) findViewById(R.id.btn_back);
        mDesTv = (TextView) findViewById(R.id.tv_des);
        mImageVp = (ViewPagerFixed) findViewById(R.id.viewpager);
        mTopBarView = findViewById(R.id.top_bar);
        mDoneBtn = (Button) findViewById(R.id.btn_send);
        mDoneBtn.setVisibility(View.VISIBLE);
        mBottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        mSelectorCb = (SuperCheckBox) findViewById(R.id.cb_selector);
        mSelectorCb.setVisibility(View.VISIBLE);
        mOriginCb = (SuperCheckBox) findViewById(R.id.cb_origin);
        mEditor = (TextView) findViewById(R.id.image_editor);

        // Moves the top bar down by the status bar height; the cast assumes the bar sits in a
        // RelativeLayout.
        RelativeLayout.LayoutParams topBarViewLayoutParams = (RelativeLayout.LayoutParams) mTopBarView.getLayoutParams();
        topBarViewLayoutParams.topMargin = Utils.getStatusHeight(this);
        mTopBarView.setLayoutParams(topBarViewLayoutParams);
        // initData fills messageList and the adapter before initListener installs handlers that
        // read that list when they fire.
        initData();
        initListener();
        //不管怎么样，下面这句不能删除
        mOriginCb.setChecked(Setting.selectedOriginal);
    }


    private void initData() {
        messageList = EasyIntentData.getDataList();
        position = EasyIntentData.getPosition();
        //计算已经选择的图片的大小
        for (Photo photo : messageList) {
            // Only photos already marked selected count, so totalSize starts as the size of the
            // earlier selection.
            if (photo.selected) {
                totalSize += photo.size;
            }
        }
        // The counter defaults to page 1; for example, a list of 5 gives 1/5.
        mDesTv.setText(1 + "/" + messageList.size());
        mAdapter = new ImagePagerAdapter();
        mImageVp.setAdapter(mAdapter);
        // With an empty list the counter reads 1/0 and the checkbox is left as it is.
        if (!messageList.isEmpty()) {
            mSelectorCb.setChecked(messageList.get(0).selected);
            // The page listener is not registered yet, so the counter and checkbox are set here by
            // hand; for example, position 2 of 5 opens the third page and shows 3/5.
            if (position > -1 && position < messageList.size()) {
                mImageVp.setCurrentItem(position);
                mDesTv.setText((position + 1) + "/" + messageList.size());
                mSelectorCb.setChecked(messageList.get(position).selected);
            }
        }
        shouldShowMenuDone();
    }

    @Override
    public void onBackPressed() {
        //is used for returned to the background(预览按钮回退键)
        EasyIntentData.addDataList(messageList);
        // The list, with any changed selections and edit paths, goes back to EasyIntentData under
        // a key naming the preview-back case, and the event then tells listeners to read it.
        EasyIntentData.setKey("keyOfPreviewClickBack");
        RxBus.getInstance().post("event_easy_preview");
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or results with no data, are ignored.
        if (requestCode == ACTION_REQUEST_EDITOR && data != null) {
            // The editor result is read from the extra key "-1" and used only when it reports an
            // edit.
            EditorResult result = (EditorResult) data.getSerializableExtra("-1");
            if (result != null && result.getEditStatus()) {
                String path = result.getEditor2SavedPath();
                if (!TextUtils.isEmpty(path)) {
                    // imagePosition was set when the editor was opened, so the edit path goes to
                    // that photo and the pager returns to it.
                    mAdapter.setEditPath(path, imagePosition);
                    // An edited photo that is not yet selected is selected once here; setChecked
                    // does not pass the isPressed guard, so checkSelectCb runs only by this call.
                    if (!mSelectorCb.isChecked()) {
                        mSelectorCb.setChecked(true);
                        checkSelectCb(true);
                    }

                    // Only a file that exists is added to the gallery.
                    File file = new File(path);
                    if (file.exists()) {
                        ImageUtil.saveImageToGallery(mContext, file);
                    }

                    // Refreshes the send label, since the selected count may have grown.
                    shouldShowMenuDone();
                }

            }

        }
    }


    /**
     * Pager index of the photo sent to the editor; written by the editor click handler and read in
     * onActivityResult.
     */
    private int imagePosition;

    /**
     * Pages over messageList, building one inflated view per position.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return messageList.size();
        }


        /**
         * Sets the photo's path in place, then rebuilds the pages and moves back to that position.
         */
        private void setItemData(String path, int position) {
            Photo photo = messageList.get(position);
            photo.path = path;
            messageList.set(position, photo);//重新set
            mAdapter.notifyDataSetChanged();
            //不加这句话用户就得再手动的滑动一次图片切换才会成功
            mImageVp.setCurrentItem(position);
        }


        /**
         * Records the editor's output as the photo's edit path and rebuilds the pages so that page
         * is drawn again.
         */
        private void setEditPath(String path, int position) {
            Photo photo = messageList.get(position);
            photo.setEditPath(path);
            messageList.set(position, photo);//重新set
            mAdapter.notifyDataSetChanged();
            //不加这句话用户就得再手动的滑动一次图片切换才会成功
            mImageVp.setCurrentItem(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // recreate all live pages, so a changed path shows without a swipe.
            return POSITION_NONE;
        }

        //必须要加载图片的，这里的UI改成动态加载
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final Photo photo = messageList.get(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image, container, false);

            final View progressBar = itemView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            final PhotoView iv = (PhotoView) itemView.findViewById(R.id.image);
            RelativeLayout videoRl = (RelativeLayout) itemView.findViewById(R.id.video_rl);
            final JCVideoPlayerStandard player = (JCVideoPlayerStandard) itemView.findViewById(R.id.video_jps);
            final ImageView videoIv = (ImageView) itemView.findViewById(R.id.video_iv);

            // A page is treated as video when either the path or the type ends in ".mp4". The
            // toolbar logic in onPageSelected uses a different test: the type containing "video".
            if (photo.path.endsWith(".mp4") || photo.type.endsWith(".mp4")) {
                iv.setVisibility(View.GONE);
                videoRl.setVisibility(View.VISIBLE);

                // The thumbnail is loaded from the video file itself, with a placeholder drawable.
                GlideUtil.loadVideo(Uri.fromFile(new File(photo.path)), mContext, player.thumbImageView, R.drawable.chat_image_selector_bg);
                player.setUp(photo.path, 2);
                // Tapping the overlay toggles the bars, hides the overlay, resets progress and
                // runs setUp again before pressing start, so playback begins from zero.
                videoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏topbar和bottombar
                        onImageSingleTap();

                        videoIv.setVisibility(View.GONE);
                        player.resetProgressAndTime();
                        player.setUp(photo.path, 2);
                        player.startButton.performClick();
                    }
                });
                //单击
                player.setOnClickListener(new JCVideoPlayerStandard.OnClickListener() {
                    @Override
                    public void onClickListener(boolean isSatrt) {
                        //隐藏topbar和bottombar
                        onImageSingleTap();
                    }
                });
                // Each video page adds its own subscription. On EVENT the player resets and the
                // overlay shows again. These subscriptions stay until onDestroy clears the
                // manager.
                mRxManager.on(EVENT, new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        player.reset();
                        videoIv.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                videoRl.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);

                // Images load through the engine held in Setting, using the photo's getShowPath
                // value.
                Setting.imageEngine.loadPhoto(EasyPreviewActivity.this, photo.getShowPath(), iv);
                iv.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        //隐藏topbar和bottombar
                        onImageSingleTap();
                    }
                });
            }
            // The page must be added to the container and returned; the returned view is the key
            // object that isViewFromObject compares against.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void initListener() {
        mEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the page so onActivityResult knows which photo the edit belongs to.
                int currentItem = mImageVp.getCurrentItem();
                imagePosition = currentItem;
                String name = messageList.get(currentItem).name;
                // The extension is taken from the name, including the dot; for example, "a.jpg"
                // gives ".jpg".
                int lastIndexOf = name.lastIndexOf(".");
                String substring = name.substring(lastIndexOf);
                // The output goes to a timestamped file under the external storage root, for
                // example edit_<millis>.jpg.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/spap/image/" + "edit_" + System.currentTimeMillis() + substring;
                // The photo's current path is passed as both of the first two arguments, followed
                // by the output path.
                EditorSetup setup = new EditorSetup(messageList.get(currentItem).path, messageList.get(currentItem).path, path, true, 1);
                Intent intent = ImageEditorActivity.Companion.intent(EasyPreviewActivity.this, setup);
                startActivityForResult(intent, ACTION_REQUEST_EDITOR);
                overridePendingTransition(R.anim.right_in, 0);
            }
        });

        // Same hand-back as onBackPressed.
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回键，实时保存操作过的数据
                EasyIntentData.addDataList(messageList);
                EasyIntentData.setKey("keyOfPreviewClickBack");
                RxBus.getInstance().post("event_easy_preview");
                finish();
            }
        });

        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within the FastClickUtils window are dropped, so one send runs per burst of
                // taps.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                List<Photo> selectedList = new ArrayList();
                for (Photo photo : messageList) {
                    if (photo.selected) {
                        selectedList.add(photo);
                    }
                }
                // With nothing selected, only the current page is sent; for example, no selections
                // while on page 3 sends photo 3 alone.
                if (selectedList.isEmpty()) {// 一张也没选择 ,默认就是当前图片
                    selectedList.add(messageList.get(mImageVp.getCurrentItem()));
                }

                //选择完成，发出选择结果
                Bundle bundle = new Bundle();
                // The cast holds because selectedList is built as an ArrayList.
                bundle.putParcelableArrayList("photo_list", (ArrayList<? extends Parcelable>) selectedList);
                bundle.putString("tag", "keyOfPreviewClickDone");
                // The event carries the list and the done tag, and SendPhotoUtils then does the
                // send; this handler does not finish the activity.
                RxBus.getInstance().post("event_easy_preview_done", bundle);
                SendPhotoUtils workFriendsUtils = new SendPhotoUtils();
                workFriendsUtils.sendPhoto(EasyPreviewActivity.this, sessionType, selectedList);

            }
        });

        mImageVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mDesTv.setText((position + 1) + "/" + messageList.size());
                //切换原图时文字的变化
                if (Setting.selectedOriginal) {
                    mOriginCb.setText("原图" + "(" + "共" + Result.getPhotoTotalSize() + ")");
                    mOriginCb.setChecked(true);
                } else {
                    mOriginCb.setText("原图");
                    mOriginCb.setChecked(false);
                }
                // Mirrors the photo's flag; because this call comes from code, it stops at the
                // isPressed check and changes no selection.
                mSelectorCb.setChecked(messageList.get(position).selected);
                // Tells every video page to reset, so video does not keep playing off-screen.
                RxBus.getInstance().post(EVENT);
                // Video pages hide the editor and the original toggle, and the editor is also
                // disabled.
                mEditor.setVisibility(messageList.get(position).type.contains("video") ? View.GONE :  View.VISIBLE);
                mOriginCb.setVisibility(messageList.get(position).type.contains("video") ? View.GONE :  View.VISIBLE);
                mEditor.setEnabled(messageList.get(position).type.contains("video") ? false :  true);
            }
        });

        mSelectorCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override//触控才有效
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //isPressed是来判断当前是否为触控，用户主动点击时为true，程序控制为：false
                if (!buttonView.isPressed()) return;//是否要选中checkbox，不在this中判断，交由checkSelectCb(boolean)方法判断
                checkSelectCb(isChecked);
            }
        });

        // Writes the global original flag on every change, including the setChecked calls from
        // onCreate and onPageSelected, and shows the total size only while the flag is on.
        mOriginCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Setting.selectedOriginal = isChecked;
            // 是否显示原图大小
            if (!isChecked) {
                mOriginCb.setText("原图");
            } else {
                mOriginCb.setText("原图" + "(" + "共" + Result.getPhotoTotalSize() + ")");
            }
        });

        //图片下载完成后刷新显示的状态
        mRxManager.on("event_group_file_download", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Refreshes only when the label already shows a size, meaning original is on.
                if(mOriginCb !=null && !"原图".equals(mOriginCb.getText().toString())){
                    mOriginCb.setText("原图" + "(" + "共" + Result.getPhotoTotalSize() + ")");
                }
            }
        });
    }

    /**
     * @param selected true or false
     */
    private void checkSelectCb(boolean selected) {

        //（是否选中，判断条件1/2）当前图片被选中，且选中数量达到上限
        if (selected && Result.count() == Setting.count) {
            // Selecting while Result already holds Setting.count items is refused: the box is
            // unchecked again and a hint is shown, with no other state changed.
            mSelectorCb.setChecked(false);
            ToastUtil.showToast(getString(R.string.selector_reach_max_image_hint_easy_photos, Setting.count));
            return;
        }

        // Works on the current page: the one whose box was toggled, or the edited page after
        // onActivityResult returns to it.
        int currentItem = mImageVp.getCurrentItem();
//                currentItem 为照片在本相册里面的顺序
        if (EmptyUtil.isNotEmpty(messageList) && messageList.size() >= currentItem) {

            Photo photo = messageList.get(currentItem);
            //（是否选中，判断条件2/2）当前图片未被选中，且选中后 总大小超过20M
            if (!photo.selected && Setting.isWriteMail) {
                // In mail mode the total is capped at 20971520 bytes, which is 20×1024×1024; for
                // example, 18 MiB already selected plus a 3 MiB photo is refused.
                if (this.totalSize + photo.size > 20971520L) {
                    mSelectorCb.setChecked(false);
                    ToastUtil.showToast("附件总大小不能超过20M");
                    return;
                }
            }
            photo.selected = selected;//单选时前后的选中状态

            //最后修改原图&选中时的两个属性
            photo.setSelectedOriginal(Setting.selectedOriginal);

            // totalSize and Result move together with the photo's flag, so the size sum and the
            // selected set stay in step.
            if (photo.selected) {
                this.totalSize += photo.size;
                Result.addPhoto(photo);
            } else {
                this.totalSize -= photo.size;
                Result.removePhoto(photo);
            }
        }

        // Updates the count shown on the send button.
        shouldShowMenuDone();
    }

    /**
     * Toggles both bars together, keyed on the top bar. Hiding fades them out, tints the status
     * bar transparent and requests fullscreen; showing reverses each step.
     */
    public void onImageSingleTap() {
        if (mTopBarView.getVisibility() == View.VISIBLE) {
            mBottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mBottomBar.setVisibility(View.GONE);
            mTopBarView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
            mTopBarView.setVisibility(View.GONE);
            // tintManager is an inherited field, not declared in this class.
            tintManager.setStatusBarTintResource(R.color.transparent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            mBottomBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            mBottomBar.setVisibility(View.VISIBLE);
            mTopBarView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            mTopBarView.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.status_bar);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }


    /**
     * Always re-enables the button. The label shows a count only above zero; for example, 3
     * selected gives the label followed by "(3)".
     */
    private void shouldShowMenuDone() {
        mDoneBtn.setBackgroundResource(R.drawable.cube_common_pressed);
        String sending = Result.count() == 0 ? sendText : sendText + "(" + Result.count() + ")";
        mDoneBtn.setText(sending);
        mDoneBtn.setEnabled(true);
        //图片加载完全后，原图的大小无法显示，需要刷新显示状态
        if(mOriginCb !=null && !"原图".equals(mOriginCb.getText().toString())){
            mOriginCb.setText("原图" + "(" + "共" + Result.getPhotoTotalSize() + ")");
        }
    }
}
