package com.garsavan.cubeware.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports when the user puts a finger on the list (the chat list uses it to fold
 * the input panel away).
 */
public class CubeRecyclerView extends RecyclerView {
    private OnEventListener mEventListener;

    public CubeRecyclerView(Context context) {
        super(context);
    }

    public CubeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CubeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEventListener(OnEventListener listener) {
        this.mEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mEventListener != null) {
            mEventListener.onStartTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnEventListener {
        void onStartTouch();
    }
}
