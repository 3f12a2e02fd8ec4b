/*
 * Part of the content server stand-in: the operator jobs on /wap/odp. It stands for the
 * operator's billing sign-in (cmd 3: a bill text for the number and password), the web-to-SMS
 * gateway and its account test (cmd 1: records each message for its number and counts the
 * user's SMS left down), the SMS balance (cmd 26) and the gateway's code image (cmd 24, info
 * "code": a blank PNG). Sign-in and gateway requests are POSTs: their passwords are read from the
 * body alone. Its figures come from stub/operator.properties.
 */
package stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class OperatorRoutes {
    /** Messages the gateway took, by number ("text"). */
    public static final Map<String, List<String>> sent = Collections.synchronizedMap(new HashMap<String, List<String>>());
    private static final Map<String, Integer> left = new HashMap<String, Integer>();

    private OperatorRoutes() {
    }

    static void register() {
        StubServer.route("/wap/odp", 3, true, OperatorRoutes::login);
        StubServer.route("/wap/odp", 1, true, OperatorRoutes::gateway);
        StubServer.route("/wap/odp", 26, true, request -> Payload.text(1, "SMS left: " + smsLeft(request.user(), 0)));
        // cmd 24 is shared by info: ChatWeatherRoutes and ContentRoutes register it too.
        StubServer.route("/wap/odp", 24, true, OperatorRoutes::codeImage);
    }

    private static Properties data() throws IOException {
        return Request.properties("operator");
    }

    private static byte[] login(Request request) throws IOException {
        if (request.form("password").length() == 0) {
            return Payload.text(0, "Please give the account's password.");
        }
        return Payload.text(1, data().getProperty("bill").replace("{number}", request.param("username")));
    }

    /** fto "tstaccnt" tests the account; any other fto is "number" or "number:code". */
    private static byte[] gateway(Request request) throws IOException {
        if (request.param("fusername").length() == 0 || request.form("fpassword").length() == 0) {
            return Payload.text(-2, "Wrong user name or password.");
        }
        String to = request.param("fto");
        if (to.equals("tstaccnt")) {
            return Payload.text(1, "Account " + request.param("faccName") + " works, SMS left: " + smsLeft(request.user(), 0));
        }
        if (smsLeft(request.user(), 0) <= 0) {
            return Payload.text(0, "No SMS left on this account.");
        }
        String number = to.indexOf(':') < 0 ? to : to.substring(0, to.indexOf(':'));
        synchronized (sent) {
            if (!sent.containsKey(number)) {
                sent.put(number, new ArrayList<String>());
            }
            sent.get(number).add(request.param("fmsg"));
        }
        System.out.println("stub: web-to-SMS to " + number + ": " + request.param("fmsg"));
        return Payload.text(1, "Message sent, SMS left: " + smsLeft(request.user(), 1));
    }

    /** The user's SMS left after taking off used. */
    private static synchronized int smsLeft(String user, int used) throws IOException {
        Integer count = left.get(user);
        int now = (count == null ? Integer.parseInt(data().getProperty("sms.left")) : count.intValue()) - used;
        left.put(user, now);
        return now;
    }

    /** The answer to cmd 24 with info "code"; any other info is not the gateway's. */
    private static byte[] codeImage(Request request) throws IOException {
        if (!request.param("info").equals("code")) {
            return null;
        }
        Properties p = data();
        return Payload.of(2, Payload.whitePng(Integer.parseInt(p.getProperty("code.width")), Integer.parseInt(p.getProperty("code.height"))));
    }
}
