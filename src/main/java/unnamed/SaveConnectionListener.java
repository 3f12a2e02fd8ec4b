package unnamed;

public class SaveConnectionListener {
}
