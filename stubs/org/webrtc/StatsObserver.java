/* Stand-in for the WebRTC Android library (org.webrtc, not served by a registry): only the members
 * the app calls; no media engine, camera or rendering. */
package org.webrtc;

public interface StatsObserver {

    void onComplete(StatsReport[] reports);
}
