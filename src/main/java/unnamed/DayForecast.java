/*
 * Holds one day's forecast as seven text fields and moves them through a stream. Every field
 * defaults to "--" except the icon name, so a fresh record shows placeholders until readFrom fills
 * it. writeTo and readFrom use one fixed field order so that a stored record round-trips field for
 * field.
 */
package unnamed;

import java.io.IOException;

public final class DayForecast extends Record {
    /**
     * Default icon used until a record is read.
     */
    public String iconName = "Sunny.png";
    private String mood = "--";
    public String conditions = "--";
    public String high = "--";
    public String low = "--";
    public String money = "--";
    private String luck = "--";

    @Override
    public final void writeTo(ExtendedDataOutputStream extendedDataOutputStream) throws IOException {
        // Each field is written as one string, seven in all. Adding or removing a field changes
        // the record layout, so records already stored would no longer read back correctly.
        extendedDataOutputStream.writeString(this.iconName);
        // conditions is written before mood, and readFrom uses the same order. The two methods must
        // change together.
        extendedDataOutputStream.writeString(this.conditions);
        extendedDataOutputStream.writeString(this.mood);
        extendedDataOutputStream.writeString(this.high);
        extendedDataOutputStream.writeString(this.low);
        extendedDataOutputStream.writeString(this.money);
        extendedDataOutputStream.writeString(this.luck);
    }

    @Override
    public final void readFrom(ExtendedDataInputStream dataInput) throws IOException {
        this.iconName = dataInput.readString();
        this.conditions = dataInput.readString();
        this.mood = dataInput.readString();
        this.high = dataInput.readString();
        this.low = dataInput.readString();
        this.money = dataInput.readString();
        this.luck = dataInput.readString();
    }
}
