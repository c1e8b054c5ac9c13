/*
 * Re-enables the owning class figure's renderer and repaints the figure when a watched element's
 * name, nickname or type changes. On a type change it also moves the figure's model listener from
 * the old type element to the new one.
 */
package app.ui.handlers2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class TypeChangeListener implements PropertyChangeListener {
    final ClassFigure owner;

    TypeChangeListener(ClassFigure classFigure) {
        owner = classFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("name".equals(property) || "nickname".equals(property)) {
            owner.renderer.setEnabled(true);
            owner.repaint();
        } else if ("type".equals(property)) {
            owner.renderer.setEnabled(true);
            owner.repaint();
            Object oldValue = event.getOldValue();
            // The instanceof tests skip null and any value that is not a ModelElement3. So when a
            // type is first set only an add happens, and when it is cleared only a remove happens.
            if (oldValue instanceof ModelElement3) {
                ModelElement3 element = (ModelElement3) oldValue;
                owner.removeModelListener(element);
            }
            Object newValue = event.getNewValue();
            if (newValue instanceof ModelElement3) {
                ModelElement3 element = (ModelElement3) newValue;
                owner.addModelListener(element);
            }
        }
    }
}
