package net.norvatix.talk.dialect;

/**
 * Builds empty dialects of one kind for the decoder.
 */
public abstract class DialectFactory {

    /**
     * The dialect name this factory serves.
     */
    public abstract String getName();

    public abstract Dialect create(String tracker);

    /**
     * Releases queues and caches.
     */
    public void shutdown() {
    }
}
