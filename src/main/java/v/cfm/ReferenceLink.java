package v.cfm;

import app.model.ModelReference;

/**
 * A plain reference to an element.
 */
public interface ReferenceLink extends ModelReference {
}
