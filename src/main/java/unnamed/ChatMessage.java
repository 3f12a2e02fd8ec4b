package unnamed;

public class ChatMessage {
}
