/*
 * Holds the application's settings and their stored form. writeTo and readFrom move every stored
 * field in one fixed order, so the two methods must always change together.
 */
package unnamed;

import java.io.IOException;

public final class AppSettings extends Record
{
    public byte mode;
    private byte vibrateEnabled;
    private byte notifyEnabled;
    public boolean autoLogin;
    private byte showTips;
    private byte debugMode;
    private byte logEnabled;
    public byte theme;
    public String language;
    public String phoneNumber;
    public String pinCode;
    public String userName;
    /**
     * volatile, so a write from one thread is seen by reads from other threads.
     */
    public volatile byte loginState;
    private String mainScreen;
    public boolean sendReports;
    public String lastUpdate;
    public boolean notificationsOn;
    public boolean adsDisabled;
    /**
     * The state of the last subscription SMS ("pending" once sent). Like dirty, it is not part of
     * the stored form.
     */
    public String smsStatus = "";
    private boolean dirty;

    /**
     * First-run defaults, used until readFrom replaces them with a stored record's values.
     */
    public AppSettings()
    {
        mode = 0;
        vibrateEnabled = 1;
        notifyEnabled = 1;
        autoLogin = false;
        showTips = 1;
        debugMode = 0;
        logEnabled = 0;
        theme = 0;
        language = "en";
        phoneNumber = "m000000000";
        pinCode = "0000";
        userName = "guest";
        loginState = 0;
        mainScreen = "tMain";
        sendReports = true;
        lastUpdate = "0000-00-00";
        notificationsOn = true;
        adsDisabled = false;
        dirty = false;
    }

    /**
     * This sequence is the record layout: eight one-byte values, four strings, a byte, a string, a
     * boolean, a string and two booleans. New fields go at the end of both methods so the earlier
     * fields keep their positions.
     */
    public final void writeTo(ExtendedDataOutputStream output) throws IOException
    {
        output.writeByte(mode);
        output.writeByte(vibrateEnabled);
        output.writeByte(notifyEnabled);
        output.writeBoolean(autoLogin);
        output.writeByte(showTips);
        output.writeByte(debugMode);
        output.writeByte(logEnabled);
        output.writeByte(theme);
        output.writeString(language);
        output.writeString(phoneNumber);
        output.writeString(pinCode);
        output.writeString(userName);
        output.writeByte(loginState);
        output.writeString(mainScreen);
        output.writeBoolean(sendReports);
        output.writeString(lastUpdate);
        output.writeBoolean(notificationsOn);
        output.writeBoolean(adsDisabled);
    }

    /**
     * Mirrors writeTo read for read; smsStatus and dirty keep whatever values they already had.
     */
    public final void readFrom(ExtendedDataInputStream input) throws IOException
    {
        mode = input.readByte();
        vibrateEnabled = input.readByte();
        notifyEnabled = input.readByte();
        autoLogin = input.readBoolean();
        showTips = input.readByte();
        debugMode = input.readByte();
        logEnabled = input.readByte();
        theme = input.readByte();
        language = input.readString(false);
        phoneNumber = input.readString(false);
        pinCode = input.readString(false);
        userName = input.readString(false);
        loginState = input.readByte();
        mainScreen = input.readString(false);
        sendReports = input.readBoolean();
        lastUpdate = input.readString(false);
        notificationsOn = input.readBoolean();
        adsDisabled = input.readBoolean();
    }
}
