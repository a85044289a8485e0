package com.garsavan.cubeware.widgets.recyclerview.entity;

/**
 * A row of a BaseSectionAdapter: either a section header (isSection, with sectionName) or an item
 * carrying data.
 */
public abstract class SectionEntity<T> {
    public boolean isSection;
    public String sectionName;
    public T data;

    public SectionEntity(boolean isSection, String sectionName) {
        this.isSection = isSection;
        this.sectionName = sectionName;
        this.data = null;
    }

    public SectionEntity(T data) {
        this.isSection = false;
        this.sectionName = null;
        this.data = data;
    }
}
