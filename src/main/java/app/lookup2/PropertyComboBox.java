package app.lookup2;

import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JComboBox;

import app.model.ModelElement3;

/**
 * Combo of the nicknames of an element's value specifications (an author list and the like): it
 * follows the element, so an added value specification adds its nickname and a reorder sorts the
 * items in the model's order, and each value specification, so a rename renames its item and a
 * delete removes it.
 */
public class PropertyComboBox extends JComboBox {

    final ModelElement3 element;

    private final PropertyChangeListener childListener = new ChildEventListener(this);

    private final PropertyChangeListener nameListener = new NameEventListener(this);

    public PropertyComboBox(ModelElement3 element) {
        this.element = element;
        Iterator children = element.childIterator("ValueSpecification");
        while (children != null && children.hasNext()) {
            ModelElement3 child = (ModelElement3) children.next();
            addItem(child.getNickname());
            registerElement(child);
        }
        element.addPropertyChangeListener(childListener);
    }

    /** Follows the value specification's renames and deletion. */
    void registerElement(ModelElement3 child) {
        child.addPropertyChangeListener(nameListener);
    }

    void unregisterElement(ModelElement3 child) {
        child.removePropertyChangeListener(nameListener);
    }
}
