/*
 * Writes one operation-signature display value onto message shapes: accepts admits only
 * PolylineShape, and apply casts the element and passes the inherited value to
 * setShowOperationSignature.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shapes.PolylineShape;

class ShowOperationSignatureTask extends ElementHandler {
    final ShowOperationSignatureAction action;

    ShowOperationSignatureTask(ShowOperationSignatureAction action, int value) {
        super(value);
        this.action = action;
    }

    public boolean accepts(DiagramElement element) {
        return element instanceof PolylineShape;
    }

    public void apply(DiagramElement element) {
        ((PolylineShape) element).setShowOperationSignature(value);
    }

}
