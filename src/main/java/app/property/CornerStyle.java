package app.property;

/**
 * The corners a shape editor drawing gives its boxes: the corner radius and the style, 0 for round
 * corners and 1 for square ones.
 */
public class CornerStyle {

    public static final int ROUND = 0;
    public static final int RECTANGLE = 1;

    private int radius = 10;
    private int style = ROUND;

    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
}
