/*
 * Part of the content server stand-in: the movies job. cmd 17 on /wap/odp answers kind 2 with the
 * catalogue (the app's MovieCatalog record) built from stub/movies.txt; /res2/<poster> answers a
 * blank 50x74 PNG for a film's poster name (the film's plot text) and a short reply for any other.
 */
package stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MovieRoutes {
    private MovieRoutes() {
    }

    static void register() {
        StubServer.route("/wap/odp", 17, true, request -> Payload.of(2, catalogue()));
    }

    /** /res2/ names that are no .res file: a film's poster, or a short reply. */
    static byte[] resource(Request request) throws IOException {
        String token = request.path.substring("/res2/".length());
        for (String[] film : lines("film")) {
            if (film[7].equals(token)) {
                return Payload.whitePng(50, 74);
            }
        }
        return Payload.whitePng(1, 1);
    }

    private static List<String[]> lines(String kind) throws IOException {
        List<String[]> found = new ArrayList<String[]>();
        for (String[] fields : Request.lines("movies.txt")) {
            if (fields[0].equals(kind)) {
                found.add(fields);
            }
        }
        return found;
    }

    /** MovieCatalog.writeTo's layout, with its films' and theaters' own layouts inline. */
    private static byte[] catalogue() throws IOException {
        List<String[]> films = lines("film");
        List<String[]> theaters = lines("theater");
        List<String[]> shows = lines("show");
        Payload p = new Payload();
        p.writeInt(Integer.parseInt(lines("version").get(0)[1]));
        p.writeInt(films.size());
        for (String[] film : films) {
            p.string(film[1]);
        }
        p.writeInt(films.size());
        for (String[] film : films) {
            for (int i = 1; i <= 7; i++) {
                p.string(film[i]);
            }
            p.writeBoolean("1".equals(film[8]));
            pairs(p, shows, film[1], 1, 2);
        }
        p.writeInt(theaters.size());
        for (String[] theater : theaters) {
            p.string(theater[1]).string(theater[2]).string(theater[3]);
            pairs(p, shows, theater[1], 2, 1);
        }
        return p.bytes();
    }

    /** The shows whose field at match is name: their count, then (field key, times) pairs. */
    private static void pairs(Payload p, List<String[]> shows, String name, int match, int key) throws IOException {
        Map<String, String> pairs = new LinkedHashMap<String, String>();
        for (String[] show : shows) {
            if (show[match].equals(name)) {
                pairs.put(show[key], show[3]);
            }
        }
        p.writeInt(pairs.size());
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            p.string(pair.getKey()).string(pair.getValue());
        }
    }
}
