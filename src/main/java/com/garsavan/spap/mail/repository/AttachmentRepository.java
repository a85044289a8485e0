/*
 * Holds one eagerly created instance that forwards attachment path updates to the mail attachment
 * DAO, returning the DAO's Observable so callers decide when it runs.
 */
package com.garsavan.spap.mail.repository;

import com.garsavan.spap.data.db.DatabaseFactory;

import rx.Observable;

public class AttachmentRepository {

    private static AttachmentRepository instance = new AttachmentRepository();

    private AttachmentRepository() {
    }

    public static AttachmentRepository getInstance() {
        return instance;
    }

    public Observable<Boolean> updateAttachmentPath(String id, String path) {
        return DatabaseFactory.getMailAttachmentDao().updateAttachmentPath(id, path);
    }
}
