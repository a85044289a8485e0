/*
 * Lists Timestamp entries, each pairing a taskId string with a long updateTime.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupTaskTimestamp
 */

public class GroupTaskTimestamp extends BaseData {

    public  class Timestamp {
        public String	taskId;
        public long updateTime;
    }

    public List<Timestamp> tasks;
}
