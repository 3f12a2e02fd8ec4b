package unnamed;

public class LanguageSelectionListener {
}
