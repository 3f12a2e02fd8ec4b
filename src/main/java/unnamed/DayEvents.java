/*
 * A serializable record of one day's entries: a last-seen timestamp, a status, a day/month/year
 * date that defaults to 1/1/1970, and a Vector of PlaceItem entries; writeTo and readFrom stream
 * these fields in one fixed order.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class DayEvents extends Record {
	public long lastSeen = 0;
	public int status = 0;
	public int day = 1;
	public int month = 1;
	public int year = 1970;
	public Vector entries = new Vector();

	public final void writeTo(final ExtendedDataOutputStream stream) throws IOException {
		stream.writeLong(lastSeen);
		stream.writeByte(status);
		stream.writeInt(day);
		stream.writeInt(month);
		stream.writeInt(year);
		// The count is one byte; readFrom reads it signed, so only up to 127 entries read back.
		stream.writeByte(entries.size());
		for(int i = 0; i < entries.size(); i++) stream.write(((PlaceItem) entries.elementAt(i)).toBytes());
	}

	/**
	 * Field order must match writeTo exactly.
	 */
	public final void readFrom(final ExtendedDataInputStream dataInput) throws IOException {
		lastSeen = dataInput.readLong();
		// Written with writeByte and read back signed, so a status above 127 comes back negative.
		status = dataInput.readByte();
		day = dataInput.readInt();
		month = dataInput.readInt();
		year = dataInput.readInt();
		final byte size = dataInput.readByte();
		// Cleared first so that reading into a record already in use replaces its entries instead
		// of adding to them.
		entries.removeAllElements();
		for(int i = 0; i < size; i++) {
			final PlaceItem entry;
			(entry = new PlaceItem()).readFrom(dataInput);
			entries.addElement(entry);
		}
	}
}
