package app.diagram;

/**
 * The project's tree of diagrams and diagram folders.
 */
public interface DiagramModel2 {
}
