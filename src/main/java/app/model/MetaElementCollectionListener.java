package app.model;

/**
 * Told of the changes of a collection of elements: an element added or removed, or the
 * collection changed as a whole. Listeners take each callback under one of several names; the
 * collection calls the first name of each, and each name hands on to the next, so a listener is
 * told under the name it takes. A callback that a listener does not take does nothing.
 */
public interface MetaElementCollectionListener {

    default void onChildAdded(ModelElementCollection collection, ModelElement3 child) {
        elementAdded(collection, child);
    }

    default void elementAdded(ModelElementCollection collection, ModelElement3 child) {
        onAdded(collection, child);
    }

    default void onAdded(ModelElementCollection collection, ModelElement3 child) {
        onLinkAdded(collection, child);
    }

    default void onLinkAdded(ModelElementCollection collection, ModelElement3 child) {
    }

    default void onChildRemoved(ModelElementCollection collection, ModelElement3 child) {
        elementRemoved(collection, child);
    }

    default void elementRemoved(ModelElementCollection collection, ModelElement3 child) {
        onRemoved(collection, child);
    }

    default void onRemoved(ModelElementCollection collection, ModelElement3 child) {
        onLinkRemoved(collection, child);
    }

    default void onLinkRemoved(ModelElementCollection collection, ModelElement3 child) {
    }

    default void onChanged(ModelElementCollection collection) {
        collectionChanged(collection);
    }

    default void collectionChanged(ModelElementCollection collection) {
        structureChanged(collection);
    }

    default void structureChanged(ModelElementCollection collection) {
        onCleared(collection);
    }

    default void onCleared(ModelElementCollection collection) {
        onCollectionChanged(collection);
    }

    default void onCollectionChanged(ModelElementCollection collection) {
        onOwnerChanged(collection);
    }

    default void onOwnerChanged(ModelElementCollection collection) {
        onDiagramStart(collection);
    }

    default void onDiagramStart(ModelElementCollection collection) {
    }
}
