package app2.styles;

import java.awt.Color;

import app2.shapes.CompartmentElement;

/**
 * The colours of one compartment of a shape, the compartment named by its proxy: the text
 * (foreground) and the fill (background) colour; null where the shape's own colour applies.
 */
public class CompartmentColorModel {

    private final CompartmentElement owner;
    private final String proxy;
    private Color foreground;
    private Color background;

    public CompartmentColorModel(CompartmentElement owner, String proxy) {
        this.owner = owner;
        this.proxy = proxy;
    }

    public CompartmentElement getOwner() {
        return owner;
    }

    public String getProxy() {
        return proxy;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    /** The font of the compartment's text; null when the shape's own font is used. */
    private java.awt.Font font;

    public java.awt.Font getFont() {
        return font;
    }

    public void setFont(java.awt.Font font) {
        this.font = font;
    }
}
