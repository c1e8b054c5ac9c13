package app.model;

/**
 * A link of an instance to the value of one attribute of its classifier (an attribute link).
 */
public interface AttributeLink extends ModelElement3 {

	default ModelElement3 getAttribute() {
		return getModelPropertyAsMetaModelElement("attribute");
	}
}
