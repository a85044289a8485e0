/*
 * Searches a chat's file messages as the user types and lists the matches. Each non-empty trimmed
 * entry is stored in mKey, handed to the adapter and sent to SearchFilePresenter, which answers
 * through SearchSuccess; clearing the text empties the list without a query. An
 * "event_message_file_download" event repeats the search for the saved key, chat id and type so
 * the rows are rebuilt. The empty view starts hidden and is shown only when a search returns
 * nothing.
 */
package com.garsavan.spap.ui.message.chat.queryfile.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.ClearEditText;
import com.garsavan.cubeware.widgets.recyclerview.DividerItemDecoration;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.viewmodel.chat.QueryFileViewModel;
import com.garsavan.spap.ui.message.chat.queryfile.adapter.SearchMessageFileAdapter;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.List;

import rx.functions.Action1;

public class SearchFileActivity extends BaseActivity<SearchFilePresenter> implements SearchFileContract.View, View.OnClickListener {
    private RelativeLayout mEmpty;
    private ClearEditText mSearchEdt;
    private RecyclerView mSearchChatHistoryRv;
    private SearchMessageFileAdapter mAdapter;
    private TextView cancel;
    /**
     * Last trimmed text from the search box; the download event reuses it to repeat the search.
     */
    private String mKey;
    private int mType;
    private String mChatId;

    /**
     * The chat type is stored under "type" inside the "data" bundle, the keys getArgument reads
     * back.
     */
    public static void start(Context context, String chatId, int type) {
        Intent intent = new Intent(context, SearchFileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", chatId);
        bundle.putInt("type", type);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_chat_file;
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Each such event from mRxManager runs the search again with the saved key and launch
        // arguments.
        mRxManager.on("event_message_file_download", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.searchMessageOther(mKey, mChatId, mType);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        getArgument();
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mEmpty = (RelativeLayout) findViewById(R.id.empty_rl);
        mSearchChatHistoryRv = (RecyclerView) findViewById(R.id.search_rv);
        mSearchChatHistoryRv.setHasFixedSize(true);
        mSearchChatHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchChatHistoryRv.addItemDecoration(new
                DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable
                .shape_divider_horizontal)));
        cancel = (TextView) findViewById(R.id.cancel_btn);
        // Hidden until a search comes back empty, so a fresh screen shows neither rows nor the
        // empty message.
        mEmpty.setVisibility(View.GONE);
    }

    private void getArgument() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mChatId = bundle.getString("chat_id");
        mType = bundle.getInt("type");
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new SearchMessageFileAdapter(this);
        mSearchChatHistoryRv.setAdapter(mAdapter);
        // Opens the keyboard on the search box so typing can start at once.
        KeyBoardUtil.openKeyboard(this, mSearchEdt);
    }

    @Override
    protected SearchFilePresenter createPresenter() {
        return new SearchFilePresenter(this, this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cancel.setOnClickListener(this);
        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("执行after" + "TextChanged" + s.toString());
                // Trimmed, so a box holding only spaces counts as empty, e.g. "  " gives "" and
                // clears the list instead of searching.
                mKey = s.toString().trim();
                if (!TextUtils.isEmpty(mKey)) {
                    // The key is set on the adapter before the search, so it is already in place
                    // when the results are refreshed.
                    mAdapter.setKey(mKey);
                    mPresenter.searchMessageOther(mKey, mChatId, mType);
                } else {
                    mAdapter.refreshData(null);
                    mEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override
    public void SearchSuccess(List<QueryFileViewModel> fileList) {
        LogUtil.e("搜索结果出来了==" + fileList);
        // A null or empty list shows the empty view; the adapter is refreshed with the list either
        // way.
        if (fileList == null || fileList.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
        mAdapter.refreshData(fileList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
