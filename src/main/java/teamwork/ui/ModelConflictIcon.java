/*
 * Composite icon that paints a base icon and then a conflict overlay, loaded from the icon
 * resources, at the same origin, so the overlay lands on top. Its reported width and height come
 * from the base icon only, so any larger overlay is drawn beyond the reserved area.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

/**
 * Model conflict icon.
 */
public class ModelConflictIcon implements Icon {
    
    private Icon baseIcon;
    
    private Icon overlayIcon;
    
    public ModelConflictIcon(Icon icon) {
        baseIcon = icon;
        overlayIcon = IconLoader.load("icons/teamworkserver/ModelStateConflict.png"); 
    }
    
    /**
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        baseIcon.paintIcon(c, g, x, y);
        overlayIcon.paintIcon(c, g, x, y);        
    }

    /**
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return baseIcon.getIconWidth();
    }

    /**
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return baseIcon.getIconHeight();
    }

}
