package app.modelsync3;

import app.model.ModelElement3;
import app.model.ModelAttribute;

/**
 * Holds an element together with an attribute; both may be null because neither is checked.
 */
class ModelPair {
	private ModelElement3 element;
	private ModelAttribute attribute;

	ModelPair(ModelElement3 element, ModelAttribute attr) {
		this.element = element;

		this.attribute = attr;
	}

	ModelElement3 getElement() {
		return element;
	}

	ModelAttribute getAttribute() {
		return attribute;
	}
}
