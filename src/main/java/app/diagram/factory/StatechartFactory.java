/*
 * Overrides the ModelSerializer hook createObject so that each call builds and returns a new
 * ObjectConverter, never a shared instance.
 */
package app.diagram.factory;

import converters.ObjectConverter;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

/**
 * Class StatechartFactory creates objects of type
 * <code>ObjectConverter</code>
 */
public class StatechartFactory extends ModelSerializer {
	@Override
	public ModelObject createObject() {
		final ObjectConverter converter = new ObjectConverter();
		return converter;
	}
}
