package app.matrix;

import java.awt.Component;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

/**
 * Create Matrix Diagram...: a new matrix diagram made for a diagram (in its diagram model) or for a
 * model element (as one of its sub-diagrams), named after it and opened.
 */
public final class MatrixDiagramCreator {

	/** The diagram type of a matrix diagram. */
	public static final String TYPE = "MatrixDiagram";

	private MatrixDiagramCreator() {
	}

	public static Diagram2 create(Component parent, Diagram2 source) {
		return make(source.getDiagramModel(), source.getName(), null);
	}

	public static Diagram2 create(Component parent, ModelElement3 source) {
		DiagramModel2 diagrams = source.getModelRepository() == null ? null
				: source.getModelRepository().getDiagramModel();
		return make(diagrams, source.getName(), source);
	}

	private static Diagram2 make(DiagramModel2 diagrams, String sourceName, ModelElement3 owner) {
		if (diagrams == null) {
			return null;
		}
		Diagram2 matrix = diagrams.createDiagram(TYPE);
		if (matrix == null) {
			return null;
		}
		if (sourceName != null && sourceName.length() > 0) {
			matrix.setName(sourceName + " Matrix");
		}
		if (owner != null) {
			owner.addSubDiagram(matrix);
		}
		matrix.setOpen(true);
		return matrix;
	}
}
