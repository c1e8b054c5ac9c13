package app.model;

/**
 * A port of a classifier, typed by a classifier that it names.
 */
public interface Port extends ModelElement3 {

	default String getClassifierName() {
		return getModelPropertyAsString("classifierName");
	}
}
