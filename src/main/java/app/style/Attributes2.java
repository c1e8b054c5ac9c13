package app.style;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * The line of a shape or connector: its colour, weight (thickness), stroke, cap, transparency
 * and line style (0 solid, then the dash styles), and the fill colour behind it.
 */
public class Attributes2 {

    private Color color = Color.BLACK;
    private Color backgroundColor;
    private float weight = 1f;
    private BasicStroke stroke;
    private int cap;
    private int transparency;
    private int lineStyle;
    private int order;

    public Color getColor() {
        return color;
    }

    /** No colour (null) keeps the line's colour. */
    public void setColor(Color color) {
        if (color != null) {
            this.color = color;
        }
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setLineWidth(int width) {
        setWeight(width);
    }

    public float getWidth() {
        return getWeight();
    }

    public float getThickness() {
        return weight;
    }

    /** The stroke the line is drawn with: its own, else a plain one of its weight and cap. */
    public BasicStroke getStroke() {
        return stroke != null ? stroke : new BasicStroke(weight, cap, BasicStroke.JOIN_MITER);
    }

    public void setStroke(BasicStroke stroke) {
        this.stroke = stroke;
    }

    public int getCap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setAlpha(int alpha) {
        setTransparency(alpha);
    }

    /** Sets the line's stroke, weight, colour, cap and transparency at once. */
    public void update(BasicStroke stroke, float weight, Color color, int cap, int transparency) {
        this.stroke = stroke;
        this.weight = weight;
        this.color = color;
        this.cap = cap;
        this.transparency = transparency;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setStyle(int style) {
        setLineStyle(style);
    }

    /** The place of the line among the lines drawn over each other, as a favourite connector keeps it. */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Takes a favourite connector's line: its stroke, weight, colour, fill colour and order; when
     * opaque is set the transparency goes back to 0.
     */
    public void applyStyle(BasicStroke stroke, float weight, Color color, Color backgroundColor, int order, boolean opaque) {
        this.stroke = stroke;
        this.weight = weight;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.order = order;
        if (opaque) {
            this.transparency = 0;
        }
    }

    /** The details text shown with the element. */
    private String details;

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }

    /** The color lines are drawn in. */
    public Color getLineColor() {
        return getColor();
    }
}
