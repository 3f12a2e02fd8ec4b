package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One theater of the catalogue: name, address, phone (one number, or several as DialButton
 * reads them), and its showtimes, film title to times.
 */
public final class TheaterInfo extends Record {
    public String name = "";
    public String address = "";
    public String phone = "";
    public Hashtable showtimes = new Hashtable();

    /**
     * Layout: name, address, phone, the showtime count, then title and times pairs.
     */
    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeString(this.name);
        out.writeString(this.address);
        out.writeString(this.phone);
        out.writeInt(this.showtimes.size());
        Enumeration titles = this.showtimes.keys();
        while (titles.hasMoreElements()) {
            String title = (String) titles.nextElement();
            out.writeString(title);
            out.writeString((String) this.showtimes.get(title));
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.showtimes.clear();
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String title = in.readString();
            this.showtimes.put(title, in.readString());
        }
    }
}
