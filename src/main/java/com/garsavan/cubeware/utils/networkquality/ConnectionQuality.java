package com.garsavan.cubeware.utils.networkquality;

/**
 * 网络带宽等级
 */
public enum ConnectionQuality {
    /**
     * 低于 150 kbps
     */
    POOR,
    /**
     * 150 - 550 kbps
     */
    MODERATE,
    /**
     * 550 - 2000 kbps
     */
    GOOD,
    /**
     * 2000 kbps 以上
     */
    EXCELLENT,
    /**
     * 还没有足够的采样
     */
    UNKNOWN
}
