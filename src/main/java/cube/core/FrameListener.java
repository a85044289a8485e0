/*
 * Callbacks for a frame stream: start, resize, one call per TileImage shown, pause and stop.
 */
package cube.core;

public interface FrameListener {

    void start();

    void resize(int w, int h);

    void showFrame(TileImage tileImage);

    void pause();

    void stop();
}
