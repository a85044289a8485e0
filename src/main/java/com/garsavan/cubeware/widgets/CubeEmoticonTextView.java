package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonUtil;

import java.util.regex.Matcher;

/**
 * TextView of the chat bubbles: emoji keys in plain text ("[微笑]") are drawn as the emoji pictures
 * and at tags ("@{cube:..,name:Tom}") are shown as "@Tom". Text that already carries spans is shown
 * as given.
 */
public class CubeEmoticonTextView extends AppCompatTextView {

    public CubeEmoticonTextView(Context context) {
        super(context);
    }

    public CubeEmoticonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CubeEmoticonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof String && !TextUtils.isEmpty(text)) {
            text = render((String) text, null);
            if (type == BufferType.NORMAL) {
                type = BufferType.SPANNABLE;
            }
        }
        super.setText(text, type);
    }

    /**
     * Sets message text; the "@name" of at tags is coloured for the side the bubble is on (white
     * in the user's own bubbles, the main colour in the others').
     */
    public void setText(CharSequence text, BufferType type, boolean isSend) {
        if (text != null && !(text instanceof Spanned)) {
            int color = isSend ? 0xFFFFFFFF : getResources().getColor(R.color.cube_primary);
            super.setText(render(text.toString(), color), type);
        } else {
            super.setText(text, type);
        }
    }

    private CharSequence render(String text, Integer atColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        Matcher m = AtHelper.AT_TAG.matcher(text);
        int last = 0;
        while (m.find()) {
            sb.append(text, last, m.start());
            int start = sb.length();
            sb.append("@").append(m.group(3));
            if (atColor != null) {
                sb.setSpan(new ForegroundColorSpan(atColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = m.end();
        }
        sb.append(text, last, text.length());
        SpannableString emoji = EmoticonUtil.gifEmoticons(getContext(), this, sb.toString(), 1f, 0);
        if (atColor == null) {
            return emoji;
        }
        // keep the @ colour spans on top of the emoji spans
        Object[] spans = emoji.getSpans(0, emoji.length(), Object.class);
        SpannableStringBuilder out = new SpannableStringBuilder(sb);
        for (Object span : spans) {
            out.setSpan(span, emoji.getSpanStart(span), emoji.getSpanEnd(span), emoji.getSpanFlags(span));
        }
        return out;
    }
}
