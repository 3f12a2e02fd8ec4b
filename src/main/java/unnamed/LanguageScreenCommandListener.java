package unnamed;

public class LanguageScreenCommandListener {
}
