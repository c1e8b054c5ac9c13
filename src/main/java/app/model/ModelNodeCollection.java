package app.model;

import java.util.Iterator;

/**
 * The steps of a scenario, an extension or a step (its property "steps" or "subSteps"), each a
 * ModelNode.
 */
public class ModelNodeCollection extends ModelElementList {

    /** The steps, each a ModelNode. */
    public ModelNode[] getNodes() {
        java.util.List<ModelNode> result = new java.util.ArrayList<ModelNode>();
        for (ModelElement3 step : toMetaModelElementArray()) {
            if (step instanceof ModelNode) {
                result.add((ModelNode) step);
            }
        }
        return result.toArray(new ModelNode[result.size()]);
    }

    public Iterator iterator() {
        return metaModelElementIterator();
    }
}
