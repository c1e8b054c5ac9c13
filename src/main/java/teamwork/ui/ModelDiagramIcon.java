/*
 * Composite icon that paints a diagram marker loaded from the icon resources and then the base
 * icon at the same origin, reporting only the base icon's size.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

/**
 * Diagram icon for a model element.
 */
public class ModelDiagramIcon implements Icon {
    
    private Icon baseIcon;
    
    private Icon diagramIcon;

    public ModelDiagramIcon(Icon icon) {
        baseIcon = icon;
        diagramIcon = IconLoader.load("icons/teamworkserver/ModelStateDiagramIcon.png"); 
    }
    
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawn first, so the base icon covers the marker wherever they overlap.
        diagramIcon.paintIcon(c,g,x,y);
        baseIcon.paintIcon(c, g, x, y);
    }

    public int getIconWidth() {
        return baseIcon.getIconWidth();
    }

    public int getIconHeight() {
        return baseIcon.getIconHeight();
    }

}
