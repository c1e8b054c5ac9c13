package app.labels;

import app.model.ModelElement3;

/**
 * The texts a label generator gives a model element: its label and a second form of it.
 */
public interface LabelSource {

	String getText(ModelElement3 element);

	String getAlternateText(ModelElement3 element);
}
