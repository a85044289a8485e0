/*
 * Lets the user type a free-text description and hands it back to the calling screen as an
 * activity result. A caller opens it with one of the startActivity helpers, optionally passing
 * existing text under the "desc" extra, and waits for REQUEST_EDIT_DESCRIPTION. initView preloads
 * that text and attaches a watcher that cuts input back when it passes MAX_TEXT_COUNT characters.
 * The back icon finishes without setting a result, while the right title action closes the
 * keyboard and returns the trimmed text under the same "desc" key with RESULT_OK.
 */
package com.garsavan.spapschedule.ui.create.description;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalia.utils.KeyBoardUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.base.BaseActivity;
import com.garsavan.spapschedule.base.BaseContract;

public class EditDescriptionActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult; the caller matches it in onActivityResult to
     * recognise this screen's result.
     */
    public static final int REQUEST_EDIT_DESCRIPTION = 6000;
    /** 描述输入框最大输入字数 */
    private static final int MAX_TEXT_COUNT = 5000;

    @BindView(R.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.desc_et)
    EditText mDescEt;

    /**
     * Opens the editor empty; the launching activity receives the text through onActivityResult.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, EditDescriptionActivity.class);
        activity.startActivityForResult(intent, REQUEST_EDIT_DESCRIPTION);
    }

    /**
     * Opens the editor prefilled with desc; the same "desc" key is read in initView and written
     * back in onComplete.
     */
    public static void startActivity(Activity activity, String desc) {
        Intent intent = new Intent(activity, EditDescriptionActivity.class);
        intent.putExtra("desc", desc);
        activity.startActivityForResult(intent, REQUEST_EDIT_DESCRIPTION);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        mTitleTv.setText("描述");

        // A null or empty extra leaves the field blank; otherwise the cursor is put after the last
        // character so typing appends.
        String desc = getIntent().getStringExtra("desc");
        if (!TextUtils.isEmpty(desc)) {
            mDescEt.setText(desc);
            mDescEt.setSelection(desc.length());
        }

        initListener();
    }

    private void initListener() {
        mDescEt.addTextChangedListener(new TextWatcher() {
            // temp keeps the text seen before each edit, and afterTextChanged compares its length
            // with the limit.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editStart = mDescEt.getSelectionStart();
                editEnd = mDescEt.getSelectionEnd();
                mDescEt.getLineCount();
                // Past 5000 characters the character just before the cursor is removed and the
                // text set again, e.g. typing a 5001st character at the end deletes it at once; an
                // exception from the delete or reselection is only printed, leaving the text as it
                // is.
                if (temp.length() > MAX_TEXT_COUNT) {
                    //删除多余输入的字（不会显示出来）
                    try {
                        editable.delete(editStart - 1, editEnd);
                        mDescEt.setText(editable);
                        mDescEt.setSelection(mDescEt.getText().toString().length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_edit_description;
    }

    @Override
    protected BaseContract.IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtil.closeKeyboard(mDescEt);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean showLoading() {
        return false;
    }

    @OnClick(R.id.title_back_iv)
    public void onBackView() {
        finish();
    }

    @OnClick(R.id.title_right_tv)
    public void onComplete() {
        KeyBoardUtil.closeKeyboard(mDescEt);
        // Leading and trailing whitespace is dropped, so input of only spaces comes back as an
        // empty string.
        String desc = mDescEt.getText().toString().trim();

        Intent intent = new Intent();
        intent.putExtra("desc", desc);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
