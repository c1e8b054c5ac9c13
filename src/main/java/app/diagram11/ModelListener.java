/*
 * Forwards every property change, whatever its name or values, to the wrapped ToolItem2 as a
 * notifyUpdate call.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.model.ToolItem2;

public class ModelListener implements PropertyChangeListener {

    private final ToolItem2 model;

    public ModelListener(ToolItem2 ti) {
        model = ti;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        model.notifyUpdate();
    }
}
