/*
 * Declares a single accessor that returns a ModelElement3.
 */
package app.view.alvotor;

import app.model.ModelElement3;

public interface ModelElementProvider {

	public ModelElement3 getModelElement();

}
