/*
 * Shows the members of one mail group and lets the user write a mail to all of them. start passes
 * the member ids and group name as extras. initData reads them, fills the title and avatar, and
 * asks MailGroupPresenter to load the contacts, which come back later in queryGroupDateSuccess.
 * That callback sorts the contacts, fills the adapter and hands the same objects to the
 * SuspensionDecoration so it draws one members header. sendEmail reads the adapter's list, so it
 * only finds recipients once that load has been delivered.
 */
package com.garsavan.spap.mail.ui.contact.mailgroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexBean;
import com.garsavan.cubeware.widgets.indexbar.helper.IndexBarDataHelperImpl;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.viewmodel.ContactEmailViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.MailMessageViewModel;
import com.garsavan.spap.mail.data.model.viewmodel.WriteMailModel;
import com.garsavan.spap.mail.ui.contact.adapter.FriendMailContactsAdapter;
import com.garsavan.spap.mail.ui.write.WriteMailActivity;
import com.garsavan.spap.mail.utils.MailUtil;
import com.garsavan.spap.utils.InputUtil;
import com.garsavan.spap.utils.PinyinUtil;
import com.garsavan.spap.widget.textdrawable.ColorGenerator;
import com.garsavan.spap.widget.textdrawable.TextDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailGourpDataActivity extends BaseActivity<MailGroupPresenter> implements MailyGroupContact.View, AppBarLayout.OnOffsetChangedListener {
   private RecyclerView mMailGroupRV;
    private List<ContactEmailViewModel> viewModel=new ArrayList<ContactEmailViewModel>();
    private AppBarLayout mAppbar;
    private TextView mTitleIv;
    private FriendMailContactsAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private TextView mDisplayNameTv;
    private TextDrawable.IBuilder mDrawableBuilder;
    private ColorGenerator mColorGenerator = ColorGenerator.NEW_COLOR ;
    private ImageView mAvatariv;
    /**
     * Member ids from the "eids" extra, passed unchanged to the presenter.
     */
    private ArrayList mEids;
    private String name;
    private Button mSendMailGroupbtn;

    /**
     * The extra keys "eids" and "name" must match the ones initData reads back.
     */
    public static void start(Context context, ArrayList<String> list, String name) {
        Intent intent = new Intent(context, MailGourpDataActivity.class);
        intent.putStringArrayListExtra("eids", list);
        intent.putExtra("name",name );
        // The context is cast to BaseActivity for the slide transition, so callers must be a
        // BaseActivity or the cast throws.
        context.startActivity(intent);
        ((BaseActivity)context).overridePendingTransition(R.anim.right_in,
                R.anim.left_out);
    }

    @Override
    protected MailGroupPresenter createPresenter() {
        return new MailGroupPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.back_iv).setOnClickListener((v)->{
            finish();
        });
        mAppbar = findViewById(R.id.appbar_layout);
        mTitleIv=findViewById(R.id.title_tv);
        mMailGroupRV=findViewById(R.id.mail_group_recyclerview);
        mDisplayNameTv=findViewById(R.id.display_name_tv);
        mMailGroupRV.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
         // Starts with null data; rows only arrive through queryGroupDateSuccess.
         mAdapter = new FriendMailContactsAdapter(
                R.layout.item_emali_contacts_layout, null);
        mAvatariv=findViewById(R.id.avatar_iv);
        mSendMailGroupbtn=findViewById(R.id.send_mailgroup_btn);
         mDrawableBuilder = TextDrawable.builder().round();
        // The decoration also starts without data and is given its bean list in
        // queryGroupDateSuccess.
        mDecoration = new SuspensionDecoration(this, null).setMarginLeft(16);
        mDecoration.setTitleFontSize(48);
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mMailGroupRV.addItemDecoration(mDecoration);
        //为RecyclerView设置适配器
        mMailGroupRV.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the listener, so the click is routed through onClick to
        // sendEmail.
        mSendMailGroupbtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.send_mailgroup_btn:
                sendEmail();
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
       mEids= getIntent().getStringArrayListExtra("eids");
       name=getIntent().getStringExtra("name");
       // The load is asynchronous; the header below is filled without waiting for it.
       mPresenter.queryGroupEmailDetaContacts(mEids);
        mTitleIv.setText(name);
        mDisplayNameTv.setText(name);
        String conent="";
        // For a Chinese name, all runs of CJK characters are joined and only the last one becomes
        // the avatar text, e.g. "研发部" gives "部".
        if(InputUtil.isChineseChar(name)){
            Pattern pattern = Pattern.compile("([\u4e00-\u9fa5]+)");
            Matcher matcher = pattern.matcher(name);
            while (matcher.find()) {
                conent+=matcher.group(0);
            }
            String stringData = conent.substring(conent.length() - 1);
            MailUtil.setMailIcon(mDrawableBuilder,mColorGenerator,mAvatariv,stringData,mContext);
        }else if(InputUtil.isLetter(name)){
            Pattern pattern = Pattern.compile("([a-zA-Z]+)");
            Matcher matcher = pattern.matcher(name);
            while (matcher.find()) {
                conent+=matcher.group(0);
            }
            MailUtil.setMailIcon(mDrawableBuilder,mColorGenerator,mAvatariv,conent.toUpperCase(),mContext);
        }else {
            // Any other name falls back to the default mail avatar drawable.
            GlideUtil.loadCircleImage("", mContext, mAvatariv, R.drawable.ic_default_mail_avatar);
        }
    }

    @Override
    public void showTips(String message) {

    }


    @Override
    public void queryGroupDateSuccess(List<ContactEmailViewModel> viewModels) {
        IndexBarDataHelperImpl indexBarDataHelper = new IndexBarDataHelperImpl();
        // The index-bar helper runs over the list before the comparator below, which reads each
        // item's index tag.
        indexBarDataHelper.sortSourceData(viewModels);
        // 根据🅰️-Z排序
        Collections.sort(viewModels, new Comparator<ContactEmailViewModel>() {
            @Override
            public int compare(ContactEmailViewModel o1, ContactEmailViewModel o2) {
                // Only pairs where neither tag is "#" or "*" are ordered, by comparing the first
                // character of each target with PinyinUtil.singleSort; every other pair compares
                // as equal and keeps its relative place, since Collections.sort is stable.
                if (!o1.getBaseIndexTag().equals("#")&&!o2.getBaseIndexTag().equals("#")&&!o2.getBaseIndexTag().equals("*")&&!o1.getBaseIndexTag().equals("*")) {
                    String first = LanguageConvent.getFirstChar(o1.getTarget());
                    String first2 = LanguageConvent.getFirstChar(o2.getTarget());
                    return PinyinUtil.singleSort(first, first2);
                } else if (o2.getBaseIndexTag().equals("*")&&o1.getBaseIndexTag().equals("*")) {
                    return 0;
                }else {
                    return 0;
                }
            }
        });
        List<Grouptile> indexBeans=new ArrayList<>();
        Grouptile grouptile=new Grouptile();
        grouptile.setString("成员（"+viewModels.size()+"）");
        indexBeans.add(grouptile);
        List<BaseIndexBean> details2=new ArrayList<>();
        // After sorting, every item's tag is overwritten with the same label, e.g. 5 contacts all
        // get "成员（5）". The decoration then sees a single group and draws one header over the whole
        // list.
        for(ContactEmailViewModel details1 : viewModels){
            details1.setBaseIndexTag("成员（"+viewModels.size()+"）");
            details2.add(details1);
        }
        mMailGroupRV.smoothScrollToPosition(0);
        // The adapter and the decoration are given the same contact objects, so their positions
        // line up row for row.
        mAdapter.addDataList(viewModels);
        mMailGroupRV.setAdapter(mAdapter);
        mDecoration.setmDatas(details2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached here and detached in onPause, so offset changes are only handled while the
        // screen is in the foreground.
        mAppbar.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LogUtil.e("onOffsetChanged"+"=="+verticalOffset);
        // The offset is negative as the app bar collapses. At -400 the title shows; at -200 it is
        // hidden.
        if (verticalOffset<=-360) {
            mTitleIv.setVisibility(View.VISIBLE);
        } else {
            mTitleIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppbar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAppbar.removeOnOffsetChangedListener(this);
    }
    /**
     * Turns every loaded member into a recipient and opens the mail editor in plain write mode.
     */
    private void sendEmail(){
        MailMessageViewModel message = new MailMessageViewModel();
        List<MailAddressDBModel> mailAddressList = new ArrayList<>();
        // Each contact's name becomes the display name and its email the account; the presenter
        // drops contacts without an email, so each row here has one.
        for (ContactEmailViewModel contactEmailViewModel:mAdapter.getDataList()){
            MailAddressDBModel mailAddress = new MailAddressDBModel();
            mailAddress.realmSet$displayName(contactEmailViewModel.emaliContactData.realmGet$name());
            mailAddress.realmSet$mailAccount(contactEmailViewModel.emaliContactData.realmGet$email());
            mailAddressList.add(mailAddress);
        }
        message.toList = mailAddressList;
        WriteMailModel model = new WriteMailModel();
        model.mMessage = message;
        model.writeType = WriteMailModel.WRITE_TYPE_WRITE;
        WriteMailActivity.start(this,model);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_mailgroup;
    }
}
