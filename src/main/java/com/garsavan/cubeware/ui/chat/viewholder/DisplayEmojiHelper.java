package com.garsavan.cubeware.ui.chat.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;

import java.io.File;

/**
 * Draws an emoji (sticker) message from what the message itself carries: the emoji content when it
 * names a local file or a web address, the placeholder otherwise. The bubble gets the emoji's size,
 * at least ChatMessageAdapter.MIN_IMG_SIZE a side.
 */
public class DisplayEmojiHelper {

    public void displayEmoji(String emojiContent, ImageView imageView, int width, int height) {
        if (imageView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null) {
            lp.width = Math.max(width, ChatMessageAdapter.MIN_IMG_SIZE);
            lp.height = Math.max(height, ChatMessageAdapter.MIN_IMG_SIZE);
            imageView.setLayoutParams(lp);
        }
        if (TextUtils.isEmpty(emojiContent)) {
            imageView.setImageResource(R.drawable.emoji_placeholder);
            return;
        }
        Object source = null;
        File file = new File(emojiContent);
        if (file.exists()) {
            source = file;
        } else if (emojiContent.startsWith("http://") || emojiContent.startsWith("https://")) {
            source = emojiContent;
        }
        if (source == null) {
            imageView.setImageResource(R.drawable.emoji_placeholder);
            return;
        }
        Glide.with(imageView.getContext())
                .load(source instanceof File ? android.net.Uri.fromFile((File) source).toString() : (String) source)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.emoji_placeholder)
                .error(R.drawable.emoji_placeholder)
                .into(imageView);
    }
}
