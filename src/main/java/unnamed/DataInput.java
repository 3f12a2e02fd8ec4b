package unnamed;

public class DataInput {
}
