/*
 * Shows a bottom-anchored, full-width options sheet for a group file, with a title, a forward
 * item, an open-in-another-app item and a cancel item. The caller passes the title, the item codes
 * to hide and a click listener through setData before showing it. onCreateView then reads those
 * fields to fill the title and hide items. Taps on an item are only reported to the listener with
 * SEND_FIRENDS or OPEN_OTHER_APP, and closing is left to the caller. Cancel closes the dialog
 * directly.
 */
package com.garsavan.spap.ui.group.file.details;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garsavan.spap.R;

/**
 * Description: 显示群文件详情更多dialog
 */

public class FileDetailsMoreDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Action codes sent to the listener; the same values are accepted in the hide array.
     */
    public static final int SEND_FIRENDS = 0;//转发
    public static final int OPEN_OTHER_APP = 1;//打开其他应用

    private LinearLayout mSendFriendsLl, mOpenOtherAppLl;
    private TextView mTitleTv;

    private String mTitle;//标题
    /**
     * Codes of items to hide. Null or empty shows both items, values other than the two constants
     * are skipped, and repeated codes are harmless.
     */
    private int[] mHideType;//隐藏的类型
    private OnDetailMoreClickListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be dropped before the content view is set, so this runs before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_file_detail_more, container);
        mTitleTv = (TextView) view.findViewById(R.id.pTitleTv);
        mOpenOtherAppLl = (LinearLayout) view.findViewById(R.id.openOtherAppLl);
        mOpenOtherAppLl.setOnClickListener(this);
        mSendFriendsLl = (LinearLayout) view.findViewById(R.id.sendFriendLl);
        view.findViewById(R.id.sendFriendLl).setOnClickListener(this);
        view.findViewById(R.id.cancelTv).setOnClickListener(this);
        mTitleTv.setText(mTitle);
        // Nothing to hide, so both items keep the visibility set in the layout.
        if (mHideType == null || mHideType.length <= 0) {
            return view;
        }
        for (int i = 0; i < mHideType.length; i++) {
            int hideType = mHideType[i];
            if (hideType == SEND_FIRENDS) {
                mSendFriendsLl.setVisibility(View.GONE);
            } else if (hideType == OPEN_OTHER_APP) {
                mOpenOtherAppLl.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Color 0 is fully transparent, so only the inflated layout's own background shows around
        // the sheet.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Anchored at the bottom, full screen width, height following the content.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;//宽度铺满屏幕，高度自适应
        dialogWindow.setAttributes(attributes);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;

            // Tapping an item does not close the dialog; the listener decides that, and with no
            // listener the tap does nothing.
            case R.id.sendFriendLl:
                if (mListener != null) {
                    mListener.onItemClick(v, SEND_FIRENDS);
                }
                break;

            case R.id.openOtherAppLl:
                if (mListener != null) {
                    mListener.onItemClick(v, OPEN_OTHER_APP);
                }
                break;
        }
    }

    /**
     * 设置dialog需要的参数
     *
     * @param title     : 需要显示的标题
     * @param hideTypes : 需要隐藏的类型
     * @param listener  ： 点击事件监听器
     */
    public void setData(String title, int[] hideTypes, OnDetailMoreClickListener listener) {
        // Must be called before show, because onCreateView reads these fields when the view is
        // built; the array reference is kept as passed.
        this.mTitle = title;
        this.mHideType = hideTypes;
        this.mListener = listener;
    }

    /**
     * Returns false while no dialog exists, for example before show has created it.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    public void dismissDialog(){
        this.dismiss();
    }

    /**
     * 详情更多弹框点击事件
     */
    public interface OnDetailMoreClickListener {
        /**
         * action is SEND_FIRENDS or OPEN_OTHER_APP, as sent by onClick.
         */
        void onItemClick(View v, int action);
    }
}
