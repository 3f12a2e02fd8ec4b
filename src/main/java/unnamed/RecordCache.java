/*
 * A single shared helper over MIDP RecordStore. Each method opens the named store, does one
 * operation and closes it in finally. Exceptions are caught and ignored, so callers get no signal
 * of failure. Contacts and weather data use record 1 through storeRecordDefault and
 * loadFirstRecord.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class RecordCache {

    private static RecordCache instance = new RecordCache();

    private RecordCache() {
    }

    public static RecordCache getInstance() {
        return instance;
    }

    /**
     * Appends 32 copies of the record's bytes to the end of the store, creating it if absent; a
     * failure ends the loop silently and the store is still closed.
     */
    public static void writeRecords(String storeName, Record record, boolean createIfNeeded, int recordId) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);
            byte[] data;
            for(int i = 0; i < 32; ++i) {
                data = record.toBytes();
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            ;
        } finally {
            if(store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                    ;
                }
            }

        }

    }

    /**
     * Writes to record id 1.
     */
    public final void storeRecordDefault(String storeName, RecordCallback callback, Record record, boolean createIfNeeded) {
        this.storeRecord(storeName, callback, record, createIfNeeded, 1);
    }

    /**
     * RMS record ids start at 1, so recordId is read as a count of records that must exist.
     */
    public final void storeRecord(String storeName, RecordCallback callback, Record record, boolean createIfNeeded, int recordId) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, createIfNeeded);
            byte[] data = record.toBytes();
            // Example: an empty store with recordId 1 gets one add, which becomes record 1; a
            // store holding 1 record with recordId 3 gets two adds, giving records 2 and 3.
            if(store.getNumRecords() < recordId) {
                // the store is padded with copies until the requested record id exists
                for(int count = store.getNumRecords(); count < recordId; ++count) {
                    store.addRecord(data, 0, data.length);
                }
            } else {
                // An existing record is overwritten in place.
                store.setRecord(recordId, data, 0, data.length);
            }
        } catch (Exception e) {
            ;
        } finally {
            if(store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                    ;
                }
            }

        }

    }

    /**
     * An empty store leaves record untouched; a missing id or a parsing error is swallowed.
     */
    public final void readRecord(String storeName, RecordCallback callback, Record record, boolean createIfNeeded, int recordId) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, createIfNeeded);
            if(store.getNumRecords() == 0) {
            } else {
                record.readFromBytes(store.getRecord(recordId));
            }
        } catch (Exception e) {
            ;
        } finally {
            if(store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                    ;
                }
            }

        }

    }

    /**
     * Returns 1 whatever the read did.
     */
    public final int loadFirstRecord(String storeName, RecordCallback callback, Record record, boolean createIfNeeded) {
        this.readRecord(storeName, (RecordCallback)null, record, createIfNeeded, 1);
        return 1;
    }

    /**
     * Goes to storeRecordIndex, which writes record as record 1 and reads nothing.
     */
    public final int readFirstRecord(String storeName, RecordCallback callback, Record record) {
        return this.storeRecordIndex(storeName, (RecordCallback)null, record, true);
    }

    /**
     * The store is always opened with create set, and 1 is returned whatever happened.
     */
    public final int storeRecordIndex(String storeName, RecordCallback callback, Record record, boolean createIfNeeded) {
        this.storeRecordDefault(storeName, callback, record, true);
        return 1;
    }

    /**
     * Opening without create throws when the store is absent, and any failure to open gives false.
     */
    public static boolean recordStoreExists(String storeName) {
        RecordStore store = null;

        boolean exists;
        try {
            store = RecordStore.openRecordStore(storeName, false);
            exists = true;
        } catch (Exception e) {
            return false;
        } finally {
            if(store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                    ;
                }
            }

        }

        return exists;
    }

    /**
     * Failures, including an absent store, are ignored.
     */
    public static void deleteRecordStore(String storeName) {
        try {
            RecordStore.deleteRecordStore(storeName);
        } catch (Exception e) {
            ;
        }

    }
}
