package app.diagram;

/**
 * A freehand diagram: a diagram whose shapes are drawn by hand, with a type of its own.
 */
public interface FreehandDiagramUI extends Diagram2 {

	void setType(String type);
}
