/*
 * Collects a new mail contact's name, email, phone and remark, and sends them to the server only
 * after local checks and a duplicate lookup pass. Watchers on the name and email fields make the
 * save text clickable only while both fields hold text. A click on save runs checkInfo, asks
 * EmailContactRepository whether the address already exists, and on a negative answer hands the
 * trimmed fields to the presenter. The presenter answers through AddMailyContactSuccess, which
 * stores the returned contact locally and closes the screen, or through AddMailyContactError,
 * which shows a toast.
 */
package com.garsavan.spap.mail.ui.contact.addcontact;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.repository.EmailContactRepository;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.ClearEditText;

public class AddMailContactActivity extends BaseActivity<AddMailContactPresenter> implements AddMailyContact.View {
    private ClearEditText name;
    private ClearEditText emali;
    private ClearEditText phone;
    private ClearEditText ramaker;
    private TextView updata_name_back;
    private TextView email_contacts_title;
    private TextView updata_name_suss;
    /**
     * Snapshot of the name and email text, taken by checkInfo on each save click and read only
     * inside checkInfo.
     */
    private String mName;
    private String mAccount;

    /**
     * Launches the add screen with no extras, so this class prefills none of the inputs.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AddMailContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_email_contacts;
    }

    @Override
    protected AddMailContactPresenter createPresenter() {
        return new AddMailContactPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        name = (ClearEditText) findViewById(R.id.input_name_cet);
        emali = (ClearEditText) findViewById(R.id.input_nemail_cet);
        phone = (ClearEditText) findViewById(R.id.input_phone_cet);
        ramaker = (ClearEditText) findViewById(R.id.input_remark_cet);
        updata_name_back = (TextView) findViewById(R.id.updata_name_backs);
        email_contacts_title = (TextView) findViewById(R.id.email_contacts_title);
        updata_name_suss = (TextView) findViewById(R.id.update_mail_name_suss);
        email_contacts_title.setText("新建联系人");
    }

    @Override
    protected void initListener() {
        super.initListener();
        updata_name_back.setOnClickListener(this);
        updata_name_suss.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so this call must come after it to keep save
        // disabled until the watchers see both a name and an email.
        updata_name_suss.setClickable(false);
        // Both watchers run the same test on the current text of both fields, not only the edited
        // one, so clearing either field disables save again; e.g. name "Ann" with email "" leaves
        // it grey and unclickable. Phone and remark have no watcher and never change this state.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nameEd = name.getText().toString().intern();
                String emailEd = emali.getText().toString().intern();
                if (TextUtils.isEmpty(nameEd) || TextUtils.isEmpty(emailEd) || nameEd == null || emailEd == null || nameEd.equals("") || emailEd.equals("")) {
                    updata_name_suss.setClickable(false);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.assist_text)) ;
                } else {
                    // The colour follows clickability: primary when a click will be handled, the
                    // assist colour when it will not.
                    updata_name_suss.setClickable(true);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.primary)) ;
                }
            }
        });

        emali.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nameEd = name.getText().toString().intern();
                String emailEd = emali.getText().toString().intern();
                if (TextUtils.isEmpty(nameEd) || TextUtils.isEmpty(emailEd) || nameEd == null || emailEd == null || nameEd.equals("") || emailEd.equals("")) {
                    updata_name_suss.setClickable(false);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.assist_text)) ;
                } else {
                    updata_name_suss.setClickable(true);
                    updata_name_suss.setTextColor(getResources().getColor(R.color.primary)) ;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.updata_name_backs:
                finish();
                break;
            case R.id.update_mail_name_suss:
                // checkInfo runs first, so the network lookup is made only for a name that is
                // non-empty and has no leading space, and an email that InputUtil accepts.
                if (checkInfo()) {
                    // The lookup sends the email text as typed, while the add request below sends
                    // trimmed values, so an address typed with a trailing space is looked up in
                    // that form.
                    EmailContactRepository.getInstance().isEmailExist(emali.getText().toString())
                            .compose(RxSchedulers.io_main())
                            .subscribe(new ApiSubscriber<Boolean>(mContext) {
                                @Override
                                protected void _onNext(Boolean exist) {
                                    // A true result stops here with the duplicate-address toast;
                                    // only false leads to the presenter call, whose outcome comes
                                    // back through the two View callbacks at the end of this
                                    // class.
                                    if (exist){
                                        ToastUtil.showToast(AddMailContactActivity.this,"此邮箱地址已存在，请勿重复添加");
                                    }else {
                                        mPresenter.AddMailyContac(name.getText().toString().trim(), emali.getText().toString().trim(), phone.getText().toString().trim(), ramaker.getText().toString().trim());
                                    }
                                }

                                @Override
                                protected void _onError(String message, int code) {
                                    // Any lookup failure shows the error's own message, and no add
                                    // request is sent.
                                    ToastUtil.showToast(AddMailContactActivity.this, message);
                                }

                                @Override
                                protected void _onCompleted() {
                                }
                            });

                }
                break;
        }
    }

    /**
     * Returns true only when all three checks pass, and shows a toast for the first check that
     * fails; e.g. name " Ann" passes the empty test but fails the leading-space test. Trailing
     * spaces are not rejected here and are removed only when the add request is built.
     */
    private boolean checkInfo() {
        mAccount = emali.getText().toString();
        mName = name.getText().toString();
        // mAccount is tested only for null here; an empty or malformed email is left to
        // isEmailLegal below.
        if (mName == null || mAccount == null || mName.equals("") || TextUtils.isEmpty(mName)) {
            ToastUtil.showToast(AddMailContactActivity.this, "姓名邮箱不能为空");
            return false;
        }
        // charAt(0) cannot go out of range here, because an empty name has already returned false.
        if (String.valueOf(mName.charAt(0)).equals(" ")) {
            ToastUtil.showToast(this, getString(R.string.mail_name_illegal));
            return false;
        }
        if (!InputUtil.isEmailLegal(mAccount)) {
            //邮箱地址非法提示
            ToastUtil.showToast(this, getString(R.string.mail_account_illegal));
            return false;
        }
        return true;
    }

    @Override
    public void AddMailyContactSuccess(MailContactDBModel mailContactDBModel) {
        // The contact returned by the server is written to the local contact table with
        // insertOrUpdate. OnNoneSubscriber receives the result, this screen does not check the
        // outcome, and it finishes right after subscribing.
        DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactDBModel).subscribe(new OnNoneSubscriber());
        finish();
    }

    @Override
    public void AddMailyContactError(String message) {
        // The message is either the presenter's fixed duplicate-address text or the server's own
        // message.
        ToastUtil.showToast(AddMailContactActivity.this, message);
    }
}
