/*
 * Splits MultiAutoCompleteTextView text at any of a fixed set of separator characters and trims
 * spaces at token starts. When a token is completed, it appends a separator plus a space.
 */
package com.garsavan.spap.widget.basetagview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;

public class CharacterTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    ArrayList<Character> splitChar;

    CharacterTokenizer(char[] splitChar) {
        this.splitChar = new ArrayList<Character>(splitChar.length);
        for (char character : splitChar) {
            this.splitChar.add(character);
        }
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {

        int i = cursor;

        // Walks back until the character before i is a separator, then skips spaces. In "a, bo"
        // with separator ',' and cursor 5, i stops at 2 and then moves to 3.
        while (i > 0 && !splitChar.contains(text.charAt(i - 1))) {
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        while (i < len) {
            // Returns the index of the first separator at or after the cursor, or the text length
            // if none follows.
            if (splitChar.contains(text.charAt(i))) {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        // Trailing spaces are ignored, so a token that already ends in a separator plus a space is
        // returned unchanged.
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && splitChar.contains(text.charAt(i - 1))) {
            return text;
        } else {
            if (text instanceof Spanned) {
                SpannableString sp = null;
                Character splitchar = null;

                // When the first separator is a space and another exists, the second one is
                // appended, so completion never adds only spaces. At least one separator must be
                // configured.
                if (splitChar.size() > 1 && splitChar.get(0) == ' ') {
                    splitchar = splitChar.get(1);
                } else {
                    splitchar = splitChar.get(0);
                }
                sp = new SpannableString(text + String.valueOf(splitchar) + " ");

                // Copies every span of the original text onto the new string at the same offsets,
                // so styling survives the appended separator.
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                Character splitchar = null;
                if (splitChar.size() > 1 && splitChar.get(0) == ' ') {
                    splitchar = splitChar.get(1);
                } else {
                    splitchar = splitChar.get(0);
                }

                return text + String.valueOf(splitchar) + " ";
            }
        }
    }

}
