package com.drasalia.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关按钮：沿用 kyleduo SwitchButton 的实现（一个 CompoundButton，支持 setChecked/isChecked/OnCheckedChangeListener）
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
