/*
 * Names two properties, update time and message size, that items can be compared by.
 */
package com.garsavan.spap.mail.service;

public enum CompareType {
    UPDATE_TIME,
    MESSAGE_SIZE
}
