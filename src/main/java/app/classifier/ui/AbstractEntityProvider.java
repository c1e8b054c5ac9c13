/*
 * Base for entity providers: it resolves an entity straight from its key and accepts every
 * element, leaving iteration, lookup by key and name checks to subclasses.
 */
package app.classifier.ui;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElement4;

public abstract class AbstractEntityProvider implements EntityProvider {

	@Override
	public ModelElement4 getEntity(ProjectKey key) {
		return key.getElement();
	}

	@Override
	public abstract Iterator iterateEntities();

	@Override
	public abstract ModelElement3 findElement(String key);

	@Override
	public abstract boolean containsName(String name);

	@Override
	public boolean accepts(ModelElement4 element) {
		return true;
	}

}
