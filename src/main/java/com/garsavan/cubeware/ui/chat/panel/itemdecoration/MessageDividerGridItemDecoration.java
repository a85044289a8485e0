package com.garsavan.cubeware.ui.chat.panel.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the chat list: a gap above the first message and under the last one, so the first
 * bubble does not touch the title bar nor the last one the input panel.
 */
public class MessageDividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mEdge;

    public MessageDividerGridItemDecoration(Context context) {
        mEdge = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(0, position == 0 ? mEdge : 0, 0, position == count - 1 ? mEdge : 0);
    }
}
