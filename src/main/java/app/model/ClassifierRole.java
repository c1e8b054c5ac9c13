package app.model;

/**
 * A role of a classifier in a collaboration: it stands for its base classifier.
 */
public interface ClassifierRole extends ModelElement3 {

	default ModelElement3 getBase() {
		return getModelPropertyAsMetaModelElement("base");
	}
}
