/*
 * Shows the custom emojis stored for one cube id in a four-column grid, always followed by one
 * empty entry that acts as the add tile. The presenter loads, moves and deletes entries and
 * reports back through the CollectContract.View callbacks, each success re-querying the local list
 * so the grid is rebuilt from storage. Tapping the add tile asks for camera and storage permission
 * and opens the Matisse picker; onActivityResult checks every picked file for size and duplicates
 * before copying the batch into the cube's collect folder. The organise button toggles an edit
 * mode in which CollectAdapter gathers selected file paths for delete and move-to-front.
 */
package com.garsavan.expression.ui.collect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.expression.ExpressionUI;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.EmojiCollectData;
import com.garsavan.expression.net.ApiSubscriber;
import com.garsavan.expression.ui.base.ExpressionBaseActivity;
import com.garsavan.expression.ui.collect.preview.CollectPreviewDialog;
import com.garsavan.expression.utils.GifSizeFilter;
import com.garsavan.expression.utils.Glide4Engine;
import com.garsavan.expression.widget.CustomLoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：自定义表情界面
 */
public class CollectActivity extends ExpressionBaseActivity<CollectPresenter> implements CollectContract.View,
        CollectAdapter.SelectListener {

    private TextView mBack;
    private TextView mTitle;
    private TextView mSetting;
    private RecyclerView mRecyclerView;
    private CollectAdapter mAdapter;
    /**
     * True while edit mode is on; it blocks tile taps, decides what the organise button and back
     * key do, and is kept in step with the adapter's edit flag.
     */
    private boolean isSetting = false;
    private TextView mDelete;
    private TextView mMove;
    /**
     * The delete sheet built by showDeleteDialog; deleteEmojiCollectSuccess dismisses it, and a
     * delete can only be started from that sheet, so it is set before any delete result arrives.
     */
    private Dialog dialog;
    private RelativeLayout mBottomRl;

    /**
     * Loaded entries plus the trailing add tile; the adapter stores this same list object through
     * setData, so the tail check in convert always measures it.
     */
    private List<EmojiCollectData> mData;

    private String mCubeId;
    /**
     * Set after any successful add, move or delete; onDestroy posts the change event only when it
     * is true.
     */
    private boolean isChange = false;

    //Matisse参数
    private static Toast mToast;
    /**
     * Ties the picker started in the item click handler to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;

    /**
     * Becomes true once any file of the current pick is already stored locally; it blocks the
     * batch insert and is reset at the start of each pick result.
     */
    private boolean mIsAddemoji = false;
    /**
     * Gets one entry per finished duplicate check of the current pick; only its size is used, as
     * the insert runs when it equals the number of picked files.
     */
    private List<Boolean> mEmojiQueryConut;

    //Loading对话框
    private CustomLoadingDialog mLoadingDialog;

    /**
     * 打开自定义表情界面
     *
     * @param context 上下文
     */
    public static void start(Context context, String cubeId) {
        // The cube id travels as the cubeId extra, read back by getArguments in initView; every
        // storage path and presenter call on this screen uses it.
        Intent intent = new Intent(context, CollectActivity.class);
        intent.putExtra("cubeId", cubeId);
        context.startActivity(intent);
    }

    /**
     * 获取传递过来的数据
     */
    private void getArguments() {
        mCubeId = getIntent().getStringExtra("cubeId");
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_collect;
    }

    /**
     * Reads the cube id and builds the loading dialog before the views, so the showLoading call in
     * initData has a dialog to show.
     */
    @Override
    protected void initView() {
        super.initView();
        getArguments();

        //初始化ProgressDialog
        initLoadingView();

        mBack = findViewById(R.id.collect_back);
        mTitle = findViewById(R.id.collect_title_tv);
        mSetting = findViewById(R.id.collect_setting);

        mDelete = findViewById(R.id.collect_delete);
        mMove = findViewById(R.id.collect_move);

        mBottomRl = findViewById(R.id.collect_bottom_rl);
        mRecyclerView = findViewById(R.id.collect_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new CollectAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Loading stays visible until queryEmojiCollectSuccess or onError hides it.
        super.initData();

        showLoading();
        mPresenter.queryEmojiCollectLocal(mCubeId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mMove.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode taps are ignored here; selection is handled by the click listener
                // the adapter puts on each image.
                if (isSetting) {
                    return;
                }
                // The last position is always the empty add tile appended by
                // queryEmojiCollectSuccess.
                if (position == mData.size() - 1) {
                    RxPermissionUtil.requestCameraAndStroragePermission(CollectActivity.this)
                            .subscribe(new OnNextSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean granted) {
                                    if (granted) {
                                        // Up to nine images, with camera capture through the app's
                                        // file provider and a GIF size filter; the chosen paths
                                        // come back in onActivityResult under REQUEST_CODE_CHOOSE.
                                        Matisse.from(CollectActivity.this)
                                                .choose(MimeType.ofImage(), false)
                                                .showSingleMediaType(true)
                                                .countable(true)
                                                .capture(true)
                                                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileprovider", "camera"))
                                                .maxSelectable(9)
                                                .addFilter(new GifSizeFilter(40, 40, 5 * Filter.K * Filter.K))
                                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.album_item))
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                .thumbnailScale(0.85f)
                                                .imageEngine(new Glide4Engine())    // for glide-V4
                                                .setOnSelectedListener(new OnSelectedListener() {
                                                    @Override
                                                    public void onSelected(List<Uri> uriList, List<String> pathList) {
                                                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                                                    }
                                                })
                                                .originalEnable(true)
                                                .maxOriginalSize(10)
                                                .autoHideToolbarOnSingleTap(true)
                                                .setOnCheckedListener(new OnCheckedListener() {
                                                    @Override
                                                    public void onCheck(boolean isChecked) {
                                                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                                    }
                                                })
                                                .forResult(REQUEST_CODE_CHOOSE);

                                    } else {
                                        ToastUtil.showToast(CollectActivity.this, 0,
                                                getString(R.string.request_storage_permission));
                                    }
                                }
                            });
                } else {
                    // Only entries with a file path are previewed; the tapped position is reused
                    // as the index into this list, which lines up while every dropped entry comes
                    // after the tapped one, as the add tile does.
                    List<EmojiCollectData> datas = new ArrayList<>();
                    for (EmojiCollectData item : mData) {
                        if (!TextUtils.isEmpty(item.filePath)) {
                            datas.add(item);
                        }

                    }

                    CollectPreviewDialog dialog = new CollectPreviewDialog(mContext, position, datas);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.collect_back) {
            hideLoading();
            finish();
        } else if (id == R.id.collect_setting) {
            // A count above one means at least one real entry besides the add tile; with only the
            // tile the button does nothing.
            if (mAdapter.getItemCount() > 1) {
                // Selection is cleared on entering and on leaving edit mode, so each edit session
                // starts with nothing picked.
                mAdapter.clearPitchOns();
                if (isSetting) {
                    mBottomRl.setVisibility(View.GONE);
                    mSetting.setText("整理");
                    mSetting.setTextColor(getResources().getColor(R.color.expression_secondary_text));

                    mAdapter.setEdit(false);
                    isSetting = false;
                } else {
                    // Delete starts disabled until onSelectListener reports a non-zero count.
                    mDelete.setEnabled(false);
                    mBottomRl.setVisibility(View.VISIBLE);
                    mSetting.setText("完成");
                    mSetting.setTextColor(getResources().getColor(R.color.expression_secondary_text));

                    mAdapter.setEdit(true);
                    isSetting = true;
                }
            }
        } else if (id == R.id.collect_delete) {//删除
            showDeleteDialog();
        } else if (id == R.id.collect_move) {//移到最前

            // getPitchOns returns the adapter's own list, so the add-tile image path appended
            // below also lands in the selection; it is cleared when moveEmojiCollectSuccess
            // reports success.
            if (mAdapter.getPitchOns().size() > 0) {
                List<String> paths = mAdapter.getPitchOns();
                File setting = new File(mContext.getFilesDir() + "/sticker/" + mCubeId + "/collect/"
                        + "ic_emoji_collect_setting.png");
                paths.add(setting.getPath());

                // One timestamp per path, in the same order, is passed alongside the paths; each
                // is the current time plus 10 ms at that loop step.
                List<Long> times = new ArrayList<>();
                for (String item : paths) {
                    times.add(System.currentTimeMillis() + 10);
                }

                mPresenter.moveEmojiCollectByKey(mCubeId, times, paths);
                showLoading();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            if (data == null) {
                return;
            }
            // Each pick result starts a fresh check round: the duplicate flag and the counter are
            // reset before any check is subscribed.
            mIsAddemoji = false;
            final List<String> photosList = Matisse.obtainPathResult(data);

            if (photosList == null) {
                return;
            }
            final List<String> paths = new ArrayList<>();
            mEmojiQueryConut = new ArrayList<>();

            // Copies go to sticker/<cubeId>/collect under the app's files directory; both folders
            // are created on first use.
            File emoji = new File(mContext.getFilesDir() + "/sticker/" + mCubeId);
            if (!emoji.exists()) {
                emoji.mkdirs();
            }

            final File collect = new File(emoji.getPath() + "/collect");
            if (!collect.exists()) {
                collect.mkdirs();
            }

            for (int i = 0; i < photosList.size(); i++) {
                String photoPath = photosList.get(i);

                File file = new File(photoPath);
                // The limit is 6 × K × K bytes, the size named in the toast. Returning ends the
                // loop, so later files are never checked and the counter can no longer reach the
                // pick size: with three picks and the second too large, one check runs, the count
                // stops at 1 and nothing is inserted.
                if (file.length() > 6 * Filter.K * Filter.K) {
                    ToastUtil.showCollectToast(mToast, CollectActivity.this,
                            R.drawable.img_collection_fail_default, "图片超过6M,无法添加");
                    return;
                }

                // The target keeps the source file name, so two picks with the same name map to
                // the same stored path.
                String path = collect.getPath() + "/" + file.getName();
                paths.add(path);
                // Each check runs on an IO thread and reports on the main thread, so results may
                // arrive in any order.
                ExpressionUI.getInstance().getCubeDataProvider().checkLocalFiles(mCubeId, path)
                        .compose(RxSchedulers.<Boolean>io_main())
                        .subscribe(new ApiSubscriber<Boolean>(mContext) {
                            @Override
                            protected void _onNext(Boolean exists) {
                                // The flag value is recorded before this result can change it;
                                // only the list size is read later.
                                mEmojiQueryConut.add(mIsAddemoji);
                                // A match shows the notice and blocks the insert for every later
                                // result of this pick.
                                if (exists) {
                                    showErrorDialog();
                                    mIsAddemoji = true;
                                } else {
                                    // The insert runs on the result that completes the count, if
                                    // no match was seen: three picks with all checks negative
                                    // insert on the third result, while a match on any result, the
                                    // last included, leaves the whole batch unsaved.
                                    if (mEmojiQueryConut.size() == photosList.size() && !mIsAddemoji) {
                                        // Source paths, folder and target paths go in together; on
                                        // success the list is reloaded so the new images appear.
                                        ExpressionUI.getInstance().getCubeDataProvider()
                                                .insertListToLocal(mContext, photosList, collect.getPath(), paths)
                                                .compose(RxSchedulers.<Boolean>io_main())
                                                .subscribe(new OnNextSubscriber<Boolean>() {
                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        ToastUtil.showCollectToast(mToast, CollectActivity.this,
                                                                R.drawable.img_collection_success_default, "添加成功");
                                                        isChange = true;
                                                        mPresenter.queryEmojiCollectLocal(mCubeId);
                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            protected void _onError(String message, int errorCode) {
                                LogUtil.e("请求失败：" + "errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
                            }

                            @Override
                            protected void _onCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * 显示已有相同表情提示框
     */
    private void showErrorDialog() {
        // Single-button notice: the negative button is hidden and back or outside taps cannot
        // close it, so only the positive button dismisses it.
        View view = getLayoutInflater().inflate(R.layout.dialog_collect_tip_view, null);
        final TextView negativeTv = view.findViewById(R.id.negative_tv);
        final TextView positiveTv = view.findViewById(R.id.positive_tv);
        TextView tipTv = view.findViewById(R.id.content_tv);

        tipTv.setText("本地已有相同表情");
        negativeTv.setVisibility(View.GONE);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        positiveTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onSelectListener(int count) {
        // Called by the adapter with the selection size after each toggle; both action buttons
        // stay disabled while nothing is selected.
        if (count == 0) {
            mDelete.setText("删除(0)");
            mDelete.setEnabled(false);

            mMove.setEnabled(false);
            mMove.setTextColor(getResources().getColor(R.color.expression_disabled));
        } else {
            mDelete.setText("删除(" + String.valueOf(count) + ")");
            mDelete.setEnabled(true);

            mMove.setEnabled(true);
            mMove.setTextColor(getResources().getColor(R.color.EC1));
        }
    }

    @Override
    public void queryEmojiCollectSuccess(List<EmojiCollectData> list) {
        // A non-empty list is cleared in place so the adapter, holding the same reference, sees
        // the refill; a missing or empty one is replaced by a new list.
        if (null != mData && mData.size() != 0) {
            mData.clear();
        } else {
            mData = new ArrayList<>();
        }

        // With entries, the title counts them without the add tile and delete resets to zero; with
        // none, edit mode is forced off since only the add tile remains.
        if (null != list && list.size() > 0) {
            mSetting.setEnabled(true);
            mTitle.setText("添加的表情(" + list.size() + ")");
            mData.addAll(list);
            mDelete.setText("删除(0)");
            mDelete.setEnabled(false);
        } else {
            mSetting.setEnabled(false);
            mTitle.setText("添加的表情(0)");
            mBottomRl.setVisibility(View.GONE);
            mSetting.setText("整理");
            mSetting.setTextColor(getResources().getColor(R.color.expression_secondary_text));
            mAdapter.setEdit(false);
            isSetting = false;
        }

        // The empty entry appended last becomes the add tile; the adapter and the click handler
        // both treat the final position as that tile, so the list always holds at least one
        // element.
        EmojiCollectData addItem = new EmojiCollectData();
        mData.add(addItem);
        // setData gives convert the list it measures for the tail check; setNewData refreshes the
        // rows.
        mAdapter.setData(mData);
        mAdapter.setNewData(mData);

        hideLoading();
    }

    @Override
    public void moveEmojiCollectSuccess(boolean success) {
        // On success the selection is cleared and the list reloaded so the moved entries appear in
        // their new order; loading is hidden in both outcomes.
        if (success) {
            isChange = true;
            mAdapter.clearPitchOns();
            mPresenter.queryEmojiCollectLocal(mCubeId);
            ToastUtil.showCollectText(mContext, R.drawable.ic_collect_addad, "\n移动最前成功", 2000).show();
        } else {
            ToastUtil.showToast(mContext, "移动失败");
        }

        hideLoading();
    }

    @Override
    public void deleteEmojiCollectSuccess(boolean success) {
        // Files are removed from disk only after the presenter reports success, using the
        // selection still held by the adapter; the selection is then cleared and the list
        // reloaded. The sheet is dismissed in either outcome.
        if (success) {
            isChange = true;
            List<String> paths = mAdapter.getPitchOns();
            for (String item : paths) {
                File oldImgFile = new File(item);
                if (oldImgFile.exists()) {
                    oldImgFile.delete();
                }
            }

            ToastUtil.showToast(mContext, "表情已删除");
            mAdapter.clearPitchOns();
            mPresenter.queryEmojiCollectLocal(mCubeId);
        } else {
            ToastUtil.showToast(mContext, "表情删除失败");
        }
        dialog.dismiss();

        hideLoading();
    }

    @Override
    public void onError(String msg) {
        // Hides loading for any failed presenter call and shows its message.
        hideLoading();
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode with the same view changes as the organise button; only
        // outside edit mode does it close the screen.
        if (isSetting) {
            mBottomRl.setVisibility(View.GONE);
            mSetting.setText("整理");
            mSetting.setTextColor(getResources().getColor(R.color.expression_secondary_text));
            mAdapter.setEdit(false);
            isSetting = false;
        } else {
            finish();
        }
    }

    /**
     * 删除自定义表情包弹出框
     */
    private void showDeleteDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_collect_delete, null);
        // A new sheet is built on each open and kept in the dialog field, because the delete
        // result is what closes it.
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(view);

        TextView deleteTv = view.findViewById(R.id.dialog_delete_tv);
        TextView cancleTv = view.findViewById(R.id.dialog_cancle_tv);

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens with an empty selection; otherwise the selected paths go to the
                // presenter and the sheet stays open until deleteEmojiCollectSuccess.
                int size = mAdapter.getPitchOns().size();
                if (size > 0) {
                    mPresenter.deleteEmojiCollectByKey(mCubeId, mAdapter.getPitchOns().toArray(new String[]{}));
                    showLoading();
                }
            }
        });

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Pins the sheet to the bottom at full display width over a translucent backdrop.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent_70);
        window.setWindowAnimations(R.style.DialogAnimationStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The change event is posted once on leaving and only if some add, move or delete
        // succeeded, so listeners of event_change_collect reload at most once per visit.
        if (isChange) {
            RxBus.getInstance().post("event_change_collect", true);
        }
    }

    /**
     * 初始化mLoadingView
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示Loading
     */
    private void showLoading() {
        // Both guards skip dialog calls while the activity is finishing or before initLoadingView
        // has run.
        if (isFinishing() || mLoadingDialog == null) {
            return;
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏Loading
     */
    private void hideLoading() {
        if (isFinishing() || mLoadingDialog == null) {
            return;
        }

        // hide keeps the dialog object, so showLoading can show it again.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
        }
    }
}
