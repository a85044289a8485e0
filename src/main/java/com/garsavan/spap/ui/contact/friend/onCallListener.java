/*
 * Callback that receives the cubeId of a contact to call.
 */
package com.garsavan.spap.ui.contact.friend;

public interface onCallListener {

    void onCall(String cubeId);
}
