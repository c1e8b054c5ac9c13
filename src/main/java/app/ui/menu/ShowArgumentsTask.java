/*
 * Writes one arguments-display value onto message shapes: accepts admits only PolylineShape, and
 * apply casts the element and passes the inherited value to setShowArguments.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shapes.PolylineShape;

class ShowArgumentsTask extends ElementHandler {
    final ShowArgumentsAction action;

    ShowArgumentsTask(ShowArgumentsAction action, int value) {
        super(value);
        this.action = action;
    }

    public boolean accepts(DiagramElement element) {
        return element instanceof PolylineShape;
    }

    public void apply(DiagramElement element) {
        ((PolylineShape) element).setShowArguments(value);
    }

}
