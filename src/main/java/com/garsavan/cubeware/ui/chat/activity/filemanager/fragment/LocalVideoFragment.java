/*
 * Shows the device's local videos in a four-column grid, newest first, and lets the user pick up
 * to nine, or one in single-select mode. newInstance stores the options as arguments, and initView
 * reads them back. onActivityCreated then builds the grid and adapter and starts the loader, whose
 * callback fills mLocalMedias and binds it. Selection changes from the adapter are copied into
 * mSelectedImages and passed on to the host activity when it implements OnImgItemSelected. The
 * host sends the overall count back through getDataSize. Tapping an item opens either an image
 * pager or a video preview, depending on its type.
 */
package com.garsavan.cubeware.ui.chat.activity.filemanager.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseFragment;
import com.garsavan.cubeware.ui.chat.activity.anonymous.SelectPVPreviewActivity;
import com.garsavan.cubeware.ui.chat.activity.filemanager.LocalMediaLoader;
import com.garsavan.cubeware.ui.chat.activity.filemanager.OnImgItemSelected;
import com.garsavan.cubeware.ui.chat.activity.filemanager.OnItemSelectedSize;
import com.garsavan.cubeware.ui.chat.activity.filemanager.activity.PvPagerActivity;
import com.garsavan.cubeware.ui.chat.activity.filemanager.adapter.PVFileAdapter;
import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMedia;
import com.garsavan.cubeware.ui.chat.activity.filemanager.entity.LocalMediaFolder;
import com.garsavan.cubeware.widgets.recyclerview.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalVideoFragment extends CubeBaseFragment implements PVFileAdapter.OnFileSelectChangedListener,
        View.OnClickListener, OnImgItemSelected, OnItemSelectedSize {
    /**
     * Created in initView and filled by the loader callback in readLocalMedia, so it is null until
     * onActivityCreated has run.
     */
    public PVFileAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View mRootView;

    //参数
    private int mRequestCode;
    private boolean mIsMultiSelect = false;
    private String mText;
    private long mAttachmentSize;
    private long mTotalSize;

    //媒体类型
    private static int TYPE_IMAGE = 1;
    /**
     * Compared with LocalMedia.getType() in onPictureClick to choose between the image pager and
     * the video preview.
     */
    private static int TYPE_VIDEO = 2;

    //选中图片
    private List<LocalMedia> mSelectedImages = new ArrayList<>();
    /**
     * Set only in onAttach, and only when the host activity implements OnImgItemSelected;
     * otherwise it stays null.
     */
    private OnImgItemSelected onImgItemSelected;

    private boolean isSend = true;

    /**
     * Holds the loaded videos after sorting; the adapter shows this list and the image pager
     * receives it.
     */
    private List<LocalMedia> mLocalMedias = new ArrayList<>();

    private List<LocalMedia> mImages = new ArrayList<>();
    private List<LocalMedia> mVideos = new ArrayList<>();
    private int selectorNumber = 0;

    /**
     * The bundle keys written here must match those read in initView; a missing "size" is read
     * back as 0.
     */
    public static LocalVideoFragment newInstance(int requestCode, boolean isMultiSelect, String text, long attachmentSize) {
        LocalVideoFragment fragment = new LocalVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", requestCode);
        bundle.putBoolean("is_multiSelect", isMultiSelect);
        bundle.putString("text", text);
        bundle.putLong("size", attachmentSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_local_pv, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initView must run first because initListener and initData both use mAdapter, and the
        // loader callback uses mRootView from onCreateView.
        super.onActivityCreated(savedInstanceState);
        initView(mRootView);

        initListener();

        initData();
    }

    private void initView(View rootView) {
        mRequestCode = getArguments().getInt("request_code");
        //是否多选
        mIsMultiSelect = getArguments().getBoolean("is_multiSelect");
        mText = getArguments().getString("text");
        //附件大小
        mAttachmentSize = getArguments().getLong("size", 0);

        LogUtil.i("是否是多选：" + mIsMultiSelect);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.director_file_rv);
        mRecyclerView.setHasFixedSize(true);
        // The decoration's 4 must match the GridLayoutManager span count of 4, or the spacing will
        // not line up with the columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dip2px(4.0f), false));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter's limit is 9 in multi-select mode and 1 otherwise; the dialog in
        // onSelectorOverstep also writes 9 into its text.
        int maxVideo = 9;
        if (mIsMultiSelect) {
            mAdapter = new PVFileAdapter(getContext(), maxVideo, true, true);
        } else {
            mAdapter = new PVFileAdapter(getContext(), 1, true, true);
        }
        mAdapter.setOnFileSelectChangedListener(this);
        mAdapter.setOnImgItemSelected(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnFileSelectChangedListener(LocalVideoFragment.this);
    }

    private void initData() {
        readLocalMedia();
    }


    // 加载本地视频并按更新时间倒序显示
    private void readLocalMedia() {
        // The loader returns videos only.
        LocalMediaLoader mediaLoader = new LocalMediaLoader(getActivity(), LocalMediaLoader.TYPE_VIDEO);
        // Only the first folder returned is used, and the list is cleared first so a repeated load
        // does not duplicate entries.
        mediaLoader.loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                mLocalMedias.clear();
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    mLocalMedias.addAll(folder.getImages());
                    //排序
                    Collections.sort(mLocalMedias, new Comparator<LocalMedia>() {
                        @Override
                        public int compare(LocalMedia lhs, LocalMedia rhs) {
                            // The comparator sorts by descending update time: with lt=200 and
                            // rt=100 it returns -1, so lhs goes first. Comparing the values
                            // instead of subtracting them avoids narrowing a long difference to an
                            // int.
                            long lt = lhs.getLastUpdateAt();
                            long rt = rhs.getLastUpdateAt();
                            if (lt == rt) {
                                return 0;
                            } else if (lt < rt) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    });
                    mAdapter.bindData(mLocalMedias);
                }
                // an empty folder shows its words instead of a blank grid
                mRootView.findViewById(R.id.director_empty_tv).setVisibility(mLocalMedias.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Looks up an existing folder by the parent directory's short name, not its full path, so two
     * directories with the same name share one entry. If none matches, it creates a folder,
     * appends it to imageFolders and returns it.
     */
    private LocalMediaFolder getImageFolder(String path, List<LocalMediaFolder> imageFolders) {
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        for (LocalMediaFolder folder : imageFolders) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        imageFolders.add(newFolder);
        return newFolder;
    }

    @Override
    public void onReset() {
        if (onImgItemSelected != null) {
            onImgItemSelected.onReset();
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        // An image that is not already selected is added just for the PvPagerActivity.start call
        // and removed right after, so the lasting selection is unchanged.
        boolean pictureRes = media.getType() == TYPE_IMAGE;
        if (pictureRes) {
            boolean isSelected = false;
            if (!mSelectedImages.contains(media)) {//先将当前的media添加进去
                mSelectedImages.add(media);
                isSelected = true;
            }
            PvPagerActivity.start(getActivity(), position, mRequestCode, mLocalMedias, mSelectedImages);
            if (isSelected) {//如果点击没选中的话，再将其从已选中去掉
                mSelectedImages.remove(media);
            }
        } else if (media.getType() == TYPE_VIDEO) {
            File file = new File(media.getPath());
            // A video opens a single preview of its path instead of the pager.
            SelectPVPreviewActivity.start(getActivity(), media.getPath());
        }
    }

    @Override
    public void onSelectorOverstep() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view1 = inflater.inflate(R.layout.dialog_group_file_upload_count, null);
        AlertDialog descriptionDailog = new AlertDialog.Builder(getActivity()).create();

        descriptionDailog.setView(view1);
        descriptionDailog.setCanceledOnTouchOutside(false);

        TextView tv = (TextView) view1.findViewById(R.id.confirm_tv);
        TextView contentTv = (TextView) view1.findViewById(R.id.content_tv);
        contentTv.setText("你最多可以选择" + 9 + "个视频");

        descriptionDailog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        if (!descriptionDailog.isShowing()) {
            descriptionDailog.show();
        }

        tv.setOnClickListener(v ->
                descriptionDailog.cancel()
        );
    }


    @Override
    public void onAttach(Activity activity) {
        // The host is kept as the listener only if it implements the interface; the selection
        // callbacks below pass changes on to it.
        if (activity instanceof OnImgItemSelected) {
            onImgItemSelected = (OnImgItemSelected) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // The selection list is dropped on detach, so onImgSelected and onImgRemove recreate it if
        // it is null.
        mSelectedImages = null;
        onImgItemSelected = null;
        super.onDetach();
    }

    @Override
    public void onImgSelected(LocalMedia media) {
        if (this.mSelectedImages == null) {
            this.mSelectedImages = new ArrayList<>();
        }
        // The contains check keeps a media item from being added twice if the adapter reports it
        // again.
        if (!mSelectedImages.contains(media)) {
            mSelectedImages.add(media);
        }
        onImgItemSelected.onImgSelected(media);
    }

    @Override
    public void onImgRemove(LocalMedia media) {
        if (this.mSelectedImages == null) {
            this.mSelectedImages = new ArrayList<>();
        }
        if (mSelectedImages.contains(media)) {
            mSelectedImages.remove(media);
        }
        // The removal is passed on only when a host listener exists.
        if (onImgItemSelected != null) {
            onImgItemSelected.onImgRemove(media);
        }
    }

    @Override
    public void getDataSize(int dataSize) {
        // The count comes from the host, so the adapter checks its limit against the overall
        // selection and not just this fragment's picks.
        mAdapter.setSelectorNumber(dataSize);
    }

    @Override
    public void onClick(View v) {
    }

}
