package app.model;

/**
 * The data gateway type element of a business process model, as its readers, writers and mappers use it.
 */
public interface DataGatewayType extends ModelElement3 {

    /** The gate taken when no other gate's condition holds (its "defaultGate"). */
    default app2.model.BPGate getDefaultGate() {
        return (app2.model.BPGate) getModelPropertyAsCompositeMetaModelElement("defaultGate");
    }

    default void setDefaultGate(ModelElement3 gate) {
        setModelPropertyAsCompositeMetaModelElement("defaultGate", gate);
    }
}
