/*
 * On a name or nickname change, re-enables the owning figure's renderer and repaints the figure;
 * other properties are ignored.
 */
package app.ui.handlers2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener {
    final ClassFigure owner;

    NameChangeListener(ClassFigure classFigure) {
        owner = classFigure;
    }

    public void propertyChange(PropertyChangeEvent event) {
        String property = event.getPropertyName();
        if ("name".equals(property) || "nickname".equals(property)) {
            owner.renderer.setEnabled(true);
            owner.repaint();
        }
    }
}
