/*
 * Display implementation that reports itself selectable and measures string width with a native
 * font, using the default font when none is given and returning zero for null text.
 */
package app;

import javax.microedition.lcdui.Font;

import unnamed.CanvasImplementation;

/**
 * Measures text width with the native font
 */
final class AppCanvasImplementation extends CanvasImplementation {
    AppCanvasImplementation(ResourceFactory outer) {
    }

    public final boolean isSelectable() {
        return true;
    }


    public final int measureWidth(Object font, String text) {
       if (text == null) return 0;

       Font nativeFont = font == null ? (Font) getDefaultFont() : (Font) font;
       return nativeFont.stringWidth(text);
    }

}
