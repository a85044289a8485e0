/*
 * Exposes native features to the page's JavaScript through @JavascriptInterface methods, and
 * forwards most calls to the SPBridgingAction passed in at construction. Most methods post their
 * work with runOnUiThread so the action runs on the activity's main thread. They pass the page's
 * integer callback key on as a decimal string, which the action can use later to answer. Dialing,
 * reloading, finishing the activity, the back-button state and the feature check are handled here
 * directly, while getDeviceInfo and isSupported answer synchronously. The hosting activity, the
 * WebView, the action and the optional applet record from setAppInfo are shared by all methods.
 */
package com.garsavan.spap.ui.find.applet.main.bridging;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.ui.find.applet.main.AppletMainActivity;
import com.tencent.smtt.sdk.WebView;

public class SPBridging {
    /**
     * Same object as mActivity; it is kept as a Context so setBackState can test it for
     * AppletMainActivity.
     */
    private Context mContext;
    private BaseActivity mActivity;
    private WebView mWebView;
    private static final String TAG = "spBridge";
    private SPBridgingAction mBridgeAction;
    /**
     * Applet record passed along by requestSendMessage; it stays null until setAppInfo is called.
     */
    private AppletDBModel mAppInfo;


    /**
     * The context is cast to BaseActivity, so any other kind of Context fails here with a
     * ClassCastException. The later null checks matter only if null itself is passed.
     */
    public SPBridging(Context context, WebView webView, SPBridgingAction spBridgeAction) {
        this.mContext = context;
        this.mActivity = (BaseActivity) context;
        this.mWebView = webView;
        this.mBridgeAction = spBridgeAction;
    }

    /**
     * Call this before the page calls requestSendMessage, otherwise the action receives null for
     * the applet.
     */
    public void setAppInfo(AppletDBModel appInfo) {
        this.mAppInfo = appInfo;
    }

    /**
     * Only null is checked before posting, not isDestroyed. The key is passed on as text, so for
     * example 12 becomes "12".
     */
    @JavascriptInterface
    public void login(final int callBackKey) {
        LogUtil.i(TAG, "---login----" + callBackKey);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.login(String.valueOf(callBackKey));
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void getUserInfo(final int callback) {
        LogUtil.i(TAG, "----getUserInfo----");
        // Once the activity is destroyed nothing is posted, so the action is never told about this
        // key.
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.getUserInfo(String.valueOf(callback));
                    }
                }
            });
        }
    }

    /**
     * 进入相册(选择指定类型的资源文件)
     *
     * @param kind
     * @param multiple
     * @param callback
     */
    @JavascriptInterface
    public void openAlbum(final String kind, final boolean multiple, final int callback) {
        // kind and multiple are passed through untouched; the action decides what the kind string
        // selects.
        LogUtil.i(TAG, "---openAlbum----kind:" + kind);
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.openAlbum(kind, multiple, String.valueOf(callback));
                    }
                }
            });
        }
    }

    /**
     * 进入摄像头(拍照或录像)
     *
     * @param kind
     * @param callback
     */
    @JavascriptInterface
    public void openCamera(final String kind, final int callback) {
        LogUtil.i(TAG, "---openCamera----kind:" + kind + "  callback:" + callback);
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the activity can be destroyed
                    // between the post and the run on the UI thread.
                    if (mActivity != null && !mActivity.isDestroyed()) {
                        if (mBridgeAction != null) {
                            mBridgeAction.openCamera(kind, String.valueOf(callback));
                        }
                    }
                }
            });
        }
    }

    /**
     * 类似iOS底部弹出的功能
     *
     * @param itemList
     * @param callback
     */
    @JavascriptInterface
    public void showActionSheet(final String[] itemList, final int callback) {
        LogUtil.i(TAG, "----showActionSheet-----itemList:" + (itemList == null ? " data is null." : "size:" + itemList.length + "/" + itemList.toString()));
        // itemList may be null and is forwarded as it is, so the action must cope with a null
        // list.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.showActionSheet(itemList, String.valueOf(callback));
                    }
                }
            });
        }
    }

    /**
     * 隐藏type为ActionSheet的弹窗
     */
    @JavascriptInterface
    public void hideActionSheet() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.hideActionSheet();
                    }
                }
            });
        }
    }

    /**
     * 拨打电话
     *
     * @param number
     * @param callback
     */
    @JavascriptInterface
    public void makeCall(final String number, final int callback) {
        LogUtil.i(TAG, "-----makeCall-----number:" + number);
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This check runs on the UI thread just before startActivity, so a dialer is never
                // launched from a destroyed activity.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    // ACTION_DIAL only opens the dialer with the number filled in, for example
                    // "123" becomes tel:123; the user still has to press call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + number));
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void scanQRCode(final int callback) {
        LogUtil.i(TAG, "-----scanQRCode----");
        if (mActivity == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 模态弹窗
     *
     * @param title
     * @param content
     * @param btnInfo
     * @param callBackKey
     */
    @JavascriptInterface
    public void showModal(final String title, final String content, final String[] btnInfo, final int callBackKey) {
        LogUtil.i(TAG, "----showModal------title:" + title + "   content:" + content + "   btnInfo:" + (btnInfo == null ? " data is null" : btnInfo.toString()) + " ");
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.showModalDialog(title, content, btnInfo, String.valueOf(callBackKey));
                    }
                }
            });
        } else {
            // Only the missing activity is logged here; no callback for this key is sent.
            LogUtil.i(TAG, "-#-showModal-#-context is null");
        }
    }

    /**
     * Handled here rather than by the action. The state integer goes straight to
     * AppletMainActivity.setBackViewStatus, and hosts of any other type ignore the call.
     */
    @JavascriptInterface
    public void setBackState(final int state) {
        LogUtil.i(TAG, "----setBackState------state:" + state);
        if (mActivity == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof AppletMainActivity) {
                    ((AppletMainActivity) mContext).setBackViewStatus(state);
                }
            }
        });
    }

    @JavascriptInterface
    public void getContactsList(final int callback) {
        LogUtil.i(TAG, "-----getContactsList----");
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.getContactsList(String.valueOf(callback));
                    }
                }
            });
        }
    }

    /**
     * Reloads the page in place; the activity, the action and the applet record on the native side
     * are kept.
     */
    @JavascriptInterface
    public void relaunch() {
        LogUtil.i(TAG, "----relaunch---");
        if (mActivity == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && !mActivity.isDestroyed()) {
                    mWebView.reload();
                }
            }
        });
    }

    /**
     * Closes the whole hosting activity, not just the page, and does nothing when the bridge was
     * built without a WebView.
     */
    @JavascriptInterface
    public void quit() {
        LogUtil.i(TAG, "----quit----");
        if (mActivity == null)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && !mActivity.isDestroyed()) {
                    mActivity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void requestSendMail(final String email, final int callback) {
        LogUtil.i(TAG, "----requestSendMail-----object:" + (email == null ? " data is null" : email));
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.requestSendMail(email, String.valueOf(callback));
                    }
                }
            });
        }
    }

    /**
     * mAppInfo is read when the runnable runs, not when the page calls, so a setAppInfo made in
     * between is picked up.
     */
    @JavascriptInterface
    public void requestSendMessage(final String message, final int callback) {
        LogUtil.i(TAG, "----requestSendMessage-----object:" + (message == null ? " data is null" : message));
        // Unlike requestSendMail above, this also refuses to post once the activity is destroyed.
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.requestSendMessage(message, mAppInfo, String.valueOf(callback));
                }
            }
        });


    }

    /**
     * All three strings are forwarded uninterpreted; their format is settled between the page and
     * the action.
     */
    @JavascriptInterface
    public void showPicker(final String mode, final String value, final String option, final int callback) {
        LogUtil.i(TAG, "---showPicker----mode:" + mode + "  value:" + value + "  option:" + option);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBridgeAction != null) {
                        mBridgeAction.showPicker(mode, value, option, String.valueOf(callback));
                    }
                }
            });
        }
    }

    /**
     * 上传文件
     *
     * @param options
     * @param callback
     */
    @JavascriptInterface
    public void uploadFile(final String options, final int callback) {
        // options arrives from the page as a single string and is parsed, if at all, by the
        // action.
        LogUtil.i(TAG, "-----sendGroupFile----" + options + "   callback:" + callback);
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.uploadFile(options, String.valueOf(callback));
                }
            }
        });
    }

    /**
     * Same shape as uploadFile: a destroyed check before posting, then the options and the key go
     * to the action.
     */
    @JavascriptInterface
    public void downloadFile(final String options, final int callback) {
        LogUtil.i(TAG, "------downloadFile-------" + options);
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.downloadFile(options, String.valueOf(callback));
                }
            }
        });
    }

    /**
     * No callback key; the title update gets no reply.
     */
    @JavascriptInterface
    public void setNavBarTitle(final String title) {
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.setNavBarTitle(title);
                }
            }
        });
    }

    /**
     * Answers synchronously on the calling thread. Only the two names below are reported as
     * unsupported, and any other value, including null, returns true. For example, "SANDBOX_FILES"
     * gives false and "foo" gives true.
     */
    @JavascriptInterface
    public boolean isSupported(String feature) {
        //暂时不支持的两个功能
        if ("JSON_PARAMETER".equals(feature)) {
            return false;
        }
        if ("SANDBOX_FILES".equals(feature)) {
            return false;
        }
        return true;
    }

    /**
     * 预览图片
     *
     * @param current
     * @param urls
     */
    @JavascriptInterface
    public void previewImage(final int current, final String[] urls) {
        // current and urls go to the action as sent, with no callback key for a reply.
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.previewImage(current, urls);
                }
            }
        });
    }

    @JavascriptInterface
    public void getLocationPosition(final String options, final int callback) {
        // The request goes to the UI thread only while the activity is alive; otherwise it is
        // dropped and this method never answers the key.
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.getLocationPosition(options, String.valueOf(callback));
                }
            }
        });
    }

    /**
     * duration is an int passed on unchanged; its unit is up to the action.
     */
    @JavascriptInterface
    public void showToast(final String title, final String icon, final int duration) {
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.showToast(title, icon, duration);
                }
            }
        });
    }

    /**
     * Pairs with showToast; it takes no arguments and sends no reply.
     */
    @JavascriptInterface
    public void hideToast() {
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.hideToast();
                }
            }
        });
    }

    /**
     * The loading calls mirror the toast pair: show takes a title and hide takes nothing.
     */
    @JavascriptInterface
    public void showLoading(final String title) {
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.showLoading(title);
                }
            }
        });
    }

    @JavascriptInterface
    public void hideLoading() {
        if (mActivity == null || mActivity.isDestroyed())
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBridgeAction != null) {
                    mBridgeAction.hideLoading();
                }
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void affiliateApplication(final String appId, final String extra) {

    }

    //获取设备信息
    @JavascriptInterface
    public String getDeviceInfo() {
        if (mBridgeAction != null) {
            return mBridgeAction.getDeviceInfo();
        }
        return "";
    }

    public void onNativeDestory() {

    }

}
