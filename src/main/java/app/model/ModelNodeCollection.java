package app.model;

import java.util.Iterator;

/**
 * The steps of a scenario, an extension or a step (its property "steps" or "subSteps"), each a
 * ModelNode.
 */
public class ModelNodeCollection extends ModelElementList {

    public Iterator iterator() {
        return metaModelElementIterator();
    }
}
