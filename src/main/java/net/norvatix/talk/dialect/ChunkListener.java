package net.norvatix.talk.dialect;

/**
 * Sending progress of chunk dialects; originID is the cellet the chunk went to.
 */
public interface ChunkListener {

    void onProgress(String originID, ChunkDialect chunk);

    void onCompleted(String originID, ChunkDialect chunk);

    void onFailed(String originID, ChunkDialect chunk);
}
