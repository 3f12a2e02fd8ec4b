package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * One city's forecast: its days in order, a HoroscopeData each (icon, conditions as love, high as
 * career, low as health, more as money). Layout: day count, then the days.
 */
public final class SettingsRecord extends Record {
    public Vector items = new Vector();

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            ((HoroscopeData) items.elementAt(i)).writeTo(out);
        }
    }

    public final void readFrom(DataInput in) throws IOException {
        items.removeAllElements();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            HoroscopeData day = new HoroscopeData();
            day.readFrom(in);
            items.addElement(day);
        }
    }
}
