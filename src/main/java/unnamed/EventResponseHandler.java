package unnamed;

public interface EventResponseHandler {
}
