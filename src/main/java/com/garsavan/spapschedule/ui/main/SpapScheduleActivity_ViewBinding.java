/*
 * Connects SpapScheduleActivity's annotated fields and click handlers to the views of its layout,
 * and later disconnects them. The constructor looks each view up by ID in the given root, which by
 * default is the window's decor view, and stores it in the activity's package-visible fields. For
 * four views it installs a DebouncingOnClickListener that forwards to the matching activity
 * method. Those clickable views are kept here so that unbind can detach their listeners.
 */
package com.garsavan.spapschedule.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.calendar.SpapCalendar;
import com.garsavan.spapschedule.R;

public class SpapScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a second unbind call throws IllegalStateException.
   */
  private SpapScheduleActivity target;

  private View backView;

  private View toTodayView;

  private View moreMenuView;

  private View addScheduleView;

  public SpapScheduleActivity_ViewBinding(SpapScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpapScheduleActivity_ViewBinding(final SpapScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the ID is missing from source; the description string
    // names the field or method in that error.
    target.spapCalendar = Utils.findRequiredViewAsType(source, R.id.spapCalendar, "field 'spapCalendar'", SpapCalendar.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.back, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches back() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_today, "field 'toTodayIv' and method 'toToday'");
    target.toTodayIv = Utils.castView(view, R.id.to_today, "field 'toTodayIv'", ImageView.class);
    toTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toToday();
      }
    });
    // searchIv is bound as a field only, with no click handler.
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.schedule_search, "field 'searchIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.schedule_more_menu, "field 'moreMenuIv' and method 'switchDrawer'");
    target.moreMenuIv = Utils.castView(view, R.id.schedule_more_menu, "field 'moreMenuIv'", ImageView.class);
    moreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchDrawer();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    // The add button has no activity field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.img_schedule_add, "method 'createSchedule'");
    addScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createSchedule();
      }
    });
  }

  @Override
  public void unbind() {
    SpapScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spapCalendar = null;
    target.tvDateTitle = null;
    target.recyclerView = null;
    target.backIv = null;
    target.toTodayIv = null;
    target.searchIv = null;
    target.moreMenuIv = null;
    target.drawerLayout = null;

    // Detaching the listeners stops these views from reaching the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    toTodayView.setOnClickListener(null);
    toTodayView = null;
    moreMenuView.setOnClickListener(null);
    moreMenuView = null;
    addScheduleView.setOnClickListener(null);
    addScheduleView = null;
  }
}
