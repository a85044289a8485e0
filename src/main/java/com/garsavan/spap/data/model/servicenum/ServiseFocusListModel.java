/*
 * Holds a list of followed service entries, each with a name, description, update time, service
 * and cube ids, a nested set of four avatar strings and a refuse flag. Every level overrides
 * toString, so printing the outer model prints the whole tree.
 */
package com.garsavan.spap.data.model.servicenum;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class ServiseFocusListModel extends BaseData {

    public List<FocusList> list;

    @Override
    public String toString() {
        // list is printed through List.toString, which calls FocusList.toString for each element,
        // or prints null when the list is unset.
        return "ServiseFocusListModel{" +
                "list=" + list +
                '}';
    }

    /**
     * FocusList and HeardData are non-static inner classes, so each instance needs an enclosing
     * instance when built with new.
     */
    public class FocusList {

        public String name;
        public String desc;
        public long updateTime;
        public String serviceId;
        public String sCube;//服务号CubeID
        public HeardData head;
        public boolean refuse;

        public class HeardData {

            public String face;
            public String sface;
            public String lface;
            public String ssface;

            @Override
            public String toString() {
                return "HeardData{" +
                        "face='" + face + '\'' +
                        ", sface='" + sface + '\'' +
                        ", lface='" + lface + '\'' +
                        ", ssface='" + ssface + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            // head is printed through HeardData.toString, or as null when it is unset.
            return "FocusList{" +
                    "name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    ", updateTime=" + updateTime +
                    ", serviceId='" + serviceId + '\'' +
                    ", sCube='" + sCube + '\'' +
                    ", head=" + head +
                    ", refuse=" + refuse +
                    '}';
        }
    }
}
