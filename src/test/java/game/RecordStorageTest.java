/*
 * Exercises RecordStorage's helpers against the emulator's in-memory record stores. The cases are
 * a text round trip, the sign of a stored byte, missing or empty stores, wiping every store, and
 * overwriting record one. clearAllRecords removes the stores of every test, not just its own.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.RecordStorage;

public class RecordStorageTest {
    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    @Test
    public void textRoundTrips() {
        RecordStorage.saveText("test.text", "h\u00e9llo");
        assertEquals("h\u00e9llo", RecordStorage.loadText("test.text"));
    }

    @Test
    public void firstByteIsSignExtended() {
        RecordStorage.saveByte("test.byte200", 200);
        RecordStorage.saveByte("test.byte255", 255);
        // 200 stored as a byte reads back as 200 - 256 = -56; 255 reads as -1, the same value a
        // missing store gives.
        assertEquals(-56, RecordStorage.loadFirstByte("test.byte200"));
        assertEquals(-1, RecordStorage.loadFirstByte("test.byte255"));
        assertEquals(-1, RecordStorage.loadFirstByte("test.noByte"));
    }

    @Test
    public void readRecordOfAMissingStoreOrRecordIsNullAndLeavesNoStoreOpen() throws Exception {
        // A store that does not exist and a store with no records both give null.
        assertNull(RecordStorage.readRecord("test.missing"));
        RecordStore.openRecordStore("test.empty", true).closeRecordStore();
        assertNull(RecordStorage.readRecord("test.empty"));
        // MIDP refuses to delete a store that is still open, so this line also fails if readRecord
        // left the empty store open.
        RecordStore.deleteRecordStore("test.empty");
    }

    @Test
    public void clearAllRecordsEmptiesEverything() {
        RecordStorage.saveText("test.clear1", "a");
        RecordStorage.saveText("test.clear2", "b");
        RecordStorage.clearAllRecords();
        // listRecordStores returns null when the MIDlet owns no store at all.
        assertNull(RecordStore.listRecordStores());
    }

    @Test
    public void saveBytesOverwritesRecordOne() throws Exception {
        RecordStorage.saveBytes("test.bytes", new byte[] {1, 2});
        RecordStorage.saveBytes("test.bytes", new byte[] {3});
        assertArrayEquals(new byte[] {3}, RecordStorage.readRecord("test.bytes"));
        RecordStore store = RecordStore.openRecordStore("test.bytes", false);
        // After two saves the store holds a single record, so the second save replaced record one
        // rather than adding a second.
        assertEquals(1, store.getNumRecords());
        store.closeRecordStore();
    }
}
