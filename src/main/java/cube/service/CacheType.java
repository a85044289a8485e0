package cube.service;

/**
 * Cache type for the cache management.
 */
public enum CacheType {

    /**
     * ALL covers every other cache type at once and is not a separate category.
     */
    ALL,

    IMAGE,

    VOICE,

    VIDEO,

    FILE,

    WB,

    LOG
}
