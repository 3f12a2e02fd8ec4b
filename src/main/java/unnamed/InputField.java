package unnamed;

import javax.microedition.lcdui.TextField;

/**
 * A one-line text field (multi-line on request). Fire or a click opens the native text box; with
 * a submit button (the chat) submit() fires that button.
 */
public class InputField extends TextArea {
    private Button submitButton;

    public InputField() {
        this("");
    }

    public InputField(String text) {
        super(text, 1, 20);
        setWrapped(false);
    }

    public InputField(int columns) {
        super("", 1, columns);
        setWrapped(false);
    }

    public void setMultiline(boolean multiline) {
        setRows(multiline ? 0 : 1);
        setWrapped(multiline);
    }

    /** The input modes offered first ("123", "abc", ...); "123" alone makes a plain field numeric. */
    public void setInputModeOrder(String[] modes) {
        if (modes != null && modes.length == 1 && "123".equals(modes[0]) && getConstraints() == TextField.ANY) {
            setConstraints(TextField.NUMERIC);
        }
    }

    /** The button whose action sends this field's text. */
    public void setSubmitButton(Button b) {
        submitButton = b;
    }

    /** Ends typing and sends: fires the submit button when there is one, else this field's action. */
    public void submit() {
        if (submitButton != null) {
            submitButton.fireClicked();
        } else {
            fireActionEvent(new ActionEvent(this));
        }
    }

    /** Has no effect, like setBusy and setPending: nothing reads these states. */
    static void setLastTime(InputField f, long time) {
    }

    static void setBusy(InputField f, boolean busy) {
    }

    static void setPending(InputField f, boolean pending) {
    }

    /** A field with a submit button takes text even when not editable in place. */
    protected boolean canEdit() {
        return isEditable() || submitButton != null;
    }
}
