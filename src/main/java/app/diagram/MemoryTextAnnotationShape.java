package app.diagram;

import app.shapes.AssociationShape;

/**
 * A text annotation of a business process diagram of the in-memory diagram model (shape type
 * "BPTextAnnotation"), which keeps its own show ID option.
 */
public class MemoryTextAnnotationShape extends MemoryShape implements AssociationShape {

    /** The shape type of a text annotation. */
    public static final String TYPE = "BPTextAnnotation";

    public MemoryTextAnnotationShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
