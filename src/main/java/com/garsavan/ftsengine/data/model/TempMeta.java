/*
 * Unlike Meta it has no uuid; ModelMapper generates one when splitting it into Meta and Index.
 */
package com.garsavan.ftsengine.data.model;

import java.io.Serializable;

/**
 * 临时数据表准备更新到FTS的实体类
 */

public class TempMeta implements Serializable {

    public long indexId;
    public long type;
    public long subType;
    public long timestamp;
    public long status;
    public String busItemId;
    public String content;
}
