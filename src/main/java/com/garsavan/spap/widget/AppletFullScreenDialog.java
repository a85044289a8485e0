/*
 * Pages through an applet's screenshot URLs in a full-screen black dialog, one ImageView per page,
 * and loads each picture only when its page is created. The pager adapter reads the list the
 * dialog was given, and any tap on a picture closes the dialog.
 */
package com.garsavan.spap.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序截图全屏查看
 */
public class AppletFullScreenDialog {

    /**
     * Shows the applet's screenshots (image URLs) full screen on black, one per page, opening on
     * the one that was tapped; a tap on a picture closes the dialog.
     */
    public static class FullScreenDialog extends Dialog {

        private final int mPosition;
        private final List<String> mImages;

        public FullScreenDialog(Context context, int position, List<String> images) {
            super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            mPosition = position;
            // A null list becomes an empty one, so getCount returns 0 and the pager shows nothing.
            // Any other list is kept as passed.
            mImages = images == null ? new ArrayList<>() : images;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ViewPager pager = new ViewPager(getContext());
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return mImages.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // Each page's key object is its ImageView, so the pager compares by identity.
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setOnClickListener(v -> dismiss());
                    // Glide loads the URL into the view using the container's context.
                    Glide.with(container.getContext()).load(mImages.get(position)).into(imageView);
                    container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    return imageView;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    // Pages that drop out of the pager's off-screen range are removed here and
                    // built again on return.
                    container.removeView((View) object);
                }
            });
            setContentView(pager);
            // An out-of-range position leaves the pager on page 0. This runs after the adapter and
            // content view are set, so the jump lands on an existing page.
            if (mPosition >= 0 && mPosition < mImages.size()) {
                pager.setCurrentItem(mPosition);
            }
        }
    }
}
