/*
 * Holds a service's menu id, service id, update time as text, and its Menu list.
 */
package com.garsavan.cubeware.data.model;

import java.io.Serializable;
import java.util.List;

public class CubeServiceModel implements Serializable{

    public String menuId;
    public String serviceId;
    public String updateTime;

    public List<Menu> menus;
}
