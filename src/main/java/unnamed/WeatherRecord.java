package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The "RMSWeather" record: each city's name to its Forecast (the city's days), and version,
 * which the server compares to know whether the forecast changed. Layout: version, city count, then
 * name and Forecast pairs.
 */
public final class WeatherRecord extends Record {
    public int version = 0;
    public Hashtable records = new Hashtable();

    /**
     * Before anything is stored or fetched the source holds Beirut, the default city, with five
     * empty days, so the screen always has a city to show and rows to refill.
     */
    public WeatherRecord() {
        Forecast forecast = new Forecast();
        for (int i = 0; i < 5; i++) {
            forecast.days.addElement(new DayForecast());
        }
        records.put("Beirut", forecast);
    }

    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(version);
        out.writeInt(records.size());
        Enumeration names = records.keys();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            out.writeString(name);
            ((Forecast) records.get(name)).writeTo(out);
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        version = in.readInt();
        int count = in.readInt();
        Hashtable read = new Hashtable();
        for (int i = 0; i < count; i++) {
            String name = in.readString();
            Forecast forecast = new Forecast();
            forecast.readFrom(in);
            read.put(name, forecast);
        }
        records = read;
    }
}
