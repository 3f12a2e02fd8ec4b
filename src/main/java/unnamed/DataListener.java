package unnamed;

public interface DataListener {
}
