package unnamed;

public class PhoneLabel {
}
