/*
 * Displays one drawable shape, loaded from a file through StencilPackager or given directly, sized
 * to the shape and painted at the panel's current size.
 */
package svg.shading;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.File;

import javax.swing.JPanel;

import app.connector.Canvas2;
import app.connector.Drawable;
import app.stencil.io.StencilPackager;
import svg.paint.SvgImage;

public class ShapePanel extends JPanel {

    private Drawable shape = null;

    public void loadFile(File file) {
        // The loaded object must be an SvgImage, or the cast throws ClassCastException.
        SvgImage img = (SvgImage) StencilPackager.load("", file);
        setShape(img);
    }

    public void setShape(Canvas2 shape) {
        this.shape = shape.getView("");
        super.setSize(this.shape.getSize());
    }

    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        // Until a shape is set, only the background is painted.
        if (shape == null) {
            return;
        }

        Graphics2D g2 = (Graphics2D) graphics;
        shape.paint(g2, super.getWidth(), super.getHeight());
    }
}
