/*
 * Holds one shared, mutable set of picker settings and the current picks for the whole process,
 * reached through getInstance. Callers set options before opening the grid and read the picks
 * afterwards, so any screen sees and changes whatever an earlier one left unless clear is called.
 * The picks are a list that add, remove and contains search by ImageItem.equals, and adding a
 * single item skips one already present.
 */
package com.garsavan.cubeware.ui.chat.activity.imagepicker;

import com.garsavan.cubeware.ui.chat.activity.imagepicker.bean.ImageItem;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.loader.GlideImageLoader;
import com.garsavan.cubeware.ui.chat.activity.imagepicker.widget.CropImageView;

import java.util.ArrayList;

/**
 * Settings and picks of the image grid (ImageGridActivity), one for the process: screens set it up
 * (multi-select, limit, camera, crop) before opening the grid, which returns the picks under
 * EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    /**
     * volatile so that other threads see the fully built instance once getInstance publishes it.
     */
    private static volatile ImagePicker sInstance;

    private GlideImageLoader imageLoader = new GlideImageLoader();
    private boolean multiMode = true;
    /**
     * clear restores these defaults from its own copies, so changing a default here also means
     * changing it in clear.
     */
    private int selectLimit = 9;
    private boolean crop = false;
    private boolean showCamera = true;
    private boolean isSaveRectangle = false;
    /**
     * clear does not reset the output and focus sizes or the image loader, so a value set by one
     * screen carries over to the next.
     */
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private ArrayList<ImageItem> mSelectedImages = new ArrayList<>();

    private ImagePicker() {
    }

    /**
     * Double-checked: the unlocked check skips the lock once the instance exists, and the second
     * check inside the lock stops two threads from both creating it.
     */
    public static ImagePicker getInstance() {
        if (sInstance == null) {
            synchronized (ImagePicker.class) {
                if (sInstance == null) {
                    sInstance = new ImagePicker();
                }
            }
        }
        return sInstance;
    }

    public GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isSaveRectangle() {
        return isSaveRectangle;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        isSaveRectangle = saveRectangle;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /**
     * Returns the live list, so callers that change it change the picks.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return mSelectedImages;
    }

    /**
     * Adds item to the picks (once).
     */
    public void setSelectedImages(ImageItem item) {
        if (item != null && !mSelectedImages.contains(item)) {
            mSelectedImages.add(item);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy. null becomes a fresh empty list, so later
     * calls never see null.
     */
    public void setSelectedImages(ArrayList<ImageItem> items) {
        mSelectedImages = items == null ? new ArrayList<ImageItem>() : items;
    }

    public void removeSelectItem(ImageItem item) {
        mSelectedImages.remove(item);
    }

    public boolean isSelect(ImageItem item) {
        return mSelectedImages.contains(item);
    }

    public int getSelectImageCount() {
        return mSelectedImages.size();
    }

    public void clearSelectedImages() {
        mSelectedImages.clear();
    }

    /**
     * Resets the picker: with clearSelected the picks, with resetSettings the settings too.
     */
    public void clear(boolean clearSelected, boolean resetSettings) {
        // The two flags are independent, e.g. clear(true, false) empties the picks but keeps
        // multi-mode, the limit, crop and camera settings.
        if (clearSelected) {
            mSelectedImages.clear();
        }
        if (resetSettings) {
            multiMode = true;
            selectLimit = 9;
            crop = false;
            showCamera = true;
            isSaveRectangle = false;
            style = CropImageView.Style.RECTANGLE;
        }
    }
}
