package unnamed;

import java.io.IOException;

/**
 * Every text field defaults to "--" until a record is read.
 */
public final class DayForecast extends Record {
    public String iconName = "Sunny.png";
    private String mood = "--";
    public String love = "--";
    public String career = "--";
    public String health = "--";
    public String money = "--";
    private String luck = "--";

    @Override
    public final void writeTo(ExtendedDataOutputStream extendedDataOutputStream) throws IOException {
        extendedDataOutputStream.writeString(this.iconName);
        // love is written before mood, and readFrom uses the same order. The two methods must
        // change together.
        extendedDataOutputStream.writeString(this.love);
        extendedDataOutputStream.writeString(this.mood);
        extendedDataOutputStream.writeString(this.career);
        extendedDataOutputStream.writeString(this.health);
        extendedDataOutputStream.writeString(this.money);
        extendedDataOutputStream.writeString(this.luck);
    }

    @Override
    public final void readFrom(ExtendedDataInputStream dataInput) throws IOException {
        this.iconName = dataInput.readString();
        this.love = dataInput.readString();
        this.mood = dataInput.readString();
        this.career = dataInput.readString();
        this.health = dataInput.readString();
        this.money = dataInput.readString();
        this.luck = dataInput.readString();
    }
}
