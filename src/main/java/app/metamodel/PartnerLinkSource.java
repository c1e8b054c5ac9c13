package app.metamodel;

import app.model.ModelElement3;

/**
 * The from side of a copy that reads a partner link's endpoint: role 0 my role, 1 the partner role.
 */
public interface PartnerLinkSource extends ModelElement3 {
    ModelElement3 getPartnerLink();

    int getEndpointRole();
}
