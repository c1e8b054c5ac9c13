package app.validation2;

import app.project.RelationshipVisitor;
import app.model.ModelElement3;

/**
 * Both callbacks do nothing, so a listener can extend this class and override only the callback it
 * needs.
 */
public class ModelListenerAdapter implements RelationshipVisitor{

	public void beforeChange(ModelElement3 oldElement, ModelElement3 feature) {
	}

	public void afterChange(ModelElement3 oldElement, ModelElement3 feature) {
	}

}
