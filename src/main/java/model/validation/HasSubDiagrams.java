package model.validation;

import app.model.ModelElement;
import app.model.ModelRepository;

public final class HasSubDiagrams implements Condition {

	public HasSubDiagrams() {
		super();
	}

	public boolean evaluate(ModelElement element, ModelRepository repository) {
		// True only for a positive count of sub-diagrams.
		return element.subDiagramCount() > 0;
	}

}
