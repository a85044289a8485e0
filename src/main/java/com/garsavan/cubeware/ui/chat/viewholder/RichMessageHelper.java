/*
 * Rebuilds a rich message's views from scratch on each call. The container is emptied, then each
 * text part becomes an emoticon-aware text view and each image part a 180dp-wide image view, in
 * list order; other kinds of part are skipped. Text colour depends on whether the message was
 * received, and a thumbnail comes from its local file when that exists, else from its thumbnail
 * address.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.widgets.CubeEmoticonTextView;

import java.io.File;
import java.util.List;

import cube.service.message.ImageMessage;
import cube.service.message.MessageEntity;
import cube.service.message.TextMessage;

/**
 * Lays out a rich (text and pictures) message in a vertical container: one text line per text
 * part, one picture per image part, in message order.
 */
public class RichMessageHelper {

    public void showRichMessage(Context context, LinearLayout container, List<MessageEntity> messages, boolean received) {
        if (container == null) {
            return;
        }
        // Emptied before the null check, so a null list leaves an empty container rather than the
        // previous message's views.
        container.removeAllViews();
        if (messages == null) {
            return;
        }
        int pad = dp(context, 4);
        for (MessageEntity entity : messages) {
            if (entity instanceof TextMessage) {
                String content = ((TextMessage) entity).getContent();
                // Null or empty text parts add no view, so they leave no blank line.
                if (TextUtils.isEmpty(content)) {
                    continue;
                }
                CubeEmoticonTextView tv = new CubeEmoticonTextView(context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(received ? Color.BLACK : Color.WHITE);
                tv.setPadding(0, pad, 0, pad);
                tv.setText(content);
                container.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (entity instanceof ImageMessage) {
                ImageMessage image = (ImageMessage) entity;
                ImageView iv = new ImageView(context);
                iv.setAdjustViewBounds(true);
                iv.setScaleType(ImageView.ScaleType.FIT_START);
                iv.setPadding(0, pad, 0, pad);
                // The width is fixed, and with adjustViewBounds and a WRAP_CONTENT height the
                // height follows the picture's aspect ratio.
                int max = dp(context, 180);
                container.addView(iv, new LinearLayout.LayoutParams(max, ViewGroup.LayoutParams.WRAP_CONTENT));
                File thumb = image.getThumbFile();
                // A null or deleted local thumbnail falls through to the web address; both loads
                // show the same placeholder.
                if (thumb != null && thumb.exists()) {
                    GlideUtil.loadImage(thumb, context, iv, R.drawable.chat_image_selector_bg);
                } else {
                    GlideUtil.loadImage(image.getThumbUrl(), context, iv, R.drawable.chat_image_selector_bg);
                }
            }
        }
    }

    private static int dp(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 4dp at density 2.75 is 11.0 +
        // 0.5 = 11, and 180dp at 1.5 is 270.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
