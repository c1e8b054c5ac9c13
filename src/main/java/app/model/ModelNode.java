package app.model;

import app.metamodel.ExtensionCollection;
import app.metamodel.TestingProcedureCollection;

/**
 * A node of the model tree that may hold other elements; an element's parent is one. A step of a
 * use case scenario (model type "Step") is one: its level, its testing procedures, its sub-steps
 * and the extensions that branch from it.
 */
public interface ModelNode extends ModelElement3 {

    default int getLevel() {
        return getModelPropertyAsInt("level");
    }

    default void setLevel(int level) {
        setModelPropertyAsInt("level", level);
    }

    default TestingProcedureCollection getTestingProcedures() {
        return (TestingProcedureCollection) getModelPropertyAsMetaModelElementCollection("testingProcedures");
    }

    default ModelNodeCollection getSteps() {
        return (ModelNodeCollection) getModelPropertyAsMetaModelElementCollection("steps");
    }

    /** The sub-steps, under which the extensions are searched. */
    default ModelNodeCollection getChildNodes() {
        return getSteps();
    }

    /** Its steps; with create an empty list is made when it has none. */
    default ModelElementCollection getElements(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("steps", create);
    }

    /** The extensions that branch from it; with create an empty list is made when it has none. */
    default ModelElementCollection getSubnodes(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("extensions", create);
    }

    /** The kind of step (its "type"): 0 a plain step, 1 if, 2 else if, 3 else, 4 while, ... */
    default int getNodeType() {
        return getModelPropertyAsInt("type");
    }

    /** Its testing procedures (its "testingProcedures"), or null where it has none. */
    default app2.cez.StepEntries getStepEntries() {
        ModelElementCollection entries = getModelPropertyAsMetaModelElementCollection("testingProcedures");
        return entries == null ? null : new app2.cez.StepEntries(entries);
    }

    /** Its sub-steps (getElements), an empty list where it has none. */
    default ModelNodeCollection getChildren() {
        ModelNodeCollection children = new ModelNodeCollection();
        ModelElementCollection steps = getElements(false);
        for (int i = 0; steps != null && i < steps.metaModelElementCount(); i++) {
            children.addMetaModelElement(steps.getMetaModelElementAt(i));
        }
        return children;
    }

    default ExtensionCollection getExtensions() {
        return (ExtensionCollection) getModelPropertyAsMetaModelElementCollection("extensions");
    }
}
