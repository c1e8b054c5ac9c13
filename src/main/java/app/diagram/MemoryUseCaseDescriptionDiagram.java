package app.diagram;

/**
 * A use case description diagram of the in-memory diagram model: the diagram that a use case's
 * scenario editor opens over the use case.
 */
public class MemoryUseCaseDescriptionDiagram extends MemoryDiagram implements Diagram4 {

    public static final String TYPE = Diagram4.DIAGRAM_TYPE;

    public MemoryUseCaseDescriptionDiagram() {
        super(TYPE);
    }
}
