package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * One city's forecast: its days in order, a DayForecast each (icon, conditions, high, low and
 * details as money). Layout: day count, then the days.
 */
public final class Forecast extends Record {
    public Vector days = new Vector();

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(days.size());
        for (int i = 0; i < days.size(); i++) {
            ((DayForecast) days.elementAt(i)).writeTo(out);
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        days.removeAllElements();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            DayForecast day = new DayForecast();
            day.readFrom(in);
            days.addElement(day);
        }
    }
}
