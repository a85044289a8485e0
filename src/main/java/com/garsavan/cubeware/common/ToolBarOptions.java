/*
 * Holds one set of toolbar settings that a screen fills in and passes to
 * CubeBaseActivity.setToolBar, which reads every field in a single call. Each visibility flag and
 * rightEnabled is applied every time, so their defaults count: title, back and right enabled on,
 * close and right item hidden. A text is applied only when not null, a size only when above 0, and
 * a colour or icon only when not 0; otherwise the toolbar keeps what it already shows.
 */
package com.garsavan.cubeware.common;

import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;

/**
 * 标题栏设置
 * Collected by a screen and applied at once by CubeBaseActivity.setToolBar. Icons and colours are
 * resource ids; 0 leaves the toolbar's default.
 */
public class ToolBarOptions {

    /**
     * Null keeps whatever title the toolbar already shows.
     */
    private String title;
    /**
     * Always applied, so leaving it true shows the title even when no text is set.
     */
    private boolean titleVisible = true;
    /**
     * Applied only when above 0, so 0 or a negative value keeps the toolbar's own size.
     */
    private int titleTextSize;
    private int titleTextColor;

    /**
     * Defaults to true, so every screen that calls setToolBar gets a back item unless it turns it
     * off.
     */
    private boolean backVisible = true;
    /**
     * Turned into a drawable with ContextCompat.getDrawable against the activity, so it must be a
     * drawable resource id.
     */
    private int backIcon;
    private String backText;
    private int backTextColor;

    /**
     * Always applied, so this false hides a close item shown by an earlier setToolBar call.
     */
    private boolean closeVisible = false;

    /**
     * Defaults to false: setting rightText or rightIcon alone does not show the right item.
     */
    private boolean rightVisible = false;
    private String rightText;
    private int rightTextColor;
    private int rightTextSize;
    private int rightIcon;
    /**
     * Applied on every call whether or not the right item is visible.
     */
    private boolean rightEnabled = true;

    /**
     * Set on the toolbar only when not null, so null leaves a listener from an earlier call in
     * place.
     */
    private ICubeToolbar.OnTitleItemClickListener onTitleClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public boolean isBackVisible() {
        return backVisible;
    }

    public void setBackVisible(boolean backVisible) {
        this.backVisible = backVisible;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public String getBackText() {
        return backText;
    }

    public void setBackText(String backText) {
        this.backText = backText;
    }

    public int getBackTextColor() {
        return backTextColor;
    }

    public void setBackTextColor(int backTextColor) {
        this.backTextColor = backTextColor;
    }

    public boolean isCloseVisible() {
        return closeVisible;
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    public boolean isRightVisible() {
        return rightVisible;
    }

    public void setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public int getRightTextSize() {
        return rightTextSize;
    }

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public boolean isRightEnabled() {
        return rightEnabled;
    }

    public void setRightEnabled(boolean rightEnabled) {
        this.rightEnabled = rightEnabled;
    }

    public ICubeToolbar.OnTitleItemClickListener getOnTitleClickListener() {
        return onTitleClickListener;
    }

    public void setOnTitleClickListener(ICubeToolbar.OnTitleItemClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }
}
