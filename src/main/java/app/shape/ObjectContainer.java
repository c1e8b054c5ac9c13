package app.shape;

import java.util.List;

import app.shapes.ShapeList;

/**
 * The list of shapes that a page, layer or pasted set holds, found by id: connections read back
 * from a file find their shape and connector here.
 */
public class ObjectContainer extends ShapeList {

    public static final int TYPE = 9001;

    public ObjectContainer() {
        super(TYPE);
    }

    public ObjectContainer(Shape2 shape) {
        this();
        add(shape);
    }

    public ObjectContainer(List shapes) {
        this();
        if (shapes != null) addAll(shapes);
    }

    /** The item whose id is that, which for the layer list of a page is a layer. */
    public Shape2 layerAt(int id) {
        return getById(id);
    }
}
