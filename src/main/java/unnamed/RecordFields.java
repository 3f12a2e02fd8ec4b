package unnamed;

/**
 * A record shown as text fields (Contact).
 */
public interface RecordFields {
    int getFieldCount();

    String getField(int index);

    String getTypeName();
}
