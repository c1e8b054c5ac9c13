/*
 * Icon that draws a loaded shortcut image over a white box outlined in light gray. The box takes
 * the size of the component painted on, or of the host from setHost when null is passed; with
 * neither, nothing is drawn. The reported width and height are those of the loaded image.
 */
package app.classdiagram;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import app.altalix.IconLoader;

class ShortCutIcon implements Icon {
    private Icon icon;
    private Component host;
    final CompartmentPane owner;

    public ShortCutIcon(CompartmentPane owner) {
        this.owner = owner;
        icon = IconLoader.load("icons/toolbar/ShortCut.png");
    }

    public void setHost(Component host) {
        this.host = host;
    }

    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        if (component == null) {
            component = host;
        }
        if (component != null) {
            Graphics2D g2 = (Graphics2D) graphics;
            Paint oldPaint = g2.getPaint();
            try {
                g2.setPaint(Color.WHITE);
                // The box spans the component's full width and height from x, y, which can exceed
                // the image size.
                Rectangle2D rect = new Rectangle2D.Float(x, y, component.getWidth(), component.getHeight());
                g2.fill(rect);
                g2.setPaint(Color.LIGHT_GRAY);
                g2.draw(rect);
            } finally {
                // The earlier paint is restored before the image is drawn, even if filling throws.
                g2.setPaint(oldPaint);
            }
            icon.paintIcon(component, graphics, x, y);
        }
    }

    @Override
    public int getIconWidth() {
        return icon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return icon.getIconHeight();
    }
}
