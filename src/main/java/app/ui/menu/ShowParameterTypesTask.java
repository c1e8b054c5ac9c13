/*
 * Writes one parameter-types display value onto message shapes. It keeps the menu rather than an
 * action; accepts admits only PolylineShape, and apply passes the inherited value to
 * setShowParameterTypes.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shapes.PolylineShape;

class ShowParameterTypesTask extends ElementHandler {
    final SequenceMessageMenu owner;

    ShowParameterTypesTask(SequenceMessageMenu owner, int value) {
        super(value);
        this.owner = owner;
    }

    public boolean accepts(DiagramElement element) {
        return element instanceof PolylineShape;
    }

    public void apply(DiagramElement element) {
        ((PolylineShape) element).setShowParameterTypes(value);
    }

}
