package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One film of the catalogue: title, genre (url), cast (host), director, duration, rating, token
 * (its plot text, also the poster's name on the server), the theaters it plays in with their
 * times (showtimes), and newRelease for a new release.
 */
public final class Movie extends Record {
    public String title = "";
    public String url = "";
    public String host = "";
    public String director = "";
    public String duration = "";
    public String rating = "";
    public String token = "";
    public boolean newRelease = false;
    public Hashtable showtimes = new Hashtable();

    /**
     * Layout: the seven strings in field order, newRelease, the theater count, then name and times
     * pairs.
     */
    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeString(this.title);
        out.writeString(this.url);
        out.writeString(this.host);
        out.writeString(this.director);
        out.writeString(this.duration);
        out.writeString(this.rating);
        out.writeString(this.token);
        out.writeBoolean(this.newRelease);
        out.writeInt(this.showtimes.size());
        Enumeration theaters = this.showtimes.keys();
        while (theaters.hasMoreElements()) {
            String theater = (String) theaters.nextElement();
            out.writeString(theater);
            out.writeString((String) this.showtimes.get(theater));
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.showtimes.clear();
        this.title = in.readString();
        this.url = in.readString();
        this.host = in.readString();
        this.director = in.readString();
        this.duration = in.readString();
        this.rating = in.readString();
        this.token = in.readString();
        this.newRelease = in.readBoolean();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String theater = in.readString();
            this.showtimes.put(theater, in.readString());
        }
    }
}
