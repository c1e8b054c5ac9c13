package app.paint;

import java.awt.Color;
import java.awt.Paint;

/**
 * A solid colour fill (style 1).
 */
public class PaintStyle extends Paint2 {

    private Color color;

    public PaintStyle(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public void invert() {
        if (color != null) color = new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue(), color.getAlpha());
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public int getStyle() {
        return SOLID;
    }

    @Override
    public Paint toPaint() {
        return color;
    }

    @Override
    protected boolean sameAs(Paint2 other) {
        Color c = ((PaintStyle) other).color;
        return color == null ? c == null : color.equals(c);
    }
}
