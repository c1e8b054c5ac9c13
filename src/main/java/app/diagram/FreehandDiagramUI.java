package app.diagram;

/**
 * A freehand diagram: a diagram whose shapes are drawn by hand, with a type of its own.
 */
public interface FreehandDiagramUI extends generated.PackageOptions {

	void setType(String type);
}
