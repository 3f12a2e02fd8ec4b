package unnamed;

/**
 * Told by ContactListScreen what the user does with the contact list: a contact chosen
 * (onContactChosen), the list left with Back (onListLeft), the list shown (onListShown).
 */
public interface DataListener {
    void onContactChosen(Contact contact);

    void onListLeft();

    void onListShown();
}
