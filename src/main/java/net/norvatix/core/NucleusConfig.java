package net.norvatix.core;

/**
 * Settings of the Nucleus.
 */
public class NucleusConfig {

    /** Logs the networking layer when true. */
    public boolean isDebug = false;

    /** Directory of the networking layer's disk log; none when null. */
    public String logDir = null;

    public NucleusConfig() {
    }
}
