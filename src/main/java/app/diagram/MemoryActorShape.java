package app.diagram;

/**
 * An actor of a use case diagram of the in-memory diagram model (shape type "Actor"). Its display
 * option is MemoryShape's "showOption": 0 follows the diagram, 1 to 3 show it as a stick man, a
 * box with a keyword or a box with an icon (the diagram's actor display options 0 to 2, plus one).
 */
public class MemoryActorShape extends MemoryShape {

    public static final String TYPE = "Actor";

    public MemoryActorShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
