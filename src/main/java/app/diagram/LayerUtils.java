package app.diagram;

import java.util.ArrayList;
import java.util.List;

import app.geom.RectShape;
import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.shapes.ShapeList;

/**
 * A group of shapes, one shape of the drawing that holds others (its object list) in the box
 * round them; and the helpers that look into groups.
 */
public class LayerUtils extends ShapeList {

    public static final int TYPE = 9360;
    public static final String TAG = "Group";

    private final ObjectContainer objects = new ObjectContainer();
    private RectShape rect = new RectShape(0, 0, 0, 0);

    public LayerUtils() {
        super(TYPE);
    }

    public LayerUtils(List shapes) {
        this();
        objects.addAll(shapes);
        refresh();
    }

    @Override
    public String getXmlTag() {
        return TAG;
    }

    /** The grouped shapes. */
    public ObjectContainer getObjectList() {
        return objects;
    }

    @Override
    public List getItems() {
        return objects.getItems();
    }

    /** The box round the grouped shapes, as last refreshed. */
    public RectShape getRect() {
        return rect;
    }

    /** Recomputes the box from the grouped shapes. */
    public void refresh() {
        java.awt.geom.Rectangle2D b = objects.getPath().getBounds2D();
        rect = new RectShape(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    @Override
    public void updatePosition() {
        refresh();
    }

    @Override
    public void moveBy(double dx, double dy) {
        super.moveBy(dx, dy);
        refresh();
    }

    /**
     * The shapes of the list, with each group replaced by the shapes it holds (down through nested
     * groups); with keepGroups the groups themselves are listed too, before their shapes.
     */
    public static List collect(List shapes, boolean keepGroups) {
        List out = new ArrayList();
        if (shapes == null) return out;
        for (Object o : shapes) {
            if (o instanceof LayerUtils) {
                if (keepGroups) out.add(o);
                out.addAll(collect(((LayerUtils) o).getObjectList().getItems(), keepGroups));
            } else {
                out.add(o);
            }
        }
        return out;
    }

    public static List collectShapes(List shapes, boolean keepGroups) {
        return collect(shapes, keepGroups);
    }

    public static List flatten(List shapes, boolean keepGroups) {
        return collect(shapes, keepGroups);
    }

    /** The group as the list of the shapes it holds. */
    public ShapeList getShapeList() {
        return this;
    }

    /** The shapes of the list that are embedded pages (or, with groups, inside the groups). */
    public static List layersOf(List shapes, boolean inGroups) {
        List out = new ArrayList();
        List all = inGroups ? collect(shapes, false) : shapes;
        if (all == null) return out;
        for (Object o : all) {
            if (o instanceof LayerItem) out.add(o);
        }
        return out;
    }

    /** The group of a shape list's top level that holds the shape, or null. */
    public static LayerUtils groupOf(List shapes, Shape2 shape) {
        for (Object o : shapes) {
            if (o instanceof LayerUtils && collect(((LayerUtils) o).getItems(), true).contains(shape)) {
                return (LayerUtils) o;
            }
        }
        return null;
    }
}
