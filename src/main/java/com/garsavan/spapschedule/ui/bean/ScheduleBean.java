/*
 * Holder whose string id alone decides schedule equality in ScheduleDateEntity.isSame.
 */
package com.garsavan.spapschedule.ui.bean;

public class ScheduleBean {

    public String id;

}
