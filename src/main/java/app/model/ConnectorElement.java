package app.model;

import v.model.Association2;

/**
 * A connector of a composite structure (model type "Connector"): two connector ends, the
 * association that types it and the connectors it redefines.
 */
public interface ConnectorElement extends Association2 {

    /** The association that types the connector (its "type"), or null. */
    default AssociationLink getType() {
        return (AssociationLink) getModelPropertyAsMetaModelElement("type");
    }

    /** The connectors this one redefines (its "redefinedConnectors"), or null when none was set. */
    default ModelElementCollection getRedefinedConnectors() {
        return getModelPropertyAsMetaModelElementCollection("redefinedConnectors", false);
    }
}
