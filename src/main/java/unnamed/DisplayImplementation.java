package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A controller on a real device, with native fonts for measuring text.
 */
public class DisplayImplementation extends ScreenController {

    public Object getDefaultFont() {
        return Font.getDefaultFont();
    }

    /** Width of text in the given lcdui Font (null: the default font). */
    public int measureWidth(Object font, String text) {
        if (text == null) {
            return 0;
        }
        return ((Font) (font == null ? getDefaultFont() : font)).stringWidth(text);
    }

    /** Whether text can be edited in a native text box. */
    public boolean isSelectable() {
        return false;
    }
}
