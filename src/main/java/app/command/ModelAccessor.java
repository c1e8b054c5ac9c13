package app.command;

import app.model.ModelElement3;

/**
 * Gives a field binding the model element that a panel shows at the time the binding reads or
 * writes it. Implementations answer under one of the two names; each name hands on to the other.
 */
public interface ModelAccessor {

	default ModelElement3 getElement() {
		return getModel();
	}

	default ModelElement3 getModel() {
		return getElement();
	}
}
