/*
 * Looks up per-domain server settings in a nested dict list by matching the part of an address
 * after its last @ against each entry's key.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import java.util.List;

public class CommonServerModel {

    public List<DictBeanXX> dict;

    public DictBeanXX.DictBeanX getDictByAccount(CommonServerModel model, String mailAddress){
        String domain = mailAddress.substring(mailAddress.lastIndexOf("@") + 1);
        List<DictBeanXX> data = model.dict;
        for (DictBeanXX dictBeanXX : data) {
            if (domain.equals(dictBeanXX.key)){
                return dictBeanXX.dict;
            }
        }
        return null;
    }

    public static class DictBeanXX {

        public DictBeanX dict;
        public String key;

        public static class DictBeanX {
            public List<DictBean> dict;

            public static class DictBean {

                public String host;
                public String key;
                public String port;
                public String ssl;
            }
        }
    }
}
