package app.classifier.ui;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElement4;

/**
 * Hands a chooser the entities it offers: each entity by its key, all of them, one by its key
 * text, whether a name is taken, and which elements it accepts.
 */
public interface EntityProvider {

	ModelElement4 getEntity(ProjectKey key);

	Iterator iterateEntities();

	ModelElement3 findElement(String key);

	boolean containsName(String name);

	boolean accepts(ModelElement4 element);
}
