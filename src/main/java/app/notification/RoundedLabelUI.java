/*
 * Label UI that paints the label's background as an antialiased rounded rectangle, with
 * StyledLabel.padding as the corner arc, before the normal label painting. Graphics objects that
 * are not Graphics2D fall back to BasicLabelUI's update.
 */
package app.notification;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

class RoundedLabelUI extends BasicLabelUI {

    final StyledLabel label;
    
    RoundedLabelUI(StyledLabel label) {
        this.label = label;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        if (g instanceof Graphics2D) {
            Graphics2D g2d = (Graphics2D)g;
            // The previous hint is restored in finally, so the shared Graphics object does not
            // stay antialiased.
            Object hints = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            try {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2d.setColor(c.getBackground());
                g2d.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), StyledLabel.padding, StyledLabel.padding);
                // Calling paint instead of super.update avoids the square background fill that
                // update does for opaque components.
                paint(g2d, c);
            } finally {
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hints);
            }
        } else {
            super.update(g, c);
        }
    }
    
}
