/*
 * Draws the placeholder row for a day or week without schedules. It turns the text from the first
 * "创建日程" to the end into a coloured, tappable link that starts SpapCreateScheduleActivity. The
 * spannable is rebuilt on each bind from the entity's content. The TextView must use
 * LinkMovementMethod, or the ClickableSpan would never receive taps.
 */
package com.garsavan.spapschedule.ui.main.adapter.provider;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.garsavan.spapschedule.R;
import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;
import com.garsavan.spapschedule.ui.create.SpapCreateScheduleActivity;
import com.garsavan.spapschedule.ui.main.adapter.ScheduleRvAdapter;

public class NoScheduleProvider extends BaseItemProvider<ScheduleDateEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return ScheduleRvAdapter.TYPE_NO_SCHEDULE;
    }

    @Override
    public int layout() {
        return R.layout.item_sche_no;
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleDateEntity data, int position) {
        String text = data.getContent();
        TextView createTv = helper.getView(R.id.tv_no_schedule);
        SpannableString spannableString = new SpannableString(text);

        // The link runs from the first match to the end of the text. For the content that DateMap
        // and the adapter create, the marker is the last four characters, so only that tail is
        // tappable.
        int start = text.indexOf("创建日程");
        if (start != -1) {
            int end = text.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SpapCreateScheduleActivity.start(mContext);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link colour comes from the ForegroundColorSpan below; only the default
                    // underline is removed here.
                    ds.setUnderlineText(false);
                }

            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.C7)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            createTv.setText(spannableString);

            //将点击事件交给spannableString处理
            createTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
