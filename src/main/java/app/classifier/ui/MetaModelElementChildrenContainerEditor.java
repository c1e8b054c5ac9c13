package app.classifier.ui;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;

/**
 * The editor of a classifier's children of one model type (its attributes, its operations), the
 * type being the descriptor's property name: a table of the children in their order, which Add
 * gives a new child (named after the type and numbered, as the class diagram's palette names one; its name typed in the table), Remove
 * takes one off and the arrows reorder; the children change when the page applies its changes.
 */
public class MetaModelElementChildrenContainerEditor extends MetaModelElementCollectionPropertyEditor {

    private static final long serialVersionUID = 1L;

    public MetaModelElementChildrenContainerEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
        super(propertyEditor, repository, element);
    }

    private String childType() {
        return metaData.getPropertyName();
    }

    /** The element's children of the type. */
    @Override
    protected ModelElementCollection getPropertyCollection(ModelElement3 element, String childType) {
        ModelElementCollection children = new ModelElementList();
        for (Iterator it = element.childIterator(childType); it.hasNext();) {
            children.addMetaModelElement((ModelElement3) it.next());
        }
        return children;
    }

    @Override
    protected String[] allowedTypes() {
        return new String[] {childType()};
    }

    /** A new child, which the table holds until the page applies, its name selected for typing. */
    @Override
    protected void addElements() {
        Set<String> names = new HashSet<String>();
        for (ModelElement3 element : getElements()) {
            names.add(element.getName());
        }
        int n = 1;
        while (names.contains(childType().toLowerCase() + n)) {
            n++;
        }
        ModelElement3 child = modelRepository.createElement(childType(), childType().toLowerCase() + n, false);
        ModelElement3[] elements = getElements();
        ModelElement3[] grown = Arrays.copyOf(elements, elements.length + 1);
        grown[elements.length] = child;
        show(grown);
        table.editCellAt(elements.length, ElementTableModel.NAME_COLUMN);
    }

    private void show(ModelElement3[] elements) {
        ((ElementTableModel) table.getModel()).setElements(elements);
        ((ElementTableModel) table.getModel()).fireTableDataChanged();
        setChanged(true);
        table.getSelectionModel().setSelectionInterval(elements.length - 1, elements.length - 1);
    }

    /** A new child's name is typed in the table; a child the element holds keeps its name. */
    @Override
    public boolean isNameEditable(ModelElement3 element) {
        return element != null && element.getParent() != modelElement;
    }

    /** Deletes the children taken off, adds the new ones and puts them all in the table's order. */
    @Override
    public void save(ForwardingNotifier notifier) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        List<ModelElement3> wanted = Arrays.asList(getElements());
        for (Iterator it = modelElement.childIterator(childType()); it.hasNext();) {
            ModelElement3 child = (ModelElement3) it.next();
            if (!wanted.contains(child)) {
                child.delete(null);
            }
        }
        ModelElementCollection order = new ModelElementList();
        for (ModelElement3 child : wanted) {
            if (child.getParent() != modelElement) {
                modelElement.addChild(child);
            }
            order.addMetaModelElement(child);
        }
        modelElement.reorderChildren(order);
        setChanged(false);
    }
}
