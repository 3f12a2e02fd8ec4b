/*
 * Part of the content server stand-in: the start's requests on /wap/odp. It stands for the
 * portal's device registry (cmd 8, phone properties: noted and acknowledged), its accounts
 * (cmd 10, user info: a subscriber gets "number,pin,expiry date", anyone else a kind 1 note),
 * its settings (cmd 15, the connection test: a text) and the ad service (cmd 22: a blank banner
 * record as wide as the screen, unless the app holds this version). None is a content request.
 * Its figures come from stub/start.properties.
 */
package stub;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

public final class StartRoutes {
    /** The last phone properties each user sent (cmd 8). */
    public static final java.util.Map<String, String> phoneProps = java.util.Collections.synchronizedMap(new java.util.HashMap<String, String>());

    private StartRoutes() {
    }

    static void register() {
        StubServer.route("/wap/odp", 8, false, request -> {
            phoneProps.put(request.user(), request.param("phoneprops"));
            return Payload.text(1, "ok");
        });
        StubServer.route("/wap/odp", 10, false, StartRoutes::userInfo);
        StubServer.route("/wap/odp", 15, false, request -> Payload.text(1, data().getProperty("settings")));
        StubServer.route("/wap/odp", 22, false, StartRoutes::advert);
    }

    private static Properties data() throws IOException {
        return Request.properties("start");
    }

    private static byte[] userInfo(Request request) throws IOException {
        if (!StubServer.subscribers.contains(request.user())) {
            return Payload.text(1, "No subscription is known for this user.");
        }
        Properties p = data();
        String number = request.param("msisdn").matches("\\d{6,}") ? request.param("msisdn") : p.getProperty("number");
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p.getProperty("days")));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(expiry.getTime());
        return Payload.text(2, number + "," + p.getProperty("pin") + "," + date);
    }

    /** A AdRecord record in its writeTo layout: key (the version), date, names, image, counts. */
    private static byte[] advert(Request request) throws IOException {
        Properties p = data();
        String version = p.getProperty("ads.version");
        if (version.equals(request.param("advs"))) {
            return Payload.text(1, "no new banner");
        }
        String dim = request.param("dim");
        byte[] png = Payload.whitePng(Integer.parseInt(dim.substring(0, dim.indexOf('x'))), Integer.parseInt(p.getProperty("ads.height")));
        Payload record = new Payload();
        record.string(version).string(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()))
                .string("banner").string("").array(png);
        record.writeInt(0);
        record.writeInt(0);
        record.writeByte(6);
        return Payload.of(2, record.bytes());
    }
}
