/*
 * Serializable wrapper around one nested SetviserContent record, which holds a service entry's
 * name, cube ids, description, service id and update time. All reads and writes go through its
 * plain get/set pairs.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;

public class CubeServiseMunberModel implements Serializable{

    /**
     * Null until assigned. The nested class is package-private and non-static, so creating one
     * needs an enclosing instance, for example model.new SetviserContent().
     */
    public SetviserContent setviserContent;

    /**
     * Serializable, like the outer class, so the nested record serializes with its wrapper.
     */
    class SetviserContent implements Serializable{
        private String name;
        private String cube;
        private String desc;
        private String sCube;

        private String serviceId;
        /**
         * Kept as a long, while CubeServiceModel keeps its updateTime as a String.
         */
        private long updateTime;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setCube(String cube) {
            this.cube = cube;
        }

        public String getCube() {
            return cube;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setSCube(String sCube) {
            this.sCube = sCube;
        }

        public String getSCube() {
            return sCube;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
