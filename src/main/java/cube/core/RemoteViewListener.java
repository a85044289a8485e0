package cube.core;

/**
 * Listener of the remote desktop view: it pauses and resumes the desktop stream as the view
 * goes out of sight and comes back.
 */
public interface RemoteViewListener extends Pausable {
}
