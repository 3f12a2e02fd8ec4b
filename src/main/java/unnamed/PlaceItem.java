/*
 * Place record that writes its fields to a data stream and reads them back, and supplies three
 * text lines to a list view. Each field starts with placeholder text equal to its own name.
 */
package unnamed;

import java.io.IOException;

public final class PlaceItem extends Record implements ListEntry {

    public String name = "name";
    public String info = "info";
	public String type = "type";
    public String time = "time";
	public String amount = "amount";
    public String tel = "tel";
    public String location = "location";
    public boolean recommended = true;
	public String category = "category";
	private String website = "website";

	/**
	 * readFrom must read the fields in exactly this order. Adding or moving a field here without
	 * the same change in readFrom misaligns every later field.
	 */
	public final void writeTo(ExtendedDataOutputStream writer) throws IOException {
		writer.writeString(this.name);
		writer.writeString(this.info);
		writer.writeString(this.type);
		writer.writeString(this.time);
		writer.writeString(this.amount);
		writer.writeString(this.tel);
		writer.writeString(this.location);
		writer.writeBoolean(this.recommended);
		writer.writeString(this.category);
		writer.writeString(this.website);
	}

	public final void readFrom(ExtendedDataInputStream reader) throws IOException {
		this.name = reader.readString();
		this.info = reader.readString();
		this.type = reader.readString();
		this.time = reader.readString();
		this.amount = reader.readString();
		this.tel = reader.readString();
		this.location = reader.readString();
		this.recommended = reader.readBoolean();
		this.category = reader.readString();
		this.website = reader.readString();
	}

	/**
	 * Matches the three cases that getText answers.
	 */
	public final int getCount() {
		return 3;
	}

	public final int getViewType() {
		return 1;
	}

	public final String getText(int index) {
		switch(index) {
			case 0:
				return name;

			case 1:
				return info;

			case 2:
				// Example: time "10:00", recommended true and amount "5" give "10:00     (R)
				// 5". When not recommended, the marker is left out.
				return time + (recommended?"     (R)" : "") + "     " + amount;

			// Any index outside 0 to 2 returns "empty" instead of failing.
			default:
				return "empty";
		}
	}

	public final String getCategory() {
		return this.category;
	}
}
