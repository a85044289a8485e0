/*
 * Screen where the user types feedback and submits it. initListener wires the commit button and a
 * text watcher that updates a remaining-character counter and enables the button only for
 * non-blank text. A click trims the text and hands it to FeedBackPresenter, which calls back
 * feedBackSuccess (toast, then close) or showTips (toast with the error message). Touch dispatch
 * hides the soft keyboard on a press outside the focused input, and onResume/onPause report page
 * start and end to statistics under one page label.
 */
package com.garsavan.spap.ui.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.widget.SimpleTextWatcher;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    /**
     * Used only for the counter: remaining equals 500 minus the trimmed text length.
     */
    private static final int CONTENT_MAX_LIMIT = 500;
    private EditText mFeedbackEt;
    private TextView mContentLimitTv;
    private Button mCommitBtn;

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions toolBarOptions = new ToolBarOptions();
        toolBarOptions.setBackIcon(R.drawable.selector_title_back);
        toolBarOptions.setBackText(getString(R.string.back));
        toolBarOptions.setBackTextColor(R.color.selector_back_text);
        toolBarOptions.setBackVisible(true);
        toolBarOptions.setTitle(getString(R.string.feedback));
        //点击事件
        toolBarOptions.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View v) {
                // Only the back item is handled; any other toolbar click is ignored.
                switch (v.getId()) {
                    case R.id.back://返回
                        finish();
                        break;
                }
            }
        });

        super.setToolBar(toolBarOptions);
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        // The activity passes itself as both the Context and the View, so presenter results come
        // back to feedBackSuccess and showTips here.
        return new FeedBackPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        super.initView();
        mFeedbackEt = (EditText) findViewById(R.id.feedback_et);
        mContentLimitTv = (TextView) findViewById(R.id.friends_num_tv);
        mCommitBtn = (Button) findViewById(R.id.commit_btn);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the click listener; onClick below routes the commit button.
        mCommitBtn.setOnClickListener(this);
        mFeedbackEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counting uses the trimmed text, so leading and trailing spaces don't count: "
                // hi " gives 2 and the counter shows 498, while spaces alone give 0, show 500 and
                // disable the button.
                String trim = s.toString().trim();
                int remainingContentNum = CONTENT_MAX_LIMIT - trim.length();
                mContentLimitTv.setText(String.valueOf(remainingContentNum));
                mCommitBtn.setEnabled(trim.length() > 0);
                // The background is switched together with the enabled state, so the button looks
                // active only when there is non-blank text.
                if (trim.length() > 0) {
                    mCommitBtn.setBackground(getResources().getDrawable(R.drawable.selector_common_btn));
                } else {
                    mCommitBtn.setBackground(getResources().getDrawable(R.drawable.selector_common_btn3));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the commit button is checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_btn:
                commit();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //点击editText之外的区域隐藏软件盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            // The keyboard check runs only on a press; isShouldHideInput decides from the focused
            // view and the touch position whether to close it.
            if (KeyBoardUtil.isShouldHideInput(v, event)) {
                KeyBoardUtil.closeKeyboard(v);
            }
            // After the keyboard is closed, the press still goes through normal dispatch, so the
            // touched view receives it.
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Other events go straight to the window; if no view consumes them, the activity's own
        // onTouchEvent gets them.
        return onTouchEvent(event);
    }

    private void commit(){
        // This is the same trim the watcher uses, so the sent content matches what the counter
        // counted.
        String content = mFeedbackEt.getText().toString().trim();
        mPresenter.feedBack(content);
    }

    //意见反馈接口返回
    @Override
    public void feedBackSuccess() {
        // The toast is shown before finish(), so the message is queued before the screen closes.
        ToastUtil.showToast(this, 0, getString(R.string.feedback_success));
        finish();
    }

    @Override
    public void showTips(String tips) {
        // Receives the error text from the presenter's failure path.
        ToastUtil.showToast(this, 0, tips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtil.onPageStart(this, "意见反馈页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The end is reported under the same label as the start in onResume, so each visible
        // period has one start and one end.
        StatisticsUtil.onPageEnd(this, "意见反馈页面");
    }
}
