package com.garsavan.cubeware.widgets.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The title bar of the cube screens (CubeBaseActivity.getToolBar()): a back item (id R.id.back,
 * icon and text), a close item (R.id.close), a centred title and a right item (R.id.right, text or
 * icon). A tap on any of the items goes to the OnTitleItemClickListener, which tells them apart by
 * the view's id.
 */
public interface ICubeToolbar {

    void setTitle(CharSequence title);

    void setTitleVisible(boolean visible);

    void setTitleTextSize(float sp);

    void setTitleTextColor(int colorRes);

    void setBackVisible(boolean visible);

    void setBackIcon(Drawable icon);

    void setBackText(CharSequence text);

    void setBackTextColor(int colorRes);

    void setCloseVisible(boolean visible);

    void setCloseIcon(Drawable icon);

    /**
     * Shows text as the close item (name kept as the callers spell it).
     */
    void setClsoeText(CharSequence text);

    void setRightVisible(boolean visible);

    void setRightText(CharSequence text);

    void setRightTextColor(int colorRes);

    void setRightTextSize(float sp);

    void setRightIcon(Drawable icon);

    void setRightEnabled(boolean enabled);

    void setBackgroundResource(int resId);

    void setOnTitleItemClickListener(OnTitleItemClickListener listener);

    /**
     * Taps on the items of the title bar; view.getId() is R.id.back, R.id.close, R.id.title or
     * R.id.right.
     */
    interface OnTitleItemClickListener {
        void onTitleItemClick(View view);
    }
}
