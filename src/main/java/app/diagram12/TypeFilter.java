package app.diagram12;

import app.model.ModelElement3;

/**
 * Filters model elements during import, identified by getKey.
 */
public interface TypeFilter {

	/**
	 * Returns the key of the type filter
	 */
	String getKey();

	/**
	 * Returns true if the model element is accepted
	 */
	boolean accepts(ModelElement3 element, DiagramContext context);
}
