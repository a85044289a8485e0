/*
 * Connects MultiSelectActivity's four view fields and two click handlers to the inflated layout
 * and can undo that connection. The one-argument constructor searches the window's decor view, and
 * the two-argument one looks up each id under the given root. The back icon is routed to
 * onBackClicked and the right title view to onComplete through debouncing click listeners, and the
 * recycler view is stored for the activity to configure. unbind clears the fields and both
 * listeners, and a second call throws.
 */
package com.garsavan.spapschedule.ui.create.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsavan.spapschedule.R;

public class MultiSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings have already been cleared.
     */
    private MultiSelectActivity target;

    /**
     * Kept only so unbind can detach the click listeners again.
     */
    private View viewTitleBack;
    private View viewTitleRight;

    public MultiSelectActivity_ViewBinding(MultiSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiSelectActivity_ViewBinding(final MultiSelectActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with this description when the id is missing, so the layout must
        // contain every id bound here.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackClicked'");
        target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViews) {
                target.onBackClicked();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // This view is both stored as mTitleRightTv and given the onComplete click listener.
        view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onComplete'");
        target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViews) {
                target.onComplete();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.multiRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBackIv = null;
        target.mTitleTv = null;
        target.mTitleRightTv = null;
        target.mRecyclerView = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
