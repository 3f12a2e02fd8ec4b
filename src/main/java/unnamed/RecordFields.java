package unnamed;

/**
 * A record shown as text fields (Contact).
 */
public interface RecordFields {
    int getRecordVersion();

    int getFieldCount();

    String getField(int index);

    String getTypeName();
}
