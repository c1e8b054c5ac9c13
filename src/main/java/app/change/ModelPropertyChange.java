package app.change;

import app.diagram.DiagramElement;
import app2.changes.DiagramElementChange;

/**
 * The undo record of one property of a diagram element, made before the property changes
 * (DiagramElementChange, under the other name the element menus use).
 */
public class ModelPropertyChange extends DiagramElementChange {

    public ModelPropertyChange(DiagramElement element, String property, Class type) {
        super(element, property, type);
    }
}
