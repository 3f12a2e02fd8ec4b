package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The movie catalogue kept in record store "RMSMovies": films (Movie) by title,
 * theaters (TheaterInfo) by name, the films' titles in list order, and the catalogue version
 * sent with the next request.
 */
public final class MovieCatalog extends Record {
    public int version = 0;
    public String[] order = new String[0];
    public Hashtable items = new Hashtable();
    public Hashtable groups = new Hashtable();

    /**
     * Layout: version, title count and titles, film count and films, theater count and theaters.
     */
    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeInt(this.version);
        out.writeInt(this.order.length);
        for (int i = 0; i < this.order.length; i++) {
            out.writeString(this.order[i]);
        }
        out.writeInt(this.items.size());
        Enumeration films = this.items.elements();
        while (films.hasMoreElements()) {
            out.write(((Movie) films.nextElement()).toBytes());
        }
        out.writeInt(this.groups.size());
        Enumeration theaters = this.groups.elements();
        while (theaters.hasMoreElements()) {
            out.write(((TheaterInfo) theaters.nextElement()).toBytes());
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.items.clear();
        this.groups.clear();
        this.version = in.readInt();
        this.order = new String[in.readInt()];
        for (int i = 0; i < this.order.length; i++) {
            this.order[i] = in.readString();
        }
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Movie film = new Movie();
            film.readFrom(in);
            this.items.put(film.title, film);
        }
        count = in.readInt();
        for (int i = 0; i < count; i++) {
            TheaterInfo theater = new TheaterInfo();
            theater.readFrom(in);
            this.groups.put(theater.name, theater);
        }
    }
}
