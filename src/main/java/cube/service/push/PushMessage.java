/*
 * Holds two string fields, form and to, with no other logic.
 */
package cube.service.push;

public class PushMessage {
    private String form;
    private String to;
}
