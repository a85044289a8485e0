/*
 * Receives engine start, stop, failure and CubeState change notifications.
 */
package cube.service;

/**
 * CUBE engine listener.
 */
public interface CubeEngineListener {

    public void onStarted();

    public void onStopped();

    public void onFailed(CubeError error);

    public void onStateChange(CubeState state);
}
