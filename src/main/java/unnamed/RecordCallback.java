package unnamed;

public class RecordCallback {
}
