/*
 * Connects SpapCreateScheduleActivity to its layout. The two-argument constructor finds each
 * required view under a root view, stores it in an activity field, and gives the clickable views
 * debounced listeners that forward to activity handlers. unbind undoes all of this. Construction
 * must happen after the layout exists, because a view that is missing or of the wrong type makes
 * the lookup fail at once. The binding keeps a reference to the activity until unbind, which may
 * run only once, and it keeps the twelve clickable views so unbind can remove their listeners.
 */
package com.garsavan.spapschedule.ui.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garsavan.spapschedule.R;

public class SpapCreateScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays non-null until unbind, and null is how unbind tells that the
   * bindings were already cleared.
   */
  private SpapCreateScheduleActivity target;

  /**
   * Views that got a click listener are kept here only so unbind can detach the listener later.
   * Views bound only to a field need no such reference.
   */
  private View titleBackView;
  private View locationView;
  private View endTimeView;
  private View repetitionDelView;
  private View descDelView;
  private View createLocationView;
  private View createRepetitionView;
  private View createAttachView;
  private View createDescView;
  private View reminderTimeView;
  private View ownerView;
  private View startTimeView;

  public SpapCreateScheduleActivity_ViewBinding(SpapCreateScheduleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SpapCreateScheduleActivity_ViewBinding(final SpapCreateScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the error raised when the id is absent. castView then
    // checks that the found view really is an ImageView before the field is assigned.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", ImageView.class);
    titleBackView = view;
    // A debounced listener drops a second click that arrives while the first is still being
    // handled, so a fast double tap fires the handler once. The clicked view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that need only a field and no listener use findRequiredViewAsType, which does the
    // lookup and the type check in one call.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mStartTimeWeekTv = Utils.findRequiredViewAsType(source, R.id.start_time_week_tv, "field 'mStartTimeWeekTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mEndTimeWeekTv = Utils.findRequiredViewAsType(source, R.id.end_time_week_tv, "field 'mEndTimeWeekTv'", TextView.class);
    target.mAddMemberInfoTv = Utils.findRequiredViewAsType(source, R.id.add_member_info_tv, "field 'mAddMemberInfoTv'", TextView.class);
    target.mAddMemberCountTv = Utils.findRequiredViewAsType(source, R.id.add_member_count_tv, "field 'mAddMemberCountTv'", TextView.class);
    target.mMembersRv = Utils.findRequiredViewAsType(source, R.id.selected_members_rv, "field 'mMembersRv'", RecyclerView.class);
    target.mOwnerTv = Utils.findRequiredViewAsType(source, R.id.owner_tv, "field 'mOwnerTv'", TextView.class);
    target.mreminderTimeTv = Utils.findRequiredViewAsType(source, R.id.reminder_time_tv, "field 'mreminderTimeTv'", TextView.class);
    target.mLocationInfoTv = Utils.findRequiredViewAsType(source, R.id.location_info_tv, "field 'mLocationInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'mLocationTv' and method 'onViewClicked'");
    target.mLocationTv = Utils.castView(view, R.id.location_tv, "field 'mLocationTv'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRepetitionInfoTv = Utils.findRequiredViewAsType(source, R.id.repetition_info_tv, "field 'mRepetitionInfoTv'", TextView.class);
    target.mDescLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'mDescLl'", LinearLayout.class);
    target.mDescInfoTv = Utils.findRequiredViewAsType(source, R.id.desc_info_tv, "field 'mDescInfoTv'", TextView.class);
    // end_time_ll has no field, only handlers. One click runs onViewClicked first and then
    // selectEndTime, in that order.
    view = Utils.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked' and method 'selectEndTime'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
        target.selectEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.repetition_del_iv, "method 'onViewClicked'");
    repetitionDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_del_iv, "method 'onViewClicked'");
    descDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_location_tv, "method 'onViewClicked'");
    createLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // As with the end-time row, the shared onViewClicked runs before onSelectRepeatType on the
    // same click.
    view = Utils.findRequiredView(source, R.id.create_repetition_tv, "method 'onViewClicked' and method 'onSelectRepeatType'");
    createRepetitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
        target.onSelectRepeatType();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_attach_tv, "method 'onViewClicked'");
    createAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the handlers take no arguments, so the clicked view is not passed through.
    view = Utils.findRequiredView(source, R.id.create_desc_tv, "method 'onJumpDescription'");
    createDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJumpDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_time_ll, "method 'onSelectRemindTime'");
    reminderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectRemindTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_ll, "method 'onSelectClassification'");
    ownerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectClassification();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'selectStartTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectStartTime();
      }
    });
  }

  @Override
  public void unbind() {
    SpapCreateScheduleActivity target = this.target;
    // Calling unbind a second time fails here, which makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so any later unbind call hits the guard above
    // even if this one stops partway.
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
    target.mTitleBackIv = null;
    target.titleTv = null;
    target.mContentEt = null;
    target.mStartTimeTv = null;
    target.mStartTimeWeekTv = null;
    target.mEndTimeTv = null;
    target.mEndTimeWeekTv = null;
    target.mAddMemberInfoTv = null;
    target.mAddMemberCountTv = null;
    target.mMembersRv = null;
    target.mOwnerTv = null;
    target.mreminderTimeTv = null;
    target.mLocationInfoTv = null;
    target.mLocationTv = null;
    target.mRepetitionInfoTv = null;
    target.mDescLl = null;
    target.mDescInfoTv = null;

    // Removing each listener stops a late click from reaching the activity after unbind. The view
    // reference is then dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    repetitionDelView.setOnClickListener(null);
    repetitionDelView = null;
    descDelView.setOnClickListener(null);
    descDelView = null;
    createLocationView.setOnClickListener(null);
    createLocationView = null;
    createRepetitionView.setOnClickListener(null);
    createRepetitionView = null;
    createAttachView.setOnClickListener(null);
    createAttachView = null;
    createDescView.setOnClickListener(null);
    createDescView = null;
    reminderTimeView.setOnClickListener(null);
    reminderTimeView = null;
    ownerView.setOnClickListener(null);
    ownerView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
  }
}
