package cube.core;

import cube.service.CubeError;
import cube.service.whiteboard.WhiteboardSlide;

/**
 * 白板侦听器。
 */
public interface WhiteboardListener2 {

    /**
     * 当白板幻灯片发生变化时。
     *
     * @param slide
     */
    void onSlide(WhiteboardSlide slide);

    /**
     * 当白板加载失败。
     *
     * @param error
     */
    void onError(CubeError error);
}
