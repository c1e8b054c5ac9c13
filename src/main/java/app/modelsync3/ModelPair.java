/*
 * Pairs a ModelElement3 with a Relationship; both are set by the constructor and only read through
 * getters afterwards.
 */
package app.modelsync3;

import app.model.ModelElement3;
import app.model.Relationship;

class ModelPair {
	private ModelElement3 element;
	private Relationship attribute;

	ModelPair(ModelElement3 element, Relationship attr) {
		this.element = element;

		this.attribute = attr;
	}

	ModelElement3 getElement() {
		return element;
	}

	Relationship getAttribute() {
		return attribute;
	}
}
