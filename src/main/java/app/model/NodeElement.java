package app.model;

/**
 * A deployment node: its shape on a diagram or the node element itself answers getModelElement.
 */
public interface NodeElement extends ModelElement3, app2.model.DeploymentTargetElement {

    /** The node element itself. */
    default ModelElement3 getModelElement() {
        return this;
    }
}
