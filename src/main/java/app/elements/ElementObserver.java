package app.elements;

import app.model.AddContext;

/**
 * Hears of the shapes that the edits of a shape editor document add, remove, move (in their
 * layer's order) or change (an undo), and of the shapes shown or hidden.
 */
public interface ElementObserver {

    void elementAdded(ElementEvent event, AddContext context);

    void elementRemoved(ElementEvent event);

    void elementMoved(ElementEvent event);

    void elementChanged(ElementEvent event);

    void elementShown(ElementEvent event);

    void elementHidden(ElementEvent event);
}
