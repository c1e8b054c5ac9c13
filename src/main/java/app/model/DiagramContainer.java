package app.model;

/**
 * A model element that holds diagrams of its own (its sub-diagrams).
 */
public interface DiagramContainer extends ModelElement3 {

	default app.diagram.Diagram2[] getDiagrams() {
		return toSubDiagramArray();
	}
}
