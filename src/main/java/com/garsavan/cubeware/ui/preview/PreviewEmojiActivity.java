/*
 * Full-screen viewer for a single chat image opened from a message. The launch intent carries the
 * image URL and the message serial, the image is shown in a zoomable view, and a tap closes the
 * screen. A long press or the more icon scans the image for a QR code and opens a bottom menu
 * whose items depend on that scan. Choosing an item either forwards the message or passes the
 * decoded QR text to the listener registered on CubeUI.
 */
package com.garsavan.cubeware.ui.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.common.listener.IdentifyQRCodeListener;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.utils.qrcode.QrCodeUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;

import java.util.ArrayList;
import java.util.List;

public class PreviewEmojiActivity extends CubeBaseActivity {
    private long mMessageSn;
    private PhotoView mEmojiView;
    private String mUrlPath;
    private ProgressWheel mProgressBar;
    private ImageView mMoreImg;

    /**
     * The extras written here under "url" and "messageSn" use the same keys that getArguments
     * reads back.
     */
    public static void start(Context context, String urlPath, long messageSn) {
        Intent intent = new Intent(context, PreviewEmojiActivity.class);
        intent.putExtra("url", urlPath);
        intent.putExtra("messageSn", messageSn);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_preview_emoji;
    }

    private void getArguments() {
        mUrlPath = getIntent().getStringExtra("url");
        // A missing serial reads as 0.
        mMessageSn = getIntent().getLongExtra("messageSn", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        mMoreImg = (ImageView) findViewById(R.id.dot_imageview);
        mEmojiView = (PhotoView) findViewById(R.id.emojiView);
        mProgressBar = (ProgressWheel) findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(View.VISIBLE);

        // Arguments are read after the views are bound and before loadImage, which needs mUrlPath.
        getArguments();
        loadImage(mUrlPath);
    }

    private void loadImage(String url) {
        try {
            ImageUtil.displayImage(mContext, R.drawable.chat_image_selector_bg, mEmojiView, url);
            // The wheel is hidden as soon as displayImage returns; if displayImage throws, the
            // catch skips this step and the wheel stays visible.
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEmojiView.setOnPhotoTapListener((view, x, y) -> finish());

        mEmojiView.setOnLongClickListener(view -> {
            try {
                // A non-null result from scanning the file at mUrlPath is taken as the decoded QR
                // text, and it decides whether the QR item is offered.
                String qrCodeUrl = QrCodeUtil.scanningImageForPath(mUrlPath);
                boolean isQrCode = qrCodeUrl != null;
                showItemPop(isQrCode, qrCodeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false leaves the long press unconsumed, so the view's other long-press
            // handling can still run.
            return false;
        });

        mMoreImg.setOnClickListener(view -> {
            try {
                String qrCodeUrl = QrCodeUtil.scanningImageForPath(mUrlPath);
                boolean isQrCode = qrCodeUrl != null;
                showItemPop(isQrCode, qrCodeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showItemPop(boolean isQrCode, final String qrCodeUrl) {
        // Send is always item 0; the QR item is added as item 1 only when a code was found, so
        // position 1 is reachable only with a non-null qrCodeUrl.
        List<String> itemTitles = new ArrayList<>();
        itemTitles.add(mContext.getString(R.string.send_));
        if (isQrCode) {
            itemTitles.add(mContext.getString(R.string.identify_qr_code));
        }
        BottomPopupDialog showMorePop = new BottomPopupDialog(mContext, itemTitles);
        showMorePop.showCancelBtn(true);
        showMorePop.show();
        showMorePop.setCancelable(true);
        showMorePop.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 forwards the message by its serial; position 1 hands the QR result
                // to the app's listener.
                if (position == 0) {
                    ForwardActivity.start(mContext, mMessageSn);
                    overridePendingTransition(R.anim.bottom_in, R.anim.out_stay);
                } else if (position == 1) {
                    // When no listener is registered, choosing the QR item does nothing.
                    IdentifyQRCodeListener identifyQRCodeListener = CubeUI.getInstance().getIdentifyQRCodeListener();
                    if (identifyQRCodeListener != null) {
                        identifyQRCodeListener.identifySucceed(PreviewEmojiActivity.this, QrCodeUtil.recode(qrCodeUrl));
                    }
                }
            }
        });
        showMorePop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

}
