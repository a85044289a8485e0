/*
 * Screen for picking one classification for a new schedule. It is started for a result with
 * REQUEST_CLASSIFICATION. initView builds the list, installs the click handler and fills three
 * hard-coded entries. A tap routes through the adapter's single-selection logic. The confirm
 * button sends back the currently selected entry with RESULT_OK, and the back button finishes
 * without setting a result.
 */
package com.garsavan.spapschedule.ui.create.classification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalia.utils.log.LogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.base.BaseActivity;
import com.garsavan.spapschedule.base.BaseContract;
import com.garsavan.spapschedule.ui.bean.ClassificationBean;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity {
    /**
     * Request code that callers should match in onActivityResult to recognise the result of this
     * screen.
     */
    public static final int REQUEST_CLASSIFICATION = 6100;

    /**
     * Uses startActivityForResult, so the calling activity receives the chosen entry under the
     * extra key "result".
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ClassificationActivity.class);
        context.startActivityForResult(intent, REQUEST_CLASSIFICATION);
    }

    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mTitleRightTv;
    @BindView(R.id.multiRecyclerView)
    RecyclerView mRecyclerView;

    private List<ClassificationBean> mDatas;
    private ClassificationAdapter mAdapter;

    public ClassificationActivity() {
        // The list is created in the constructor so it already exists when initView hands it to
        // the adapter.
        mDatas = new ArrayList<>();
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_classification;
    }

    @Override
    protected BaseContract.IPresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();

        mTitleTv.setText("选择日历");
        // The adapter must be built before initListener and getData run, since both call methods
        // on mAdapter.
        mAdapter = new ClassificationAdapter(R.layout.item_classification_layout, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        initListener();
        getData();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // Tapping a row delegates to the adapter, which selects that row and deselects any
                // other.
                mAdapter.notifyItemClicked(position);
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public boolean showLoading() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Replaces the list with three fixed entries whose color values 1, 2 and 3 choose the
     * adapter's icons. The first entry starts out selected, so confirming without a tap returns
     * it.
     */
    private void getData() {
        mDatas.clear();
        ClassificationBean bean1 = new ClassificationBean();
        bean1.name = "张三";
        bean1.selected = true;
        bean1.color = 1;
        mDatas.add(bean1);

        ClassificationBean bean2 = new ClassificationBean();
        bean2.name = "任务";
        bean2.selected = false;
        bean2.color = 2;
        mDatas.add(bean2);

        ClassificationBean bean3 = new ClassificationBean();
        bean3.name = "生日";
        bean3.selected = false;
        bean3.color = 3;
        mDatas.add(bean3);

        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.title_back_iv)
    public void onBackClicked() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        finish();
    }

    @OnClick(R.id.title_right_tv)
    public void onComplete() {
        // Guards a click that arrives before initView has created the adapter.
        if (mAdapter == null) {
            return;
        }

        ClassificationBean selectedBean = mAdapter.getSelectedDatas();
        // With nothing selected the screen stays open and only logs the fact.
        if (selectedBean == null) {
            LogUtil.e("not selected datas.");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("result", selectedBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
