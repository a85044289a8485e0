package com.garsavan.cubeware.widgets.recyclerview.entity;

/**
 * A row that tells its adapter which kind of view it needs.
 */
public interface MultiItemEntity {
    int getItemType();
}
