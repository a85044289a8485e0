/*
 * Base screen for picking contacts from three tabbed lists (recent, friends, groups) and then
 * acting on the picks through a subclass's complete(type). A subclass fills in type inside
 * getArguments(), which initData calls before it builds the tabs and picks the title and button
 * text. Picks live in mSelectedCubeMap: setSelectedCubeMap toggles an entry, posts a click or
 * unclick event, adds or removes the avatar in the search view, and then sends the new count to
 * every registered OnRefreshViewListener. Search text and avatar removal in the search view go out
 * to the same listeners, which can narrow their lists with filterData.
 */
package com.garsavan.cubeware.common.selectcontacts;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.google.android.material.tabs.TabLayout;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.base.CubeBaseActivity;
import com.garsavan.cubeware.common.selectcontacts.friend.FriendFragment;
import com.garsavan.cubeware.common.selectcontacts.group.GroupFragment;
import com.garsavan.cubeware.common.selectcontacts.recent.RecentSelectorFragment;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.ui.chat.panel.input.CubeTextWatcher;
import com.garsavan.cubeware.utils.KeyBoardUtil;
import com.garsavan.cubeware.utils.ReflexUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.searchview.IconSearchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class SelectContactsActivity extends CubeBaseActivity {
    private TextView mBack;
    public TextView mTitle;
    public TextView mComplete;
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    public SelectContactsPagerAdapter adapter;
    protected IconSearchView mSearchView;
    /**
     * Pages register here through addOnRefreshViewListener to hear about search text, selection
     * count and removed members; an empty list means those events reach no page.
     */
    protected List<SelectContactsActivity.OnRefreshViewListener> mOnRefreshViewListenerList;
    /**
     * Keyed selection of contacts; LinkedHashMap keeps the order in which they were picked, so
     * iteration follows selection order.
     */
    protected LinkedHashMap<String, CubeForwardViewModel> mSelectedCubeMap;
    /**
     * Stays -1 unless getArguments() sets it; the branches in initData and setSelectedCubeMap
     * handle 0-3 and 5-10, so any other value keeps the default title and the send label set in
     * initView.
     */
    public int type = -1;

    public LinkedHashMap<String, CubeForwardViewModel> getSelectedCubeMap() {
        return this.mSelectedCubeMap;
    }

    public SelectContactsActivity() {
        this.mSelectedCubeMap = new LinkedHashMap();
        this.mOnRefreshViewListenerList = new ArrayList();
    }

    protected int getContentViewId() {
        return R.layout.cube_activity_forward_message;
    }

    protected void initView() {
        this.mBack = (TextView)this.findViewById(R.id.title_back);
        this.mTitle = (TextView)this.findViewById(R.id.toolbar_title);
        this.mComplete = (TextView)this.findViewById(R.id.title_complete);
        this.mTabLayout = (TabLayout)this.findViewById(R.id.forward_tab_layout);
        this.mViewPager = (ViewPager)this.findViewById(R.id.forward_view_pager);
        this.mSearchView = (IconSearchView)this.findViewById(R.id.search_view);
        // Default button label; the type branches in initData may replace it.
        this.mComplete.setText(this.getString(R.string.send));
        this.initData();
    }

    protected void initData() {
        // Must run first, because the fragments created below and the title branches all read
        // type.
        this.getArguments();
        ArrayList fragments = new ArrayList();
        fragments.add(RecentSelectorFragment.newInstance(this.type));
        fragments.add(FriendFragment.newInstance(this.type));
        fragments.add(GroupFragment.newInstance());
        this.adapter = new SelectContactsPagerAdapter(fragments, this.getSupportFragmentManager(), this);
        this.mViewPager.setAdapter(this.adapter);
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every page alive when the user swipes, so their
        // listeners stay registered.
        this.mViewPager.setOffscreenPageLimit(3);
        ReflexUtil.reflex(this.mTabLayout, 44, 44);
        // Types 6 and 7 share one title and button text, as do 8 and 9; type 10 has its own, and 4
        // and unknown values change nothing.
        if (this.type == 0) {
            this.mTitle.setText(this.getString(R.string.share));
        } else if (this.type == 1) {
            this.mTitle.setText(this.getString(R.string.recommend_to));
        } else if (this.type == 2) {
            this.mTitle.setText(this.getString(R.string.forward));
        } else if (this.type == 3) {
            this.mTitle.setText("分享给");
            this.mComplete.setText("发送");
        } else if (this.type == 5) {
            this.mTitle.setText("发送给");
            this.mComplete.setText("发送");
        } else if (this.type != 6 && this.type != 7) {
            if (this.type != 8 && this.type != 9) {
                if (this.type == 10) {
                    this.mTitle.setText("选择联系人");
                    this.mComplete.setText("确定");
                }
            } else {
                this.mTitle.setText("转发给");
                this.mComplete.setText("确定");
            }
        } else {
            this.mTitle.setText("分享给");
            this.mComplete.setText("确定");
        }

    }

    protected void initListener() {
        // Runs when the user removes an avatar from the search view. The entry is dropped from the
        // selection only if removeId is non-null and at least one listener is registered. Every
        // listener then gets the new count and the removed id.
        this.mSearchView.setOnIconRemoveListener((view, removeId) -> {
            if (this.mOnRefreshViewListenerList != null && this.mOnRefreshViewListenerList.size() > 0 && removeId != null) {
                this.mSelectedCubeMap.remove(removeId);
                int selectedCount = this.mSelectedCubeMap.size();
                Iterator iterator = this.mOnRefreshViewListenerList.iterator();

                while(true) {
                    while(true) {
                        while(iterator.hasNext()) {
                            SelectContactsActivity.OnRefreshViewListener listener = (SelectContactsActivity.OnRefreshViewListener)iterator.next();
                            // The button shows the count and is enabled while anything is still
                            // selected; otherwise it goes back to the disabled send label.
                            if (!this.mSelectedCubeMap.isEmpty() && this.mSelectedCubeMap.size() > 0) {
                                this.mComplete.setText(this.getString(R.string.forward_complete, new Object[]{this.mSelectedCubeMap.size()}));
                                this.mComplete.setTextColor(this.getResources().getColor(R.color.primary));
                                this.mComplete.setEnabled(true);
                            } else {
                                this.mComplete.setText(this.getString(R.string.send));
                                this.mComplete.setTextColor(this.getResources().getColor(R.color.C8));
                                this.mComplete.setEnabled(false);
                            }

                            listener.onSelectedCount(selectedCount);
                            listener.removeSelectedMember(removeId);
                        }

                        return;
                    }
                }
            }
        });
        this.mSearchView.addTextChangedListener(new CubeTextWatcher() {
            public void afterTextChanged(Editable s) {
                if (SelectContactsActivity.this.mOnRefreshViewListenerList != null && SelectContactsActivity.this.mOnRefreshViewListenerList.size() > 0) {
                    Iterator iterator = SelectContactsActivity.this.mOnRefreshViewListenerList.iterator();

                    while(iterator.hasNext()) {
                        SelectContactsActivity.OnRefreshViewListener listener = (SelectContactsActivity.OnRefreshViewListener)iterator.next();
                        // Surrounding whitespace is trimmed, so a key of only spaces reaches pages
                        // as an empty string.
                        listener.searchMember(s.toString().trim());
                    }
                }

            }
        });
        // Keeps the soft keyboard closed when the screen first sets up its listeners.
        InputMethodManager mInputMethodManager = (InputMethodManager)this.getSystemService("input_method");
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }

        this.mBack.setOnClickListener((view) -> {
            this.onBackPressed();
        });
        // The subclass's complete runs only when the network is available; otherwise a toast is
        // shown and the selection is left unchanged.
        this.mComplete.setOnClickListener((v) -> {
            if (NetworkUtil.isNetAvailable(this)) {
                this.complete(this.type);
            } else {
                ToastUtil.showToast(R.string.network_is_not_available);
            }

        });
    }

    /**
     * Toggles key. If it is already selected it is removed; otherwise it is stored with its model.
     * For example, picking A and then B gives a count of 2, and picking A again brings it down to
     * 1. The count then goes to listeners and drives the button state and the search icon.
     */
    public void setSelectedCubeMap(String key, CubeForwardViewModel cubeForwardViewModel) {
        // The event manager is fetched lazily, because the posts below need it.
        if (this.mRxManager == null) {
            this.mRxManager = this.getRxManager();
        }

        if (this.mSelectedCubeMap.containsKey(key)) {
            this.mRxManager.post("event_refresh_select_status_unclick", key);
            this.mSelectedCubeMap.remove(key);
            this.removeIconView(key);
        } else {
            this.mRxManager.post("event_refresh_select_status_click", key);
            // The put must come before addIconView, because addIconView reads the avatar URL from
            // this map by key.
            this.mSelectedCubeMap.put(key, cubeForwardViewModel);
            this.addIconView(key);
        }

        int selectedCount = this.mSelectedCubeMap.size();
        Iterator iterator = this.mOnRefreshViewListenerList.iterator();

        while(iterator.hasNext()) {
            SelectContactsActivity.OnRefreshViewListener listener = (SelectContactsActivity.OnRefreshViewListener)iterator.next();
            listener.onSelectedCount(selectedCount);
        }

        // In the general case the button shows the count in forward_complete text. It is enabled
        // and uses the primary colour only when the count is above zero.
        if (!this.mSelectedCubeMap.isEmpty() && selectedCount > 0) {
            this.mComplete.setText(this.getString(R.string.forward_complete, new Object[]{selectedCount}));
            this.mComplete.setTextColor(this.getResources().getColor(R.color.primary));
            this.mComplete.setEnabled(true);
        } else {
            this.mComplete.setText(this.getString(R.string.forward_complete, new Object[]{this.mSelectedCubeMap.size()}));
            this.mComplete.setTextColor(this.getResources().getColor(R.color.C8));
            this.mComplete.setEnabled(false);
        }

        // Type 3 swaps the zero-count label for its own literal text.
        if (this.type == 3 && selectedCount <= 0) {
            this.mComplete.setText("发送");
        }

        // Types 6 and 10 run after the general case and overwrite its text, colour and enabled
        // state, using url_share_complete text when anything is selected.
        if (this.type == 6 || this.type == 10) {
            if (!this.mSelectedCubeMap.isEmpty() && selectedCount != 0) {
                this.mComplete.setText(this.getString(R.string.url_share_complete, new Object[]{selectedCount}));
                this.mComplete.setTextColor(this.getResources().getColor(R.color.primary));
                this.mComplete.setEnabled(true);
            } else {
                this.mComplete.setTextColor(this.getResources().getColor(R.color.C8));
                this.mComplete.setEnabled(false);
                this.mComplete.setText("确定");
            }
        }

        // The small search icon shows only while nothing is selected; once avatars fill the field
        // it is removed.
        if (selectedCount == 0) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_little_search);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.mSearchView.getSearchEditText().setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
        } else {
            this.mSearchView.getSearchEditText().setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
        }

    }

    /** Adds the avatar of the selected contact to the search view. **/
    public void addIconView(String key) {
        this.addIconView(key, true);
    }

    /**
     * Builds a 40dp square avatar with 4dp padding on each side and hands it to the search view
     * under key, so removeIconView can later find it by that key. key must already be in
     * mSelectedCubeMap, because its face field is read. The avatar image is loaded only when the
     * URL is non-empty. The flag is passed on as the view's enabled state.
     */
    public void addIconView(String key, boolean drawRight2Left) {
        if (key != null) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(ScreenUtil.dip2px(4.0F), 0, ScreenUtil.dip2px(4.0F), 0);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtil.dip2px(40.0F), ScreenUtil.dip2px(40.0F));
            imageView.setLayoutParams(layoutParams);
            if (this.mSelectedCubeMap != null) {
                String imageUrl = this.mSelectedCubeMap.get(key).face;
                if (!TextUtils.isEmpty(imageUrl)) {
                    GlideUtil.loadCircleImage(imageUrl, this.mContext, imageView, R.drawable.default_head_user);
                }
            }

            imageView.setEnabled(drawRight2Left);
            this.mSearchView.addIconView(imageView, key);
        }
    }

    public void removeIconView(String key) {
        if (key != null) {
            this.mSearchView.removeIconView(key);
        }
    }

    /**
     * Clears the search field and sends an empty key to every page, so each one goes back to its
     * full list.
     */
    public void clearSearchText() {
        this.mSearchView.clearText();
        if (this.mOnRefreshViewListenerList != null && this.mOnRefreshViewListenerList.size() > 0) {
            Iterator iterator = this.mOnRefreshViewListenerList.iterator();

            while(iterator.hasNext()) {
                SelectContactsActivity.OnRefreshViewListener listener = (SelectContactsActivity.OnRefreshViewListener)iterator.next();
                listener.searchMember("");
            }
        }

    }

    protected abstract void getArguments();

    /**
     * Returns members itself, not a copy, when the trimmed key is empty. Otherwise it builds a new
     * list that StringUtil.filterCubeData appends to for each item, and it skips assistant items
     * whenever the key is all digits. searchKey must not be null, since trim() is called on it.
     */
    public List<CubeForwardViewModel> filterData(String searchKey, List<CubeForwardViewModel> members) {
        List<CubeForwardViewModel> filtedData = new ArrayList();
        if (!TextUtils.isEmpty(searchKey.trim())) {
            Iterator iterator = members.iterator();

            while(true) {
                CubeForwardViewModel forwardItem;
                do {
                    if (!iterator.hasNext()) {
                        return filtedData;
                    }

                    forwardItem = (CubeForwardViewModel)iterator.next();
                } while(StringUtil.isNumeric(searchKey) && forwardItem.isAsistant());

                StringUtil.filterCubeData(searchKey, forwardItem, filtedData);
            }
        } else {
            return members;
        }
    }

    protected abstract void complete(int type);

    public void addOnRefreshViewListener(SelectContactsActivity.OnRefreshViewListener onRefreshViewListener) {
        this.mOnRefreshViewListenerList.add(onRefreshViewListener);
    }

    public void removeOnRefreshViewListener(SelectContactsActivity.OnRefreshViewListener onRefreshViewListener) {
        if (!this.mOnRefreshViewListenerList.isEmpty()) {
            this.mOnRefreshViewListenerList.remove(onRefreshViewListener);
        }

    }

    /**
     * On ACTION_DOWN, closes the keyboard when KeyBoardUtil judges that the touch falls outside
     * the focused input. Other actions go to the window and fall back to onTouchEvent.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (KeyBoardUtil.isShouldHideInput(v, ev)) {
                KeyBoardUtil.closeKeyboard(v);
            }

            return super.dispatchTouchEvent(ev);
        } else {
            return this.getWindow().superDispatchTouchEvent(ev) || this.onTouchEvent(ev);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The exit animation is set right after finish so the screen slides out with bottom_out and
     * the incoming screen gets no animation.
     */
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * Lets each tab page follow the activity's search text and selection. The activity calls back
     * on every search change, selection toggle and avatar removal.
     */
    public interface OnRefreshViewListener {

        /** search the target about the searchKey. **/
        void searchMember(String searchKey);

        /** Called with the number of selected contacts. **/
        void onSelectedCount(int count);

        /** Called when a selected member is removed. **/
        void removeSelectedMember(Object member);
    }
}
