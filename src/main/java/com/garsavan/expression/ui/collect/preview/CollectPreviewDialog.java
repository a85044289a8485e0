/*
 * Shows collected stickers in a full-screen pager with a transparent background, starting at the
 * tapped position, and a counter of the form "n/total" that follows page changes. One page view is
 * inflated for each entry up front. The adapter loads that entry's filePath image when the page is
 * instantiated. Tapping the image closes the dialog.
 */
package com.garsavan.expression.ui.collect.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.expression.R;
import com.garsavan.expression.data.model.EmojiCollectData;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情预览弹窗
 */
public class CollectPreviewDialog extends Dialog {
    private ViewPager viewPager;
    private TextView textView;
    private Context mContext;
    /**
     * Zero-based index of the first page shown; the counter displays it plus one.
     */
    private int mPosition;
    /**
     * Pages are built from this list and the adapter indexes into it by page position, so its size
     * must not change while the dialog is open.
     */
    private List<EmojiCollectData> mData;


    public CollectPreviewDialog(Context context, int position, List<EmojiCollectData> data) {
        super(context);
        // Window features must be requested before content is set, and content is set later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.mPosition = position;
        this.mData = data;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // ColorDrawable(0) is fully transparent, so only the layout shows; the window size is set
        // in onStart, once the window is in use.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_collect_preview);
        viewPager = (ViewPager) findViewById(R.id.collect_vp);
        textView = (TextView) findViewById(R.id.collect_num_tv);
        initData();
    }

    private void initData() {
        // Java evaluates this left to right, so the int addition happens before the concatenation:
        // for position 2 of 5 items this gives 2 + 1 = 3, then "3/5".
        textView.setText(String.valueOf(mPosition + 1 + "/" + mData.size()));
        List<View> list = new ArrayList<>();
        for (EmojiCollectData data : mData) {
            // The page is inflated without a parent, and one view is made per entry, so the view
            // list lines up index for index with mData.
            View views = LayoutInflater.from(mContext).inflate(R.layout.item_collect_preview, null);
            list.add(views);
        }
        DialogPagerAdapter adapter = new DialogPagerAdapter(list);
        //设置适配器
        viewPager.setAdapter(adapter);
        // The listener is added after the jump, so the counter for the first page comes only from
        // the setText above.
        viewPager.setCurrentItem(mPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // This uses the same arithmetic as the initial text: page index 0 of 4 shows
                // "1/4".
                textView.setText(String.valueOf(position + 1 + "/" + mData.size()));
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    private class DialogPagerAdapter extends PagerAdapter {
        private List<View> mList;

        private DialogPagerAdapter(List<View> list) {
            this.mList = list;
        }

        /**
         * 显示数目
         */
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages come from the pre-inflated list, so the image is loaded again each time a page
            // is instantiated.
            View view = mList.get(position);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            String filePath = mData.get(position).filePath;
            if (filePath.endsWith(".gif")) {
                GlideUtil.loadImage(filePath, mContext, imageView, 0);
            } else {
                GlideUtil.loadImage(filePath, mContext, imageView, 0);
            }
            imageView.setOnClickListener(v -> {
                CollectPreviewDialog.this.dismiss();
            });
            // The view is added to the container and returned itself, which is what the identity
            // check in isViewFromObject relies on.
            container.addView(view);//将页面添加到ViewPager中
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the pager; it stays in mList and is reused if the
            // page is instantiated again.
            container.removeView(mList.get(position));
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }
    }

}
