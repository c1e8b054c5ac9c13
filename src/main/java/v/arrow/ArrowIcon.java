/*
 * Draws a 10 by 10 pixel outlined triangle in black and restores the caller's colour afterwards.
 * The up form has a horizontal base with its tip on top. The other form has a vertical edge along
 * x from y to y+10 and its tip at (x+5, y+5).
 */
package v.arrow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ArrowIcon implements Icon {

    public static final int ARROW_SIZE = 10;
    public static final int HALF_ARROW_SIZE = ARROW_SIZE/2;
    
    private final boolean up;

    public ArrowIcon(boolean up)
    {
        this.up = up;
    }


    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color prev = g.getColor();
        g.setColor(Color.BLACK);
        if (up) {
            // Moves the 5-pixel-high up arrow down to rows y+2 through y+7 of the 10-pixel icon.
            y += 2;
            // Up arrow: the bottom edge runs from x to x+10 at y+5, and the tip is at (x+5, y).
            g.drawLine(x, y + HALF_ARROW_SIZE, x + ARROW_SIZE, y + HALF_ARROW_SIZE);
            g.drawLine(x+ARROW_SIZE, y + HALF_ARROW_SIZE, x + HALF_ARROW_SIZE, y);
            g.drawLine(x + HALF_ARROW_SIZE, y, x, y + HALF_ARROW_SIZE);
        } else {
            g.drawLine(x,y, x, y + ARROW_SIZE);
            g.drawLine(x,y + ARROW_SIZE, x + HALF_ARROW_SIZE, y + HALF_ARROW_SIZE);
            g.drawLine(x + HALF_ARROW_SIZE, y + HALF_ARROW_SIZE, x, y);
        }
        g.setColor(prev);
    }

    public int getIconWidth()
    {
        return ARROW_SIZE;
    }
    
    public int getIconHeight()
    {
        return ARROW_SIZE;
    }

    public boolean isUp() {
        return up;
    }
}
