package unnamed;

/**
 * A screen that borrows the contact list (OperatorSmsScreen picks a number from it) and gets its
 * events as a DataListener.
 */
public interface ContactNavigator extends DataListener {
}
