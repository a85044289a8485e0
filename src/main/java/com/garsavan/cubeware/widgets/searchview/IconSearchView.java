/*
 * Builds a search row in code: a search icon, a horizontally scrolling strip of head views, and an
 * EditText that takes the remaining width. mIconData holds each head's data at the same index as
 * its view in mIconContainer; removeAt drops both together and re-evaluates the search icon, which
 * shows only while there are no heads. Heads leave by a tap, by backspace in an empty field
 * through removeLastIcon, or by removeIconView. isFixed vetoes the first two for members whose id
 * is in mFixedIds, but only while mAddGroupCall is set.
 */
package com.garsavan.cubeware.widgets.searchview;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Search box of the member pickers: the heads of the members picked so far stand in a row before
 * the text field. A tap on a head, or backspace in the empty field, takes the (last) head out and
 * tells the OnIconRemoveListener with the data the head was added with, so the list can uncheck it.
 * In the add-to-call picker (setAddGroupCall) the members already in the call (setModels) keep
 * their heads.
 */
public class IconSearchView extends LinearLayout {
    private ImageView mSearchIv;
    private HorizontalScrollView mIconScrollView;
    private LinearLayout mIconContainer;
    private EditText mSearchEt;
    /**
     * Kept in step with mIconContainer's children by index; every add and removal touches both, or
     * taps and backspace would report the wrong data.
     */
    private final List<Object> mIconData = new ArrayList<>();
    /**
     * Cube ids of the members given to setModels; they only count while mAddGroupCall is true.
     */
    private final Set<String> mFixedIds = new HashSet<>();
    private boolean mAddGroupCall;
    private OnIconRemoveListener mOnIconRemoveListener;

    public IconSearchView(Context context) {
        this(context, null);
    }

    public IconSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(48));

        mSearchIv = new ImageView(context);
        mSearchIv.setImageResource(R.drawable.ic_little_search);
        LayoutParams ivLp = new LayoutParams(dp(20), dp(20));
        ivLp.rightMargin = dp(6);
        addView(mSearchIv, ivLp);

        mIconScrollView = new HorizontalScrollView(context);
        mIconScrollView.setHorizontalScrollBarEnabled(false);
        mIconContainer = new LinearLayout(context);
        mIconContainer.setOrientation(HORIZONTAL);
        mIconContainer.setGravity(Gravity.CENTER_VERTICAL);
        mIconScrollView.addView(mIconContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mIconScrollView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSearchEt = new EditText(context);
        mSearchEt.setBackground(null);
        mSearchEt.setSingleLine(true);
        mSearchEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mSearchEt.setMinWidth(dp(80));
        mSearchEt.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of delete in an empty field; returning
                // removeLastIcon's result consumes the key only when a head was actually taken
                // out.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && mSearchEt.getText().length() == 0) {
                    return removeLastIcon();
                }
                return false;
            }
        });
        addView(mSearchEt, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        updateSearchIcon();
    }

    private int dp(float dp) {
        // Rounds half up to whole pixels: 6 dp at density 1.75 is 10.5, plus 0.5 gives 11 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void updateSearchIcon() {
        mSearchIv.setVisibility(mIconData.isEmpty() ? VISIBLE : GONE);
    }

    private boolean isFixed(Object data) {
        if (!mAddGroupCall || mFixedIds.isEmpty()) {
            return false;
        }
        // Data may be a plain cube id String or a CubeGroupMemberViewModel; any other type has no
        // id and is never fixed.
        String id = data instanceof String ? (String) data
                : data instanceof CubeGroupMemberViewModel ? ((CubeGroupMemberViewModel) data).getCubeId() : null;
        return id != null && mFixedIds.contains(id);
    }

    private boolean removeLastIcon() {
        // Walks from the end and skips fixed heads, so backspace takes out the newest removable
        // head; the view is read before removeAt so the listener still receives it.
        for (int i = mIconData.size() - 1; i >= 0; i--) {
            Object data = mIconData.get(i);
            if (!isFixed(data)) {
                View view = mIconContainer.getChildAt(i);
                removeAt(i);
                if (mOnIconRemoveListener != null) {
                    mOnIconRemoveListener.onIconRemoved(view, data);
                }
                return true;
            }
        }
        return false;
    }

    private void removeAt(int index) {
        mIconContainer.removeViewAt(index);
        mIconData.remove(index);
        updateSearchIcon();
    }

    /**
     * Puts iconView at the end of the row; data comes back in removeIconView and in the listener.
     */
    public void addIconView(final View iconView, final Object data) {
        mIconContainer.addView(iconView);
        mIconData.add(data);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time because earlier removals shift the heads.
                // isFixed is also checked at tap time, so setAddGroupCall and setModels apply to
                // heads that were added before them.
                int index = mIconContainer.indexOfChild(v);
                if (index < 0 || isFixed(data)) {
                    return;
                }
                removeAt(index);
                if (mOnIconRemoveListener != null) {
                    mOnIconRemoveListener.onIconRemoved(v, data);
                }
            }
        });
        updateSearchIcon();
        // Posted so the scroll runs after the new head has been laid out, which keeps the newest
        // head in view.
        mIconScrollView.post(new Runnable() {
            @Override
            public void run() {
                mIconScrollView.fullScroll(FOCUS_RIGHT);
            }
        });
    }

    /**
     * Takes out the head added with data (equals), without calling the listener.
     */
    public void removeIconView(Object data) {
        for (int i = 0; i < mIconData.size(); i++) {
            Object d = mIconData.get(i);
            // Only the first matching head is removed and duplicates stay. Fixed heads are removed
            // here too, since isFixed is not checked.
            if (d == data || (d != null && d.equals(data))) {
                removeAt(i);
                return;
            }
        }
    }

    public int getIconViewCount() {
        // Counts all heads, fixed ones included.
        return mIconContainer.getChildCount();
    }

    public void setOnIconRemoveListener(OnIconRemoveListener listener) {
        this.mOnIconRemoveListener = listener;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mSearchEt.addTextChangedListener(watcher);
    }

    public EditText getSearchEditText() {
        return mSearchEt;
    }

    public void clearText() {
        mSearchEt.setText("");
    }

    public void setHint(CharSequence hint) {
        mSearchEt.setHint(hint);
    }

    public void setSearchIcon(int resId) {
        mSearchIv.setImageResource(resId);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard through the field's window token, then drops the field's focus.
            imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
        }
        mSearchEt.clearFocus();
    }

    /**
     * In the add-to-call picker the heads of the members set with setModels cannot be taken out.
     */
    public void setAddGroupCall(boolean addGroupCall) {
        this.mAddGroupCall = addGroupCall;
    }

    /**
     * The members already in the call.
     */
    public void setModels(ArrayList<CubeGroupMemberViewModel> models) {
        // Replaces the set instead of merging into it: ids from an earlier call are dropped, and
        // null leaves no fixed heads.
        mFixedIds.clear();
        if (models != null) {
            for (CubeGroupMemberViewModel model : models) {
                mFixedIds.add(model.getCubeId());
            }
        }
    }

    public interface OnIconRemoveListener {
        void onIconRemoved(View view, Object data);
    }
}
