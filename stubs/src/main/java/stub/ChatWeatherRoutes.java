/*
 * Part of the content server stand-in: the weather (cmd 5 on /wap/odp), the chat profile (cmd 24
 * on /wap/odp) and the chat (/wait/Chat cmd 1 contact states, cmd 2 new messages and the time,
 * cmd 3 a message to a receiver). Users are told apart by the request's random id. The records
 * are written in the app's layouts: WeatherRecord, Contact (the inbox), EntryList, ChatMessage.
 */
package stub;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ChatWeatherRoutes {
    /** A user counts as online while it asked within this many milliseconds. */
    static final long ONLINE_MILLIS = 30000L;

    private static final Map<String, List<byte[]>> inboxes = new HashMap<String, List<byte[]>>();
    private static final Map<String, Long> lastSeen = new HashMap<String, Long>();
    /** The profiles sent with cmd 24, by user. */
    public static final Map<String, String> profiles = new HashMap<String, String>();

    private ChatWeatherRoutes() {
    }

    static void register() {
        StubServer.route("/wap/odp", 5, true, ChatWeatherRoutes::weather);
        // cmd 24 (info) is shared: ContentRoutes answers "sudoku", OperatorRoutes "code". A profile
        // ("interests,..,age,gender") always holds commas; other infos are not this route's (null).
        StubServer.route("/wap/odp", 24, true, r -> {
            if (r.param("info").indexOf(',') < 0) {
                return null;
            }
            synchronized (profiles) {
                profiles.put(r.user(), r.param("info"));
            }
            return Payload.text(1, "Profile saved");
        });
        StubServer.route("/wait/Chat", 3, true, ChatWeatherRoutes::send);
        StubServer.route("/wait/Chat", 2, true, ChatWeatherRoutes::poll);
        StubServer.route("/wait/Chat", 1, true, ChatWeatherRoutes::states);
    }

    /** Today's five days for each city of weather.txt; nothing new when the app has today's. */
    static byte[] weather(Request r) throws IOException {
        Calendar today = Calendar.getInstance();
        int version = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        if (r.intParam("wvs", 0) == version) {
            return Payload.text(1, "up to date");
        }
        List<String[]> lines = Request.lines("weather.txt");
        SimpleDateFormat dayName = new SimpleDateFormat("EEE d MMM", Locale.ENGLISH);
        int first = today.get(Calendar.DAY_OF_WEEK) - 1;
        Payload p = new Payload();
        p.writeInt(version);
        p.writeInt(lines.size());
        for (String[] parts : lines) {
            p.string(parts[0]);
            p.writeInt(5);
            Calendar day = (Calendar) today.clone();
            for (int i = 0; i < 5; i++) {
                String[] d = parts[1 + (first + i) % (parts.length - 1)].split(";");
                // DayForecast: icon, conditions (the day and its weather), mood, high, low, money (more), luck
                p.string(d[0]).string(dayName.format(day.getTime()) + ": " + d[1]).string("")
                        .string(d[2]).string(d[3]).string(d[4]).string("");
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return Payload.of(2, p.bytes());
    }

    static synchronized byte[] send(Request r) throws IOException {
        String from = r.user();
        lastSeen.put(from, System.currentTimeMillis());
        String receiver = r.param("receiver");
        List<byte[]> box = inboxes.get(receiver);
        if (box == null) {
            box = new ArrayList<byte[]>();
            inboxes.put(receiver, box);
        }
        box.add(message(2, from, receiver, r.param("text")));
        return Payload.text(1, "sent");
    }

    /** The requester's new messages and then the time (kind 7), as a Contact's items. */
    static synchronized byte[] poll(Request r) throws IOException {
        String user = r.user();
        long now = System.currentTimeMillis();
        lastSeen.put(user, now);
        List<byte[]> box = inboxes.remove(user);
        if (box == null) {
            box = new ArrayList<byte[]>();
        }
        box.add(message(7, "", user, String.valueOf(now)));
        Payload p = contact(user, (byte) 1);
        p.writeByte(box.size());
        for (byte[] m : box) {
            p.write(m);
        }
        return Payload.of(2, p.bytes());
    }

    /** The states of the named contacts: 1 online (asked lately), 4 offline. */
    static synchronized byte[] states(Request r) throws IOException {
        long now = System.currentTimeMillis();
        lastSeen.put(r.user(), now);
        String list = r.param("conlist");
        String[] names = list.length() == 0 ? new String[0] : list.split(",");
        Payload p = new Payload();
        p.writeInt(names.length);
        for (String name : names) {
            Long seen = lastSeen.get(name);
            byte type = seen != null && now - seen < ONLINE_MILLIS ? (byte) 1 : (byte) 4;
            p.write(contact(name, type).bytes());
            p.writeByte(0);
        }
        return Payload.of(1, p.bytes());
    }

    /** A Contact's fields up to its item count. */
    private static Payload contact(String name, byte type) throws IOException {
        Payload p = new Payload();
        p.writeInt(0);
        p.string(name).string(name).string("");
        p.writeInt(0);
        p.string("");
        p.writeByte(type);
        p.string(type == 1 ? "online" : "offline").string("");
        return p;
    }

    private static byte[] message(int kind, String from, String owner, String text) throws IOException {
        Payload p = new Payload();
        p.writeByte(kind);
        p.string(from).string(owner);
        p.array(text.getBytes("UTF-8"));
        return p.bytes();
    }
}
