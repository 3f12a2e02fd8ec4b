package unnamed;

public class ResponseFetchTask {
}
