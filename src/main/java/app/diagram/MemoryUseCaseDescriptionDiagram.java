package app.diagram;

/**
 * The description diagram of a use case in the in-memory diagram model: a sub-diagram of the use
 * case, which its editors (the use case browser's) open.
 */
public class MemoryUseCaseDescriptionDiagram extends MemoryDiagram implements Diagram4 {

    public MemoryUseCaseDescriptionDiagram() {
        super(DIAGRAM_TYPE);
    }
}
