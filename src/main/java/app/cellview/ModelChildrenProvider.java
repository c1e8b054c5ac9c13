/*
 * Provides the shape's selected model elements, calling getSelectedElements with a null array.
 */
package app.cellview;

import app.model.ModelElement3;
import app.dependents.ElementProvider;

class ModelChildrenProvider implements ElementProvider {

	final DiagramPane shape;
	
	ModelChildrenProvider(DiagramPane shape) {
		super();
		this.shape = shape;
	}
	
	public ModelElement3[] getElements() {
		return shape.getSelectedElements((ModelElement3[])null);
	}
}
