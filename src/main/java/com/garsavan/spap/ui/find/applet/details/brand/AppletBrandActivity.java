/*
 * Shows a brand page. start() packs the brand id, icon, names, phone and web address into a Bundle
 * under the "data" extra, and initData unpacks it, fills the header and asks the presenter for the
 * brand's applets. The presenter answers through onSuccess, which fills mDatas, sets the count
 * text and refreshes the adapter. Tapping a row opens AppletDetailsActivity for that applet's aid.
 * The header rows open the web address in TbsWebView or open the phone dialer. initData uses views
 * that initView looks up, so initView must run first.
 */
package com.garsavan.spap.ui.find.applet.details.brand;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.garsavan.cubeware.ui.webview.tbs.TbsWebView;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.response.AppletBrandListData;
import com.garsavan.spap.ui.find.applet.details.AppletDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用品牌
 */
public class AppletBrandActivity extends BaseActivity<AppletBrandPresenter> implements AppletBrandContract.View {

    private ImageView mBackIv;
    private ImageView mIconIv;
    private TextView mNameTv;
    private TextView mBrandNameTv;
    private RelativeLayout mWebserviceRl;
    private RelativeLayout mServicePhoneRl;
    private TextView mServicePhoneTv;
    private TextView mListTv;
    private RecyclerView mListRv;

    private List<AppletBrandListData.Apps> mDatas = new ArrayList<>();
    private AppletBrandAdapter mAdapter;

    private int bid;
    private String icon;
    private String name;
    private String brandName;
    private String phone;
    private String weburl;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_applet_brand;
    }

    /**
     * The Bundle keys here must match the ones initData reads back.
     */
    public static void start(Context context, int bid, String icon, String name, String brandName, String phone, String weburl) {
        Intent intent = new Intent(context, AppletBrandActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("bid", bid);
        bundle.putString("icon", icon);
        bundle.putString("name", name);
        bundle.putString("brandName", brandName);
        bundle.putString("phone", phone);
        bundle.putString("weburl", weburl);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    @Override
    protected AppletBrandPresenter createPresenter() {
        return new AppletBrandPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mIconIv = (ImageView) findViewById(R.id.icon_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mBrandNameTv = (TextView) findViewById(R.id.brand_name_tv);
        mWebserviceRl = (RelativeLayout) findViewById(R.id.webservice_rl);
        mServicePhoneRl = (RelativeLayout) findViewById(R.id.service_phone_rl);
        mServicePhoneTv = (TextView) findViewById(R.id.service_phone_tv);
        mListTv = (TextView) findViewById(R.id.applet_list_tv);
        mListRv = (RecyclerView) findViewById(R.id.applet_list_rv);

        // Vertical scrolling is turned off in the layout manager, and nested scrolling is disabled
        // as well, so the list does not take vertical scroll gestures for itself.
        mListRv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mListRv.setNestedScrollingEnabled(false);
        // This tells RecyclerView that adapter changes do not alter the list's own size.
        mListRv.setHasFixedSize(true);
        mListRv.setFocusable(false);
        mAdapter = new AppletBrandAdapter(mDatas);
        mListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerViewHolder holder, int position) {
                // The position indexes mDatas, which onSuccess fills with the same applets it
                // hands to the adapter. A null entry is skipped.
                AppletBrandListData.Apps apps = mDatas.get(position);
                if (apps != null) {
                    AppletDetailsActivity.start(AppletBrandActivity.this, apps.aid);
                }
            }

            @Override
            public boolean onItemLongClick(View view, BaseRecyclerViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The "data" extra is present only when the screen is opened through start(). Without it,
        // the bundle is null and the reads below fail.
        Bundle bundle = getIntent().getBundleExtra("data");
        bid = bundle.getInt("bid");
        icon = bundle.getString("icon");
        name = bundle.getString("name");
        brandName = bundle.getString("brandName");
        phone = bundle.getString("phone");
        weburl = bundle.getString("weburl");

        Glide.with(mContext).load(icon)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(mIconIv);
        mNameTv.setText(name);
        mBrandNameTv.setText(brandName);
        mServicePhoneTv.setText(phone);
        // The header is filled from the intent right away. The applet list arrives later, in
        // onSuccess.
        mPresenter.getBrandData(bid);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBackIv.setOnClickListener(this);
        mWebserviceRl.setOnClickListener(this);
        mServicePhoneRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case acts on a view registered in initListener. Any other id is passed to the base
        // class and otherwise ignored.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.webservice_rl:
                TbsWebView.start(mContext, weburl, true);
                break;
            case R.id.service_phone_rl:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. For example, the phone "123" becomes the URI "tel:123".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Errors are ignored, so the list stays empty and the count text keeps its layout value.
     */
    @Override
    public void onError(String errorMsg, int errorCode) {

    }

    @Override
    public void onSuccess(AppletBrandListData brandListData) {
        // A null result or an empty apps list leaves the screen as it is, but apps itself must not
        // be null. For 3 apps, the text reads "3个应用".
        if (brandListData != null && !brandListData.apps.isEmpty()) {
            // mDatas is what the click handler indexes, so it is appended here in addition to
            // refreshing the adapter.
            mDatas.addAll(brandListData.apps);
            mListTv.setText(brandListData.apps.size() + "个应用");
            mAdapter.refreshDataList(brandListData.apps);
        }
    }
}
