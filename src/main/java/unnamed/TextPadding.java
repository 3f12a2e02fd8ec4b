package unnamed;

/**
 * Puts the padding spaces before a label's text on the UI queue (GameBase.centerTitle).
 */
public class TextPadding implements Runnable {
    private final TextLabel label;
    private final StringBuffer padding;

    public TextPadding(TextLabel label, StringBuffer padding) {
        this.label = label;
        this.padding = padding;
    }

    public void run() {
        label.setText(padding.toString() + label.getText());
    }
}
