package com.garsavan.spapschedule.ui.create.classification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsavan.spapschedule.R;

/**
 * Binds ClassificationActivity to its layout. The constructor finds the back icon, title, confirm
 * text and list under a root view and fills the activity's fields. It routes the back and confirm
 * clicks through debounced listeners to onBackClicked and onComplete. unbind clears these fields
 * and listeners exactly once.
 */
public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackView;
  private View titleRightView;

  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // The decor view serves as the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with this description if the id is not found. castView then ensures the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onBackClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    titleBackView = view;
    // Debouncing drops a repeat tap made while a click is still being handled, so a double tap
    // cannot run onBackClicked or onComplete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onComplete'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComplete();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.multiRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mRecyclerView = null;

    // Detaching the listeners keeps later clicks from reaching a finished activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
