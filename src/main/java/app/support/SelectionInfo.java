package app.support;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Turns human resources into the model's elements for them, and publishes the elements a field
 * picked as the selection of the component it belongs to.
 */
public final class SelectionInfo {

    /** The model type of the element that stands for a human resource. */
    public static final String HUMAN_RESOURCE = "HumanResource";

    private static final String SELECTION = "app.support.selection";

    private SelectionInfo() {
    }

    /** The repository's element for each resource, by name; one is made where there is none. */
    public static ModelElement3[] toElements(ResourceItem[] items, ModelRepository2 repository) {
        List<ModelElement3> elements = new ArrayList<>();
        for (ResourceItem item : items) {
            ModelElement3 found = null;
            for (ModelElement3 element : repository.findElementsOfType(HUMAN_RESOURCE)) {
                if (item.getName().equals(element.getName())) {
                    found = element;
                }
            }
            if (found == null) {
                found = repository.createElement(HUMAN_RESOURCE, null, item.getName(), true);
            }
            elements.add(found);
        }
        return elements.toArray(new ModelElement3[elements.size()]);
    }

    /** Sets the elements as the component's selection (its client property); none for null. */
    public static void select(ModelElement3[] elements, Component component) {
        if (component instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) component).putClientProperty(SELECTION, elements);
        }
    }

    public static ModelElement3[] getSelection(Component component) {
        return component instanceof javax.swing.JComponent
                ? (ModelElement3[]) ((javax.swing.JComponent) component).getClientProperty(SELECTION) : null;
    }
}
