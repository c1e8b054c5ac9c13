package app.model;

/**
 * The actors a use case is linked to (its "actors"), in their order.
 */
public class ActorList extends ModelElementList implements ElementCollection2 {

    public ActorNode2[] getElements() {
        return elementsOfClass(ActorNode2.class);
    }
}
