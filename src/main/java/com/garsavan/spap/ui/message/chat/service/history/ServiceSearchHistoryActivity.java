/*
 * Runs a live search over service-number history: each edit that leaves non-blank text asks
 * ServiceChatHistoryPresenter for matches, and blank text clears the list locally. The presenter
 * answers through the two contract callbacks: ServiceDataList when it has results and
 * ServiceDataNull when it has none. Each callback switches the visibility of the list, the empty
 * layout, the tips bar and a footer row. Results are sorted newest first and handed to
 * ServiceHistorySearchAdapter together with the typed text, which the adapter uses when formatting
 * rows. Views are found in initView before initListener and initData touch them, and tapping a row
 * of type 1 opens its url in WebActivity.
 */
package com.garsavan.spap.ui.message.chat.service.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.data.model.enmu.ActivityFuntionType;
import com.garsavan.cubeware.ui.WebActivity;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.ui.message.chat.service.history.adapter.ServiceHistorySearchAdapter;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ServiceSearchHistoryActivity extends BaseActivity<ServiceChatHistoryPresenter> implements ServiceChatHistoryContract.View {



    private ImageView mBackIv;
    private ClearEditText mSearchEdt;
    private RecyclerView mRv;
    private ServiceHistorySearchAdapter mAdapter;
    /**
     * Backs the adapter from initView; ServiceDataList replaces it with the presenter's list,
     * which refresh also hands to the adapter, so the click handler reads the same list the
     * adapter shows.
     */
    private List<ServicehistoryModel.ItemData> mSearchItemViewModels = new ArrayList<>();
    private RelativeLayout mEmpty_rl;
    private TextView mCancel;
    private LinearLayout mTips_ll;
    /**
     * Trimmed text of the last edit and the value the presenter is queried with; the adapter's key
     * comes from the untrimmed box text instead.
     */
    private String inputKey;
    /**
     * One footer row inflated once and reused for every result set; its visibility is toggled
     * along with adding it to and removing it from the adapter.
     */
    private View footerView;

    public static void start(Context context){
        Intent intent = new Intent(context,ServiceSearchHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_servicenum_search;
    }

    @Override
    protected ServiceChatHistoryPresenter createPresenter() {
        return new ServiceChatHistoryPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mSearchEdt = (ClearEditText) findViewById(R.id.search_edt);
        mRv = (RecyclerView) findViewById(R.id.search_rv);
        mAdapter = new ServiceHistorySearchAdapter(this, mSearchItemViewModels);
        mEmpty_rl = (RelativeLayout) findViewById(R.id.empty_rl);
        mTips_ll = findViewById(R.id.tips_ll);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
        mCancel = (TextView) findViewById(R.id.cancel_btn);
        // Passing mRv as parent with attachToRoot false gives the footer RecyclerView layout
        // params without adding it to the list; the adapter shows it later as its own row.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.item_service_num_search_footer,mRv,false);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {
                // Only type 1 rows open a page; other rows ignore the tap. The layout position
                // indexes this activity's list directly because the footer sits after the last
                // item.
                if(mSearchItemViewModels.get(position).type == 1) {
                    WebActivity.start(ServiceSearchHistoryActivity.this,"", mSearchItemViewModels.get(position).url, ActivityFuntionType.ServiceNumber,null);

                }

            }

            @Override
            public boolean onItemLongClick(View v, BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {
                return false;
            }
        });



    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(v -> finish());
        mCancel.setOnClickListener(v -> finish());
        mSearchEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputKey = s.toString().trim();
                // Runs on every keystroke, so each change of non-blank text sends a new query;
                // text of only spaces trims to empty and clears the results instead, e.g. typing
                // two spaces never queries.
                if(!TextUtils.isEmpty(s.toString().trim())){
                    mPresenter.getServiceDataList(inputKey);
                }else{
                    initNullData();
                }
            }
        });

        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, since the query already ran while
                // typing; returning false leaves the editor's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeyboard(ServiceSearchHistoryActivity.this);
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        mSearchEdt.setHint(getResources().getString(R.string.search));
        // The footer starts hidden and stays so until the first result arrives.
        footerView.setVisibility(View.GONE);
        KeyBoardUtil.openKeyboard(this, mSearchEdt);
    }

    @Override
    public void ServiceDataList(List<ServicehistoryModel.ItemData> list,long count) {
        if (list != null) {
            // newest first
            Collections.sort(list, new Comparator<ServicehistoryModel.ItemData>() {
                @Override
                public int compare(ServicehistoryModel.ItemData right, ServicehistoryModel.ItemData left) {
                    if (left.time > right.time) {
                        return 1;
                    } else if (left.time == right.time) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }

        // addFooter only sets the adapter's view and flag, so calling it on every result is
        // harmless; the refresh below makes the footer row appear after the items.
        mAdapter.addFooter(footerView);
        footerView.setVisibility(View.VISIBLE);
        // The key is the raw box text, surrounding spaces included, unlike the trimmed inputKey.
        mAdapter.setKey(mSearchEdt.getText().toString());

        mEmpty_rl.setVisibility(View.GONE);
        this.mSearchItemViewModels = list;
        mAdapter.refresh(mSearchItemViewModels);
        mRv.setVisibility(View.VISIBLE);
        mTips_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void ServiceDataNull() {

        // Nothing matched: the footer is dropped, the adapter gets an empty list because refresh
        // turns null into an empty ArrayList, and the empty layout replaces the list and the tips
        // bar.
        mAdapter.removeFooter();
        mAdapter.refresh(null);
        footerView.setVisibility(View.GONE);

        mEmpty_rl.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
        mTips_ll.setVisibility(View.GONE);
    }

    /**
     * Reset for blank input. Unlike ServiceDataNull, it leaves the empty layout's visibility as it
     * was and shows the RecyclerView, which now has no rows.
     */
    public void initNullData(){

        mAdapter.removeFooter();
        mAdapter.refresh(null);
        footerView.setVisibility(View.GONE);

        mRv.setVisibility(View.VISIBLE);
        mTips_ll.setVisibility(View.GONE);
    }





}
