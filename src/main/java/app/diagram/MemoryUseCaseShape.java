package app.diagram;

import app.shape.UseCaseElement;

/**
 * A use case of the in-memory diagram model (shape type "UseCase"), whose display of its
 * extension points is its property.
 */
public class MemoryUseCaseShape extends MemoryShape implements UseCaseElement {

    public static final String TYPE = "UseCase";

    public MemoryUseCaseShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
