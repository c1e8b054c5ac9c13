/*
 * Paints a separator as two adjacent one-pixel lines at fixed offsets from the top or left edge,
 * depending on orientation: a foreground line followed by a background-coloured line. The
 * preferred size fixes only the thickness at 10 pixels and leaves the length at zero for the
 * layout to stretch.
 */
package custom.laf;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

public class SeparatorUI extends BasicSeparatorUI {
    
    public static final int DARK_LINE_POS = 3;
    /**
     * Painting draws at LIGHT_LINE_POS-1, which is 4, so the light line sits directly after the
     * dark line at 3.
     */
    public static final int LIGHT_LINE_POS = 3+2;
    
    public static final int PREFERRED_LENGTH = 10;

    @Override
    public void paint(Graphics g, JComponent c) {
        Dimension s = c.getSize();
        if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
            g.setColor(c.getForeground());
            g.drawLine(DARK_LINE_POS, 0, DARK_LINE_POS, s.height);
            g.setColor(c.getBackground());
            g.drawLine(LIGHT_LINE_POS-1, 0, LIGHT_LINE_POS-1, s.height);
        } else { // HORIZONTAL
            g.setColor(c.getForeground());
            g.drawLine(0, DARK_LINE_POS, s.width, DARK_LINE_POS);
            g.setColor(c.getBackground());
            g.drawLine(0, LIGHT_LINE_POS-1, s.width, LIGHT_LINE_POS-1);
        }
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        if (((JSeparator)c).getOrientation() == JSeparator.VERTICAL) {
            return new Dimension(PREFERRED_LENGTH, 0);
        } else { // HORIZONTAL
            return new Dimension(0, PREFERRED_LENGTH);
        }
    }

    public static ComponentUI createUI(JComponent c) {
        return new SeparatorUI();
    }

}
