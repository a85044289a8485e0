/* Stand-in for the WebRTC Android library (org.webrtc, not served by a registry): only the members
 * the app calls; no media engine, camera or rendering. */
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private final Context context = new Context() {
    };

    protected EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
