/*
 * Full-screen, frameless dialog that asks the user to allow or reject an applet's authorization
 * request. setData must be called before the view is created, because onCreateView reads those
 * fields once to fill the logo, name, hint and grant text. The allow button reports onAuthAllow.
 * The reject button, the back icon and the hardware back key all report onAuthReject to the
 * listener set by setOnAuthListener. A choice does not close the dialog here; the caller closes it
 * through dismissDialog.
 */
package com.garsavan.spap.ui.find.applet.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.spap.R;

public class SpapAuthDialog extends DialogFragment implements View.OnClickListener {

    private ImageView mLogoIv;
    private TextView mAppletNameTv;
    private TextView mInfoTv;
    private TextView mHintInfoTv;

    private String mAppLogoUrl;
    private String mAppName;
    private String mGrantInfo;

    /**
     * When this is null, button taps do nothing and the back key falls through to the dialog's
     * default handling.
     */
    private OnAuthListener mAuthListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置成全屏的 style
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogFragment builds its Dialog before inflating the view, so getDialog() already
        // returns the dialog here.
        getDialog().getWindow().setWindowAnimations(R.style.BottomInAndOutStyle);

        // Inflated without a parent because the dialog's window becomes the container.
        View view = inflater.inflate(R.layout.dialog_spap_auth, null);
        mLogoIv = (ImageView) view.findViewById(R.id.auth_logo_iv);
        mAppletNameTv = (TextView) view.findViewById(R.id.auth_name_tv);
        mHintInfoTv = (TextView) view.findViewById(R.id.auth_hint_tv);
        mInfoTv = (TextView) view.findViewById(R.id.auth_info_tv);

        view.findViewById(R.id.auth_reject_tv).setOnClickListener(this);
        view.findViewById(R.id.auth_allow_tv).setOnClickListener(this);
        view.findViewById(R.id.auth_back_iv).setOnClickListener(this);

        // A null or empty URL leaves the image view as inflated; otherwise the image loads with
        // default_img_failed as its failure drawable.
        if (!TextUtils.isEmpty(mAppLogoUrl)) {
            GlideUtil.loadImage(mAppLogoUrl, getContext(), mLogoIv, R.drawable.default_img_failed);
        }

        mAppletNameTv.setText(mAppName);
        // The applet name is inserted into the auth_hint_format string resource.
        mHintInfoTv.setText(String.format(getResources().getString(R.string.auth_hint_format), mAppName));
        mInfoTv.setText(mGrantInfo);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //监听返回
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    if(mAuthListener != null){
                        mAuthListener.onAuthReject();
                        // Returning true consumes the key, so the dialog is not cancelled by
                        // default and the listener decides what happens. With no listener, false
                        // is returned and the system handles back as usual.
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            // A dim amount of zero leaves the content behind the window undarkened.
            params.dimAmount = 0.0f;
            // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // The edited copy of the attributes only takes effect once it is set back on the
            // window.
            win.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_back_iv:
                if (mAuthListener != null) {
                    mAuthListener.onAuthReject();
                }
                break;
            case R.id.auth_allow_tv:
                if (mAuthListener != null) {
                    mAuthListener.onAuthAllow();
                }
                break;
            case R.id.auth_reject_tv:
                if (mAuthListener != null) {
                    mAuthListener.onAuthReject();
                }
                break;
        }
    }

    /**
     * Only stores the values. Calling this after onCreateView has run does not update the views
     * already on screen.
     */
    public void setData(String appName, String logoUrl, String grantInfo) {
        mAppName = appName;
        mAppLogoUrl = logoUrl;
        mGrantInfo = grantInfo;
    }

    /**
     * Returns false before the dialog exists, when getDialog() is null.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    public void dismissDialog() {
        // Dismisses only when the dialog is showing, so calls before show or after a dismissal do
        // nothing.
        if (isShowing()) {
            getDialog().dismiss();
        }
    }

    public void setOnAuthListener(OnAuthListener onAuthListener) {
        mAuthListener = onAuthListener;
    }

    /**
     * Receives the user's choice. Reject is reported for the reject button, the back icon and the
     * hardware back key alike.
     */
    public interface OnAuthListener {
        void onAuthAllow();
        void onAuthReject();
    }
}
