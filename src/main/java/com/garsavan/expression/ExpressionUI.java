/*
 * Holds process-wide setup for the expression module in a lazily created singleton. init stores
 * the application Context and the ExpresstionDataProvider, and the two getters return them.
 * initServer picks the API base URL. init has to run before the getters return anything but null.
 */
package com.garsavan.expression;

import android.content.Context;

import com.garsavan.expression.data.provider.ExpresstionDataProvider;
import com.garsavan.expression.net.ApiManager;
import com.garsavan.expression.net.AppConstants;
import com.garsavan.expression.net.ServerEnum;

/**
 * desc   :自定义表情的初始化
 */
public class ExpressionUI {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile ExpressionUI mInstance;
    private Context mApplicationContext;
    private ExpresstionDataProvider mExpresstionDataProvider;

    private ExpressionUI() {
    }

    public static ExpressionUI getInstance() {
        if (null == mInstance) {//判断是否初始化
            synchronized (ExpressionUI.class) {
                if (null == mInstance) {
                    mInstance = new ExpressionUI();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化自定义表情，保存应用上下文和数据提供者
     */
    public void init(Context applicationContext, ExpresstionDataProvider expresstionDataProvider) {
        mApplicationContext = applicationContext;
        mExpresstionDataProvider = expresstionDataProvider;
    }

    public void initServer(String serverEnum) {
        // Only the exact name "BETA" picks the beta URL; "OFFICIAL", "DEVELOP" or any other string
        // goes to the official URL. A null argument throws NullPointerException here.
        if (serverEnum.equals(ServerEnum.BETA.name())) {
            ApiManager.getInstance(AppConstants.Beta.BASE_URL);
        } else {
            ApiManager.getInstance(AppConstants.Official.BASE_URL);
        }
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * Returns the provider stored by init, or null if init has not run.
     */
    public ExpresstionDataProvider getCubeDataProvider() {
        return mExpresstionDataProvider;
    }
}
