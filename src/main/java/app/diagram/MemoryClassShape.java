package app.diagram;

import app.shape.ClassShape;

/**
 * A class of a diagram of the in-memory diagram model (shape type "Class"): a box with its
 * attribute and operation compartments, which keeps what they show as its properties.
 */
public class MemoryClassShape extends MemoryShape implements ClassShape {

    /** The shape type of a class. */
    public static final String TYPE = "Class";

    public MemoryClassShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
