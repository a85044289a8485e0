/*
 * Builds the recent-chat screen in code and keeps it in step with two sources:
 * RecentSessionDataCenter, which pushes the session list into onRecentSessionDataChanged, and the
 * engine listener callbacks, which drive the status line. onCreateView stacks the optional
 * toolbar, status line, other-device line, empty text and list, top to bottom. onViewCreated
 * registers for updates, shows what the data center already holds, then asks it to query again.
 * onResume asks the subclass about other devices, and the subclass answers through the
 * setOtherPlat methods.
 */
package com.garsavan.cubeware.ui.recent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseFragment;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.service.engine.CubeEngineWorkerListener;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;

import java.util.ArrayList;
import java.util.List;

import cube.service.CubeError;
import cube.service.CubeState;

/**
 * The list of recent chats (the messages tab): one row per chat with head, name, last message,
 * time and unread count, pinned chats first (RecentSessionDataCenter keeps the list and its order).
 * Above the list it shows the engine's connection state and, when the account is signed in on
 * another device, a line saying so. The app's subclass adds its own title bar
 * (isAddCustomToolbar / getCustomToolbar) and opens the chat in _onItemClick.
 */
public abstract class RecentSessionFragment extends CubeBaseFragment implements CubeEngineWorkerListener,
        RecentSessionDataCenter.OnRecentSessionDataListener {
    /**
     * Kept for getmRootView, and set only when onCreateView has finished building the tree.
     */
    private View mRootView;
    private TextView mStateTv;
    private LinearLayout mOtherPlatLl;
    private ImageView mOtherPlatIv;
    private TextView mOtherPlatTv;
    private TextView mEmptyTv;
    private RecyclerView mSessionRv;
    /**
     * Made with the fragment rather than its view, so a new view tree gets the same adapter and
     * its last list until the next setData.
     */
    private final SessionAdapter mAdapter = new SessionAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (isAddCustomToolbar()) {
            View toolbar = getCustomToolbar();
            // A subclass that turns the toolbar on but returns null just gets no toolbar.
            if (toolbar != null) {
                root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        mStateTv = new TextView(getContext());
        mStateTv.setGravity(Gravity.CENTER);
        mStateTv.setBackgroundColor(0xFFFFF1F0);
        mStateTv.setTextColor(getResources().getColor(R.color.network_tips_text));
        mStateTv.setPadding(0, dp(8), 0, dp(8));
        // Hidden until showState gets non-empty text.
        mStateTv.setVisibility(View.GONE);
        root.addView(mStateTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mOtherPlatLl = new LinearLayout(getContext());
        mOtherPlatLl.setGravity(Gravity.CENTER_VERTICAL);
        mOtherPlatLl.setPadding(dp(16), dp(8), dp(16), dp(8));
        mOtherPlatLl.setBackgroundColor(0xFFF5F5F5);
        mOtherPlatIv = new ImageView(getContext());
        mOtherPlatLl.addView(mOtherPlatIv, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mOtherPlatTv = new TextView(getContext());
        mOtherPlatTv.setPadding(dp(8), 0, 0, 0);
        mOtherPlatLl.addView(mOtherPlatTv);
        // Stays hidden until setOtherPlatVisibility(true); a tap goes to gotoOtherPlatLoginPage,
        // which does nothing unless a subclass overrides it.
        mOtherPlatLl.setVisibility(View.GONE);
        mOtherPlatLl.setOnClickListener(v -> gotoOtherPlatLoginPage());
        root.addView(mOtherPlatLl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEmptyTv = new TextView(getContext());
        mEmptyTv.setText("暂无消息");
        mEmptyTv.setGravity(Gravity.CENTER);
        mEmptyTv.setTextColor(getResources().getColor(R.color.C7));
        mEmptyTv.setPadding(0, dp(60), 0, 0);
        // Shown by onRecentSessionDataChanged only when the adapter holds no rows.
        mEmptyTv.setVisibility(View.GONE);
        root.addView(mEmptyTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSessionRv = new RecyclerView(getContext());
        mSessionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSessionRv.setAdapter(mAdapter);
        // Height 0 with weight 1 gives the list all the height the rows above it leave.
        root.addView(mSessionRv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRootView = root;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before the first read and the query means a list that queryAll delivers to
        // listeners reaches this fragment too.
        RecentSessionDataCenter.getInstance().addListener(this);
        // Shows the data center's current list straight away, so the screen is filled before the
        // query ends.
        onRecentSessionDataChanged(RecentSessionDataCenter.getInstance().getSessions());
        RecentSessionDataCenter.getInstance().queryAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asked on each resume, so the other-device line can change when the user comes back to
        // this screen.
        queryOtherPlayLoginTip();
    }

    @Override
    public void onDestroy() {
        // Removed in onDestroy rather than when the view goes, so updates can still arrive while
        // no new view exists.
        RecentSessionDataCenter.getInstance().removeListener(this);
        super.onDestroy();
    }

    protected int dp(float dp) {
        // Rounds to the nearest pixel: 16dp at density 2.75 is 44.0 + 0.5 = 44.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getmRootView() {
        return mRootView;
    }

    // ---------------- hooks for the app ----------------

    /**
     * Whether getCustomToolbar() goes above the list.
     */
    protected boolean isAddCustomToolbar() {
        // Default false, so getCustomToolbar is not called unless a subclass turns this on.
        return false;
    }

    protected View getCustomToolbar() {
        return null;
    }

    /**
     * A tap on a chat.
     */
    public abstract void _onItemClick(View itemView, int position, CubeRecentSessionViewModel viewModel);

    /**
     * Asks whether the account is signed in elsewhere (answer through setOtherPlatTipAndIcon /
     * setOtherPlatVisibility).
     */
    protected void queryOtherPlayLoginTip() {
    }

    /**
     * Shows or hides the app's title while the connection state line is shown.
     */
    public void setTitleVisibility(boolean visible) {
    }

    /**
     * A tap on the "signed in on another device" line.
     */
    public void gotoOtherPlatLoginPage() {
    }

    public void setOtherPlatTipAndIcon(String tip, int iconRes) {
        // Calls made before onCreateView are dropped, not kept, so an answer must come once the
        // view exists.
        if (mOtherPlatTv == null) {
            return;
        }
        mOtherPlatTv.setText(tip);
        mOtherPlatIv.setImageResource(iconRes);
    }

    public void setOtherPlatVisibility(boolean visible) {
        if (mOtherPlatLl != null) {
            mOtherPlatLl.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // ---------------- data ----------------

    @Override
    public void onRecentSessionDataChanged(List<CubeRecentSessionViewModel> sessions) {
        // Before the view exists the list is ignored; nothing is lost, because onViewCreated reads
        // the data center's list again.
        if (mSessionRv == null) {
            return;
        }
        mAdapter.setData(sessions);
        // Decided from the adapter after setData, so a null list also shows the empty text.
        mEmptyTv.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    // ---------------- engine state ----------------

    private void showState(String text) {
        if (mStateTv == null) {
            return;
        }
        // Null and empty text both hide the line, and both branches ask for the title to be shown.
        if (TextUtils.isEmpty(text)) {
            mStateTv.setVisibility(View.GONE);
            setTitleVisibility(true);
        } else {
            mStateTv.setText(text);
            mStateTv.setVisibility(View.VISIBLE);
            setTitleVisibility(true);
        }
    }

    /**
     * Shows a text of the resources; before the view exists (the engine's callbacks may come first) it shows nothing.
     */
    private void showState(int textRes) {
        // Resolved through the status view's context; before the view exists this passes null, and
        // showState then returns early.
        showState(mStateTv == null ? null : mStateTv.getContext().getString(textRes));
    }

    @Override
    public void onStarted() {
        showState(null);
    }

    @Override
    public void onStopped() {
        showState("连接已断开");
    }

    @Override
    public void onStateChange(CubeState state) {
        // A null state counts as connected, like READY and BUSY; START shows the connecting text,
        // and every other state shows the network message.
        if (state == null || state == CubeState.READY || state == CubeState.BUSY) {
            showState(null);
        } else if (state == CubeState.START) {
            showState("连接中…");
        } else {
            showState(R.string.network_is_not_available);
        }
    }

    @Override
    public void onFailed(CubeError cubeError) {
        // A failure only changes the status line; the list stays as it was.
        showState(R.string.connection_failure);
    }

    private class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.Holder> {
        private final List<CubeRecentSessionViewModel> mSessions = new ArrayList<>();

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * don't reach the adapter until the next setData.
         */
        void setData(List<CubeRecentSessionViewModel> sessions) {
            mSessions.clear();
            if (sessions != null) {
                mSessions.addAll(sessions);
            }
            // A full refresh: every visible row is bound again, with no per-row animation.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            // RecyclerView.LayoutParams because the row goes straight into the RecyclerView, with
            // full width and its content's height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView head = new ImageView(parent.getContext());
            row.addView(head, new LinearLayout.LayoutParams(dp(44), dp(44)));
            LinearLayout middle = new LinearLayout(parent.getContext());
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(12), 0, dp(8), 0);
            TextView name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(getResources().getColor(R.color.C3));
            name.setSingleLine(true);
            middle.addView(name);
            TextView content = new TextView(parent.getContext());
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            content.setTextColor(getResources().getColor(R.color.C7));
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(content);
            // Width 0 with weight 1 lets the middle column take the space between the head and the
            // time column, so long text is cut off rather than pushing the time out.
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout right = new LinearLayout(parent.getContext());
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.RIGHT);
            TextView time = new TextView(parent.getContext());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(getResources().getColor(R.color.C7));
            right.addView(time);
            TextView unread = new TextView(parent.getContext());
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(getResources().getColor(R.color.tips_text));
            unread.setPadding(dp(5), 0, dp(5), 0);
            right.addView(unread);
            row.addView(right);
            return new Holder(row, head, name, content, time, unread);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            final CubeRecentSessionViewModel session = mSessions.get(position);
            boolean group = session.getSessionType() == CubeSessionType.Group;
            // Group chats fall back to the group head and every other session type to the user
            // head while loading or when the face can't load.
            GlideUtil.loadCircleImage(session.getFace(), getContext(), holder.head, group ? R.drawable.default_head_group : R.drawable.default_head_user);
            holder.name.setText(session.getDisplayName());
            String content = session.getContent();
            // Null content becomes empty text before AtHelper rewrites it.
            holder.content.setText(AtHelper.replaceAtTag(getContext(), content == null ? "" : content));
            // A timestamp of 0 or less leaves the time blank instead of formatting it.
            holder.time.setText(session.getTimestamp() > 0 ? FriendlyDateUtil.recentTime(session.getTimestamp()) : "");
            int unread = session.getUnreadCount();
            // Counts above 99 are capped, so 150 shows "99+"; 0 hides the badge altogether.
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Pinned chats get a grey row, the rest white; both cases are set, because the row
            // view is reused for other sessions.
            holder.itemView.setBackgroundColor(session.isTop() ? 0xFFF7F7F7 : Color.WHITE);
            // The position is read when the tap happens, so it matches the row's current place;
            // the session is the one bound here, and getAdapterPosition can return NO_POSITION
            // (-1) while the row is being removed.
            holder.itemView.setOnClickListener(v -> _onItemClick(v, holder.getAdapterPosition(), session));
        }

        @Override
        public int getItemCount() {
            return mSessions.size();
        }

        /**
         * Holds the row's child views so each bind sets them without searching the row again.
         */
        class Holder extends RecyclerView.ViewHolder {
            final ImageView head;
            final TextView name;
            final TextView content;
            final TextView time;
            final TextView unread;

            Holder(View itemView, ImageView head, TextView name, TextView content, TextView time, TextView unread) {
                super(itemView);
                this.head = head;
                this.name = name;
                this.content = content;
                this.time = time;
                this.unread = unread;
            }
        }
    }
}
