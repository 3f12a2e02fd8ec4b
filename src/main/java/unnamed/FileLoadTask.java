package unnamed;

public class FileLoadTask {
}
