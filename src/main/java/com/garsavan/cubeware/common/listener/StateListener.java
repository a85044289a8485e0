/*
 * Single callback run after a connection is re-established.
 */
package com.garsavan.cubeware.common.listener;

public interface StateListener {
   public void onReConnected();
}
