/*
 * Keeps string settings in one record store, with each record written as '#key#value'. getValue
 * and setValue open the store, scan every record for the '#key#' marker and close it again, and
 * setValue falls back to addValue when nothing matched. All methods share the static rs_instance,
 * which close uses to release the store after a failure.
 */
package PrivoNo;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage {

    private static String storeName = "counter";

    private static RecordStore rs_instance = null;

    private RecordStorage() {
    }

    public static String getValue(String element) {

        String value = "";
        try {
            // Opening with create set to true makes the store on first use, so a new store just
            // yields the empty string.
            rs_instance = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= rs_instance.getNumRecords(); i++) {
                String compare = "#" + element + "#";
                byte[] raw = rs_instance.getRecord(i);
                String getstring = new String(raw);
                // Takes everything after the marker, and when several records match the last one
                // wins; an empty result means no match, while null signals a store error.
                if (getstring.indexOf(compare) >= 0) {
                    value = getstring.substring(getstring
                            .indexOf(compare)
                            + compare.length());
                }
            }
            rs_instance.closeRecordStore();
            return value;
        }
        catch (RecordStoreException ex) {
            close();
            return null;
        }
    }

    public static String setValue(String dataType, String value) {
        String rName = "";
        try {
            rs_instance = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= rs_instance.getNumRecords(); i++) {
                String compare = "#" + dataType + "#";
                byte[] raw = rs_instance.getRecord(i);
                String getstring = new String(raw);
                // Every matching record is overwritten, not just the first.
                if (getstring.indexOf(compare) >= 0) {
                    rName = "#" + dataType + "#" + value;
                    rs_instance.setRecord(i, rName.getBytes(), 0, rName
                            .getBytes().length);
                }
            }
            rs_instance.closeRecordStore();
            // rName keeps the literal it started with only when no record matched, and that case
            // adds a new record.
            if (rName == "") {
                return addValue(dataType, value);

            }
            // Returns an empty string on success, or the exception message on failure.
            return "";
        }
        catch (RecordStoreException ex) {
            close();
            return ex.getMessage();
        }
    }

    // Closes the store left open when a record could not be read, written or added.
    private static void close() {
        try {
            rs_instance.closeRecordStore();
        }
        catch (Exception ex) {
        }
    }

    private static String addValue(String dataType, String value) {
        try {
            rs_instance = RecordStore.openRecordStore(storeName, true);
            String rName = "#" + dataType + "#" + value;
            rs_instance.addRecord(rName.getBytes(), 0, rName.getBytes().length);
            rs_instance.closeRecordStore();
            return "";
        }
        catch (RecordStoreException ex) {
            close();
            return ex.getMessage();
        }

    }

}
