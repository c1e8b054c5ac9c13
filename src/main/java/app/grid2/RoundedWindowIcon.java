/*
 * Paints an 18 by 18 icon made of a rounded rectangle split by a horizontal line, a short dash at
 * the right, and a filled frame behind the rectangle with their overlap cut away. The path and the
 * filled area are built on the first paint and reused afterwards.
 */
package app.grid2;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.Icon;

/**
 * An 18x18 icon drawn as a rounded rectangle outline with a filled frame
 * behind its upper-right corner.
 */

public class RoundedWindowIcon implements Icon {
    
    /**
     * Both fields are set by buildPath, and clip is valid only after buildPath has run, which
     * paintIcon ensures before filling.
     */
    private GeneralPath outline;
    private Area clip;
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        GeneralPath path = buildPath();
        final Graphics2D g2 = (Graphics2D) g;
        // The shapes use icon coordinates, so the graphics origin moves to (x, y) for drawing and
        // then back.
        g2.translate(x, y);
        g2.draw(path);
        g2.fill(clip);
        g2.translate(-x, -y);
    }
    
    private GeneralPath buildPath() {
        if (outline == null) {
            GeneralPath path = new GeneralPath();
            
            RoundRectangle2D.Float body = new RoundRectangle2D.Float(0, 5, 15, 10, 4, 4);
            path.append(body, false);
            path.moveTo(0, 9);
            path.lineTo(15, 9);
            
            clip = new Area();
            GeneralPath shape = new GeneralPath();
            shape.moveTo(3, 5);
            shape.curveTo(3, 4, 4, 3, 5, 3);
            shape.lineTo(15, 3);
            shape.curveTo(16, 3, 17, 4, 17, 5);
            shape.lineTo(17, 11);
            shape.curveTo(17, 13, 15, 13, 15, 13);
            clip.add(new Area(shape));
            clip.subtract(new Area(body));
            
            path.moveTo(16, 7);
            path.lineTo(17, 7);
            
            outline = path;
        }
        return outline;
    }
    
    public int getIconWidth() {
        return 18;
    }
    
    public int getIconHeight() {
        return 18;
    }
    
}
