/*
 * Declares a public class with no fields or methods.
 */
package com.garsavan.spapschedule.ui.bean;

public class ScheduleItemBean {

}
