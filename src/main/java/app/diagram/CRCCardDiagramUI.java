package app.diagram;

/**
 * A CRC card diagram: its cards stand in a grid, not as shapes, so the diagram tree's preview and
 * the diagram editor leave it out.
 */
public interface CRCCardDiagramUI extends Diagram2 {
}
