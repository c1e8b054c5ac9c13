package app.model;

/**
 * Told of the changes of a model repository: elements added, removed, changed, refreshed or moved,
 * and changes of the repository's own properties. Each callback does nothing unless a listener
 * takes it.
 */
public interface ModelListener {

    default void elementAdded(ModelRepository2 source, ModelElement3 element) {
    }

    default void elementRemoved(ModelRepository2 source, ModelElement3 element) {
    }

    default void elementChanged(ModelRepository2 source, ModelElement3 element) {
        elementUpdated(source, element);
    }

    /** The change of an element, under the name some listeners take it by. */
    default void elementUpdated(ModelRepository2 source, ModelElement3 element) {
    }

    default void elementRefreshed(ModelRepository2 source, ModelElement3 element) {
    }

    default void propertyChanged(ModelRepository2 source, String name, Object oldValue, Object newValue) {
    }

    default void elementReplaced(ModelRepository2 source, ModelElement3 element) {
    }

    default void elementMoved(ModelRepository2 source, ModelElement3 element, int oldPosition, int newPosition) {
    }
}
