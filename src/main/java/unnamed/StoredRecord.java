package unnamed;

import java.io.IOException;

/**
 * A named row of texts. A sudoku puzzle keeps its level as keyName and, in names, the givens, the
 * solution and the progress ('.' for an empty cell); a movie theater keeps a showtime row as names.
 * Layout: keyName, the count of names, then each name.
 */
public class StoredRecord extends Record {
    public String keyName = "";
    public String[] names = new String[0];

    public void writeTo(ExtendedDataOutputStream output) throws IOException {
        output.writeString(keyName);
        output.writeInt(names.length);
        for (int i = 0; i < names.length; i++) {
            output.writeString(names[i]);
        }
    }

    public void readFrom(ExtendedDataInputStream input) throws IOException {
        keyName = input.readString();
        names = new String[input.readInt()];
        for (int i = 0; i < names.length; i++) {
            names[i] = input.readString();
        }
    }
}
