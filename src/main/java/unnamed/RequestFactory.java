/*
 * Builds the HTTP requests and text messages the application sends to its servers. A single lazily
 * created instance reads the application version and two descriptor properties once. Each request
 * method starts from the shared query made by buildBaseQuery, appends its own name=value pairs,
 * and wraps the result in an HttpRequest with a target URL and an HTTP method. Values from
 * AppMidlet.appSettings are read when a request is built, so each request reflects the settings
 * current at that moment. The Message factories put together fixed texts or comma-separated
 * bodies.
 */
package unnamed;

import app.AppMidlet;

public final class RequestFactory
{

    /**
     * Set from the MIDlet-Version descriptor property in the constructor, then sent as the vs
     * parameter and placed inside the subscribe and unsubscribe bodies.
     */
    public String version;
    /**
     * Appended without encoding as the ovi parameter of every base query.
     */
    private String oviEnabled;
    /**
     * Created on the first getInstance call, and that same object is returned afterwards.
     */
    private static RequestFactory instance = null;
    /**
     * Target of the contact-list, message-counter and chat requests; the other query-based
     * requests go to wapUrl.
     */
    private String chatUrl;
    private String wapUrl;
    /**
     * Resource names are appended straight after this prefix, so it keeps its trailing slash.
     */
    private String resUrl;
    private String source;

    /**
     * Requires AppMidlet.getInstance() to be ready, because it reads application properties. The
     * values read replace the literal defaults assigned just before them. Under MIDP,
     * getAppProperty yields null for a property that is not defined.
     */
    private RequestFactory()
    {
        version = "";
        oviEnabled = "false";
        chatUrl = "http://www.chat-host.example/wait/Chat";
        wapUrl = "http://www.portal-host.example/wap/odp";
        resUrl = "http://www.portal-host.example/res2/";
        source = "nokia";
        version = AppMidlet.getInstance().getAppProperty("MIDlet-Version");
        oviEnabled = AppMidlet.getInstance().getAppProperty("ovi");
        source = AppMidlet.getInstance().getAppProperty("source");
    }

    /**
     * Synchronized so that two threads calling it for the first time at once cannot construct two
     * instances.
     */
    public static synchronized RequestFactory getInstance()
    {
        if(instance == null)
        {
            instance = new RequestFactory();
        }
        return instance;
    }

    // query parameters shared by every server request
    private StringBuffer buildBaseQuery(int command)
    {
        // Returns a new buffer on each call, and the caller extends it with more &name=value
        // pairs. The version and the appSettings strings go through UrlEncoder, while adsDisabled,
        // the ovi flag and source are appended as they are. For command 10 the text starts with
        // vs= with no leading question mark and ends with &cmd=10, then the ovi and source pairs.
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append((new StringBuffer()).append("vs=").append(UrlEncoder.encode(version)).toString());
        stringbuffer.append((new StringBuffer()).append("&signed=").append(AppMidlet.appSettings.adsDisabled).toString());
        stringbuffer.append((new StringBuffer()).append("&random=").append(UrlEncoder.encode(AppMidlet.appSettings.phoneNumber)).toString());
        stringbuffer.append((new StringBuffer()).append("&lan=").append(UrlEncoder.encode(AppMidlet.appSettings.language)).toString());
        stringbuffer.append((new StringBuffer()).append("&pin=").append(UrlEncoder.encode(AppMidlet.appSettings.pinCode)).toString());
        stringbuffer.append((new StringBuffer()).append("&msisdn=").append(UrlEncoder.encode(AppMidlet.appSettings.userName)).toString());
        stringbuffer.append((new StringBuffer()).append("&cmd=").append(String.valueOf(command)).toString());
        stringbuffer.append((new StringBuffer()).append("&ovi=").append(oviEnabled).toString());
        stringbuffer.append((new StringBuffer()).append("&source=").append(source).toString());
        return stringbuffer;
    }

    public final HttpRequest getUserInfoRequest()
    {
        // Command 10 needs no extra parameters, so the base query goes to wapUrl unchanged.
        StringBuffer stringbuffer = buildBaseQuery(10);
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest sendMessageRequest(String s, String s1)
    {
        // The recipient and the text are encoded so that spaces, ampersands or equals signs in
        // user input cannot split or add query parameters.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(19)).append((new StringBuffer()).append("&rcv=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&msg=").append(UrlEncoder.encode(s1)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getContactListRequest(String s)
    {
        // The contact-list string is encoded and added as conlist under command 1, then sent to
        // the chat address.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(1)).append((new StringBuffer()).append("&conlist=").append(UrlEncoder.encode(s)).toString());
        return new HttpRequest(chatUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getMessageCounterRequest(long l)
    {
        // The long is appended as plain decimal digits with no encoding, since digits need none.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(2)).append((new StringBuffer()).append("&msgcounter=").append(l).toString());
        return new HttpRequest(chatUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest sendChatRequest(String s, String s1)
    {
        // Follows the same pattern as sendMessageRequest, but with command 3, the receiver and
        // text parameter names, and chatUrl as the target.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(3)).append((new StringBuffer()).append("&receiver=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&text=").append(UrlEncoder.encode(s1)).toString());
        return new HttpRequest(chatUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getBalanceRequest()
    {
        // Command 26 with only the base parameters, sent to wapUrl.
        StringBuffer stringbuffer = buildBaseQuery(26);
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getInfoRequest(String s)
    {
        // Command 24 with one encoded info value.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(24)).append((new StringBuffer()).append("&info=").append(UrlEncoder.encode(s)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest updatePhonePropsRequest(String s, String s1)
    {
        // Command 8 carrying two encoded values, phoneprops and voco.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(8)).append((new StringBuffer()).append("&phoneprops=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&voco=").append(UrlEncoder.encode(s1)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getAdvertRequest(String s, String s1)
    {
        // Command 22 with the encoded dim and advs values.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(22)).append((new StringBuffer()).append("&dim=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&advs=").append(UrlEncoder.encode(s1)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getSettingsRequest()
    {
        // Command 15 with only the base parameters.
        StringBuffer stringbuffer = buildBaseQuery(15);
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getWeatherRequest(String s, int i)
    {
        // The city is encoded and the integer is written as decimal text, so 3 gives &wvs=3.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(5)).append((new StringBuffer()).append("&city=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&wvs=").append(String.valueOf(i)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getHoroscopeRequest(String s, int i)
    {
        // Uses the same shape as the weather request, with command 12 and the zodiac and zvs
        // names.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(12)).append((new StringBuffer()).append("&zodiac=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&zvs=").append(String.valueOf(i)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest postBlogRequest(String s, String s1)
    {
        // Command 11 with an encoded title and text.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(11)).append((new StringBuffer()).append("&title=").append(UrlEncoder.encode(s)).toString());
        stringbuffer.append((new StringBuffer()).append("&text=").append(UrlEncoder.encode(s1)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest loginRequest(String userName, String password, String operator)
    {
        // Uses POST. The operator, user name and password are encoded and follow the base
        // parameters in the query text passed to HttpRequest, with the operator first.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(3)).append((new StringBuffer()).append("&operator=").append(UrlEncoder.encode(operator)).toString());
        stringbuffer.append((new StringBuffer()).append("&username=").append(UrlEncoder.encode(userName)).toString());
        stringbuffer.append((new StringBuffer()).append("&password=").append(UrlEncoder.encode(password)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "POST");
    }

    public final HttpRequest getMovieRequest(int i)
    {
        // Command 17 with one integer appended as decimal text.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(17)).append((new StringBuffer()).append("&mvs=").append(String.valueOf(i)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest getEventRequest(int i, int j, int k, int l)
    {
        // Day, month and year are appended as separate decimal numbers, so day 5 and month 3 give
        // &day=5&month=3.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(20)).append((new StringBuffer()).append("&day=").append(String.valueOf(i)).toString());
        stringbuffer.append((new StringBuffer()).append("&month=").append(String.valueOf(j)).toString());
        stringbuffer.append((new StringBuffer()).append("&year=").append(String.valueOf(k)).toString());
        stringbuffer.append((new StringBuffer()).append("&evs=").append(String.valueOf(l)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "GET");
    }

    public final HttpRequest registerRequest(String country, String to, String message, String accountName, String userName, String password, String operator)
    {
        // POST request whose seven extra parameters all carry an f prefix. Their order differs
        // from the argument order: country comes after accountName.
        StringBuffer stringbuffer;
        (stringbuffer = buildBaseQuery(1)).append((new StringBuffer()).append("&fto=").append(UrlEncoder.encode(to)).toString());
        stringbuffer.append((new StringBuffer()).append("&fmsg=").append(UrlEncoder.encode(message)).toString());
        stringbuffer.append((new StringBuffer()).append("&faccName=").append(UrlEncoder.encode(accountName)).toString());
        stringbuffer.append((new StringBuffer()).append("&fcountry=").append(UrlEncoder.encode(country)).toString());
        stringbuffer.append((new StringBuffer()).append("&foperator=").append(UrlEncoder.encode(operator)).toString());
        stringbuffer.append((new StringBuffer()).append("&fusername=").append(UrlEncoder.encode(userName)).toString());
        stringbuffer.append((new StringBuffer()).append("&fpassword=").append(UrlEncoder.encode(password)).toString());
        return new HttpRequest(wapUrl, stringbuffer.toString(), "POST");
    }

    public final HttpRequest getResourceRequest(String s)
    {
        // Builds the URL from resUrl plus the name after UrlEncoder, and passes null as the query,
        // so no base parameters are sent.
        return new HttpRequest((new StringBuffer()).append(resUrl).append(UrlEncoder.encode(s)).toString(), null, "GET");
    }

    public final HttpRequest getResourceFile(String s)
    {
        // The name is appended without encoding plus a .res suffix, so icons gives resUrl followed
        // by icons.res, and the query is an empty string rather than null.
        return new HttpRequest((new StringBuffer()).append(resUrl).append(s).append(".res").toString(), "", "GET");
    }

    public static Message createShortCodeMessage(String s)
    {
        // Fixed first argument, with the caller's text as the third argument; the other two are
        // null.
        Message message = new Message("1155", null, s, null);
        return message;
    }

    public static Message createServiceMessage(String s, String s1)
    {
        // The two parts are joined with a literal t, so a and b give atb.
        Message message = new Message("1199", null, (new StringBuffer()).append(s).append("t").append(s1).toString(), null);
        return message;
    }

    public static Message createPremiumMessage(String s, String s1)
    {
        // Builds the same body as createServiceMessage but uses a different fixed first argument.
        Message message = new Message("1313", null, (new StringBuffer()).append(s).append("t").append(s1).toString(), null);
        return message;
    }

    public static Message createMcsmsMessage()
    {
        // Shares its first argument with createMiMessage and differs only in the fixed text.
        Message message = new Message("1188", null, "MCSMS", null);
        return message;
    }

    public static Message createMiMessage()
    {
        Message message = new Message("1188", null, "MI", null);
        return message;
    }

    public static Message createMessage(String s, String s1)
    {
        // General form in which the caller supplies both the first and the third argument.
        Message message = new Message(s, null, s1, null);
        return message;
    }

    public final Message createSubscribeMessage(String s)
    {
        // The body is the comma-separated list of 2, the version, PIN, phone number and the
        // caller's value, joined raw with no URL encoding; version 1.0 and argument x give
        // 2,1.0,pin,phone,x.
        Message message = new Message("1379", null, (new StringBuffer()).append("2,").append(version).append(",").append(AppMidlet.appSettings.pinCode).append(",").append(AppMidlet.appSettings.phoneNumber).append(",").append(s).toString(), null);
        return message;
    }

    public final Message createUnsubscribeMessage()
    {
        // Uses the same layout as the subscribe body, but starts with 4 and ends with the stored
        // user name instead of a caller value.
        Message message = new Message("1379", null, (new StringBuffer()).append("4,").append(version).append(",").append(AppMidlet.appSettings.pinCode).append(",").append(AppMidlet.appSettings.phoneNumber).append(",").append(AppMidlet.appSettings.userName).toString(), null);
        return message;
    }
}
