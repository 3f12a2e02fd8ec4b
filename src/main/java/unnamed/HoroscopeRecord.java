package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public final class HoroscopeRecord extends Record {

    /**
     * The date the sign texts are for
     */
    public String date = "date";
    public Hashtable values = new Hashtable();
    public int version = 0;

    /**
     * Format: the date, then one key and value string per entry, then the version.
     */
    public final void writeTo(ExtendedDataOutputStream os) throws IOException {
        os.writeString(date);

        Enumeration list = values.keys();

        while (list.hasMoreElements()) {
            String key = (String) list.nextElement();
            os.writeString(key);
            os.writeString((String) values.get(key));
        }

        os.writeInt(version);
    }

    public final void readFrom(ExtendedDataInputStream is) throws IOException {
        try {
            values.clear();
            date = is.readString();

            // Pairs are read up to the version's last four bytes, so any number of entries reads
            // back. On failure the trace is printed and the error goes to the caller.
            while (is.available() > 4) {
                String key = is.readString();
                String val = is.readString();
                values.put(key, val);
            }

            version = is.readInt();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e.toString());
        }
    }
}
