/*
 * Shows a chat's image messages in a swipeable pager and offers save, forward, edit and delete for
 * the page on screen. initData asks the presenter for the chat's images, and querySuccess stores
 * the returned lists, builds the adapter and jumps to the message that opened the screen. The page
 * data and the current index are static so the static download and editor helpers can read them,
 * so every instance shares them. Editing needs a local file: when none exists, the image is
 * downloaded, saved, written back to the message record, and the editor opens once that update
 * arrives.
 */
package com.garsavan.spap.ui.message.chat.queryfile.imagepager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.FileUtil;
import com.drasalia.utils.ToastUtil;
import com.devspark.appmsg.AppMsg;
import com.github.chrisbanes.photoview.PhotoView;
import com.solvovo.ImageEditorActivity;
import com.miracle.view.imageeditor.bean.EditorResult;
import com.miracle.view.imageeditor.bean.EditorSetup;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.cubeware.widgets.imagepager.CustomImageSizeModel;
import com.garsavan.cubeware.widgets.imagepager.HackyViewPager;
import com.garsavan.spap.R;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.sp.ConfigSP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity<ImagePagerPresenter> implements ImagePagerContract.View {
    /**
     * Passed to startActivityForResult by imageEditor and matched in onActivityResult to pick out
     * the editor's result.
     */
    public static final int RECORD_REQUEST_EDITOR = 0x12F; //编辑图片的requestcode

    private RelativeLayout mToolbarRl;
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMoreIv;
    private HackyViewPager mViewPager;
    /**
     * One model per page; getCount, page building and the menu all index into it with
     * mCurrentPosition.
     */
    private static List<CustomImageSizeModel> mDatas;
    private ImagePagerAdapter mAdapter;
    /**
     * Index of the page on screen, set by onPageSelected and querySuccess and read by every menu
     * action and the static helpers.
     */
    private static int mCurrentPosition;

    /**
     * Parallel to mDatas and mCubeMessageList: entry i belongs to page i.
     */
    private static List<String> mFileName;//每条消息名字
    private static List<CubeMessage> mCubeMessageList;//每条消息

    //该会话中所有图片数据
    private List<Long> mMessageSnList = new ArrayList<>();
    private String mChatId;
    private int mChatType;
    /**
     * Serial number of the message that opened the screen; getLocation searches for it to choose
     * the first page.
     */
    private long mMessageSn;

    private String mPath;   //当前图片的文件地址

    /**
     * The arguments travel in a nested bundle under "message_data", which getArguments unpacks;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
     */
    public static void start(Context context, String chatId, int chatType, int position, long messageSn) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putInt("chat_type", chatType);
        bundle.putInt("position", position);
        bundle.putLong("message_sn", messageSn);
        intent.putExtra("message_data", bundle);

        context.startActivity(intent);
    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("message_data");
        mChatId = bundle.getString("chat_id");
        mChatType = bundle.getInt("chat_type");
        mMessageSn = bundle.getLong("message_sn");
    }

    @Override
    protected ImagePagerPresenter createPresenter() {
        return new ImagePagerPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initData, because the query there uses mChatId and mChatType.
        getArguments();
        mToolbarRl = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mBackIv = (ImageView) findViewById(R.id.toolbar_back);
        mTitleTv = (TextView) findViewById(R.id.toolbar_tv);
        mMoreIv = (ImageView) findViewById(R.id.toolbar_more_iv);
        mViewPager = (HackyViewPager) findViewById(R.id.viewpager);

        mToolbarRl.setBackgroundResource(R.color.black);
    }

    @Override
    protected void initData() {
        super.initData();
        // The result comes back through querySuccess on the main thread; nothing is shown until
        // then.
        mPresenter.queryImageList(mChatId, mChatType);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                // Keeps the title in step with swiping, for example page index 2 of 5 messages
                // shows "3/5".
                mTitleTv.setText(String.format("%d/%d", mCurrentPosition + 1, mMessageSnList.size()));

                String fileUrl = mDatas.get(mCurrentPosition).getFileUrl();
                if (!TextUtils.isEmpty(fileUrl) && fileUrl.contains("filename=")) {
                    // "filename=" is 9 characters long, so the name starts right after it: a URL
                    // ending in "?filename=a.jpg" yields "a.jpg".
                    String fileName = fileUrl.substring(fileUrl.indexOf("filename=") + 9);
                    mPath = ConfigSP.getImagePath() + "/" + fileName;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_more_iv:
                setMenu();
                break;
        }
    }

    @Override
    public void querySuccess(List<Long> messageSnList, List<CustomImageSizeModel> list, List<String> fileName, List<CubeMessage> cubeMessageList) {
        // Uses the new list before the fields are replaced. A result of -1 gives the title "0/n",
        // and ViewPager clamps the -1 passed to setCurrentItem to the first page.
        int position = getLocation(messageSnList);
        this.mDatas = list;
        this.mMessageSnList = messageSnList;
        this.mFileName = fileName;//每条消息名字
        this.mCubeMessageList = cubeMessageList;
        mAdapter = new ImagePagerAdapter();
        mTitleTv.setText(String.format("%d/%d", position + 1, messageSnList.size()));
        mViewPager.setAdapter(mAdapter);
        // setCurrentItem(0) does not fire onPageSelected, so when the first image is opened mPath
        // stays unset; mCurrentPosition is therefore set here.
        mCurrentPosition = Math.max(position, 0);
        mViewPager.setCurrentItem(position);
    }

    private int getLocation(List<Long> list) {
        for (int i = 0; i < list.size(); i++) {
            // The Long is unboxed, so serial numbers are compared by value.
            if (list.get(i) == mMessageSn) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds page views on demand from mDatas; the page view itself is the key object, which is
     * why isViewFromObject compares with ==.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_image, container, false);
            container.addView(rootView);
            View progressBar = rootView.findViewById(R.id.progressBar);
            PhotoView imageView = (PhotoView) rootView.findViewById(R.id.image);
            CustomImageSizeModel item = mDatas.get(position);
            displayImage(item, imageView, progressBar);
            return rootView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The page on screen, which saveToMobile renders into the gallery.
         */
        private View mCurrentView;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this whenever the shown page changes, so the field follows swipes
            // without a listener.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void displayImage(CustomImageSizeModel item, PhotoView imageView, View progressBar) {
            // The URL is fetched with the memory cache skipped and the source kept on disk; a
            // failed load shows the default failure drawable.
            Glide.with(ImagePagerActivity.this).load(item.getFileUrl())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide put the error drawable in place; the
                            // progress bar stays visible on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Hides the spinner only on success; returning false still lets Glide
                            // set the image on the view.
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.default_img_failed)
                    .into(imageView);
        }
    }

    /**
     * Menu indices follow the list order: 0 save, 1 send, 2 edit, 3 delete. When the edit entry is
     * left out for a GIF, delete moves to index 2.
     */
    private void setMenu() {
        // Entries are added in order, so their index in the list is the index the click listener
        // receives.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.save_to_mobile_photo));
        list.add(getString(R.string.send_to_friend));

        //gif 动图不支持编辑（图片地址可能是GIF结尾,也可能是gif 结尾）
        if (!TextUtils.isEmpty(mDatas.get(mCurrentPosition).getFileUrl())
                && !mDatas.get(mCurrentPosition).getFileUrl().contains(".gif")
                && !mDatas.get(mCurrentPosition).getFileUrl().contains(".GIF")) {
            // Added only for a non-empty URL containing neither ".gif" nor ".GIF", which makes the
            // list four entries long instead of three.
            list.add(getString(R.string.edit));
        }
        list.add(getString(R.string.delete));

        BottomPopupDialog dialog = new BottomPopupDialog(this, list);
        // The last entry is always delete, so it is the one drawn in red.
        dialog.setRedPosition(list.size() - 1);
        dialog.show();
        dialog.setCancelable(true);
        dialog.showCancelBtn(true);

        dialog.setOnItemClickListener((view, position) -> {
            dialog.dismiss();
            if (position == 0) {//保存到手机相册
                saveToMobile();
            } else if (position == 1) {
                dialog.dismiss();
                forwardMessage(mContext, mMessageSnList.get(mCurrentPosition));
                ImagePagerActivity.this.overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
            } else if (position == 2 && list.size() == 4) {
                //编辑图片
                dialog.dismiss();
                // Reached only when the edit entry exists; with three entries, index 2 is the last
                // one and falls to the delete branch below.
                imageEditor(this);
            } else if (position == list.size() - 1) {
                dialog.dismiss();
                // Deletes the message of the page on screen. Other screens learn of it through the
                // "event_delete_message" bus event, and the activity closes only when the delete succeeds.
                long messageSn = mMessageSnList.get(mCurrentPosition);
                CubeMessageRepository.getInstance().deleteMessageBySN(messageSn).subscribe(result -> {
                    if (result) {
                        RxBus.getInstance().post("event_delete_message", messageSn);
                        finish();
                    }
                });
            }
        });
    }

    private static void forwardMessage(Context context, long messageSn) {
        ForwardActivity.start(context, messageSn);
    }

    /**
     * Fetches the current message's image, stores it under the message's file name and saves that
     * path on the message so a later imageEditor call finds a local file.
     */
    private static void downloadImage(Activity activity) {//文件下载与保存
        final CubeMessage message = mCubeMessageList.get(mCurrentPosition);
        final String name = mFileName.get(mCurrentPosition);
        // Uses the application context, so the load does not depend on this activity's lifecycle;
        // asBitmap().toBytes() delivers the decoded image re-encoded as bytes.
        Glide.with(SpapApplication.getContext())
                .load(message.getFileUrl())
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // saveThumb may return null, for example when storage is unmounted or
                            // the name escapes the directory. In that case nothing is stored.
                            String path = saveThumb(name, resource);
                            if (path == null) return;
                            // Written to the database so the stored message points at the
                            // downloaded copy.
                            message.setFilePath(path);
                            CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(message)
                                    .compose(RxSchedulers.io_main())
                                    .subscribe(new CubeSubscriber<CubeMessage>() {
                                        @Override
                                        protected void _onNext(CubeMessage cubeMessage) {
                                            // Re-enters imageEditor, which now finds the file path
                                            // set above and opens the editor.
                                            imageEditor(activity);
                                        }

                                        @Override
                                        protected void _onError(String message, int code) {

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Renders the page view on screen, not the downloaded file, into the gallery under the image
     * directory using the name taken from the URL.
     */
    private void saveToMobile() {
        View currentView = mAdapter.getPrimaryItem();
        String fileUrl = mDatas.get(mCurrentPosition).getFileUrl();
        // Without "filename=" in the URL, indexOf gives -1 and the name starts at index 8; the
        // containment check below then decides whether to go on.
        String fileName = fileUrl.substring(fileUrl.indexOf("filename=") + 9);
        String imagePath = ConfigSP.getImagePath();
        try {
            // Stops when the resolved path leaves the image directory, or when resolving it fails.
            if (!isInsideDir(new File(String.valueOf(imagePath)), new File(imagePath + "/" + fileName))) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        ImageUtil.saveViewToGallery(this, currentView, imagePath + "/" + fileName, 100);

        // The confirmation appears for 2000 ms on a white background, with a success icon set on
        // the inflated header layout.
        AppMsg.Style style = new AppMsg.Style(2000, R.color.white);
        AppMsg msg = AppMsg.makeText(this, getString(R.string.save_to_photo), style, R.layout.toast_header_download);
        View view = msg.getView();
        view.findViewById(R.id.icon_iv).setBackgroundResource(R.drawable.ic_file_succeed);
        msg.show();
    }

    /**
     * 保存缩略图
     *
     * @param fileName 文件名
     * @param data     file data
     */
    public static String saveThumb(String fileName, byte[] data) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream os = null;
            try {
                // Canonical form, so the containment check compares like with like.
                String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/spap/.thumb";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }

                String fileThumbPath = path + "/" + fileName;
                // A name such as "../x.jpg" resolves outside the directory and is refused before
                // any stream opens.
                if (!isInsideDir(file, new File(fileThumbPath))) {
                    return null;
                }
                // Replaces any file of the same name.
                os = new FileOutputStream(fileThumbPath);
                os.write(data);
                return fileThumbPath;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the stream is released on both success and failure.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The appended
     * separator keeps "/a/thumb" from accepting "/a/thumbX/f", and the directory itself is not
     * counted as inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * Opens the editor on the local copy of the current message's image, downloading it first when
     * needed; the download path calls back here once the file exists.
     */
    private static void imageEditor(Activity activity) {
        String filePath = "";
        //1、先取下原图
        if (mCubeMessageList.size() > mCurrentPosition
                && mCubeMessageList.get(mCurrentPosition) != null
                && !TextUtils.isEmpty(mCubeMessageList.get(mCurrentPosition).getFilePath())) {
            //原图存在，直接编辑
            filePath = mCubeMessageList.get(mCurrentPosition).getFilePath();
            // A recorded path whose file is gone is treated like having no file: download, then
            // come back here.
            File file = new File(filePath);
            if (!file.exists()) {
                //下载原图
                downloadImage(activity);
                return;
            }
        } else if (mCubeMessageList.size() > mCurrentPosition
                && mCubeMessageList.get(mCurrentPosition).getThumbUrl() != null
                && !TextUtils.isEmpty(mCubeMessageList.get(mCurrentPosition).getThumbUrl())) {
            //2、取下原图是空的话。在看下缩略图是不是存在
            downloadImage(activity);
            return;
        }

        // No local path and no thumbnail URL, so there is nothing to edit.
        if (filePath.isEmpty()) return;

        File file = new File(filePath);
        String path = FileUtil.getFilePath(SpapApplication.getContext(), "spap" + File.separator + ".thumb");
        // The source is the local file, and the path passed first and third points into the .thumb
        // directory under the source file's name.
        EditorSetup setup = new EditorSetup(path + File.separator + file.getName(), filePath, path + File.separator + file.getName(), true, 1);
        Intent intent = ImageEditorActivity.Companion.intent(SpapApplication.getContext(), setup);
        // The result returns to onActivityResult of the activity passed in, keyed by
        // RECORD_REQUEST_EDITOR.
        activity.startActivityForResult(intent, RECORD_REQUEST_EDITOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_REQUEST_EDITOR && data != null) {
            // The editor returns its result under the key "-1"; an absent result or one without
            // edits is ignored.
            EditorResult result = (EditorResult) data.getSerializableExtra(String.valueOf(-1));
            if (result == null || !result.getEditStatus()) return;

            String path = result.getEditor2SavedPath();
            if (TextUtils.isEmpty(path)) return;
            if (result.isSave()) {//保存到本地
                // A timestamp in the name gives each save a new file instead of overwriting the
                // last one.
                String gallery = "/storage/emulated/0/spap/image" + File.separator + "image" + System.currentTimeMillis() + ".jpeg";
                ImageUtil.saveFileToGallery(this, path, gallery, 80);
                ToastUtil.showToast("保存成功");
            } else {//发送
                // Sends the edited file through the forward screen, sliding it in from the bottom.
                ForwardActivity.start(mContext, path, 5);
                ImagePagerActivity.this.overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
            }
        }
    }

}
