package unnamed;

public class ShadedButton extends Button {
}
