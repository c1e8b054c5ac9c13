package app.metamodel;

import app.model.ModelElement3;

/**
 * The to side of a copy that writes a partner link.
 */
public interface PartnerLinkTarget extends ModelElement3 {
    ModelElement3 getPartnerLink();
}
