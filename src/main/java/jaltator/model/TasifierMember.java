package jaltator.model;

import app.model.ModelElement3;

/**
 * A member of a tasifier: a model element that carries the tasifier's numeric id.
 */
public interface TasifierMember extends ModelElement3 {

	/** The member's tasifier id (its "tasifierId"). */
	default int getTasifierId() {
		return getModelPropertyAsInt("tasifierId");
	}
}
