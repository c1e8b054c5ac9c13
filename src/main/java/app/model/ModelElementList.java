package app.model;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The plain ModelElementCollection: model elements kept in the order they were added, found by
 * position, model type, id or name.
 */
public class ModelElementList implements UseCaseContainer, ModelMetaInfo {
    private final List<ModelElement3> elements;
    private final List<MetaElementCollectionListener> listeners = new ArrayList<>();

    public ModelElementList() {
        elements = new ArrayList<>();
    }

    public ModelElementList(int initialCapacity) {
        elements = new ArrayList<>(initialCapacity);
    }

    public void addMetaModelElement(ModelElement3 element) {
        elements.add(element);
        for (MetaElementCollectionListener listener : listeners()) {
            listener.onChildAdded(this, element);
        }
    }

    public void add(ModelElement3 element) {
        addMetaModelElement(element);
    }

    public void addMetaModelElement(ModelElement3 element, int index) {
        elements.add(index, element);
        for (MetaElementCollectionListener listener : listeners()) {
            listener.onChildAdded(this, element);
        }
    }

    public void removeMetaModelElement(ModelElement3 element) {
        if (elements.remove(element)) {
            removed(element);
        }
    }

    public void removeMetaModelElementAt(int index) {
        removed(elements.remove(index));
    }

    private void removed(ModelElement3 element) {
        for (MetaElementCollectionListener listener : listeners()) {
            listener.onChildRemoved(this, element);
        }
    }

    private void changed() {
        for (MetaElementCollectionListener listener : listeners()) {
            listener.onChanged(this);
        }
    }

    /** A copy, so that a listener may add or remove listeners while it is told. */
    private List<MetaElementCollectionListener> listeners() {
        return new ArrayList<>(listeners);
    }

    public void addMetaModelElementCollectionListener(MetaElementCollectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMetaModelElementCollectionListener(MetaElementCollectionListener listener) {
        listeners.remove(listener);
    }

    /** Takes the element out and puts it back at the index; an element not held is left out. */
    public void moveMetaModelElementToIndex(ModelElement3 element, int index) {
        if (elements.remove(element)) {
            elements.add(index, element);
            changed();
        }
    }

    public boolean containsMetaModelElement(ModelElement3 element) {
        return elements.contains(element);
    }

    public int indexOfMetaModelElement(ModelElement3 element) {
        return elements.indexOf(element);
    }

    public boolean isMetaModelElementEmpty() {
        return elements.isEmpty();
    }

    public int metaModelElementCount() {
        return elements.size();
    }

    public int metaModelElementCount(String modelType) {
        return ofType(modelType).size();
    }

    public Iterator metaModelElementIterator() {
        return elements.iterator();
    }

    public Iterator metaModelElementIterator(String modelType) {
        return ofType(modelType).iterator();
    }

    public ModelElement3 getMetaModelElementAt(int index) {
        return elements.get(index);
    }

    /** The index-th element of that model type. */
    public ModelElement3 getMetaModelElementAt(String modelType, int index) {
        return ofType(modelType).get(index);
    }

    public ModelElement3 getMetaModelElementById(String id) {
        for (ModelElement3 element : elements) {
            if (id != null && id.equals(element.getId())) {
                return element;
            }
        }
        return null;
    }

    public ModelElement3 getMetaModelElementByName(String name) {
        return getMetaModelElementByName(null, name);
    }

    /** The first element of that model type (any type when null) with that name. */
    public ModelElement3 getMetaModelElementByName(String modelType, String name) {
        for (ModelElement3 element : modelType == null ? elements : ofType(modelType)) {
            if (name != null && name.equals(element.getName())) {
                return element;
            }
        }
        return null;
    }

    public ModelElement3[] toMetaModelElementArray() {
        return elements.toArray(new ModelElement3[0]);
    }

    public ModelElement3[] toMetaModelElementArray(String modelType) {
        return ofType(modelType).toArray(new ModelElement3[0]);
    }

    /** The elements held that are of the given class, in their order. */
    protected <T> T[] elementsOfClass(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (ModelElement3 element : elements) {
            if (type.isInstance(element)) {
                found.add(type.cast(element));
            }
        }
        return found.toArray((T[]) Array.newInstance(type, found.size()));
    }

    /**
     * Puts the elements that the order holds first, in its order, and the others after them in
     * the order they had; elements of the order that this list lacks are not added.
     */
    public void reorderMetaModelElements(ModelElementCollection order) {
        List<ModelElement3> reordered = new ArrayList<>(elements.size());
        for (int i = 0, n = order.metaModelElementCount(); i < n; i++) {
            ModelElement3 element = order.getMetaModelElementAt(i);
            if (elements.contains(element) && !reordered.contains(element)) {
                reordered.add(element);
            }
        }
        for (ModelElement3 element : elements) {
            if (!reordered.contains(element)) {
                reordered.add(element);
            }
        }
        elements.clear();
        elements.addAll(reordered);
        changed();
    }

    private List<ModelElement3> ofType(String modelType) {
        List<ModelElement3> result = new ArrayList<>();
        for (ModelElement3 element : elements) {
            if (modelType != null && modelType.equals(element.getModelType())) {
                result.add(element);
            }
        }
        return result;
    }

    /** The first element that is a table of the data model (a ClassElement), or null. */
    public ClassElement getFirstClass() {
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof ClassElement) {
                return (ClassElement) element;
            }
        }
        return null;
    }
}
