/*
 * Serializes a named group of records keyed by name. writeTo writes each member's own bytes after
 * its name; readFrom rebuilds each member as a StoredRecord, replacing any earlier members.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public final class SudokuGames extends Record {
	private int id = 0;
	public String groupName = "0";
	private int version = 1;

	public Hashtable members = new Hashtable();

	/**
	 * Layout: id, name, version, member count, then name and record pairs in Hashtable enumeration
	 * order.
	 */
	public final void writeTo(final ExtendedDataOutputStream stream) throws IOException {
		stream.writeInt(id);
		stream.writeString(groupName);
		stream.writeInt(version);
		// The count goes first so readFrom knows how many pairs follow.
		stream.writeInt(members.size());
		final Enumeration keyEnumeration = members.keys();
		String memberName;
		while(keyEnumeration.hasMoreElements()) {
			stream.writeString(memberName = (String) keyEnumeration.nextElement());
			// No length precedes these bytes, so reading relies on each record consuming exactly
			// what it wrote.
			stream.write(((Record) members.get(memberName)).toBytes());
		}
	}

	public final void readFrom(final ExtendedDataInputStream dataInput) throws IOException {
		// Cleared first so reading replaces the members instead of merging into them.
		members.clear();
		id = dataInput.readInt();
		groupName = dataInput.readString();
		version = dataInput.readInt();
		final int count = dataInput.readInt();
		Record object;
		for(int i = 0; i < count; i++) {
			try {
				final String recordName = dataInput.readString();
				switch(version) {
					case 1:
						object = new StoredRecord();
						break;
					default:
						object = new StoredRecord();
						break;
				}
				object.readFrom(dataInput);
				// A repeated name overwrites the earlier entry, leaving fewer members than count.
				members.put(recordName, object);
			} catch(final Exception ex) {
				// A failing member stops the read; members keeps only those read before it.
				ex.printStackTrace();
				throw ex;
			}
		}
	}
}
