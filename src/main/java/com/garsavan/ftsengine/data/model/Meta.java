package com.garsavan.ftsengine.data.model;

import java.io.Serializable;

/**
 * 对应配置表数据bean
 */

public class Meta implements Serializable {

    public long indexId;
    public String uuid;
    public long type;
    public long subType;
    public long timestamp;
    public long status;
    public String busItemId;
    /**
     * Filled from query results only; it is never stored in the meta table.
     */
    public String content;    //content does not belong to Meta

}
