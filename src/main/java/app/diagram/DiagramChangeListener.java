package app.diagram;

/**
 * Told when a diagram changes, such as when a diagram context opens one.
 */
public interface DiagramChangeListener {
	void onDiagramChanged(Diagram2 diagram);
}
