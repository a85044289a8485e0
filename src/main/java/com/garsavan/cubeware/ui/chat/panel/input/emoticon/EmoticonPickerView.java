package com.garsavan.cubeware.ui.chat.panel.input.emoticon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.cubeware.ui.chat.EmoticonConstant;
import com.rensavio.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The emoji panel under the chat input: a page of built-in emoji (with a delete key) and, when
 * setHasSticker(true), one page per downloaded emoji package and the collected pictures, chosen by
 * the tabs at the bottom. Choices go to the EmoticonSelectedListener given to show().
 */
public class EmoticonPickerView extends LinearLayout {
    private static final String DEL = "/DEL";

    private EmoticonSelectedListener mListener;
    private boolean mHasSticker;
    private final GridView mGridView;
    private final HorizontalScrollView mBottomLayout;
    private final LinearLayout mTabLayout;
    private final List<CubeEmojiStructure> mPackages = new ArrayList<>();
    private int mSelectedTab = 0;
    private Subscription mSubscription;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        mGridView = new GridView(context);
        mGridView.setNumColumns(7);
        mGridView.setVerticalSpacing(dp(6));
        mGridView.setGravity(Gravity.CENTER);
        addView(mGridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        mBottomLayout = new HorizontalScrollView(context);
        mBottomLayout.setBackgroundColor(Color.WHITE);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mBottomLayout.addView(mTabLayout);
        addView(mBottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setHasSticker(boolean hasSticker) {
        mHasSticker = hasSticker;
    }

    public void hideBottomLayout() {
        mBottomLayout.setVisibility(GONE);
    }

    public void showBottomLayout() {
        mBottomLayout.setVisibility(VISIBLE);
    }

    /**
     * Fills the panel (emoji page first) and sends choices to listener.
     */
    public void show(EmoticonSelectedListener listener) {
        mListener = listener;
        mSelectedTab = 0;
        showEmojiPage();
        buildTabs();
        if (mHasSticker && mSubscription == null) {
            mSubscription = CubeEmojiRepository.getInstance().getCubeEmojiStructureLocal()
                    .compose(RxSchedulers.<List<CubeEmojiStructure>>io_main())
                    .subscribe(structures -> {
                        mPackages.clear();
                        if (structures != null) {
                            mPackages.addAll(structures);
                        }
                        buildTabs();
                    }, throwable -> throwable.printStackTrace());
        }
    }

    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mListener = null;
    }

    private void buildTabs() {
        mTabLayout.removeAllViews();
        addTab(0, "😀");
        if (mHasSticker) {
            for (int i = 0; i < mPackages.size(); i++) {
                CubeEmojiStructure structure = mPackages.get(i);
                String title = structure.getType() == EmoticonConstant.EmoticonType.COLLECT.toValue() ? "♥" : structure.getName();
                addTab(i + 1, TextUtils.isEmpty(title) ? String.valueOf(i + 1) : title);
            }
        }
    }

    private void addTab(final int index, String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(14), 0, dp(14), 0);
        tab.setBackgroundColor(index == mSelectedTab ? 0xFFEDEDED : Color.WHITE);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedTab = index;
                if (index == 0) {
                    showEmojiPage();
                } else {
                    showPackagePage(mPackages.get(index - 1));
                }
                buildTabs();
            }
        });
        mTabLayout.addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showEmojiPage() {
        final List<String> keys = new ArrayList<>(EmoticonUtil.getEmojiKeys(getContext()));
        keys.add(DEL);
        mGridView.setNumColumns(7);
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return keys.size();
            }

            @Override
            public Object getItem(int position) {
                return keys.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String key = keys.get(position);
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setMinHeight(dp(36));
                Drawable d = DEL.equals(key) ? null : EmoticonUtil.getEmoticonDrawable(getContext(), key);
                if (d != null) {
                    d.setBounds(0, 0, dp(28), dp(28));
                    tv.setCompoundDrawables(null, d, null, null);
                    tv.setText("");
                } else {
                    tv.setCompoundDrawables(null, null, null, null);
                    tv.setText(DEL.equals(key) ? "⌫" : key);
                }
                return tv;
            }
        });
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onEmoticonSelected(keys.get(position));
            }
        });
    }

    private void showPackagePage(final CubeEmojiStructure structure) {
        final List<CubeEmojiSingle> emojis = new ArrayList<>();
        if (structure.getEmojis() != null) {
            emojis.addAll(structure.getEmojis());
        }
        final boolean collect = structure.getType() == EmoticonConstant.EmoticonType.COLLECT.toValue();
        mGridView.setNumColumns(4);
        mGridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                CubeEmojiSingle single = emojis.get(position);
                String src = !TextUtils.isEmpty(single.getPath()) ? single.getPath() : single.getThumbUrl();
                GlideUtil.loadImage(src, getContext(), iv, R.drawable.emoji_placeholder);
                return iv;
            }
        });
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener == null) {
                return;
            }
            CubeEmojiSingle single = emojis.get(position);
            if (collect) {
                mListener.onCollectSelected(single.getPath());
            } else {
                mListener.onStickerSelected(new StickerItem(structure.getPackageId(), single.getKey(), single.getName(), single.getUrl(), single.getPath()));
            }
        });
    }
}
