/*
 * Carries a list of CubeServiceModel entries together with the last update time kept as a string.
 */
package com.garsavan.spap.data.model.servicenum;

import com.garsavan.cubeware.data.model.CubeServiceModel;
import com.garsavan.spap.base.BaseData;

import java.util.List;

//服务号model
public class ServicenumberModel extends BaseData{

    /**
     * list	List(Json)   服务号的数据
     * updateTime	String	保存最后更新时间
     *
     */
    public String updateTime;
    public List<CubeServiceModel> list;

}
