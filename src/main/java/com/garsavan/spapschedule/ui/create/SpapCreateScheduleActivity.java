/*
 * Screen for creating a schedule. It opens sub-screens for the description, reminder time, repeat
 * type, classification and start or end time. onActivityResult uses each request code to fill the
 * matching text view from the returned extras. Multi-select results arrive as serializable lists
 * under "result" and are joined into comma-separated text. A classification result sets the owner
 * text to its name. Views and click handlers are bound by ButterKnife using numeric ids.
 */
package com.garsavan.spapschedule.ui.create;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.base.BaseActivity;
import com.garsavan.spapschedule.base.BaseContract;
import com.garsavan.spapschedule.ui.bean.ClassificationBean;
import com.garsavan.spapschedule.ui.bean.MultiSelectBean;
import com.garsavan.spapschedule.ui.create.classification.ClassificationActivity;
import com.garsavan.spapschedule.ui.create.description.EditDescriptionActivity;
import com.garsavan.spapschedule.ui.create.select_time.SelectTimeActivity;
import com.garsavan.spapschedule.ui.create.selection.MultiSelectActivity;

import java.util.List;

public class SpapCreateScheduleActivity extends BaseActivity {

    /**
     * Starts this screen without extras from any context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SpapCreateScheduleActivity.class);
        context.startActivity(starter);
    }


    /**
     * Fields are bound in BaseFragment-style fashion by ButterKnife before they are used by result
     * handling below.
     */
    @BindView(3594)
    ImageView mTitleBackIv;
    @BindView(3605)
    TextView titleTv;
    @BindView(3541)
    TextView mStartTimeTv;
    @BindView(3542)
    TextView mStartTimeWeekTv;
    @BindView(3025)
    TextView mEndTimeTv;
    @BindView(3026)
    TextView mEndTimeWeekTv;
    @BindView(3323)
    TextView mOwnerTv;
    @BindView(2926)
    EditText mContentEt;

    @BindView(2669)
    TextView mAddMemberCountTv;
    @BindView(2670)
    TextView mAddMemberInfoTv;
    @BindView(3475)
    RecyclerView mMembersRv;
    @BindView(3220)
    TextView mLocationInfoTv;
    @BindView(3223)
    TextView mLocationTv;

    @BindView(2955)
    TextView mDescInfoTv;

    @BindView(3394)
    TextView mreminderTimeTv;

    @BindView(3398)
    TextView mRepetitionInfoTv;
    @BindView(2956)
    LinearLayout mDescLl;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_spap_create_schedule;
    }

    /**
     * No presenter backs this screen.
     */
    @Override
    protected BaseContract.IPresenter initPresenter() {
        return null;
    }

    @Override
    public boolean showLoading() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initView() {
        // keyboardEnable needs the window's soft input mode set to adjustResize, as noted inline.
        ImmersionBar.with(this)
                .keyboardEnable(true)//使用该属性,必须指定软键盘模式为adjustResize
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @OnClick({3594, 3024, 3223, 3396, 2952, 2934, 2935, 2931})
    public void onViewClicked(View view) {
        view.getId();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch handles one sub-screen's request code and acts only on RESULT_OK; cancelled
        // results leave the views unchanged.
        if (requestCode == EditDescriptionActivity.REQUEST_EDIT_DESCRIPTION) {
            //描述返回数据
            if (resultCode == RESULT_OK) {
                // An empty or missing description clears the text and hides the description row; a
                // non-empty one shows the row.
                String desc = data.getStringExtra("desc");

                if (!TextUtils.isEmpty(desc)) {
                    mDescInfoTv.setText(desc);
                    mDescLl.setVisibility(View.VISIBLE);
                } else {
                    mDescInfoTv.setText("");
                    mDescLl.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == MultiSelectActivity.REQUEST_DEFAULT_REMIND) {

            //提醒时间返回数据
            if (resultCode == RESULT_OK) {
                // The extra is cast unchecked to a list of options; a missing list returns early
                // and keeps the previous text.
                List<MultiSelectBean> resultList = (List<MultiSelectBean>) data.getSerializableExtra("result");
                if (resultList == null) return;
                String resultText = dealMultiResult(resultList);
                mreminderTimeTv.setText(resultText);
            }
        } else if (requestCode == MultiSelectActivity.REQUEST_REPEAT_TYPE) {

            //重复时间返回数据
            if (resultCode == RESULT_OK) {
                // Handled the same way as reminders, but the text goes to the repetition view.
                List<MultiSelectBean> resultList = (List<MultiSelectBean>) data.getSerializableExtra("result");
                if (resultList == null) return;
                String resultText = dealMultiResult(resultList);
                mRepetitionInfoTv.setText(resultText);
            }
        }else if(requestCode == ClassificationActivity.REQUEST_CLASSIFICATION){

            //分类信息
            if(resultCode == RESULT_OK){
                // A missing classification leaves the owner text as it was.
                ClassificationBean classificationBean = (ClassificationBean) data.getSerializableExtra("result");
                if(classificationBean != null){
                    mOwnerTv.setText(classificationBean.name);
                }

            }
        }
    }

    /**
     * Joins option names with commas and no trailing separator: names A, B, C give "A,B,C", and a
     * null or empty list gives "". A null optionName is appended as "null" by StringBuilder.
     */
    private String dealMultiResult(List<MultiSelectBean> resultList) {

        StringBuilder stringBuilder = new StringBuilder();
        if (resultList != null && resultList.size() > 0) {

            for (int index = 0; index < resultList.size(); index++) {
                MultiSelectBean selectBean = resultList.get(index);
                stringBuilder.append(selectBean.optionName);
                if (index != resultList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }

        return stringBuilder.toString();
    }

    @OnClick(2933)
    public void onJumpDescription() {
        // The description comes back through onActivityResult under the "desc" extra.
        EditDescriptionActivity.startActivity(this);
    }

    @OnClick(3393)
    public void onSelectRemindTime() {
        // The request code passed here selects which onActivityResult branch receives the
        // selection, and so which view shows it.
        MultiSelectActivity.start(this, MultiSelectActivity.REQUEST_DEFAULT_REMIND);
    }

    @OnClick(2935)
    public void onSelectRepeatType() {
        // The repeat-type request code routes the result to the repetition text.
        MultiSelectActivity.start(this, MultiSelectActivity.REQUEST_REPEAT_TYPE);
    }

    @OnClick(3322)
    public void onSelectClassification(){
        // The returned ClassificationBean sets the owner text.
        ClassificationActivity.start(this);
    }

    @OnClick(3540)
    public void selectStartTime(){
        SelectTimeActivity.start(this);
    }

    @OnClick(3024)
    public void selectEndTime(){
        SelectTimeActivity.start(this);
    }

}
