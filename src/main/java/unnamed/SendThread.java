package unnamed;

public class SendThread {
}
