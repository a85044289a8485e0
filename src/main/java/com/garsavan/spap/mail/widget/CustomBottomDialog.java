/*
 * Builds and shows a bottom-sheet style Dialog through chained setters, with a four-column grid of
 * MoreModel actions and optional confirm and cancel buttons. The constructor inflates
 * dialog_bottom_item into a new Dialog; the grid exists only once setButtonViewContainImage has
 * run, so setData must come before it and setOnClickListener after it, because the click wiring
 * uses the adapter built there. Likewise setConfirmButton and setCancelButton look up their views
 * and must precede the matching listener setters. Item clicks report the position and the type of
 * the MoreModel at that position in mData.
 */
package com.garsavan.spap.mail.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.mail.ui.MoreModel;

import java.util.ArrayList;
import java.util.List;

public class CustomBottomDialog {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IncidentMonitor mIncidentMonitor;
    private BottomAdapter mAdapter;
    private Dialog mDialog;
    private View mDialogView;
    /**
     * Starts empty, so a grid built without setData has no items. Clicks read type from mData by
     * position, so it should stay the same list that was given to the adapter.
     */
    private List<MoreModel> mData = new ArrayList<>();
    private String[] mTitles;
    private int[] mSrcImages;
    private int mLineNumber;
    private int mNumber;
    private int mColumnsNumber;
    private int mVacancyNumber;
    private boolean mIsVacancy;
    /**
     * Column count of the grid built in setButtonViewContainImage.
     */
    private int spanCount = 4;//对应的列数(竖向滑动的时候)
    /**
     * Spacing handed to CardDividerItem; item decoration offsets are pixels, so these are 15px and
     * not scaled by screen density.
     */
    private int leftRight = 15;//左右间距
    private int topBottom = 15;//上下间距

    private Button mConfirmView;
    private TextView mCancelView;
    private ConfirmIncidentMonitor mConfirmIncidentMonitor;
    private CancelIncidentMonitor mCancelIncidentMonitor;

    /**
     * Calls init, so the dialog and its view exist as soon as the object is built.
     */
    public CustomBottomDialog(Context context) {
        super();
        init(context);
    }

    /**
     * @param context
     * @return
     */
    public CustomBottomDialog init(Context context) {
        // Calling init again replaces the dialog and the inflated view, so views looked up earlier
        // belong to the old dialog.
        mContext = context;
        mDialog = new Dialog(mContext, R.style.CustomSuperDialogStyle);
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_item, null);
        mDialog.setContentView(mDialogView);
        return this;
    }

    /**
     * 配置标签的个数
     *
     * @param number     每行个数
     * @param lineNumber 行数
     * @return
     */
    public CustomBottomDialog setButtonNumber(int number, int lineNumber) {
        mNumber = number;
        mLineNumber = lineNumber;
        return this;
    }


    /**
     * 配置标签的个数
     *
     * @param number     每行个数
     * @param lineNumber 标签rows
     * @param columns    标签columns
     * @param isVacancy  是否出现空格
     * @param vacancy    空的位置
     * @return
     */
    public CustomBottomDialog setButtonNumber(int number, int lineNumber, int columns, boolean isVacancy, int vacancy) {
        mNumber = number;
        mLineNumber = lineNumber;
        mColumnsNumber = columns;
        mIsVacancy = isVacancy;
        mVacancyNumber = vacancy;
        return this;
    }

    public CustomBottomDialog setData(List<MoreModel> data) {
        mData = data;
        return this;
    }

    /**
     * 配置按钮的图标
     * 从左到右，从上到下
     *
     * @param images 按钮的图标
     * @return
     */
    public CustomBottomDialog setButtonImages(int... images) {
        mSrcImages = images;
        return this;
    }

    /**
     * 配置按钮的标题
     * 按钮从左到右，从上到下
     *
     * @param Titles 按钮的标题
     * @return
     */
    public CustomBottomDialog setButtonTitles(String... Titles) {
        mTitles = Titles;
        return this;
    }

    /**
     * 用给定的条目布局创建网格列表
     *
     * @return
     */
    public CustomBottomDialog setButtonViewContainImage(int res) {
        // res is the item layout, which must contain icon_iv and text_tv for
        // BottomAdapter.convert. Each call adds another CardDividerItem to the same RecyclerView,
        // and RecyclerView adds decoration offsets together, so the spacing grows with repeated
        // calls.
        mAdapter = new BottomAdapter(res, mData);
        mRecyclerView = mDialogView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new CardDividerItem(leftRight, topBottom));
        return this;
    }

    public CustomBottomDialog setCanceledOnTouchOutside(boolean flag) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(flag);
        }
        return this;
    }

    /**
     * 设置底部显示
     *
     * @return
     */
    public CustomBottomDialog setBottomShow(boolean isBottomShow) {
        // Does nothing when false. When true, the window sits at the bottom, gets the transparent
        // background and the dialog animation style, and its width is set to the full display
        // width.
        if (isBottomShow) {
            Window window = mDialog.getWindow();
            //设置dialog在屏幕底部
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent_black);
            // 设置动画
            window.setWindowAnimations(R.style.CustomSuperDialogAnimation);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display display = window.getWindowManager().getDefaultDisplay();
            lp.width = display.getWidth(); //设置宽度
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * 会对外提供点击的View、Position和类型
     *
     * @param incidentMonitor
     * @return
     */
    public CustomBottomDialog setOnClickListener(IncidentMonitor incidentMonitor) {
        // Must follow setButtonViewContainImage, since initOnClickListener registers on mAdapter.
        mIncidentMonitor = incidentMonitor;
        initOnClickListener();
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param flag
     * @return
     */
    public CustomBottomDialog setConfirmButton(boolean flag) {
        // Stores the looked-up view, which setConfirmOnClickListener needs, so call this first.
        mConfirmView = mDialogView.findViewById(R.id.dialog_confirm);
        if (flag) {
            mConfirmView.setVisibility(View.VISIBLE);
        } else {
            mConfirmView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param flag
     * @return
     */
    public CustomBottomDialog setCancelButton(boolean flag) {
        // Must run before setCancelOnClickListener, which uses mCancelView.
        mCancelView = mDialogView.findViewById(R.id.dialog_cancel);
        if (flag) {
            mCancelView.setVisibility(View.VISIBLE);
        } else {
            mCancelView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置确定按钮的点击监听
     *
     * @param confirmIncidentMonitor
     * @return
     */
    public CustomBottomDialog setConfirmOnClickListener(ConfirmIncidentMonitor confirmIncidentMonitor) {
        mConfirmIncidentMonitor = confirmIncidentMonitor;
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the click; the dialog stays open unless the monitor dismisses it.
                mConfirmIncidentMonitor.confirmOnClickListener(v);
            }
        });
        return this;
    }

    /**
     * 设置取消按钮的点击监听
     *
     * @param cancelIncidentMonitor
     * @return
     */
    public CustomBottomDialog setCancelOnClickListener(CancelIncidentMonitor cancelIncidentMonitor) {
        mCancelIncidentMonitor = cancelIncidentMonitor;
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelIncidentMonitor.cancelOnClickListener(v);
            }
        });
        return this;
    }

    /**
     * 判断是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 显示Dialog
     *
     * @return
     */
    public CustomBottomDialog showDialog() {
        // Showing twice is a no-op, and after destroyDialog nothing happens.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 隐藏并销毁Dialog
     */
    public void destroyDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Once null, showDialog, dismissDialog and isShowing do nothing or return false until init
        // creates a new dialog.
        mDialog = null;
    }


    public Dialog getDialog() {
        return mDialog;
    }


    /**
     * 初始化单击监听
     */
    private void initOnClickListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder helper, int position) {
                // position indexes mData, and type comes from the MoreModel there; a click on the
                // third cell reports position 2 and mData.get(2).type.
                mIncidentMonitor.onClickListener(view, position, mData.get(position).type);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder helper, int position) {
                return false;
            }
        });
    }

    /**
     * RecyclerView适配器
     */
    private class BottomAdapter extends BaseRecyclerViewAdapter<MoreModel, BaseRecyclerViewHolder> {

        public BottomAdapter(int res, List<MoreModel> data) {
            super(res, data);
        }

        @Override
        protected void convert(BaseRecyclerViewHolder helper, MoreModel item, int position) {
            ImageView iconView = (ImageView) helper.getView(R.id.icon_iv);
            TextView nameView = (TextView) helper.getView(R.id.text_tv);
            // item.icon must be a drawable resource id.
            iconView.setImageDrawable(mContext.getResources().getDrawable(item.icon));
            // Only a name exactly equal to "彻底删除" gets color C12; all others use C1.
            nameView.setTextColor(mContext.getResources().getColor(item.name.equals("彻底删除") ? R.color.C12 : R.color.C1));
            nameView.setText(item.name);
        }
    }

    /**
     * 点击事件接口
     */
    public interface IncidentMonitor {
        /**
         * type is the MoreModel type of the clicked item; postion is its adapter position.
         */
        void onClickListener(View view, int postion,int type);
    }

    public interface ConfirmIncidentMonitor {
        void confirmOnClickListener(View view);
    }

    public interface CancelIncidentMonitor {
        void cancelOnClickListener(View view);
    }
}
