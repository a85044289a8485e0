package com.garsavan.spap.widget.motionlaunch;

import java.util.List;

/**
 * Steps of drawing on a PatternLockerView: the finger goes down (onStart), a new cell is hit
 * (onChange, with the cells so far), the finger is lifted (onComplete, with all cells) and, a
 * moment later, the drawing is wiped off (onClear).
 */
public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitList);

    void onComplete(PatternLockerView view, List<Integer> hitList);

    void onClear(PatternLockerView view);
}
