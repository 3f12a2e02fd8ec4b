package unnamed;

public class InputField extends TextArea {
}
