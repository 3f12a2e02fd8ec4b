package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One film of the catalogue: title, genre (url), cast (host), director (user), duration
 * (password), rating (signature), token (its plot text, also the poster's name on the server),
 * the theaters it plays in with their times (properties), and secure for a new release.
 */
public final class Movie extends Record {
    public String title = "";
    public String url = "";
    public String host = "";
    public String user = "";
    public String password = "";
    public String signature = "";
    public String token = "";
    public boolean secure = false;
    public Hashtable properties = new Hashtable();

    /**
     * Layout: the seven strings in field order, secure, the theater count, then name and times
     * pairs.
     */
    public final void writeTo(ExtendedDataOutputStream out) throws IOException {
        out.writeString(this.title);
        out.writeString(this.url);
        out.writeString(this.host);
        out.writeString(this.user);
        out.writeString(this.password);
        out.writeString(this.signature);
        out.writeString(this.token);
        out.writeBoolean(this.secure);
        out.writeInt(this.properties.size());
        Enumeration theaters = this.properties.keys();
        while (theaters.hasMoreElements()) {
            String theater = (String) theaters.nextElement();
            out.writeString(theater);
            out.writeString((String) this.properties.get(theater));
        }
    }

    public final void readFrom(ExtendedDataInputStream in) throws IOException {
        this.properties.clear();
        this.title = in.readString();
        this.url = in.readString();
        this.host = in.readString();
        this.user = in.readString();
        this.password = in.readString();
        this.signature = in.readString();
        this.token = in.readString();
        this.secure = in.readBoolean();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            String theater = in.readString();
            this.properties.put(theater, in.readString());
        }
    }
}
