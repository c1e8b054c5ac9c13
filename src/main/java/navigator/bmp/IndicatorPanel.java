/*
 * Draws the navigator's view rectangle as a translucent filled box with an opaque border, then
 * paints the handle over its bottom-right corner in the border colour still set on the graphics.
 */
package navigator.bmp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class IndicatorPanel extends JComponent {

    IndicatorHandle handle;
    private Color fillColor;
    private Color borderColor;

    public IndicatorPanel() {
        fillColor = new Color(220, 220, 255, 100);
        borderColor = new Color(140, 140, 255, 255);
        handle = new IndicatorHandle(this);
    }
    
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        Dimension size = getSize();
        int handleMargin = handle.getMargin();
        g.setColor(fillColor);
        // The box stops one margin short of the right and bottom edges. The handle square spans
        // the last two margins, so it straddles the box corner.
        g.fillRect(0, 0, size.width - handleMargin, size.height - handleMargin);
        g.setColor(borderColor);
        g.drawRect(0, 0, size.width - handleMargin, size.height - handleMargin);
        
        handle.paintHandle(g);
    }

    public IndicatorHandle getHandle() {
        return handle;
    }
}
