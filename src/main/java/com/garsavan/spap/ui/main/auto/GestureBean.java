/*
 * Holds one swipe's start and end points and splits it into duration/period steps; for example,
 * 300 ms at period 10 gives 30 steps, each moving (endY - startY)/30.
 */
package com.garsavan.spap.ui.main.auto;

class GestureBean {
    long count = 0;
    int period = GestureTouchUtils.NORMAL;
    float startX;
    float startY;
    float endX;
    float endY;
    long totalCount;
    float ratioX;
    float ratioY;

    GestureBean(float startX, float startY, float endX, float endY, long duration, int period) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.period = period;
        this.totalCount = duration / period;
        this.ratioX = (endX - startX) / totalCount;
        this.ratioY = (endY - startY) / totalCount;
    }
}
