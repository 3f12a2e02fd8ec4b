package unnamed;

public class ReplyActionListener {
}
