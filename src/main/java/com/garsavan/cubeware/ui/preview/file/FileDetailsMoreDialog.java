/*
 * Bottom-anchored, full-width dialog that offers "send to friends", "open with other app" and
 * cancel for a file. setData must be called before the dialog is shown, because onCreateView reads
 * the title and hide list from the fields it sets. Item taps are reported to the listener with
 * SEND_FIRENDS or OPEN_OTHER_APP and do not close the dialog, while cancel dismisses it directly.
 */
package com.garsavan.cubeware.ui.preview.file;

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

import com.garsavan.cubeware.R;

public class FileDetailsMoreDialog extends DialogFragment implements View.OnClickListener {
    /**
     * These codes serve both as entries in the hide list and as the type passed to onItemClick.
     */
    public static final int SEND_FIRENDS = 0;
    public static final int OPEN_OTHER_APP = 1;

    private TextView mTitleTv;
    private LinearLayout mOpenOtherAppLl;
    private LinearLayout mSendFriendsLl;

    private String mTitle;
    private int[] mHideType;
    private OnDetailMoreClickListener mListener;

    public interface OnDetailMoreClickListener {
        void onItemClick(View view, int type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_file_detail_more, container);
        mTitleTv = view.findViewById(R.id.pTitleTv);
        mOpenOtherAppLl = view.findViewById(R.id.openOtherAppLl);
        mOpenOtherAppLl.setOnClickListener(this);

        mSendFriendsLl = view.findViewById(R.id.sendFriendLl);
        view.findViewById(R.id.sendFriendLl).setOnClickListener(this);
        view.findViewById(R.id.cancelTv).setOnClickListener(this);

        mTitleTv.setText(mTitle);
        // Each entry hides its matching row, and unknown values are ignored; a null or empty list
        // leaves both rows visible.
        if (mHideType != null && mHideType.length > 0) {
            for (int i = 0; i < mHideType.length; i++) {
                int type = mHideType[i];
                if (type == SEND_FIRENDS) {
                    mSendFriendsLl.setVisibility(View.GONE);
                } else if (type == OPEN_OTHER_APP) {
                    mOpenOtherAppLl.setVisibility(View.GONE);
                }
            }
        }
        return view;

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A transparent ColorDrawable removes the default window background so only the inflated
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);


        // Set in onStart, when the dialog window exists, to pin the dialog to the bottom edge at
        // full width and content height.
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.openOtherAppLl) {
            // Without a listener an item tap does nothing, and the dialog stays open.
            if (mListener != null) {
                //回调，由外部调用方法
                mListener.onItemClick(v, OPEN_OTHER_APP);
            }
        } else if (i == R.id.sendFriendLl) {
            if (mListener != null) {
                //回调，由外部调用方法
                mListener.onItemClick(v, SEND_FIRENDS);
            }
        } else if (i == R.id.cancelTv) {
            dismiss();
        }
    }

    public void setData(String title, int[] hideType, OnDetailMoreClickListener listener) {
        this.mTitle = title;
        this.mHideType = hideType;
        this.mListener = listener;
    }

    /**
     * Returns false while no dialog exists, so callers can check it before the fragment has been
     * shown.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    public void dismissDialog() {
        dismiss();
    }
}
