/*
 * Supplies DiagramCreateAction with type key "MatrixDiagram", the matrixDiagramEnabled flag,
 * mnemonic 'x' and an optionally prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class MatrixDiagramAction extends DiagramCreateAction {

    public MatrixDiagramAction(boolean newPrefix) {
            super("MatrixDiagram", PlatformFlags.matrixDiagramEnabled, (newPrefix ? "New " : "") + "Matrix Diagram", 'x', "icons/JALTATOR/diagram/matrixdiagram/NewMatrixPaper.png");
    }
}
