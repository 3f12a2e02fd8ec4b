package unnamed;

/**
 * Told by ContactListScreen what the user does with the contact list: a contact chosen
 * (onMessage), the list left with Back (onOpen), the list shown (onClose).
 */
public interface DataListener {
    void onMessage(Contact contact);

    void onOpen();

    void onClose();
}
