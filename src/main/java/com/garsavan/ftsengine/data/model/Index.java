/*
 * Plain holder for one index-table row: expanded search text and its uuid.
 */
package com.garsavan.ftsengine.data.model;

import java.io.Serializable;

/**
 * 对应索引表数据bean
 */

public class Index implements Serializable {

    public String content;
    public String uuid;

}
