/*
 * Single callback signalling that message synchronization has finished.
 */
package com.garsavan.cubeware.service.message;

public interface IMessageSyncListener {
    void onMessageSyncEnd();
}
