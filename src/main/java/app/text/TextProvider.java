package app.text;

import app.model.ModelElement3;

/**
 * Gives the label an export writes for a model element, and a second form of it.
 */
public interface TextProvider {

	String getLabel(ModelElement3 element);

	String getAlternateLabel(ModelElement3 element);

	/** Reads the labels again after the model changed. */
	void refresh();
}
