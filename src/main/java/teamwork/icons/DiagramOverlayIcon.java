/*
 * Wraps another icon and paints a diagram image beneath it at the same origin. The order is the
 * reverse of ConflictOverlayIcon: the diagram image goes first so the base draws over it, and the
 * size is the base icon's.
 */
package teamwork.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class DiagramOverlayIcon implements Icon {

    private Icon baseIcon;
    private Icon diagramIcon = IconLoader.getIcon("icons/teamworkserver/ModelStateDiagramIcon.png");


    public DiagramOverlayIcon(Icon baseIcon){
        this.baseIcon = baseIcon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        diagramIcon.paintIcon(c,g,x,y);
        baseIcon.paintIcon(c,g,x,y);
    }

    public int getIconWidth() {
        return baseIcon.getIconWidth();
    }

    public int getIconHeight() {
        return baseIcon.getIconHeight();
    }
}
