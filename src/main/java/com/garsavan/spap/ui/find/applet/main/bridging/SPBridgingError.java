/*
 * Error payload sent to the page; toString writes it by hand as a JSON object with the fixed
 * __sp_proto__ tag, the code and the message.
 */
package com.garsavan.spap.ui.find.applet.main.bridging;

public class SPBridgingError {
    public int code;
    private String  __sp_proto__ = "SPBridgingError";
    public String message;

    public SPBridgingError(){

    }

    public SPBridgingError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"__sp_proto__\":\"");
        builder.append(__sp_proto__);
        builder.append("\"");
        builder.append(",");

        builder.append("\"code\":\"");
        // code is written inside quotes, so the page sees a string, for example 3001 becomes
        // "3001".
        builder.append(code);
        builder.append("\"");
        builder.append(",");

        builder.append("\"message\":\"");
        // message is appended as it is; a null message comes out as the text null inside quotes.
        builder.append(message);
        builder.append("\"");

        builder.append("}");
        return builder.toString();
    }
}
