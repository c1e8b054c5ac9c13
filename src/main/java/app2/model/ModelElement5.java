package app2.model;

/**
 * A kind of model element that the diagram navigator shows as a model element node (its
 * TreeNodeFactory maps it there); it adds nothing to the model element it is.
 */
public interface ModelElement5 extends app.model.ModelElement3 {
}
