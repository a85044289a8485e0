/*
 * Shows a QR code card for a user or a group, and lets the viewer share it to chats, save it to
 * the gallery, scan a code or ask for a new code. Launch data arrives as one Bundle built by start
 * and unpacked in getArguments. initData then fills the views and, for groups, chooses between the
 * local group record and the server through QRCodePresenter. Presenter results come back through
 * the QRCodeContract.View callbacks, which update mQrAddress, the expiry tip and the loading
 * dialog. Sharing is a round trip: a snapshot is written to thumbPath, a forward picker is started
 * with request code 1006, and onActivityResult hands the chosen targets to the presenter.
 */
package com.garsavan.spap.ui.mine.personcenter.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.receiver.NetworkStateReceiver;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.chat.activity.share.ForwardMessageActivity;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.GetQrCodeInfoData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.GuideSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.scan.ScanFinishedListener;
import com.garsavan.spap.ui.zxing.ActivityScanerCode;
import com.garsavan.spap.widget.CustomLoadingDialog;

import cube.service.message.TextMessage;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class QRCodeActivity extends BaseActivity<QRCodePresenter> implements QRCodeContract.View, NetworkStateReceiver.NetworkStateChangedListener {
    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mMoreIv;

    private ImageView mMyQRCodeIv;
    private ImageView mMyAvatarIv;
    private ImageView mMyQrcAvarIv;
    private TextView mNickNameTv;
    private TextView tip_text_tv;

    /**
     * mCube is used only to name the snapshot file written when sharing.
     */
    private String mCube;
    private long mUserId;
    private String mGroupId;
    private String mAvatar;
    /**
     * URL of the QR image on screen; getArguments replaces it for the signed-in user, and the
     * local-group and reset callbacks replace it again.
     */
    private String mQrAddress;
    private String mNickName;

    private LinearLayout mContentLl;
    /**
     * Path of the last snapshot made for sharing; the share menu item writes it and
     * onActivityResult reads it, so it must be set before the forward picker returns.
     */
    private String thumbPath;
    /**
     * Optional text entered in the forward screen; shareSuccess sends it as a separate text
     * message.
     */
    private String leaveMessage;
    private boolean mIsGroup;
    /**
     * Read only for groups; role 2 unlocks the reset menu item and the group wording in the reset
     * dialog.
     */
    private int mRole;
    /**
     * One instance serves the whole screen; hideLoading only hides it, so showLoading can show the
     * same dialog again.
     */
    private CustomLoadingDialog mLoadingDialog;

    /**
     * All arguments travel inside one Bundle stored under the "data" extra, and getArguments reads
     * the same keys, so renaming a key here means renaming it there too.
     */
    public static void start(Context context, String cube, long userId, String groupId,
                             String avatar, String qrAddress, String nickName, boolean isGroup, int role) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("cube", cube);
        mBundle.putLong("user_id", userId);
        mBundle.putString("groupId", groupId);
        mBundle.putString("avatar", avatar);
        mBundle.putString("qr_address", qrAddress);
        mBundle.putString("nick_name", nickName);
        mBundle.putBoolean("isGroup", isGroup);
        mBundle.putInt("role", role);
        intent.putExtra("data", mBundle);
        context.startActivity(intent);
    }

    @Override
    protected QRCodePresenter createPresenter() {
        return new QRCodePresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initView() {
        super.initView();
        // The loading dialog is built first because initData's network check and the offline path
        // both call isShowing on it.
        initLoadingView();
        getArguments();
        mBackIv = findViewById(R.id.title_back);
        mTitleTv = findViewById(R.id.title_tv);
        mMoreIv = findViewById(R.id.more_iv);

        mMyQRCodeIv = findViewById(R.id.my_qr_code_iv);
        mMyAvatarIv = findViewById(R.id.my_avatar_iv);
        mMyQrcAvarIv = findViewById(R.id.my_qr_code_head);
        mNickNameTv = findViewById(R.id.username_tv);
        tip_text_tv = findViewById(R.id.tip_text_tv);
        mContentLl = findViewById(R.id.content_ll);
    }

    /**
     * On a non-group card of the signed-in user, the address passed by the caller is replaced by
     * the QR URL stored in UserSP.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mCube = bundle.getString("cube");
        mUserId = bundle.getLong("user_id", -1);
        mGroupId = bundle.getString("groupId");
        mAvatar = bundle.getString("avatar");
        mQrAddress = bundle.getString("qr_address");
        mNickName = bundle.getString("nick_name");
        mIsGroup = bundle.getBoolean("isGroup");
        if (mIsGroup) {
            mRole = bundle.getInt("role");
        } else {
            if (mUserId == UserSP.getInstance().getUserID()) {
                mQrAddress = UserSP.getInstance().getUserInfo().realmGet$qrUrl();
            }
        }
    }

    @Override
    public void queryLocalGroupSuccess(GroupDBModel groupDBModel) {
        mQrAddress = groupDBModel.qrUrl;
        // A stored expiry above zero means the local group row already holds a code, so only the
        // tip is updated. Zero or less falls back to asking the server through getQrCodeInfo.
        if (groupDBModel.qrExpireTime > 0) {
            tip_text_tv.setText("此二维码7天内(" + DateUtil.dateToStringMD(groupDBModel.qrExpireTime) + "前)有效，重新进入将更新");
        } else {
            String id;
            if (mIsGroup) {
                id = String.valueOf(mGroupId);
            } else {
                id = String.valueOf(mUserId);
            }
            mPresenter.getQrCodeInfo(mIsGroup, id);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // This runs first so that, with no network, the loading dialog and the cache lookup start
        // before the views are filled.
        isNetAvailable();
        mTitleTv.setText(getString(mIsGroup ? R.string.group_qr_code : R.string.my_qr_code));

        String nickName;
        // Names longer than 9 characters are cut: a 12-character name keeps its first 9 characters
        // plus "...". mNickName holds the shortened form from then on.
        if (mNickName.length() > 9) {
            nickName = mNickName.substring(0, 9) + "...";
        } else {
            nickName = mNickName;
        }
        mNickName = nickName;
        // The signed-in user's own card shows the nickname from UserSP instead of the passed one.
        mNickNameTv.setText(mIsGroup || mUserId != UserSP.getInstance().getUserID() ? nickName : UserSP.getInstance().getUserInfo().realmGet$nickname());
        if (mIsGroup) {

            // GuideSP holds the time the group code was last fetched from the server. If that time
            // falls on today, the local group row is used; otherwise the server is asked again.
            // The success callbacks store the current time, so later visits on the same day stay
            // local.
            long groupQrCode = GuideSP.getInstance().getGroupQrCode(mGroupId);
            String date = DateUtil.dateToString(groupQrCode);
            try {
                if (DateUtil.IsToday(date) || !mIsGroup) {
                    mPresenter.queryLocalGroup(mGroupId);
                } else {
                    String id;
                    if (mIsGroup) {
                        id = String.valueOf(mGroupId);
                    } else {
                        id = String.valueOf(mUserId);
                    }
                    mPresenter.getQrCodeInfo(mIsGroup, id);
                }

            } catch (ParseException e) {
                // A date that cannot be parsed skips both lookups, and the image and tip stay as
                // the lines below set them.
                e.printStackTrace();
            }


        } else {
            tip_text_tv.setText(getString(R.string.sweep_add_friend));
        }


        // Loads whatever mQrAddress holds at this point; the reset callbacks reload the image
        // themselves when the address changes.
        GlideUtil.loadQRImage(mQrAddress, mContext, mMyQRCodeIv, R.drawable.ic_default_qr, false);
        GlideUtil.loadCircleImage(mAvatar, mContext, mMyAvatarIv, R.drawable.default_head_user);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.more_iv:
                showMoreDialog();
                break;
        }
    }

    /**
     * Menu indexes shift with who is looking, so the click handler works by position. The user's
     * own card gets share, save, scan and reset (0–3). A group viewed with role 2 gets share, save
     * and reset, so there position 2 means reset. Any other card gets only 0 and 1.
     */
    private void showMoreDialog() {
        List<String> menuList = new ArrayList<>();
        menuList.add("分享二维码");
        menuList.add("保存图片");
        if (!mIsGroup && mUserId == UserSP.getInstance().getUserID()) {
            menuList.add("扫描二维码");
        }
        if (mIsGroup && mRole == 2 || (!mIsGroup && mUserId == UserSP.getInstance().getUserID())) {
            menuList.add("重置二维码");
        }

        BottomPopupDialog popupDialog = new BottomPopupDialog(mContext, menuList);
        popupDialog.showCancelBtn(true);
        popupDialog.show();
        popupDialog.setCancelable(true);
        popupDialog.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 0:
                    // The file name is fixed per cube, and any old file is deleted first so the
                    // snapshot shows the current code.
                    String pathImage = ConfigSP.getThumbPath() + File.separator + "qr_" + mCube + ".jpeg";
                    File file = new File(pathImage);
                    if (file.exists()) {
                        file.delete();
                    }
                    ImageUtil.saveViewToGallery(mContext, mContentLl, pathImage, 100);
                    thumbPath = pathImage;
                    // Request code 1006 is matched in onActivityResult to finish the share.
                    ForwardMessageActivity.start(mContext, 1006, 3);
                    break;
                case 1:
                    // The timestamped name keeps each save as a separate file.
                    String path = ConfigSP.getImagePath() + File.separator + System.currentTimeMillis() + ".jpeg";
                    ImageUtil.saveViewToGallery(mContext, mContentLl, path, 100);
                    ToastUtil.showToast("已成功保存至相册");
                    break;
                case 2:
                    if (mIsGroup) {
                        showResetQrCodeDialog();
                    } else {
                        ActivityScanerCode.start(this, new ScanFinishedListener(this));
                    }
                    break;
                case 3:
                    showResetQrCodeDialog();
                    break;
            }
            popupDialog.dismiss();
        });

        popupDialog.setOnDismissListener(dialoginterface -> {
            if (dialoginterface != null) {
                dialoginterface.dismiss();
            }
        });

    }

    /**
     * Asks for confirmation before a reset. Back and outside touches are disabled, so only the two
     * buttons close the dialog. The loading dialog shown on confirm is hidden by the reset success
     * callbacks or by showTips.
     */
    private void showResetQrCodeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_common, null);
        TextView title = view.findViewById(R.id.title_tv3);
        title.setVisibility(View.VISIBLE);
        title.setText("是否重置二维码?");
        TextView negativeTv = view.findViewById(R.id.negative_tv);
        negativeTv.setText("取消");
        TextView positiveTv = view.findViewById(R.id.positive_tv);
        positiveTv.setText("重置二维码");
        TextView content = view.findViewById(R.id.content_tv);
        // The member-facing wording is used only for a group with role 2; any other reset from
        // here is the user's own code.
        if (mIsGroup && mRole == 2) {
            content.setText("重置后群成员已分享的二维码将会失效");
        } else {
            content.setText("重置后你将会获得新的二维码，而此前的二维码均将失效。");
        }

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        negativeTv.setOnClickListener(vs -> {
            dialog.dismiss();
        });

        positiveTv.setOnClickListener(v -> {
            showLoading();
            if (mIsGroup) {
                mPresenter.qrCodeResetGroup(mGroupId);
            } else {
                mPresenter.qrCodeResetUser();
            }
            dialog.dismiss();
        });

        dialog.show();
    }


    @Override
    public void onNetworkStateChanged(boolean available) {
        if (available) {
            //刷新数据
            initData();

            if (mLoadingDialog.isShowing()) {
                hideLoading();
            }
        } else {
            if (mIsGroup) {
                tip_text_tv.setText(getString(R.string.sweep_add_group));
            }
            isNotNetWork();
        }
    }

    private void isNetAvailable() {
        if (NetworkUtil.isNetAvailable(this)) {
            //网络可用
            if (mLoadingDialog.isShowing()) {
                hideLoading();
            }
        } else {
            //网络不可用
            isNotNetWork();
        }
    }

    /**
     * Shows loading, then on a worker thread asks Glide for the original-size file of mQrAddress.
     * Glide's get blocks until the download or cache lookup ends, so this cannot run on the main
     * thread. Loading is hidden only when a file path comes back; after an exception it stays
     * shown until the network returns.
     */
    private void isNotNetWork() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(mContext).load(mQrAddress).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    String cachePath = file.getAbsolutePath();
                    if (!TextUtils.isEmpty(cachePath)) {
                        //存在
                        if (mLoadingDialog.isShowing()) {
                            // the dialog may only be touched on the UI thread
                            runOnUiThread(() -> hideLoading());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; 1006 is the forward picker started from the share menu
        // item.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    // "selectCubes" and "leaveMessage" are the extras ForwardMessageActivity
                    // returns; thumbPath must still hold the snapshot written before the picker
                    // opened.
                    ArrayList<String> selectCube = data.getStringArrayListExtra("selectCubes");
                    leaveMessage = data.getStringExtra("leaveMessage");
                    if (mIsGroup) {
                        mPresenter.shareGroupQRCode(mGroupId, selectCube, thumbPath);
                    } else {
                        mPresenter.shareUserQRCode(mUserId, selectCube, thumbPath);
                    }
                    break;
            }
        }
    }

    @Override
    public void shareSuccess(boolean isSuccess, List<String> errorIds) {
        // Nothing is sent when the message is null or empty. Otherwise each id in errorIds gets
        // the message: ids containing "g" go through a group session, all others through a
        // one-to-one session.
        if (leaveMessage != null && !leaveMessage.isEmpty()) {
            for (String cubeId : errorIds) {
                TextMessage textMessage;
                if (cubeId.contains("g")) {
                    textMessage = MessageManager.getInstance().buildTextMessage(CubeSessionType.Group, CubeSpUtil.getCubeUser().getCubeId(), cubeId, leaveMessage, false);
                } else {
                    textMessage = MessageManager.getInstance().buildTextMessage(CubeSessionType.P2P, CubeSpUtil.getCubeUser().getCubeId(), cubeId, leaveMessage, false);
                }
                MessageManager.getInstance().sendMessage(mContext, textMessage).subscribe(new OnNoneSubscriber());
            }
        }
        ToastUtil.showToast(this, "分享成功");
    }

    @Override
    public void onQrCodeResetUserSuccess(UserDBModel userDBModel) {
        hideLoading();
        // The new URL is stored so that later shares and the offline cache lookup use it.
        mQrAddress = userDBModel.realmGet$qrUrl();
        mMyQRCodeIv.postDelayed(() -> GlideUtil.loadQRImage(mQrAddress, mContext, mMyQRCodeIv, R.drawable.ic_default_qr, false), 100);

    }

    @Override
    public void onQrCodeResetGroupSuccess(QrCodeResetGroupData data) {
        hideLoading();
        mQrAddress = data.qrUrl;
        mMyQRCodeIv.postDelayed(() -> GlideUtil.loadQRImage(mQrAddress, mContext, mMyQRCodeIv, R.drawable.ic_default_qr, false), 100);
        if (mIsGroup) {
            tip_text_tv.setText("此二维码7天内(" + DateUtil.dateToStringMD(data.expireTime) + "前)有效，重新进入将更新");
            // Recording the fetch time makes initData use the local group row for the rest of
            // today.
            GuideSP.getInstance().setGetGroupQrCode(mGroupId, System.currentTimeMillis());
        }
    }

    @Override
    public void getQrCodeInfoSuccess(GetQrCodeInfoData data) {
        hideLoading();
        if (mIsGroup) {
            tip_text_tv.setText("此二维码7天内(" + DateUtil.dateToStringMD(data.qrShare.expireTime) + "前)有效，重新进入将更新");
            GuideSP.getInstance().setGetGroupQrCode(mGroupId, System.currentTimeMillis());
        }

    }

    @Override
    public void showTips(String msg) {
        LogUtil.e(msg);
        hideLoading();
    }

    /**
     * init the loading view instance
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // These guards stop show from running twice or on a destroyed activity.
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

}
