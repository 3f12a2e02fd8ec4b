package unnamed;

/**
 * A screen the account form returns to: handleSelection opens the menu for a key, getScreenName
 * names the help text shown from the form.
 */
public interface NamedScreen {
    void handleSelection(String key);

    String getScreenName();
}
