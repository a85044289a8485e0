/*
 * Holds a rule with a flag for showing an auto button and an untyped policy object.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class AutoLookData extends BaseData{
    public Rule rule;

    public class Rule {
        public boolean autoButtonShow;
        public Object policy;
    }
}
