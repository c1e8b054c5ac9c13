package svg.shading;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

/**
 * A paint that tiles an image: one copy fills the anchor rectangle, the others repeat it, all
 * placed through the paint's own transform.
 */
public class ImagePaint implements java.awt.Paint {

    private final BufferedImage image;
    private final Rectangle2D anchorRect;
    private AffineTransform transform;

    public ImagePaint(BufferedImage image) {
        this(image, new Rectangle2D.Double(0, 0, image.getWidth(), image.getHeight()));
    }

    public ImagePaint(BufferedImage image, Rectangle2D anchorRect) {
        this(image, anchorRect, new AffineTransform());
    }

    public ImagePaint(BufferedImage image, Rectangle2D anchorRect, AffineTransform transform) {
        this.image = image;
        this.anchorRect = anchorRect;
        setTransform(transform);
    }

    public BufferedImage getImage() {
        return image;
    }

    public Rectangle2D getAnchorRect() {
        return anchorRect;
    }

    public Rectangle2D getBounds() {
        return getAnchorRect();
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform == null ? new AffineTransform() : transform;
    }

    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints) {
        AffineTransform total = new AffineTransform(xform);
        total.concatenate(transform);
        return new TexturePaint(image, anchorRect).createContext(cm, deviceBounds, userBounds, total, hints);
    }

    public int getTransparency() {
        return image.getColorModel().getTransparency();
    }
}
