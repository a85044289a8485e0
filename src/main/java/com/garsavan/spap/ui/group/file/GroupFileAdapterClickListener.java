/*
 * Holds one list row's view model, widgets and file message, captured when the listener is
 * created, and on click hands them all to GroupFileAdapter.onConvertClick together with the
 * clicked view. The handler therefore works on the state captured at creation, not on whatever the
 * row is bound to later.
 */
package com.garsavan.spap.ui.group.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.spap.ui.group.file.model.viewmodel.GroupFileViewModel;
import com.garsavan.spap.widget.RingProgress;

import cube.service.message.FileMessage;

final class GroupFileAdapterClickListener implements android.view.View.OnClickListener {
    GroupFileAdapterClickListener(GroupFileAdapter adapter, GroupFileViewModel model, ImageView icon, TextView nameView, TextView sizeView, RingProgress progressView, ImageView statusView, FileMessage fileMessage) {
        super();
        this.adapter = adapter;
        this.model = model;
        this.icon = icon;
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.progressView = progressView;
        this.statusView = statusView;
        this.message = fileMessage;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The view passed to onClick is forwarded as the last argument, after all the captured row
        // state.
        this.adapter.onConvertClick(this.model, this.icon, this.nameView, this.sizeView, this.progressView, this.statusView, this.message, view);
    }

    private final GroupFileAdapter adapter;

    private final GroupFileViewModel model;

    private final ImageView icon;

    private final TextView nameView;

    private final TextView sizeView;

    private final RingProgress progressView;

    private final ImageView statusView;

    private final FileMessage message;
}
