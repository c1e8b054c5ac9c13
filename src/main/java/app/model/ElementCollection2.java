package app.model;

/**
 * The actors a use case is linked to, as the model hands them out: a collection of model
 * elements whose members are all actors.
 */
public interface ElementCollection2 extends ModelElementCollection {

    ActorNode2[] getElements();

    default ActorNode2[] elements() {
        return getElements();
    }

    default ActorNode2[] toArray() {
        return getElements();
    }
}
