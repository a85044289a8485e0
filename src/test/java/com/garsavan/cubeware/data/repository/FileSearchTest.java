/*
 * Stores one file message sent by a peer in a P2P chat, then searches that chat's files with the
 * one-letter term "b" and checks that the file comes back exactly once. The nanoTime-derived
 * suffix gives each run its own user ids and message serial, so earlier rows in the same store do
 * not collide with this run's data.
 */
package com.garsavan.cubeware.data.repository;

import static org.junit.Assert.assertEquals;

import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// Job: searching a chat's files by name (CubeMessageRepository.queryFileMessageByNameLike).
@RunWith(RobolectricTestRunner.class)
public class FileSearchTest {

    /** A term matching the pinyin start of several characters of one name lists that file once. */
    @Test
    public void pinyinTermMatchingSeveralCharactersListsTheFileOnce() {
        // nanoTime modulo 10^9 leaves at most nine digits, so n parses as a long for the serial
        // and stays short once "7" or "1" is put in front of it.
        String n = String.valueOf(System.nanoTime() % 1_000_000_000L);
        String me = "7" + n, peer = "1" + n;
        CubeMessage file = new CubeMessage();
        file.setMessageSN(Long.parseLong(n));
        file.setMessageType(CubeMessageType.File.getType());
        file.setFileName("宝贝报告.doc");
        file.setSenderId(peer);
        file.setReceiverId(me);
        file.setTimestamp(1000);
        // Blocking on single() makes the insert finish before the search runs.
        CubeDatabaseFactory.getCubeMessageDao().insertOrUpdate(file).toBlocking().single();

        List<CubeMessage> found = CubeMessageRepository.getInstance()
                .queryFileMessageByNameLike("b", peer, CubeSessionType.P2P.getType()).toBlocking().single();
        // The term matches more than one character of the name, yet the result must hold one
        // entry, not one entry per match.
        assertEquals(1, found.size());
    }
}
