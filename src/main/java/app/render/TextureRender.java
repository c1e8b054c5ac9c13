package app.render;

import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import app.image.ImageParams;
import app.paint.Paint2;

/**
 * A texture fill (style 93): an image with its format, the rectangle one copy of it covers and
 * whether it is repeated as a texture. Repeated, the copies start at the rectangle (taken through
 * the transform); otherwise one copy is stretched over the fill's bounds.
 */
public class TextureRender extends Paint2 {

    private ImageParams image;
    private Rectangle2D rect;
    private boolean texture;
    private AffineTransform transform = new AffineTransform();

    /**
     * A texture fill without an image; it paints nothing.
     */
    public TextureRender() {
        this(new ImageParams(), new Rectangle2D.Double(), false);
    }

    /**
     * An image fill repeated from the given rectangle.
     */
    public TextureRender(BufferedImage image, Rectangle2D rect) {
        this(new ImageParams(image), rect, true);
    }

    /**
     * An image fill, repeated at the image's own size or stretched over the bounds.
     */
    public TextureRender(BufferedImage image, boolean texture) {
        this(new ImageParams(image), new Rectangle2D.Double(0, 0,
                image == null ? 0 : image.getWidth(), image == null ? 0 : image.getHeight()), texture);
    }

    public TextureRender(ImageParams image, Rectangle2D rect, boolean texture) {
        this.image = image;
        this.rect = rect;
        this.texture = texture;
    }

    @Override
    public int getStyle() {
        return TEXTURE;
    }

    public ImageParams getImage() {
        return image;
    }

    public Rectangle2D getRect() {
        return rect;
    }

    public void setRect(Rectangle2D rect) {
        this.rect = rect;
    }

    public boolean isTexture() {
        return texture;
    }

    public void setTexture(boolean texture) {
        this.texture = texture;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    @Override
    public Paint toPaint() {
        BufferedImage img = image.getImage();
        if (img == null) {
            return null;
        }
        Rectangle2D anchor = texture || getBounds() == null
                ? transform.createTransformedShape(rect).getBounds2D()
                : new Rectangle2D.Double(getBounds().getX(), getBounds().getY(),
                        getBounds().getWidth(), getBounds().getHeight());
        if (anchor.getWidth() <= 0 || anchor.getHeight() <= 0) {
            return null;
        }
        return new TexturePaint(img, anchor);
    }

    @Override
    protected boolean sameAs(Paint2 other) {
        TextureRender t = (TextureRender) other;
        return image.getImage() == t.image.getImage() && texture == t.texture
                && rect.equals(t.rect) && transform.equals(t.transform);
    }

    @Override
    public Object clone() {
        TextureRender copy = (TextureRender) super.clone();
        copy.rect = (Rectangle2D) rect.clone();
        copy.transform = new AffineTransform(transform);
        return copy;
    }
}
