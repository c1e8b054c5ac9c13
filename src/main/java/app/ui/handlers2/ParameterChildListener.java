/*
 * Decides whether a change to a watched element needs the owning figure redrawn. A change to name,
 * nickname, returnType or visibility does, and so does adding or removing a Parameter child, which
 * also attaches or detaches the figure's parameter listener. One flag gathers these cases, so the
 * refit, renderer enable, repaint and handler refresh run once at the end.
 */
package app.ui.handlers2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class ParameterChildListener implements PropertyChangeListener {
    final ClassFigure owner;

    ParameterChildListener(ClassFigure classFigure) {
        owner = classFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        boolean shouldUpdate = false;
        String property = event.getPropertyName();
        if ("name".equals(property) || "nickname".equals(property) || "returnType".equals(property) || "visibility".equals(property)) {
            shouldUpdate = true;
        } else if ("childAdded".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getNewValue();
            if ("Parameter".equals(child.getModelType())) {
                shouldUpdate = true;
                owner.addParameterListener(child);
            }
        } else if ("childRemoved".equals(property)) {
            ModelElement3 child = (ModelElement3) event.getOldValue();
            if ("Parameter".equals(child.getModelType())) {
                shouldUpdate = true;
                owner.removeParameterListener(child);
            }
        }
        if (shouldUpdate) {
            // The refit runs first, so when the figure fits its operations, the repaint and
            // refresh both see the new size.
            if (owner.isFitToOperations())
                owner.fitToContents();
            owner.renderer.setEnabled(true);
            owner.repaint();
            owner.handler.refresh();
        }
    }
}
