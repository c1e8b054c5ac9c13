package app.model;

/**
 * The list that holds the generalizations of a generalization set, as the model hands it out: a
 * generalization added to it joins the set, one removed leaves it.
 */
public interface MetaModelElementContainer extends ModelElementCollection {

    default void addGeneralization(Generalization generalization) {
        addMetaModelElement(generalization);
    }

    default void add(Generalization generalization) {
        addGeneralization(generalization);
    }
}
