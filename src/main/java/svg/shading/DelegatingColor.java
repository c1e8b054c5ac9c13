/*
 * A Color whose value lives in a replaceable delegate. Each constructor builds the delegate with
 * the matching Color constructor and fixes the inherited value at black, and every overridden
 * accessor forwards to the delegate. setDelegate swaps the color in place, so anyone holding this
 * object sees the new value without getting a new reference.
 */
package svg.shading;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class DelegatingColor extends Color {

    private Color delegate = null;

    public DelegatingColor(int i, int i1, int i2) {
        // The superclass value stays black, and the color in use comes from delegate, built from
        // the same arguments, so argument checks are those of Color.
        super(0, 0, 0);
        delegate = new Color(i, i1, i2);
    }

    public DelegatingColor(int i, int i1, int i2, int i3) {
        super(0, 0, 0);
        delegate = new Color(i, i1, i2, i3);
    }

    public DelegatingColor(int i) {
        super(0, 0, 0);
        delegate = new Color(i);
    }

    public DelegatingColor(int i, boolean b) {
        super(0, 0, 0);
        delegate = new Color(i, b);
    }

    public DelegatingColor(float v, float v1, float v2) {
        super(0, 0, 0);
        delegate = new Color(v, v1, v2);
    }

    public DelegatingColor(float v, float v1, float v2, float v3) {
        super(0, 0, 0);
        delegate = new Color(v, v1, v2, v3);
    }

    public DelegatingColor(ColorSpace colorSpace, float[] floats, float v) {
        super(0, 0, 0);
        delegate = new Color(colorSpace, floats, v);
    }

    /**
     * Returns a plain Color from the delegate, not a DelegatingColor, so the result does not
     * follow later setDelegate calls.
     */
    public Color brighter() {
        return delegate.brighter();
    }

    public PaintContext createContext(ColorModel colorModel, Rectangle rectangle, Rectangle2D rectangle2D, AffineTransform affineTransform, RenderingHints renderingHints) {
        return delegate.createContext(colorModel, rectangle, rectangle2D, affineTransform, renderingHints);
    }

    public Color darker() {
        return delegate.darker();
    }

    /**
     * Equality and hash code are the delegate's, so this object compares equal to a plain Color of
     * the same value.
     */
    public boolean equals(Object object) {
        return delegate.equals(object);
    }

    public int hashCode() {
        return delegate.hashCode();
    }

    public int getAlpha() {
        return delegate.getAlpha();
    }

    public int getBlue() {
        return delegate.getBlue();
    }

    public float[] getColorComponents(float[] floats) {
        return delegate.getColorComponents(floats);
    }

    public float[] getColorComponents(ColorSpace colorSpace, float[] floats) {
        return delegate.getColorComponents(colorSpace, floats);
    }

    public ColorSpace getColorSpace() {
        return delegate.getColorSpace();
    }

    public float[] getComponents(float[] floats) {
        return delegate.getComponents(floats);
    }

    public float[] getComponents(ColorSpace colorSpace, float[] floats) {
        return delegate.getComponents(colorSpace, floats);
    }

    public int getGreen() {
        return delegate.getGreen();
    }

    public int getRed() {
        return delegate.getRed();
    }

    public int getRGB() {
        return delegate.getRGB();
    }

    public float[] getRGBColorComponents(float[] floats) {
        return delegate.getRGBColorComponents(floats);
    }

    public float[] getRGBComponents(float[] floats) {
        return delegate.getRGBComponents(floats);
    }

    public int getTransparency() {
        return delegate.getTransparency();
    }


    /**
     * A null color makes every forwarding method throw NullPointerException until a color is set
     * again.
     */
    public void setDelegate(Color color) {
        delegate = color;
    }

    public Color getDelegate() {
        return this.delegate;
    }

}
