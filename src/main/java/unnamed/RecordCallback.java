package unnamed;

/**
 * Handed to RecordCache's methods, which take it but do not call it.
 */
public interface RecordCallback {
}
