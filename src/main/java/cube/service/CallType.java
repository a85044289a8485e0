/*
 * Enumerates the kinds of call a call can have, including NONE.
 */
package cube.service;

/**
 * Call type.
 */
public enum CallType {

    P2P,

    CONFERENCE,

    SMARTCONFERENCE,

    NONE
}
