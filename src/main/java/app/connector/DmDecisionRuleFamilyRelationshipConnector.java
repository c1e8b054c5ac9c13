package app.connector;

import app.diagram.Connector;

/**
 * The connector of the relationship of a business decision to its rule family.
 */
public interface DmDecisionRuleFamilyRelationshipConnector extends Connector {
}
