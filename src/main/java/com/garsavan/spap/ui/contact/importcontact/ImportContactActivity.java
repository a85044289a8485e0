/*
 * Lists the device's address book once contacts permission is granted, and marks which numbers
 * belong to registered users. initData asks for permission. On a grant, setView loads and filters
 * contacts through the presenter, sorts them for the index bar, gives the same list to the
 * adapter, sidebar and header decoration, and sends each contact's first phone number to the
 * server. ServesMobileSuccess then writes the server's user data into those same model objects and
 * refreshes the list. Tapping a registered row opens its detail page, and the overflow popup opens
 * the add or invite screen.
 */
package com.garsavan.spap.ui.contact.importcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavio.rx.RxPermissionUtil;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.widgets.indexbar.CubeIndexBar;
import com.garsavan.cubeware.widgets.indexbar.SuspensionDecoration;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.RegisterUsers;
import com.garsavan.spap.data.model.viewmodel.contact.PhoneContactViewModel;
import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.ui.contact.detail.ContactDetailActivity;
import com.garsavan.spap.ui.contact.importcontact.adapter.ImportContactAdapter;
import com.garsavan.spap.ui.contact.importcontact.operate.ImportContactOperateActivity;
import com.garsavan.spap.ui.contact.importcontact.search.SearchContactActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入手机通讯录
 */
public class ImportContactActivity extends BaseActivity<ImportContactPresenter> implements ImportContactContract.View {
    public static String TAG = "ImportContactActivity==";
    private static final int CONTACTS = 200;//手机联系人
    private RelativeLayout searchRl;
    private RecyclerView mContactRv;
    private ImageView mBackIv;
    private ImageView mMoreIv;
    private TextView mTitleTv;
    private ImportContactAdapter mAdapter;
    private RelativeLayout mToobarLayout;
    private PopupWindow popupWindow;//pop
    private CubeIndexBar mSidebar;
    private SuspensionDecoration mDecoration;
    /**
     * Replaced by the presenter's list in setView; from then on the adapter, sidebar and
     * decoration all read this list.
     */
    private List<PhoneContactViewModel> mPhoneContacts = new ArrayList<>();//手机原始联系人
    /**
     * Feeds the search screen; setView appends the loaded contacts here, so it holds the same
     * model objects that the server results later update.
     */
    private List<PhoneContactViewModel> mDatas = new ArrayList<>();//手机联系人及Server联系人
    private List<PhoneContactViewModel> mSearchedContacts = new ArrayList<>();//被搜索到的联系人
    private RelativeLayout mEmptyRl;
    private LinearLayout permissonLl;
    private LinearLayout noPermissonLl;
    private TextView tipsTv;

    /**
     * Numbers passed in by start; null when the activity is launched without that extra.
     */
    private ArrayList<String> mImportedPhones;

    @Override
    protected ImportContactPresenter createPresenter() {
        return new ImportContactPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_import_contact;
    }

    /**
     * The caller's list travels under the "imported_phones" extra, which getArgument reads back.
     * The context must be an Activity, because it is cast in order to switch off the enter
     * animation.
     */
    public static void start(Context context, ArrayList<String> importedPhones) {
        Intent intent = new Intent(context, ImportContactActivity.class);
        intent.putStringArrayListExtra("imported_phones", importedPhones);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before the adapter is built, because the adapter receives mImportedPhones.
        getArgument();

        searchRl = (RelativeLayout) findViewById(R.id.search_rl);
        mToobarLayout = (RelativeLayout)findViewById(R.id.toolbar_layout);
        mEmptyRl = (RelativeLayout) findViewById(R.id.empty_rl);
        tipsTv = (TextView) findViewById(R.id.tips_tv);
        mBackIv = (ImageView)findViewById(R.id.toolbar_back);
        mMoreIv = (ImageView)findViewById(R.id.toolbar_more);
        // The overflow button stays hidden until setView runs after permission is granted.
        mMoreIv.setVisibility(View.GONE);
        mTitleTv = (TextView)findViewById(R.id.toolbar_tv);
        mSidebar = (CubeIndexBar) findViewById(R.id.sidebar);
        mContactRv = findViewById(R.id.contacts_rv);
        permissonLl = findViewById(R.id.permisson_ll);
        noPermissonLl = findViewById(R.id.no_pemission_ll);

        // The adapter starts with the empty initial list; setView later passes the loaded contacts
        // in through refreshDataList.
        mAdapter = new ImportContactAdapter(R.layout.item_import_contact_app, mPhoneContacts, this, mImportedPhones);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mContactRv.setLayoutManager(layoutManager);

        // The decoration draws the floating section headers; it gets its data in setView.
        mDecoration = new SuspensionDecoration(this, null);
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mDecoration.setMarginLeft(18);
        mContactRv.addItemDecoration(mDecoration);//悬浮置顶
        mContactRv.setAdapter(mAdapter);

        findViewById(R.id.pemission_btn).setOnClickListener(this);

        // The sidebar is given the list's layout manager, so it can move the RecyclerView to a
        // chosen index.
        mSidebar.setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

    }

    private void getArgument() {
        mImportedPhones = getIntent().getStringArrayListExtra("imported_phones");
        LogUtil.i("mImportedPhones-->" + mImportedPhones);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        findViewById(R.id.search_tv).setOnClickListener(view -> {
            // Search receives mDatas, which stays empty until permission is granted and the
            // contacts load.
            SearchContactActivity.start(ImportContactActivity.this, mDatas);
        });

        // 添加监听器
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // When the decoration claims the touch, the click is dropped and no row action
                // runs.
                if (mDecoration.isInterceptEvent(mContactRv, view, position)) {
                    return;
                }

                PhoneContactViewModel model = mAdapter.getData(position);
                // Only contacts that ServesMobileSuccess marked as registered open the detail
                // page, using the uid copied from the server; other rows do nothing on tap.
                if (model.register) {
                    ContactDetailActivity.start(ImportContactActivity.this, 0L, model.uid, 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;

            case R.id.toolbar_more:
                showPop();
                break;
            case R.id.pemission_btn:
                // The permission button repeats the same request that initData makes.
                requestPermission();
                break;

            default:
                break;
        }

    }

    /**
     * pop 浮层显示
     */
    private void showPop() {
        // A second tap while the popup is showing is ignored, so popups never stack.
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.import_contact_pop, null);
        TextView addTv = contentView.findViewById(R.id.pop_add_tv);
        TextView invitationTv = contentView.findViewById(R.id.pop_invitation_tv);

        // The popup is 138 dp wide, as tall as its content, and focusable.
        popupWindow = new PopupWindow(contentView,
                ScreenUtil.dip2px(138), WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        // Outside touches, together with the transparent background set below, let a tap outside
        // close the popup.
        popupWindow.setOutsideTouchable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.TitleMorePopAnimationStyle);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The window is dimmed to 90% alpha while the popup is open; the dismiss listener restores
        // full opacity.
        ScreenUtil.setBackgroundAlpha(this, 0.9f);
        /**
         * 测量view的宽高
         */
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The content is measured first, because its width is not known before it is shown.
        int width = popupWindow.getContentView().getMeasuredWidth();
        // Puts the popup's right edge 12 dp from the right side of the screen, with the offset
        // counted from the toolbar's left edge. On a 1080 px display at 3x density with a 414 px
        // wide popup: 1080 − 414 − 36 = 630 px. The popup also sits 4 dp up, over the toolbar's
        // bottom.
        int offset_x = ScreenUtil.getDisplayWidth() - width - ScreenUtil.dip2px(12);
        popupWindow.showAsDropDown(mToobarLayout, offset_x, -ScreenUtil.dip2px(4));

        popupWindow.setOnDismissListener(() -> ScreenUtil.setBackgroundAlpha(ImportContactActivity.this, 1.0f));
        // 选择添加
        addTv.setOnClickListener(view -> {
            // Mode 1 opens the operate screen for adding and mode 2 opens it for inviting; the
            // popup then closes.
            ImportContactOperateActivity.start(mContext, 1);
            popupWindow.dismiss();
        });

        //选择邀请
        invitationTv.setOnClickListener(view -> {
            ImportContactOperateActivity.start(mContext, 2);
            popupWindow.dismiss();
        });
    }

    @Override
    protected void initData() {
        requestPermission();
    }

    /**
     * Opens the send-verification screen for the given user id, with the fixed arguments 1 and
     * null.
     */
    public void addFriend(long uid) {
        SendVerifyActivity.start(this, uid, 1, null);
    }

    /**
     * The result comes back through inviteSuccess or inviteError.
     */
    public void invite(String phone) {
        mPresenter.invite(phone);
    }

    @Override
    public void showTips(String tips) {
        LogUtil.e(TAG + tips);
    }

    @Override
    public void ServesMobileSuccess(List<RegisterUsers> users) {
        // Matches each returned user to every contact whose first phone number equals the user's
        // mobile, so all contacts sharing that number are marked. The contact's name is replaced
        // by the server nickname, and its friend flag, face and uid are copied. The scan makes
        // users × contacts comparisons.
        for (RegisterUsers user : users) {
            for (PhoneContactViewModel phoneContact : mPhoneContacts) {
                if (user.mobile.equals(phoneContact.phones.get(0))) {
                    phoneContact.register = true;
                    phoneContact.name = user.nickname;
                    phoneContact.isFriend = user.isFriend;
                    phoneContact.face = user.face;
                    phoneContact.uid = user.uid;
                }
            }
        }

        //设置数据
        mAdapter.refreshDataList(mPhoneContacts);
        // The search bar is shown only when there are contacts to search.
        if (mPhoneContacts == null || mPhoneContacts.size() == 0) {
            searchRl.setVisibility(View.GONE);
        } else {
            searchRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ServesMobileError(String errorMessage) {
        // On failure only a log is written; the list keeps showing the local contacts unmarked.
        LogUtil.e(errorMessage);
    }

    @Override
    public void inviteSuccess() {
        ToastUtil.showToast(this, "邀请成功");
    }

    @Override
    public void inviteError(String errorMessage) {
        // The fixed text ignores errorMessage; the presenter calls this only for the 24-hour
        // repeat-invite code.
        ToastUtil.showToast(this, "请于24小时后再次邀请");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequest();
    }

    //请求读取联系人权限
    private void requestPermission() {
        // The result is observed on the main thread. Only a grant continues to setView; a refusal
        // leaves the screen as it is.
        RxPermissionUtil.requestContactsPermission(ImportContactActivity.this, "使用该功能需要通讯录权限，请前往系统设置开启权限。")
                .compose(RxSchedulers.io_main())
                .subscribe(new OnNextSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            setView();
                        }
                    }
                });
    }

    private void setView() {
        // Swaps the no-permission panel for the contact panel and reveals the overflow button
        // before loading.
        permissonLl.setVisibility(View.VISIBLE);
        mMoreIv.setVisibility(View.VISIBLE);
        noPermissonLl.setVisibility(View.GONE);
        // Loads synchronously on the main thread through the presenter; a null or empty result
        // shows the empty-address-book message and hides search.
        mPhoneContacts = mPresenter.getPhoneContacts(this);//获取手机联系人

        if (mPhoneContacts == null || mPhoneContacts.isEmpty()) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mContactRv.setVisibility(View.GONE);
            tipsTv.setText("手机通讯录为空");
            searchRl.setVisibility(View.GONE);
            return;
        }

        // Appending keeps the same model objects in mDatas, so search later sees the server
        // updates.
        mDatas.addAll(mPhoneContacts);
        //列表展示
        if (mPhoneContacts == null || mPhoneContacts.isEmpty()) {
            mEmptyRl.setVisibility(View.VISIBLE);
            mContactRv.setVisibility(View.GONE);
            tipsTv.setText("手机通讯录为空");
            searchRl.setVisibility(View.GONE);
        } else {
            mEmptyRl.setVisibility(View.GONE);
            mContactRv.setVisibility(View.VISIBLE);
            List<String> mobiles = new ArrayList<>();
            // Each contact contributes only its first phone number, so each contact needs at least
            // one; this list is what the server is asked about.
            for (int i = 0; i < mPhoneContacts.size(); i++) {
                mobiles.add(mPhoneContacts.get(i).phones.get(0));
            }

            /**
             * 数据源索引
             */
            mSidebar.sortData(mPhoneContacts);
            // Sorting happens before the refresh so the adapter, sidebar and decoration share one
            // order; setSourceDataAlreadySorted(true) then tells the sidebar not to sort again.
            mAdapter.refreshDataList(mPhoneContacts);
            //设置源数据
            mSidebar.setSourceDataAlreadySorted(true).setSourceData(mPhoneContacts);

            //使用indexBar
            mDecoration.setmDatas(mPhoneContacts);

            //根据手机号查询是否注册
            mPresenter.getServerPhContacts(mobiles);
            // The server query is asynchronous, so the list first shows unmarked local contacts,
            // and ServesMobileSuccess later fills in the registration details.
            searchRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void finish() {
        super.finish();
        // Leaving uses the bottom-out exit animation, while start disabled the enter animation.
        overridePendingTransition(0, R.anim.out_bottom);
    }
}
