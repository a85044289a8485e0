/*
 * Shows one mail contact, read from local storage by its eid, and offers editing it, writing a
 * mail to it and going back. initData reads the eid extra and asks the presenter for the contact.
 * The contact arrives in querySuccess, which fills the text fields and builds the avatar. initData
 * also closes the screen when a "del_mail_contact" event arrives. onResume calls initData again,
 * so the fields reload whenever the screen returns to the front, for example after the update
 * screen has edited the contact.
 */
package com.garsavan.spap.mail.ui.contact.contactregister;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.ui.contact.updataconttact.UpdateMailContactActivity;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class MailContactRegisterDetailActivity extends BaseActivity<MailContactRegisterDetailPresenter> implements MailyRegisterDetail.View {
    private TextView nick_name_tv;
    private TextView email_tv;
    private TextView phone_tv;
    private TextView remark_tv;
    private TextView dispaly_name_tv;
    private Button btn_exit_email;
    private ImageView toolbar_back;
    private TextView toolbar_editor;
    private ImageView avatar_iv;
    /**
     * Round text-drawable builder, created in initView and reused for each avatar that
     * querySuccess builds.
     */
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR;

    String eid;

    /**
     * The context is cast to BaseActivity to apply the slide transition, so callers must pass a
     * BaseActivity. The eid extra selects the contact, and type is stored as a second extra.
     */
    public static void start(Context context, String eid, int type) {
        Intent intent = new Intent(context, MailContactRegisterDetailActivity.class);
        intent.putExtra("eid", eid);
        intent.putExtra("type",type);
        context.startActivity(intent);
        ((BaseActivity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    @Override
    protected void initView() {
        super.initView();
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        email_tv = (TextView) findViewById(R.id.email_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        remark_tv = (TextView) findViewById(R.id.remark_tv);
        dispaly_name_tv = (TextView) findViewById(R.id.dispaly_name_tv);
        btn_exit_email = (Button) findViewById(R.id.btn_exit_email);
        toolbar_back = (ImageView) findViewById(R.id.toolbar_back);
        toolbar_editor = (TextView) findViewById(R.id.toolbar_editor);
        avatar_iv = (ImageView) findViewById(R.id.avatar_iv);
        mDrawableBuilder = TextDrawable.builder().round();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btn_exit_email.setOnClickListener(this);
        toolbar_back.setOnClickListener(this);
        toolbar_editor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_editor:
                UpdateMailContactActivity.start(this,eid);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            // writeMail starts the composer first, and then this screen finishes, so going back
            // from the composer does not return here.
            case R.id.btn_exit_email:
                writeMail();
                finish();
                break;
        }
    }

    /**
     * Builds a new-mail model whose only To address is the email and name currently shown, so it
     * uses the last loaded contact without querying again.
     */
    private void writeMail() {
        String email_tv_str = email_tv.getText().toString();
        String nick_name_str = nick_name_tv.getText().toString();
        MailMessageViewModel messageViewModel = new MailMessageViewModel();
        List<MailAddressDBModel> addressDBModelList = new ArrayList<>();
        addressDBModelList.add(new MailAddressDBModel(email_tv_str, nick_name_str));
        messageViewModel.toList = addressDBModelList;
        WriteMailModel writeMailModel = new WriteMailModel();
        writeMailModel.mMessage = messageViewModel;
        writeMailModel.writeType = WriteMailModel.WRITE_TYPE_WRITE;
        WriteMailActivity.start(this, writeMailModel);
    }

    @Override
    protected MailContactRegisterDetailPresenter createPresenter() {
        return new MailContactRegisterDetailPresenter(this, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra gives null when the extra is absent, and that value goes to the local
        // query unchanged.
        eid = getIntent().getStringExtra("eid");
        mPresenter.queryEmaliContacts(eid);
        // Closes this screen on a "del_mail_contact" event, so it does not stay open on a contact
        // that was deleted.
        mRxManager.on("del_mail_contact", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.email_contact_registerdetail_activity;

    }

    @Override
    public void querySuccess(MailContactDBModel modle) {
        nick_name_tv.setText(modle.realmGet$name());
        email_tv.setText(modle.realmGet$email());
        phone_tv.setText(modle.realmGet$phone());
        remark_tv.setText(modle.realmGet$remark());
        dispaly_name_tv.setText(modle.realmGet$name());
        //如果名字是纯中文显示名字的最后一个汉字
        if (InputUtil.isChineseChar(modle.realmGet$name())) {
            String chinesenum = "";
            String regEx = "([\u4e00-\u9fa5]+)";
            Pattern p = Pattern.compile(regEx);
            Matcher matcher = p.matcher(modle.realmGet$name());
            while (matcher.find()) {
                chinesenum += matcher.group(0);
            }
            chinesenum = chinesenum.substring(chinesenum.length() - 1);
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, avatar_iv, chinesenum, mContext);
        } else if (InputUtil.isLetter(modle.realmGet$name())) {
            //如果是纯英字母项目
            String chinesenum = "";
            String regEx = "([a-zA-Z]+)";
            Pattern p = Pattern.compile(regEx);
            Matcher matcher = p.matcher(modle.realmGet$name());
            while (matcher.find()) {
                chinesenum += matcher.group(0);
            }
            MailUtil.setMailIcon(mDrawableBuilder, mColorGenerator, avatar_iv, chinesenum.toUpperCase(), mContext);
        } else {
            // These names give no text for the avatar, so an empty source and the default avatar
            // resource are passed instead.
            GlideUtil.loadCircleImage("", mContext, avatar_iv, R.drawable.ic_default_mail_avatar);
        }
    }

    /**
     * These three view callbacks are empty here, so the presenter's loading calls and error tips
     * have no visible effect on this screen.
     */
    @Override
    public void showTips(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Re-running initData here queries the contact again on every resume, so edits made on the
     * update screen show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
