package unnamed;

public class UserRecord {
}
