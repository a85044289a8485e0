// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.Viewable (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.Part;

import java.util.List;

/** A part of a message that is shown as text, found by MessageExtractor. */
public interface Viewable {

    /**
     * Plain holders for what is shown: Text, Flowed and Html keep one part through Textual,
     * MessageHeader pairs a container part with its message, and Alternative keeps two lists.
     */
    abstract class Textual implements Viewable {
        private final Part mPart;

        public Textual(Part part) {
            mPart = part;
        }

        public Part getPart() {
            return mPart;
        }
    }

    class Text extends Textual {
        public Text(Part part) {
            super(part);
        }
    }

    class Flowed extends Textual {
        private final boolean delSp;

        public Flowed(Part part, boolean delSp) {
            super(part);
            this.delSp = delSp;
        }

        public boolean isDelSp() {
            return delSp;
        }
    }

    class Html extends Textual {
        public Html(Part part) {
            super(part);
        }
    }

    class MessageHeader implements Viewable {
        private final Part mContainerPart;
        private final Message mMessage;

        public MessageHeader(Part containerPart, Message message) {
            mContainerPart = containerPart;
            mMessage = message;
        }

        public Part getContainerPart() {
            return mContainerPart;
        }

        public Message getMessage() {
            return mMessage;
        }
    }

    class Alternative implements Viewable {
        private final List<Viewable> mText;
        private final List<Viewable> mHtml;

        public Alternative(List<Viewable> text, List<Viewable> html) {
            mText = text;
            mHtml = html;
        }

        public List<Viewable> getText() {
            return mText;
        }

        public List<Viewable> getHtml() {
            return mHtml;
        }
    }
}
