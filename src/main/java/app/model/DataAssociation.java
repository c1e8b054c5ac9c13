package app.model;

/**
 * A data association of a business process: its source, target and transformation.
 */
public interface DataAssociation extends ModelElement3 {

    Classifier getSource();

    void setSource(Classifier source);

    Classifier getTarget();

    void setTarget(Classifier target);

    ModelElement3 getTransformation();

    /** The assignments that copy values along the association, or null. */
    default Assignments getAssignments() {
        return (Assignments) getModelPropertyAsCompositeMetaModelElement("assignments");
    }

    default void setTransformation(ModelElement3 transformation) {
        setModelPropertyAsCompositeMetaModelElement("transformation", transformation);
    }
}
