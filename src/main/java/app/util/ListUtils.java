package app.util;

import java.util.ArrayList;
import java.util.List;

import app.geom.ShapeBounds;
import app.paint.GradientSnapshot;
import app.shape.PaintedShape;
import app.shape.Shape2;

/**
 * Works on lists of shapes of the shape editor as one: their box, and moving them together.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Fills each of the shapes with the gradient. */
    public static void applySnapshot(List shapes, GradientSnapshot snapshot) {
        for (Object o : shapes) {
            PaintedShape fill = new PaintedShape();
            fill.setPaint(snapshot);
            ((Shape2) o).setPaintedShape(fill);
        }
    }

    /** The box round the shapes; an empty box at the origin when there are none. */
    public static ShapeBounds getBounds(List shapes) {
        ShapeBounds bounds = null;
        for (Object o : shapes) {
            ShapeBounds b = ((Shape2) o).getBounds();
            if (bounds == null) bounds = new ShapeBounds(b); else bounds.union(b);
        }
        return bounds == null ? new ShapeBounds(0, 0, 0, 0) : bounds;
    }

    public static ShapeBounds computeBounds(List shapes) {
        return getBounds(shapes);
    }

    public static void moveBy(List shapes, double dx, double dy) {
        for (Object o : shapes) ((Shape2) o).moveBy(dx, dy);
    }

    public static void offset(List shapes, double dx, double dy) {
        moveBy(shapes, dx, dy);
    }

    /** Moves the shapes so that their box's upper left corner is at the point. */
    public static void placeAt(List shapes, double x, double y) {
        ShapeBounds b = getBounds(shapes);
        moveBy(shapes, x - b.getX(), y - b.getY());
    }

    public static void translate(List shapes, int x, int y) {
        placeAt(shapes, x, y);
    }

    /** Moves the shapes so that their box's centre is at the point. */
    public static void centerAt(List shapes, double x, double y) {
        ShapeBounds b = getBounds(shapes);
        moveBy(shapes, x - b.getX() - b.getWidth() / 2, y - b.getY() - b.getHeight() / 2);
    }

    /** The first shape of the list that the test accepts, or null. */
    public static Shape2 findFirst(List shapes, FrameTest test) {
        for (Object o : shapes) {
            if (test.accept((Shape2) o)) return (Shape2) o;
        }
        return null;
    }

    /** The shapes of the list that the test accepts, in their order. */
    public static List<Shape2> filter(List shapes, FrameTest test) {
        List<Shape2> out = new ArrayList<Shape2>();
        for (Object o : shapes) {
            if (test.accept((Shape2) o)) out.add((Shape2) o);
        }
        return out;
    }
}
