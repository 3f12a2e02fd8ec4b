package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * One city's forecast: its days in order, a DayForecast each (icon, conditions as love, high as
 * career, low as health, more as money). Layout: day count, then the days.
 */
public final class Forecast extends Record {
    public Vector items = new Vector();

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            ((DayForecast) items.elementAt(i)).writeTo(out);
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        items.removeAllElements();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            DayForecast day = new DayForecast();
            day.readFrom(in);
            items.addElement(day);
        }
    }
}
