/*
 * Holds one page of a service number's history: paging counters, the service id and time, and a
 * list of entries, each with text, picture, link, title, time and type.
 */
package com.garsavan.spap.data.model.servicenum;

import com.garsavan.spap.base.BaseData;

import java.util.List;

//服务号历史数据表
public class ServicehistoryModel extends BaseData{

    public int count;
    public int page;
    public String serviceId;
    public long time;
    public List<ItemData> list;

    /**
     * ItemData is a non-static inner class, so creating one with new needs an enclosing
     * ServicehistoryModel instance.
     */
    public class ItemData extends BaseData{

        public String content;
        public String pic;
        public String url;
        public String id;
        public String title;
        public String serviceId;
        public long time;
        public int type;

    }

}
