package app.layout4;

/**
 * Mutable internal geometric data for a node.
 */
public interface NodeLayout
{
    /**
     * Returns the x coordinate of the top-left corner of this geometric data.
     */
    double getX();

    /**
     * Returns the y coordinate of the top-left corner of this geometric data.
     */
    double getY();

    /**
     * Returns the width of this geometric data.
     */
    double getWidth();

    /**
     * Returns the height of this geometric data.
     */
    double getHeight();

    /**
     * Sets the x and y coordinates of the top-left corner of the
     * specified geometric data.
     */
    void setLocation(double x, double y);

    /**
     * Sets the width and height of the specified geometric data.
     */
    void setSize(double width, double height);

    default double getMinX() {
        return getX();
    }

    default double getMinY() {
        return getY();
    }

    /** The short names the routers read the box by. */
    default double x() {
        return getX();
    }

    default double y() {
        return getY();
    }

    default double width() {
        return getWidth();
    }

    default double height() {
        return getHeight();
    }

    /** Puts the box's center at the point. */
    default void setCenter(double x, double y) {
        setLocation(x - getWidth() / 2, y - getHeight() / 2);
    }
}
