/*
 * Single-method callback that hands over a view from a custom layout.
 */
package com.drasalia.widget.wheelview.listener.lib;

import android.view.View;

/**
 * 自定义选择器布局：布局加载后回调，调用方在这里找到自己的按钮并设置点击事件
 */
public interface CustomListener {

    void customLayout(View v);
}
