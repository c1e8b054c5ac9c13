/*
 * Overrides the ModelSerializer hook createObject so that each call builds and returns a new
 * DiagramConverter, never a shared instance.
 */
package app.diagram.factory;

import converters.DiagramConverter;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

/**
 * Class SequenceFactory creates objects of type
 * <code>DiagramConverter</code>
 */
public class SequenceFactory extends ModelSerializer {
	@Override
	public ModelObject createObject() {
		final DiagramConverter converter = new DiagramConverter();
		return converter;
	}
}
