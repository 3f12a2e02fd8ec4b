package unnamed;

public interface RecordFields {
}
