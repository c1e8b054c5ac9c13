package model.lookup;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Finds a model element again in its repository: what an entry of the code model still points at,
 * or null once the element was deleted or left its repository.
 */
public class ModelLookup {

	private ModelLookup() {
	}

	public static ModelElement3 findModel(ModelElement3 element) {
		ModelRepository2 repository = element == null ? null : element.getModelRepository();
		return repository == null ? null : repository.getModelElementById(element.getId());
	}
}
