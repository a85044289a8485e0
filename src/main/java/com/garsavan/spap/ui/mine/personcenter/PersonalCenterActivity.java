/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex, birthday, area, industry
 * and ID), always reading the user from UserSP rather than keeping its own copy. Sex, birthday and
 * area edits go through UpdateOtherPresenter, and its success callbacks either set the text
 * directly or call loadData to re-read storage. Nickname, industry and avatar edits open other
 * screens, and the page shows their results because onResume reloads the stored user. Province and
 * city lists are requested in initData and must arrive before the area picker opens. Scrolling
 * switches the toolbar between a transparent style and a white style.
 */
package com.garsavan.spap.ui.mine.personcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.drasalia.widget.wheelview.OptionsPickerView;
import com.drasalia.widget.wheelview.TimePickerView;
import com.garsavan.cubeware.widgets.PopupHorizontalMenu;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.mine.personcenter.head.MineHeadActivity;
import com.garsavan.spap.ui.mine.personcenter.jobinformation.industry.IndustryActivity;
import com.garsavan.spap.ui.mine.personcenter.nickname.UpdateNicknameActivity;
import com.garsavan.spap.ui.mine.personcenter.qr.QRCodeActivity;
import com.garsavan.spap.utils.DensityUtil;
import com.garsavan.spap.utils.StatisticsUtil;
import com.garsavan.spap.utils.StatusBarUtil;
import com.garsavan.spap.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * description: 个人信息页面
 */

public class PersonalCenterActivity extends BaseActivity<UpdateOtherPresenter> implements UpdateOtherContract.View {

    //修改头像,
    public static final int GET_RESULT_FOR_HEAD = 301;
    //修改昵称
    public static final int GET_RESULT_FOR_NICKNAME = 302;
    //修改工作情况code
    public static final int GET_RESULT_FOR_INDUSTRY = 300;
    public static final int GET_RESULT_FOR_EMAIL = 304;
    public static final int WORK_CONDITION_CODE = 305;

    private ImageView mAvatarIv;
    private TextView sps_id;
    private TextView mAddressTv;
    private TextView mBirthdayTv;
    private RelativeLayout mNickName_rl;
    private RelativeLayout mSex_rl;
    private TextView mJob_tv;
    private TextView mSexTv;
    private RelativeLayout mBirthday_rl, job_rl;
    private RelativeLayout mPlace_rl;
    /**
     * Cached stored user. It is re-read from UserSP in initView, loadData and the QR click, so it
     * follows changes saved by other screens.
     */
    private UserDBModel mUser;
    private String status_work;
    private TextView mDisplayNameTv;
    private TextView mNickNameTv;
    private ImageView mQrCodeIv;
    /**
     * Avatar URL returned by the head screen. It stays null until that screen reports RESULT_OK,
     * and after that avatar clicks use it instead of the stored one.
     */
    private String mMineHeadUrl;
    private TextView mIndustryTv;

    private ImageView mBackIv;
    private NestedScrollView mScrollView;
    private LinearLayout mPersonNumCodeLl;
    private RelativeLayout mTitleBg;
    private TextView mTitleTv;

    /**
     * Starts the screen from any Context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * it, and FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward by closing the
     * activities above it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Province list for the area picker. The presenter fills it through getProvinces, in the same
     * order as mCities.
     */
    private List<DistrictModel> mProvinces = new ArrayList<>();
    /**
     * Holds one city list per province, so mCities.get(i) holds the cities of mProvinces.get(i).
     * getAreaDefSelectedItem and the picker callback both depend on this pairing.
     */
    private List<ArrayList<DistrictModel>> mCities = new ArrayList<>();
    /**
     * Area last chosen in the picker. The select callback builds it and hands it to the presenter.
     */
    private UserData.UserArea mUserArea;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void OnEventMainThread() {
        super.OnEventMainThread();
        // Both bus events trigger the same reload of the stored user. A null payload is ignored,
        // so senders must pass a non-null object.
        mRxManager.on("event_refresh_user_detail", new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object != null) {
                    loadData();
                }
            }
        });
        mRxManager.on("event_refresh_mine_info", new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object != null) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.personal_center_activity;
    }

    @Override
    protected void initView() {
        // The user is read here so that click handlers using mUser work even before loadData has
        // run.
        mUser = UserSP.getInstance().getUserInfo();
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        mAvatarIv = findViewById(R.id.face_iv);
        mQrCodeIv = findViewById(R.id.qr_code_iv);

        mDisplayNameTv = findViewById(R.id.display_name_tv);
        mNickNameTv = findViewById(R.id.nick_name_tv);

        mSexTv = findViewById(R.id.sex_tv);
        mBirthdayTv = findViewById(R.id.birthday_tv);
        mAddressTv = findViewById(R.id.address_tv);
        sps_id = findViewById(R.id.sps_id);
        mNickName_rl = findViewById(R.id.set_remark_rl);
        mSex_rl = findViewById(R.id.set_sex_rl);
        mBirthday_rl = findViewById(R.id.birthday_rl);
        mPlace_rl = findViewById(R.id.county_rl);
        job_rl = findViewById(R.id.job_rl);
        mJob_tv = findViewById(R.id.job_tv);


        mScrollView = findViewById(R.id.scrollView);
        mPersonNumCodeLl = findViewById(R.id.person_num_code_ll);
        mIndustryTv = findViewById(R.id.tv_industry);

        mBackIv = findViewById(R.id.back_iv);
        mTitleBg = findViewById(R.id.toolbar_layout);
        mTitleTv = findViewById(R.id.title_tv);

        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the region lists, whose results arrive through getProvinces and getCities.
        // Until both lists are non-empty, the area row only shows a toast.
        mPresenter.getProvinces(this);
        mPresenter.getCities(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The ID row gets its copy popup here, and again on every loadData.
        initCopyView(mPersonNumCodeLl);
        mBackIv.setOnClickListener(v -> finish());
        mNickName_rl.setOnClickListener(this);
        mSex_rl.setOnClickListener(this);
        mBirthday_rl.setOnClickListener(this);
        mPlace_rl.setOnClickListener(this);
        job_rl.setOnClickListener(this);
        mAvatarIv.setOnClickListener(this);
        mQrCodeIv.setOnClickListener(this);

        // Switches the toolbar by the scroll offset converted to dp. At 105 dp or more it shows
        // the title, the dark back icon and a white background. Below that it hides the title and
        // restores the white icon on a transparent background. For example, an offset that
        // converts to 104 dp keeps the transparent style.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //这里可以根据y的值进行对应的操作
                if (DensityUtil.px2dp(scrollY) >= 105) {
                    mBackIv.setImageResource(R.drawable.ic_back);
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mTitleTv.setVisibility(View.GONE);
                    mBackIv.setImageResource(R.drawable.ic_back_white);
                    mTitleBg.setBackgroundColor(getResources().getColor(R.color.transparent));
                }

            }
        });
    }

    /**
     * Attaches a one-entry horizontal popup menu to the given view. Entry 0 copies the ID field's
     * text to the clipboard, and is skipped when the field is empty, which loadData makes it when
     * the stored ID is 0. While the popup shows, the view gets the selected background, and it
     * goes back to transparent on dismiss.
     */
    private void initCopyView(View view) {
        List<String> list = new ArrayList<>();
        list.add(mContext.getString(R.string.copy2));

        PopupHorizontalMenu menu = new PopupHorizontalMenu();
        menu.init(mContext, view, list, new PopupHorizontalMenu.OnPopupListClickListener() {
            @Override
            public void onPopupListClick(View contextView, int contextPosition, String text, int position) {
                //具体的点击事件
                if (position == 0) {
                    String id = sps_id.getText().toString();
                    if (!TextUtils.isEmpty(id)) {
                        //复制到剪切板
                        StringUtil.copyToClipboard(mContext, id);
                    }
                }
            }
        }, new PopupHorizontalMenu.OnPopupShowAndDissmisListener() {

            @Override
            public void onShow() {
                //被点击的View展示点击状态
                view.setBackgroundResource(R.color.selected_item_bg);

            }

            @Override
            public void onDissmis() {
                //取消被点击的View的点击状态
                view.setBackgroundResource(R.color.transparent);
            }
        });

        //设置指示器样式
        menu.setIndicatorView(menu.getDefaultIndicatorView(32, 16, 0xff212121));
    }

    /**
     * Re-reads the user from UserSP and fills every field. It is the common refresh path for
     * onResume, the bus events and the birthday and area success callbacks. Nothing changes when
     * no user is stored.
     */
    private void loadData() {
        mUser = UserSP.getInstance().getUserInfo();
        if (mUser != null) {
            GlideUtil.loadImage(mUser.realmGet$lface(), this, mAvatarIv, 0);

            String name = "";
            // Nicknames over 12 characters are cut to 12 plus an ellipsis. For example, a
            // 15-character name shows its first 12 characters and "…". The header and the nickname
            // row show the same string.
            if (mUser.realmGet$nickname() != null && mUser.realmGet$nickname().length() > 12) {
                name = mUser.realmGet$nickname().substring(0, 12) + "…";
            } else {
                name += mUser.realmGet$nickname();
            }
            mDisplayNameTv.setText(name);// 显示昵称
            mNickNameTv.setText(name);// 显示昵称

            // Only 1 and 2 set the text, matching setGender's mapping. Any other value leaves the
            // previous text.
            switch (mUser.realmGet$sex()) {
                case 1:
                    mSexTv.setText(getString(R.string.male));
                    break;
                case 2:
                    mSexTv.setText(getString(R.string.female));
                    break;
            }

            // Joins province and city with spaces and adds a trailing space. A result over 16
            // characters is cut to 16 plus "…", so a 20-character string keeps its first 16.
            String address = mUser.realmGet$area().realmGet$province() + " " + mUser.realmGet$area().realmGet$city() + " ";
            if (address.length() > 16) {
                address = address.substring(0, 16) + "…";
            }

            String string2 = "";
            string2 += mUser.realmGet$industry().realmGet$name();
            mJob_tv.setText(mUser.realmGet$industry().realmGet$name() == null || mUser.realmGet$industry().realmGet$name().equals("") ? "" : string2);
            // The address stays blank when the province is null or empty, even if a city is
            // stored.
            mAddressTv.setText(mUser.realmGet$area().realmGet$province() == null || mUser.realmGet$area().realmGet$province().equals("") ? "" : address);


            // A value of zero means no birthday or no ID, and the field is left blank.
            mBirthdayTv.setText(mUser.realmGet$birthday() == 0 ? "" : DateUtil.dateToString(mUser.realmGet$birthday()));
            sps_id.setText(mUser.realmGet$spapId() == 0 ? "" : mUser.realmGet$spapId() + "");
            /**
             * 初始化复制view
             */
            initCopyView(mPersonNumCodeLl);
            // 设置工作情况的背景色
            GradientDrawable drawable = (GradientDrawable) mIndustryTv.getBackground();
            // The industry badge is hidden when the name is null or empty. Otherwise
            // setOldInformation sets its short label and tints its background, which must be a
            // GradientDrawable for the cast above to hold.
            mIndustryTv.setVisibility(mUser.realmGet$industry().realmGet$name() == null || mUser.realmGet$industry().realmGet$name().equals("") ? View.GONE : View.VISIBLE);
            setOldInformation(mUser.realmGet$industry().realmGet$name(), mIndustryTv, drawable);
        }
    }


    @Override
    protected UpdateOtherPresenter createPresenter() {
        return new UpdateOtherPresenter(this, this);
    }


    /**
     * Offers two choices: position 0 sends sex 1 and position 1 sends sex 2, the same codes that
     * loadData and updateGenderSuccess read. The dialog closes only after a valid pick, and the
     * text changes only when the presenter reports success.
     */
    private void setGender() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.male));
        list.add(getString(R.string.female));
        BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, list);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    mPresenter.updateUserGender(1);
                    bottomPopupDialog.dismiss();
                } else if (position == 1) {
                    mPresenter.updateUserGender(2);
                    bottomPopupDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // 修改性别
            case R.id.set_sex_rl:
                setGender();
                break;

            // 修改生日
            case R.id.birthday_rl:
                showBirthdayPicker(mBirthdayTv.getText().toString());
                break;

            //修改城市
            case R.id.county_rl:
                //刚开始请求省市区,
                if (mProvinces.isEmpty() || mCities.isEmpty()) {
                    // The region lists come only from the presenter callbacks, so with either list
                    // empty there is nothing to index and the user is asked to retry.
                    ToastUtil.showToast(mContext, getString(R.string.try_again_later));
                    return;
                }
                // Preselects the user's stored province and city in the picker.
                showAreaPickerView(getAreaDefSelectedItem());

                break;

            // 修改昵称
            case R.id.set_remark_rl:
                // No result handler updates the nickname; the new value appears because onResume
                // reloads the stored user on return.
                UpdateNicknameActivity.start(this, mUser.realmGet$nickname(), GET_RESULT_FOR_NICKNAME);
                break;

            case R.id.job_rl:
                // The current industry text is passed so the next screen can start from it.
                IndustryActivity.start(this, mJob_tv.getText().toString(), GET_RESULT_FOR_INDUSTRY);
                break;

            case R.id.face_iv:
                if (mUser != null) {
                    // Uses the URL returned by the head screen once there is one, and otherwise
                    // the stored avatar.
                    String lface = mMineHeadUrl == null ? mUser.realmGet$lface() : mMineHeadUrl;
                    MineHeadActivity.start(this, lface, GET_RESULT_FOR_HEAD);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;

            case R.id.qr_code_iv:
                // Re-reads the user so the QR screen gets the latest stored fields. It passes the
                // displayed name, which may be truncated, rather than the raw nickname.
                mUser = UserSP.getInstance().getUserInfo();
                if (mUser != null) {
                    QRCodeActivity.start(mContext, mUser.realmGet$cube(), mUser.realmGet$uid(), "", mUser.realmGet$face(), mUser.realmGet$qrUrl(), mDisplayNameTv.getText().toString(), false, 0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only RESULT_OK is handled. The head result replaces the avatar at once and remembers its
     * URL. The industry result only shows a toast, since onResume reloads the text. Other request
     * codes fall through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_RESULT_FOR_HEAD:
                    if (data != null) {
                        mMineHeadUrl = data.getStringExtra("mine_head_url");
                        GlideUtil.loadImage(mMineHeadUrl, this, mAvatarIv, R.drawable.default_head_user);
                    }
                    break;

                case GET_RESULT_FOR_INDUSTRY:
                    if (data != null) {
                        ToastUtil.showToast(this, Toast.LENGTH_SHORT, "保存成功");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 获取地址选择器的默认选中项
     */
    private int[] getAreaDefSelectedItem() {
        // Returns {provinceIndex, cityIndex}, which stays {0, 0} when there is no stored province
        // or no match. Matching uses contains on the list names, and the loops never stop early,
        // so the last matching province and city win. For example, a province matching index 3 and
        // a city matching index 5 of mCities.get(3) give {3, 5}.
        int[] selectedItem = new int[2];
        if (mUser != null && mUser.realmGet$area() != null && !com.garsavan.cubeware.utils.StringUtil.isEmpty(mUser.realmGet$area().realmGet$province())) {
            for (int i = 0; i < mProvinces.size(); i++) {
                if (mProvinces.get(i).name.contains(mUser.realmGet$area().realmGet$province())) {
                    selectedItem[0] = i;
                    // The city is searched only inside the matched province's list, which is why
                    // mCities must line up with mProvinces.
                    if (!mUser.realmGet$area().realmGet$city().equals("")) {
                        for (int j = 0; j < mCities.get(i).size(); j++) {
                            if (mCities.get(i).get(j).name.contains(mUser.realmGet$area().realmGet$city())) {
                                selectedItem[1] = j;
                            }
                        }
                    }
                }
            }
        }
        return selectedItem;
    }

    /**
     * 显示地址选择器
     */
    private void showAreaPickerView(int[] defSelectedItem) {
        //地址选择
        OptionsPickerView.Builder pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes mProvinces and option2 indexes that province's city list; the
                // third index is unused in this two-level picker. The screen refreshes only
                // through updateAreaSuccess.
                LogUtil.e("省-->" + mProvinces.get(options1).name);
                LogUtil.e("市-->" + mCities.get(options1).get(option2).name);
                mUserArea = new UserData.UserArea();
                mUserArea.province = mProvinces.get(options1).name;
                mUserArea.city = mCities.get(options1).get(option2).name;
                mPresenter.updateUserArea(mUserArea);
            }
        })
                .setTitleSize(16)          //标题文字大小
                .setContentTextSize(18)     //内容文字大小
                .setOutSideCancelable(true)
                .setSelectOptions(defSelectedItem[0], defSelectedItem[1])
                .setDividerColor(Color.parseColor("#cccccc"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#cccccc"))
                .isCenterLabel(false)
                .setSubmitColor(Color.parseColor("#4393f9"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#ffffff")); //标题背景颜色

        // setPicker gets the province list and the parallel city lists, which makes a two-level
        // wheel.
        OptionsPickerView pickerView = new OptionsPickerView(pvOptions);
        pickerView.setPicker(mProvinces, mCities);//二级选择器
        pickerView.show();
    }

    /**
     * 显示生日选择器
     */
    private void showBirthdayPicker(String birthday) {
        // Starts at today, unless the row holds a date that DateUtil can parse back and that is
        // not the "无" placeholder.
        Calendar selectedDate = Calendar.getInstance(); //当前日期
        //设置初始选择
        if (!com.garsavan.cubeware.utils.StringUtil.isEmpty(birthday) && !birthday.equals("无")) {
            selectedDate.setTime(DateUtil.stringToDate(birthday));
        }
        //设置时间区间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1950. The range runs from that date
        // to the current time, so future dates cannot be picked.
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();       //系统时间

        TimePickerView.Builder pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(TimePickerView timePickerView, Date date, View v) {//选中事件回调
                // The text is set before the server replies, and updateBirthdaySuccess later
                // rewrites it from the stored user.
                mBirthdayTv.setText(DateUtil.dateToString(date));
                // Sends the birthday as epoch milliseconds, the same unit loadData reads back.
                mPresenter.updateUserBirthday(date.getTime());
            }
        });
        pvTime.setDividerColor(Color.parseColor("#cccccc"));
        pvTime.setTextColorCenter(Color.parseColor("#333333"));
        pvTime.setTextColorOut(Color.parseColor("#cccccc"));
        pvTime.setContentSize(18);
        pvTime.setOutSideCancelable(true);
        pvTime.isCenterLabel(false);
        pvTime.setSubmitColor(Color.parseColor("#4393f9"));
        pvTime.setCancelColor(Color.parseColor("#333333"));
        pvTime.setSubCalSize(16);
        pvTime.setTitleBgColor(Color.parseColor("#ffffff"));
        //只显示年月日
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);
        TimePickerView pickerView = new TimePickerView(pvTime);
        pickerView.show();
    }


    /**
     * Maps an industry name to a short label and a badge colour by substring match. The first
     * keyword found in this order wins, and a null or unmatched name leaves the label and colour
     * unchanged.
     */
    private void setOldInformation(String industry, TextView cah_island, GradientDrawable drawable) {
        if (industry == null) {
            return;
        }
        if (industry.contains("计算机")) {
            cah_island.setText("IT");
            drawable.setColor(Color.parseColor("#94c0e3"));
        } else if (industry.contains("通信")) {
            cah_island.setText("通信");
            drawable.setColor(Color.parseColor("#94c0e3"));
        } else if (industry.contains("制造")) {
            cah_island.setText("制造");
            drawable.setColor(Color.parseColor("#94c0e3"));
        } else if (industry.contains("医疗")) {
            cah_island.setText("医疗");
            drawable.setColor(Color.parseColor("#94c0e3"));
        } else if (industry.contains("投资")) {
            cah_island.setText("投资");
            drawable.setColor(Color.parseColor("#e6ad6e"));
        } else if (industry.contains("金融")) {
            cah_island.setText("金融");
            drawable.setColor(Color.parseColor("#e6ad6e"));
        } else if (industry.contains("商业")) {
            cah_island.setText("商业");
            drawable.setColor(Color.parseColor("#e6ad6e"));
        } else if (industry.contains("文化")) {
            cah_island.setText("文化");
            drawable.setColor(Color.parseColor("#c6876c"));
        } else if (industry.contains("艺术")) {
            cah_island.setText("艺术");
            drawable.setColor(Color.parseColor("#c6876c"));
        } else if (industry.contains("公务员")) {
            cah_island.setText("行政");
            drawable.setColor(Color.parseColor("#afd2cc"));
        } else if (industry.contains("教育")) {
            cah_island.setText("教育");
            drawable.setColor(Color.parseColor("#afd2cc"));
        } else if (industry.contains("建筑")) {
            cah_island.setText("建筑");
            drawable.setColor(Color.parseColor("#c3b0de"));
        } else if (industry.contains("航天")) {
            cah_island.setText("航空");
            drawable.setColor(Color.parseColor("#c3b0de"));
        } else if (industry.contains("其他")) {
            cah_island.setText("其他");
            drawable.setColor(Color.parseColor("#f29c9f"));
        }
    }

    @Override
    public void updateGenderSuccess(int sex) {
        // Any value other than 1 shows the female text.
        mSexTv.setText(sex == 1 ? R.string.male : R.string.female);
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, "保存成功");
    }

    @Override
    public void updateGenderError(String msg) {
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, msg);
    }

    @Override
    public void updateBirthdaySuccess(long birthday) {
        // Reloads the stored user instead of using the argument, so the screen shows what storage
        // holds.
        loadData();
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, "保存成功");
    }

    @Override
    public void updateBirthdayError(String msg) {
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, msg);
    }

    @Override
    public void updateAreaSuccess(UserData.UserArea area) {
        loadData();
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, "保存成功");
    }

    @Override
    public void updateAreaError(String msg) {
        ToastUtil.showToast(this, Toast.LENGTH_SHORT, msg);
    }

    @Override
    public void getProvinces(List<DistrictModel> provinces) {
        // Replaces the list wholesale. The county click checks both lists for emptiness before
        // opening the picker.
        mProvinces = provinces;
    }

    @Override
    public void getCities(List<ArrayList<DistrictModel>> cities) {
        mCities = cities;
    }

    @Override
    public void onUpdateWorkConditionError() {
        ToastUtil.showToast("保存失败");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what refreshes the screen after the nickname, industry and
        // avatar screens close.
        loadData();

        StatisticsUtil.onPageStart(this, "个人中心页面");
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtil.onPageEnd(this, "个人中心页面");
    }
}
