/*
 * Contract for components that can be paused and later resumed.
 */
package cube.core;

public interface Pausable {
    void pause();

    void resume();
}
