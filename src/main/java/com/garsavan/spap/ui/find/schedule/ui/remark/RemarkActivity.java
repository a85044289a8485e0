/*
 * Edits a free-text remark of at most 50 characters and 50 lines and returns it to the activity
 * that launched this one. A caller opens it with one of the start methods and may pass the current
 * text under the "remark" extra. initView preloads that text and the remaining-character counter.
 * The text watcher keeps the counter current and trims input that goes over either limit. The
 * toolbar's right item sends the edited text back under the same "remark" key with result code
 * GET_RESULT_FOR_REMARK, then finishes.
 */
package com.garsavan.spap.ui.find.schedule.ui.remark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;

public class RemarkActivity extends BaseActivity<RemarkPresenter> implements ICubeToolbar.OnTitleItemClickListener, RemarkContract.View {
    private static final int MAX_TEXT_COUNT = 50;//最大字数限制
    private static final int MAX_TEXT_LINE = 50; //最大行数限制
    private EditText mContentEt;
    private TextView mContentNumberTv;


    /**
     * Used both as the request code for startActivityForResult and as the result code set on
     * completion, so callers must compare the result code with 1 rather than with RESULT_OK.
     */
    public static final int GET_RESULT_FOR_REMARK = 1;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RemarkActivity.class);
        activity.startActivityForResult(intent, GET_RESULT_FOR_REMARK);
    }

    /**
     * Passes the existing remark so the editor opens prefilled; a null or empty value opens an
     * empty editor.
     */
    public static void start(Activity activity, String Remark) {
        Intent intent = new Intent(activity, RemarkActivity.class);
        intent.putExtra("remark", Remark);
        activity.startActivityForResult(intent, GET_RESULT_FOR_REMARK);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_remark;
    }

    @Override
    protected RemarkPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        String remarkStr = getIntent().getStringExtra("remark");
        // Turning a missing or empty extra into an empty string keeps the length arithmetic below
        // from failing.
        if (TextUtils.isEmpty(remarkStr)) {
            remarkStr = "";
        }

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_left);
        getToolBar().setCloseIcon(drawable);
        mContentEt = (EditText) findViewById(R.id.content_et);
        mContentNumberTv = (TextView) findViewById(R.id.content_number_tv);
        mContentEt.setSingleLine(false);
        mContentEt.setHorizontallyScrolling(false);
        mContentEt.setText(remarkStr);
        // Shows how many characters are left: a preloaded "hello" gives 50 - 5 = 45.
        mContentNumberTv.setText(String.valueOf(MAX_TEXT_COUNT - remarkStr.length()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mContentEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputed on every change, including the changes made by setText inside
                // afterTextChanged.
                mContentNumberTv.setText(MAX_TEXT_COUNT - charSequence.length() + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = mContentEt.getSelectionStart();
                editEnd = mContentEt.getSelectionEnd();
                int lineCount = mContentEt.getLineCount();  //当前行数
                // Over the character limit, the text from one character before the cursor through
                // the selection end is deleted, the text is reset and the cursor moves to the end.
                // The return skips the line check on this pass. If the cursor is at position 0 the
                // delete range is invalid, and the exception is only printed.
                if (temp.length() > MAX_TEXT_COUNT) {  //最大字数
                    try {
                        editable.delete(editStart - 1, editEnd);
                        mContentEt.setText(editable);
                        mContentEt.setSelection(mContentEt.getText().toString().length());//EditText定位到结尾
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }


                // The same one-character trim runs when the wrapped text spans more than 50 lines,
                // as measured by the EditText's current layout.
                if (lineCount > MAX_TEXT_LINE) {  //最大行数
                    try {
                        editable.delete(editStart - 1, editEnd);
                        mContentEt.setText(editable);
                        mContentEt.setSelection(mContentEt.getText().toString().length());//EditText定位到结尾
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setCloseVisible(true);
        options.setRightVisible(true);
        options.setRightText(getString(R.string.accomplish));
        options.setRightTextColor(R.color.C7);
        options.setTitleVisible(true);
        options.setTitle(getString(R.string.remarks));
        // Registers this activity so that toolbar taps arrive in onTitleItemClick.
        options.setOnTitleClickListener(this);
        super.setToolBar(options);
    }

    @Override
    public void onTitleItemClick(View v) {
        // The three id checks are separate ifs, but a single tapped view matches only one of them.
        if (v.getId() == com.garsavan.spap.R.id.back) {
            onBackPressed();
        }

        // The right item returns the current text under the "remark" extra, the same key that
        // start uses for input.
        if (v.getId() == com.garsavan.spap.R.id.right) {
            Intent intent = new Intent();
            intent.putExtra("remark", mContentEt.getText().toString());
            setResult(GET_RESULT_FOR_REMARK, intent);
            finish();
        }
        // The close icon, which initView sets to the left arrow, hides the keyboard before
        // finishing and plays the close animation.
        if (v.getId() == com.garsavan.spap.R.id.close) {
            KeyBoardUtil.closeKeyboard(RemarkActivity.this);
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
    }

    @Override
    public void queryError(String errorMessage) {

    }

    @Override
    public void showTips(String errorMessage) {

    }
}
