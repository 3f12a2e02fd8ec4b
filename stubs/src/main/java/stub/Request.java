/*
 * Part of the content server stand-in: one request's path, query parameters and the parameters of
 * a POST body (application/x-www-form-urlencoded).
 */
package stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class Request {
    public final String path;
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, String> form = new HashMap<String, String>();

    public Request(String path, String query, String body) throws UnsupportedEncodingException {
        this.path = path;
        parse(query, params);
        parse(body, form);
    }

    private static void parse(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    /** A parameter of the query or the POST body, or "" when the request has none of that name. */
    public String param(String name) {
        String value = params.get(name);
        return value != null ? value : form(name);
    }

    /** A parameter of the POST body alone, or "": a password counts only there, never in a URL. */
    public String form(String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user the request comes from: the app's random id. */
    public String user() {
        return param("random");
    }

    /** The stand-in's data file /stub/FILE: its lines split at '|', without the comment lines. */
    static List<String[]> lines(String file) throws IOException {
        List<String[]> found = new ArrayList<String[]>();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                Request.class.getResourceAsStream("/stub/" + file), "UTF-8"));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.length() > 0 && !line.startsWith("#")) {
                    found.add(line.split("\\|", -1));
                }
            }
        } finally {
            in.close();
        }
        return found;
    }

    /** The stand-in's data file /stub/NAME.properties. */
    static Properties properties(String name) throws IOException {
        Properties p = new Properties();
        InputStream in = Request.class.getResourceAsStream("/stub/" + name + ".properties");
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }
}
