/*
 * Paints a full-screen splash: a black background, an image centered on the screen, and a short
 * line of white text centered horizontally 10 pixels below the image.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Creates and shows intro logo-image
 */
final class SplashCanvas extends Canvas {

    SplashCanvas(AppMidlet outer) {
    }

    protected final void paint(Graphics g) {
        int height = getHeight();
        int width = getWidth();
        //load image		
        Image splash = null;
        //set black background
        g.setColor(0x00000000);
        g.fillRect(0, 0, width, height);
	String name;
        if (width <= 176) {
            name = "/foo1.png";
        } else {
	    name = "/foo1.png";
        }
        try {
            //create original image
            splash = Image.createImage(name);
        } catch (IOException io) {
        }
        int imgHeight = splash.getHeight();
        //draw image in center
        g.drawImage(splash, (width - splash.getWidth()) / 2, (height - imgHeight) / 2, 0);
        //draw web
	name = "www.app-site.example";
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        int textWidth = g.getFont().stringWidth(name);
        //set white color
        g.setColor(0x00ffffff);
        // With anchor 0 the y value is the top of the text. Half the screen height plus half the
        // image height is the image's bottom edge when it is centered, so a 320-high screen and a
        // 100-high image put the text at 160 + 50 + 10 = 220.
        g.drawString(name, (width - textWidth) / 2, (height >> 1) + (imgHeight >> 1) + 10, 0);
    }
}
