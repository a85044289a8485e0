package cube.core;

/**
 * The state of file transfer.
 */
public enum TransferState {
    NORMAL,

    START,

    READY,

    PULLING,

    STOP
}
