/*
 * Callback that receives each delivered PushMessage through one method.
 */
package cube.service.push;

public interface PushMessageReceiver {

    void onMessageReceived(PushMessage message);

}
