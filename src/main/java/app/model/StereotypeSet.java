package app.model;

import java.util.Iterator;

/**
 * The stereotypes applied to an element, as the model hands them out: a collection of the
 * repository's "Stereotype" elements, looked up by name.
 */
public interface StereotypeSet extends ModelElementCollection {

    /** True when a stereotype of that name is applied. */
    default boolean hasStereotype(String name) {
        return findStereotype(name) != null;
    }

    /** Takes off the stereotype of that name, when applied. */
    default void removeStereotype(String name) {
        ModelElement3 stereotype = findStereotype(name);
        if (stereotype != null) {
            removeMetaModelElement(stereotype);
        }
    }

    /**
     * Applies the stereotype of that name unless it is applied already: the repository's
     * "Stereotype" element of that name, created when there is none.
     */
    default void ensureHasStereotype(String name, ModelRepository2 repository) {
        if (hasStereotype(name)) {
            return;
        }
        ModelElement3 stereotype = repository.findElement("Stereotype", name);
        if (stereotype == null) {
            stereotype = repository.createElement("Stereotype", name);
        }
        addMetaModelElement(stereotype);
    }

    private ModelElement3 findStereotype(String name) {
        for (Iterator it = metaModelElementIterator(); it.hasNext();) {
            ModelElement3 stereotype = (ModelElement3) it.next();
            if (name.equals(stereotype.getName())) {
                return stereotype;
            }
        }
        return null;
    }

    /** The applied stereotypes, in their order, each with its name as its text. */
    default StereotypeValue[] getValues() {
        java.util.List<StereotypeValue> values = new java.util.ArrayList<>();
        for (Iterator it = metaModelElementIterator(); it.hasNext();) {
            ModelElement3 stereotype = (ModelElement3) it.next();
            values.add(new StereotypeValue(stereotype, stereotype.getName()));
        }
        return values.toArray(new StereotypeValue[0]);
    }

    /** The stereotype of that name the set holds; null when it holds none. */
    default ModelElement3 getStereotypeElemByName(String name) {
        return getMetaModelElementByName(name);
    }
}
