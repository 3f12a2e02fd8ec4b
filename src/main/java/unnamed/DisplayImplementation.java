package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A controller on a real device, with the native default font.
 */
public class DisplayImplementation extends ScreenController {

    public Object getDefaultFont() {
        return Font.getDefaultFont();
    }
}
