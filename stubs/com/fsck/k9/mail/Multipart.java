// Stand-in for K-9 Mail's com.fsck.k9.mail.Multipart (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Multipart implements Body {
    private Part mParent;
    private final List<BodyPart> mParts = new ArrayList<>();

    public void addBodyPart(BodyPart part) {
        mParts.add(part);
        part.setParent(this);
    }

    public BodyPart getBodyPart(int index) {
        return mParts.get(index);
    }

    public List<BodyPart> getBodyParts() {
        return Collections.unmodifiableList(mParts);
    }

    public int getCount() {
        return mParts.size();
    }

    public Part getParent() {
        return mParent;
    }

    public void setParent(Part parent) {
        this.mParent = parent;
    }

    public abstract String getMimeType();

    public abstract String getBoundary();

    @Override
    public void setEncoding(String encoding) throws MessagingException {
        // This stub passes the encoding on to each part. K-9's Multipart accepts only 7bit or 8bit
        // here, throws for anything else, and leaves the parts' own encodings untouched.
        for (BodyPart part : mParts) {
            part.setEncoding(encoding);
        }
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        throw new UnsupportedOperationException("a multipart has no single content stream");
    }
}
