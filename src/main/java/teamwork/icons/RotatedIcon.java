/*
 * Wraps another icon and paints it turned 180 degrees inside the same box. The width and height
 * are the wrapped icon's own.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class RotatedIcon implements Icon{

    private final Icon wrappedIcon;

    public RotatedIcon(Icon iconToRotate){
        this.wrappedIcon = iconToRotate;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g;
        g.translate(x,y);
        // After the origin moves to (x,y), rotating and then translating by minus the size maps a
        // wrapped point (px,py) to (w-px, h-py). For a 16x16 icon, its (0,0) lands at (16,16). The
        // steps are undone in reverse order below.
        g2.rotate(Math.toRadians(180));
        g2.translate(-getIconWidth(),-getIconHeight());
        wrappedIcon.paintIcon(c,g,0,0);
        g2.translate(getIconWidth(),getIconHeight());
        g2.rotate(Math.toRadians(180));
        g.translate(-x,-y);
    }

    public int getIconWidth() {
        return wrappedIcon.getIconWidth();
    }

    public int getIconHeight() {
        return wrappedIcon.getIconHeight();
    }
}
