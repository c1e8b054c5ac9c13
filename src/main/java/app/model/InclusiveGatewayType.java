package app.model;

/**
 * The type of an inclusive gateway; callers tell it apart from the other gateway types by its type
 * alone.
 */
public interface InclusiveGatewayType extends ModelElement3 {

    /** The gate taken when no other gate's condition holds (its "defaultGate"). */
    default app2.model.BPGate getDefaultGate() {
        return (app2.model.BPGate) getModelPropertyAsCompositeMetaModelElement("defaultGate");
    }

    default void setDefaultGate(ModelElement3 gate) {
        setModelPropertyAsCompositeMetaModelElement("defaultGate", gate);
    }
}
