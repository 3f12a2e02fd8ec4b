package unnamed;

/**
 * One server request: the URL, the query (may be null or empty), sent after "?", and the method
 * (every request is a "GET").
 */
public final class HttpRequest {
    public final String url;
    public final String query;
    public final String method;

    public HttpRequest(String url, String query, String method) {
        this.url = url;
        this.query = query;
        this.method = method;
    }
}
