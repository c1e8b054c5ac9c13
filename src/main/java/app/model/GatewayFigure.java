package app.model;

/**
 * A gateway of a business process, as the model hands it out: its gateway type (an element such
 * as an and-type or event-based type, also read as its kind) and its direction code.
 */
public interface GatewayFigure extends ModelElement3, Classifier {

    ModelElement3 getGatewayType();

    void setGatewayType(ModelElement3 type);

    default ModelElement3 getKind() {
        return getGatewayType();
    }

    int getGatewayDirection();

    /** Whether the gateway carries a name that is not blank. */
    default boolean hasName() {
        String name = getName();
        return name != null && name.trim().length() > 0;
    }

    void setGatewayDirection(int direction);

    /** The gateway's condition text, in which ${...} placeholders may stand. */
    default String getCondition() {
        return getModelPropertyAsString("condition");
    }

    /** The gateway's checklist, or null. */
    default ChecklistItems getChecklist() {
        return (ChecklistItems) getModelPropertyAsCompositeMetaModelElement("checklist");
    }

    /** The sequence flows that leave the gateway. */
    default Relationship2[] getConnections() {
        return toFromRelationshipArray();
    }

    /** The gateway's workflow variables, or null. */
    default Variables getVariables() {
        return (Variables) getModelPropertyAsCompositeMetaModelElement("variables");
    }
}
