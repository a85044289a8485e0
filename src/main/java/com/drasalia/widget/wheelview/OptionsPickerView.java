/*
 * Shows one wheel, or two linked wheels, of selectable items and reports the chosen indexes.
 * setPicker fills the first wheel. When a second-level list is given, it also creates the second
 * wheel and fills it from the sub-list under the first wheel's current value. Turning the first
 * wheel refills the second wheel and moves it back to index 0. Item text comes from text(), and
 * returnData reads each wheel's current value as an index, giving 0 for a wheel that was never
 * created.
 */
package com.drasalia.widget.wheelview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.drasalia.widget.wheelview.listener.lib.CustomListener;
import com.drasalia.widget.wheelview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器：一列，或两列联动（第二列随第一列的选中项变化），
 * returnData 时把各列选中的下标回调给 OnOptionsSelectListener（没有的列为 0）。
 * 每项显示 IPickerViewData.getPickerViewText()，其它对象显示 toString()。
 */
public class OptionsPickerView<T> extends BasePickerView {

    /**
     * Receives one selected index per column; options3 is always 0 here, and a column without a
     * wheel reports 0.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    /**
     * Initial indexes from the builder: [0] is used for the first wheel on every setPicker call,
     * and [1] is used for the second wheel only while setPicker fills it.
     */
    private final int[] selectOptions;
    private List<T> options1Items = new ArrayList<>();
    /**
     * Entry i is the second column for first-column index i; null means single-column mode.
     */
    private List<? extends List<T>> options2Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, "optionspicker", builder.outSideCancelable, builder.style);
        this.listener = builder.listener;
        this.selectOptions = builder.selectOptions;
    }

    /**
     * An IPickerViewData item shows getPickerViewText() and any other item shows toString();
     * String.valueOf turns a null item or null text into the text "null".
     */
    private static String text(Object item) {
        if (item instanceof IPickerViewData) {
            return String.valueOf(((IPickerViewData) item).getPickerViewText());
        }
        return String.valueOf(item);
    }

    /**
     * A null list gives an empty array, so an absent sub-list shows an empty wheel instead of
     * failing.
     */
    private static <E> String[] texts(List<E> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        return texts;
    }

    /** 单列 */
    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    /** 两列联动：options2.get(i) 是第一列第 i 项下的第二列 */
    public void setPicker(List<T> options1, List<? extends List<T>> options2) {
        // A null first list is replaced by an empty one so that texts() and later reads always get
        // a list.
        this.options1Items = options1 == null ? new ArrayList<T>() : options1;
        this.options2Items = options2;
        // Wheels are created once and reused, so calling setPicker again only replaces their
        // values and never attaches the change listener twice.
        if (wheel1 == null) {
            wheel1 = addWheel();
            // Any first-wheel change resets the second wheel to its first entry, because the old
            // index may not exist in the new sub-list.
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refreshSecond(0));
        }
        setValues(wheel1, texts(options1Items), selectOptions[0]);
        if (options2 != null) {
            if (wheel2 == null) {
                wheel2 = addWheel();
            }
            // The builder's second index is used only for this fill; refreshes triggered by the
            // first wheel pass 0.
            refreshSecond(selectOptions[1]);
        }
    }

    private void refreshSecond(int selected) {
        if (wheel2 == null || options2Items == null) {
            return;
        }
        int index = wheel1.getValue();
        // When the first wheel's value is past the end of the sub-list list, e.g. index 2 with
        // only two sub-lists, second is null and the second wheel gets no entries.
        List<T> second = index < options2Items.size() ? options2Items.get(index) : null;
        setValues(wheel2, texts(second), selected);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            int o1 = wheel1 == null ? 0 : wheel1.getValue();
            int o2 = wheel2 == null ? 0 : wheel2.getValue();
            // The third index is fixed at 0 because this picker builds at most two wheels.
            listener.onOptionsSelect(o1, o2, 0, getRootView());
        }
    }

    /** 选择器的配置 */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final Style style = new Style();
        private int layoutRes;
        private CustomListener customListener;
        private boolean outSideCancelable = true;
        private boolean centerLabel = true;
        private boolean dialog;
        /**
         * Three initial indexes; each setSelectOptions call replaces the whole array, so positions
         * it doesn't set become 0.
         */
        private int[] selectOptions = {0, 0, 0};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** 默认选中项 */
        public Builder setSelectOptions(int option1) {
            this.selectOptions = new int[]{option1, 0, 0};
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.selectOptions = new int[]{option1, option2, 0};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setTitleSize(int sp) {
            style.titleSize = sp;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            style.contentSize = sp;
            return this;
        }

        public Builder setDividerColor(int color) {
            style.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            style.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            style.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            style.cancelColor = color;
            return this;
        }

        public Builder setSubCalSize(int sp) {
            style.subCalSize = sp;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            style.titleBgColor = color;
            return this;
        }

        public Builder setTitleText(String title) {
            style.title = title;
            return this;
        }

        /**
         * T is inferred at the call site, so the item type comes from the variable the result is
         * assigned to.
         */
        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
