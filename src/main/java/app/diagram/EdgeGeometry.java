package app.diagram;

import java.awt.Rectangle;

/**
 * The bounds of a diagram element's label (or of a connector's caption): where it stands, its
 * size, and whether those bounds are fixed or follow the element as it is laid out.
 */
public class EdgeGeometry {

    private int x;
    private int y;
    private int width;
    private int height;
    private boolean fixedBounds;
    private int internalWidth;
    private int internalHeight;
    private boolean visible = true;
    private int side;

    /** The label's top edge. */
    public int getTop() {
        return getY();
    }

    /** The label's bottom edge. */
    public int getBottom() {
        return getY() + getHeight();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
        fixedBounds = true;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
        fixedBounds = true;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        fixedBounds = true;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
        fixedBounds = true;
    }

    public void setBounds(int x, int y, int width, int height) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
    }

    public Rectangle getBounds() {
        return new Rectangle(x, y, width, height);
    }

    /** True once bounds were given; false lets the label follow its element. */
    public boolean isFixedBounds() {
        return fixedBounds;
    }

    public void setFixedBounds(boolean fixedBounds) {
        this.fixedBounds = fixedBounds;
    }

    /** The size of the text inside the caption, apart from its margins. */
    public int getInternalWidth() {
        return internalWidth;
    }

    public void setInternalWidth(int internalWidth) {
        this.internalWidth = internalWidth;
    }

    public int getInternalHeight() {
        return internalHeight;
    }

    public void setInternalHeight(int internalHeight) {
        this.internalHeight = internalHeight;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The visibility as a number, as the XMI files store it: 1 shown, 0 hidden. */
    public int getVisibility() {
        return visible ? 1 : 0;
    }

    public void setVisibility(int visibility) {
        setVisible(visibility != 0);
    }

    /** The side of its element the caption stands on. */
    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    /** Places the label's left edge, as the importers give a connector's label position. */
    public void setLabelX(int x) {
        setX(x);
    }

    public void setLabelY(int y) {
        setY(y);
    }

    /** How the label's text is aligned in its box. */
    private int align;

    public int getAlign() {
        return align;
    }
}
