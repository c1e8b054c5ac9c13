package app2.model;

import app.model.ModelElement3;
import app.model.ModelElementList;

/**
 * A set of model elements (the packages a lifeline belongs to), in the order they were added.
 */
public class MetaModelSet extends ModelElementList {

    /** Adds the element unless the set holds it already. */
    public void add(ModelElement3 element) {
        if (!containsMetaModelElement(element)) {
            addMetaModelElement(element);
        }
    }
}
