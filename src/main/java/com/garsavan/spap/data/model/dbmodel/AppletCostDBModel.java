/*
 * Holds one cost entry, a count with a symbol. It has no primary key, so equal entries can be
 * stored side by side in AppletDBModel.costs.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;

public class AppletCostDBModel extends RealmObject implements BaseModel {

    public int count;

    public String symbol;

    public AppletCostDBModel() {
    }

    public AppletCostDBModel(int count, String symbol) {
        this.count = count;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "AppletCostDBModel{" +
                "count=" + count +
                ", symbol='" + symbol + '\'' +
                '}';
    }
}
