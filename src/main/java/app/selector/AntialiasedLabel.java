/*
 * A JLabel that turns on antialiasing in the Graphics2D before the normal label painting, so its
 * text is drawn smoothed.
 */
package app.selector;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

class AntialiasedLabel extends JLabel {
    final ProductSelector owner;

    AntialiasedLabel(ProductSelector owner, String text) {
        super(text);
        this.owner = owner;
    }

    protected void paintComponent(Graphics graphics) {
        Graphics2D graphics2 = (Graphics2D)graphics;
        // The hint has to be set before super.paintComponent, because the label paints with this
        // same Graphics.
        graphics2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(graphics);
    }
}
