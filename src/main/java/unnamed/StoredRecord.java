package unnamed;

public class StoredRecord {
}
