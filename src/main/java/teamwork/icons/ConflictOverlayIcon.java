/*
 * Wraps another icon and paints a conflict marker image over it at the same origin. The base is
 * painted first so the marker lands on top, and the reported size comes from the base alone.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class ConflictOverlayIcon implements Icon {

    private Icon baseIcon;
    /**
     * Loaded for each instance when it is created, before the constructor body runs.
     */
    private Icon conflictIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateConflict.png");


    public ConflictOverlayIcon(Icon baseIcon){
        this.baseIcon = baseIcon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        baseIcon.paintIcon(c,g,x,y);
        conflictIcon.paintIcon(c,g,x,y);
    }

    public int getIconWidth() {
        return baseIcon.getIconWidth();
    }

    public int getIconHeight() {
        return baseIcon.getIconHeight();
    }
}
