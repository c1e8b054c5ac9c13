package app.modelref;

/**
 * A reference to a variable from another element (its target), within a named group.
 */
public interface VariableReference extends app.model.ModelElement3 {

    default String getGroup() {
        return getModelPropertyAsString("group");
    }

    default app.model.ModelElement3 getTarget() {
        return getModelPropertyAsMetaModelElement("target");
    }
}
