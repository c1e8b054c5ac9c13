package app.model;

import java.util.Iterator;

/**
 * An ordered collection of model elements, as a multi-valued property of an element holds them.
 */
public interface ModelElementCollection {

    void addMetaModelElement(ModelElement3 element);

    void addMetaModelElement(ModelElement3 element, int index);

    void removeMetaModelElement(ModelElement3 element);

    void removeMetaModelElementAt(int index);

    void moveMetaModelElementToIndex(ModelElement3 element, int index);

    boolean containsMetaModelElement(ModelElement3 element);

    /** Adds a fragment (such as one covering a lifeline) unless it is held already. */
    default void addFragment(ModelElement3 fragment) {
        if (!containsMetaModelElement(fragment)) {
            addMetaModelElement(fragment);
        }
    }

    int indexOfMetaModelElement(ModelElement3 element);

    default int indexOf(ModelElement3 element) {
        return indexOfMetaModelElement(element);
    }

    boolean isMetaModelElementEmpty();

    int metaModelElementCount();

    int metaModelElementCount(String modelType);

    Iterator metaModelElementIterator();

    default Iterator elementIterator() {
        return metaModelElementIterator();
    }

    Iterator metaModelElementIterator(String modelType);

    /**
     * The elements of the model type (every element when it is null), each as the proxy its
     * readers take it as; the flag asks for proxies of elements not loaded yet, which an
     * in-memory collection does not have.
     */
    default Iterator metaModelProxyIterator(String modelType, boolean unloaded) {
        return modelType == null ? metaModelElementIterator() : metaModelElementIterator(modelType);
    }

    /** The elements of the model types, type by type, as metaModelProxyIterator(String, boolean) gives them. */
    default Iterator metaModelProxyIterator(String[] modelTypes, boolean unloaded) {
        java.util.List<Object> elements = new java.util.ArrayList<Object>();
        for (String modelType : modelTypes) {
            for (Iterator it = metaModelProxyIterator(modelType, unloaded); it != null && it.hasNext();) {
                elements.add(it.next());
            }
        }
        return elements.iterator();
    }

    ModelElement3 getMetaModelElementAt(int index);

    ModelElement3 getMetaModelElementAt(String modelType, int index);

    ModelElement3 getMetaModelElementById(String id);

    ModelElement3 getMetaModelElementByName(String name);

    ModelElement3 getMetaModelElementByName(String modelType, String name);

    ModelElement3[] toMetaModelElementArray();

    /** The elements of the collection (toMetaModelElementArray). */
    default ModelElement3[] getItems() {
        return toMetaModelElementArray();
    }

    ModelElement3[] toMetaModelElementArray(String modelType);

    /** The ids of the elements, in order. */
    default ModelElementId[] toMetaModelIDArray() {
        ModelElement3[] elements = toMetaModelElementArray();
        ModelElementId[] ids = new ModelElementId[elements.length];
        for (int i = 0; i < elements.length; i++) {
            ids[i] = new ModelElementId(elements[i].getId());
        }
        return ids;
    }

    void reorderMetaModelElements(ModelElementCollection order);

    /** The listener is told of each element added or removed, and of each change of order. */
    void addMetaModelElementCollectionListener(MetaElementCollectionListener listener);

    void removeMetaModelElementCollectionListener(MetaElementCollectionListener listener);
}
