package app.shapes;

import app.exception.ShapeException;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramShape;
import app.diagram.LayerItem;
import app.path.PathShape;
import app.shape.Shape2;

/**
 * An ordered list of shapes of the shape editor, itself a shape: a drawing read from a file, the
 * shapes of a layer, a selection or the clipboard. It is drawn by drawing its shapes in order,
 * and its outline is the union of theirs. The layers of a drawing are its items.
 */
public class ShapeList extends DiagramShape {

    public static final int TYPE = 9000;
    public static final String TAG = "ObjectList";

    private List items = new ArrayList();

    public ShapeList() {
        super(TYPE);
    }

    protected ShapeList(int type) {
        super(type);
    }

    public ShapeList(List shapes) {
        this();
        if (shapes != null) items.addAll(shapes);
    }

    @Override
    public String getXmlTag() {
        return TAG;
    }

    /** The shapes, in drawing order; the live list. */
    public List getItems() {
        return items;
    }

    public List getShapes() { return getItems(); }
    public List getObjects() { return getItems(); }
    public List getChildren() { return getItems(); }
    public List getList() { return getItems(); }
    public List items() { return getItems(); }
    /** The layers of a drawing, which are its getItems(). */
    public List getLayers() { return getItems(); }

    public int size() { return getItems().size(); }
    public int getCount() { return getItems().size(); }
    public int count() { return getItems().size(); }
    public boolean isEmpty() { return getItems().isEmpty(); }

    public Shape2 get(int index) { return (Shape2) getItems().get(index); }

    /** The shape at the index; a ShapeException when the list has no such index. */
    public Shape2 getShape(int index) {
        if (index < 0 || index >= size()) throw new ShapeException("no shape at index " + index + " of " + size());
        return get(index);
    }

    public int getShapeCount() { return size(); }

    public void add(Shape2 shape) { getItems().add(shape); }
    public void addShape(PathShape shape) { getItems().add(shape); }
    public void addLayer(LayerItem layer) { getItems().add(layer); }
    public void addAll(List shapes) { getItems().addAll(shapes); }
    public void addObjects(List shapes) { getItems().addAll(shapes); }
    public boolean remove(Shape2 shape) { return getItems().remove(shape); }
    /** The shapes, in drawing order; the live list. */
    public List getElements() { return getItems(); }

    /** Puts the shape before the other one, or last when that is null or not in the list. */
    public void insert(Shape2 shape, Shape2 before) {
        int i = before == null ? -1 : getItems().indexOf(before);
        getItems().add(i < 0 ? getItems().size() : i, shape);
    }

    /** Takes the shape out; a replacement, when given, takes its place. */
    public boolean remove(Shape2 shape, Shape2 replacement) {
        int i = getItems().indexOf(shape);
        if (i < 0) return false;
        if (replacement != null) getItems().set(i, replacement);
        else getItems().remove(i);
        return true;
    }
    public void removeAll(List shapes) { getItems().removeAll(shapes); }
    public void clear() { getItems().clear(); }

    /** Makes the shapes of the list belong to the owner. */
    public void attachTo(Shape2 owner) {
        setContext(owner);
        for (Object o : getItems()) ((Shape2) o).setContext(owner);
    }
    public int indexOf(Shape2 shape) { return getItems().indexOf(shape); }
    public boolean contains(Shape2 shape) { return getItems().contains(shape); }

    /** The shape of that id, or null. */
    public Shape2 getById(int id) {
        int i = indexOfId(id);
        return i < 0 ? null : (Shape2) getItems().get(i);
    }

    /** The index of the shape of that id (its object id), or -1. */
    public int indexOfId(int id) {
        for (int i = 0; i < getItems().size(); i++) {
            Object o = getItems().get(i);
            if (o instanceof Shape2 && (((Shape2) o).getId() == id || ((Shape2) o).getObjectId() == id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public GeneralPath getPath() {
        GeneralPath path = new GeneralPath();
        for (Object o : getItems()) {
            if (o instanceof Shape2 && ((Shape2) o).getOutline() != null) {
                path.append(((Shape2) o).getOutline(), false);
            }
        }
        return path;
    }

    @Override
    public void draw(Graphics2D g, boolean previewMode) {
        for (Object o : new ArrayList(getItems())) {
            if (o instanceof Shape2) ((Shape2) o).draw(g, previewMode);
        }
    }

    @Override
    public void moveBy(double dx, double dy) {
        for (Object o : getItems()) {
            if (o instanceof Shape2) ((Shape2) o).moveBy(dx, dy);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ShapeList copy = (ShapeList) super.clone();
        // each shape of the list is cloned with it
        copy.items = new ArrayList();
        for (Object o : getItems()) copy.items.add(o instanceof Shape2 ? ((Shape2) o).clone() : o);
        return copy;
    }
}
