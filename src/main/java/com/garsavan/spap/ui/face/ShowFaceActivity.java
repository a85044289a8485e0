/*
 * Displays one avatar image full screen in a zoomable PhotoView, and falls back to a default head
 * drawable when no URL is passed. start() packs the URL into a bundle stored under the "data"
 * extra, and getArguments() unpacks it during initView so that initData can choose between the
 * default drawable and a network load. A tap on the photo closes the screen. A long press opens a
 * bottom menu whose single entry saves the rendered view as a JPEG file and shows a confirmation
 * toast.
 */
package com.garsavan.spap.ui.face;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.sp.ConfigSP;

import java.util.ArrayList;
import java.util.List;

public class ShowFaceActivity extends BaseActivity {

    private PhotoView mMyAvatarPv;

    /**
     * URL read from the launching intent. When it is null or empty, the default head drawable is
     * shown instead of loading anything.
     */
    private String mNowHeadUrl;

    /**
     * Nests the URL inside a Bundle under the "data" extra. getArguments() reads it back by the
     * same two keys, so both keys must change together.
     */
    public static void start(Activity context, String nowHead) {
        Intent intent = new Intent(context, ShowFaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("now_head", nowHead);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_face;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mNowHeadUrl, which initData uses to pick between the default drawable and the
        // image load.
        getArguments();
        mMyAvatarPv = (PhotoView) findViewById(R.id.face_photo_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the loader.
        if (TextUtils.isEmpty(mNowHeadUrl)) {
            mMyAvatarPv.setImageResource(R.drawable.default_head_user);
        }else {
            GlideUtil.loadImage(mNowHeadUrl, this, mMyAvatarPv, R.drawable.default_head_user);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mMyAvatarPv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showBottomSheet();
                return false;
            }
        });
        mMyAvatarPv.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
    }

    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mNowHeadUrl = bundle.getString("now_head");
    }

    private void showBottomSheet() {
        List<String> menuItems = new ArrayList<>();
        // The menu holds one entry, so the only valid position is 0.
        menuItems.add(getString(R.string.save_picture));

        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, menuItems);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);

        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bottomPopupDialog.dismiss();
                // Position 0 is the save-picture entry. The dialog is dismissed first, whichever
                // entry was chosen.
                if (position == 0) {
                    saveToMobile();
                }
            }
        });

        bottomPopupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    private void saveToMobile() {
        // The file name is the current time in milliseconds under the configured image directory.
        // For example, a save at millisecond 123456 gives <dir>/123456.jpeg, so successive saves
        // don't overwrite each other.
        String imgPath = ConfigSP.getImagePath() + "/" + System.currentTimeMillis() + ".jpeg";
       // Saves what the PhotoView currently renders rather than downloading the URL again, so the
       // default drawable is saved when no URL was given.
       ImageUtil.saveViewToGallery(this,mMyAvatarPv,imgPath,80);
        ToastUtil.showToast(this, 0, getString(R.string.has_save));
    }
}
