/*
 * Builds a two-part panel in code: a fixed-height grid that shows one page at a time, and a
 * scrolling strip of text tabs under it. show() always starts on the built-in emoji page. When
 * stickers are on, the first show() also loads the stored packages and subscribes to store and
 * collection events, which reload them later. Tab indexes tie the two parts together through
 * mSelectedTab: 0 is the emoji page, -1 is the store, and i + 1 is mPackages.get(i). onDestroy()
 * drops the subscriptions and the listener, so a later show() sets everything up again.
 */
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
import com.garsavan.cubeware.data.model.CubeEmojiCollect;
import com.garsavan.cubeware.data.model.CubeEmojiSingle;
import com.garsavan.cubeware.data.model.CubeEmojiStructure;
import com.garsavan.cubeware.data.repository.CubeEmojiRepository;
import com.garsavan.cubeware.ui.chat.EmoticonConstant;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.expression.ui.center.CenterActivity;
import com.garsavan.expression.ui.collect.CollectActivity;
import com.garsavan.expression.utils.rx.ExpressionEvent;
import com.rensavio.rx.RxManager;
import com.rensavio.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The emoji panel under the chat input: a page of built-in emoji (with a delete key) and, when
 * setHasSticker(true), one page per downloaded emoji package and the collected pictures, chosen by
 * the tabs at the bottom, where 表情中心 opens the emoji store; the first tile of the collection
 * (COLLECT_SETTING) opens the collection screen. Choices go to the EmoticonSelectedListener given to show().
 */
public class EmoticonPickerView extends LinearLayout {
    /**
     * Extra last key of the emoji page, drawn as ⌫ and passed to the listener unchanged, like any
     * other key.
     */
    private static final String DEL = "/DEL";

    private EmoticonSelectedListener mListener;
    private boolean mHasSticker;
    private final GridView mGridView;
    private final HorizontalScrollView mBottomLayout;
    private final LinearLayout mTabLayout;
    /**
     * Last loaded package list; each reload replaces its contents, and tab i + 1 stands for
     * element i.
     */
    private final List<CubeEmojiStructure> mPackages = new ArrayList<>();
    /**
     * Only 0 or a package tab index is ever stored here, because the store tab (-1) returns before
     * assigning it.
     */
    private int mSelectedTab = 0;
    /**
     * Null until a show() with stickers; being non-null also keeps repeated show() calls from
     * subscribing twice.
     */
    private RxManager mRxManager;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        mGridView = new GridView(context);
        // The emoji page uses 7 columns; package pages switch to 4, so showEmojiPage sets 7 again
        // each time.
        mGridView.setNumColumns(7);
        mGridView.setVerticalSpacing(dp(6));
        mGridView.setGravity(Gravity.CENTER);
        // The grid is a fixed 200dp high and the tab strip 40dp; the strip scrolls sideways when
        // there are many package tabs.
        addView(mGridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        mBottomLayout = new HorizontalScrollView(context);
        mBottomLayout.setBackgroundColor(Color.WHITE);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        mBottomLayout.addView(mTabLayout);
        addView(mBottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel; for example, 6dp at density 2.75 gives 16.5 + 0.5, so 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Must be called before show(), which reads it both for the tabs and for deciding whether to
     * load packages.
     */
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
        // Each show() goes back to the emoji tab, whatever was selected before.
        mSelectedTab = 0;
        showEmojiPage();
        buildTabs();
        if (mHasSticker && mRxManager == null) {
            mRxManager = new RxManager();
            loadPackages();
            // a package downloaded or deleted in the store, or the collection changed, shows at once
            mRxManager.on(ExpressionEvent.EVENT_REFRESH_EMOJI_VIEW, o -> loadPackages());
            mRxManager.on(ExpressionEvent.EVENT_DELETE_LOCAL, o -> loadPackages());
            mRxManager.on(ExpressionEvent.EVENT_CHANGE_COLLECT, o -> loadPackages());
        }
    }

    /**
     * The stored packages; a user's collection is first stored with its setting tile.
     */
    private void loadPackages() {
        // Per-user collection folder under the app files directory, such as
        // <files>/sticker/<cubeId>/collect.
        String cubeId = CubeSpUtil.getCubeUser().getCubeId();
        String collect = getContext().getFilesDir() + "/sticker/" + cubeId + "/collect";
        // Looks up the user's collection and, when there is none, first stores a COLLECT entry for
        // the folder with a setting file inside it; either way it then loads all local packages on
        // the io scheduler and delivers them on the main thread.
        mRxManager.add(CubeEmojiRepository.getInstance().querySingleEmojiCollectById(cubeId)
                .flatMap(structure -> structure != null ? Observable.just(structure) : CubeEmojiRepository.getInstance()
                        .insertOrUpdata(EmoticonConstant.EmoticonType.COLLECT.toValue(), collect, collect + "/" + EmoticonConstant.COLLECT_SETTING))
                .flatMap(structure -> CubeEmojiRepository.getInstance().getCubeEmojiStructureLocal())
                .compose(RxSchedulers.<List<CubeEmojiStructure>>io_main())
                .subscribe(structures -> {
                    mPackages.clear();
                    if (structures != null) {
                        mPackages.addAll(structures);
                    }
                    buildTabs();
                    // Redraws the selected package page with fresh data; if that index no longer
                    // exists, the grid keeps its current page.
                    if (mSelectedTab > 0 && mSelectedTab <= mPackages.size()) {
                        showPackagePage(mPackages.get(mSelectedTab - 1));
                    }
                }, throwable -> throwable.printStackTrace()));
    }

    public void onDestroy() {
        if (mRxManager != null) {
            // Unsubscribes the loads and event handlers, and the null lets the next show() with
            // stickers set them up again.
            mRxManager.clear();
            mRxManager = null;
        }
        mListener = null;
    }

    private static boolean isCollect(CubeEmojiStructure structure) {
        // The category is an int compared with the COLLECT type value.
        return structure.getCategory() == EmoticonConstant.EmoticonType.COLLECT.toValue();
    }

    /**
     * Rebuilds every tab from scratch so the highlight follows mSelectedTab; it runs after each
     * tap and each reload.
     */
    private void buildTabs() {
        mTabLayout.removeAllViews();
        addTab(0, "😀");
        if (mHasSticker) {
            // The store tab uses index -1 and sits right after the emoji tab; package tabs follow
            // in mPackages order.
            addTab(-1, getContext().getString(R.string.expression_center_title));
            for (int i = 0; i < mPackages.size(); i++) {
                CubeEmojiStructure structure = mPackages.get(i);
                // The collection tab shows ♥, and a package with an empty name shows its 1-based
                // place; for example, the third package becomes "3".
                String title = isCollect(structure) ? "♥" : structure.getName();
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
                // Tapping the store tab opens the store but leaves the selection and the page
                // unchanged.
                if (index < 0) {
                    openStore();
                    return;
                }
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

    /**
     * The emoji store, told which packages are downloaded already.
     */
    private void openStore() {
        // Sends the package ids of every stored package except the collection.
        ArrayList<String> downloaded = new ArrayList<>();
        for (CubeEmojiStructure structure : mPackages) {
            if (!isCollect(structure)) {
                downloaded.add(structure.getPackageId());
            }
        }
        CenterActivity.start(getContext(), CubeSpUtil.getToken(), CubeSpUtil.getCubeUser().getCubeId(), downloaded);
    }

    private void showEmojiPage() {
        // Copies the unmodifiable key list so DEL can be appended; each call builds a new list.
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
                // DEL, and any key whose picture can't be decoded, falls into the text branch,
                // which also clears a drawable left over on a recycled view.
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
                // The position maps straight into keys, so the last cell delivers DEL.
                mListener.onEmoticonSelected(keys.get(position));
            }
        });
    }

    private void showPackagePage(final CubeEmojiStructure structure) {
        final List<CubeEmojiSingle> emojis = new ArrayList<>();
        final boolean collect = isCollect(structure);
        // Collection items are turned into CubeEmojiSingle objects that carry only a path.
        if (collect && structure.getCollects() != null) {
            // newest first, as the collection screen orders them (the setting tile is stored first)
            structure.getCollects().sort((x, y) -> Long.compare(y.realmGet$updateTime(), x.realmGet$updateTime()));
            for (CubeEmojiCollect item : structure.getCollects()) {
                CubeEmojiSingle single = new CubeEmojiSingle();
                single.setPath(item.getPath());
                emojis.add(single);
            }
        } else if (structure.getEmojis() != null) {
            emojis.addAll(structure.getEmojis());
        }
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
                // Each cell is 72dp high; the picture comes from the local path, or from the
                // thumbnail URL when there is no path.
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72)));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                CubeEmojiSingle single = emojis.get(position);
                String src = !TextUtils.isEmpty(single.getPath()) ? single.getPath() : single.getThumbUrl();
                // The setting tile is drawn from a resource instead of being loaded from its path.
                if (isSetting(single)) {
                    iv.setImageResource(R.drawable.ic_emoji_collect_setting);
                } else {
                    GlideUtil.loadImage(src, getContext(), iv, R.drawable.emoji_placeholder);
                }
                return iv;
            }
        });
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener every tap is ignored, including a tap on the setting tile.
            if (mListener == null) {
                return;
            }
            CubeEmojiSingle single = emojis.get(position);
            // The setting tile opens the collection screen, a collection picture sends its path,
            // and a package picture sends a StickerItem built with this package's id.
            if (isSetting(single)) {
                CollectActivity.start(getContext(), CubeSpUtil.getCubeUser().getCubeId());
            } else if (collect) {
                mListener.onCollectSelected(single.getPath());
            } else {
                mListener.onStickerSelected(new StickerItem(structure.getPackageId(), single.getKey(), single.getName(), single.getUrl(), single.getPath()));
            }
        });
    }

    private static boolean isSetting(CubeEmojiSingle single) {
        // Matches the setting path that loadPackages stores when it creates the collection; a null
        // path is never a setting tile.
        return single.getPath() != null && single.getPath().endsWith(EmoticonConstant.COLLECT_SETTING);
    }
}
