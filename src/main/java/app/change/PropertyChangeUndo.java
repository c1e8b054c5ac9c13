package app.change;

import app2.changes.DiagramElementChange;

/**
 * The undo record of one property of a diagram element or diagram, made before the property
 * changes (DiagramElementChange, under the name the element menus and the model tree use).
 */
public class PropertyChangeUndo extends DiagramElementChange {

    public PropertyChangeUndo(Object target, String property, Class type) {
        super(target, property, type);
    }
}
