/*
 * Screen where the user edits the remark for one contact, launched through start with the contact
 * id and current remark as Intent extras. initView reads those extras and finds the widgets.
 * initData fills the input with the remark cut to 20 characters, shows how many characters remain
 * and opens the keyboard after 600 ms, and initListener keeps that counter current while typing.
 * Tapping the title's right view validates the text and passes it to SetRemarkPresenter. The
 * presenter answers through remarkSuccess, which closes the screen, or remarkFail.
 */
package com.garsavan.spap.ui.contact.remark;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;
import com.garsavan.spap.widget.CustomLoadingDialog;

/**
 * 设置备注页面
 */
public class SetRemarkActivity extends BaseActivity<SetRemarkPresenter> implements SetRemarkContract.View {

    private long mContactId;
    private String mRemarkText;

    private ClearEditText mInputRemarkEdt;
    private ImageView mBack;
    private TextView mRightView;
    private TextView mInputNumTv;
    private CustomLoadingDialog mLoadingDialog;

    private TextWatcher mWatcher;
    private int mLength;

    public static void start(Activity activity, long contactId, String remark) {
        Intent intent = new Intent(activity, SetRemarkActivity.class);
        intent.putExtra("contactId", contactId);
        intent.putExtra("remark", remark);
        activity.startActivity(intent);
    }

    private void getArg() {
        Intent intent = getIntent();
        // A missing contactId extra yields 0.
        mContactId = intent.getLongExtra("contactId", 0);
        mRemarkText =  intent.getStringExtra("remark");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_remark;
    }

    @Override
    protected SetRemarkPresenter createPresenter() {
        return new SetRemarkPresenter(SetRemarkActivity.this, SetRemarkActivity.this);
    }

    @Override
    protected void initView() {
        super.initView();
        getArg();
        initLoadingView();
        mInputRemarkEdt = (ClearEditText) findViewById(R.id.input_remark_edt);
        mBack =  (ImageView) findViewById(R.id.title_back);
        mRightView = (TextView) findViewById(R.id.title_right);
        mInputNumTv = (TextView) findViewById(R.id.input_number_tv);
    }

    @Override
    protected void initData() {
        mInputRemarkEdt.setHint(getString(R.string.please_input_remark));
        // The filter admits 21 characters, one more than mLength, so input past the 20-character
        // limit reaches the TextWatcher, which trims it back.
        mInputRemarkEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
        mLength = 20;
        // Reading the length requires the remark extra to be non-null. A 25-character remark is
        // cut to its first 20, and the counter then shows 20 - 20 = 0.
        int length = mRemarkText.length();
        if (length > mLength) {
            mRemarkText = mRemarkText.substring(0, mLength);
        }
        mInputRemarkEdt.setText(mRemarkText);
        // The whole remark is selected, so typing replaces it.
        mInputRemarkEdt.setSelection(0, mRemarkText.length());
        mInputNumTv.setText(String.valueOf(mLength - mRemarkText.length()));
        mInputRemarkEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.openKeyboard(mContext, mInputRemarkEdt);
            }
        }, 600);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBack.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        mInputRemarkEdt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart ;
            private int editEnd ;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is mLength minus the current text length; with 15 characters
                // it shows 5.
                mInputNumTv.setText("" + (mLength - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = mInputRemarkEdt.getSelectionStart();
                editEnd = mInputRemarkEdt.getSelectionEnd();
                // Any edit, including clearing the field, enables the right view, so an empty
                // remark can still be submitted.
                mRightView.setEnabled(true);
                mRightView.setTextColor(getResources().getColor(mRightView.isEnabled() ? R.color.primary : R.color.disabled));
                // Over the limit, the character just before the cursor is removed. With 21
                // characters and the cursor at 21, delete(20, 21) drops the last one typed, and
                // the trimmed text is set back into the field.
                if (temp.length() > mLength) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    mInputRemarkEdt.setText(s);
                    mInputRemarkEdt.setSelection(tempSelection);
                }
            }
        });
    }

    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showLoading() {
        // The isDestroyed check keeps the dialog from being shown for an activity that is already
        // destroyed.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isDestroyed()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isDestroyed()){
            mLoadingDialog.hide();
        }
    }

    @Override
    public void showMessage(String message) {
        LogUtil.e("view showMessage-->");
        ToastUtil.showToast(mContext, message);
    }

    @Override
    public void remarkSuccess(UserData userData) {
        finish();
    }

    @Override
    public void remarkFail() {
        mRightView.setEnabled(true);
        mRightView.setTextColor(getResources().getColor(mRightView.isEnabled() ? R.color.primary : R.color.disabled));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // The remark is trimmed first, so whitespace-only input counts as empty and is
                // sent as an empty remark, which lets the user clear it. Non-empty text must pass
                // InputUtil.isNickNameLegal; otherwise a validation toast is shown and nothing is
                // sent.
                String remark = mInputRemarkEdt.getText().toString().trim();
                if (TextUtils.isEmpty(remark)) {
                    mPresenter.setRemark(mContactId, remark);
                } else {
                    if (InputUtil.isNickNameLegal(remark)) {
                        mPresenter.setRemark(mContactId, remark);
                    } else {
                        ToastUtil.showToast(SetRemarkActivity.this, 0, getResources().getString(R.string.remark_validate));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInputRemarkEdt.removeTextChangedListener(mWatcher);
        mPresenter.cancelRequest();
    }
}
