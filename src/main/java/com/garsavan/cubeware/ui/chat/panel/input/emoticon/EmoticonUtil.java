package com.garsavan.cubeware.ui.chat.panel.input.emoticon;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavan.cubeware.ui.chat.panel.input.emoticon.gif.AnimatedImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The built-in emoji. Each picture under the assets folder "emoji" is one emoji whose key is its
 * file name without extension, URL-decoded (aapt takes only ASCII asset names), in brackets:
 * assets/emoji/%E5%BE%AE%E7%AC%91.png (微笑) is "[微笑]". In text the keys are
 * replaced by the pictures, sized to the text; keys with no picture stay as text.
 */
public class EmoticonUtil {
    public static final String EMOJI_ASSET_DIR = "emoji";
    private static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    /**
     * Spans made by gifEmoticons that may run an animation; the chat stops them when it closes.
     */
    public static final List<AnimatedImageSpan> imageSpans = new ArrayList<>();

    /** key -> asset path */
    private static Map<String, String> sEmojis;

    private static synchronized Map<String, String> emojis(Context context) {
        if (sEmojis == null) {
            sEmojis = new LinkedHashMap<>();
            if (context != null) {
                AssetManager am = context.getAssets();
                try {
                    String[] files = am.list(EMOJI_ASSET_DIR);
                    if (files != null) {
                        for (String f : files) {
                            int dot = f.lastIndexOf('.');
                            String name = URLDecoder.decode(dot > 0 ? f.substring(0, dot) : f, "UTF-8");
                            sEmojis.put("[" + name + "]", EMOJI_ASSET_DIR + "/" + f);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sEmojis;
    }

    /**
     * Keys of all built-in emoji in asset order.
     */
    public static List<String> getEmojiKeys(Context context) {
        return Collections.unmodifiableList(new ArrayList<>(emojis(context).keySet()));
    }

    public static boolean isEmoji(Context context, String key) {
        return emojis(context).containsKey(key);
    }

    /**
     * The picture of key, or null.
     */
    public static Drawable getEmoticonDrawable(Context context, String key) {
        String path = emojis(context).get(key);
        if (path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * text with its emoji keys drawn as pictures of scale times the text size of view (a TextView;
     * 20px otherwise). align is the ImageSpan alignment (0 bottom, 1 baseline).
     */
    public static SpannableString gifEmoticons(Context context, View view, String text, float scale, int align) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString(text);
        if (emojis(context).isEmpty()) {
            return ss;
        }
        float textSize = view instanceof TextView ? ((TextView) view).getTextSize() : 20;
        int size = (int) (textSize * (scale <= 0 ? 1 : scale) * 1.6f);
        Matcher m = EMOTICON_PATTERN.matcher(text);
        while (m.find()) {
            Drawable d = getEmoticonDrawable(context, m.group());
            if (d == null) {
                continue;
            }
            d.setBounds(0, 0, size, size);
            AnimatedImageSpan span = new AnimatedImageSpan(d, align);
            imageSpans.add(span);
            ss.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Puts emoji pictures over the keys of an editable text in place (for the input box).
     */
    public static void replaceEmoticons(Context context, Spannable editable, int start, int count, float textSize) {
        if (editable == null || count <= 0 || emojis(context).isEmpty()) {
            return;
        }
        int end = Math.min(editable.length(), start + count);
        Matcher m = EMOTICON_PATTERN.matcher(editable.subSequence(start, end));
        int size = (int) (textSize * 1.4f);
        while (m.find()) {
            Drawable d = getEmoticonDrawable(context, m.group());
            if (d == null) {
                continue;
            }
            d.setBounds(0, 0, size, size);
            editable.setSpan(new AnimatedImageSpan(d, 0), start + m.start(), start + m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
