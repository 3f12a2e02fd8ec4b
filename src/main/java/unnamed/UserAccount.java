package unnamed;

public class UserAccount extends ComboBox {
}
