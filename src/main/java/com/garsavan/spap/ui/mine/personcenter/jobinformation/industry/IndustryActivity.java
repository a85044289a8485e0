/*
 * Lets the user pick an industry from a list loaded from the industry.json asset, then saves the
 * choice through IndustryPresenter. initView binds the views and adapter, and initData fills
 * mList, hands it to the adapter and shows any previous value. A tap in the list (onItemClick)
 * fills the selection box and sets the industry number. Leaving by the back key or the toolbar
 * back icon saves when something was tapped, and otherwise just finishes. After a successful save
 * the new name goes back to the caller as the new_information extra with RESULT_OK.
 */
package com.garsavan.spap.ui.mine.personcenter.jobinformation.industry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.mine.IndustryViewModel;
import com.garsavan.spap.utils.AssertDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行业选择
 */
public class IndustryActivity extends BaseActivity<IndustryPresenter> implements IndustryContract.View, IndustryAdapter.OnItemListener {

    private RecyclerView mIndystryRv;
    private IndustryAdapter mAdapter;
    /**
     * Entries in asset file order; a list position indexes straight into it, and the adapter shows
     * this same list object.
     */
    private List<IndustryViewModel> mList = new ArrayList<>();
    private String mOldInformation;
    private LinearLayout mSelectedLl;
    private TextView mSelectedTv;
    private TextView mNowTv;
    private TextView mIndustryTv;

    /**
     * Becomes true on the first tap in the list and is never reset; it decides whether leaving
     * saves or just closes.
     */
    private boolean isSelector = false;
    /**
     * Set only in onItemClick, as position plus one, and sent with the save request.
     */
    private int code;//行业编号
    /**
     * Kept from saveIndustry until updateSuccess, so the value that was sent is the one returned
     * to the caller.
     */
    private String mNewInformation; //成功之后告诉页面更新显示

    //启动行业选择页面
    public static void start(Activity activity, String information, int code) {
        // Arguments travel in a nested Bundle under the data extra; the same code is also the
        // request code, so the caller's onActivityResult receives it as requestCode.
        Intent intent = new Intent(activity, IndustryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("old_information", information);
        bundle.putInt("request_code", code);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_industry;
    }

    @Override
    protected IndustryPresenter createPresenter() {
        return new IndustryPresenter(this, this);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions option = new ToolBarOptions();
        option.setBackIcon(R.drawable.selector_title_back);
        option.setBackVisible(true);
        option.setTitle(getString(R.string.industry));
        option.setRightTextColor(R.color.C1);
        option.setRightVisible(true);
        option.setOnTitleClickListener(view -> {
            if (view.getId() == R.id.back) {
               // Same branch as onBackPressed, so both ways out behave alike.
               if (isSelector){
                   saveIndustry();
               }else {
                   finish();
               }
            }
        });
        super.setToolBar(option);
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mOldInformation, which initData uses to show the previous choice.
        getArguments();
        mSelectedLl = findViewById(R.id.ll_select_industry);
        mSelectedTv = findViewById(R.id.tv_industry_name);
        mIndustryTv = findViewById(R.id.tv_industry);
        mNowTv = findViewById(R.id.tv_now_industry);
        mIndystryRv = findViewById(R.id.industry_rv);
        // One span, orientation 1 (vertical), not reversed, so the items stack in a single column.
        mIndystryRv.setLayoutManager(new GridLayoutManager(this, 1,1, false));
        mAdapter = new IndustryAdapter(this);
        mIndystryRv.setAdapter(mAdapter);
    }

    private void getArguments() {
        // If the activity was started without the data bundle, this is null and the next line
        // throws NullPointerException; start always supplies it.
        Bundle intent = getIntent().getBundleExtra("data");
        mOldInformation = intent.getString("old_information");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemListener(this);
    }

    @Override
    protected void initData() {
        //初始化行业数据
        AssertDataUtil assertDataUtil = new AssertDataUtil();
        String industryStr = assertDataUtil.getStringData(mContext, "industry.json");
        Gson gson = new Gson();
        try {
            JSONArray industryArray = new JSONArray(industryStr);
            for (int i = 0; i < industryArray.length(); i++) {
                JSONObject dataObject = industryArray.getJSONObject(i);
                // Each element is turned back into text and parsed by Gson into IndustryViewModel;
                // file order is kept, which is what makes position plus one the industry number.
                IndustryViewModel data = gson.fromJson(dataObject.toString(), new TypeToken<IndustryViewModel>() {
                }.getType());
                mList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //显示用户的选择的行业
        if (!StringUtil.isEmpty(mOldInformation)&&!mOldInformation.equals(getString(R.string.none))) {
            mSelectedTv.setText(mOldInformation);
            mNowTv.setVisibility(View.VISIBLE);
            // The cast requires tv_industry's background to be a GradientDrawable; its color is
            // then changed in place.
            GradientDrawable drawable = (GradientDrawable) mIndustryTv.getBackground();
            setOldInformation(mOldInformation,mIndustryTv,drawable);
        }else {
            mSelectedLl.setVisibility(View.GONE);
        }

        // Passes mList itself, so the adapter and onItemClick index the same entries.
        mAdapter.refresh(mList);
    }

    /**
     * 行业保存
     */
    private void saveIndustry() {
        mNewInformation = mSelectedTv.getText().toString().trim();
        // An empty selection box shows a toast and keeps the user on the page.
        if (TextUtils.isEmpty(mNewInformation)){
            ToastUtil.showToast(IndustryActivity.this, Toast.LENGTH_SHORT, getString(R.string.update_no_null));
            return;
        }
        // The result arrives later through updateSuccess or updateError; the page stays open until
        // a save succeeds.
        mPresenter.updateUserIndustry(mNewInformation,code);
    }

    @Override
    public void updateSuccess() {
        Intent intent = new Intent();
        intent.putExtra("new_information", mNewInformation);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void updateError(String message) {
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, message);
    }

    @Override
    public void onItemClick(int position) {
        isSelector = true;
        // Example: tapping the first row (position 0) gives code 1, and the third row gives code
        // 3.
        code = position+1;
        mSelectedTv.setText(mList.get(position).getName());
        mIndustryTv.setText(mList.get(position).getIndustry());
        mSelectedLl.setVisibility(View.VISIBLE);
        mNowTv.setVisibility(View.VISIBLE);
        GradientDrawable drawable = (GradientDrawable) mIndustryTv.getBackground();
        // Color.parseColor throws IllegalArgumentException if the entry's color string cannot be
        // parsed.
        drawable.setColor(Color.parseColor(mList.get(position).getColor()));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the page does not close here once a selection exists; it closes
        // only after a successful save.
        if (isSelector){
            saveIndustry();
        }else {
            finish();
        }
    }

    /**
     * Picks the short tag and tint from the first keyword found in the saved name, checking top to
     * bottom, so order matters: a name containing both 投资 and 金融 gets 投资. With no keyword the view
     * keeps the text and color from the layout.
     */
    private void setOldInformation(String oldInformation, TextView view, GradientDrawable drawable){
        if (oldInformation.contains("计算机")) {
            view.setText("IT");
            drawable.setColor(Color.parseColor("#94c0e3"));
        }else if (oldInformation.contains("通信")){
            view.setText("通信");
            drawable.setColor(Color.parseColor("#94c0e3"));
        }else if (oldInformation.contains("制造")){
            view.setText("制造");
            drawable.setColor(Color.parseColor("#94c0e3"));
        }else if (oldInformation.contains("医疗")){
            view.setText("医疗");
            drawable.setColor(Color.parseColor("#94c0e3"));
        }else if (oldInformation.contains("投资")){
            view.setText("投资");
            drawable.setColor(Color.parseColor("#e6ad6e"));
        }else if (oldInformation.contains("金融")){
            view.setText("金融");
            drawable.setColor(Color.parseColor("#e6ad6e"));
        }else if (oldInformation.contains("商业")){
            view.setText("商业");
            drawable.setColor(Color.parseColor("#e6ad6e"));
        }else if (oldInformation.contains("文化")){
            view.setText("文化");
            drawable.setColor(Color.parseColor("#c6876c"));
        }else if (oldInformation.contains("艺术")){
            view.setText("艺术");
            drawable.setColor(Color.parseColor("#c6876c"));
        }else if (oldInformation.contains("公务员")){
            view.setText("行政");
            drawable.setColor(Color.parseColor("#afd2cc"));
        }else if (oldInformation.contains("教育")){
            view.setText("教育");
            drawable.setColor(Color.parseColor("#afd2cc"));
        }else if (oldInformation.contains("建筑")){
            view.setText("建筑");
            drawable.setColor(Color.parseColor("#c3b0de"));
        }else if (oldInformation.contains("航天")){
            view.setText("航空");
            drawable.setColor(Color.parseColor("#c3b0de"));
        }else if (oldInformation.contains("其他")){
            view.setText("其他");
            drawable.setColor(Color.parseColor("#f29c9f"));
        }
    }

}
