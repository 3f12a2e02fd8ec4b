package unnamed;

/**
 * One server request: the URL, the query (may be null or empty) and the method: a "GET" sends the
 * query after "?", a "POST" (the requests that carry a password) sends it as the body.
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
