package app.shadow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.paint.PaintManager;
import app.shape.Shape2;
import app.geom.ShapeBounds;
import app.stencil.dialog2.RectangleFitter;

/**
 * Draws the shape scaled to fit the panel while keeping its aspect ratio.
 */
class ShadowPreviewPanel extends JPanel
{
final ShadowPanel panel;

public ShadowPreviewPanel(ShadowPanel panel)
    {
    super();
    this.panel = panel;
    setBackground(Color.WHITE);
    setBorder(BorderFactory.createLineBorder(Color.BLACK));
    }

@Override
protected void paintComponent(Graphics g)
    {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D)g;
    // Set the rendering quality.
    PaintManager.getInstance().setRenderingQuality(1,g2);
    // Get values.
    Shape2 shadow = panel.shadow;
    // A zero width or height bound takes its scale from the other axis.
    ShapeBounds bounds = shadow.getBounds();
    int panelWidth = getWidth();
    int panelHeight = getHeight();
    double shadowWidth = bounds.getWidth();
    double shadowHeight = bounds.getHeight();
    // Correct aspect.
    Rectangle2D rectangle = 
        RectangleFitter.fitBounds(panelWidth,panelHeight,
                                  shadowWidth,shadowHeight);
    // Compute the transform from the stencil bounds to the 
    // specified rectangle.
    AffineTransform transform = new AffineTransform();
    // The transforms apply in reverse order: the bounds origin moves to zero, scales, then moves
    // into the fitted rectangle. For example, bounds 50 by 100 fitted to 100 by 200 scale by 2.
    transform.translate(rectangle.getX(),rectangle.getY());
    double scaleX = rectangle.getWidth()/shadowWidth;
    double scaleY = rectangle.getHeight()/shadowHeight;
    if (shadowWidth == 0)
        scaleX = shadowHeight == 0 ? 1 : scaleY;
    if (shadowHeight == 0)
        scaleY = scaleX;
    transform.scale(scaleX,scaleY);
    transform.translate(-bounds.getX(),-bounds.getY());
    // Into the existing graphics.
    AffineTransform save = g2.getTransform();
    // The saved transform is restored after drawing so the borders and later painting are
    // unaffected.
    g2.transform(transform);
    // Draw the stencil.
    shadow.draw(g2,false);
    // Restore the original transform.
    g2.setTransform(save);
    }
}
