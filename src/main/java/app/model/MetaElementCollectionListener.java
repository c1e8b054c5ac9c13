package app.model;

/**
 * Told of the changes of a collection of elements: an element added or removed, or the
 * collection changed as a whole. Each callback does nothing unless a listener takes it.
 */
public interface MetaElementCollectionListener {

    default void onChildAdded(ModelElementCollection collection, ModelElement3 child) {
    }

    default void onChildRemoved(ModelElementCollection collection, ModelElement3 child) {
    }

    default void onChanged(ModelElementCollection collection) {
    }
}
