/*
 * Wraps one CustomerGetInfo holding cube, face and name strings, an int number, a time string, an
 * id, an online state and a role, printed through nested toString calls.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class CustomerGetData extends BaseData{
    public CustomerGetInfo customer;

    /**
     * Non-static inner class extending BaseData, so it needs an enclosing CustomerGetData.
     */
    public class CustomerGetInfo extends BaseData{
        public String csCube;
        public String csFace;
        public String csName;
        public int csNumber;
        /**
         * csTime is a String, so no time arithmetic happens here.
         */
        public String csTime;
        public String id;
        public int onlineState;
        public int role;

        @Override
        public String toString() {
            return "CustomerGetInfo{" +
                    "csCube=" + csCube +
                    ", csFace='" + csFace + '\'' +
                    ", csName='" + csName + '\'' +
                    ", csNumber=" + csNumber +
                    ", csTime='" + csTime + '\'' +
                    ", id='" + id + '\'' +
                    ", onlineState=" + onlineState +
                    ", role=" + role +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CustomerGetData{" +
                "customer=" + customer +
                '}';
    }
}
