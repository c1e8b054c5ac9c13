/*
 * Wraps another NamedPaint and forwards painting, transparency and naming to it, so a name set
 * through the wrapper changes the wrapped paint's name.
 */
package svg.shading;

import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class NamedPaintWrapper implements NamedPaint {

    private NamedPaint delegate = null;


    /**
     * toWrap is stored as given; if it is null, every method but getDelegate throws
     * NullPointerException.
     */
    public NamedPaintWrapper(NamedPaint toWrap) {
        delegate = toWrap;
    }

    public PaintContext createContext(ColorModel colorModel, Rectangle rectangle, Rectangle2D rectangle2D, AffineTransform affineTransform, RenderingHints renderingHints) {
        return delegate.createContext(colorModel, rectangle, rectangle2D, affineTransform, renderingHints);
    }

    public int getTransparency() {
        return delegate.getTransparency();
    }

    public String getName() {
        return delegate.getName();
    }

    public void setName(String name) {
        delegate.setName(name);
    }

    /**
     * Exposes the wrapped paint typed only as Paint.
     */
    public Paint getDelegate() {
        return this.delegate;
    }

}
