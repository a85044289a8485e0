/*
 * Connects EditDescriptionActivity's view fields and click handlers to the inflated layout and can
 * undo that connection. The one-argument constructor searches the window's decor view, and the
 * two-argument one looks up each id under the given root. It stores the three view fields on the
 * activity and routes the back icon to onBackView and the right title view to onComplete through
 * debouncing click listeners. unbind clears the activity's fields and both listeners, and a second
 * call throws.
 */
package com.garsavan.spapschedule.ui.create.description;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsavan.spapschedule.R;

public class EditDescriptionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings have already been cleared.
     */
    private EditDescriptionActivity target;

    /**
     * Kept only so unbind can detach the click listeners again.
     */
    private View viewTitleBack;
    private View viewTitleRight;

    public EditDescriptionActivity_ViewBinding(EditDescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditDescriptionActivity_ViewBinding(final EditDescriptionActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with this description when the id is absent, so the layout must
        // contain all four ids.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackView'");
        target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViews) {
                target.onBackView();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mDescEt = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'mDescEt'", EditText.class);
        // The right title view gets only a click listener, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onComplete'");
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViews) {
                target.onComplete();
            }
        });
    }

    @Override
    public void unbind() {
        EditDescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBackIv = null;
        target.mTitleTv = null;
        target.mDescEt = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
    }
}
