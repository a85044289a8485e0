/*
 * Shows an applet's about screen. start packs the icon, name, provider name, introduction and
 * phone from an AppletDBModel into intent extras, and initData reads them back to fill the views.
 * The logo is loaded through Glide and the introduction is rendered as HTML. Tapping the phone
 * text opens the dialer with the number filled in, and the back control finishes the screen.
 */
package com.garsavan.spap.ui.find.applet.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drasalia.utils.glide.GlideRoundTransform;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;

public class AppletAboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLogoIv;
    private TextView mAppNameTv;
    private TextView mAppDescTv;
    private TextView mTelTv;
    private TextView mProviderTv;

    /**
     * Kept as a field because onClick builds the dial URI from it long after initData has read the
     * extras.
     */
    private String mPhone;

    /**
     * Reads data.provider without a null check, so the model must carry a provider. The applet's
     * name goes under "name" and the provider's name under "provider".
     */
    public static void start(Context context, AppletDBModel data) {
        Intent intent = new Intent(context, AppletAboutActivity.class);
        intent.putExtra("icon", data.icon);
        intent.putExtra("name", data.name);
        intent.putExtra("provider", data.provider.name);
        intent.putExtra("desc", data.introduce);
        intent.putExtra("phone", data.provider.phone);

        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen only displays intent extras, so it creates no presenter.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_applet;
    }

    @Override
    protected void initView() {
        super.initView();

        mLogoIv = (ImageView) findViewById(R.id.applet_logo_iv);
        mAppNameTv = (TextView) findViewById(R.id.applet_name_tv);
        mAppDescTv = (TextView) findViewById(R.id.applet_desc_tv);
        mTelTv = (TextView) findViewById(R.id.applet_tel_tv);
        mProviderTv = (TextView) findViewById(R.id.provider_tv);

        findViewById(R.id.title_back).setOnClickListener(this);

        // This is the same view as mTelTv, looked up again by id to register the click that opens
        // the dialer.
        findViewById(R.id.applet_tel_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        String appName = getIntent().getStringExtra("name");
        String appIcon = getIntent().getStringExtra("icon");
        String appDesc = getIntent().getStringExtra("desc");
        mPhone = getIntent().getStringExtra("phone");

        // The transformations run in array order: CenterCrop first, then GlideRoundTransform on
        // the cropped bitmap. DiskCacheStrategy.ALL caches both the source image and the
        // transformed result.
        Glide.with(mContext).load(appIcon)
                .transform(new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(mLogoIv);

        mAppNameTv.setText(appName);
        // The introduction may carry HTML markup, so it is turned into styled text rather than
        // shown raw.
        mAppDescTv.setText(Html.fromHtml(appDesc));
        mTelTv.setText(mPhone);

        // The provider extra is the provider's name, inserted into the applet_provider_format
        // string resource.
        mProviderTv.setText(String.format(getString(R.string.applet_provider_format),getIntent().getStringExtra("provider")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.applet_tel_tv:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mPhone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
