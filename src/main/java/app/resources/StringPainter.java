package app.resources;

import java.awt.Graphics2D;

/**
 * Draws a line of text at its baseline in the graphics' font and paint, as a class diagram row
 * draws text that has no links in it.
 */
public final class StringPainter {

    private StringPainter() {
    }

    public static void drawString(Graphics2D graphics, String text, float x, float y) {
        graphics.drawString(text, x, y);
    }
}
