/*
 * Supplies DiagramAction2 with the matrix diagram's key, label and icon path.
 */
package app.diagram8;

public class MatrixDiagram extends DiagramAction2 {

	public MatrixDiagram() {
		super("MatrixDiagram", "Matrix Diagram",
				"icons/JALTATOR/diagram/matrixdiagram/NewMatrixPaper.png");
	}
}
