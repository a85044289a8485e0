/*
 * Holds shared emoticon asset names and an enum that maps each emoticon category to a fixed
 * integer code.
 */
package com.garsavan.cubeware.ui.chat;

public class EmoticonConstant {

    public static String CHATPANEL_NAME = "chat_panel.png";
    public static String COLLECT_NAME = "collect";
    public static String COLLECT_SETTING = "ic_emoji_collect_setting.png";

    public enum EmoticonType {
        SYSTEM(1),
        COLLECT(2),
        CASTOM(3);

        private int value;
        EmoticonType(int value) {
            this.value = value;
        }

        /**
         * Returns the code given in the constructor: 1, 2 or 3, in declaration order.
         */
        public int toValue() {
            return value;
        }
    }
}
