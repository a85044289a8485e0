package com.garsavan.spap.ui.login;

import android.app.Activity;
import android.content.Context;

import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.solbevex.auth.AuthOneKey;

/**
 * The login screen's one-key sign-in: hands on to AuthOneKey, with the Activity that listens as the root of
 * the carrier's auth page.
 */
public class OneKeyLogin {

    public interface OneKeyLoginListener extends AuthOneKey.OneKeyLoginListener {
    }

    private static final OneKeyLogin INSTANCE = new OneKeyLogin();

    private Activity mActivity;
    private boolean mInited;

    public static OneKeyLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AuthOneKey.init(context, AppManager.getOneKeyAuthKey());
        mInited = true;
    }

    public void addListener(OneKeyLoginListener listener) {
        if (listener instanceof Activity) {
            mActivity = (Activity) listener;
        }
        AuthOneKey.addListener(listener);
    }

    public void removeListener(OneKeyLoginListener listener) {
        if (listener == mActivity) {
            mActivity = null;
        }
        AuthOneKey.removeListener(listener);
    }

    public void oneKeyLogin() {
        if (mActivity != null) {
            // The screen may ask before anyone set the SDK up (privacy accepted in an earlier run).
            if (!mInited) {
                init(mActivity.getApplicationContext());
            }
            AuthOneKey.oneKeyLogin(mActivity, mActivity.getString(R.string.verify_login));
        }
    }

    public void hideLoginLoading() {
        AuthOneKey.hideLoginLoading();
    }
}
