/*
 * Single-method callback that receives a TransferState result.
 */
package cube.core;

public interface ResultCallback2 {
    void onResult(TransferState transfer);
}
