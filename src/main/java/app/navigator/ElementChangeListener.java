package app.navigator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;

/**
 * The models and packages of a model tree's nodes: one that changes shows again.
 */
class ElementChangeListener implements PropertyChangeListener {

    final ModelTree owner;

    private final List<ModelElement3> elements = new ArrayList<ModelElement3>();

    ElementChangeListener(ModelTree owner) {
        this.owner = owner;
    }

    void register(ModelElement3 element) {
        if (!elements.contains(element)) {
            elements.add(element);
            element.addPropertyChangeListener(this);
        }
    }

    void dispose() {
        for (ModelElement3 element : elements) {
            element.removePropertyChangeListener(this);
        }
        elements.clear();
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() instanceof ModelElement3) {
            owner.refreshPackageNode((ModelElement3) e.getSource());
        }
    }
}
