/*
 * Holds the key string that marks a sync request as a schedule-message sync.
 */
package com.garsavan.spap.ui.find.schedule.sync;

public class SyncScheduleDataApiKey {
    public final static String SCHEDULE_MESSAGE = "schedule_message";//同步日程消息
}
