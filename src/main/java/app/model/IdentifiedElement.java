package app.model;

/**
 * The identified element element of a business process model, as its readers, writers and mappers use it.
 */
public interface IdentifiedElement extends ModelElement3 {

    /** The element's properties (its "properties"). */
    default ModelElementCollection getProperties() {
        return getModelPropertyAsMetaModelElementCollection("properties");
    }


    /** The states a data object can be in. */
    /** The possible states (its collection "states") as a state collection, or null when it has none. */
    default app2.model.StateCollection getStateCollection() {
        ModelElementCollection states = getModelPropertyAsMetaModelElementCollection("states", false);
        if (states == null || states instanceof app2.model.StateCollection) {
            return (app2.model.StateCollection) states;
        }
        app2.model.StateCollection collection = new app2.model.StateCollection();
        for (ModelElement3 state : states.toMetaModelElementArray()) {
            collection.addMetaModelElement(state);
        }
        setStateCollection(collection);
        return collection;
    }

    default void setStateCollection(app2.model.StateCollection states) {
        setModelPropertyAsMetaModelElementCollection("states", states);
    }

    default ModelElementCollection getPossibleStates() {
        return getModelPropertyAsMetaModelElementCollection("states", true);
    }

    /** The states the data object has been given (its "states"), each a BPDataObjectState named by its text. */
    default StateList getStates() {
        return new StateList(getPossibleStates());
    }

    default StateList getStateList() {
        return getStates();
    }

    /** A data object's states, found by their names. */
    final class StateList {
        private final ModelElementCollection states;

        StateList(ModelElementCollection states) {
            this.states = states;
        }

        /** The state of that name, or null. */
        public ModelElement3 findState(String name) {
            for (ModelElement3 state : states.toMetaModelElementArray()) {
                if (name != null && name.equals(state.getName())) {
                    return state;
                }
            }
            return null;
        }

        public void addState(DataObjectState state) {
            states.addMetaModelElement(state);
        }
    }

    boolean isRequiredForStart();

    void setRequiredForStart(boolean required);

    boolean isProducedAtCompletion();

    void setProducedAtCompletion(boolean produced);

    default boolean isProduceAtCompletion() {
        return isProducedAtCompletion();
    }
}
