package com.garsavan.cubeware.ui.recent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.data.model.CubeRecentSessionViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.UnReadMessageManager;
import com.garsavan.cubeware.ui.recent.listener.UnreadMessageCountListener;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;

/**
 * Lists secret chat sessions and keeps the back button text in step with the total unread count.
 */
public class RecentSecretSessionActivity extends CubeBaseActivity implements ICubeToolbar.OnTitleItemClickListener,
        UnreadMessageCountListener {
    private RecyclerView mSecretView;
    private RecentSecretSessionAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RecentSecretSessionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recent_secret_session;
    }

    @Override
    protected void initView() {
        mSecretView = (RecyclerView) findViewById(R.id.recent_secret_rv);
        mSecretView.setItemAnimator(new DefaultItemAnimator());
        mSecretView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the adapter is expected to be filled through refreshDataList or
        // addOrUpdateItem.
        mAdapter = new RecentSecretSessionAdapter(null);
        mSecretView.setAdapter(mAdapter);
        initDate();
    }


    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                CubeRecentSessionViewModel item = mAdapter.getData(position);
                // Taps on any other session type are ignored; -1 is passed through unchanged to
                // startSecretChat.
                if (item.getSessionType() == CubeSessionType.Secret) {
                    CubeUI.getInstance().startSecretChat(RecentSecretSessionActivity.this, item.getSessionId(), item.getDisplayName(),
                            -1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void OnEventMainThread() {

    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setBackText(mContext.getString(R.string.chat_msg_back));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setTitle("密聊");
        toolBarOptions.setOnTitleClickListener(this);
        setToolBar(toolBarOptions);
        // Seeds the back button with the current unread total once; later changes arrive through
        // setUnreadMessageCount while the screen is resumed.
        UnReadMessageManager.getInstance().queryAllUnRead(false)
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        setNonMessageNum(integer);
                    }
                });
    }

    @Override
    public void onTitleItemClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * Counts above 99 show as "99+", e.g. 150 becomes "99+" and 7 stays "7"; zero or less drops
     * the count from the back text.
     */
    private void setNonMessageNum(int unreadCount) {
        if (unreadCount > 0) {
            String unreadText = unreadCount > 99 ? "99+" : "" + unreadCount;
            getToolBar().setBackText(mContext.getString(R.string.chat_msg_num_back, unreadText));
        } else {
            getToolBar().setBackText(mContext.getString(R.string.chat_msg_back));
        }
    }


    private void initDate() {

    }

    @Override
    public void setUnreadMessageCount(int unReadCount, boolean iNeedClearUnread) {
        setNonMessageNum(unReadCount);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on pause and re-registered on resume, so background updates are skipped and
        // the query in initToolBar supplies the first value.
        CubeUI.getInstance().removeUnreadMessageCountListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CubeUI.getInstance().addUnreadMessageCountListener(this);
    }
}
