package com.garsavan.cubeware.widgets.recyclerview;

import com.garsavan.cubeware.widgets.recyclerview.entity.SectionEntity;

import java.util.List;

/**
 * Adapter for lists grouped under headers: rows whose isSection is set inflate sectionHeadResId and
 * are filled by convertHead, the others inflate layoutResId and are filled by convert.
 */
public abstract class BaseSectionAdapter<T extends SectionEntity, H extends BaseRecyclerViewHolder> extends BaseRecyclerViewAdapter<T, H> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    /** The callers pass the section head's layout first and the row's second. */
    public BaseSectionAdapter(int sectionHeadResId, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item != null && item.isSection ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : mLayoutResId;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        T item = getItem(position);
        if (item != null && item.isSection) {
            convertHead(holder, item);
        } else {
            convert(holder, item, position);
        }
    }

    /**
     * Fills a section header row.
     */
    protected abstract void convertHead(H holder, T item);
}
