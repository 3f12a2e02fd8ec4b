package unnamed;

import app.AppMidlet;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends HttpRequests through the MIDP Connector, a POST's query as its form body. With connection
 * mode 4 in the settings the request goes to the host and port the user saved
 * (ServerConfig.lastHost / lastPort) instead of the URL's own.
 */
public final class NetworkClient {
    private static NetworkClient instance = new NetworkClient();

    private NetworkClient() {
    }

    public static NetworkClient getInstance() {
        return instance;
    }

    /**
     * Returns the reply body, or null when the request fails or the reply code is not 200.
     */
    public final byte[] send(HttpRequest request) {
        String url = hostUrl(request.url);
        boolean post = HttpConnection.POST.equals(request.method);
        if (!post && request.query != null && request.query.length() > 0) {
            url = url + "?" + request.query;
        }
        HttpConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            if (post) {
                connection.setRequestMethod(HttpConnection.POST);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.openOutputStream();
                out.write(request.query.getBytes());
                out.close();
            }
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            in = connection.openInputStream();
            return Localizer.readAll(in);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * In connection mode 4, "http://host/path" becomes "http://lastHost:lastPort/path"; until the
     * user has saved a host (it holds "empty") the URL stays as it is.
     */
    private static String hostUrl(String url) {
        if (AppMidlet.appSettings.mode != 4 || "empty".equals(ServerConfig.lastHost)) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        return url.substring(0, hostStart) + ServerConfig.lastHost + ":" + ServerConfig.lastPort + path;
    }
}
