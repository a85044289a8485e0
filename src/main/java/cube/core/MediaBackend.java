/*
 * Backend choices that setMediaBackend maps to a concrete implementation.
 */
package cube.core;

public enum MediaBackend {
    RTC,
    Licode
}
