/*
 * Part of the content server stand-in: the horoscope, events and sudoku jobs, all behind the
 * subscription check. cmd 12 answers the day's horoscope (the app's HoroscopeRecord) from
 * stub/horoscope.txt, or kind 1 when the client's version (zvs) is already the day's; cmd 20
 * answers a day's events (the app's DayEvents) from stub/events.txt, or kind 5 with a note for
 * a day without any; cmd 24 with info=sudoku answers today's puzzles (the app's SudokuGames record
 * of StoredRecords, one per level) from stub/sudoku.txt.
 */
package stub;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentRoutes {
    private ContentRoutes() {
    }

    static void register() {
        StubServer.route("/wap/odp", 12, true, ContentRoutes::horoscope);
        StubServer.route("/wap/odp", 20, true, ContentRoutes::events);
        StubServer.route("/wap/odp", 24, true, ContentRoutes::info);
    }

    /** HoroscopeRecord.writeTo: the date, twelve sign and text pairs, the version (the date as yyyymmdd). */
    private static byte[] horoscope(Request request) throws IOException {
        LocalDate today = LocalDate.now();
        int version = today.getYear() * 10000 + today.getMonthValue() * 100 + today.getDayOfMonth();
        if (request.intParam("zvs", 0) == version) {
            return Payload.text(1, "current");
        }
        List<String[]> texts = Request.lines("horoscope.txt");
        String set = String.valueOf(today.getDayOfYear() % 2);
        Payload p = new Payload();
        p.string(String.format("%02d/%02d/%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear()));
        for (String[] text : texts) {
            if (text[0].equals(set)) {
                p.string(text[1]).string(text[2]);
            }
        }
        p.writeInt(version);
        return Payload.of(2, p.bytes());
    }

    /** DayEvents.writeTo for the requested day, with PlaceItem.writeTo for each event. */
    private static byte[] events(Request request) throws IOException {
        String day = String.valueOf(request.intParam("day", 0));
        String month = String.valueOf(request.intParam("month", 0));
        String year = String.valueOf(request.intParam("year", 0));
        List<String[]> found = new ArrayList<String[]>();
        for (String[] event : Request.lines("events.txt")) {
            if (event[0].equals(day) && (event[1].equals("*") || event[1].equals(month))
                    && (event[2].equals("*") || event[2].equals(year))) {
                found.add(event);
            }
        }
        if (found.isEmpty()) {
            return Payload.text(5, "No events on this day.");
        }
        Payload p = new Payload();
        p.writeLong(System.currentTimeMillis());
        p.writeByte(1);
        p.writeInt(Integer.parseInt(day));
        p.writeInt(Integer.parseInt(month));
        p.writeInt(Integer.parseInt(year));
        p.writeByte(found.size());
        for (String[] event : found) {
            // name, info, type, time, amount, tel, location, recommended, category, website
            p.string(event[3]).string(event[4]).string(event[5]).string(event[6]).string(event[7])
                    .string(event[8]).string(event[9]);
            p.writeBoolean("1".equals(event[10]));
            p.string(event[11]).string(event[12]);
        }
        return Payload.of(2, p.bytes());
    }

    private static byte[] info(Request request) throws IOException {
        if (!"sudoku".equals(request.param("info"))) {
            return null;
        }
        LocalDate today = LocalDate.now();
        Map<String, List<String[]>> levels = new LinkedHashMap<String, List<String[]>>();
        for (String[] puzzle : Request.lines("sudoku.txt")) {
            if (!levels.containsKey(puzzle[0])) {
                levels.put(puzzle[0], new ArrayList<String[]>());
            }
            levels.get(puzzle[0]).add(puzzle);
        }
        // SudokuGames.writeTo: id, name (today as yyyy-mm-dd), version 1, the count, then each
        // level's name and its StoredRecord (keyName, the count of names, givens, solution,
        // progress with no cell filled).
        Payload p = new Payload();
        p.writeInt(0);
        p.string(today.toString());
        p.writeInt(1);
        p.writeInt(levels.size());
        for (Map.Entry<String, List<String[]>> level : levels.entrySet()) {
            String[] puzzle = level.getValue().get(today.getDayOfYear() % level.getValue().size());
            p.string(level.getKey());
            p.string(level.getKey());
            p.writeInt(3);
            p.string(puzzle[1]).string(puzzle[2]).string(puzzle[1].replaceAll("[0-9]", "."));
        }
        return Payload.of(2, p.bytes());
    }
}
