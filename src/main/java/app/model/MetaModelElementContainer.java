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

    /** Its elements, one after another. */
    default java.util.Iterator iterator() {
        return metaModelElementIterator();
    }

    /** Its generalizations. */
    default Generalization[] getMetaModelElements() {
        ModelElement3[] elements = toMetaModelElementArray();
        Generalization[] generalizations = new Generalization[elements.length];
        System.arraycopy(elements, 0, generalizations, 0, elements.length);
        return generalizations;
    }
}
