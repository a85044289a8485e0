/*
 * Shows a checklist of options for one of three settings (all-day reminder, default reminder or
 * repeat type) and returns the chosen ones to the caller. The request code passed to start doubles
 * as the "type" extra, which picks both the title and the string array loaded in getData. Tapping
 * a row toggles its selected flag through the adapter, which works on the same mDatas list as this
 * activity. The right title action collects the selected beans and returns them under "result"
 * with RESULT_OK.
 */
package com.garsavan.spapschedule.ui.create.selection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalia.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.base.BaseActivity;
import com.garsavan.spapschedule.base.BaseContract;
import com.garsavan.spapschedule.ui.bean.MultiSelectBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultiSelectActivity extends BaseActivity {
    /**
     * Each constant is both a startActivityForResult request code and the "type" value that
     * chooses the option list.
     */
    public static final int REQUEST_ALL_DAY_REMIND = 6001;
    public static final int REQUEST_DEFAULT_REMIND = 6002;
    public static final int REQUEST_REPEAT_TYPE = 6003;

    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.multiRecyclerView)
    RecyclerView mRecyclerView;

    private MultiSelectAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so getData fills it in place and then
     * notifies the adapter.
     */
    private List<MultiSelectBean> mDatas = new ArrayList<>();
    private int mRequestType;

    /**
     * requestType should be one of the three REQUEST_ constants; any other non-zero value opens a
     * screen with no title and an empty list.
     */
    public static void start(Activity activity, int requestType) {
        Intent intent = new Intent(activity, MultiSelectActivity.class);
        intent.putExtra("type", requestType);
        activity.startActivityForResult(intent, requestType);

    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_multi_selection;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();

        // A missing extra defaults to 0, which counts as a bad argument: a toast is shown and the
        // screen closes before the adapter is created.
        mRequestType = getIntent().getIntExtra("type", 0);
        if (mRequestType == 0) {
            ToastUtil.showToast("参数错误");
            finish();
            return;
        }

        if (mRequestType == REQUEST_DEFAULT_REMIND || mRequestType == REQUEST_ALL_DAY_REMIND) {
            mTitleTv.setText("选择提醒时间");
        } else if (mRequestType == REQUEST_REPEAT_TYPE) {
            mTitleTv.setText("选择重复");
        }

        // The adapter has to exist before initListener, which registers the click listener on it.
        mAdapter = new MultiSelectAdapter(R.layout.item_multi_selection_layout, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        initListener();
        getData();
    }

    @Override
    protected BaseContract.IPresenter initPresenter() {
        return null;
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // Only toggles the tapped row; nothing is returned until the right title action is
                // pressed.
                mAdapter.notifyItemClicked(position);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void getData() {
        String[] options = null;
        if (mRequestType == REQUEST_ALL_DAY_REMIND) {
            options = getResources().getStringArray(R.array.all_day_reminder_type);
        } else if (mRequestType == REQUEST_DEFAULT_REMIND) {
            options = getResources().getStringArray(R.array.default_reminder_type);
        } else if (mRequestType == REQUEST_REPEAT_TYPE) {
            options = getResources().getStringArray(R.array.repeat_type);
        }
        mDatas.clear();
        if (options != null) {
            for (int i = 0; i < options.length; i++) {
                MultiSelectBean bean = new MultiSelectBean();
                // optionId is the index in the string array, e.g. the third entry of repeat_type
                // gets id 2, and every option starts unselected.
                bean.optionName = options[i];
                bean.optionId = i;
                bean.selected = false;
                mDatas.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean showLoading() {
        return false;
    }

    @OnClick(R.id.title_back_iv)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    public void onComplete() {
        // mAdapter is still null when initView stopped early on a bad type, so the click does
        // nothing in that case.
        if (mAdapter == null) {
            return;
        }

        List<MultiSelectBean> selectedDatas = mAdapter.getSelectedDatas();

        Intent intent = new Intent();
        // The ArrayList from getSelectedDatas is Serializable, and its beans need to be too when
        // the Intent is written.
        intent.putExtra("result", (Serializable) selectedDatas);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
